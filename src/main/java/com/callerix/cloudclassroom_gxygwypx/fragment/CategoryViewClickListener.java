/*
 * Forwards a click from CategoryObjectFragment's view binding to the fragment's onViewClicked. As
 * a ButterKnife DebouncingOnClickListener, doClick runs only for clicks the base class accepts, so
 * rapid repeat taps are dropped.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryViewClickListener extends DebouncingOnClickListener {
    final CategoryObjectFragment_ViewBinding binding;

    final CategoryObjectFragment fragment;

    CategoryViewClickListener(CategoryObjectFragment_ViewBinding binding, CategoryObjectFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
