/*
 * Tests the home screen's category and product grids and the cart they write to. Each test starts
 * from home() and reads rows through row and text. The grid's add and ± buttons change
 * DatabaseHandler cart rows, and the badge shows the number of rows. A quantity chosen on the
 * product page reaches the home grid only after home is paused and resumed.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.main.MenuDrawerMail;
import com.ralteza.main.ProductDescription;
import com.ralteza.utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void splashOpensHomeWithCategoriesAndProducts() {
        MenuDrawerMail home = home();
        RecyclerView categories = home.findViewById(R.id.recyclerCategory);
        RecyclerView products = home.findViewById(R.id.recyclerallprodut);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(5, products.getAdapter().getItemCount());
        View apple = row(products, 0);
        assertEquals("Apple", text(apple, R.id.product_name_list));
        assertEquals("₹120", text(apple, R.id.our_price_list));
        assertEquals("1 kg", text(apple, R.id.unit));
        View potato = row(products, 3);
        // Row 3 is a product the server marks unavailable: its status says so and its add button
        // is gone.
        assertEquals("Not Available", text(potato, R.id.available_status));
        assertEquals(View.GONE, potato.findViewById(R.id.add_item).getVisibility());

        row(categories, 1).performClick();
        // Picking the second category reloads the grid, so the check waits for the two-product
        // answer.
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("Tomato", text(row(products, 0), R.id.product_name_list));
    }

    @Test
    public void gridAddsAndRemovesCartRows() {
        MenuDrawerMail home = home();
        TextView badge = badge(home);
        RecyclerView products = home.findViewById(R.id.recyclerallprodut);
        View banana = row(products, 1);
        click(banana, R.id.add_item);
        assertEquals("1", text(banana, R.id.tv_qty));
        // The badge counts cart rows, not units; it stays "1" when a quantity of 2 is stored (see
        // the product page test).
        assertEquals("1", badge.getText().toString());
        click(banana, R.id.fab_qty_add);
        assertEquals("2", text(banana, R.id.tv_qty));
        DatabaseHandler db = new DatabaseHandler(home);
        // Banana is product id "2". After one add and one plus, its cart row holds 2.
        assertEquals(2, db.getCartProductStockbyproduct_id("2"));
        click(banana, R.id.fab_qty_sub);
        // Two minus taps take the quantity 2 → 1 → 0. At 0 the row is removed, so the count and
        // the badge fall to 0 and the add button shows again.
        click(banana, R.id.fab_qty_sub);
        assertEquals(0, db.getCartallitemCount());
        assertEquals("0", badge.getText().toString());
        assertEquals(View.VISIBLE, banana.findViewById(R.id.add_item).getVisibility());
    }

    @Test
    public void productPageAddsChosenQuantity() {
        MenuDrawerMail home = home();
        // Home's controller is kept before the product page opens, so home can be paused and
        // resumed later.
        ActivityController<? extends Activity> homeController = lastOpened;
        RecyclerView products = home.findViewById(R.id.recyclerallprodut);
        row(products, 0).performClick();
        ProductDescription page = next(ProductDescription.class);
        assertEquals("Apple", text(page, R.id.maintitle));
        assertEquals("Rs.120", text(page, R.id.price));
        assertEquals(" Unit:1 kg", text(page, R.id.unit));
        assertEquals("Available", text(page, R.id.stock));
        // The page's quantity starts at 0, so adding at once is refused with a toast and nothing
        // is stored.
        click(page, R.id.bt_add_to_cart);
        assertEquals("Please select at least one quatity", ShadowToast.getTextOfLatestToast());
        click(page, R.id.fab_qty_add);
        click(page, R.id.fab_qty_add);
        click(page, R.id.bt_add_to_cart);
        assertEquals(2, new DatabaseHandler(page).getCartProductStockbyproduct_id("1"));

        // Home re-reads the cart on resume: the grid row then shows 2 and the badge counts one
        // row.
        homeController.pause().resume();
        idle();
        assertEquals("2", text(row(products, 0), R.id.tv_qty));
        assertEquals("1", badge(home).getText().toString());

        // Potato (row 3) is out of stock, so its page hides the add button.
        row(products, 3).performClick();
        ProductDescription potato = next(ProductDescription.class);
        assertEquals("Out of Stock", text(potato, R.id.stock));
        assertEquals(View.GONE, potato.findViewById(R.id.bt_add_to_cart).getVisibility());
    }
}
