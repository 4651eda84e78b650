/*
 * Posts the current user's complete user code to the schedule address from BuildConfig on a worker
 * thread. The raw reply is then saved into ResponceDTO.ResponceFromSchedule on the main thread.
 * doInBackground calls loadSchedule, and its returned string reaches storeSchedule through
 * onPostExecute.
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

public class CallingScheduleFromServer extends AsyncTask {


    public Context context;
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    public String temp;
    public String response = "";
    public String urlString;



    public CallingScheduleFromServer(Context applicationContext) {
        // Holds the application context rather than the caller's context, so a finished or
        // destroyed activity is not kept alive by this task.
        this.context=applicationContext.getApplicationContext();
    }



    protected String loadSchedule(String... params)
    {

        urlString= BuildConfig.ScheduleKey;
        Log.d("URLFINAL",urlString.toString());


        try {

            User user = PrefUtils.getCurrentUser(context);
            url = new URL(urlString.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            // Send request
            String data = "&stdcode="+user.getUsercodecomplete();

            // The declared length must match the bytes PrintWriter sends. Both use the default
            // charset, so "&stdcode=" plus a code of "S1" gives 11 bytes.
            urlConnection.setFixedLengthStreamingMode(data.getBytes().length);

            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.print(data);
            out.close();
            // Connect and Execute Request.
            urlConnection.connect();

            inStream = urlConnection.getInputStream();

            BufferedReader tempin = new BufferedReader(new InputStreamReader(inStream));

            // Lines are appended with their terminators removed, so a reply split across lines
            // arrives as one joined string.
            while ((temp = tempin.readLine()) != null)
                response += temp;


        } catch (IOException e) {

        }

        // Because response starts as "", the caller always gets a string. On IOException it holds
        // only what was read before the failure.
        return response;
    }

    protected void storeSchedule(String responce) {

        if(responce != null) {
            ResponceDTO.ResponceFromSchedule = responce;
            Log.d("ResponceFromSchedule", "" + responce);
        }else{
            ResponceDTO.ResponceFromSchedule=null;
        }

    }
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadSchedule((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        storeSchedule((String)o);
    }
}
