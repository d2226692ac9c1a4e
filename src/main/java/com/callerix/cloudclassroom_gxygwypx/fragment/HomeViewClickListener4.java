package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeViewClickListener4 extends DebouncingOnClickListener {
    final SmartPartyBuildingHomeFragment_ViewBinding binding;

    final SmartPartyBuildingHomeFragment fragment;

    HomeViewClickListener4(SmartPartyBuildingHomeFragment_ViewBinding binding, SmartPartyBuildingHomeFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
