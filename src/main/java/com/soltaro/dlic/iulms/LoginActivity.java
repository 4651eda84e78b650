/*
 * Login screen. It sends the typed username and password, plus a device identifier, to a
 * LoginCheck task. If a user is already saved, it skips the form and goes straight to the main
 * screen. Phone-state and camera permissions are requested when the screen is created, and a login
 * attempt is refused with a message until phone-state permission is granted. The progress dialog
 * is kept in a static field so that LoginCheck, whose result arrives after the click handler has
 * returned, can dismiss it. Permission answers come back through onRequestPermissionsResult, which
 * may explain the need and ask again.
 */
package com.soltaro.dlic.iulms;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends Activity  {

    public static final int PERMISSION_REQUEST = 200;

    /**
     * Request code sent by checkAndRequestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private static final int REQUEST_READ_PHONE_STATE = 1;

    Button loginButton;
    EditText usernameInput;
    EditText passwordInput;
    public static int SPLASH_TIME_OUT= 6000;
    /**
     * Static so LoginCheck can reach it as LoginActivity.progressDialog. Each login click replaces
     * it, so only the most recent dialog is reachable.
     */
    static SpotsDialog progressDialog;

    /**
     * Collects the permissions not yet granted, camera first and then phone state, and asks for
     * all of them in one system request. Returns true only when both are already granted;
     * otherwise it returns false while the prompt is pending. Neither caller in this class uses
     * the return value.
     */
    private  boolean checkAndRequestPermissions() {
        int readphone = ContextCompat.checkSelfPermission(this, READ_PHONE_STATE);
        int cameraperm = ContextCompat.checkSelfPermission(this, CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraperm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(CAMERA);
        }

        if (readphone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(LoginActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginButton = (Button) findViewById(R.id.loginbutton);
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);

        // A saved user means an earlier login succeeded. The activity finishes so Back does not
        // return to it, and the return skips the rest of setup, including the permission request.
        if (PrefUtils.getCurrentUser(LoginActivity.this) != null) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            LoginActivity.this.finish();
            return;
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



               final TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // The Wi-Fi state is checked first. The active-network check below also lets
                // mobile data through.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Phone-state permission gates the login because getDeviceId below needs it.
                // Camera permission is not required at this point.
                if(ActivityCompat.checkSelfPermission(LoginActivity.this, READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(LoginActivity.this, "Give Phone Permission To Proceed", Toast.LENGTH_SHORT).show();

                }else if (networkInfo.isConnected() || connectivityManager.getActiveNetworkInfo() != null) {

                    // no IMEI (no telephony, or Android 10 and later): the device's Android id instead
                    String deviceId = telephonyManager.getDeviceId();
                    if (deviceId == null) {
                        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    // The order matters: LoginCheck reads index 0 as the user id, 1 as the
                    // password and 2 as the device id.
                    String[] logininfo = new String[]{
                            usernameInput.getText().toString(),
                            passwordInput.getText().toString(),
                            deviceId
                    };

                    LoginCheck loginRequestTask = new LoginCheck(LoginActivity.this);
                    // The task runs in the background. Its result is delivered later on the UI
                    // thread, after this handler has finished, so the dialog created just below
                    // already exists when LoginCheck dismisses it.
                    loginRequestTask.execute(logininfo);

                    progressDialog = new SpotsDialog(LoginActivity.this, R.style.Custom);
                    progressDialog.show();
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(4000);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    };
                    th.start();

                }
                else
                {
                    // Reached when neither Wi-Fi nor any active network is reported.
                    Toast.makeText(LoginActivity.this, "No Internet Access", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Runs each time the login form is set up. The answer arrives in
        // onRequestPermissionsResult.
        checkAndRequestPermissions();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the request code used by checkAndRequestPermissions is handled. Any other code does
        // nothing.
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:

                // A permission left out of the request because it was already granted is absent
                // from the result arrays. Defaulting both entries to granted makes such a
                // permission count as granted in the check below.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(CAMERA, PackageManager.PERMISSION_GRANTED);

                // An empty result array means the request was cancelled, and nothing is shown.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // Overwrites the default with the actual result for each permission that
                        // was asked for.
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for both permissions
                    if (perms.get(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    } else {

                        // The rationale flag is true when the user denied without choosing not to
                        // be asked again. In that case a dialog explains the need, and OK asks
                        // again. Otherwise the system will not prompt again, so the user is
                        // pointed to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA)) {
                            showDialogOK("Phone And Camera Permission Is Required For This App",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // Asks again, but only for the permissions still
                                                    // missing.
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
        }
    }


}
