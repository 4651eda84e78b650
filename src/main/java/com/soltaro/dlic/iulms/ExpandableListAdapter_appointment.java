/*
 * Adapts teacher-name headers and a map from each header to its AppointmentModel items into
 * ExpandableListView rows. getGroupCount and getGroup follow the header list. getChildrenCount and
 * getChild look up the matching list in the map. Group rows show the teacher name, in bold while
 * expanded. Child rows show subject, description, status, meeting duration and meeting date, with
 * the status text colored by its value. Both kinds of row reuse a recycled view and inflate a
 * layout only when none is passed in.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter_appointment extends BaseExpandableListAdapter {

    private Context _context;
    private List<String > header;
    /**
     * Keyed by the same strings as header, and each header needs an entry. A missing key makes the
     * count and child lookups throw NullPointerException.
     */
    private HashMap<String, List<AppointmentModel>> child;

    public ExpandableListAdapter_appointment(Context context, List<String> header, HashMap<String, List<AppointmentModel>> child) {
        this._context = context;
        this.header = header;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return header.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the size of the list mapped to this group's header. An empty list gives a group
        // with no children.
        return child.get(header.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public AppointmentModel getChild(int groupPosition, int childPosition) {
        // childPosition must be below that group's list size, or List.get throws
        // IndexOutOfBoundsException.
        return child.get(header.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so a child id is unique only within its own group. hasStableIds
        // reports false, so the list does not rely on ids staying the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String appointmentTeacherName=(String) getGroup(groupPosition);
        // Inflation happens only when no recycled view is given, and a recycled view already holds
        // the header_appoitment layout.
        if (convertView==null){
            LayoutInflater inflater=(LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.header_appoitment,parent,false);
        }
        TextView appoitmenTextView=(TextView) convertView.findViewById(R.id.teachername);
        appoitmenTextView.setText(appointmentTeacherName);
        // Setting the typeface in both branches means a recycled header does not stay bold after
        // its group collapses.
        if (isExpanded){
            appoitmenTextView.setTypeface(null,Typeface.BOLD);
        }else{
            appoitmenTextView.setTypeface(null,Typeface.NORMAL);

        }
        // Shows the circle drawable on the right; a 0 means no drawable for that side.
        appoitmenTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cercleshape,0);
        return  convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Each of these five calls repeats the header and map lookup, so they share the rule that
        // every header must be in the map.
        String subjectName=getChild(groupPosition, childPosition).getSubject();
        String descriptionName=getChild(groupPosition, childPosition).getDescription();
        String statusName=getChild(groupPosition, childPosition).getStatus();
        String durationName=getChild(groupPosition, childPosition).getMeeting_duration();
        String dateName=getChild(groupPosition, childPosition).getMeeting_date();
        // A recycled child view is reused as is. The text of every field is overwritten below, so
        // no old values remain.
        if (convertView==null){
            LayoutInflater inflater=(LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.child_appointment,parent,false);
        }
        TextView appoitmentSubject=(TextView) convertView.findViewById(R.id.appoitnment_subject);
        TextView appoitmentDesc=(TextView) convertView.findViewById(R.id.appoitnment_desc);
        TextView appoitmentStatus=(TextView) convertView.findViewById(R.id.appointment_status);
        TextView appoitmentDuration=(TextView) convertView.findViewById(R.id.appoitnment_duration);
        TextView appoitmentDate=(TextView) convertView.findViewById(R.id.appoitnment_date);
        // statusName must not be null, or equals throws. Rejected shows red, Pending blue and any
        // other status black, so a recycled row keeps no color of its last status.
        if(statusName.equals("Rejected")){
            appoitmentStatus.setTextColor(Color.RED);
        }else if(statusName.equals("Pending")){
            appoitmentStatus.setTextColor(Color.BLUE);
        }else{
            appoitmentStatus.setTextColor(Color.BLACK);
        }
        appoitmentSubject.setText(subjectName);
        appoitmentDesc.setText(descriptionName);
        appoitmentStatus.setText(statusName);
        appoitmentDuration.setText(durationName);
        appoitmentDate.setText(dateName);
        // Returns the same view it filled, whether it was recycled or newly inflated.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can be clicked and selected.
        return true;
    }
}
