/*
 * Shows the cumulative transcript. It parses the stored transcript response into a coloured CGPA
 * line and one expandable group holding every course row from the visited terms. onCreateView
 * assigns the static list view first and then calls populateTranscript, which ends by attaching a
 * new adapter to it. A response object with no keys yields one placeholder group instead.
 */
package com.soltaro.dlic.iulms;

import android.graphics.Color;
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

public class TranscriptFragment extends Fragment {
    public static final String ADMIN_CONSTANT = "Admin";
    private static ExpandableListView expandableListView;
    private static ExpandableListAdapter_transcript adapter;

    void populateTranscript(View view){

        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, List<TranscriptModel>> listHash = new HashMap<>();
        List<TranscriptModel> subList = new ArrayList<>();
        TextView cgpa=(TextView)view.findViewById(R.id.cgpa);
           // No null check comes before parsing. Any exception in this block is caught below, and
           // the adapter then gets whatever was built, which has no group if the header was not
           // yet added.
           try {
               JSONObject jsonObject = new JSONObject(ResponceDTO.ResponceFromTranscript);
               JSONArray keyNames = jsonObject.names();
               if(keyNames != null && keyNames.length()>0) {

                   // cgpa is parsed from its string form. Only values above 2.5 turn green, so 2.5
                   // itself shows red and 3.1 shows green. A non-numeric cgpa throws here, before
                   // any course is read.
                   double cgpa_value=Double.parseDouble(jsonObject.get("cgpa").toString());

                   cgpa.setText("CGPA : "+jsonObject.get("cgpa"));
                   if(cgpa_value>2.5){
                       cgpa.setTextColor(Color.parseColor("#21800f"));
                   }
                   else
                   {
                       cgpa.setTextColor(Color.RED);
                   }
                   // Visits every key except the last one that names() returns. Each visited key
                   // must hold an array of course objects, or getJSONArray throws and no group is
                   // added. Courses from all visited keys collect into the one shared subList.
                   for (int i = 0; i < keyNames.length()-1; i++) {
                       JSONArray jsonResultArray = jsonObject.getJSONArray(keyNames.getString(i));


                       for (int j = 0; j < jsonResultArray.length(); j++) {
                           JSONObject object = jsonResultArray.getJSONObject(j);
                           String course_name = object.getString("crsTitle");
                           String course_grade = object.getString("crsGrade");
                           String course_gpa = object.getString("gpa");
                           String course_credit = object.getString("crsHours");
                           // Grade, GPA and credit are stored with their labels, e.g. Grade : A,
                           // GPA : 4.0, Credit Hour : 3.
                           TranscriptModel r = new TranscriptModel(course_name, "Grade : " + course_grade, "GPA : " + course_gpa,"Credit Hour : "+course_credit);
                           subList.add(r);

                       }
                   }
                   listDataHeader.add("Click to view");
                   // The single header sits at index 0, so every collected course appears under
                   // Click to view.
                   listHash.put(listDataHeader.get(0), subList);

               }else{
                   // Reached when the object has no keys, in which case one placeholder group with
                   // one row is shown.
                   subList = new ArrayList<TranscriptModel>();
                   TranscriptModel r = new TranscriptModel("Not Avalible", "NA", "N/A", "N/A");
                   subList.add(r);
                   listDataHeader.add("Not Avalible");
                   listHash.put(listDataHeader.get(0), subList);

               }
               Log.d("KEYS",""+keyNames);


            }catch (Exception c){
            c.printStackTrace();
        }
       adapter= new ExpandableListAdapter_transcript(getContext(), listDataHeader, listHash);
       expandableListView.setAdapter(adapter);

    }







        @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transcript_fragment, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.list_cards_transcript);
        expandableListView.setGroupIndicator(null);
        populateTranscript(view);
        return view;

    }
}
