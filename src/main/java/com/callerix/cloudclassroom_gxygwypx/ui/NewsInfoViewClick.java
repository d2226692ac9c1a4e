/*
 * Forwards debounced clicks on a bound view to NewsInfoActivity.onViewClicked with the view, so
 * one handler can branch on the control.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsInfoViewClick extends DebouncingOnClickListener {
    final NewsInfoActivity target;
    final NewsInfoActivity_ViewBinding binding;

    NewsInfoViewClick(NewsInfoActivity_ViewBinding binding, NewsInfoActivity newsInfoActivity) {
        this.binding = binding;
        this.target = newsInfoActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
