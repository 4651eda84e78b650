/*
 * Posts the current user's complete user code and degree to the transcript address from
 * BuildConfig on a worker thread. On the main thread it then writes the raw reply to
 * ResponceDTO.ResponceFromTranscript. doInBackground runs loadTranscript, and AsyncTask passes its
 * string result through onPostExecute to storeTranscript.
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

public class CallingTranscriptFromServer extends AsyncTask {


    public Context context;
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public JSONObject object = null;
    public InputStream inStream = null;
    public String temp;
    public String response = "";
    public String urlString;



    public CallingTranscriptFromServer(Context applicationContext) {
        // Only the application context is kept, so this task does not hold on to an activity.
        this.context=applicationContext.getApplicationContext();
    }



    protected String loadTranscript(String... params)
    {

        urlString= BuildConfig.TranscriptKey;
        Log.d("URLFINAL",urlString.toString());


        try {

            User user = PrefUtils.getCurrentUser(context);
            url = new URL(urlString.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            // Send request
            String data = "&stdcode="+user.getUsercodecomplete()+"&degree_code="+user.getDegree();

            // The byte count must be fixed before the body is written, and it must equal what
            // PrintWriter sends in the same default charset. For example,
            // "&stdcode=S1&degree_code=BS" is 9+2+13+2 = 26 bytes.
            urlConnection.setFixedLengthStreamingMode(data.getBytes().length);

            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.print(data);
            out.close();
            // Connect and Execute Request.
            urlConnection.connect();

            inStream = urlConnection.getInputStream();

            BufferedReader tempin = new BufferedReader(new InputStreamReader(inStream));

            // Each line loses its terminator when appended, so the reply ends up as one line.
            while ((temp = tempin.readLine()) != null)
                response += temp;


        } catch (IOException e) {

        }

        // Never null, since response starts as "". After an IOException it holds only the text
        // read so far, or "" if nothing was read.
        return response;
    }

    protected void storeTranscript(String responce) {

        if(responce != null) {
            ResponceDTO.ResponceFromTranscript = responce;
            Log.d("ResponceFromTranscript", "" + responce);
        }else{
            ResponceDTO.ResponceFromTranscript=null;
        }

    }
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadTranscript((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        storeTranscript((String)o);
    }
}
