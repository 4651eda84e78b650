/*
 * Shows one semester's result by parsing the stored result response string into a GPA line and an
 * expandable list with one group per course, each group holding a single ResultModel row.
 * onCreateView stores the list view in a static field and then calls populateResults, which needs
 * that field already set because it ends by attaching a new ExpandableListAdapter_result to it.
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

public class ResultFragment extends Fragment {
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter_result adapter;


    void populateResults(View view){

        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, List<ResultModel>> listHash = new HashMap<>();
        List<ResultModel> subList = new ArrayList<>();
        TextView gpa=(TextView)view.findViewById(R.id.gpa);
        try {
            // With no stored response the text reads NOT AVALIBLE, and the list still receives an
            // adapter built from empty collections.
            if(ResponceDTO.ResponceFromResult!=null) {
                JSONObject jsonObject = new JSONObject(ResponceDTO.ResponceFromResult);
                JSONArray keyNames = jsonObject.names();
                String GPA = jsonObject.getString("sgpa");
                gpa.setText("GPA : " + GPA);
                JSONArray jsonResultArray = jsonObject.getJSONArray("semResult");

                // Each semResult element becomes one group keyed by its course name. Two elements
                // with the same course_name give two headers, and both show the later element's
                // row, because put replaces the first list.
                for (int i = 0; i < jsonResultArray.length(); i++) {
                    subList = new ArrayList<ResultModel>();
                    JSONObject object = jsonResultArray.getJSONObject(i);
                    listDataHeader.add(object.getString("course_name"));
                    String course_name = object.getString("course_name");
                    String assignment_marks = object.getString("assignment");
                    String mid_marks = object.getString("midterm");
                    String project_marks = object.getString("project");
                    String final_marks = object.getString("final");
                    String grade = object.getString("grade");
                    String points = object.getString("points");
                    String marks = object.getString("marks");
                    // Arguments go in the order name, project, assignment, midterm, final, grade,
                    // points, marks. Grade and points carry their labels, so grade B and points
                    // 3.0 are stored as Grade : B and GPA : 3.0.
                    ResultModel r = new ResultModel("" + course_name, "" + project_marks, "" + assignment_marks, "" + mid_marks, "" + final_marks, "Grade : " + grade, "GPA : " + points, "" + marks);
                    subList.add(r);

                    listHash.put(course_name, subList);


                }
            }else{
                gpa.setText("NOT AVALIBLE");
            }
        }catch (Exception c){
            // A missing key or malformed JSON lands here. Groups added before the failure stay in
            // the lists and are still shown.
            c.printStackTrace();
        }
        adapter= new ExpandableListAdapter_result(getContext(), listDataHeader, listHash);
        expandableListView.setAdapter(adapter);


    }







    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_fragment, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.list_cards_result);
        expandableListView.setGroupIndicator(null);
        populateResults(view);
        return view;

    }
}
