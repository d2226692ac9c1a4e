/*
 * Looks up CourseDetailActivity's views in its layout, covering the tab strip and pager, the audio
 * player controls, the seek bar and time labels, and the bottom bar. It assigns them to the
 * activity's fields. Ten clickable views each get their own listener object, built from this
 * binding and the target, and each is also kept in a private field here. unbind nulls every
 * activity field, then uses those kept views to detach the ten listeners. The base binding is set
 * up before this class's bindings and torn down after them.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailActivity target;

  /**
   * This field and the nine View fields below exist only so unbind can call
   * setOnClickListener(null) on each clickable view.
   */
  private View viewIvVideoBack;

  private View viewIvAudioPlay;

  private View viewIvAudioDismiss;

  private View viewIvAudioRight;

  private View viewTvJoin;

  private View viewIvLast;

  private View viewIvNext;

  private View viewIvPlayOrPause;

  private View viewTvMultiple;

  /**
   * The favorite button has no activity field. ivFavoriteLogo, bound below, is a separate id.
   */
  private View viewIvFavorite;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    // Runs first, so the base class's bindings are in place before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. Because the lookup is required, a
    // missing id fails with a message built from the description string, which names the field.
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", RelativeLayout.class);
    target.ivFavoriteLogo = Utils.findRequiredViewAsType(source, R.id.iv_favorite_logo, "field 'ivFavoriteLogo'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTlTop = Utils.findRequiredViewAsType(source, R.id.rl_tl_top, "field 'rlTlTop'", RelativeLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // For views that also take a click, the one view reference feeds the cast field, the stored
    // handle and the listener, so each view is looked up only once.
    view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'ivVideoBack' and method 'onViewClicked'");
    target.ivVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    viewIvVideoBack = view;
    view.setOnClickListener(new CourseDetailVideoBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    view.setOnClickListener(new CourseDetailAudioPlayClickListener(this, target));
    target.rlAudioLayout = Utils.findRequiredViewAsType(source, R.id.rl_audio_layout, "field 'rlAudioLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_dismiss, "field 'ivAudioDismiss' and method 'onViewClicked'");
    target.ivAudioDismiss = Utils.castView(view, R.id.iv_audio_dismiss, "field 'ivAudioDismiss'", ImageView.class);
    viewIvAudioDismiss = view;
    // Listeners are paired by the code, not by name. The dismiss icon gets the AudioBack listener
    // and the right icon below gets the AudioHide listener.
    view.setOnClickListener(new CourseDetailAudioBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_audio_right, "field 'ivAudioRight' and method 'onViewClicked'");
    target.ivAudioRight = Utils.castView(view, R.id.iv_audio_right, "field 'ivAudioRight'", ImageView.class);
    viewIvAudioRight = view;
    view.setOnClickListener(new CourseDetailAudioHideClickListener(this, target));
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    // These ids are camelCase, unlike most others here. The R.id constant has to match the
    // layout's id exactly.
    view = Utils.findRequiredView(source, R.id.ivLast, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.ivLast, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new CourseDetailPreviousClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new CourseDetailNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onViewClicked'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    viewIvPlayOrPause = view;
    view.setOnClickListener(new CourseDetailPlayPauseClickListener(this, target));
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.audioPage = Utils.findRequiredViewAsType(source, R.id.audio_page, "field 'audioPage'", ViewPager.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mLinearLayout'", LinearLayout.class);
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.ll_multiple, "field 'llMultiple'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    viewTvMultiple = view;
    view.setOnClickListener(new CourseDetailPlaybackSpeedClickListener(this, target));
    // The id tv_join fills the field tvJoinOrComment. The description string uses the field name,
    // so lookup errors refer to tvJoinOrComment.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoinOrComment' and method 'onViewClicked'");
    target.tvJoinOrComment = Utils.castView(view, R.id.tv_join, "field 'tvJoinOrComment'", TextView.class);
    viewTvJoin = view;
    view.setOnClickListener(new CourseDetailJoinOrCommentClickListener(this, target));
    // Only a listener is bound here, and viewIvFavorite keeps the view so unbind can remove that
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'onViewClicked'");
    viewIvFavorite = view;
    view.setOnClickListener(new CourseDetailFavoriteClickListener(this, target));
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor assigns 24 fields, and all 24 are nulled here. Any field added to the
    // constructor needs a matching line in this list.
    target.rlFragment = null;
    target.ivFavoriteLogo = null;
    target.llBottom = null;
    target.tlTopIndicator = null;
    target.rlTlTop = null;
    target.pageContent = null;
    target.layoutBottom = null;
    target.ivVideoBack = null;
    target.ivAudioPlay = null;
    target.rlAudioLayout = null;
    target.ivAudioDismiss = null;
    target.ivAudioRight = null;
    target.tvCourseTitle = null;
    target.ivLast = null;
    target.ivNext = null;
    target.ivPlayOrPause = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.musicSeekBar = null;
    target.audioPage = null;
    target.mLinearLayout = null;
    target.llMultiple = null;
    target.tvMultiple = null;
    target.tvJoinOrComment = null;

    // Each of the ten stored views has its listener removed and then its reference dropped. This
    // is done in the same order the views were bound.
    viewIvVideoBack.setOnClickListener(null);
    viewIvVideoBack = null;
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewIvAudioDismiss.setOnClickListener(null);
    viewIvAudioDismiss = null;
    viewIvAudioRight.setOnClickListener(null);
    viewIvAudioRight = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvPlayOrPause.setOnClickListener(null);
    viewIvPlayOrPause = null;
    viewTvMultiple.setOnClickListener(null);
    viewTvMultiple = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewIvFavorite.setOnClickListener(null);
    viewIvFavorite = null;

    // Runs last, so the base class clears its own bindings after this class's fields and listeners
    // are gone.
    super.unbind();
  }
}
