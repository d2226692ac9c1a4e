/*
 * Click listener that holds the catalog fragment and its view binding and forwards a click to the
 * fragment's no-argument onViewClicked. The clicked view is ignored, and DebouncingOnClickListener
 * suppresses rapid repeat clicks before doClick runs.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseCatalogClickListener extends DebouncingOnClickListener {
    final CourseCatalogFragment_ViewBinding binding;

    final CourseCatalogFragment fragment;

    CourseCatalogClickListener(CourseCatalogFragment_ViewBinding binding, CourseCatalogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
