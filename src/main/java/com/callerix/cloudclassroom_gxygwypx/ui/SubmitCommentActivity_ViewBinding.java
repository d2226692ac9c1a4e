/*
 * Connects SubmitCommentActivity to its layout: it assigns the five view fields and attaches click
 * listeners to the finish icon and the submit button, keeping those two views so unbind can detach
 * them. unbind clears the activity's fields, removes both listeners and releases the base binding;
 * calling it twice throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class SubmitCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SubmitCommentActivity target;

    private View viewFinish;
    private View viewSubmit;

    @UiThread
    public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The finish icon is both a field and a click target, so it is looked up once as a plain
        // View, cast to ImageView for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        viewFinish = view;
        view.setOnClickListener(new SubmitCommentFirstClickListener(this, target));
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The submit button follows the same look-up-then-cast pattern, as a TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new SubmitCommentSecondClickListener(this, target));
        target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SubmitCommentActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFinish = null;
        target.recyclerView = null;
        target.etContent = null;
        target.tvSubmit = null;
        target.tvHintNum = null;

        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        super.unbind();
    }
}
