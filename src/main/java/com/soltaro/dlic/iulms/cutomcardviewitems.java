/*
 * ArrayAdapter that shows each AttendanceModel as a card with course name, total sessions,
 * presents and absents, reusing row views through a ViewHolder.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class cutomcardviewitems extends ArrayAdapter<AttendanceModel> {

    /**
     * Starts with an empty item list, so rows appear only after items are added through the
     * ArrayAdapter methods.
     */
    public cutomcardviewitems( Context context) {
        super(context, R.layout.listviewattendance_template);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its holder is kept in the
        // view's tag, so later reuses skip the findViewById lookups.
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listviewattendance_template,parent,false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        else
            {
            holder = (ViewHolder) convertView.getTag();
        }

        AttendanceModel attendance = getItem(position);


        holder.courseName.setText(attendance.getCourse_name());
        // Appending an empty string turns each count into a String, so the text overload of
        // setText is used. An int passed directly would be read as a resource id.
        holder.totalSessions.setText(attendance.getTotalsessions() + "");
        holder.presents.setText(attendance.getTotalpresent() + "");
        holder.absents.setText(attendance.getTotalabsents() + "");

        return convertView;
    }



    static class ViewHolder
    {
        TextView courseName,totalSessions,presents,absents;

        ViewHolder(View v){
            this.courseName = (TextView) v.findViewById(R.id.course_name);
            this.totalSessions = (TextView) v.findViewById(R.id.total_session);
            this.presents = (TextView) v.findViewById(R.id.presents);
            this.absents = (TextView) v.findViewById(R.id.absents);
        }
    }
}
