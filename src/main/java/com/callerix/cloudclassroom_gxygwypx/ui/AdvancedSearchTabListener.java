/*
 * Turns a tab selection into the search type of AdvancedSearchActivity and switches the search
 * over to that type.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.design.widget.TabLayout;

class AdvancedSearchTabListener implements TabLayout.OnTabSelectedListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchTabListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions start at 0 while search types start at 1, so the first tab (position 0)
        // gives searchType 1.
        activity.searchType = tab.getPosition() + 1;
        activity.changeSearchType(activity.searchType);
    }

    /**
     * Reselecting the current tab does nothing, so changeSearchType runs only when the selection
     * moves to another tab.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
