/*
 * Connects NoteActivity's right icon, count label and list to views found in the given layout, and
 * gives the right icon and the back view click listener objects holding the activity. unbind
 * undoes each step and throws IllegalStateException if called twice, leaving the parent binding to
 * finish last.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class NoteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NoteActivity target;

    private View ivRightView;
    private View ivBackView;

    @UiThread
    public NoteActivity_ViewBinding(NoteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The right icon is both a bound field and a click target, so one lookup serves both and
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.ivRightView = view;
        view.setOnClickListener(new NoteViewClick(this, target));

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        this.ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView.setOnClickListener(new NoteSecondViewClick(this, target));
    }

    @Override
    public void unbind() {
        NoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.tvNum = null;
        target.recyclerView = null;

        // Listeners are detached through the stored views because the activity's fields were
        // already nulled above.
        this.ivRightView.setOnClickListener(null);
        this.ivRightView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        super.unbind();
    }
}
