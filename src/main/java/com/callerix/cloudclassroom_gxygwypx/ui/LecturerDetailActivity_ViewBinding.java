/*
 * Binds LecturerDetailActivity's six views by id and sends back-button clicks to onViewClicked
 * through a debouncing listener. unbind nulls the same six fields, detaches the listener, then
 * lets BaseActivity_ViewBinding clean up. Each lookup is a required one, so a layout without any
 * of these ids fails at bind time with an error that names the field.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

public class LecturerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LecturerDetailActivity target;

  private View viewBack;

  @UiThread
  public LecturerDetailActivity_ViewBinding(final LecturerDetailActivity target, View source) {
    // The base binding runs first, so the views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.tvPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'tvPositionTitle'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The cast is checked here: a view under page_content that is not a NoScrollViewPager makes
    // binding fail.
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LecturerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before cleanup makes any later unbind throw.
    this.target = null;

    target.ivLogo = null;
    target.tvLecturer = null;
    target.tvPositionTitle = null;
    target.tvCourseNum = null;
    target.tabLayout = null;
    target.pageContent = null;

    // Detaching the click listener releases the anonymous listener's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base cleanup runs last, after this class's own fields are released.
    super.unbind();
  }
}
