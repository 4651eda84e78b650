package com.soltaro.dlic.iulms;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

/**
 * Toasts the clicked day's group value read from ScheduleFragment's static adapter.
 */
class ScheduleFragment$1 implements ExpandableListView.OnGroupClickListener {
    final ScheduleFragment this$0;

    ScheduleFragment$1(ScheduleFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Toast.makeText(this.this$0.getContext(), "You clicked : " + ScheduleFragment.adapter.getGroup(groupPosition), Toast.LENGTH_SHORT).show();
        // Returning false keeps the list's normal expand and collapse behaviour.
        return false;
    }
}
