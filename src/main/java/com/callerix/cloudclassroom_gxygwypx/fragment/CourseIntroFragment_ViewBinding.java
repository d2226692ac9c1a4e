/*
 * Binds the introduction page's text views and lecturer RecyclerView to the fragment's fields, and
 * makes the "more" text view clickable through a listener built with this binding and the
 * fragment. unbind nulls those fields, detaches the listener from the view it saved, and then lets
 * the base binding finish. Calling it a second time throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class CourseIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseIntroFragment target;

  private View viewTvIntroMore;

  @UiThread
  public CourseIntroFragment_ViewBinding(final CourseIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLecturer = Utils.findRequiredViewAsType(source, R.id.tv_course_lecturer, "field 'tvCourseLecturer'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast to TextView, and
    // also kept in viewTvIntroMore for unbind.
    view = Utils.findRequiredView(source, R.id.tv_intro_more, "field 'tvIntroMore' and method 'onViewClicked'");
    target.tvIntroMore = Utils.castView(view, R.id.tv_intro_more, "field 'tvIntroMore'", TextView.class);
    viewTvIntroMore = view;
    view.setOnClickListener(new CourseIntroClickListener(this, target));
    target.tvLecturerTitle = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_title, "field 'tvLecturerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseLecturer = null;
    target.tvIntroduction = null;
    target.tvIntroMore = null;
    target.tvLecturerTitle = null;
    target.recyclerView = null;

    // Removing the listener drops the view's hold on the listener, which references this binding
    // and the fragment.
    viewTvIntroMore.setOnClickListener(null);
    viewTvIntroMore = null;

    super.unbind();
  }
}
