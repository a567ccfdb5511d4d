/*
 * Tests online payment: the cart and the address form lead to PaymentActivity, which opens
 * com.razorpay.Checkout. Checkout.open answers unpaid unless answerPaidForTest was called just
 * before. It posts its answer to the main looper, so the outcome arrives after the activity has
 * opened. online and paidOnline are also used by OrdersTest to place a paid order.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.main.MainActivityaftercheckout;
import com.ralteza.main.MainCartDisplayActivity;
import com.ralteza.main.MainOrderHistory;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.main.PaymentActivity;
import com.ralteza.utils.DatabaseHandler;
import com.razorpay.Checkout;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {

    /** New address form filled in, Online chosen: the intent PaymentActivity is opened with. */
    static Intent online(MenuDrawerMail home) {
        MainActivityaftercheckout form = newAddressForm(cartOfTwo(home));
        fillAddress(form, "12 Station Road");
        submit(form).findViewById(R.id.bt_online).performClick();
        Intent intent = nextIntent();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The test sets the stand-in to answer paid; the order is placed with that payment id. */
    static PaymentActivity paidOnline(MenuDrawerMail home, String paymentId) {
        Intent intent = online(home);
        // Only the next open uses the paid answer, so it is set just before PaymentActivity opens.
        Checkout.answerPaidForTest(paymentId);
        PaymentActivity payment = open(PaymentActivity.class, intent);
        waitForOrderPlaced(payment);
        return payment;
    }

    @Test
    public void unpaidAnswerReturnsToCart() throws Exception {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        Intent intent = online(home);
        assertEquals("12 Station Road", intent.getStringExtra("straddress"));
        // The intent carries the cart total, 280.0. The amount handed to Checkout is 32000: 320
        // with the 40 delivery charge, times 100.
        assertEquals("280.0", intent.getStringExtra("strtotalfinaldelivery"));
        assertEquals("Razorpay", intent.getStringExtra("strpaymenttype"));
        PaymentActivity payment = open(PaymentActivity.class, intent);
        assertEquals(32000.0, Checkout.getLastOptions().getDouble("amount"), 0.001);
        // The unpaid answer sends the user back to the cart, which keeps both rows.
        MainCartDisplayActivity cart = next(MainCartDisplayActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed: "));
        assertEquals(2, new DatabaseHandler(payment).getCartallitemCount());
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recyclerallprodut)).getAdapter().getItemCount());

        MainOrderHistory orders = open(MainOrderHistory.class);
        // No order was placed, so history shows its empty message once loaded.
        waitUntil(() -> orders.findViewById(R.id.txtNoOrders).getVisibility() == View.VISIBLE);

        // startPayment reads the amount from this preference. The test expects 1999 for 19.99, so
        // the conversion must not cut 19.99 × 100 down, which in double arithmetic falls just
        // under 1999.
        Global.sharedpreferences_login.edit().putString("totalamount_cart_plus_deliver", "19.99").commit();
        payment.startPayment();
        assertEquals(1999, Checkout.getLastOptions().getLong("amount"));
    }

    @Test
    public void failedOrderPostClosesProgress() throws Exception {
        MenuDrawerMail home = home();
        ProgressDialog progress = new ProgressDialog(home);
        // The order post takes the URL as input so assertFailsOnce can send it where it fails. The
        // dialog is registered with Global first, and the checks below show the response handling
        // closes it.
        Consumer<String> order = url -> {
            progress.show();
            Global.addingprogressbarobjext(progress);
            Global.jsonObjectPlaceOrder(url, home, "pay_T35T0002", "0", "Asha", "Patel", "asha@example.com", "9800000000",
                    "0", "12 Station Road", "2", "Shanti Society", "385001", "40", "320.0", "", "Razorpay");
        };
        assertFailsOnce(order, "com.android.volley.NetworkError");
        // The network error must close the dialog.
        assertFalse(progress.isShowing());
        // With the real URL and an empty cart, the server rejects the order with "Cart is empty",
        // and the dialog must close on that answer too.
        order.accept(URL.MAIN_PLACE_ORDER);
        waitUntil(() -> "Cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void paidAnswerPlacesOrder() {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        PaymentActivity payment = paidOnline(home, "pay_T35T0001");
        // The result screen shows the id kept in Global.orderid, and placing the order empties the
        // cart.
        assertEquals("Order Id: " + Global.orderid, text(payment, R.id.txtOrderId));
        assertEquals(0, new DatabaseHandler(payment).getCartallitemCount());

        MainOrderHistory orders = open(MainOrderHistory.class);
        View order = row((RecyclerView) orders.findViewById(R.id.recyclerallprodut), 0);
        // The history row keeps the payment id that Checkout answered with.
        assertEquals("pay_T35T0001", text(order, R.id.txtRazorpayId));
        assertEquals("Razorpay", text(order, R.id.txtPaymentmethod));
        assertEquals("Paid", text(order, R.id.txtPaidStatus));
    }
}
