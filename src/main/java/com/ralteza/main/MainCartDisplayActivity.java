/*
 * Shows the shopping cart stored in the local database as a one-column list, with the running
 * total and a cart-count badge in the toolbar. onCreate loads the cart rows into two static lists
 * that end up as the same list object, which the adapter displays. Checkout first checks
 * connectivity and login, then asks for an old or new address. The old-address path fetches saved
 * addresses with Volley, stores them in Global.objListAddress and opens the address book. A local
 * broadcast, listened to only between onResume and onPause, refreshes the badge and total while
 * the screen is active.
 */
package com.ralteza.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.adapter.AdapterCartDisplay;
import com.ralteza.model.MainAllProduct;
import com.ralteza.model.useraddress_model;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.SpacingItemDecoration;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCartDisplayActivity extends AppCompatActivity {
    Button objbtnCheckout;

    /**
     * Static and public, so the list outlives this activity instance; after initComponent it is
     * the same list object as objMainProductsqlite and is the list the adapter renders.
     */
    static public    List<MainAllProduct> objMainProduct=new ArrayList<>();
    static public    List<MainAllProduct> objMainProductsqlite=new ArrayList<>();
    TextView objtxtAmount;
    DatabaseHandler objdatahnadle;
    private AdapterCartDisplay mAdapter;
    private SearchView searchView;
    TextView tvpassparam;

    private RecyclerView recyclerView;

    /**
     * Labels for the address-type dialog, rebuilt on every call to selecttypeofaddress; index 0
     * means old address and index 1 means new address.
     */
    private String[] PROCESSTITLE = null;

    /**
     * Receives the "my.own.broadcast" local broadcast; the int extra "result" (-1 when absent)
     * goes to the toolbar badge and the amount text is refreshed from Global.finalamount.
     * tvpassparam is assigned only in onCreateOptionsMenu.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int messageValue = intent.getIntExtra("result", -1);
            tvpassparam.setText(String.valueOf(messageValue));
            objtxtAmount.setText(String.valueOf(Global.finalamount));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_display);
        // Created before initComponent, because initComponent reads the cart rows and
        // onCreateOptionsMenu reads the item count through this handler.
        objdatahnadle=new DatabaseHandler(getApplicationContext());
        initComponent();
        initToolbar();
        // Asks Global to load delivery charges from the delivery-charge endpoint using the
        // application context; the result is handled inside Global.
        Global.jsonGetDeliveryCharge(URL.MAIN_ALL_DELIVERY_CHARGE,getApplicationContext());
    }

    private void initComponent() {
        // The total is reset to zero on every creation; the broadcast receiver later shows
        // whatever value Global.finalamount then holds.
        Global.finalamount=0;
        // Because both static lists point at one object after an earlier run, clearing here also
        // empties objMainProduct before the fresh database rows are loaded.
        objMainProductsqlite.clear();

        objMainProductsqlite= objdatahnadle.getAllCart();

        objMainProduct.clear();
        // From here both static fields refer to the same list, so a change made through either
        // name is seen by the adapter.
        objMainProduct=objMainProductsqlite;

        objbtnCheckout= findViewById(R.id.btn_checkout);
        objbtnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Offline users are sent to the no-internet screen; online users go on to address
                // selection if the "islogin" preference key exists, or else to login with
                // "fromcheckout" set to "yes".
                boolean statusLoading = isOnline();
                if(statusLoading==false)
                {
                    Intent postOrder=new Intent(MainCartDisplayActivity.this,MainNoInternet.class);
                    startActivity(postOrder);
                }
                else
                {
                    if(Global.sharedpreferences_login.getString("islogin",null)!=null) {
                        if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                            selecttypeofaddress();
                        }
                    }
                    else
                    {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        i.putExtra("fromcheckout","yes");
                        startActivity(i);
                    }

                }



            }
        });


        objtxtAmount= findViewById(R.id.text_amount);
        // Shows the total saved under "finalamountofcart"; if the key is absent, getString returns
        // null and the view shows no text until a broadcast sets Global.finalamount.
        objtxtAmount.setText(Global.sharedpreferences_login.getString("finalamountofcart",null));



        recyclerView = findViewById(R.id.recyclerallprodut);

        // A grid with a span count of 1 lays the cart out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 1), true));
        // Declares that the RecyclerView's own size does not change with adapter content, so data
        // updates do not force a full re-layout of the view.
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        mAdapter = new AdapterCartDisplay(this, objMainProduct);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterCartDisplay.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MainAllProduct obj, int position) {
                // A row click only runs the connectivity check and does not act on its result.
                isOnline();
            }

            public void onItemClick(View view, Integer obj, int position) {

            }
        });

    }

    /**
     * Sets up the pink toolbar as the action bar with an up arrow and the title "Cart", and colors
     * the system bar to match.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar12);
        toolbar.setBackgroundColor(getResources().getColor(R.color.pink_600));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.pink_700);
    }
    /**
     * Returns true when an active network exists and is connected or connecting; with no active
     * network getActiveNetworkInfo returns null and the method returns false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Fetches product rows with a GET request and replaces the list shown by the adapter with
     * them. An empty "data" array returns early and keeps the current rows.
     */
    public void jsonObjectRequestMainOrder(String url) {



        final StringRequest objStringRequest = new StringRequest(com.android.volley.Request.Method.GET, url ,  new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



                if (null != response) {


                    try {


                        // A body that is not valid JSON throws JSONException here and ends in the
                        // outer catch with a toast; errors while reading fields are caught by the
                        // inner catch and only logged.
                        JSONObject obj = new JSONObject(response);
                        Log.e("==RESPONSE ERROR=", response.toString());


                        try {


                            JSONArray ItemArray = obj.getJSONArray("data");
                            if (ItemArray.length() == 0) {
                                return;
                            }


                            JSONObject innerObj;
                            // Cleared in place rather than replaced, so objMainProductsqlite,
                            // which refers to the same list, also ends up holding the server rows.
                            objMainProduct.clear();
                            for (int i = 0; i < ItemArray.length(); i++) {
                                innerObj = ItemArray.getJSONObject(i);
                                MainAllProduct objItem = new MainAllProduct();
                                //Get Data from JSON
                                String id = innerObj.getString("id");
                                String category_id = innerObj.getString("category_id");
                                String name = innerObj.getString("name");
                                String imageurl = innerObj.getString("image_url");
                                String search_keyword = innerObj.getString("search_keyword");

                                objItem.setCategory_id(category_id);
                                objItem.setId(id);
                                objItem.setName(name);
                                // The product name is also stored as the photo name.
                                objItem.setPhotoname(name);
                                objItem.setPhotourl(imageurl);
                                objItem.setSearch(search_keyword);


                                String price = innerObj.getString("price");
                                String actual_price = innerObj.getString("actual_price");
                                String unit = innerObj.getString("unit");
                                String description = innerObj.getString("description");
                                String stock = innerObj.getString("stock");

                                objItem.setPrice(price);
                                objItem.setActual_price(actual_price);
                                objItem.setUnit(unit);
                                objItem.setDescription(description);
                                objItem.setStock(stock);

                                objMainProduct.add(objItem);
                            }

                            // Clears cached row views so that no holder bound to a removed row is
                            // reused before the list is rebound.
                            recyclerView.getRecycledViewPool().clear();

                            mAdapter.notifyDataSetChanged();
                            // Setting the same adapter again makes the RecyclerView rebind every
                            // row from the refilled list.
                            recyclerView.setAdapter(mAdapter);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        //handle exception
                        Toast.makeText(getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG).show();

                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                error.getStackTrace().toString();
                Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {


                Map<String, String> mParams = new HashMap<>();


                return mParams;

            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                // Every request carries this content type and a "token" header.
                parameters.put("Content-Type", "application/json; charset=UTF-8");

                parameters.put("token", "");

                return parameters;

            }

        };
        // Each attempt may take up to 80000 ms (80 seconds). Because retry() rethrows at once, the
        // reported retry count of 80000 leads to no extra attempts: the first timeout or failure
        // goes straight to the error listener.
        objStringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 80000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 80000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // A new request queue is built on each call instead of being shared across requests.
        RequestQueue objRequestQueue = Volley.newRequestQueue(getApplicationContext());

        objRequestQueue.add(objStringRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart_toolbart, menu);

        // Retrieve the notifications menu item
        MenuItem actionMenuItem = menu.findItem(R.id.action_cart);
        MenuItemCompat.setActionView(actionMenuItem, R.layout.badge);
        RelativeLayout notiCount = (RelativeLayout) MenuItemCompat.getActionView(actionMenuItem);

        tvpassparam= notiCount.findViewById(R.id.actionbar_notifcation_textview);

        ImageView img= notiCount.findViewById(R.id.actionbar_notifcation_imageview);
        // The badge image has a click listener that does nothing, so a tap on it has no effect.
        img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

            }
        });


        int pcartcount = 0;
        pcartcount = objdatahnadle.getCartallitemCount();

        tvpassparam.setText(String.valueOf(pcartcount));

        MenuItem item = menu.findItem(R.id.action_login);
        // Logged-in users get the info dialog; without the "islogin" key the login screen opens.
        // Returning true marks the click as handled.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (Global.sharedpreferences_login.getString("islogin",null)!=null)
                {
                    //successfully login
                    if(Global.sharedpreferences_login.getString("islogin",null)!=null) {
                        showCustomDialog();
                    }
                    else
                    {
                        Intent i = new Intent(MainCartDisplayActivity.this, LoginActivity.class);
                    startActivity(i);
                    }
                }
                else
                {
                    //login first
                    Intent i = new Intent(MainCartDisplayActivity.this, LoginActivity.class);
                    startActivity(i);
                }




                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            boolean status = isOnline();

            if (status == false) {
                Intent postOrder=new Intent(MainCartDisplayActivity.this,MainNoInternet.class);
                startActivity(postOrder);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregistering in onPause, so badge and total updates
        // only arrive while the activity is in the foreground and each register has a matching
        // unregister.
        IntentFilter filter = new IntentFilter("my.own.broadcast");

        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, filter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with onResume, since it removes the same receiver instance that
        // onResume registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMessageReceiver);
    }

    /**
     * Posts the saved user_id to the address endpoint. Status "0" means no saved address and opens
     * the new-address screen with "oldaddress" set to "no". Otherwise the rows replace
     * Global.objListAddress and the address book opens.
     */
    public void jsonObjectRequestForAddress(String url) {

        final StringRequest objStringRequest = new StringRequest(com.android.volley.Request.Method.POST, url ,  new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



                if (null != response) {


                    try {


                        JSONObject obj = new JSONObject(response);
                        // Every response body is written to the error log under this tag, whether
                        // or not the request worked.
                        Log.e("==RESPONSE ERROR=", response.toString());


                        try {

                            // The status is compared as a string, so a "status" value of "0" takes
                            // the new-address path and any other value reads the "data" array.
                            if(obj.getString("status").equals("0"))
                            {
                                Intent i = new Intent(getApplicationContext(), MainActivityaftercheckout.class);
                                i.putExtra("oldaddress","no");
                                startActivity(i);
                            }
                            else
                            {
                                JSONArray ItemArray = obj.getJSONArray("data");
                                // An empty array returns without opening any screen and leaves
                                // Global.objListAddress as it was before.
                                if (ItemArray.length() == 0) {
                                    return;
                                }


                                JSONObject innerObj;

                                // A new list object is assigned, so earlier holders of the old
                                // list keep their previous contents.
                                Global.objListAddress =new ArrayList<>();
                                Global.objListAddress.clear();
                                for (int i = 0; i < ItemArray.length(); i++) {
                                    innerObj = ItemArray.getJSONObject(i);
                                    useraddress_model objItem = new useraddress_model();
                                    //Get Data from JSON
                                    String id = innerObj.getString("id");
                                    String fname = innerObj.getString("fname");
                                    String lname = innerObj.getString("lname");
                                    String area = innerObj.getString("area");
                                    String address = innerObj.getString("address");
                                    String phone = innerObj.getString("phone");
                                    String zipcode = innerObj.getString("zipcode");

                                    // The society name is read from the "sociaty_name" key as the
                                    // server sends it.
                                    String socitey_name = innerObj.getString("sociaty_name");
                                    String email = innerObj.getString("email");


                                    objItem.setId(id);
                                    objItem.setFirstName(fname);
                                    objItem.setLastname(lname);
                                    objItem.setArea(area);
                                    objItem.setAddress(address);
                                    objItem.setPhone(phone);
                                    objItem.setZipcode(zipcode);
                                    objItem.setSocietyName(socitey_name);
                                    objItem.setEmail(email);

                                    Global.objListAddress.add(objItem);
                                }

                                // The address book opens only when the "islogin" key is still set;
                                // otherwise the list is stored and nothing more happens.
                                if(Global.sharedpreferences_login.getString("islogin",null)!=null) {
                                    //successfully login


                                    if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                                        Intent i = new Intent(getApplicationContext(), StepperAddressBook.class);
                                        startActivity(i);



                                    }


                                }
                            }








                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        //handle exception
                        Toast.makeText(getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG).show();

                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                error.getStackTrace().toString();
                Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {


                Map<String, String> mParams = new HashMap<>();

                // The user_id comes from the login preferences and is sent as a POST form
                // parameter.
                mParams.put("user_id", Global.sharedpreferences_login.getString("user_id", null));

                return mParams;

            }

        };
        // Same policy as the order request: an 80-second timeout per attempt and no retries,
        // because retry() rethrows.
        objStringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 80000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 80000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        RequestQueue objRequestQueue = Volley.newRequestQueue(getApplicationContext());

        objRequestQueue.add(objStringRequest);

    }



    /**
     * Shows a single-choice dialog for the address type; the actual work runs only when OK is
     * pressed, and CANCEL simply closes the dialog.
     */
    public void selecttypeofaddress() {

        try {
            // A one-element array lets the anonymous choice listener update the selection from
            // inside its callback.
            final int[] postionitem = new int[1];
            PROCESSTITLE = new String[2];
            PROCESSTITLE[0] = "Old Address";
            PROCESSTITLE[1] = "New Address";




            AlertDialog.Builder builder = new AlertDialog.Builder(
                    MainCartDisplayActivity.this);

            builder.setTitle("Select Address type");
            // Item 0 is preselected to match the array's default value of 0. If the user presses
            // OK without tapping a row, the old-address request runs.
            builder.setSingleChoiceItems(PROCESSTITLE, 0,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int item) {

                            postionitem[0] = item;
                        }
                    });
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Index 0 fetches the saved addresses. Index 1 skips the network and
                            // opens the new-address screen directly with "oldaddress" set to "no".
                            if(postionitem[0]==0)
                            {
                                Toast.makeText(getApplicationContext(), "Please wait while old adddress will load...", Toast.LENGTH_LONG).show();
                                jsonObjectRequestForAddress(URL.MAIN_ALL_ADDRESS);

                            }
                            if(postionitem[0]==1)
                            {
                                Intent i = new Intent(getApplicationContext(), MainActivityaftercheckout.class);
                                i.putExtra("oldaddress","no");
                                startActivity(i);
                            }


                        }
                    });
            builder.setNegativeButton("CANCEL", null);

            AlertDialog dialog = builder.show();


        } catch (Exception ex) {

            // Any exception raised while building or showing the dialog is caught here, and only
            // its message is read, so a failure shows nothing to the user.
            String s = ex.getMessage();
        }
    }

    /**
     * Shows the info dialog without a title bar, sized to wrap its content. It can be closed with
     * back or by tapping outside, and its close button shows a toast with the button's label
     * before dismissing.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only width and height differ
        // when they are applied.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast text is the button's own label followed by " Clicked".
                Toast.makeText(getApplicationContext(), ((AppCompatButton)v).getText().toString() + " Clicked", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is applied after show() so it takes effect on the window as displayed.
        dialog.getWindow().setAttributes(lp);
    }


}
