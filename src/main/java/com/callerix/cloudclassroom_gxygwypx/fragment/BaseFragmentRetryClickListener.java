/*
 * Click handler that hides the fragment's hint view and then calls its loadData, so the hint is
 * gone before the reload begins.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

class BaseFragmentRetryClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentRetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rlHintView.setVisibility(View.GONE);
        fragment.loadData();
    }
}
