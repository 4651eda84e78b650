/*
 * Sends a user name and password, URL-encoded as UTF-8, to the login address from BuildConfig on a
 * worker thread. On the main thread the raw reply is saved in ResponceDTO.ResponceFromUser. It is
 * then parsed as a JSON object whose nine string fields fill a UserModel. verifyLogin produces the
 * reply, and onPostExecute passes it to storeUser.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CallingUserFromServer extends AsyncTask {


    public Context context;
    public HttpURLConnection urlConnection = null;
    public URL url = null;
    public InputStream inStream = null;
    public String temp;
    public String response = "";
    public String urlString;



    public CallingUserFromServer(Context applicationContext) {
        // Holds the application context, so the task keeps no activity alive.
        this.context=applicationContext.getApplicationContext();
    }



   // params[0] is the user name, params[1] the password
   protected String verifyLogin(String... params)
    {

        urlString= BuildConfig.CallinguserKey;
        Log.d("URLFINAL",urlString.toString());
        // This runs outside the try block, so an empty params array throws here instead of being
        // caught. The encoding step below also needs params[1].
        Log.d("User",""+params[0]);


        try
        {
            url=new URL(urlString.toString());
            urlConnection=(HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            // Send request
            String data = "&username="+URLEncoder.encode(String.valueOf(params[0]), "UTF-8")
                    +"&password="+URLEncoder.encode(String.valueOf(params[1]), "UTF-8");

            // URLEncoder output is plain ASCII, so the byte count equals the character count. For
            // example, the user name "a b" is sent as "a+b".
            urlConnection.setFixedLengthStreamingMode(data.getBytes().length);

            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.print(data);
            out.close();
            // Connect and Execute Request.
            urlConnection.connect();

            inStream = urlConnection.getInputStream();

            BufferedReader tempin=new BufferedReader(new InputStreamReader(inStream));

            while ((temp = tempin.readLine()) != null)
                response += temp;


        }
        catch (Exception e)
        {

        }

        // The catch covers every Exception, so any failure returns the text read so far, or "" if
        // none was read.
        return response;
    }

    protected void storeUser(String responce) {
        Log.d("ResponceFromUser", "" + responce);
        // The raw reply is stored before parsing, so text that is not valid JSON is still kept in
        // ResponceFromUser.
        if(responce != null) {
            ResponceDTO.ResponceFromUser = responce;
            Log.d("ResponceFromUser", "" + responce);
            try {
                // The JSONObject constructor throws JSONException for text that is not an object,
                // such as the "" returned after a failed request. getString also throws if any of
                // the nine keys is missing. Both cases are caught below and leave ResponceFromUser
                // set.
                JSONObject object = new JSONObject(responce);

                UserModel userObject = new UserModel(
                        "" + object.getString("name"),
                        "" + object.getString("stdcode"),
                        "" + object.getString("dept"),
                        "" + object.getString("degree"),
                        "" + object.getString("email"),
                        "" + object.getString("cell"),
                        "" + object.getString("inactive"),
                        "" + object.getString("altcode"),
                        "" + object.getString("altcode_app"));

            } catch (JSONException e) {

            }



        }else{
            ResponceDTO.ResponceFromUser=null;
        }

    }
    @Override
    protected Object doInBackground(Object[] objects) {
        return verifyLogin((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        storeUser((String)o);
    }
}
