package com.soltaro.dlic.iulms;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

/**
 * Toasts the clicked lecture's child value read from ScheduleFragment's static adapter.
 */
class ScheduleFragment$3 implements ExpandableListView.OnChildClickListener {
    final ScheduleFragment this$0;

    ScheduleFragment$3(ScheduleFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Toast.makeText(this.this$0.getContext(), "You clicked : " + ScheduleFragment.adapter.getChild(groupPosition, childPosition), Toast.LENGTH_SHORT).show();
        // Returning false leaves the list's default child-click handling in place.
        return false;
    }
}
