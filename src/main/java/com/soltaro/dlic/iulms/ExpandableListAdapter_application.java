/*
 * Supplies group and child rows to an ExpandableListView from a list of header strings and a map
 * from each header to its ApplicationModel items. Groups appear in header-list order. Each group
 * row shows its header name, in bold while the group is expanded. Each child row shows the item's
 * subject, recipient and status, and the status text is colored by its value. Rows reuse any
 * recycled view passed in and inflate a new one only when none is given.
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

public class ExpandableListAdapter_application extends BaseExpandableListAdapter {

    private Context _context;
    private List<String > header;
    /**
     * Every string in header must be a key here. The list sets the group order; the map's own
     * order is never used.
     */
    private HashMap<String, List<ApplicationModel>> child;

    public ExpandableListAdapter_application(Context context, List<String> header, HashMap<String, List<ApplicationModel>> child) {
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
        // A header with no entry in the map makes get return null, and this call then throws
        // NullPointerException.
        return child.get(header.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public ApplicationModel getChild(int groupPosition, int childPosition) {
        return child.get(header.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and child ids repeat across groups. hasStableIds returning false
        // matches this.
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
        String applicationNames=(String) getGroup(groupPosition);
     // A recycled view already has the header layout, so it is inflated only when none is
     // supplied.
     if(convertView ==null){
         LayoutInflater inflater=(LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView=inflater.inflate(R.layout.header_applications,parent,false);
     }
     TextView applicationTextView=(TextView) convertView.findViewById(R.id.applicationnames);
        applicationTextView.setText(applicationNames);

        // Both branches set the typeface, so a recycled row that was bold for an expanded group is
        // reset when reused for a collapsed one.
        if (isExpanded){
            applicationTextView.setTypeface(null, Typeface.BOLD);
        }else{
            applicationTextView.setTypeface(null, Typeface.NORMAL);
        }
     // Puts the circle drawable on the right side. A 0 leaves the other sides without a drawable.
     applicationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cercleshape, 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each getChild call looks the list up again through header and child, so the same
        // precondition on missing keys applies.
        String subject=getChild(groupPosition, childPosition).getSubject();
        String recepient=getChild(groupPosition,childPosition).getRecepient();
        String status=getChild(groupPosition,childPosition).getStatus();
        if (convertView==null){
            LayoutInflater inflater=(LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =inflater.inflate(R.layout.child_applicaitons,parent,false);
        }
        TextView applicationSubject= (TextView) convertView.findViewById(R.id.application_subject);
        TextView applicationRecipient= (TextView) convertView.findViewById(R.id.application_recipient);
        TextView applicationStatus= (TextView) convertView.findViewById(R.id.application_status);
        // A null status throws here. The comparisons are case-sensitive, so "pending" falls
        // through to the final branch.
        if(status.equals("Pending")){
            applicationStatus.setTextColor(android.graphics.Color.RED);
        }else if(status.equals("Under Process")){
            applicationStatus.setTextColor(android.graphics.Color.BLUE);
        }else if(status.equals("Closed")){
            applicationStatus.setTextColor(android.graphics.Color.GREEN);
        }else{
            // Every branch sets a color, so a recycled row never keeps the color of the status it
            // showed before. Unknown statuses show red, the same as Pending.
            applicationStatus.setTextColor(android.graphics.Color.RED);
        }

        applicationSubject.setText(subject);
        applicationRecipient.setText(recepient);
        applicationStatus.setText(status);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click and selection events.
        return true;
    }
}
