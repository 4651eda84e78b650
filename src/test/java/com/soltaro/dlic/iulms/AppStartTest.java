package com.soltaro.dlic.iulms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void loginShowsItsFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.username));
        assertNotNull(login.findViewById(R.id.password));
        assertNotNull(login.findViewById(R.id.loginbutton));
    }

    @Test
    public void mainShowsTheStoredUser() {
        User user = new User();
        user.Name = "Ali Raza";
        user.Email = "ali@example";
        PrefUtils.setCurrentUser(user, RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.username);
        assertEquals("Ali Raza", name.getText().toString());
        assertNotNull(main.findViewById(R.id.attendancebtn));
    }
}
