/*
 * Binds ModifyInfoActivity's views by id and wires three clicks: tv_right and iv_delete, which are
 * also stored in fields, and iv_back, which is used only for its click. Each clicked view is kept
 * in a local field so that unbind can detach its listener. unbind nulls the four activity fields,
 * removes all three listeners and throws IllegalStateException if called twice.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ModifyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyInfoActivity target;

  private View tvRightView;

  private View ivDeleteView;

  private View backView;

  @UiThread
  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_right is found once and used twice: cast into the tvRight field and given a click
    // listener. The descriptions name both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new ModifyInfoViewClick(this,target));
    // iv_delete follows the same pattern as tv_right but gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new ModifyInfoSecondViewClick(this,target));
    // These two views are fields only, with no click handling.
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", EditText.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ModifyInfoThirdViewClick(this,target));
  }

  @Override
  public void unbind() {
    ModifyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivDelete = null;
    target.tvUserInfo = null;
    target.tvTitleBar = null;

    // Each of the three clicked views is cleared here in the same way, so a view added later needs
    // the same lines.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
