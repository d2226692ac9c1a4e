/*
 * Binds LearnCenterFragment's profile views and its grid of clickable rows to an inflated layout,
 * and later releases them. After the base binding runs, three display fields are filled, then
 * thirteen views get a click listener that calls the same target.onViewClicked. Five of those
 * thirteen are also stored as target fields; the other eight are kept only here so their listeners
 * can be removed. unbind must be called once: it nulls the target fields, detaches every listener
 * and then hands off to the base class.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set once in the constructor and nulled in unbind; a null value means the bindings are gone.
   */
  private LearnCenterFragment target;

  /**
   * Each view field below holds a clicked view only so unbind can remove its listener.
   */
  private View viewExam;

  private View viewTop;

  private View viewInterest;

  private View viewLearnDownload;

  private View viewLearnRecord;

  private View viewSet;

  private View viewCourseElective;

  private View viewCourseObligatory;

  private View viewCourseUnComplete;

  private View viewCourseFinish;

  private View viewRecourseDownload;

  private View viewLearnCollect;

  private View viewCela;

  @UiThread
  public LearnCenterFragment_ViewBinding(final LearnCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // These three are display-only and get no listener; each lookup throws if the id is missing or
    // the view has the wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    View view;
    // Views that are both a field and a click target are looked up untyped first, then cast, so
    // one view object serves the field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.rl_course_obligatory, "field 'rlCourseObligatory' and method 'onViewClicked'");
    target.rlCourseObligatory = Utils.castView(view, R.id.rl_course_obligatory, "field 'rlCourseObligatory'", RelativeLayout.class);
    viewCourseObligatory = view;
    // Every listener forwards to the same onViewClicked, so that method must branch on the view's
    // id; debouncing drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_elective, "field 'rlCourseElective' and method 'onViewClicked'");
    target.rlCourseElective = Utils.castView(view, R.id.rl_course_elective, "field 'rlCourseElective'", RelativeLayout.class);
    viewCourseElective = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_un_complete, "field 'rlCourseUnComplete' and method 'onViewClicked'");
    target.rlCourseUnComplete = Utils.castView(view, R.id.rl_course_un_complete, "field 'rlCourseUnComplete'", RelativeLayout.class);
    viewCourseUnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recourse_download, "field 'rlRecourseDownload' and method 'onViewClicked'");
    target.rlRecourseDownload = Utils.castView(view, R.id.rl_recourse_download, "field 'rlRecourseDownload'", RelativeLayout.class);
    viewRecourseDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cela, "field 'rlCela' and method 'onViewClicked'");
    target.rlCela = Utils.castView(view, R.id.rl_cela, "field 'rlCela'", RelativeLayout.class);
    viewCela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views only receive clicks and are never exposed as target fields, so only the
    // stored reference keeps hold of them.
    view = Utils.findRequiredView(source, R.id.rl_course_finish, "method 'onViewClicked'");
    viewCourseFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_collect, "method 'onViewClicked'");
    viewLearnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_record, "method 'onViewClicked'");
    viewLearnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_download, "method 'onViewClicked'");
    viewLearnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top view is bound like the rows, so a tap on it reaches onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.view_top, "method 'onViewClicked'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest, "method 'onViewClicked'");
    viewInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the thirteen listener bindings; every one of them has a matching detach step in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onViewClicked'");
    viewExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LearnCenterFragment target = this.target;
    // Calling unbind twice fails here rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    // These five share a view with a stored listener reference, so clearing the field alone would
    // leave the listener attached.
    target.rlCourseObligatory = null;
    target.rlCourseElective = null;
    target.rlCourseUnComplete = null;
    target.rlRecourseDownload = null;
    target.rlCela = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    viewCourseObligatory.setOnClickListener(null);
    viewCourseObligatory = null;
    viewCourseElective.setOnClickListener(null);
    viewCourseElective = null;
    viewCourseUnComplete.setOnClickListener(null);
    viewCourseUnComplete = null;
    viewRecourseDownload.setOnClickListener(null);
    viewRecourseDownload = null;
    viewCela.setOnClickListener(null);
    viewCela = null;
    viewCourseFinish.setOnClickListener(null);
    viewCourseFinish = null;
    viewLearnCollect.setOnClickListener(null);
    viewLearnCollect = null;
    viewLearnRecord.setOnClickListener(null);
    viewLearnRecord = null;
    viewLearnDownload.setOnClickListener(null);
    viewLearnDownload = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewInterest.setOnClickListener(null);
    viewInterest = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewExam.setOnClickListener(null);
    viewExam = null;

    // The base class is released only after all of this class's own bindings are cleared.
    super.unbind();
  }
}
