/*
 * Home screen of the shop. onCreate wires a three-column category grid and a two-column product
 * grid, then sends two GET requests through addRequest: one for categories and one for all
 * products. Tapping a category reloads the product grid from that category's URL. The cart badge
 * sits in the toolbar's action view. Its count comes from the local DatabaseHandler when the menu
 * is built and on every resume, and from "my.own.broadcast" messages while the screen is in front.
 */
package com.ralteza.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.adapter.AdapterGridAllProduct;
import com.ralteza.adapter.AdapterGridBasic;
import com.ralteza.model.MainAllProduct;
import com.ralteza.model.MainCategory;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.SpacingItemDecoration;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen of the shop: the category grid, the product grid of all products or of the tapped
 * category, and a toolbar with the cart badge, login and order history.
 */
public class MenuDrawerMail extends AppCompatActivity {

    private RecyclerView recyclerCategory, recyclerProduct;
    private List<MainCategory> objMainCategory = new ArrayList<>();
    private List<MainAllProduct> objMainProduct = new ArrayList<>();
    /**
     * Replaced on every product response, and null until the first one arrives, which onResume
     * checks for.
     */
    private AdapterGridAllProduct mAdapter;
    DatabaseHandler objdatahnadle;
    /**
     * The badge count view. It stays null until onCreateOptionsMenu inflates the badge layout, so
     * the receiver and onResume check it before writing.
     */
    TextView tvpassparam;

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the integer extra "result" as the badge text; a broadcast without that extra
            // shows -1.
            int messageValue = intent.getIntExtra("result", -1);
            if (tvpassparam != null) {
                tvpassparam.setText(String.valueOf(messageValue));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_drawer_mail);
        Global.mySharedandgloablevariable(getApplicationContext(), MenuDrawerMail.this);
        objdatahnadle = new DatabaseHandler(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.pink_600));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Grocery");
        Tools.setSystemBarColor(this, R.color.pink_700);

        recyclerCategory = findViewById(R.id.recyclerCategory);
        recyclerCategory.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration gets the same column count as the layout manager: 3 here and 2 for
        // products.
        recyclerCategory.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(this, 2), true));
        AdapterGridBasic categoryAdapter = new AdapterGridBasic(this, objMainCategory);
        categoryAdapter.setOnItemClickListener(new AdapterGridBasic.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MainCategory obj, int position) {
                // Appends the tapped category's id to the by-category base URL, so id "7" fetches
                // the base URL followed by "7". The response replaces the whole product grid.
                jsonRequestProducts(URL.MAIN_PRODUCT_BY_CATEGORY + obj.getId());
            }
        });
        recyclerCategory.setAdapter(categoryAdapter);

        recyclerProduct = findViewById(R.id.recyclerallprodut);
        recyclerProduct.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerProduct.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 2), true));

        // The two requests are independent and may finish in either order; each one fills only its
        // own grid.
        jsonRequestCategories(URL.MAIN_CATEGORY);
        jsonRequestProducts(URL.MAIN_ALL_PRODUCT);
    }

    /**
     * Reads the "data" array of objects with id, name and image_url. The category list is cleared
     * and refilled in place, and the adapter set in onCreate is notified. A missing key stops
     * parsing at that item without a redraw.
     */
    public void jsonRequestCategories(String url) {
        addRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray ItemArray = new JSONObject(response).getJSONArray("data");
                    objMainCategory.clear();
                    for (int i = 0; i < ItemArray.length(); i++) {
                        JSONObject innerObj = ItemArray.getJSONObject(i);
                        MainCategory objItem = new MainCategory();
                        objItem.setId(innerObj.getString("id"));
                        objItem.setName(innerObj.getString("name"));
                        objItem.setPhotourl(innerObj.getString("image_url"));
                        objMainCategory.add(objItem);
                    }
                    recyclerCategory.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the product grid with the fields MainCartDisplayActivity.jsonObjectRequestMainOrder
     * reads.
     */
    public void jsonRequestProducts(String url) {
        addRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray ItemArray = new JSONObject(response).getJSONArray("data");
                    // Builds a new list and a new adapter each time instead of clearing, so the
                    // grid shows only the latest URL's products.
                    objMainProduct = new ArrayList<>();
                    for (int i = 0; i < ItemArray.length(); i++) {
                        JSONObject innerObj = ItemArray.getJSONObject(i);
                        MainAllProduct objItem = new MainAllProduct();
                        objItem.setId(innerObj.getString("id"));
                        objItem.setCategory_id(innerObj.getString("category_id"));
                        objItem.setName(innerObj.getString("name"));
                        objItem.setPhotoname(innerObj.getString("name"));
                        objItem.setPhotourl(innerObj.getString("image_url"));
                        objItem.setSearch(innerObj.getString("search_keyword"));
                        objItem.setPrice(innerObj.getString("price"));
                        objItem.setActual_price(innerObj.getString("actual_price"));
                        objItem.setUnit(innerObj.getString("unit"));
                        objItem.setDescription(innerObj.getString("description"));
                        objItem.setStock(innerObj.getString("stock"));
                        objMainProduct.add(objItem);
                    }
                    // Receives tvpassparam as it is at this moment, which is still null if the
                    // reply arrives before onCreateOptionsMenu has run.
                    mAdapter = new AdapterGridAllProduct(MenuDrawerMail.this, objMainProduct, tvpassparam);
                    recyclerProduct.setAdapter(mAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared GET helper. Both loads use it, so a failure in either one logs the error and shows
     * the same connection toast, leaving that grid as it was.
     */
    private void addRequest(String url, com.android.volley.Response.Listener<String> listener) {
        StringRequest objStringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, listener, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("==RESPONSE ERROR=", String.valueOf(error));
                Toast.makeText(getApplicationContext(), "Check Internet Connection...", Toast.LENGTH_LONG).show();
            }
        });
        Global.sendRequest(getApplicationContext(), objStringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem actionMenuItem = menu.findItem(R.id.action_cart);
        // The cart item's view is replaced by the badge layout, and its text starts from the cart
        // count in the local database.
        MenuItemCompat.setActionView(actionMenuItem, R.layout.badge);
        RelativeLayout notiCount = (RelativeLayout) MenuItemCompat.getActionView(actionMenuItem);
        tvpassparam = notiCount.findViewById(R.id.actionbar_notifcation_textview);
        tvpassparam.setText(String.valueOf(objdatahnadle.getCartallitemCount()));

        View.OnClickListener openCart = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuDrawerMail.this, MainCartDisplayActivity.class));
            }
        };
        // Both the badge container and its image get the listener, so a tap on either one opens
        // the cart.
        notiCount.setOnClickListener(openCart);
        ImageView img = notiCount.findViewById(R.id.actionbar_notifcation_imageview);
        img.setOnClickListener(openCart);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Login and order history open on top of this screen; any other item falls through to the
        // default handling.
        if (id == R.id.action_login) {
            startActivity(new Intent(MenuDrawerMail.this, LoginActivity.class));
        } else if (id == R.id.action_orders) {
            startActivity(new Intent(MenuDrawerMail.this, MainOrderHistory.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, so broadcasts arrive only while
        // this screen is in front. The count is re-read from the database because any broadcasts
        // sent while paused were missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("my.own.broadcast"));
        if (tvpassparam != null) {
            tvpassparam.setText(String.valueOf(objdatahnadle.getCartallitemCount()));
        }
        // Redraws the existing product cards on return; no new request is made.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume registers the receiver once and
        // each pause removes it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
}
