/*
 * Binds BaseFragment's eight title-bar and hint views from a root view by id, and nulls them on
 * unbind. Every lookup is optional, so a layout lacking an id leaves that field null instead of
 * failing.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class BaseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; cleared by unbind so that a second call can be detected.
     */
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // The string names the field for error messages. An optional lookup returns null when the
        // id is not in the layout.
        target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitleBar = Utils.findOptionalViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvBackWord = Utils.findOptionalViewAsType(source, R.id.tv_back_word, "field 'tvBackWord'", TextView.class);
        target.tvRightWord = Utils.findOptionalViewAsType(source, R.id.tv_right_word, "field 'tvRightWord'", TextView.class);
        target.tvHint = Utils.findOptionalViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.rlHintView = Utils.findOptionalViewAsType(source, R.id.rl_hint_view, "field 'rlHintView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops this fragment's references to the views of the old layout.
        target.ivBack = null;
        target.ivRight = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvBackWord = null;
        target.tvRightWord = null;
        target.tvHint = null;
        target.rlHintView = null;
    }
}
