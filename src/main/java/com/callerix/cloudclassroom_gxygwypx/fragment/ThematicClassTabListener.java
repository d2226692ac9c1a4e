/*
 * Loads ThematicClassFragment's classes for the tab the user selects.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.design.widget.TabLayout;

class ThematicClassTabListener implements TabLayout.OnTabSelectedListener {
    final ThematicClassFragment fragment;

    ThematicClassTabListener(ThematicClassFragment note) {
        fragment = note;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is saved in currentTab first, and that same value is then passed to
        // loadClasses. Reselecting a tab triggers no reload.
        fragment.currentTab = tab.getPosition();
        fragment.loadClasses(fragment.currentTab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
