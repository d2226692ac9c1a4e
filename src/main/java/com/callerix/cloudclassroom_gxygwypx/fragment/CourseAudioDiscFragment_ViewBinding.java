/*
 * Binds the views of the disc-style audio page to the fields of a CourseAudioDiscFragment and
 * clears them again. The constructor lets the base binding do its part first, then looks up each
 * view by id in the inflated layout and assigns it to the fragment. unbind nulls the same fields
 * before handing over to the base unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseAudioDiscFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseAudioDiscFragment target;

  @UiThread
  public CourseAudioDiscFragment_ViewBinding(CourseAudioDiscFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout ids and field types must change together.
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.ivCourseBg, "field 'ivCourseBg'", RoundedImageView.class);
    target.ivDiscBlackgound = Utils.findRequiredViewAsType(source, R.id.ivDiscBlackgound, "field 'ivDiscBlackgound'", ImageView.class);
    target.mIvNeedle = Utils.findRequiredViewAsType(source, R.id.ivNeedle, "field 'mIvNeedle'", ImageView.class);
    target.rlDisc = Utils.findRequiredViewAsType(source, R.id.rl_disc, "field 'rlDisc'", RelativeLayout.class);
    target.tvCourseLecturer = Utils.findRequiredViewAsType(source, R.id.tv_course_lecturer, "field 'tvCourseLecturer'", TextView.class);
    target.tvLecturerIntroductionn = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_introduction, "field 'tvLecturerIntroductionn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAudioDiscFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseBg = null;
    target.ivDiscBlackgound = null;
    target.mIvNeedle = null;
    target.rlDisc = null;
    target.tvCourseLecturer = null;
    target.tvLecturerIntroductionn = null;

    super.unbind();
  }
}
