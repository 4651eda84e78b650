/*
 * Shows six cards on the home screen, each of which starts one server fetch task and, once that
 * task ends, swaps the shared fragment container to the matching screen. onCreateView inflates the
 * layout and makes this fragment the one click listener for every card, and onClick then tells the
 * cards apart by reference. Each card runs the same steps in the same order: show a spinner
 * dialog, start the AsyncTask, then start a plain thread that waits for the task's result before
 * dismissing the dialog and replacing the fragment. The next fragment is created with no
 * arguments.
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

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Card views found in onCreateView. onClick compares the clicked view against these
     * references, so they must be assigned before any click arrives.
     */
    CardView attendanceBtn,scheduleBtn,transcriptBtn,resultBtn,applicationBtn,appointmentBtn;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.content_main, container, false);
        attendanceBtn = (CardView) view.findViewById(R.id.attendancebtn);
        scheduleBtn = (CardView) view.findViewById(R.id.schedulebtn);
        transcriptBtn = (CardView) view.findViewById(R.id.transcrpitbtn);
        resultBtn = (CardView) view.findViewById(R.id.resultbtn);
        applicationBtn = (CardView) view.findViewById(R.id.applicationbtn);
        appointmentBtn = (CardView) view.findViewById(R.id.appoitmentbtn);

        // All six cards share this fragment as their listener, so onClick decides what to do by
        // view identity.
        attendanceBtn.setOnClickListener(this);
        scheduleBtn.setOnClickListener(this);
        transcriptBtn.setOnClickListener(this);
        resultBtn.setOnClickListener(this);
        applicationBtn.setOnClickListener(this);
        appointmentBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Every matching branch assigns this. The final else returns before th.start(), so a click
        // from an unknown view starts nothing.
        Thread th;
        // Final so the worker threads below can still use it after onClick has returned.
        final FragmentManager fragmentManager = getFragmentManager();
        if (v == attendanceBtn) {
            // The spinner is shown on the UI thread before the fetch starts. It stays up until the
            // worker thread sees the task finish.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            // The fetch takes no parameters from this screen, so it gets an empty String array.
            final AsyncTask task = new CallingAttendanceFromServer(getContext()).execute(new String[0]);

            // task.get() blocks until the fetch ends, so it runs on this worker thread and the UI
            // thread is not held.
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        // Waits for doInBackground to return. If the task throws, get() throws
                        // ExecutionException; the dialog then stays shown and the screen does not
                        // change.
                        task.get();
                        dialog.dismiss();
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // saved its state during the wait.
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new AttendanceFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == scheduleBtn) {
            // Same show, fetch, wait and replace sequence as the attendance card, for the schedule
            // screen.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            final AsyncTask task = new CallingScheduleFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new ScheduleFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == transcriptBtn) {
            // Same sequence, for the transcript screen.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
           final AsyncTask task = new CallingTranscriptFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new TranscriptFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == resultBtn) {
            // Same sequence, for the result screen.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            final AsyncTask task = new CallingResultFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new ResultFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == applicationBtn) {
            // Same sequence, for the application view screen.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            final AsyncTask task = new CallingApplicationsFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new ApplicationViewFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == appointmentBtn) {
            // Same sequence, for the appointment screen.
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            final AsyncTask task = new CallingAppointmentFromServer(getContext()).execute(new String[0]);

            th = new Thread() {
                @Override
                public void run() {
                    try {
                        task.get();
                        dialog.dismiss();
                        fragmentManager.beginTransaction().replace(R.id.fragment_container, new AppointmentFragment()).commitAllowingStateLoss();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return;
        }
        // Each click starts one worker. Two quick clicks on a card therefore start two fetches and
        // two replaces.
        th.start();
    }

}
