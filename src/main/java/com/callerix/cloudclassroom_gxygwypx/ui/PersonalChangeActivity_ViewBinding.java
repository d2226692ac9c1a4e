/*
 * Binds PersonalChangeActivity's edit field and clear icon from the given layout. It attaches
 * separate click listener objects, each holding the activity, to the clear icon, back view and
 * confirm text. unbind nulls the activity's fields, removes all three listeners and throws
 * IllegalStateException on a repeat call, then lets the parent binding finish.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class PersonalChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonalChangeActivity target;

    private View ivDeleteView;
    private View ivBackView;
    /**
     * This class does not assign the confirm view to an activity field, so this reference is how
     * unbind reaches it.
     */
    private View tvRightView;

    @UiThread
    public PersonalChangeActivity_ViewBinding(PersonalChangeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        this.ivDeleteView = view;
        // One lookup serves both the ivDelete field and the click target.
        view.setOnClickListener(new PersonalChangeClickListener(this, target));

        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);

        this.ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView.setOnClickListener(new PersonalChangeBackClickListener(this, target));

        this.tvRightView = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        this.tvRightView.setOnClickListener(new PersonalChangeSubmitClickListener(this, target));
    }

    @Override
    public void unbind() {
        PersonalChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDelete = null;
        target.etInfo = null;

        // Detached through the stored views, since the activity fields are nulled just above and
        // the back and confirm views were never assigned to fields here.
        this.ivDeleteView.setOnClickListener(null);
        this.ivDeleteView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;

        super.unbind();
    }
}
