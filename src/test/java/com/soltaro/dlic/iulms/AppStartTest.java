/*
 * Checks the app's entry points under Robolectric. The launcher intent opens the login screen with
 * its fields. A user stored through PrefUtils lets MainActivity open with that user's mail in the
 * drawer header. Three fragments open inside the main activity's container. Clearing the stored
 * user makes getCurrentUser return null.
 */
package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The user is stored before MainActivity is built, because the activity reads it while it is
     * being set up, when it fills the drawer header.
     */
    private MainActivity mainWithStoredUser() {
        User user = new User();
        user.Name = "Sara Khan";
        user.Email = "sara.khan@students.campus.example";
        PrefUtils.setCurrentUser(user, app);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherIsTheLoginScreen() {
        // Resolves the package's launcher intent so the test checks the activity declared as the
        // launcher, not one it picks itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(login.findViewById(R.id.username));
        assertNotNull(login.findViewById(R.id.password));
        assertEquals("Login", ((Button) login.findViewById(R.id.loginbutton)).getText().toString());
    }

    @Test
    public void storedUserOpensTheMainScreen() {
        MainActivity main = mainWithStoredUser();
        TextView mail = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.usermail);
        assertEquals("sara.khan@students.campus.example", mail.getText().toString());
        assertNotNull(main.findViewById(R.id.toolbar));
        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.fab));
        assertNotNull(main.findViewById(R.id.appoitmentbtn));
    }

    @Test
    public void otherScreensOpenWithTheirLayouts() {
        MainActivity main = mainWithStoredUser();
        Fragment[] screens = {new FaceDetection(), new OnlineApplicationFragment(), new AttendanceMarkNotMarked()};
        for (Fragment screen : screens) {
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commit();
            // commit() only queues the transaction on the main looper; idling it for 100 ms runs
            // the queue, so findFragmentById sees the new fragment and its view exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertSame(screen, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            assertNotNull(screen.getView());
        }
        assertEquals("Detect", ((FaceDetection) screens[0]).detectionButton.getText().toString());
    }

    @Test
    public void clearedUserIsForgotten() {
        mainWithStoredUser();
        assertEquals("Sara Khan", PrefUtils.getCurrentUser(app).getName());
        // The user is read back before clearing it, so the null afterwards shows that the clear
        // itself took effect.
        PrefUtils.clearCurrentUser(app);
        assertNull(PrefUtils.getCurrentUser(app));
    }
}
