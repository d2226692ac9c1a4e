/*
 * Routes clicks on a bound view to ModifyPwActivity.onViewClikc with the view; taps made before
 * the superclass re-enables clicks are dropped.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPwViewClick extends DebouncingOnClickListener {
    final ModifyPwActivity target;
    final ModifyPwActivity_ViewBinding binding;

    ModifyPwViewClick(ModifyPwActivity_ViewBinding binding, ModifyPwActivity modifyPwActivity) {
        this.binding = binding;
        this.target = modifyPwActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClikc(view);
    }
}
