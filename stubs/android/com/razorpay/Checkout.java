package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's checkout (a billing service that can't be had here). No payment is ever
 * taken: open answers unpaid through the activity's onPaymentError. Only a test's own call to
 * answerPaidForTest makes the next open answer paid with the given payment id.
 */
public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String paidPaymentId;
    private static JSONObject lastOptions;

    public static void preload(Context context) {
    }

    /** For tests only: the next open answers paid with this payment id. */
    public static void answerPaidForTest(String paymentId) {
        paidPaymentId = paymentId;
    }

    /** The options of the last open, as the activity handed them over. */
    public static JSONObject getLastOptions() {
        return lastOptions;
    }

    public void open(final Activity activity, JSONObject options) {
        lastOptions = options;
        final String paymentId = paidPaymentId;
        paidPaymentId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "No payment service on this device");
                }
            }
        });
    }
}
