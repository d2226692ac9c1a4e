/*
 * Turns a tap on a flow layout item into a search: the string at the tapped position becomes the
 * activity's keyword, and the search runs at once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class AdvancedSearchTagClickListener implements com.zhy.view.flowlayout.e {
    final List tags;
    final AdvancedSearchActivity activity;
    AdvancedSearchTagClickListener(AdvancedSearchActivity target,List tagList) {
        activity = target;
        tags=tagList;
    }
    @Override
    public boolean a(View view, int position, FlowLayout parent) {
        // The list is raw, so each element must be a String; any other type throws
        // ClassCastException here.
        activity.keyword= (String) tags.get(position);
        activity.search();
        return true;
    }
}
