/*
 * Shows the student's applications as an expandable list, one group per application. The raw JSON
 * array text stored in ResponceDTO.ReponceFromApplication (filled by
 * CallingApplicationsFromServer) is parsed here. Each element becomes a numbered title and a
 * one-item detail list, and both are handed to ExpandableListAdapter_application.
 */
package com.soltaro.dlic.iulms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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

public class ApplicationViewFragment extends Fragment {
    private ExpandableListAdapter_application adapter;
    private ExpandableListView expandableListView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.applications_fragment, container, false);
        Log.d("APPLCAITONDATA",""+ResponceDTO.ReponceFromApplication);
        expandableListView = (ExpandableListView) view.findViewById(R.id.list_cards_applications);
        // A null indicator removes the default expand/collapse arrow from the group rows.
        expandableListView.setGroupIndicator(null);
        populateApplications(view);
        return view;
    }

/**
 * Builds the titles and the title→details map in step, so index i of the title list is always the
 * key for element i.
 */
void populateApplications(View view) {
    List<String> expandableListTitle = new ArrayList<>();
    HashMap<String, List<ApplicationModel>> expandableListDetail = new HashMap<>();
    TextView countofApplications = (TextView) view.findViewById(R.id.totalapps);
    try {

        // When no response has been stored, nothing is parsed, the count label keeps its layout
        // text and no adapter is set.
        if(ResponceDTO.ReponceFromApplication!=null) {
            JSONArray jsonArray = new JSONArray(ResponceDTO.ReponceFromApplication);
            Log.d("APPLLICATION", "" + jsonArray);
            countofApplications.setText("Total Applications : " + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                List<ApplicationModel> details = new ArrayList<>();
                String status;
                // Maps the server status code to a label: "R" gives "Under Process", "P" gives
                // "Pending", and every other value gives "Closed".
                if (obj.getString("status").equals("R")) {
                    status = "Under Process";
                } else if (obj.getString("status").equals("P")) {
                    status = "Pending";
                } else {
                    status = "Closed";
                }
                details.add(new ApplicationModel(obj.getString("subject") + "", obj.getString("recipient") + "", status + ""));
                // The 1-based number makes keys distinct even for repeated subjects, e.g. the
                // second element with subject "Leave" becomes "2 . Leave".
                expandableListTitle.add(i + 1 + " . " + obj.getString("subject"));
                expandableListDetail.put(expandableListTitle.get(i), details);
            }
            adapter = new ExpandableListAdapter_application(getContext(), expandableListTitle, expandableListDetail);
            expandableListView.setAdapter(adapter);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}}
