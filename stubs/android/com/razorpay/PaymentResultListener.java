package com.razorpay;

/**
 * Stand-in for Razorpay's checkout callback (a billing service that can't be had here): the
 * activity that opens Checkout implements it and hears the payment's outcome.
 */
public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
