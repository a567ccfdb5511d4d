/*
 * Checks run under Robolectric without AppTest: DatabaseHandler's cart rows, their string form and
 * running total, the adapters' search filters, and MaterialColor's lookup by index. setUp points
 * Global's shared preferences at the application, where the cart total is read back. Filter
 * results are published through the main looper, so each filter call is followed by idleMainLooper
 * before counts are read.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.ralteza.URL.Global;
import com.ralteza.adapter.AdapterCartDisplay;
import com.ralteza.adapter.AdapterGridAllProduct;
import com.ralteza.adapter.AdapterGridBasic;
import com.ralteza.adapter.AdapterOrderCartDisplay;
import com.ralteza.adapter.AdapterOrderHistory;
import com.ralteza.model.MainAllProduct;
import com.ralteza.model.OrderHistory;
import com.ralteza.utils.DataGenerator;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.MaterialColor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules the screens rest on: the cart store, the product search and the colour lookup. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // This runs before any DatabaseHandler use, because the cart total is read from these
        // preferences.
        Global.mySharedandgloablevariable(context, null);
    }

    /**
     * Stock is fixed at "10". qty is the user's chosen count, which the cart stores.
     */
    private static MainAllProduct product(String id, String name, String qty, String price, String search) {
        MainAllProduct product = new MainAllProduct();
        product.setId(id);
        product.setName(name);
        product.setUser_selected_QTy(qty);
        product.setPrice(price);
        product.setStock("10");
        product.setSearch(search);
        return product;
    }

    @Test
    public void cartStoreKeepsRowsAndTotals() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addCart(product("7", "Rice", "2", "50", "rice"));
        db.addCart(product("9", "Milk", "1", "30", "milk"));
        assertEquals(2, db.getCartallitemCount());
        assertEquals(1, db.getCartCountbyproduct_id("9"));
        assertEquals(0, db.getCartCountbyproduct_id("8"));
        assertEquals(2, db.getAllCart().size());
        // getAllCart computes the total: 2 × 50 + 1 × 30 = 130.0.
        assertEquals("130.0", Global.sharedpreferences_login.getString("finalamountofcart", null));
        // Rows come in insertion order, joined with "$". Each row is a comma list in which, after
        // a leading field, come the id, name, quantity and price.
        assertEquals("0,7,Rice,2,50$0,9,Milk,1,30", db.getAllCartString());

        db.updateStockbyLastvalue("7", 3);
        assertEquals(3, db.getCartProductStockbyproduct_id("7"));
        db.getAllCart();
        // The stored total changes only after getAllCart runs again: 3 × 50 + 30 = 180.0.
        assertEquals("180.0", Global.sharedpreferences_login.getString("finalamountofcart", null));

        db.deleteCartbyid("7");
        assertEquals(1, db.getCartallitemCount());
        // A product with no cart row reads as stock 0, just as product "8" counted 0 above.
        assertEquals(0, db.getCartProductStockbyproduct_id("7"));
        assertEquals("0,9,Milk,1,30", db.getAllCartString());
        // updateCart replaces the quantity in the row with the same id.
        db.updateCart(product("9", "Milk", "4", "30", "milk"));
        assertEquals("0,9,Milk,4,30", db.getAllCartString());
        db.deleteAllrow();
        // An empty cart gives an empty string.
        assertEquals("", db.getAllCartString());
    }

    @Test
    public void productSearchMatchesKeywordInAnyCase() {
        List<MainAllProduct> products = new ArrayList<>();
        products.add(product("1", "Apple", "1", "120", "apple fruit"));
        products.add(product("3", "Tomato", "1", "30", "tomato vegetable"));
        AdapterGridAllProduct adapter = new AdapterGridAllProduct(context, products, null);
        // "VEGE" matches "tomato vegetable" regardless of case, but not "apple fruit". Matches
        // land in the static filteredList.
        adapter.getFilter().filter("VEGE");
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Tomato", AdapterGridAllProduct.filteredList.get(0).getName());
        // An empty query brings back every product.
        adapter.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void emptySearchFirstKeepsEveryRow() {
        List<MainAllProduct> products = new ArrayList<>();
        products.add(product("1", "Apple", "1", "120", "apple fruit"));
        products.add(product("3", "Tomato", "1", "30", "tomato vegetable"));
        AdapterCartDisplay cart = new AdapterCartDisplay(context, products);
        // Each adapter is filtered with "" as its first query, and each must keep all its rows,
        // including the single empty OrderHistory.
        cart.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, cart.getItemCount());
        AdapterGridAllProduct grid = new AdapterGridAllProduct(context, new ArrayList<>(products), null);
        grid.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getItemCount());
        // The course tiles come from DataGenerator; there are six, as on the dashboard.
        AdapterGridBasic categories = new AdapterGridBasic(context, DataGenerator.getCourseTiles(context));
        categories.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(6, categories.getItemCount());
        AdapterOrderCartDisplay lines = new AdapterOrderCartDisplay(context, new ArrayList<>(products));
        lines.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, lines.getItemCount());
        AdapterOrderHistory orders = new AdapterOrderHistory(context, new ArrayList<>(List.of(new OrderHistory())), null);
        orders.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(1, orders.getItemCount());
    }

    @Test
    public void colourByIndexComesFromTheArray() {
        // The string argument is empty, so only the index picks the colour. A negative index (-3)
        // is accepted and still yields an array entry.
        assertEquals(Color.parseColor("#1E88E5"), MaterialColor.getColor(context, "", 7));
        assertEquals(Color.parseColor("#8E24AA"), MaterialColor.getColor(context, "", -3));
        assertEquals(Color.parseColor("#E53935"), MaterialColor.getColor(context, "", 0));
    }
}
