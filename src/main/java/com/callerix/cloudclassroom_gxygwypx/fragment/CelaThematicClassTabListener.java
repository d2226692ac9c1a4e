/*
 * When a tab is selected, stores its position in CelaThematicClassFragment's tabPosition field and
 * then reloads the class list for that same position.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.design.widget.TabLayout;

class CelaThematicClassTabListener implements TabLayout.OnTabSelectedListener {
    final CelaThematicClassFragment fragment;

    CelaThematicClassTabListener(CelaThematicClassFragment note) {
        fragment = note;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a change of tab reaches this reload. Reselecting the current tab lands in the empty
        // onTabReselected and loads nothing.
        fragment.tabPosition = tab.getPosition();
        fragment.loadClassList(fragment.tabPosition);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
