package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void signInShowsTheStudentAndIsKept() throws Exception {
        MainActivity main = signIn("ali.raza", "ali123");
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ali Raza", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("ali.raza@students.campus.example", ((TextView) header.findViewById(R.id.usermail)).getText().toString());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, again.isFinishing());
    }

    @Test
    public void slowProfileOnAPhoneWithNoDeviceId() throws Exception {
        signIn("ali.raza", "ali123");
        PrefUtils.clearCurrentUser(app);
        delay = 2000;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        typeAndPress("sara.khan", "sara123", null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        User user = PrefUtils.getCurrentUser(app);
        assertEquals("Sara Khan", user.Name);
        assertEquals("5002", user.id);
        assertEquals("5f3a9c", user.mobileid);
    }

    @Test
    public void refusedSignInsSayWhy() throws Exception {
        String[][] cases = {
                {"ali.raza", "wrong", "device-a", "Invalid Username & Password"},
                {"nobody", "ali123", "device-a", "Invalid Username & Password"},
                {"omar.farooq", "omar123", "device-o", "Id In-Active"},
        };
        for (String[] c : cases) {
            typeAndPress(c[0], c[1], c[2]);
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        signIn("sara.khan", "sara123");
        PrefUtils.clearCurrentUser(app); // the same account on a new phone
        typeAndPress("sara.khan", "sara123", "another-phone");
        waitFor(() -> "Device Id Not Match".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginNeedsPhonePermissionAndNetwork() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginbutton).performClick();
        assertEquals("Give Phone Permission To Proceed", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        login.onRequestPermissionsResult(LoginActivity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Phone And Camera Permission Is Required For This App",
                dialogMessage());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.loginbutton).performClick();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }
}
