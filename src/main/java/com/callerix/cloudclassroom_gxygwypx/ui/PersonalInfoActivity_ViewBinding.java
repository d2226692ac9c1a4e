/*
 * Connects PersonalInfoActivity's annotated fields and click handler to views in its layout and
 * later disconnects them. The constructor looks up each view by id in source, writes the six
 * display views into the activity's fields and routes the back, avatar, email and mobile rows to
 * onclick. The four clickable views are kept here so unbind can detach their listeners. unbind
 * clears the target first, so a second call throws, then nulls every field and listener before
 * handing over to the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInfoActivity target;

  private View backView;

  private View avatarRowView;

  private View emailRowView;

  private View mobileRowView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    // The base binding runs first with the same source view, before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; the string only names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvOrg'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvLoginName'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvRealname'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info0, "method 'onclick'");
    avatarRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info8, "method 'onclick'");
    emailRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info9, "method 'onclick'");
    mobileRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // this.target is nulled just below, so this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvOrg = null;
    target.tvLoginName = null;
    target.tvRealname = null;
    target.tvEmail = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous classes, each of which captures target.
    backView.setOnClickListener(null);
    backView = null;
    avatarRowView.setOnClickListener(null);
    avatarRowView = null;
    emailRowView.setOnClickListener(null);
    emailRowView = null;
    mobileRowView.setOnClickListener(null);
    mobileRowView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
