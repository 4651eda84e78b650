/*
 * Shows the student's appointments as an expandable list. The JSON array text in
 * ResponceDTO.ResponceAppointmnet is parsed into numbered teacher-name titles, each with one
 * AppointmentModel, and handed to ExpandableListAdapter_appointment. When no response has been
 * stored, a single "Not Avalible" group is shown instead.
 */
package com.soltaro.dlic.iulms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentViewFragment extends Fragment {

    public static final String ADMIN_CONSTANT = "Admin";
    private ExpandableListAdapter_appointment adapter;
    private ExpandableListView expandableListView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appointmentview_fragment, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.list_cards_appointments);
        // A null indicator removes the default expand/collapse arrow from the group rows.
        expandableListView.setGroupIndicator(null);
        populateAppointments(view);
        return view;
    }

    /**
     * The titles list and the detail map are filled together, so title i is always the key for
     * element i's details.
     */
    void populateAppointments(View view) {
        List<String> expandableListTitle = new ArrayList<>();
        HashMap<String, List<AppointmentModel>> expandableListDetail = new HashMap<>();
        TextView cgpa = (TextView) view.findViewById(R.id.cgpa);
        try {

            if (ResponceDTO.ResponceAppointmnet != null) {
                JSONArray jsonArray = new JSONArray(ResponceDTO.ResponceAppointmnet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    List<AppointmentModel> details = new ArrayList<>();
                    // Subject and description get display prefixes, while the other fields stay
                    // raw. The JSON key "meeting_day" feeds the model's meeting date. teacher_name
                    // is read with get(), so a non-string value is turned into text by the string
                    // concatenation.
                    details.add(0, new AppointmentModel("Subject : " + obj.getString("subject"), "Desc : " + obj.getString("description"), obj.getString("status") + "", obj.getString("meeting_duration") + "", obj.getString("meeting_day") + "", obj.get("teacher_name") + ""));
                    // Numbering keeps keys unique when one teacher has several appointments, e.g.
                    // the first two become "1 . X" and "2 . X".
                    expandableListTitle.add(i + 1 + " . " + obj.getString("teacher_name"));
                    expandableListDetail.put(expandableListTitle.get(i), details);
                }
                adapter = new ExpandableListAdapter_appointment(getContext(), expandableListTitle, expandableListDetail);
                expandableListView.setAdapter(adapter);
            } else {
                List<AppointmentModel> details = new ArrayList<>();
                details.add(0, new AppointmentModel("", "", "", "", "", ""));
                expandableListTitle.add("Not Avalible");
                expandableListDetail.put(expandableListTitle.get(0), details);
                adapter = new ExpandableListAdapter_appointment(getContext(), expandableListTitle, expandableListDetail);
                expandableListView.setAdapter(adapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
