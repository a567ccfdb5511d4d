/*
 * Checks the cart reached from home through cartOfTwo, which starts it with Apple at quantity 2
 * and Banana at 1. The first test checks the row list and running total as quantities change and
 * rows are deleted. The second checks where checkout leads depending on login state and
 * connectivity.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.URL.Global;
import com.ralteza.main.LoginActivity;
import com.ralteza.main.MainCartDisplayActivity;
import com.ralteza.main.MainNoInternet;
import com.ralteza.main.MenuDrawerMail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CartTest extends AppTest {

    @Test
    public void cartListsRowsAndKeepsTotal() {
        MainCartDisplayActivity cart = cartOfTwo(home());
        RecyclerView rows = cart.findViewById(R.id.recyclerallprodut);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The steps below imply Apple costs 120 and Banana 40, so 2 × 120 + 40 gives 280.0.
        assertEquals("280.0", text(cart, R.id.text_amount));
        View apple = row(rows, 0);
        assertEquals("Apple", text(apple, R.id.name_cart));
        assertEquals("2", text(apple, R.id.cart_qty));

        // Each quantity click updates the row and the total at once: a third Apple makes 400.0,
        // and removing it again returns 280.0.
        click(apple, R.id.fab_qty_add);
        assertEquals("3", text(apple, R.id.cart_qty));
        assertEquals("400.0", text(cart, R.id.text_amount));
        click(apple, R.id.fab_qty_sub);
        assertEquals("280.0", text(cart, R.id.text_amount));

        // Deleting Banana leaves 240.0, the two Apples alone.
        click(row(rows, 1), R.id.delete);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("240.0", text(cart, R.id.text_amount));
        // Deleting the last row empties the cart, which sends the user back to the home screen.
        click(row(rows, 0), R.id.delete);
        assertEquals(0, rows.getAdapter().getItemCount());
        next(MenuDrawerMail.class);
    }

    @Test
    public void checkoutGoesByLoginAndConnection() {
        MainCartDisplayActivity cart = cartOfTwo(home());
        click(cart, R.id.btn_checkout);
        // While not logged in, checkout opens LoginActivity and marks the intent with fromcheckout
        // set to yes.
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("yes", login.getStringExtra("fromcheckout"));

        // Writing the login flags straight into the shared preferences logs in without going
        // through the login screen; commit writes them before the next click reads them.
        Global.sharedpreferences_login.edit().putString("islogin", "yes").putString("user_id", "1").commit();
        click(cart, R.id.btn_checkout);
        assertEquals("Select Address type", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        Toolbar toolbar = cart.findViewById(R.id.toolbar12);
        // The toolbar's login item opens a dialog that has a close button.
        toolbar.getMenu().performIdentifierAction(R.id.action_login, 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_close));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same checkout button goes to MainNoInternet instead of the
        // address-type dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(cart, R.id.btn_checkout);
        next(MainNoInternet.class);
    }
}
