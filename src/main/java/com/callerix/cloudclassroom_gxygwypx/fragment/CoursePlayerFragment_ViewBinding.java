/*
 * Binds the course player fragment's views into its fields and attaches a click listener to each
 * tappable view, on top of the base fragment binding. The constructor looks up every required view
 * by resource id, casts it to the field's type, and for clickable views also keeps the raw View in
 * a private field of this binding. Each listener is built from this binding plus the target
 * fragment. unbind must run exactly once after construction: it clears the fragment's fields,
 * detaches every listener it attached, then lets the base binding clear its own views.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerTouch;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerView;

public class CoursePlayerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; set to null by unbind and used as the marker that bindings are already
   * cleared.
   */
  private CoursePlayerFragment target;

  /**
   * Each private View field below holds a view that received a click listener, so unbind can
   * detach it later even when the fragment has no field for that view.
   */
  private View viewImgFullwindow;

  private View viewImgPlayer;

  private View viewTvLimpid;

  private View viewLlLimpidSelected;

  private View viewImgBackgroupPlay;

  private View viewTvLimpidBq;

  private View viewVideoImgMenu;

  private View viewLlCatalogView;

  private View viewTvMultiple;

  private View viewTvDefinition;

  private View viewTvLimpidGq;

  private View viewTvLimpidLc;

  private View viewVideoBtnBack;

  private View viewIvAudio;

  @UiThread
  public CoursePlayerFragment_ViewBinding(CoursePlayerFragment target, View source) {
    // The base binding runs first so the fragment's shared views are bound before this class's
    // lookups.
    super(target, source);

    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", MkPlayerView.class);
    target.touchView = Utils.findRequiredViewAsType(source, R.id.touchView, "field 'touchView'", MkPlayerTouch.class);
    // Reused for each clickable view: looked up once, cast into the fragment's field, remembered
    // in a private field, then given its listener.
    View view;
    // ButterKnife's required lookup throws when the id is absent from the source layout, and the
    // description string is what that error reports.
    view = Utils.findRequiredView(source, R.id.img_fullwindow, "field 'imgFullwindow' and method 'onViewClicked'");
    target.imgFullwindow = Utils.castView(view, R.id.img_fullwindow, "field 'imgFullwindow'", ImageView.class);
    viewImgFullwindow = view;
    view.setOnClickListener(new CoursePlayerFullscreenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_player, "field 'imgPlayer' and method 'onViewClicked'");
    target.imgPlayer = Utils.castView(view, R.id.img_player, "field 'imgPlayer'", ImageView.class);
    viewImgPlayer = view;
    view.setOnClickListener(new CoursePlayerPlayPauseClickListener(this, target));
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tvProTimer = Utils.findRequiredViewAsType(source, R.id.tv_pro_timer, "field 'tvProTimer'", TextView.class);
    target.tvProTimer2 = Utils.findRequiredViewAsType(source, R.id.tv_pro_timer2, "field 'tvProTimer2'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.ll_progress = Utils.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.videoBottomLayout = Utils.findRequiredView(source, R.id.video_bottom_layout, "field 'videoBottomLayout'");
    target.videoTopLayout = Utils.findRequiredView(source, R.id.video_top_layout, "field 'videoTopLayout'");
    view = Utils.findRequiredView(source, R.id.tv_limpid, "field 'tvLimpid' and method 'onViewClicked'");
    target.tvLimpid = Utils.castView(view, R.id.tv_limpid, "field 'tvLimpid'", TextView.class);
    viewTvLimpid = view;
    view.setOnClickListener(new CoursePlayerShowLimpidClickListener(this, target));
    // The definition panel and the definition option views (tv_limpid_bq, tv_limpid_gq,
    // tv_limpid_lc) are described as onLimpidClick, while the other clickable views use
    // onViewClicked; each view still gets its own listener class.
    view = Utils.findRequiredView(source, R.id.ll_limpid_selected, "field 'llLimpidSelected' and method 'onLimpidClick'");
    target.llLimpidSelected = Utils.castView(view, R.id.ll_limpid_selected, "field 'llLimpidSelected'", ViewGroup.class);
    viewLlLimpidSelected = view;
    view.setOnClickListener(new CoursePlayerLimpidPanelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_backgroup_play, "field 'imgBackgroupPlay' and method 'onViewClicked'");
    target.imgBackgroupPlay = Utils.castView(view, R.id.img_backgroup_play, "field 'imgBackgroupPlay'", ImageView.class);
    viewImgBackgroupPlay = view;
    view.setOnClickListener(new CoursePlayerBackgroundPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_limpid_bq, "field 'currentLimpid' and method 'onLimpidClick'");
    target.currentLimpid = Utils.castView(view, R.id.tv_limpid_bq, "field 'currentLimpid'", TextView.class);
    viewTvLimpidBq = view;
    view.setOnClickListener(new CoursePlayerStandardDefinitionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.video_img_menu, "field 'videoImgMenu' and method 'onViewClicked'");
    target.videoImgMenu = Utils.castView(view, R.id.video_img_menu, "field 'videoImgMenu'", ImageView.class);
    viewVideoImgMenu = view;
    view.setOnClickListener(new CoursePlayerMenuClickListener(this, target));
    // rlPlay and recyclerView are bound without click handling.
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_catalog_view, "field 'llCatalogView' and method 'onViewClicked'");
    target.llCatalogView = Utils.castView(view, R.id.ll_catalog_view, "field 'llCatalogView'", ViewGroup.class);
    viewLlCatalogView = view;
    view.setOnClickListener(new CoursePlayerHideCatalogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    viewTvMultiple = view;
    view.setOnClickListener(new CoursePlayerSpeedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    viewTvDefinition = view;
    view.setOnClickListener(new CoursePlayerDefinitionClickListener(this, target));
    // These four views are bound as plain View fields with no cast and no listener.
    target.viewMultiple = Utils.findRequiredView(source, R.id.view_multiple, "field 'viewMultiple'");
    target.viewDefinition = Utils.findRequiredView(source, R.id.view_definition, "field 'viewDefinition'");
    target.viewAudio = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    // tv_limpid_gq, tv_limpid_lc, video_btn_back and iv_audio have no fragment field; the private
    // fields here are the only references used to remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_limpid_gq, "method 'onLimpidClick'");
    viewTvLimpidGq = view;
    view.setOnClickListener(new CoursePlayerHighDefinitionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_limpid_lc, "method 'onLimpidClick'");
    viewTvLimpidLc = view;
    view.setOnClickListener(new CoursePlayerFluentDefinitionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.video_btn_back, "method 'onViewClicked'");
    viewVideoBtnBack = view;
    view.setOnClickListener(new CoursePlayerBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_audio, "method 'onViewClicked'");
    viewIvAudio = view;
    view.setOnClickListener(new CoursePlayerAudioClickListener(this, target));
  }

  /**
   * Releases every reference taken by the constructor; it can run only once per binding.
   */
  @Override
  public void unbind() {
    CoursePlayerFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that any later call to unbind hits the check above.
    this.target = null;

    // Nulling each bound field leaves the fragment without references into the destroyed view
    // hierarchy.
    target.player = null;
    target.touchView = null;
    target.imgFullwindow = null;
    target.imgPlayer = null;
    target.seek = null;
    target.tvProTimer = null;
    target.tvProTimer2 = null;
    target.tv_video_title = null;
    target.ll_progress = null;
    target.videoBottomLayout = null;
    target.videoTopLayout = null;
    target.tvLimpid = null;
    target.llLimpidSelected = null;
    target.imgBackgroupPlay = null;
    target.currentLimpid = null;
    target.videoImgMenu = null;
    target.rlPlay = null;
    target.recyclerView = null;
    target.llCatalogView = null;
    target.tvMultiple = null;
    target.tvDefinition = null;
    target.viewMultiple = null;
    target.viewDefinition = null;
    target.viewAudio = null;
    target.viewRight = null;

    // Each remembered view has its listener removed before the reference is dropped, so no
    // listener keeps the binding and fragment reachable from the view.
    viewImgFullwindow.setOnClickListener(null);
    viewImgFullwindow = null;
    viewImgPlayer.setOnClickListener(null);
    viewImgPlayer = null;
    viewTvLimpid.setOnClickListener(null);
    viewTvLimpid = null;
    viewLlLimpidSelected.setOnClickListener(null);
    viewLlLimpidSelected = null;
    viewImgBackgroupPlay.setOnClickListener(null);
    viewImgBackgroupPlay = null;
    viewTvLimpidBq.setOnClickListener(null);
    viewTvLimpidBq = null;
    viewVideoImgMenu.setOnClickListener(null);
    viewVideoImgMenu = null;
    viewLlCatalogView.setOnClickListener(null);
    viewLlCatalogView = null;
    viewTvMultiple.setOnClickListener(null);
    viewTvMultiple = null;
    viewTvDefinition.setOnClickListener(null);
    viewTvDefinition = null;
    viewTvLimpidGq.setOnClickListener(null);
    viewTvLimpidGq = null;
    viewTvLimpidLc.setOnClickListener(null);
    viewTvLimpidLc = null;
    viewVideoBtnBack.setOnClickListener(null);
    viewVideoBtnBack = null;
    viewIvAudio.setOnClickListener(null);
    viewIvAudio = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
