/*
 * Takes payment for the cart total and, when it succeeds, submits the order. onCreate copies the
 * delivery and contact details from the launching intent into static fields, then startPayment
 * builds the Razorpay options and opens the checkout screen. The library then calls
 * onPaymentSuccess or onPaymentError on this activity. On success, a spinner dialog is shown and
 * the stored fields plus the payment id go to Global.jsonObjectPlaceOrder. On failure, the user is
 * sent back to the cart screen.
 */
package com.ralteza.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.utils.DatabaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

        /**
         * These are static, so their values outlive this instance and other classes can read them.
         * Every onCreate overwrites all of them from the intent extras, and any key missing from
         * the extras leaves its field null.
         */
        public static String strfirstname ,strlastname,strcontactno,straddressid,straddress,straearid,strsociety,
        strpincode,strdeliverycharge,strtotalfinaldelivery,strOldAddress,strpaymenttype,stremail,strUserComment;
        private static final String TAG = PaymentActivity.class.getSimpleName();
        /**
         * Created once in onCreate. The success path shows it and also passes it to
         * Global.addingprogressbarobjext.
         */
        ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        progressDialog = new ProgressDialog(PaymentActivity.this);
        // Runs before startPayment, because startPayment reads the cart total through
        // Global.sharedpreferences_login.
        Global.mySharedandgloablevariable(getApplicationContext(),PaymentActivity.this);
        // getExtras returns null when the intent carries no extras, so the launching screen must
        // supply them or the first getString call below throws.
        Bundle extras = getIntent().getExtras();
        //Extract the data by its name
        strOldAddress= extras.getString("strOldaddress");
        strfirstname=extras.getString("strfirstname");
        strlastname= extras.getString("strlastname");
        straddressid=extras.getString("straddresscode");
        straddress= extras.getString("straddress");
        straearid=extras.getString("strareadid");
        strsociety=extras.getString("strsociety");
        strpincode=extras.getString("strpincode");
        strdeliverycharge=extras.getString("strdeliverycharge");
        strtotalfinaldelivery=extras.getString("strtotalfinaldelivery");
        strpaymenttype=extras.getString("strpaymenttype");
        stremail= extras.getString("stremail");
        strcontactno=extras.getString("strcontactno");
        strUserComment=extras.getString("strUserComment");
        // Checkout opens straight from onCreate, so the user goes directly into the payment sheet
        // with no screen in between.
        startPayment();
        Checkout.preload(getApplicationContext());
    }
    public void startPayment() {
        Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Corner Grocery");
            options.put("key", "YOUR_RAZORPAY_KEY_ID");
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            // The cart item count and the user's comment end up in the description text shown on
            // the checkout sheet.
            int count_cart_item=db.getCartallitemCount();
            options.put("description", "Total Item:-"+count_cart_item+",User comment:-" + strUserComment);
            options.put("image", "https://www.cornergrocery.example/storage/logo/O9oduiZ22saPr59KRErBuJ0xCMNayypnFeDJyUN6.png");
            options.put("currency", "INR");
            // The cart total including delivery is stored as text. If it is absent,
            // parseDouble(null) throws a NullPointerException; the catch below turns that into an
            // error toast and checkout never opens.
            String total_amount=Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", null);
            double amountInRupees= Double.parseDouble(total_amount);
            // Rupees are converted to paise and rounded to a whole number. For example, a stored
            // "249.5" becomes 24950, and "99.999" gives 9999.9, which rounds to 10000.
            options.put("amount", Math.round(amountInRupees*100));//pass amount in whole currency subunits
            // Pre-fills the checkout form with the email and phone from the extras. With org.json,
            // putting a null value leaves that key out.
            JSONObject preFill = new JSONObject();
            preFill.put("email", stremail);
            preFill.put("contact", strcontactno);
            options.put("prefill", preFill);
            // The result arrives later, through this activity's PaymentResultListener methods.
            checkout.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The checkout library calls this with the payment id as s. Both branches show the spinner,
     * register it with Global and submit the same order, passing "0" and "Razorpay" as fixed
     * arguments. They differ only in the greeting, which includes the stored full name when the
     * user is logged in and a name is present.
     */
    @Override
    public void onPaymentSuccess( String s) {
        try {

            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
            String islognn = null;
            islognn = Global.sharedpreferences_login.getString("islogin", null);
            if(islognn!=null){
                String fullname =null;
                fullname =Global.sharedpreferences_login.getString("full_name", null);
                if(fullname!=null)
                    showProgressDialogWithTitle("Hey!"+fullname +" Please Wait");
                else
                    showProgressDialogWithTitle("Hey! Please Wait");
                Global.addingprogressbarobjext(progressDialog);
                Global.jsonObjectPlaceOrder(URL.MAIN_PLACE_ORDER,getApplicationContext(),
                        s,"0",strfirstname,strlastname,stremail,strcontactno,straddressid,straddress,
                        straearid,strsociety,strpincode,strdeliverycharge,strtotalfinaldelivery,strUserComment,"Razorpay");

            }
            else{
                showProgressDialogWithTitle("Hey! Please Wait");
                Global.jsonObjectPlaceOrder(URL.MAIN_PLACE_ORDER,getApplicationContext(),
                        s,"0",strfirstname,strlastname,stremail,strcontactno,straddressid,straddress,
                        straearid,strsociety,strpincode,strdeliverycharge,strtotalfinaldelivery,strUserComment,"Razorpay");
              Global.addingprogressbarobjext(progressDialog);
            }


        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Shows the library's error code and description, then opens the cart screen. This activity is
     * not finished, so it stays on the back stack under the cart.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), MainCartDisplayActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }
    /**
     * Posts the stored name, address and contact fields as form parameters to strURL. A JSON reply
     * with status "0" shows its message; other statuses show nothing. A reply that is not valid
     * JSON shows a fixed toast.
     */
    public void jsonObjectAddaddres(String strURL){
        StringRequest stringRequest =new StringRequest(Request.Method.POST ,
                strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonrootObject = new JSONObject(response);
                    String status = jsonrootObject.getString("status");
                    if(status.equals("0")){
                        String message = jsonrootObject.getString("message");
                        Toast.makeText(PaymentActivity.this.getApplicationContext(),
                                message, Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PaymentActivity.this.getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG
                    ).show();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // this part executes when there is an error
                Toast.makeText(PaymentActivity.this.getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG
                ).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String,String>();
                params.put("fname",strfirstname);
                params.put("lname",strlastname);

                // If no user_id is stored in preferences, "0" is sent instead.
                String userid =Global.sharedpreferences_login.getString("user_id", null);
                if(userid!=null)
                    params.put("user_id", Global.sharedpreferences_login.getString("user_id", null));
                else
                    params.put("user_id","0");
                // Country, city and state are fixed values and are not taken from the extras.
                params.put("country","INDIA");
                params.put("city","PALANPUR");
                params.put("state","GUJARAT");
                // The address parameter carries straddressid, not straddress.
                params.put("address",straddressid);
                params.put("area",straearid);
                params.put("sociaty_name",strsociety);
                params.put("zipcode",strpincode);
                params.put("phone",strcontactno);
                params.put("email",stremail);
                return params;
            }
        };
        // The timeout is 80000 ms. retry rethrows the error it receives, so Volley stops after the
        // first failed attempt and the error listener runs.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        // Each call builds a new request queue for this single request.
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    private void showProgressDialogWithTitle(String substring) {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(substring);

        progressDialog.show();
    }


    private void hideProgressDialogWithTitle() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.dismiss();
    }
    @Override
    public void onBackPressed() {
        if(Global.paymentdon==1){
            Intent intent = new Intent(getApplicationContext(), MenuDrawerMail.class);
            startActivity(intent);
        }
    }
}
