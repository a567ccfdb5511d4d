/*
 * Collects delivery and contact details after checkout, then hands the order either to
 * cash-on-delivery placement or to an online payment screen. onCreate starts a GET for the area
 * list, which refills the spinner's shared list. It also reads intent extras: when "oldaddress" is
 * present and not "no", the form is prefilled from a saved address and the area pickers are
 * hidden. Submit checks the fields in a fixed order, stores full_name in the login preferences
 * and, for a logged-in user entering a new address, also posts that address. It then opens a
 * dialog showing cart total, delivery charge and their sum, where the cash button runs Servercod
 * (Global.jsonObjectPlaceOrder with "cod") and the online button runs Serveronline (starts
 * PaymentActivity). State passes between these steps through the static fields and
 * Global.sharedpreferences_login.
 */
package com.ralteza.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.model.Area_model;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityaftercheckout extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText editTextCity, editTextState, editTextCountry, editTextPincode, editTextPhone, editTextSociety, editTextAddress, editTextEmail, editTextArea;
    EditText editTextFirstName, editTextLastName;
    EditText editTextComment;
    Button bt_submit;
    private String[] PROCESSTITLE = null;
    ProgressDialog progressDialog;
    /**
     * Area id sent with the order. It is set by spinner selection or, for a saved address, from
     * the "area" extra. For a new address, "0" (the placeholder) or "" blocks submission. It is
     * static, so it outlives a single activity instance.
     */
    public static String strAreaId = "";
    Spinner spinner;
    /**
     * Backing list of dataAdapter, shared by reference. The area response clears and refills it in
     * place, so the adapter sees the change once notified. Index 0 is always the placeholder after
     * a refill.
     */
    public static List<Area_model> objListArea;
    ArrayAdapter<Area_model> dataAdapter;
    /**
     * Saved-address id taken from the "address_id" extra. It is sent as the address code only when
     * strOldAddress is not "no"; new addresses send "0" instead.
     */
    public static String strAddressId = "";
    /**
     * "no" means the user types a new address. Any other non-null value means a saved address was
     * passed in. Submit validation and both order tasks branch on it.
     */
    public static String strOldAddress = "";
    ProgressBar pbbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_ecommerce);

        progressDialog = new ProgressDialog(this);

        // The same ProgressDialog instance is handed to Global and later shown and dismissed by
        // showProgressDialogWithTitle and hideProgressDialogWithTitle.
        Global.addingprogressbarobjext(progressDialog);

        // Runs before any read of Global.sharedpreferences_login further down in onCreate and in
        // the click handlers.
        Global.mySharedandgloablevariable(getApplicationContext(), MainActivityaftercheckout.this);

        Global.jsonGetDeliveryCharge(URL.MAIN_ALL_DELIVERY_CHARGE, getApplicationContext());

        pbbar = findViewById(R.id.pbbar);
        pbbar.setVisibility(View.GONE);


        // The request is issued before objListArea and the adapter exist. Volley delivers
        // responses on the main thread, which is busy until onCreate returns, so by the time the
        // listener runs both the list and the adapter have been assigned.
        jsonObjectRequestForArea(URL.MAIN_ALL_AREA);
        objListArea = new ArrayList<>();
        spinner = findViewById(R.id.spinner);
        // ArrayAdapter shows each Area_model through its toString and reads objListArea directly,
        // so rows come from whatever the area response put in that list.
        dataAdapter = new ArrayAdapter<Area_model>(getApplicationContext(), R.layout.spinner_item, objListArea);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);

        editTextFirstName = findViewById(R.id.editTextFirstName);
        editTextLastName = findViewById(R.id.editTextLastName);
        editTextPhone = findViewById(R.id.editTextPhone);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextArea = findViewById(R.id.editTextArea);
        editTextSociety = findViewById(R.id.editTextSociety);
        editTextAddress = findViewById(R.id.editTextAddress);
        editTextCity = findViewById(R.id.editTextCity);
        editTextState = findViewById(R.id.editTextState);
        editTextCountry = findViewById(R.id.editTextCountry);
        editTextPincode = findViewById(R.id.editTextPincode);
        editTextComment = findViewById(R.id.editTextComment);

        // City, country and pincode cannot be edited here, yet submit still requires all three to
        // be non-empty. Their text therefore has to be present in the fields already.
        editTextCity.setEnabled(false);
        editTextCountry.setEnabled(false);
        editTextPincode.setEnabled(false);

        bt_submit = findViewById(R.id.bt_submit);


        initToolbar();


        Bundle extras = getIntent().getExtras();
        getIntent();
        if (extras != null) {

            strOldAddress = extras.getString("oldaddress");
            // Saved-address path. The area cannot be re-chosen, so strAreaId comes from the extra
            // and the spinner's placeholder check is skipped in validation.
            if ((strOldAddress != null) && (!strOldAddress.equals("no"))) {
                editTextArea.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);

                strAreaId = extras.getString("area");
                strAddressId = extras.getString("address_id");

                editTextArea.setEnabled(false);
                editTextSociety.setText(extras.getString("societyname"));
                editTextAddress.setText(extras.getString("address"));

                SharedPreferences.Editor editor = Global.sharedpreferences_login.edit();
                // full_name is written from the extras' first and last name joined by a space.
                // Submit overwrites it later with whatever the fields then hold.
                editor.putString("full_name", (extras.getString("firstname")) + " " + (extras.getString("lastname")));
                editor.commit();

                editTextFirstName.setText(extras.getString("firstname"));
                editTextLastName.setText(extras.getString("lastname"));
                editTextPhone.setText(extras.getString("phone"));
                editTextEmail.setText(extras.getString("email"));
            }
        }


        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no active network the user is sent to MainNoInternet and none of the fields
                // are checked.
                if (isOnline() == false) {
                    startActivity(new Intent(MainActivityaftercheckout.this, MainNoInternet.class));
                } else {
                    // Checks run top to bottom and stop at the first failure. Only that field gets
                    // an error, or the area toast is shown, and nothing is sent.
                    if (TextUtils.isEmpty(editTextFirstName.getText().toString())) {
                        editTextFirstName.setError("Enter FirstName");
                    } else if (TextUtils.isEmpty(editTextLastName.getText().toString())) {
                        editTextLastName.setError("Enter LastName");
                    } else if (strOldAddress.equals("no") && ((strAreaId.equals("0")) || (strAreaId.equals("")))) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Please select area....", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
                        editTextPhone.setError("Enter Phone");
                    } else if (TextUtils.isEmpty(editTextAddress.getText().toString())) {
                        editTextAddress.setError("Enter Address");
                    } else if (TextUtils.isEmpty(editTextSociety.getText().toString())) {
                        editTextSociety.setError("Enter Society");
                    } else if (TextUtils.isEmpty(editTextCity.getText().toString())) {
                        editTextCity.setError("Enter Cityname");
                    } else if (TextUtils.isEmpty(editTextCountry.getText().toString())) {
                        editTextCountry.setError("Enter Country Name");
                    } else if (TextUtils.isEmpty(editTextPincode.getText().toString())) {
                        editTextPincode.setError("Enter Pincode");
                    } else {
                        // full_name is saved before the dialog opens because Servercod reads it for
                        // its progress message.
                        SharedPreferences.Editor editorfullname = Global.sharedpreferences_login.edit();
                        editorfullname.putString("full_name", "" + editTextFirstName.getText() + " " + editTextLastName.getText());
                        editorfullname.commit();

                        // The logged-in and logged-out paths both open the same dialog. The
                        // difference is handled later in Servercod and Serveronline.
                        if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                            if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                                // Only a new address is posted to MAIN_ADD_ADDRESS. The post is
                                // asynchronous and the payment dialog opens without waiting for
                                // its reply.
                                if (strOldAddress.equals("no")) {
                                    jsonObjectAddaddres(URL.MAIN_ADD_ADDRESS);
                                }
                                showCustomDialog_Subjectwise();
                            }
                        } else {

                            showCustomDialog_Subjectwise();
                        }
                    }
                }
            }
        });
    }

    /**
     * Pink toolbar with a centred fixed title, installed as the action bar, with a matching status
     * bar colour.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.pink_600));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.mdtp_white));
        toolbar.setTitle("  Fill Information Before Order  ");
        toolbar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        setSupportActionBar(toolbar);
        Tools.setSystemBarColor(this, R.color.pink_700);
    }

    /**
     * True when the active network reports connected or connecting. With no active network,
     * netInfo is null and the result is false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    //ADD ADDRESS START
    public void jsonObjectAddaddres(String strURL) {
        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjectresponse = new JSONObject(response);
                            if (jsonObjectresponse.getString("status").equals("0")) {
                                Toast.makeText(getApplicationContext(), jsonObjectresponse.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getStackTrace().toString();
                        Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fname", editTextFirstName.getText().toString().trim());
                params.put("lname", editTextLastName.getText().toString().trim());

                // Without a stored user_id the address is posted with user_id "0".
                if (Global.sharedpreferences_login.getString("user_id", null) != null) {
                    params.put("user_id", Global.sharedpreferences_login.getString("user_id", null));
                } else {
                    params.put("user_id", "0");
                }
                params.put("country", editTextCountry.getText().toString());
                params.put("city", editTextCity.getText().toString().trim());
                params.put("state", editTextState.getText().toString().trim());
                params.put("address", editTextAddress.getText().toString().trim());
                params.put("area", strAreaId);
                params.put("sociaty_name", editTextSociety.getText().toString().trim());
                params.put("zipcode", editTextPincode.getText().toString().trim());
                params.put("phone", editTextPhone.getText().toString().trim());
                params.put("email", editTextEmail.getText().toString().trim());
                return params;
            }
        };
        // Timeout is 80000 ms. retry() rethrows at once, so the first failure goes straight to the
        // error listener and the request is not repeated.
        strRequest.setRetryPolicy(new RetryPolicy() {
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
        // A new RequestQueue is created for every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strRequest);
    }

    //ADD ADDRESS END
    public void jsonObjectRequestForArea(String strURL) {

        StringRequest strRequest = new StringRequest(Request.Method.GET, strURL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            JSONObject jsonObjectresponse = null;
                            try {

                                jsonObjectresponse = new JSONObject(response);
                                // Logs every parsed response at error level under this tag,
                                // whatever its status.
                                Log.e("==RESPONSE ERROR=", response.toString());
                                try {


                                    if (!jsonObjectresponse.getString("status").equals("0"))
                                    {
                                        JSONArray jsonArrayProperty = jsonObjectresponse.getJSONArray("data");
                                        if (jsonArrayProperty.length() == 0) {
                                        } else {
                                            objListArea.clear();

                                            // First entry is the "Select Area" placeholder with id "0"
                                            Area_model objarea = new Area_model();
                                            objarea.setID("0");
                                            objarea.setAreaName("Select Area");
                                            objListArea.add(objarea);
                                            JSONObject jsonObjectProp = new JSONObject();
                                            // Entries keep the server's order after the
                                            // placeholder. For example, data
                                            // [{id:"5",name:"A"},{id:"9",name:"B"}] gives the list
                                            // Select Area(0), A(5), B(9).
                                            for (int i = 0; i < jsonArrayProperty.length(); i++) {
                                                jsonObjectProp = jsonArrayProperty.getJSONObject(i);
                                                Area_model objShrtDesp = new Area_model();
                                                String strBlockId = jsonObjectProp.getString("id");
                                                String strBlockName = jsonObjectProp.getString("name");
                                                objShrtDesp.setID(strBlockId);
                                                objShrtDesp.setAreaName(strBlockName);
                                                objListArea.add(objShrtDesp);
                                            }
                                            // Without this call the spinner would keep showing the
                                            // old rows even though objListArea has changed.
                                            dataAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getStackTrace().toString();
                        Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();

                    }
                }
        ) {

        };
        strRequest.setRetryPolicy(new RetryPolicy() {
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
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strRequest);

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is the list index. With the example list, position 2 sets strAreaId
        // to "9" and position 0 sets it back to "0".
        strAreaId = objListArea.get(position).getId();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the payment-type dialog. It reads finalamountofcart and delivercharge from
     * preferences and adds them as doubles. For example, "250" and "40" give 290.0, stored as
     * "290.0" under totalamount_cart_plus_deliver. Both keys must hold numeric text for parsing to
     * succeed. The stored sum is what Servercod later sends as the order total.
     */
    private void showCustomDialog_Subjectwise() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_paymenttype);
        dialog.setCancelable(true);
        // Layout params start as a copy of the dialog window's attributes and are applied only
        // after show(), sizing the window to wrap its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        TextView txtCartTotal = dialog.findViewById(R.id.txtCartTotal);
        TextView txtDeliverycharge = dialog.findViewById(R.id.txtDeliverycharge);
        TextView txtFinalAmount = dialog.findViewById(R.id.txtFinalAmount);

        txtCartTotal.setText("₹" + Global.sharedpreferences_login.getString("finalamountofcart", null));
        txtDeliverycharge.setText("₹" + Global.sharedpreferences_login.getString("delivercharge", null));

        Global.total_final_delivery = Double.parseDouble(Global.sharedpreferences_login.getString("delivercharge", null)) + Double.parseDouble(String.valueOf(Global.sharedpreferences_login.getString("finalamountofcart", null)));

        SharedPreferences.Editor editor1 = Global.sharedpreferences_login.edit();
        editor1.putString("totalamount_cart_plus_deliver", String.valueOf(Global.total_final_delivery));
        editor1.commit();

        txtFinalAmount.setText((Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", null)));

        Button bt_cash = dialog.findViewById(R.id.bt_cash);
        bt_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order task is started first and the dialog closed right after. The task runs
                // independently of the dialog.
                new Servercod().execute("");
                dialog.dismiss();
            }
        });
        Button bt_online = dialog.findViewById(R.id.bt_online);
        bt_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the online-payment hand-off and closes the dialog. The "Submitted" toast
                // appears before PaymentActivity opens.
                new Serveronline().execute("");

                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Submitted", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);


    }

    /**
     * Shows the shared dialog as a non-cancelable spinner with the given message, so Back cannot
     * close it.
     */
    private void showProgressDialogWithTitle(String substring) {

        //initialize the progress dialog and show it
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(substring);
        progressDialog.show();
    }

    // Method to hide/ dismiss Progress bar
    private void hideProgressDialogWithTitle() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
    }


    /**
     * Once Global.paymentdon is 1, Back opens MenuDrawerMail instead of returning to the previous
     * screen. Otherwise the activity just finishes.
     */
    @Override
    public void onBackPressed() {
        if (Global.paymentdon == 1) {
            startActivity(new Intent(getApplicationContext(), MenuDrawerMail.class));
        } else {
            finish();
        }
    }

    /**
     * Cash-on-delivery task. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread. It places the order through Global.jsonObjectPlaceOrder
     * with payment type "cod".
     */
    class Servercod extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);
            // full_name is always written by submit before this task starts, so the dialog
            // normally shows. The check only guards a missing preference.
            if (Global.sharedpreferences_login.getString("full_name", null) != null) {
                String name_user_plussign = Global.sharedpreferences_login.getString("full_name", null);

                showProgressDialogWithTitle("Hey!" + name_user_plussign + " Please Wait");
            }

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                    if (Global.sharedpreferences_login.getString("islogin", null) != null) {

                        // The logged-in branch dismisses the progress dialog before placing the
                        // order, so the message is visible only briefly. pbbar stays up until
                        // onPostExecute.
                        hideProgressDialogWithTitle();
                        if (strOldAddress.equals("no")) {
                            // New address: the address code argument is "0" and the area is the
                            // spinner's strAreaId. The total passed is
                            // totalamount_cart_plus_deliver, the sum written by the payment
                            // dialog.
                            Global.jsonObjectPlaceOrder(URL.MAIN_PLACE_ORDER, getApplicationContext(), "", "0", editTextFirstName.getText().toString(), editTextLastName.getText().toString(),
                                    editTextEmail.getText().toString(), editTextPhone.getText().toString(),
                                    "0", editTextAddress.getText().toString(),
                                    strAreaId, editTextSociety.getText().toString(), editTextPincode.getText().toString(), String.valueOf(Global.sharedpreferences_login.getString("delivercharge", null)), Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", null), editTextComment.getText().toString(), "cod");
                        } else {
                            // Saved address: identical call except that the address code argument
                            // is strAddressId from the intent extras.
                            Global.jsonObjectPlaceOrder(URL.MAIN_PLACE_ORDER, getApplicationContext(), "", "0", editTextFirstName.getText().toString(), editTextLastName.getText().toString(),
                                    editTextEmail.getText().toString(), editTextPhone.getText().toString(),
                                    strAddressId, editTextAddress.getText().toString(),
                                    strAreaId, editTextSociety.getText().toString(), editTextPincode.getText().toString(), String.valueOf(Global.sharedpreferences_login.getString("delivercharge", null)), Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", null), editTextComment.getText().toString(), "cod");
                        }
                    }
                } else {
                    // Logged-out users always send address code "0", whatever strOldAddress holds,
                    // and the progress dialog is not dismissed here.
                    Global.jsonObjectPlaceOrder(URL.MAIN_PLACE_ORDER, getApplicationContext(), "", "0", editTextFirstName.getText().toString(), editTextLastName.getText().toString(),
                            editTextEmail.getText().toString(), editTextPhone.getText().toString(),
                            "0", editTextAddress.getText().toString(),
                            strAreaId, editTextSociety.getText().toString(), editTextPincode.getText().toString(), String.valueOf(Global.sharedpreferences_login.getString("delivercharge", null)), Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", null), editTextComment.getText().toString(), "cod");

                }
            } catch (Exception e) {

            }
            // The result is always null, and onPostExecute ignores it apart from hiding pbbar.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {


            try {

                // INVISIBLE keeps the bar's layout space, unlike the GONE set in onCreate.
                pbbar.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * Online-payment task. It opens PaymentActivity with the form values as extras, all with
     * payment type "Razorpay". pbbar is shown first and hidden in onPostExecute.
     */
    class Serveronline extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pbbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                if (Global.sharedpreferences_login.getString("islogin", null) != null) {
                    if (Global.sharedpreferences_login.getString("islogin", null) != null) {

                        if (strOldAddress.equals("no")) {
                            // The intent is built from the application context and launched from
                            // the activity. The three branches differ only in strOldaddress and
                            // straddresscode.
                            Intent i = new Intent(MainActivityaftercheckout.this.getApplicationContext(), PaymentActivity.class);
                            i.putExtra("strOldaddress", strOldAddress);
                            i.putExtra("strfirstname", editTextFirstName.getText().toString());
                            i.putExtra("strlastname", editTextLastName.getText().toString());
                            i.putExtra("straddresscode", "0");
                            i.putExtra("straddress", editTextAddress.getText().toString());
                            i.putExtra("strareadid", strAreaId);
                            i.putExtra("strsociety", editTextSociety.getText().toString());
                            i.putExtra("strpincode", editTextPincode.getText().toString());
                            i.putExtra("strdeliverycharge", Global.sharedpreferences_login.getString("delivercharge", null));
                            // strtotalfinaldelivery carries finalamountofcart, the cart total
                            // without delivery. The delivery charge travels separately in
                            // strdeliverycharge.
                            i.putExtra("strtotalfinaldelivery", Global.sharedpreferences_login.getString("finalamountofcart", null));
                            i.putExtra("stremail", editTextEmail.getText().toString());
                            i.putExtra("strcontactno", editTextPhone.getText().toString());
                            i.putExtra("strUserComment", editTextComment.getText().toString());
                            i.putExtra("strpaymenttype", "Razorpay");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(MainActivityaftercheckout.this.getApplicationContext(), PaymentActivity.class);
                            i.putExtra("strOldaddress", strOldAddress);
                            i.putExtra("strfirstname", editTextFirstName.getText().toString());
                            i.putExtra("strlastname", editTextLastName.getText().toString());
                            // Saved address: straddresscode is strAddressId and strOldaddress
                            // passes through unchanged.
                            i.putExtra("straddresscode", strAddressId);
                            i.putExtra("straddress", editTextAddress.getText().toString());
                            i.putExtra("strsociety", editTextSociety.getText().toString());
                            i.putExtra("strpincode", editTextPincode.getText().toString());
                            i.putExtra("strdeliverycharge", Global.sharedpreferences_login.getString("delivercharge", null));
                            i.putExtra("strtotalfinaldelivery", Global.sharedpreferences_login.getString("finalamountofcart", null));
                            i.putExtra("strareadid", strAreaId);
                            i.putExtra("stremail", editTextEmail.getText().toString());
                            i.putExtra("strcontactno", editTextPhone.getText().toString());
                            i.putExtra("strUserComment", editTextComment.getText().toString());
                            i.putExtra("strpaymenttype", "Razorpay");
                            startActivity(i);
                        }
                    }
                } else {
                    Intent i = new Intent(MainActivityaftercheckout.this.getApplicationContext(), PaymentActivity.class);
                    // Logged-out users are always sent as a new address, with "no" and address
                    // code "0", regardless of strOldAddress.
                    i.putExtra("strOldaddress", "no");
                    i.putExtra("strfirstname", editTextFirstName.getText().toString());
                    i.putExtra("strlastname", editTextLastName.getText().toString());
                    i.putExtra("straddresscode", "0");
                    i.putExtra("straddress", editTextAddress.getText().toString());
                    i.putExtra("strareadid", strAreaId);
                    i.putExtra("strsociety", editTextSociety.getText().toString());
                    i.putExtra("strpincode", editTextPincode.getText().toString());
                    i.putExtra("strdeliverycharge", Global.sharedpreferences_login.getString("delivercharge", null));
                    i.putExtra("strtotalfinaldelivery", Global.sharedpreferences_login.getString("finalamountofcart", null));
                    i.putExtra("stremail", editTextEmail.getText().toString());
                    i.putExtra("strcontactno", editTextPhone.getText().toString());
                    i.putExtra("strUserComment", editTextComment.getText().toString());
                    i.putExtra("strpaymenttype", "Razorpay");
                    startActivity(i);
                }
            } catch (Exception e) {

            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {


            try {

                // Runs on the UI thread after doInBackground returns, which is after startActivity
                // has been called for PaymentActivity.
                pbbar.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
