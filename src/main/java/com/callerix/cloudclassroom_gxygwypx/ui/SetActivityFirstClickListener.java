/*
 * ButterKnife binding that sends debounced clicks from one SetActivity view to the activity's
 * shared onViewClicked handler.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetActivityFirstClickListener extends DebouncingOnClickListener {
    final SetActivity_ViewBinding binding;
    final SetActivity target;

    SetActivityFirstClickListener(SetActivity_ViewBinding binding, SetActivity setActivity) {
        this.binding = binding;
        this.target = setActivity;
    }

    @Override
    public void doClick(View view) {
        // Passing the view lets one handler serve every SetActivity binding.
        this.target.onViewClicked(view);
    }
}
