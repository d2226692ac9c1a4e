/*
 * Search-type picker handler: the chosen position becomes tabIndex, the matching entry in tabNames
 * becomes the label on tvVariedName, and the search box hint switches to match.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class VariedSearchTypeListener implements ItemSelectListener {
    final VariedSearchActivity activity;

    VariedSearchTypeListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int item) {
        // The editor action listener later reads tabIndex to decide which empty-keyword toast to
        // show.
        this.activity.tabIndex = item;
        // The position must be a valid index into tabNames.
        this.activity.tvVariedName.setText(this.activity.tabNames[item]);
        if (item == 0) {
            this.activity.edSearch.setHint(R.string.tv_hint_course_search);
        } else {
            this.activity.edSearch.setHint(R.string.tv_hint_subject_search);
        }
    }
}
