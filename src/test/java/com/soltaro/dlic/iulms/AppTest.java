package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.TextView;

import campus.CampusServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app against a fresh stand-in campus server on the port of the iulms.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    CampusServer server;
    /** How long the server takes over each reply, in ms: a slow network. */
    volatile long delay;
    Application app;
    ActivityController<MainActivity> screen;

    @Before
    public void startServer() throws Exception {
        // SpotsDialog animates for ever: frames run only as the tests move the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        server = new CampusServer(URI.create(System.getProperty("iulms.server")).getPort(),
                Path.of("stubs/server/campus-data.tsv")) {
            @Override
            protected void handle(HttpExchange exchange) throws IOException {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                super.handle(exchange);
            }
        };
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the app's threads run until done holds, for 20 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts LoginActivity on a phone with both permissions and this device id, types and presses. */
    void typeAndPress(String username, String password, String deviceId) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginbutton).performClick();
    }

    /** Signs in as a user does and opens the MainActivity that the app starts. */
    MainActivity signIn(String username, String password) throws InterruptedException {
        typeAndPress(username, password, "device-" + username);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        screen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        return screen.setup().get();
    }

    /** Lets the app run for this many ms of real time. */
    static void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The message of the dialog shown last (the app's dialogs are support AlertDialogs). */
    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Every text that a view and its children show, one after the other. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Every group of a list, each followed by its children, as the list's adapter shows them. */
    static String rows(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder all = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            all.append(texts(adapter.getGroupView(g, false, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                all.append(texts(adapter.getChildView(g, c, false, null, list)));
            }
        }
        return all.toString();
    }

    /** Clicks a view and lets the app fetch and show the next screen. */
    static void open(View view, BooleanSupplier shown) throws InterruptedException {
        view.performClick();
        waitFor(shown);
    }
}
