/*
 * Builds ExpandableListView rows for course results from a list of course-name headers and a map
 * from each name to its ResultModel items. The header list fixes the group order, and each group's
 * children come from its map entry. Group rows show the course name, in bold while expanded. Child
 * rows show assignment, project, mid and final marks, course GPA and grade. Views passed in for
 * reuse are filled again, and layouts are inflated only when no view is given.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter_result extends BaseExpandableListAdapter {

    private Context _context;
    private List<String > header;
    /**
     * Each header string must be a key here. The list mapped to it holds that course's result
     * rows.
     */
    private HashMap<String, List<ResultModel>> child;

    public ExpandableListAdapter_result(Context context, List<String> header, HashMap<String, List<ResultModel>> child) {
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
        // Looks up the header at this position in the map. A missing key returns null, and size
        // then throws NullPointerException.
        return child.get(header.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public ResultModel getChild(int groupPosition, int childPosition) {
        // Uses the same lookup as the count, so both indexes must be in range for the header list
        // and the mapped list.
        return child.get(header.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position-based ids are not stable across data changes, which matches hasStableIds
        // returning false.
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
        String resultCourseName=(String) getGroup(groupPosition);
        // Inflates header_result only when no recycled view is supplied.
        if (convertView==null)
        {
            LayoutInflater inflater =(LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.header_result,parent,false);
        }
        TextView coursenameTextview=(TextView) convertView.findViewById(R.id.resultcoursename);
        coursenameTextview.setText(resultCourseName);
        // Sets both bold and normal explicitly, so reused header views show the right weight for
        // their current state.
        if(isExpanded){
            coursenameTextview.setTypeface(null,Typeface.BOLD);
        }else{
            coursenameTextview.setTypeface(null,Typeface.NORMAL);
        }
        // The right-side slot gets the circle drawable, and the 0 arguments clear the other three
        // sides.
        coursenameTextview.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cercleshape,0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The ResultModel is looked up again for each of the six values.
        String assignmentmarks= getChild(groupPosition, childPosition).getAssignmentmarks();
        String projectmarks=getChild(groupPosition, childPosition).getProjectmarks();
        String finalmarks=getChild(groupPosition, childPosition).getFinalmarks();
        String grade=getChild(groupPosition, childPosition).getGrade();
        String coursegpa=getChild(groupPosition, childPosition).getCoursegpa();
        String midmarks=getChild(groupPosition, childPosition).getMidmarks();
        if (convertView==null){
            LayoutInflater inflater=(LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.child_result,parent,false);
        }
        // These ids must exist in child_result, or findViewById returns null and the setText calls
        // below throw.
        TextView assignment=(TextView) convertView.findViewById(R.id.assignment_marks);
        TextView project=(TextView) convertView.findViewById(R.id.projectmarks);
        TextView mid=(TextView) convertView.findViewById(R.id.midmarks);
        TextView finalm=(TextView) convertView.findViewById(R.id.finalmarks);
        TextView gpa=(TextView) convertView.findViewById(R.id.result_gpa);
        TextView  grad=(TextView) convertView.findViewById(R.id.result_grade);

        // All six fields are written on every call, so a reused row never shows marks left over
        // from another course.
        assignment.setText(assignmentmarks);
        project.setText(projectmarks);
        mid.setText(midmarks);
        finalm.setText(finalmarks);
        gpa.setText(coursegpa);
        grad.setText(grade);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Makes result rows clickable and selectable.
        return true;
    }
}
