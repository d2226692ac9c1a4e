/*
 * Finds the three text views of ClassIntroFragment by id and assigns them to its fields. unbind
 * sets those fields to null and throws IllegalStateException if it is called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ClassIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassIntroFragment target;

  @UiThread
  public ClassIntroFragment_ViewBinding(ClassIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_class_introduction, "field 'tvClassIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvClassName = null;
    target.tvClassTime = null;
    target.tvClassIntroduction = null;

    super.unbind();
  }
}
