/*
 * Attaches NewsInfoActivity's list and refresh layout from the given view, and gives the back view
 * a click listener object holding the activity. unbind clears those fields and the listener,
 * refusing a second call with IllegalStateException, then lets the parent binding finish.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewsInfoActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View ivBackView;

    @UiThread
    public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        this.ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView.setOnClickListener(new NewsInfoViewClick(this, target));
    }

    @Override
    public void unbind() {
        NewsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        super.unbind();
    }
}
