/*
 * Shows the weekly timetable as an expandable list, with one group per day and one child per
 * lecture, built from the stored schedule response string. onCreateView stores the list view in a
 * static field, installs click and expand listeners that read the static adapter, and then calls
 * populateSchedule, which creates and attaches that adapter. Only one day stays expanded at a
 * time.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are static so the group and child listeners can reach the adapter and list view.
 */
public class ScheduleFragment extends Fragment {
    static ExpandableListView expandableListView;
    static ExpandableListAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.scheduleview_fragment,container,false);
        expandableListView=(ExpandableListView)view.findViewById(R.id.list_cards_schedule) ;
        expandableListView.setGroupIndicator(null);
        // Toasts the clicked day's group value read from the static adapter.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Toast.makeText(getContext(), "You clicked : " + adapter.getGroup(groupPosition), Toast.LENGTH_SHORT).show();
                // Returning false lets the list run its own expand or collapse after the toast.
                return false;
            }
        });
        // Keeps one group open. lastExpandedGroup starts at 0, so expanding group 2 collapses
        // group 0 and records 2, and expanding group 1 next collapses 2. Re-expanding the recorded
        // group collapses nothing.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int lastExpandedGroup;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != this.lastExpandedGroup) {
                    expandableListView.collapseGroup(this.lastExpandedGroup);
                }
                this.lastExpandedGroup = groupPosition;
            }
        });
        // Toasts the clicked lecture's child value read from the static adapter.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Toast.makeText(getContext(), "You clicked : " + adapter.getChild(groupPosition, childPosition), Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // Must run after expandableListView is assigned, since populateSchedule attaches the
        // adapter to it.
        populateSchedule();

        return view;
    }

    void populateSchedule(){
        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, List<ScheduleModel>> listHash = new HashMap<>();
        List<ScheduleModel> subList = new ArrayList<>();
        // A null response shows the Internet Problem toast and still attaches an adapter with no
        // days.
        if(ResponceDTO.ResponceFromSchedule!=null) {
            try {
                JSONObject jsonObject = new JSONObject(ResponceDTO.ResponceFromSchedule);
                JSONArray keyNames = jsonObject.names();

                // Groups follow the key order from names(), with no sorting by weekday. Codes MON
                // to SUN become full day names. Any other key is shown as UNKNOWN, but its
                // lectures are still read.
                for (int i = 0; i < keyNames.length(); i++) {
                    String day = "UNKNOWN";
                    if(keyNames.get(i).equals("MON")){
                        day = "MONDAY";
                    }
                    else if(keyNames.get(i).equals("TUE")){
                        day = "TUESDAY";
                    }
                    else if(keyNames.get(i).equals("WED")){
                        day = "WEDNESDAY";
                    }
                    else if(keyNames.get(i).equals("THU")){
                        day = "THURSDAY";
                    }
                    else if(keyNames.get(i).equals("FRI")){
                        day = "FRIDAY";
                    }
                    else if(keyNames.get(i).equals("SAT")){
                        day = "SATURDAY";
                    }
                    else if(keyNames.get(i).equals("SUN")){
                        day = "SUNDAY";
                    }

                    // Each day key must hold an array of lecture objects with course_title,
                    // faculty_name, lecture_time and lect_loc. A missing field throws, and only
                    // the days finished before it stay in the list.
                    JSONArray jsonResultArray = jsonObject.getJSONArray(keyNames.getString(i));
                    subList = new ArrayList<ScheduleModel>();

                    for (int j = 0; j < jsonResultArray.length(); j++) {
                        JSONObject object = jsonResultArray.getJSONObject(j);
                        String course_title = object.getString("course_title");
                        String faculty_name = object.getString("faculty_name");
                        String timing = object.getString("lecture_time");
                        String roomnumber = object.getString("lect_loc");
                        // Argument order is faculty, time, room, then title.
                        ScheduleModel r = new ScheduleModel(faculty_name, timing, roomnumber, course_title);
                        subList.add(r);

                    }
                    listDataHeader.add(day);
                    // Index i is the header just added, since exactly one header is added per key.
                    // Two unmapped keys both use UNKNOWN: two headers appear, but put keeps only
                    // the second key's lectures, and both headers show them.
                    listHash.put(listDataHeader.get(i), subList);
                }
            } catch (Exception c) {
                c.printStackTrace();
            }


        }else{
            Toast.makeText(getContext(),"Internet Problem",Toast.LENGTH_SHORT).show();
        }
        adapter= new ExpandableListAdapter(getContext(), listDataHeader, listHash);
        expandableListView.setAdapter(adapter);

    }





}
