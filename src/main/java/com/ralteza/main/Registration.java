/*
 * Collects sign-up details, checks them on the device, and posts them to the register endpoint; a
 * successful reply moves the user to OTP entry. The submit listener runs its checks in a fixed
 * order and stops at the first failure, marking that field or showing a toast. Only when every
 * check passes does it call jsonObjectRequestRegister. That method sends the field values as form
 * parameters through Volley. On a status other than "0", it opens MainOtpActivity with the user id
 * and OTP taken from the reply's data object.
 */
package com.ralteza.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralteza.R;
import com.ralteza.URL.URL;
import com.ralteza.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity {

    EditText editFirstName,editLastName,etdMobileNumber,etdEmailid,etdPassword,etdRepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_form_sign_up);

        editFirstName= findViewById(R.id.etdFullname);
        editLastName= findViewById(R.id.etdLastname);
        etdMobileNumber= findViewById(R.id.etdMobileNumber);
        etdEmailid= findViewById(R.id.etdEmailid);
        etdPassword= findViewById(R.id.etdPassword);
        etdRepassword= findViewById(R.id.etdRepassword);
       Button objbuttonsubmit= findViewById(R.id.email_sign_in_button);
        initToolbar();
        objbuttonsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so without a network the user is sent to
                // MainNoInternet before any field is validated.
                if(isOnline()==Boolean.FALSE){
                    Intent intent=new Intent(Registration.this, MainNoInternet.class);
                    startActivity(intent);
                    return;
                }

                // Required fields are checked top to bottom: first name, last name, mobile number,
                // password, then the repeated password. Input made only of spaces passes, because
                // isEmpty tests only the length.
                if (TextUtils.isEmpty(editFirstName.getText().toString())) {
                    editFirstName.setError("Enter FirstName");
                    return;
                }
                if (TextUtils.isEmpty(editLastName.getText().toString())) {
                    editLastName.setError("Enter LastName");
                    return;
                }
                if (TextUtils.isEmpty(etdMobileNumber.getText().toString())) {
                    etdMobileNumber.setError("Enter MobileNumber");
                    return;
                }
                if (TextUtils.isEmpty(etdPassword.getText().toString())) {
                    etdPassword.setError("Enter Password");
                    return;
                }
                if (TextUtils.isEmpty(etdRepassword.getText().toString())) {
                    etdRepassword.setError("Enter RePassword");
                    return;
                }
                if (!TextUtils.isEmpty(etdEmailid.getText().toString())) {
                    if(etdEmailid.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+") ) {

                    }
                    else
                    {
                        etdEmailid.setError("Enter Valid EmailId");
                        return;
                    }

                }
                // Runs after the email check. When the passwords differ, both fields are cleared
                // so the user must type them again.
                if(!etdPassword.getText().toString().equals(etdRepassword.getText().toString())){
                    Toast.makeText(getApplicationContext(),"Password Not Match",Toast.LENGTH_LONG).show();
                    etdPassword.setText("");
                    etdRepassword.setText("");
                    return;

                }

              jsonObjectRequestRegister(URL.MAIN_REGISTER);

            }
        });
    }
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setTitle("SignUp");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.pink_700);
    }

    /**
     * Posts the form and reads the JSON reply. Status "0" shows the server's message and keeps the
     * user on this screen; any other status is treated as success.
     */
    public void jsonObjectRequestRegister(String strURL){
        StringRequest stringRequest =new StringRequest(Request.Method.POST ,
                strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonrootObject = new JSONObject(response);
                    String status = jsonrootObject.getString("status");
                    if(status.equals("0")){
                        String message = jsonrootObject.getString("message");
                        Toast.makeText(Registration.this.getApplicationContext(),
                                message, Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // The reply must contain a data object holding user_id and otp. If any of
                    // these is missing, getJSONObject or getString throws, and the catch shows a
                    // toast instead of navigating.
                    Intent intent=new Intent(getApplicationContext(), MainOtpActivity.class);

                    JSONObject jsonObject = jsonrootObject.getJSONObject("data");
                    intent.putExtra("user_id",jsonObject.getString("user_id"));
                    intent.putExtra("otp",jsonObject.getString("otp"));
                    // formtype is set to "registration" for the OTP screen to read.
                    intent.putExtra("formtype","registration");
                    Registration.this.startActivity(intent);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Registration.this.getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG
                    ).show();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // this part executes when there is an error
                Toast.makeText(Registration.this.getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG
                ).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String,String>();
                params.put("first_name",editFirstName.getText().toString());
                params.put("last_name",editLastName.getText().toString());
                params.put("email",etdEmailid.getText().toString());
                params.put("phone",etdMobileNumber.getText().toString());
                params.put("password",etdPassword.getText().toString());
                params.put("password_confirmation",etdRepassword.getText().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };


        // The timeout is 80000 ms. retry rethrows the error, so a failed attempt is not repeated
        // and the error listener shows the connection toast.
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
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * NetworkInfo means there is no active network, so it returns false.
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
     * The toolbar's up arrow acts like the back key, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
