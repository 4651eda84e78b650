/*
 * Menu screen for attendance. The QR card opens the scanner screen directly. The view card runs
 * CallingAttendanceFromServer behind a spinner, waits on a helper thread, and then shows
 * AttendanceViewFragment, which reads the stored ResponceDTO.ResponceFromAttendance.
 */
package com.soltaro.dlic.iulms;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.ExecutionException;

public class AttendanceFragment extends Fragment implements View.OnClickListener {
    CardView qrMarkButton, viewButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inside_attendance_fragment, container, false);
        qrMarkButton = (CardView) view.findViewById(R.id.qrmarkbutton);
        viewButton = (CardView) view.findViewById(R.id.viewbtn);
        qrMarkButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        // A plain commit() is used here because the tap happens on the UI thread while the
        // fragment is active.
        if (v == qrMarkButton) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new ScanviewFragment()).commit();
        } else if (v == viewButton) {
            SpotsDialog loadingDialog = new SpotsDialog(getContext(), R.style.Custom);
            loadingDialog.show();
            // Captured before the thread starts, because getFragmentManager() can return null once
            // the fragment has been detached.
            FragmentManager fragmentManager = getFragmentManager();
            // An empty String[] matches the task's cast of its arguments to String[].
            AsyncTask task = new CallingAttendanceFromServer(getContext()).execute(new String[0]);

            new Thread() {
                @Override
                public void run() {
                    try {
                        // Waits off the UI thread for the request to finish; if it is interrupted
                        // or fails, the spinner stays up and no screen change happens.
                        task.get();
                        loadingDialog.dismiss();
                        // commitAllowingStateLoss tolerates the activity having saved its state
                        // during the wait.
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new AttendanceViewFragment()).commitAllowingStateLoss();

                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }
    }
}
