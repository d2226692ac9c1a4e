/*
 * Refresh listener for the search results that runs the activity's search with argument 0, the
 * same call a new keyword search makes, and then passes 500 to the layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class VariedSearchRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final VariedSearchActivity activity;

    VariedSearchRefreshListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.api.RefreshLayout specializationSmartRefreshLayout) {
        this.activity.search(0);
        specializationSmartRefreshLayout.e(500);
    }
}
