/*
 * Runs the login request in the background. doInBackground builds a GET URL from the user id,
 * password and device id and reads the whole reply as one string, and onPostExecute acts on it on
 * the UI thread. A reply of invalid, inactive or already_registered, or an empty string, dismisses
 * the login dialog and shows a message. Any other reply starts a user fetch and waits for it to
 * finish. It then saves a User built from UserModel fields and opens the main screen. It relies on
 * LoginActivity having set its static progress dialog before the result arrives.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LoginCheck extends AsyncTask {
    public String urlString;
    public String id;
    /**
     * Holds the application context, so the task keeps no reference to the activity. Starting
     * MainActivity from this context is why the NEW_TASK flag is added below.
     */
    public Context context;
    public String password;
    public String mobile_id;
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    /**
     * response starts empty and each line read is appended to it, so a request that fails before
     * reading returns an empty string.
     */
    public String temp, response = "";

    /**
     * Whatever context is passed in, only its application context is kept.
     */
    public LoginCheck(Context applicationContext) {
        this.context = applicationContext.getApplicationContext();
    }

    // Encodes a value for use as a query parameter
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw value does not run in
            // practice.
            return value;
        }
    }

    /**
     * Expects exactly three strings, in the order user id, password, device id. The encoded id is
     * appended directly after the build-config prefix, with no separator added here.
     */
    protected String requestLogin(String... urlText) {
        urlString =
                BuildConfig.LoginCheckKey +
                        encode(urlText[0]) + "&password=" + encode(urlText[1]) + "&device_id=" + encode(urlText[2]);
        // the password is left out of the log
        Log.d("URLFINAL", urlString.substring(0, urlString.indexOf("&password=")));
        // The id and password are kept in fields because onLoginResult needs them for the user
        // fetch and for the saved User.
        id = urlText[0].toString();
        password = urlText[1].toString();
        mobile_id  =  urlText[2].toString();
        try {

            url = new URL(urlString.toString());

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            inStream = urlConnection.getInputStream();
            BufferedReader objReader = new BufferedReader(new InputStreamReader(inStream));
            // Lines are joined with no separator, so a reply of several lines is compared as their
            // concatenation; for example, lines ok and 1 give ok1.
            while ((temp = objReader.readLine()) != null)
                response += temp;
            Log.d("Abc", response.toString());

        } catch (Exception e) {
            // Any failure, such as no connection or an HTTP error status from getInputStream, is
            // only printed, and whatever was read so far is returned.
            e.printStackTrace();

        }

        return response;
    }

    protected void onLoginResult(String result) {
        // An empty reply, which is what a failed request produces, falls to the last branch and is
        // reported as a wrong username or password.
        if (result.toString().equals("invalid") || result.toString().equals("inactive") || result.toString().equals("")
                || result.toString().equals("already_registered")) {
            if(result.toString().equals("already_registered")) {
                LoginActivity.progressDialog.dismiss();
                Toast.makeText(context, "Device Id Not Match", Toast.LENGTH_SHORT).show();
            }
            else if(result.toString().equals("inactive")) {
                LoginActivity.progressDialog.dismiss();
                Toast.makeText(context, "Id In-Active", Toast.LENGTH_SHORT).show();
            }
            else
            {
                LoginActivity.progressDialog.dismiss();
                Toast.makeText(context, "Invalid Username & Password", Toast.LENGTH_SHORT).show();
            }

        }
        else {

            // Any reply other than the four checked values counts as success. The user fetch gets
            // only the id and password, and its result is read from UserModel, not from this task.
            final AsyncTask userTask = new CallingUserFromServer(context).execute(new String[]{id, password});

            // The first check runs after 4000 ms; while the fetch is still running, it checks
            // again every 500 ms. A fetch finishing at 5.2 s is therefore missed at 4.0, 4.5 and
            // 5.0 s and handled at 5.5 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the user is built only once the user fetch has stored its reply
                    if (userTask.getStatus() != Status.FINISHED) {
                        // Posts the same Runnable again instead of blocking, so the UI thread
                        // stays free while it waits.
                        new Handler().postDelayed(this, 500);
                        return;
                    }
                    // Most fields are copied from the static UserModel values once the fetch has
                    // finished. The device id and password come from this login.
                    User user = new User();

                    user.id = UserModel.userid;
                    user.mobileid = mobile_id;
                    user.pass = password;
                    user.Degree = UserModel.degree;
                    user.Email = UserModel.email;
                    user.Phone = UserModel.cellphone;
                    user.Status = UserModel.status;
                    user.Name = UserModel.name;
                    user.Usercodecomplete = UserModel.regcodecomplete;
                    user.Usercodeforappointment = UserModel.userid_app;

                    // Saving the user here is what makes LoginActivity skip the form the next time
                    // it starts.
                    PrefUtils.setCurrentUser(user, context);
                    LoginActivity.progressDialog.dismiss();
                    Toast.makeText(context, "Sucessfully Registered", Toast.LENGTH_SHORT).show();
                    Log.d("usercode","" +user.Usercodecomplete);
                    Log.d("degree","" +user.getDegree());
                    Intent mainactivity = new Intent(context, MainActivity.class);
                    mainactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainactivity);

                }
            }, 4000);

        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast works because LoginActivity passes a String array to execute.
        return requestLogin((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onLoginResult((String) o);
    }
}
