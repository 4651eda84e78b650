/*
 * Menu screen for appointments with two cards. Booking only shows a "Coming Soon" dialog. Viewing
 * starts CallingAppointmentFromServer, shows a spinner, and waits on a helper thread. It then
 * swaps in AppointmentViewFragment, which reads the response that the task stored in ResponceDTO.
 */
package com.soltaro.dlic.iulms;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.ExecutionException;

public class AppointmentFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept as fields so onClick can tell which card was tapped by comparing references.
     */
    CardView bookButton, showAppointmentsButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inside_appointment_fragment, container, false);
        bookButton = (CardView) view.findViewById(R.id.bookbtn);
        showAppointmentsButton = (CardView) view.findViewById(R.id.showaptbtn);
        bookButton.setOnClickListener(this);
        showAppointmentsButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        if (v == bookButton) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Coming Soon")
                    .setMessage("We are working on this feature")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();

        } else if (v == showAppointmentsButton) {

            // The spinner stays visible until the helper thread dismisses it after the request
            // completes.
            SpotsDialog loadingDialog = new SpotsDialog(getContext(), R.style.Custom);
            loadingDialog.show();
            // Captured now, because getFragmentManager() may return null later if the fragment has
            // been detached by the time the thread resumes.
            FragmentManager fragmentManager = getFragmentManager();
            // An empty String[] is passed so the task's String[] cast of its arguments succeeds.
            AsyncTask task = new CallingAppointmentFromServer(getContext()).execute(new String[0]);

            new Thread() {
                @Override
                public void run() {
                    try {
                        // Blocks only this helper thread, not the UI, until the background request
                        // has finished; an interrupt or a task failure skips the dismiss and the
                        // fragment swap.
                        task.get();
                        loadingDialog.dismiss();
                        // commitAllowingStateLoss lets the swap go through even if the activity
                        // saved its state while the request was running.
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new AppointmentViewFragment()).commitAllowingStateLoss();

                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }
    }
}
