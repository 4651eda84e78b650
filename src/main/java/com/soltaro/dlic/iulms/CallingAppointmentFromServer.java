/*
 * Background GET that fetches the current user's appointments. The user code is appended to the
 * AppointmentKey URL, the reply text is read, and onPostExecute stores it in
 * ResponceDTO.ResponceAppointmnet for AppointmentViewFragment.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class CallingAppointmentFromServer extends AsyncTask {

    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    public String temp = null, response = "";
    public String urlString = null;
    /**
     * Holds the application context so the task does not keep a screen alive.
     */
    public Context context;

    public CallingAppointmentFromServer(Context context) {
        this.context = context.getApplicationContext();
    }

    protected String requestAppointments(String... urls) {
        // The user code becomes the trailing id query value, since AppointmentKey ends in "?id=".
        urlString = BuildConfig.AppointmentKey + PrefUtils.getCurrentUser(this.context).getUserCodeForApp();
        try {
            url = new URL(urlString.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            inStream = urlConnection.getInputStream();
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inStream));
            // Lines are concatenated without separators.
            while ((temp = streamReader.readLine()) != null) {
                response += temp;

            }
            Log.d("Abc", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void saveAppointments(String response) {
        if (response != null) {
            ResponceDTO.ResponceAppointmnet = response;
        } else {
            ResponceDTO.ResponceAppointmnet = null;
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Relies on execute() being called with a String[].
        return requestAppointments((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        saveAppointments((String) object);
    }
}
