/*
 * Posts the current user's id to the result address taken from BuildConfig on a worker thread,
 * then stores the server's reply in the shared ResponceDTO.ResponceFromResult field on the main
 * thread. AsyncTask calls doInBackground, which calls loadResult; the string it returns is passed
 * to onPostExecute, which hands it to storeResult. The reply is kept as raw text and is not parsed
 * here.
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

public class CallingResultFromServer extends AsyncTask {


    public Context context;
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    public String temp;
    public String response = "";
    public String urlString;



    public CallingResultFromServer(Context applicationContext) {
        // Keeps only the application context, so the task holds no reference to a short-lived
        // context such as the calling activity.
        this.context=applicationContext.getApplicationContext();
    }



    protected String loadResult(String... params)
    {

        urlString= BuildConfig.ResultKey;
        Log.d("URLFINAL",urlString.toString());


        try {
            User user = PrefUtils.getCurrentUser(context);
            url = new URL(urlString.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            // Send request
            String data = "&altcode="+user.id;

            // Fixed-length mode needs the exact byte count before anything is written. getBytes
            // and PrintWriter both use the platform default charset, so the counts agree:
            // "&altcode=" plus an id of 42 is 11 bytes.
            urlConnection.setFixedLengthStreamingMode(data.getBytes().length);

            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.print(data);
            out.close();
            // Connect and Execute Request.
            urlConnection.connect();

            inStream = urlConnection.getInputStream();

            BufferedReader tempin = new BufferedReader(new InputStreamReader(inStream));

            // readLine strips line terminators, so a reply of several lines is joined with no
            // separator between them.
            while ((temp = tempin.readLine()) != null)
                response += temp;


        } catch (IOException e) {

        }

        // response starts as "", so this never returns null. An IOException anywhere in the try
        // returns whatever text was read before it, which is "" if the request failed before
        // reading.
        return response;
    }

    protected void storeResult(String responce) {

        if(responce != null) {
            ResponceDTO.ResponceFromResult = responce;
            Log.d("ResponceFromTranscript", "" + responce);
        }else{
            ResponceDTO.ResponceFromResult=null;
        }

}
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadResult((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        storeResult((String)o);
    }
}
