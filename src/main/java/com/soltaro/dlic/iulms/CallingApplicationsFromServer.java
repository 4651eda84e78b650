/*
 * Background POST that fetches the current user's applications and stores the response text in
 * ResponceDTO.ReponceFromApplication. doInBackground sends the user id as form data and reads the
 * reply line by line. onPostExecute saves the result on the main thread, where
 * ApplicationViewFragment later reads it.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class CallingApplicationsFromServer extends AsyncTask {

    /**
     * Per-request working state; response starts as "" and is appended to, so one instance is
     * meant for one execution.
     */
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    public String temp = null, response = "";
    public String urlString = null;
    public Context context;

    public CallingApplicationsFromServer(Context context) {
        // Keeping only the application context avoids holding a reference to a screen that may
        // close during the request.
        this.context = context.getApplicationContext();
    }

    protected String requestApplications(String... urls) {
        urlString = BuildConfig.ApplicationsKey;
        Log.d("URLFINAL", urlString.toString());
        try {
            User currentUser = PrefUtils.getCurrentUser(this.context);
            url = new URL(urlString.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            // The body is a form string "&altcode=<id>"; the leading "" and "&" are included in
            // the sent bytes.
            String urlParameters = "" + "&altcode=" + currentUser.id;
            // The fixed length must match exactly what is written below. Both getBytes() and
            // PrintWriter use the platform default charset, so the counts agree.
            urlConnection.setFixedLengthStreamingMode(urlParameters.getBytes().length);

            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.print(urlParameters);
            out.close();

            // After getOutputStream has opened the connection, this call has no further effect.
            urlConnection.connect();
            inStream = urlConnection.getInputStream();
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inStream));

            // Lines are joined with no separator, so line breaks in the reply are dropped.
            while ((temp = streamReader.readLine()) != null) {
                response += temp;

            }
        } catch (IOException e) {

        }
        return response;
    }

    protected void saveApplications(String response) {
        // The value from requestApplications starts as "" and is only ever appended to, so the
        // null branch is reached only if this method is called directly with null.
        if (response != null) {
            ResponceDTO.ReponceFromApplication = response;
            Log.d("ResponceFromApplication", "" + response);
        } else {
            ResponceDTO.ReponceFromApplication = null;
        }
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        // Works because callers pass a String[] to execute(), so the varargs array has that
        // runtime type.
        return requestApplications((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        saveApplications((String) object);
    }
}
