package com.soltaro.dlic.iulms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dmax.dialog.SpotsDialog;

public class HomeFragment extends Fragment implements View.OnClickListener {
    CardView attendanceBtn,scheduleBtn,transcriptBtn,resultBtn,applicationBtn,appointmentBtn;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_main, container, false);
        attendanceBtn = (CardView) view.findViewById(R.id.attendancebtn);
        scheduleBtn = (CardView) view.findViewById(R.id.schedulebtn);
        transcriptBtn = (CardView) view.findViewById(R.id.transcrpitbtn);
        resultBtn = (CardView) view.findViewById(R.id.resultbtn);
        applicationBtn = (CardView) view.findViewById(R.id.applicationbtn);
        appointmentBtn = (CardView) view.findViewById(R.id.appoitmentbtn);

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
        Thread th;
        if (v == attendanceBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            new CallingAttendanceFromServer(getContext()).execute(new String[0]);

            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(4000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new AttendanceFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == scheduleBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            new CallingScheduleFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(4000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new ScheduleFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == transcriptBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
           new CallingTranscriptFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(4000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new TranscriptFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == resultBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            new CallingResultFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(4000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new ResultFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == applicationBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            new CallingApplicationsFromServer(getContext()).execute(new String[0]);
            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new ApplicationViewFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (v == appointmentBtn) {
            final SpotsDialog dialog = new SpotsDialog(getContext(),R.style.Custom);
            dialog.show();
            new CallingAppointmentFromServer(getContext()).execute(new String[0]);

            th = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(4000);
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new AppointmentFragment()).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return;
        }
        th.start();
    }

}
