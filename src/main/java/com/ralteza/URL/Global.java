/*
 * Holds app-wide static state and the Volley calls that fetch the delivery charge and place an
 * order. mySharedandgloablevariable must run first, because it stores the context and activity and
 * opens the two preference files that both requests read and write. jsonGetDeliveryCharge saves
 * the server's charge under delivercharge in the login preferences, and jsonObjectPlaceOrder later
 * posts that stored value along with the cart and address fields. On a successful order the
 * response listener records the order id and date, shows the payment-success fragment on the
 * stored activity and then calls deleteAllrow on a DatabaseHandler. The dialog registered through
 * addingprogressbarobjext is dismissed when the order reply or error arrives.
 */
package com.ralteza.URL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralteza.DialogOrderItemFragment;
import com.ralteza.main.DialogPaymentSuccessFragment;
import com.ralteza.model.useraddress_model;
import com.ralteza.utils.DatabaseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except editor is static, so all screens share one copy of these values for the life
 * of the process.
 */
public class Global {
    /**
     * Set only by mySharedandgloablevariable and held in a static field, so the reference outlives
     * any single call.
     */
    private static Context objContext;
    public static SharedPreferences sharedpreferences;
    /**
     * Null until mySharedandgloablevariable runs; both request methods read it, so calling them
     * earlier throws NullPointerException.
     */
    public static SharedPreferences sharedpreferences_login;
    /**
     * Must be set through addingprogressbarobjext before an order is placed, since
     * hideProgressDialogWithTitle dereferences it without a null check.
     */
    public static ProgressDialog objDialog;
    public static List<useraddress_model> objListAddress;
    public static int paymentdon=0;
    /**
     * Set from data.id of a successful place-order reply, which is also saved as a string under
     * the orderid preference.
     */
    public static int orderid=0;
    public static String orderdate="";
    /**
     * Integer copy of the delivery charge last parsed by jsonGetDeliveryCharge.
     */
    public static int return_amount=0;
    public SharedPreferences.Editor editor;
    public static double deliverycharge=50;
    public static double total_final_delivery=0;
    /**
     * Used by showDialogPaymentSuccess, which needs it to be a FragmentActivity for the success
     * fragment to appear.
     */
    private static Activity objActivity;
    public static DialogOrderItemFragment objDialogfragment;
    public static double finalamount=0;

    //sharedpreferences
    public static void mySharedandgloablevariable(Context context, Activity activity){
        // Call once before any request: the preferences and activity set here are read by every
        // other method that touches storage or shows the dialog.
        objContext=context;
        sharedpreferences = objContext.getSharedPreferences("mygloablpref", Context.MODE_PRIVATE);
        sharedpreferences_login= objContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        objActivity=activity;
    }

    /**
     * Returns before the response arrives, so the charge reaches the rest of the app only through
     * return_amount and the delivercharge preference.
     */
    public static void jsonGetDeliveryCharge(String url, final Context context)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.e("==RESPONSE ERROR=", response.toString());
                                try {
                                    // Any status other than the string "0" counts as success, so
                                    // "1" or "2" both store the charge; getString turns a numeric
                                    // 0 into "0", so it matches too.
                                    if (!jsonObject.getString("status").equals("0")) {

                                        JSONObject ObjResultDataJson = jsonObject.getJSONObject("data");
                                        // parseInt runs before the preference write, so a charge
                                        // such as "50.5" throws NumberFormatException, is caught
                                        // below, and leaves both return_amount and the stored
                                        // delivercharge unchanged.
                                        return_amount=Integer.parseInt(ObjResultDataJson.getString("delivery_charge"));
                                        SharedPreferences.Editor editor = sharedpreferences_login.edit();
                                        editor.putString("delivercharge", ObjResultDataJson.getString("delivery_charge"));
                                        // commit applies the change synchronously, before the
                                        // listener returns.
                                        editor.commit();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                error.getStackTrace().toString();
            }

        }){
        };
        // The timeout is 80000 ms, and because retry rethrows at once, the first timeout or error
        // goes straight to the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy(){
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
        // Volley.newRequestQueue builds and starts a fresh queue for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }
    public static void jsonObjectPlaceOrder(String url, final Context objContext,
                                            final String razorpayid,
                                            final String extraValue,
                                            final String fname,
                                            final String lname,
                                            final String email,
                                            final String phone,
                                            final String address_id,
                                            final String address,
                                            final String area,
                                            final String sociaty_name,
                                            final String zipcode,
                                            final String delivery_charge,
                                            final String final_amount_plush_delivery,
                                            final String order_notes,
                                            final String paymenttype) {
        com.android.volley.Response.Listener<String> stringListener = new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first so the spinner closes whatever the reply holds, including
                // replies that fail to parse.
                Global.hideProgressDialogWithTitle();
                // response
                try {
                    JSONObject object = new JSONObject(response);
                    String error = object.getString("message");
                    // The server's message is shown for every parsed reply, whether or not it
                    // reports success.
                    Toast.makeText(objContext, error, Toast.LENGTH_LONG).show();
                    // Only the exact string "1" counts as success here, a stricter test than the
                    // delivery-charge check.
                    if (object.getString("status").equals("1")) {
                        JSONObject ObjResultDataJson = object.getJSONObject("data");

                        orderid = Integer.parseInt(ObjResultDataJson.getString("id"));
                        SharedPreferences.Editor editor = sharedpreferences_login.edit();
                        editor.putString("orderid", ObjResultDataJson.getString("id"));
                        editor.commit();
                        orderdate = ObjResultDataJson.getString("created_at");
                        // The success fragment is shown before the cart rows are touched; the
                        // cartitem field was already read when the body was built, so clearing
                        // afterwards does not change what was sent.
                        showDialogPaymentSuccess();

                        DatabaseHandler objDbHandler=new DatabaseHandler(objContext);
                        objDbHandler.deleteAllrow();

                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks message or status, lands here.
                    e.printStackTrace();
                    String error = "User Name And Password Wrong";
                    Toast.makeText(objContext, error, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Network errors and timeouts also close the dialog, then toast the VolleyError text.
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Global.hideProgressDialogWithTitle();
                error.printStackTrace();
                Toast.makeText(objContext, error.toString(), Toast.LENGTH_LONG).show();
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, url, stringListener, errorListener) {

            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so preference and cart
                // values are read at send time rather than when jsonObjectPlaceOrder is called.
                Map<String, String> MyData = new HashMap<String, String>();
                if (razorpayid != null) {
                    MyData.put("razorpayid", razorpayid);
                } else {
                    MyData.put("razorpayid", "Not found");
                }
                MyData.put("device_id", "1");
                if (fname != null) {
                    MyData.put("fname", fname);
                } else {
                    MyData.put("fname", "Not found");
                }
                if (lname != null) {
                    MyData.put("lname", lname);
                } else {
                    MyData.put("lname", "Not found");
                }
                // user_id comes from the login preferences; with no stored id an empty string is
                // sent.
                if (sharedpreferences_login.getString("user_id", null) != null) {
                    MyData.put("user_id", sharedpreferences_login.getString("user_id", null));
                } else {
                    MyData.put("user_id", "");
                }
                if (email != null) {
                    MyData.put("email", email);
                } else {
                    MyData.put("email", "Not found");
                }
                // Missing phone, area and zipcode default to "0", while missing text fields
                // default to "Not found".
                if (phone != null) {
                    MyData.put("phone", phone);
                } else {
                    MyData.put("phone", "0");
                }
                if (address_id != null) {
                    // An address_id of "0" is sent as an empty string, the same as null.
                    if (address_id.equals("0")) {
                        MyData.put("address_id", "");
                    } else {
                        MyData.put("address_id", address_id);
                    }
                } else {
                    MyData.put("address_id", "");
                }
                if (address != null) {
                    MyData.put("address", address);
                } else {
                    MyData.put("address", "Not found");
                }
                if (area != null) {
                    MyData.put("area", area);
                } else {
                    MyData.put("area", "0");
                }
                if (sociaty_name != null) {
                    MyData.put("sociaty_name", sociaty_name);
                } else {
                    MyData.put("sociaty_name", "Not found");
                }
                if (zipcode != null) {
                    MyData.put("zipcode", zipcode);
                } else {
                    MyData.put("zipcode", "0");
                }
                // Both branches post the delivercharge preference, or "0" if none was saved; for
                // example, after a fetch stored "40", delivery_charge is "40" whatever argument
                // was passed.
                if (delivery_charge != null) {
                    if (sharedpreferences_login.getString("delivercharge", null) != null) {
                        MyData.put("delivery_charge", sharedpreferences_login.getString("delivercharge", null));
                    } else {
                        MyData.put("delivery_charge", "0");
                    }
                } else {
                    if (sharedpreferences_login.getString("delivercharge", null) != null) {
                        MyData.put("delivery_charge", sharedpreferences_login.getString("delivercharge", null));
                    } else {
                        MyData.put("delivery_charge", "0");
                    }
                }
                if (order_notes != null) {
                    MyData.put("order_notes", order_notes);
                } else {
                    MyData.put("order_notes", "Not found");
                }
                // totalprice comes from the totalamount_cart_plus_deliver preference in either
                // branch, or "0" if that key is absent.
                if (final_amount_plush_delivery != null) {
                    if (sharedpreferences_login.getString("totalamount_cart_plus_deliver", null) != null) {
                        MyData.put("totalprice", sharedpreferences_login.getString("totalamount_cart_plus_deliver", null));
                    } else {
                        MyData.put("totalprice", "0");
                    }
                } else {
                    if (sharedpreferences_login.getString("totalamount_cart_plus_deliver", null) != null) {
                        MyData.put("totalprice", sharedpreferences_login.getString("totalamount_cart_plus_deliver", null));
                    } else {
                        MyData.put("totalprice", "0");
                    }
                }
                DatabaseHandler objdatabase = new DatabaseHandler(objContext);
                // A null cart string is sent as "0".
                String cart_item_value = objdatabase.getAllCartString();
                if (cart_item_value != null) {
                    MyData.put("cartitem", cart_item_value);
                } else {
                    MyData.put("cartitem", "0");
                }

                if (paymenttype != null) {
                    MyData.put("paymenttype", paymenttype);
                } else {
                    MyData.put("paymenttype", "Not found");
                }
                return MyData;
            }
        };
        // Same single-attempt, 80000 ms policy as the delivery-charge request.
        request.setRetryPolicy(new RetryPolicy() {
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
        RequestQueue requestQueue = Volley.newRequestQueue(objContext);
        requestQueue.add(request);
    }

    /**
     * A null or non-FragmentActivity objActivity throws here; the catch only logs it, so the
     * place-order listener goes on to clear the cart without showing the dialog.
     */
    public static void showDialogPaymentSuccess() {
        try {
            FragmentManager fm = ((FragmentActivity) objActivity).getSupportFragmentManager();
            DialogPaymentSuccessFragment dialogpayment_success = new DialogPaymentSuccessFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Adding into android.R.id.content places the fragment over the activity's whole
            // content view, and the back-stack entry lets Back remove it.
            transaction.add(android.R.id.content, dialogpayment_success).addToBackStack(null).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /** Queues a request with the retry policy the screens use: 80 s a try, no retry. */
    public static void sendRequest(Context context, StringRequest request) {
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 80000;
            }

            // The large count has no effect on retries, because retry throws on its first call.
            @Override
            public int getCurrentRetryCount() {
                return 80000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        Volley.newRequestQueue(context).add(request);
    }

    //addingprogressbarobjext
    public static void addingprogressbarobjext(ProgressDialog dialog) {
        // The last dialog passed in is the one the order callbacks dismiss, so call this before
        // jsonObjectPlaceOrder.
        objDialog = dialog;
    }

    //hide progress dialog title after complete work
    private static void hideProgressDialogWithTitle() {
        objDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        objDialog.dismiss();
    }
}
