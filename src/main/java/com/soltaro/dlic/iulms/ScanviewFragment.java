/*
 * Scans a QR code with the back camera and posts it, together with the stored user's id, to an
 * attendance endpoint, then switches to a success or a failure screen. A SurfaceHolder callback
 * starts and stops the CameraSource with the preview surface. The barcode processor reacts to a
 * detected code by showing a progress dialog and launching HttpData. HttpData sends the form on a
 * background thread and hands the reply text to showResult on the UI thread. The progress dialog
 * and user fields are shared across these stages.
 */
package com.soltaro.dlic.iulms;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import dmax.dialog.SpotsDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ScanviewFragment extends Fragment{
    SurfaceView cameraView;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;
    SurfaceHolder surfaceHolder;
    SpotsDialog progressDialog;
    User user;
    String qrParams[]=new String[2];


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        progressDialog=new SpotsDialog(getContext(),R.style.Custom);
        View view = inflater.inflate(R.layout.scan_view_fragment, container, false);
        cameraView=(SurfaceView) view.findViewById(R.id.cameraView);
        cameraView.setZOrderMediaOverlay(true);
        surfaceHolder=cameraView.getHolder();
        user=PrefUtils.getCurrentUser(getContext());
        barcodeDetector=new BarcodeDetector.Builder(getContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        // When the detector is not operational a toast appears and HomeFragment replaces this
        // screen, but the rest of this method still runs and returns the view.
        if(!barcodeDetector.isOperational()){
            Toast.makeText(getContext(),"Sorry, Couldn't setup the detector",Toast.LENGTH_LONG).show();
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,new HomeFragment()).commit();
        }
        // Frames from this back-facing source, with autofocus on, feed barcodeDetector.
        cameraSource=new CameraSource.Builder(getContext(),barcodeDetector).
                setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedFps(24).setAutoFocusEnabled(true)
                .setRequestedPreviewSize(1920, 1024).build();
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // The camera starts only if CAMERA permission is already granted. Nothing here
                    // requests it, so without it no frames reach the detector.
                    if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                        cameraSource.start(cameraView.getHolder());
                    }

                }catch (IOException c){
                    c.printStackTrace();
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stopping with the surface frees the camera while the preview is gone.
                // surfaceCreated starts it again when a new surface appears.
                cameraSource.stop();

            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> qrcode=detections.getDetectedItems();
                // When a frame holds several codes only the item at index 0 is used, and frames
                // with no codes are ignored.
                if(qrcode.size()>0){
                    Barcode item=qrcode.valueAt(0);
                    Log.d("BarCode",""+item.rawValue);
                    Log.d("USERID",""+user.id);
                    // The show is posted to a main-looper Handler so it runs on the UI thread,
                    // whichever thread delivers detections.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.show();
                        }
                    });
                    // The String array becomes the whole varargs array, so doInBackground receives
                    // a String[] with the user id at index 0 and the code's display value at index
                    // 1. The log above prints rawValue, while displayValue is what is sent.
                    new HttpData().execute(new String[]{user.id,item.displayValue});
                    // Stopping the camera right after the first hit ends further frames, so one
                    // scan leads to one request. Nothing in this class starts it again until the
                    // surface is recreated.
                    cameraSource.stop();
                }
            }
        });
        return view;
    }
    /**
     * Raw AsyncTask, so parameters and result are plain Objects and the casts below carry the real
     * types: String[] in, String out. An AsyncTask instance can execute only once, so response
     * starts empty for every request.
     */
    private class HttpData extends AsyncTask {
        public HttpURLConnection urlConnection=null;
        public URL url=null;
        public JSONObject object=null;
        public InputStream inStream=null;
        public String temp="",response="", qr,id,urlString;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Object[] params) {
            return postAttendance((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);


        }
        protected String postAttendance(final String... args){
            // The endpoint URL comes from the build configuration.
            urlString=BuildConfig.MarkAttendanceKey;
            Log.d("URLFINAL",urlString.toString());
            id=args[0].toString();
            qr=args[1].toString();
            try {
                url=new URL(urlString.toString());
                urlConnection=(HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                // The body is form-encoded with username and qr_data, each URL-encoded as UTF-8.
                // That makes the text ASCII, so its default-charset byte count matches what the
                // PrintWriter writes. The fixed length set below must equal those bytes.
                String data = "username="+URLEncoder.encode(id,"UTF-8")+"&qr_data="+URLEncoder.encode(qr,"UTF-8");
                urlConnection.setFixedLengthStreamingMode(data.getBytes().length);
                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(data);
                out.close();
                urlConnection.connect();
                inStream=urlConnection.getInputStream();
                BufferedReader bReader=new BufferedReader(new InputStreamReader(inStream));
                // Lines are joined with no separator, so a two-line body ok and done reads back as
                // okdone.
                while((temp=bReader.readLine())!=null){
                    response+=temp;
                }
            }catch (IOException c){

            }
            // Any IOException is swallowed and the text read so far is returned, often empty,
            // which showResult treats as failure.
            return response;

        }
        /**
         * Runs on the UI thread from onPostExecute. Only the exact text success counts as marked.
         * Any other reply, including an empty one, replaces the screen with AttendanceFragment and
         * shows the not-marked dialog. The Done and Ok buttons only close their dialogs.
         */
        protected void showResult(String res){
            progressDialog.dismiss();
            Log.d("RES",""+res);
            if(res.equals("success")){
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,new AttendanceMarkSucess()).commit();
                new AlertDialog.Builder(getContext())
                        .setTitle("Result")
                        .setMessage("Attendance sucessfully marked")
                        .setPositiveButton("Done",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }else{
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,new AttendanceFragment()).commit();
                new AlertDialog.Builder(getContext())
                        .setTitle("Result")
                        .setMessage("Attendance not marked kindly contact to your teacher")
                        .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        }

    }
}
