/*
 * Forwards debounced clicks on its view to SmartPartyBuildingHomeFragment.onViewClicked with the
 * clicked view, which the fragment uses to pick the action.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeMessageClickListener extends DebouncingOnClickListener {
    final SmartPartyBuildingHomeFragment_ViewBinding binding;

    final SmartPartyBuildingHomeFragment fragment;

    HomeMessageClickListener(SmartPartyBuildingHomeFragment_ViewBinding binding, SmartPartyBuildingHomeFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
