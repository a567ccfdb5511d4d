/*
 * Builds the order-confirmation dialog from shared values: the order id and date held in Global,
 * and the cart-plus-delivery total stored in the login preferences. Its single button sends the
 * user back to the home screen.
 */
package com.ralteza.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralteza.R;
import com.ralteza.URL.Global;

/**
 * The order-placed screen that Global.showDialogPaymentSuccess lays over the current screen once
 * the server has taken the order.
 */
public class DialogPaymentSuccessFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_payment_success, container, false);
        // Sets the shared Global.paymentdon flag to 1 every time this view is built, before any
        // field is filled.
        Global.paymentdon = 1;

        ((TextView) v.findViewById(R.id.txtOrderId)).setText("Order Id: " + Global.orderid);
        ((TextView) v.findViewById(R.id.txtorderdate)).setText(Global.orderdate);
        ((TextView) v.findViewById(R.id.txtFinalAmount)).setText("₹" + Global.sharedpreferences_login.getString("totalamount_cart_plus_deliver", ""));

        Button bt_home = v.findViewById(R.id.bt_home);
        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuDrawerMail.class);
                // CLEAR_TOP removes the screens stacked above an existing MenuDrawerMail instead
                // of adding another copy on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        return v;
    }
}
