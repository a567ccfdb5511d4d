/*
 * Tests the order history screen: listing paid and cash orders, showing one order's lines in a
 * dialog fragment, and cancelling a pending order. Orders are placed first through the
 * CheckoutTest and PaymentTest helpers. Each order's id is read from Global.orderid right after it
 * is placed. orderList opens a fresh MainOrderHistory on each call and keeps it in the static
 * field.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.URL.Global;
import com.ralteza.adapter.AdapterOrderHistory;
import com.ralteza.main.MainOrderHistory;
import com.ralteza.main.MenuDrawerMail;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTest {

    /**
     * Set by orderList to the last history screen it opened; read for the action bar title.
     */
    private static MainOrderHistory orders;

    private static RecyclerView orderList() {
        orders = open(MainOrderHistory.class);
        return orders.findViewById(R.id.recyclerallprodut);
    }

    @Test
    public void listsOrdersAndTheirItems() {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        CheckoutTest.cashOrderWithNewAddress(home, "12 Station Road");
        // Global.orderid is overwritten by the next order, so each id is copied straight away.
        String cashId = String.valueOf(Global.orderid);
        PaymentTest.paidOnline(home(), "pay_T35T0002");
        String onlineId = String.valueOf(Global.orderid);

        RecyclerView list = orderList();
        // The list loads from the server, so the test waits for both orders.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The newest order is row 0: the online one, placed second.
        View online = row(list, 0);
        assertEquals("OderId:-" + onlineId, text(online, R.id.txtorderid));
        assertEquals("₹280", text(online, R.id.txtCartTotal));
        assertEquals("₹40", text(online, R.id.txtDeliverycharge));
        // A cart total of 280 plus delivery of 40 gives the final 320.0.
        assertEquals("₹320.0", text(online, R.id.txtFinalAmount));
        assertEquals("Paid", text(online, R.id.txtPaidStatus));
        assertEquals("Order Pending", text(online, R.id.txtorderStatus));
        assertEquals("pay_T35T0002", text(online, R.id.txtRazorpayId));
        View cash = row(list, 1);
        assertEquals("OderId:-" + cashId, text(cash, R.id.txtorderid));
        assertEquals("cod", text(cash, R.id.txtPaymentmethod));
        assertEquals("Not Paid", text(cash, R.id.txtPaidStatus));
        // A cash order has no payment id and shows "NO".
        assertEquals("NO", text(cash, R.id.txtRazorpayId));

        click(cash, R.id.bt_view_order);
        assertEquals("Ordered Items", orders.getSupportActionBar().getTitle().toString());
        // View order shows the lines in Global.objDialogfragment and changes the action bar title.
        View items = Global.objDialogfragment.getView();
        RecyclerView lines = items.findViewById(R.id.recyclerallprodut);
        assertEquals(2, lines.getAdapter().getItemCount());
        View apple = row(lines, 0);
        assertEquals("Apple", text(apple, R.id.name_cart));
        assertEquals("2", text(apple, R.id.txtPurchaseQty));
        // Apple was bought twice at 120: 2 × 120 = 240.
        assertEquals("₹240", text(apple, R.id.totalprice));
        ((Toolbar) items.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);
        idle();
        // After idle(), the toolbar's close action has removed the fragment.
        assertFalse(Global.objDialogfragment.isAdded());

        click(cash, R.id.bt_view_order);
        // Recreating the activity while the dialog is shown checks that the fragment comes back
        // under the tag "" with its two lines.
        lastOpened.recreate();
        idle();
        Fragment restored = ((MainOrderHistory) lastOpened.get()).getSupportFragmentManager().findFragmentByTag("");
        assertEquals(2, ((RecyclerView) restored.getView().findViewById(R.id.recyclerallprodut)).getAdapter().getItemCount());
    }

    @Test
    public void cancelsPendingOrder() throws Exception {
        CheckoutTest.cashOrderWithNewAddress(signUp(newPhone(), "secret1"), "12 Station Road");
        RecyclerView list = orderList();
        click(row(list, 0), R.id.bt_cancel_order);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Cancel Order? ", shadowOf(ask).getMessage().toString());
        // Declining leaves the order pending. A freshly opened list confirms the state on the
        // server.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Order Pending", text(row(orderList(), 0), R.id.txtorderStatus));
        // assertFailsOnce is given a URL-taking call of the adapter's remove request for order
        // "1", and the text a failed request must show.
        assertFailsOnce(url -> ((AdapterOrderHistory) list.getAdapter()).jsonOrdercartitemremove(url, "1"), "Check Internet Connection...");

        click(row(list, 0), R.id.bt_cancel_order);
        // Accepting cancels the order: a toast appears and the history screen restarts, and its
        // intent is then opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent reopened = nextIntent();
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        MainOrderHistory orders = open(MainOrderHistory.class, reopened);
        View order = row((RecyclerView) orders.findViewById(R.id.recyclerallprodut), 0);
        assertEquals("Order Cancel", text(order, R.id.txtorderStatus));
        // A cancelled order hides its cancel button but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, order.findViewById(R.id.bt_cancel_order).getVisibility());
    }
}
