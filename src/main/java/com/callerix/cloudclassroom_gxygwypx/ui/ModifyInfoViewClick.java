/*
 * Passes debounced clicks on a bound view to ModifyInfoActivity.onViewClicked with the view, the
 * same handler the other ModifyInfo click listeners call.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyInfoViewClick extends DebouncingOnClickListener {
    final ModifyInfoActivity target;
    final ModifyInfoActivity_ViewBinding binding;

    ModifyInfoViewClick(ModifyInfoActivity_ViewBinding binding, ModifyInfoActivity modifyInfoActivity) {
        this.binding = binding;
        this.target = modifyInfoActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
