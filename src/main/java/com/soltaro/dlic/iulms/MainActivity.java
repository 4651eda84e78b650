/*
 * Main screen after login. It shows the saved user's name and email in the drawer header and hosts
 * one fragment container that starts on the home screen. Drawer items and the floating button swap
 * that container. Most drawer items first run a server fetch while a spinner shows, and replace
 * the fragment only once a worker thread has seen the fetch end, the same pattern the home cards
 * use. Back closes an open drawer, returns to home from any other screen, and ends the process
 * when home is already showing.
 */
package com.soltaro.dlic.iulms;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.ExecutionException;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @Override
    public void onBackPressed() {
        // Back first closes the drawer if it is open, and only otherwise changes screens.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            try
            {
                // Takes the first fragment the manager lists as the one currently shown.
                Fragment fragment = getSupportFragmentManager().getFragments().get(0);
                String name = fragment.getClass().getName().toString();
                // Splits the fully qualified class name on dots. For a class in
                // com.soltaro.dlic.iulms, index 4 is the simple name, so
                // com.soltaro.dlic.iulms.HomeFragment gives HomeFragment. With fewer than five
                // parts the index throws, and the catch below ends the handler without changing
                // the screen.
                String[] splitname = name.split("\\.");
                Log.d("name","" + splitname[4]);

                if(splitname[4].equals("HomeFragment"))
                {
                    int id=android.os.Process.myPid();
                    // Ends the whole app process when Back is pressed on the home screen.
                    android.os.Process.killProcess(id);
                    finish();
                }
                else
                {
                    // From any other screen, Back goes to home. The replaces in this class are not
                    // added to a back stack, so there is nothing to pop.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reads the user saved at login. The header lines below use it directly, so this activity
        // expects a saved user to exist.
        User user = PrefUtils.getCurrentUser(MainActivity.this);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View hView = navigationView.getHeaderView(0);
        TextView username = (TextView) hView.findViewById(R.id.username);

        TextView mail = (TextView) hView.findViewById(R.id.usermail);
        username.setText(user.Name);
        // Concatenating with an empty string turns a null email into the text null.
        mail.setText(user.getEmail() + "");
        // Home is put in the container on every onCreate, whatever savedInstanceState holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The scan screen opens at once, with no fetch or spinner.
               getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ScanviewFragment()).commit();
            }
        });

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's drawer icon to the drawer. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and Attendance swap at once with commit. The other items fetch first and commit
        // from a worker thread with commitAllowingStateLoss, because the activity may have saved
        // its state by the time the fetch ends.
        int id = item.getItemId();

        if (id == R.id.Home) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();

        } else if (id == R.id.Attendance) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AttendanceFragment()).commit();

        } else if (id == R.id.OnlineApplication) {

            // Starts the fetch, then shows a spinner that the worker thread dismisses once
            // task.get() returns.
            final AsyncTask task = new CallingApplicationsFromServer(MainActivity.this).execute(new String[0]);
            final SpotsDialog dialog = new SpotsDialog(MainActivity.this,R.style.Custom);
            dialog.show();
            // This thread blocks on task.get() so the UI thread does not. A failed fetch leaves
            // the spinner shown and the screen unchanged.
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ApplicationViewFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
            th.start();


        } else if (id == R.id.Transcript) {
            // Same fetch, wait and replace sequence, for the transcript screen.
            final AsyncTask task = new CallingTranscriptFromServer(MainActivity.this).execute(new String[0]);
            final SpotsDialog dialog = new SpotsDialog(MainActivity.this,R.style.Custom);
            dialog.show();
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new TranscriptFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
            th.start();
        } else if (id == R.id.Result) {
            // Same sequence for the result screen; here the spinner is shown before the fetch
            // starts.
            final SpotsDialog dialog = new SpotsDialog(MainActivity.this,R.style.Custom);
            dialog.show();
            final AsyncTask task = new CallingResultFromServer(MainActivity.this).execute(new String[0]);
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ResultFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
            th.start();
        } else if (id == R.id.Schedule) {
            // Same fetch, wait and replace sequence, for the schedule screen.
            final AsyncTask task = new CallingScheduleFromServer(MainActivity.this).execute(new String[0]);
            final SpotsDialog dialog = new SpotsDialog(MainActivity.this,R.style.Custom);
            dialog.show();
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ScheduleFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
            th.start();


        } else if (id == R.id.Appoitment) {
            // Same fetch, wait and replace sequence, for the appointment screen.
            final AsyncTask task = new CallingAppointmentFromServer(MainActivity.this).execute(new String[0]);
            final SpotsDialog dialog = new SpotsDialog(MainActivity.this,R.style.Custom);
            dialog.show();
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AppointmentFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
            th.start();

        }


        // Runs for every item, including ones whose screen change is still waiting on a fetch, so
        // the drawer closes right away.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the item as selected in the drawer.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // No menu id is handled here, so every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
