/*
 * Feeds an ExpandableListView whose groups are the strings of the header list and whose children
 * are the ScheduleModel items that the map holds under each of those strings. Every lookup by
 * position goes first through header to get a key and then through the map, so the groups appear
 * in header order. Group rows show the day in bold while the group is expanded. Child rows show a
 * lecture's course, faculty, timing and room.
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
 * Expandable list of the schedule with one group per day. Each day's lectures are found in the map
 * under that day.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to reach the layout inflater when a row has to be built.
     */
    private Context _context;
    private List<String> header;
    private HashMap<String, List<ScheduleModel>> child;

    public ExpandableListAdapter(Context context, List<String> header, HashMap<String, List<ScheduleModel>> child) {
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
        // A header with no entry in the map yields a null list here, so every string in header
        // must also be a key of the map.
        return child.get(header.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public ScheduleModel getChild(int groupPosition, int childPosition) {
        return child.get(header.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are bare positions, which is why hasStableIds reports false: once the data changes,
        // the same id can name another row.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String day = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list adds the returned view itself. A recycled
            // convertView skips inflation and only has its text and typeface set again.
            convertView = inflater.inflate(R.layout.header_schedule, parent, false);
        }
        TextView dayTextView = (TextView) convertView.findViewById(R.id.schedule_day);
        dayTextView.setText(day);
        if (isExpanded) {
            dayTextView.setTypeface(null, Typeface.BOLD);
        } else {
            dayTextView.setTypeface(null, Typeface.NORMAL);
        }
        // Puts the circle drawable at the right end of the day text on every bind, whether the
        // group is open or closed.
        dayTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cercleshape, 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ScheduleModel lecture = getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_schedule, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.schedule_course)).setText(lecture.getCourse_title());
        ((TextView) convertView.findViewById(R.id.schedule_faculty)).setText(lecture.getFaculty_name());
        ((TextView) convertView.findViewById(R.id.schedule_time)).setText(lecture.getTiming());
        ((TextView) convertView.findViewById(R.id.schedule_room)).setText(lecture.getRoom());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
