/*
 * Lists per-course attendance cards. The JSON object in ResponceDTO.ResponceFromAttendance is
 * keyed by course. Each key is trimmed to a course title, and its PRESENT/ABSENT/TOTAL strings are
 * wrapped in AttendanceModel and added to the cutomcardviewitems adapter.
 */
package com.soltaro.dlic.iulms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceViewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate layout for the fragment
        View view = inflater.inflate(R.layout.attendanceviewfragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_cards);
        cutomcardviewitems adapter = new cutomcardviewitems(getContext());
        // A null response means no fetch result is stored; a toast is shown and an empty adapter
        // is attached.
        if (ResponceDTO.ResponceFromAttendance != null) {

            try {
                JSONObject jsonObject = new JSONObject(ResponceDTO.ResponceFromAttendance);
                // names() returns null for an empty object, which the loop condition checks before
                // calling length().
                JSONArray ar = jsonObject.names();
                List<AttendanceModel> cardModelList = new ArrayList<>();
                for (int i = 0; ar != null && i < ar.length(); i++) {
                    String coursename = ar.getString(i);
                    JSONObject obj = jsonObject.getJSONObject(coursename);
                    String courseTitle = "";
                    if (coursename != null && coursename.length() > 0) {
                        // Drops the last 12 characters of the key, e.g. a 20-character key yields
                        // its first 8. An empty key keeps the title "".
                        courseTitle = coursename.substring(0, coursename.length() - 12);
                    }
                    // Counts are kept as strings exactly as the server sent them; getString also
                    // accepts numbers.
                    String present = obj.getString("PRESENT");
                    String absent = obj.getString("ABSENT");
                    String total = obj.getString("TOTAL");
                    cardModelList.add(new AttendanceModel(courseTitle, present, absent, total));
                }
                adapter.addAll(cardModelList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // The adapter is attached on every path, even when it is empty.
        listView.setAdapter(adapter);
        return view;
    }
}
