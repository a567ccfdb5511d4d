/*
 * Drives checkout end to end for users created by signUp. It covers the new-address form's field
 * checks, a cash order with a new address and its entry in the order history, and an order from a
 * saved address chosen in the address-book pager. It also checks that each request is tried once
 * when the server breaks off. Every test signs up a fresh phone number, so addresses and orders
 * from other tests do not show up in its lists.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralteza.URL.Global;
import com.ralteza.main.MainActivityaftercheckout;
import com.ralteza.main.MainCartDisplayActivity;
import com.ralteza.main.MainOrderHistory;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.main.StepperAddressBook;
import com.ralteza.utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    /** New address, cash: the order-placed screen shows the server's order; the cart is emptied. */
    static void cashOrderWithNewAddress(MenuDrawerMail home, String address) {
        // Each call fills the cart with Apple ×2 and Banana ×1 again, so every order totals 280.0
        // before delivery. The final count of 0 proves the order emptied the local cart database.
        MainActivityaftercheckout form = newAddressForm(cartOfTwo(home));
        fillAddress(form, address);
        submit(form).findViewById(R.id.bt_cash).performClick();
        waitForOrderPlaced(form);
        assertEquals(0, new DatabaseHandler(form).getCartallitemCount());
    }

    @Test
    public void formChecksItsFields() {
        signUp(newPhone(), "secret1");
        MainActivityaftercheckout form = newAddressForm(cartOfTwo(home()));
        // Position 0 is the prompt, so the four entries newAddressForm waits for are the prompt
        // plus three others.
        assertEquals("Select Area", ((Spinner) form.findViewById(R.id.spinner)).getItemAtPosition(0).toString());
        click(form, R.id.bt_submit);
        // With every field empty, the error shows on the first name. Once both names are filled,
        // the unselected area is reported by toast instead.
        assertEquals("Enter FirstName", ((EditText) form.findViewById(R.id.editTextFirstName)).getError().toString());
        type(form, R.id.editTextFirstName, "Asha");
        type(form, R.id.editTextLastName, "Patel");
        click(form, R.id.bt_submit);
        assertEquals("Please select area....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAddressCashOrder() {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        MainActivityaftercheckout form = newAddressForm(cartOfTwo(home));
        fillAddress(form, "12 Station Road");
        Dialog payment = submit(form);
        // The 280.0 cart total plus the 40 delivery charge gives the 320.0 final amount.
        assertEquals("₹280.0", text(payment, R.id.txtCartTotal));
        assertEquals("₹40", text(payment, R.id.txtDeliverycharge));
        assertEquals("320.0", text(payment, R.id.txtFinalAmount));
        payment.findViewById(R.id.bt_cash).performClick();
        waitForOrderPlaced(form);
        assertEquals(0, new DatabaseHandler(form).getCartallitemCount());
        String orderId = text(form, R.id.txtOrderId);
        // The order-placed screen must show the same id and date that Global.orderid and
        // Global.orderdate hold after the order.
        assertEquals("Order Id: " + Global.orderid, orderId);
        assertEquals(Global.orderdate, text(form, R.id.txtorderdate));
        // Back from the order-placed screen leads to the home screen.
        form.onBackPressed();
        next(MenuDrawerMail.class);

        MainOrderHistory orders = open(MainOrderHistory.class);
        RecyclerView list = orders.findViewById(R.id.recyclerallprodut);
        View order = row(list, 0);
        // A fresh user has only this one order, so it is row 0: labelled OderId:- with its id, a
        // cart total of 280 without decimals, and cod as the payment method.
        assertEquals("OderId:-" + Global.orderid, text(order, R.id.txtorderid));
        assertEquals("₹280", text(order, R.id.txtCartTotal));
        assertEquals("cod", text(order, R.id.txtPaymentmethod));
    }

    @Test
    public void savedAddressOrder() {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        // Two cash orders with different addresses leave this user with two saved addresses, which
        // the pager below expects.
        cashOrderWithNewAddress(home, "12 Station Road");
        cashOrderWithNewAddress(home(), "7 Abu Highway");

        MainCartDisplayActivity cart = cartOfTwo(home());
        // Type 0 picks an existing address and opens StepperAddressBook instead of the form.
        chooseAddressType(cart, 0);
        StepperAddressBook book = next(StepperAddressBook.class);
        ViewPager pager = book.findViewById(R.id.view_pager);
        // The address book has one pager page and one dot per saved address.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) book.findViewById(R.id.layoutDots)).getChildCount());
        click(book, R.id.btn_next);
        assertEquals(1, pager.getCurrentItem());
        // On the last page, the next button reads LAST.
        assertEquals("LAST", text(book, R.id.btn_next));
        // Page 1 holds the second saved address, and clicking its text chooses it.
        TextView page = (TextView) pager.getChildAt(1).findViewById(R.id.description);
        assertTrue(page.getText().toString().contains("7 Abu Highway"));
        page.performClick();

        MainActivityaftercheckout form = next(MainActivityaftercheckout.class);
        // A chosen address fills the form and hides the area spinner. strAddressId keeps that
        // address's id, here the second entry of Global.objListAddress.
        assertEquals("7 Abu Highway", text(form, R.id.editTextAddress));
        assertEquals(View.GONE, form.findViewById(R.id.spinner).getVisibility());
        assertEquals(Global.objListAddress.get(1).getId(), MainActivityaftercheckout.strAddressId);
        submit(form).findViewById(R.id.bt_cash).performClick();
        waitForOrderPlaced(form);
        assertEquals("Order Id: " + Global.orderid, text(form, R.id.txtOrderId));
    }

    @Test
    public void failedRequestsAreReportedOnce() throws Exception {
        MenuDrawerMail home = signUp(newPhone(), "secret1");
        MainCartDisplayActivity cart = cartOfTwo(home);
        // The order, address, area and add-address requests report failure with the connection
        // toast. The delivery-charge request shows none, so null makes the check wait for the hit
        // and then pause.
        assertFailsOnce(cart::jsonObjectRequestMainOrder, "Check Internet Connection...");
        assertFailsOnce(cart::jsonObjectRequestForAddress, "Check Internet Connection...");
        assertFailsOnce(url -> Global.jsonGetDeliveryCharge(url, cart), null);
        // The area and add-address requests belong to the form, so it is opened after the cart
        // checks. fillAddress runs first so the add-address request is sent with a filled form.
        MainActivityaftercheckout form = newAddressForm(cart);
        assertFailsOnce(form::jsonObjectRequestForArea, "Check Internet Connection...");
        fillAddress(form, "12 Station Road");
        assertFailsOnce(form::jsonObjectAddaddres, "Check Internet Connection...");
    }
}
