package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeViewClickListener3 extends DebouncingOnClickListener {
    final SmartPartyBuildingHomeFragment_ViewBinding binding;

    final SmartPartyBuildingHomeFragment fragment;

    HomeViewClickListener3(SmartPartyBuildingHomeFragment_ViewBinding binding, SmartPartyBuildingHomeFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
