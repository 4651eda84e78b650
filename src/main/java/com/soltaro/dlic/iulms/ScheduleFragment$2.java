package com.soltaro.dlic.iulms;

import android.widget.ExpandableListView;

/**
 * Keeps at most one day group expanded at a time.
 */
class ScheduleFragment$2 implements ExpandableListView.OnGroupExpandListener {
    /**
     * Starts at 0, so the first group counts as expanded before any tap.
     */
    int lastExpandedGroup;

    ScheduleFragment$2() {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != this.lastExpandedGroup) {
            ScheduleFragment.expandableListView.collapseGroup(this.lastExpandedGroup);
        }
        this.lastExpandedGroup = groupPosition;
    }
}
