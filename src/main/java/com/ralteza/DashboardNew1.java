/*
 * Shows a dashboard of course tiles in a two-column grid with an image slider above it, and opens
 * a course or web screen when a tile is tapped. onCreate starts a Volley POST for slider images
 * and then builds the grid; the slider response is parsed into Hash_file_maps, and each entry
 * becomes one slide. Two more POST methods load the user's processes or remedies into parallel
 * string arrays that share size, PROCESSTITLE and PROCESSID, so whichever response arrives last
 * decides what those hold. Each request gets its own request queue and a retry policy that
 * rethrows the first error.
 */
package com.ralteza;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.snackbar.Snackbar;
import com.ralteza.URL.Global;
import com.ralteza.adapter.AdapterGridBasic;
import com.ralteza.main.Activity_webview;
import com.ralteza.main.MainActivity;
import com.ralteza.model.MainCategory;
import com.ralteza.utils.DataGenerator;
import com.ralteza.utils.SpacingItemDecoration;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All five slider and page-change callbacks below have empty bodies, so image loads and page
 * changes cause no action in this class.
 */
public class DashboardNew1 extends AppCompatActivity implements BaseSliderView.ImageLoadListener, ViewPagerEx.OnPageChangeListener {
    private RecyclerView recyclerView;
    private View parent_view;
    private NestedScrollView nested_scroll_view;
    private AdapterGridBasic mAdapter;
    /**
     * Count of items in the latest process or remedy response that parsed and was not empty;
     * equals the length of the arrays that response replaced.
     */
    int size=0;
    /**
     * Read by both response handlers, which reset a value of 1 to 3 (1 to 4 for remedies) back to
     * 0 and leave any other value alone.
     */
    int dashboardtype=0;
    private String strProcessActive;
    String single_choice_selected;
     Global objGlobal=new Global();
      private String strprocessIDparameter;
      private String strprocessamount;
     String strDay;
    /**
     * Parallel arrays: index i of each holds one field of the i-th item of the latest response.
     * They stay null until a response is parsed.
     */
    private String[] PROCESSTITLE = null;
    private String[] PROCESSID= null;

    /**
     * PRICEAMOUNT and PROCESSACTIVE are filled only by json_user_and_process, and REMEDYDAY only
     * by json_user_remedy. After a remedy load, the first two can therefore still hold an older,
     * different-length result.
     */
    private String[] PRICEAMOUNT = null;
    private String[] REMEDYDAY= null;
    private String[] PROCESSACTIVE= null;

    private SliderLayout mDemoSlider;
    /**
     * Maps a generated key such as "New0" to an image URL. Because it is a HashMap, its iteration
     * order, and so the order of the slides, need not match the response order.
     */
    HashMap<String,String> Hash_file_maps = new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboradnew1);
        // The request is sent before initComponent assigns mDemoSlider. This works because Volley
        // delivers the response on the main thread, which can only run it after onCreate has
        // returned.
        jsonObjectRequestSlider(com.ralteza.URL.URL.SLIDER_IMG);
        initComponent();
    }
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setSystemBarColor(this);
    }
    private void initComponent() {
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, matching the span count of 2 given to the spacing decoration on the next
        // line.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 2), true));
        recyclerView.setHasFixedSize(true);
        List<MainCategory> items = new ArrayList<>();
        // Tiles come from a local generator rather than the network, so the grid is filled at
        // once. The click positions handled below follow the order of this list.
        items.addAll(DataGenerator.getCourseTiles(this));
        mAdapter = new AdapterGridBasic(this, items);
        mDemoSlider = findViewById(R.id.slider);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterGridBasic.OnItemClickListener() {
            public void onItemClick(View view, Integer obj, int position) {
                // Position picks the target. Positions 0, 1, 2 and 3 open MainActivity with
                // cource_id "1", "2", "4" and "3", so positions 2 and 3 carry swapped ids.
                // Positions 4 and 5 open Activity_webview with "1" and "2". Any other position
                // does nothing.
                if (position==0){
                    Intent objintent=new Intent(DashboardNew1.this, MainActivity.class);
                    objintent.putExtra("cource_id","1");
                    startActivity(objintent);
                }
               else if (position==1){
                    Intent objintent=new Intent(DashboardNew1.this, MainActivity.class);
                    objintent.putExtra("cource_id","2");
                    startActivity(objintent);
                }
                else if (position==2){
                    Intent objintent=new Intent(DashboardNew1.this, MainActivity.class);
                    objintent.putExtra("cource_id","4");
                    startActivity(objintent);
                }
                else if (position==3){
                    Intent objintent=new Intent(DashboardNew1.this, MainActivity.class);
                    objintent.putExtra("cource_id","3");
                    startActivity(objintent);
                }
                else if (position==4){
                    Intent objintent=new Intent(DashboardNew1.this, Activity_webview.class);
                    objintent.putExtra("cource_id","1");
                    startActivity(objintent);
                }else if (position==5){
                    Intent objintent=new Intent(DashboardNew1.this, Activity_webview.class);
                    objintent.putExtra("cource_id","2");
                    startActivity(objintent);
                }
            }

            @Override
            public void onItemClick(View view, MainCategory obj, int position) {
                // position is boxed to Integer, so this call resolves to the Integer overload
                // above rather than calling itself. The tapped MainCategory is not used.
                onItemClick(view, position, position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is shown but has no items
        // of its own.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, and any other item only shows its title in a toast. Both paths
        // still pass the item on to the superclass.
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart(BaseSliderView slider) {

    }

    @Override
    public void onEnd(boolean isError, BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Takes the "slider" array and adds one text slide per element. Each element's "image" string
     * is stored under "New" plus its index, so three elements give the keys New0, New1 and New2,
     * and each key also becomes that slide's description text. An empty array returns before the
     * slider is touched. Any exception, such as a missing "slider" or "image" key, is printed and
     * dropped. Slides are only added in the second loop, so a failure while reading the elements
     * adds no new slides.
     */
    private void processJsonObjectSlider(JSONObject responseObj) {
        JSONArray objProductArray = null;
        if (responseObj != null) {
            // The whole response is logged at error level whenever it is not null, even on
            // success.
            Log.e("==RESPONSE ERROR=", responseObj.toString());
            try {
                objProductArray = responseObj.getJSONArray("slider");
                if (objProductArray.length() == 0){
return;
                }
                for (int i = 0; i < objProductArray.length(); i++) {
                    JSONObject product = objProductArray.getJSONObject(i);
                    Hash_file_maps.put("New"+i,product.getString("image").toString());

                }
                // Iterates every key in the map, so entries stored by an earlier response are
                // turned into slides again along with the new ones.
                for(String name : Hash_file_maps.keySet()){
                    TextSliderView textSliderView = new TextSliderView(this);
                    textSliderView.description(name).image(Hash_file_maps.get(name)).setScaleType(BaseSliderView.ScaleType.Fit);
                    mDemoSlider.addSlider(textSliderView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
    /**
     * POSTs an empty parameter map to the given URL and passes the body to
     * processJsonObjectSlider. A body that is not a JSON object shows a login-failure toast. A
     * network or HTTP error shows a connection toast. Neither case changes the slider.
     */
    public void jsonObjectRequestSlider(String URL) {
        StringRequest strReq = new StringRequest(
                com.android.volley.Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    processJsonObjectSlider(jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "User Name And Password Wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Post  parameters to server
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }
        };
        //Retry Count is here
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        strReq.setRetryPolicy(policy);

        // Adding request to request queue

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);


    }
    /**
     * Loads the user's processes. The body must be an object whose "msg" array holds items with
     * title, process_id, price_amount and process_continue_status, and item i goes to index i of
     * PROCESSTITLE, PROCESSID, PRICEAMOUNT and PROCESSACTIVE. For example, a two-item msg sets
     * size to 2 and replaces all four arrays with new arrays of length 2. An empty msg leaves size
     * at 0 with four empty arrays.
     */
    private void json_user_and_process() {

        StringRequest strReq = new StringRequest(
                com.android.volley.Request.Method.POST, "https://backend.example/api/v1/user_and_process", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jObj = null;
                try {
                    JSONObject allarray = new JSONObject(response);
                    jObj = allarray.getJSONArray("msg");
                    size = jObj.length();
                    // The arrays are replaced before the loop. If a later item lacks a key, the
                    // JSONException leaves them partly filled, with nulls in the remaining slots,
                    // and size already updated.
                    PROCESSTITLE = new String[size];
                    PROCESSID = new String[size];
                    PRICEAMOUNT = new String[size];
                    PROCESSACTIVE =new String[size];

                    for(int i = 0; i<jObj.length(); i++){
                        JSONObject object = jObj.getJSONObject(i);
                        String title = object.getString("title");
                        String process_id = object.getString("process_id");
                        String price_amount = object.getString("price_amount");
                        String process_continue_status =object.getString("process_continue_status");
                        PROCESSACTIVE[i] =process_continue_status;
                        PROCESSTITLE[i] = title;
                        PROCESSID[i] = process_id;
                        PRICEAMOUNT[i]=price_amount;
                    }
                    // These resets run only after every item has parsed. A parse failure skips
                    // them and leaves dashboardtype as it was.
                    if (dashboardtype == 1) {
                        dashboardtype = 0;

                    }
                    if (dashboardtype == 2) {
                        dashboardtype = 0;
                    }
                    if (dashboardtype == 3) {
                        dashboardtype = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "User Name And Password Wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Post  parameters to server
                Map<String, String> params = new HashMap<String, String>();
                new Global();
                Global.mySharedandgloablevariable(getApplicationContext(), DashboardNew1.this);
                // Volley builds the body when it sends the request, so mySharedandgloablevariable
                // runs at that point, before Global.sharedpreferences is read. user_id is the
                // stored "no" value, or an empty string if none is stored.
                params.put("user_id", Global.sharedpreferences.getString("no",""));

                return params;
            }
        };
        //Retry Count is here
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };


        strReq.setRetryPolicy(policy);
        // Adding request list queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);

    }
   /**
    * Loads the user's remedies. Unlike json_user_and_process, the body must be a bare JSON array,
    * and each item's title, remedy_no and days go to PROCESSTITLE, PROCESSID and REMEDYDAY at its
    * index. An empty array only shows a snackbar and returns, leaving size and every array
    * unchanged.
    */
   private void json_user_remedy() {

        StringRequest strReq = new StringRequest(
                com.android.volley.Request.Method.POST, "https://backend.example/api/v1/user_remedy", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray allarray = null;
                try {

                     allarray = new JSONArray(response);
                    if (allarray.length() == 0) {
                        Snackbar.make(findViewById(android.R.id.content), "Your Remedy is not created by admin ", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).show();
                        return;
                    }
                    // Only three arrays are replaced here. PROCESSID now holds remedy numbers
                    // rather than process ids, and PRICEAMOUNT and PROCESSACTIVE keep whatever an
                    // earlier process load put in them.
                    size = allarray.length();
                    PROCESSTITLE = new String[size];
                    PROCESSID = new String[size];
                    REMEDYDAY = new String[size];
                    for(int i = 0; i<allarray.length(); i++){
                        JSONObject object = allarray.getJSONObject(i);
                        String title = object.getString("title");
                        String remedy_no = object.getString("remedy_no");
                        String days =object.getString("days");
                        PROCESSTITLE[i] = title;
                        PROCESSID[i] = remedy_no;
                        REMEDYDAY[i]=days;
                    }

                    if (dashboardtype == 1) {
                        dashboardtype = 0;
                    }
                    if (dashboardtype == 2) {
                        dashboardtype = 0;
                    }

                    if (dashboardtype == 3) {
                        dashboardtype = 0;
                    }
                    if (dashboardtype == 4) {
                        dashboardtype = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "User Name And Password Wrong", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Post  parameters to server
                Map<String, String> params = new HashMap<String, String>();
                new Global();
                Global.mySharedandgloablevariable(getApplicationContext(), DashboardNew1.this);
                params.put("user_id", Global.sharedpreferences.getString("no",""));
                return params;
            }
        };
        //Retry Count is here
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };


        strReq.setRetryPolicy(policy);
        // Adding request list queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);

    }


    /**
     * Returns quietly when isOnline reports a connection, and otherwise shows a snackbar on the
     * activity's content view.
     */
    public void checkConnection() {
        if (isOnline()) // Internet Connected
            return;
        Snackbar.make(findViewById(android.R.id.content), "Internet Not Connected ", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).show();

    }

    protected boolean isOnline() {
        return false;
    }
}
