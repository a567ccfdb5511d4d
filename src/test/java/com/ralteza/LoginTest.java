/*
 * Tests registration, the OTP check and login against the test server, reading login state from
 * Global.sharedpreferences_login. signUpChecked walks the form through each validation error
 * before a good submit, and follows the intent to the OTP screen. There a wrong code is rejected
 * and the right one is accepted. It then shows that a second sign-up with the same phone is
 * refused. The checkout test logs out, logs in again from the cart's checkout and comes back to
 * the cart.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralteza.URL.Global;
import com.ralteza.main.LoginActivity;
import com.ralteza.main.MainCartDisplayActivity;
import com.ralteza.main.MainOtpActivity;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.main.Registration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private static void signUpChecked(String first, String phone) {
        // Each submit fixes one problem, so each error seen belongs to the field still wrong:
        // first the missing last name, then the email "a@b", then the mismatched passwords.
        Registration form = open(Registration.class);
        type(form, R.id.etdFullname, first);
        type(form, R.id.etdMobileNumber, phone);
        type(form, R.id.etdPassword, "pass1");
        type(form, R.id.etdRepassword, "pass1");
        click(form, R.id.email_sign_in_button);
        assertEquals("Enter LastName", ((EditText) form.findViewById(R.id.etdLastname)).getError().toString());
        type(form, R.id.etdLastname, "Shah");
        type(form, R.id.etdEmailid, "a@b");
        click(form, R.id.email_sign_in_button);
        assertEquals("Enter Valid EmailId", ((EditText) form.findViewById(R.id.etdEmailid)).getError().toString());
        type(form, R.id.etdEmailid, first.toLowerCase() + "@mail.com");
        type(form, R.id.etdRepassword, "pass2");
        click(form, R.id.email_sign_in_button);
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etdPassword, "pass1");
        type(form, R.id.etdRepassword, "pass1");
        click(form, R.id.email_sign_in_button);

        // The valid submit starts the OTP screen with the form type, the issued code in "otp" and
        // the new "user_id".
        Intent intent = nextIntent();
        assertEquals("registration", intent.getStringExtra("formtype"));
        MainOtpActivity otp = open(MainOtpActivity.class, intent);
        String code = intent.getStringExtra("otp");
        // The wrong code always differs from the issued one: "1001" if the code is "1000",
        // otherwise "1000".
        type(otp, R.id.etdOtp, code.equals("1000") ? "1001" : "1000");
        click(otp, R.id.bt_verify);
        assertNotNull(((EditText) otp.findViewById(R.id.etdOtp)).getError());
        // A rejected code sets a field error and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(otp, R.id.etdOtp, code);
        click(otp, R.id.bt_verify);
        next(MenuDrawerMail.class);
        // Only the right code stores the login: the flag, the user id from the intent, and the
        // first and last names joined by a space.
        assertEquals("yes", Global.sharedpreferences_login.getString("islogin", null));
        assertEquals(intent.getStringExtra("user_id"), Global.sharedpreferences_login.getString("user_id", null));
        assertEquals(first + " Shah", Global.sharedpreferences_login.getString("full_name", null));

        // The same phone again, with the email left blank. The server's refusal arrives later as a
        // toast, so the check waits for it.
        Registration again = open(Registration.class);
        type(again, R.id.etdFullname, first);
        type(again, R.id.etdLastname, "Shah");
        type(again, R.id.etdMobileNumber, phone);
        type(again, R.id.etdPassword, "pass1");
        type(again, R.id.etdRepassword, "pass1");
        click(again, R.id.email_sign_in_button);
        waitUntil(() -> "The phone has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpThroughOtp() throws Exception {
        signUpChecked("Ravi", newPhone());
        // A second user goes through the same steps with a fresh phone from newPhone().
        signUpChecked("Mira", newPhone());
        assertFailsOnce(open(Registration.class)::jsonObjectRequestRegister, "Check Internet Connection...");
    }

    @Test
    public void loginFromCheckoutReturnsToCart() {
        String phone = newPhone();
        MenuDrawerMail home = signUp(phone, "secret1");
        // Clearing the login preferences logs the user out, while the account stays on the server.
        Global.sharedpreferences_login.edit().clear().commit();
        MainCartDisplayActivity cart = cartOfTwo(home);
        // Logged out, checkout leads to LoginActivity, and its intent is then opened by hand.
        click(cart, R.id.btn_checkout);
        Intent intent = nextIntent();
        LoginActivity login = open(LoginActivity.class, intent);
        click(login, R.id.txtSignUp);
        assertEquals(Registration.class.getName(), nextIntent().getComponent().getClassName());
        type(login, R.id.etdMobileNumber, phone);
        type(login, R.id.etdPassword, "wrong");
        click(login, R.id.email_sign_in_button);
        waitUntil(() -> "Invalid phone or password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the login state unset.
        assertNull(Global.sharedpreferences_login.getString("islogin", null));

        type(login, R.id.etdPassword, "secret1");
        click(login, R.id.email_sign_in_button);
        // A good login finishes LoginActivity, which is how it returns to the cart. The full name
        // comes from the account that signUp made.
        waitUntil(login::isFinishing);
        assertEquals("yes", Global.sharedpreferences_login.getString("islogin", null));
        assertEquals("Asha Patel", Global.sharedpreferences_login.getString("full_name", null));
        // Now logged in, checkout goes on to the address type dialog.
        click(cart, R.id.btn_checkout);
        assertEquals("Select Address type", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(Global.sharedpreferences_login.getString("user_id", "").length() > 0);
    }
}
