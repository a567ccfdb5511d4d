/*
 * Shows the logged-in user's past orders. onCreate attaches an adapter over the empty
 * objOrderHistory list, then posts the stored user_id to the order-history URL. The reply is
 * parsed into OrderHistory objects, each holding its MainAllProduct lines, and the same list is
 * refilled before the adapter is told to redraw. The no-orders text appears when the server
 * answers status "0" or sends an empty array.
 */
package com.ralteza.main;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.adapter.AdapterOrderHistory;
import com.ralteza.model.MainAllProduct;
import com.ralteza.model.OrderHistory;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's orders, newest as the server lists them, each with its lines and, while
 * pending, a cancel button.
 */
public class MainOrderHistory extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView txtNoOrders;
    /**
     * This list is created once and never reassigned; each response clears and refills this same
     * list instead of building a new one.
     */
    private List<OrderHistory> objOrderHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        Global.mySharedandgloablevariable(getApplicationContext(), MainOrderHistory.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.pink_600));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.pink_700);

        txtNoOrders = findViewById(R.id.txtNoOrders);
        recyclerView = findViewById(R.id.recyclerallprodut);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives, so the list stays empty until the reply
        // is parsed.
        recyclerView.setAdapter(new AdapterOrderHistory(this, objOrderHistory, null));

        jsonObjectRequestOrders(URL.MAIN_ALL_ORDER_HISTORY);
    }

    public void jsonObjectRequestOrders(String url) {
        // Expects a reply with "status" and, on success, "data" as an array of orders, each
        // carrying its own "items" array of order lines.
        StringRequest objStringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status "0" shows the no-orders text and returns with the list untouched.
                    if (obj.getString("status").equals("0")) {
                        txtNoOrders.setVisibility(View.VISIBLE);
                        return;
                    }
                    JSONArray ItemArray = obj.getJSONArray("data");
                    // The list is cleared before the loop so that a repeated call does not append
                    // duplicates.
                    objOrderHistory.clear();
                    for (int i = 0; i < ItemArray.length(); i++) {
                        JSONObject innerObj = ItemArray.getJSONObject(i);
                        OrderHistory objItem = new OrderHistory();
                        // Every key is read with getString, which throws if the key is absent. An
                        // order missing, say, razorpay_payment_id ends parsing there, leaving the
                        // earlier orders in the list without a redraw.
                        objItem.setOrder_id(innerObj.getString("id"));
                        objItem.setTotalAmount(innerObj.getString("total_amount"));
                        objItem.setDeliveryCharge(innerObj.getString("delivery_charge"));
                        objItem.setPaymentmethod(innerObj.getString("paymenttype"));
                        objItem.setPaid_status(innerObj.getString("paid_status"));
                        objItem.setOrder_status(innerObj.getString("order_status"));
                        objItem.setCreateddate(innerObj.getString("created_at"));
                        objItem.setRazorpayPayment(innerObj.getString("razorpay_payment_id"));

                        List<MainAllProduct> objLines = new ArrayList<>();
                        JSONArray lineArray = innerObj.getJSONArray("items");
                        for (int j = 0; j < lineArray.length(); j++) {
                            JSONObject lineObj = lineArray.getJSONObject(j);
                            MainAllProduct objLine = new MainAllProduct();
                            // Each line takes its parent order's id from the outer object, not
                            // from the line's own fields.
                            objLine.setOrder_id(objItem.getOrder_id());
                            objLine.setId(lineObj.getString("product_id"));
                            objLine.setName(lineObj.getString("name"));
                            objLine.setPrice(lineObj.getString("price"));
                            objLine.setOrder_qty(lineObj.getString("qty"));
                            objLine.setFinalTotal(lineObj.getString("total"));
                            objLine.setPhotourl(lineObj.getString("image_url"));
                            objLines.add(objLine);
                        }
                        objItem.setList(objLines);
                        objOrderHistory.add(objItem);
                    }
                    // This is checked after the loop, so a success reply with an empty data array
                    // also shows the no-orders text, while 3 parsed orders hide it.
                    txtNoOrders.setVisibility(objOrderHistory.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP-status failures only log and toast; the list and the no-orders
                // text keep their previous state.
                Log.e("==RESPONSE ERROR=", String.valueOf(error));
                Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> mParams = new HashMap<>();
                // Falls back to an empty user_id when none is stored, such as before any login.
                mParams.put("user_id", Global.sharedpreferences_login.getString("user_id", ""));
                return mParams;
            }
        };
        Global.sendRequest(getApplicationContext(), objStringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
