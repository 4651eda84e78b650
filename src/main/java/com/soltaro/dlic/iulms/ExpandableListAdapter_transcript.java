/*
 * Backs an ExpandableListView of transcript groups whose strings come from the header list. Each
 * group's TranscriptModel children are held in the map under that same string. The list's position
 * lookups go header to key to map, so the group order follows the list. An open group's title
 * turns bold. Each child row shows one course's title, grade, GPA and credit hours.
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

/**
 * Expandable list of transcript courses. Each group's courses are found in the map under
 * its header.
 */
public class ExpandableListAdapter_transcript extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> header;
    /**
     * Keyed by the same strings as header; a key that is missing makes getChildrenCount and
     * getChild fail on a null list.
     */
    private HashMap<String, List<TranscriptModel>> child;

    public ExpandableListAdapter_transcript(Context context, List<String> header, HashMap<String, List<TranscriptModel>> child) {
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
        // For example, for header ["Click to view"] with four courses mapped under it, group 0
        // reports four children.
        return child.get(header.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public TranscriptModel getChild(int groupPosition, int childPosition) {
        return child.get(header.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is unique only within its group, since the positions restart at zero in
        // every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when the list offers no view to recycle; the list
            // attaches it, hence attachToRoot is false.
            convertView = inflater.inflate(R.layout.header_transcript, parent, false);
        }
        TextView titleTextView = (TextView) convertView.findViewById(R.id.transcript_header);
        titleTextView.setText(title);
        if (isExpanded) {
            titleTextView.setTypeface(null, Typeface.BOLD);
        } else {
            titleTextView.setTypeface(null, Typeface.NORMAL);
        }
        // Sets the right-hand circle drawable again on every bind, so a recycled row always shows
        // it.
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cercleshape, 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TranscriptModel course = getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_transcript, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.transcript_course)).setText(course.getCourse_title());
        ((TextView) convertView.findViewById(R.id.transcript_grade)).setText(course.getCourse_grade());
        ((TextView) convertView.findViewById(R.id.transcript_gpa)).setText(course.getCourse_gpa());
        ((TextView) convertView.findViewById(R.id.transcript_credit)).setText(course.getCourse_credit());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
