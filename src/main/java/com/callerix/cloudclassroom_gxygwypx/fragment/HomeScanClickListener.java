/*
 * Hands each click on its view, passing that view, to
 * SmartPartyBuildingHomeFragment.onViewClicked. The debouncing base class drops a repeat tap that
 * comes before the first is handled.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeScanClickListener extends DebouncingOnClickListener {
    final SmartPartyBuildingHomeFragment_ViewBinding binding;

    final SmartPartyBuildingHomeFragment fragment;

    HomeScanClickListener(SmartPartyBuildingHomeFragment_ViewBinding binding, SmartPartyBuildingHomeFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
