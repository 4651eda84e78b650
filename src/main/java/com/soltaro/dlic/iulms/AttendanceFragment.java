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

        if (v == qrMarkButton) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new ScanviewFragment()).commit();
        } else if (v == viewButton) {
            SpotsDialog loadingDialog = new SpotsDialog(getContext(), R.style.Custom);
            loadingDialog.show();
            new CallingAttendanceFromServer(getContext()).execute(new String[0]);

            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2000);
                        loadingDialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new AttendanceViewFragment()).commit();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }
    }
}
