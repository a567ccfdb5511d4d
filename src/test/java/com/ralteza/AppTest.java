package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.ralteza.main.MainActivityaftercheckout;
import com.ralteza.main.MainCartDisplayActivity;
import com.ralteza.main.MainOtpActivity;
import com.ralteza.main.Sphlesh_ScrennActivity;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.main.Registration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/**
 * Runs the screens under Robolectric against the shop server stand-in, started once on a free
 * port, with URL.MAIN_URL pointed at it. Started activities are followed by building them from
 * their intents, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final ShopServer SERVER;
    private static int phones = 0;

    static {
        try {
            SERVER = ShopServer.start(Paths.get("stubs/server"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("ralteza.main_url", "http://127.0.0.1:" + SERVER.port() + "/api/v1/");
    }

    /**
     * A server that answers each request 200 and breaks off inside the body, a network error that
     * Volley retries while the request's policy lets it. Counts the requests.
     */
    private static String breaksOff(AtomicInteger hits) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    hits.incrementAndGet();
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    long length = 0;
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Long.parseLong(line.substring(15).trim());
                        }
                    }
                    request.skip(length);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nab".getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /**
     * Sends a request to a server that breaks off, and checks that it is tried once and its
     * failure comes back: the given toast, or for a request that shows none, a quiet pause.
     */
    protected static void assertFailsOnce(Consumer<String> request, String toast) throws Exception {
        AtomicInteger hits = new AtomicInteger();
        int toasts = ShadowToast.shownToastCount();
        request.accept(breaksOff(hits));
        if (toast == null) {
            waitUntil(() -> hits.get() > 0);
            Thread.sleep(500);
        } else {
            waitUntil(() -> ShadowToast.shownToastCount() > toasts && toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1, hits.get());
    }

    /** Runs the main looper until the condition holds, while server answers arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The controller of the activity opened last, to drive its lifecycle. */
    protected static ActivityController<? extends Activity> lastOpened;

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        lastOpened = controller;
        return controller.get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the next startActivity, checks its target and opens it. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static Intent nextIntent() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A view by id inside an activity, a dialog or a view. */
    protected static View find(Object root, int id) {
        if (root instanceof Dialog) {
            return ((Dialog) root).findViewById(id);
        }
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    protected static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    protected static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected static void click(Object root, int id) {
        find(root, id).performClick();
        idle();
    }

    /** The item view at position, scrolled into place. */
    protected static View row(RecyclerView recycler, int position) {
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Launcher → 3 s → home, with its product grid filled. */
    protected static MenuDrawerMail home() {
        open(Sphlesh_ScrennActivity.class);
        MenuDrawerMail home = next(MenuDrawerMail.class);
        RecyclerView products = home.findViewById(R.id.recyclerallprodut);
        waitUntil(() -> products.getAdapter() != null);
        return home;
    }

    /** The cart badge of the home toolbar, once the menu is there. */
    protected static TextView badge(MenuDrawerMail home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_cart) != null);
        return MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_cart)).findViewById(R.id.actionbar_notifcation_textview);
    }

    /** Adds Apple twice and Banana once from the home grid, then opens the cart from the badge. */
    protected static MainCartDisplayActivity cartOfTwo(MenuDrawerMail home) {
        RecyclerView products = home.findViewById(R.id.recyclerallprodut);
        View apple = row(products, 0);
        click(apple, R.id.add_item);
        click(apple, R.id.fab_qty_add);
        click(row(products, 1), R.id.add_item);
        ((View) badge(home).getParent()).performClick();
        return next(MainCartDisplayActivity.class);
    }

    /** Checkout → "Select Address type" → the chosen type (0 old, 1 new) → OK. */
    protected static void chooseAddressType(MainCartDisplayActivity cart, int type) {
        click(cart, R.id.btn_checkout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(type);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The new-address form with its areas loaded. */
    protected static MainActivityaftercheckout newAddressForm(MainCartDisplayActivity cart) {
        chooseAddressType(cart, 1);
        MainActivityaftercheckout form = next(MainActivityaftercheckout.class);
        Spinner spinner = form.findViewById(R.id.spinner);
        waitUntil(() -> spinner.getCount() == 4);
        return form;
    }

    protected static void fillAddress(MainActivityaftercheckout form, String address) {
        type(form, R.id.editTextFirstName, "Asha");
        type(form, R.id.editTextLastName, "Patel");
        type(form, R.id.editTextPhone, "9800000000");
        type(form, R.id.editTextEmail, "asha@example.com");
        type(form, R.id.editTextSociety, "Shanti Society");
        type(form, R.id.editTextAddress, address);
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(2);
        idle();
    }

    /** Submits the form and returns the payment dialog it opens. */
    protected static Dialog submit(MainActivityaftercheckout form) {
        click(form, R.id.bt_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_cash) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the order-placed screen that Global.showDialogPaymentSuccess adds. */
    protected static void waitForOrderPlaced(Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.bt_home) != null);
    }

    /** A new phone number, so that each sign-up is a new user. */
    protected static String newPhone() {
        return "98" + System.nanoTime() % 100000000L + (phones++);
    }

    /** Signs a new user up through Registration and MainOtpActivity; ends on the home screen. */
    protected static MenuDrawerMail signUp(String phone, String password) {
        Registration registration = open(Registration.class);
        type(registration, R.id.etdFullname, "Asha");
        type(registration, R.id.etdLastname, "Patel");
        type(registration, R.id.etdMobileNumber, phone);
        type(registration, R.id.etdEmailid, "asha@example.com");
        type(registration, R.id.etdPassword, password);
        type(registration, R.id.etdRepassword, password);
        click(registration, R.id.email_sign_in_button);
        Intent intent = nextIntent();
        assertNotNull(intent.getStringExtra("otp"));
        MainOtpActivity otp = open(MainOtpActivity.class, intent);
        type(otp, R.id.etdOtp, intent.getStringExtra("otp"));
        click(otp, R.id.bt_verify);
        return next(MenuDrawerMail.class);
    }
}
