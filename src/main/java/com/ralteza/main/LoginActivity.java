/*
 * Signs a user in with phone and password. The submit button first checks for a network and that
 * both fields are filled, then posts the form to the login URL. A success reply has its user data
 * written to the login preferences by saveLogin, which MainOtpActivity also calls after sign-up.
 * The screen then either finishes back to the checkout screen or opens the home screen.
 * Global.mySharedandgloablevariable runs first in onCreate, before any request is sent.
 */
package com.ralteza.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with phone and password. Opened from checkout (fromcheckout=yes) it returns to the cart,
 * otherwise it opens MenuDrawerMail.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * These are fields because getParams reads them when Volley builds the request body, after
     * onCreate has returned.
     */
    EditText etdMobileNumber, etdPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        Global.mySharedandgloablevariable(getApplicationContext(), LoginActivity.this);

        etdMobileNumber = findViewById(R.id.etdMobileNumber);
        etdPassword = findViewById(R.id.etdPassword);
        Button objbuttonsubmit = findViewById(R.id.email_sign_in_button);
        TextView txtSignUp = findViewById(R.id.txtSignUp);
        initToolbar();
        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, Registration.class));
            }
        });
        objbuttonsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: no network opens
                // MainNoInternet, and an empty phone or password field gets an error marker. A
                // request is sent only when every check passes.
                if (isOnline() == Boolean.FALSE) {
                    Intent intent = new Intent(LoginActivity.this, MainNoInternet.class);
                    startActivity(intent);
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
                jsonObjectRequestLogin(URL.MAIN_LOGIN);
            }
        });
    }

    /**
     * The toolbar is installed as the action bar only from Lollipop up, while the title, the up
     * arrow and the bar colour are set on every version.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.pink_700);
    }

    /**
     * Stores "islogin", "user_id" and "full_name" from the user data the server answered with.
     */
    public static void saveLogin(JSONObject data) throws JSONException {
        // Every getString runs before commit, so a reply missing user_id, first_name or last_name
        // throws JSONException and nothing is written; the caller then shows its error toast.
        SharedPreferences.Editor editor = Global.sharedpreferences_login.edit();
        editor.putString("islogin", "yes");
        editor.putString("user_id", data.getString("user_id"));
        // The two names are joined with one space, e.g. first_name "A" and last_name "B" become "A
        // B".
        editor.putString("full_name", data.getString("first_name") + " " + data.getString("last_name"));
        // commit writes synchronously, so the saved login is on disk before the next screen
        // starts.
        editor.commit();
    }

    /**
     * Posts the form to strURL and expects a JSON object back. A "status" of "0" is a refusal, and
     * its "message" is shown as a toast. Any other status is treated as success and must carry a
     * "data" object.
     */
    public void jsonObjectRequestLogin(String strURL) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonrootObject = new JSONObject(response);
                    String status = jsonrootObject.getString("status");
                    if (status.equals("0")) {
                        Toast.makeText(LoginActivity.this.getApplicationContext(),
                                jsonrootObject.getString("message"), Toast.LENGTH_LONG
                        ).show();
                        return;
                    }
                    saveLogin(jsonrootObject.getJSONObject("data"));

                    // With fromcheckout=yes the screen only finishes, uncovering the screen that
                    // started it. Otherwise the home screen opens and this one finishes, so Back
                    // does not return to the login form.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null && "yes".equals(extras.getString("fromcheckout"))) {
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MenuDrawerMail.class));
                        finish();
                    }
                } catch (JSONException e) {
                    // Any parse failure, including a reply that is not JSON or lacks a key, shows
                    // the wrong-credentials toast and leaves the user on this screen.
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG
                    ).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network failures, timeouts and error HTTP statuses here alike,
                // and all of them get the same connection message.
                error.printStackTrace();
                Toast.makeText(LoginActivity.this.getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG
                ).show();
            }
        }) {
            // Volley calls getParams while building the POST body, so the fields are read at send
            // time and form-encoded.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", etdMobileNumber.getText().toString());
                params.put("password", etdPassword.getText().toString());
                return params;
            }
        };

        Global.sendRequest(getApplicationContext(), stringRequest);
    }

    /**
     * Returns true while the active network is connected or still connecting. With no active
     * network, getActiveNetworkInfo gives null and this returns false.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like Back, returning to whichever screen opened the
        // login.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
