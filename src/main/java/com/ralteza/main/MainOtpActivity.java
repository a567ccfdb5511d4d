/*
 * Finishes sign-up. The code the user types is first compared with the otp extra that came with
 * the intent, and only a match sends user_id and the typed code to the verify URL. A success reply
 * is saved through LoginActivity.saveLogin, so this screen leaves the same login preferences as a
 * normal login. The home screen then opens.
 */
package com.ralteza.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Checks the sign-up code that Registration passed on (user_id, otp, formtype) and, once the
 * server has verified the user, logs them in and opens MenuDrawerMail.
 */
public class MainOtpActivity extends AppCompatActivity {

    EditText etdOtp;
    /**
     * Both come from the starting intent's extras. strUserId goes out with the verify request,
     * while strOtp only gates the button.
     */
    String strUserId, strOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);
        Global.mySharedandgloablevariable(getApplicationContext(), MainOtpActivity.this);

        Bundle extras = getIntent().getExtras();
        strUserId = extras.getString("user_id");
        strOtp = extras.getString("otp");

        etdOtp = findViewById(R.id.etdOtp);
        Button objbuttonsubmit = findViewById(R.id.bt_verify);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle("Verify OTP");
        Tools.setSystemBarColor(this, R.color.pink_700);

        objbuttonsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is exact, so a code with an extra space never matches, and neither
                // does any input when the otp extra is missing (null); no request is sent in those
                // cases.
                if (!etdOtp.getText().toString().equals(strOtp)) {
                    etdOtp.setError("Enter Valid OTP");
                    return;
                }
                jsonObjectRequestVerify(URL.MAIN_VERIFY_OTP_REGISTRATION);
            }
        });
    }

    public void jsonObjectRequestVerify(String strURL) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonrootObject = new JSONObject(response);
                    // Status "0" shows the server's message and keeps the user here to try again.
                    if (jsonrootObject.getString("status").equals("0")) {
                        Toast.makeText(getApplicationContext(),
                                jsonrootObject.getString("message"), Toast.LENGTH_LONG
                        ).show();
                        return;
                    }
                    LoginActivity.saveLogin(jsonrootObject.getJSONObject("data"));
                    Intent intent = new Intent(getApplicationContext(), MenuDrawerMail.class);
                    // CLEAR_TOP with NEW_TASK brings the home screen forward and removes any
                    // screens stacked above an existing one in its task; finish then closes this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks status, message or data, shows this fixed
                    // message instead.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "User Name And Password Wrong", Toast.LENGTH_LONG
                    ).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including timeouts and error statuses, ends here with the
                // connection message.
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG
                ).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sends the typed code, which equals strOtp at this point because the click
                // handler checked it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", strUserId);
                params.put("otp", etdOtp.getText().toString());
                return params;
            }
        };

        Global.sendRequest(getApplicationContext(), stringRequest);
    }
}
