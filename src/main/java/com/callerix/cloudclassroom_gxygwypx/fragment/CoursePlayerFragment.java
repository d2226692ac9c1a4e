/*
 * Plays a course's chapters in an MkPlayerView, with a touch overlay of controls, a chapter
 * catalog, and speed and definition pickers, inside a CourseDetailActivity. Course data and
 * chapter choices arrive as sticky EventBus events. A CourseScormEvent fills courseDetail and the
 * catalog list. Chapter choices from the catalog, the play buttons and next/previous are posted as
 * a sticky PositionEvent, which this fragment handles itself by setting currentIndex and calling
 * playSelected. playSelected works by chapter type: types 1 and 2 go to the player, type 3 opens a
 * web page and type 4 opens a reader, while player state changes are forwarded to a per-chapter
 * ScormStudyTracker and to the activity's notification icon. Every play path indexes
 * courseDetail.scorms, so course data must be received first.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScormX5ReaderActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseScormEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseWrapperEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.ToggleEvent;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;
import com.callerix.cloudclassroom_gxygwypx.view.IListSelect;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerTouch;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerView;
import com.callerix.cloudclassroom_gxygwypx.view.OnPlaybackListener;
import com.callerix.cloudclassroom_gxygwypx.view.PopupSelector;
import com.callerix.cloudclassroom_gxygwypx.view.VisibilityListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The fragment takes a callback and a play mode through its constructor, so the lint check on
 * fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class CoursePlayerFragment extends BaseFragment implements VisibilityListener {
	@BindView(R.id.img_fullwindow)
	ImageView imgFullwindow;
	@BindView(R.id.img_player)
	ImageView imgPlayer;
	@BindView(R.id.img_backgroup_play)
	ImageView imgBackgroupPlay;
	@BindView(R.id.ll_catalog_view)
	ViewGroup llCatalogView;
	@BindView(R.id.ll_limpid_selected)
	ViewGroup llLimpidSelected;
	@BindView(R.id.tv_limpid_bq)
	TextView currentLimpid;
	@BindView(R.id.rl_play)
	RelativeLayout rlPlay;
	@BindView(R.id.tv_pro_timer)
	TextView tvProTimer;
	@BindView(R.id.tv_pro_timer2)
	TextView tvProTimer2;
	@BindView(R.id.player)
	public MkPlayerView player;
	@BindView(R.id.touchView)
	MkPlayerTouch touchView;
	@BindView(R.id.seek)
	SeekBar seek;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.video_img_menu)
	ImageView videoImgMenu;
	@BindView(R.id.tv_limpid)
	TextView tvLimpid;
	@BindView(R.id.tv_video_title)
	TextView tv_video_title;
	@BindView(R.id.tv_multiple)
	TextView tvMultiple;

	@BindView(R.id.video_bottom_layout)
	View videoBottomLayout;

	@BindView(R.id.video_top_layout)
	View videoTopLayout;
	@BindView(R.id.view_multiple)
	View viewMultiple;
	@BindView(R.id.view_definition)
	View viewDefinition;
	@BindView(R.id.view_right)
	View viewRight;
	@BindView(R.id.view_audio)
	View viewAudio;
	/** 清晰度 */
	@BindView(R.id.tv_definition)
	TextView tvDefinition;
	@BindView(R.id.ll_progress)
	View ll_progress;
	/**
	 * Adapter for the chapter list; loadManifest and showCatalog each replace it, so
	 * onEvsClickItemChange marks the checked row only in whichever list was built last.
	 */
	private SelectDownloadAdapter adapter;
	private PopupSelector speedPopup;
	/**
	 * Last course data received by sticky event; null until then, and every play path dereferences
	 * it.
	 */
	CourseScormEvent courseDetail;
	private PopupWindow catalogPopup;
	/**
	 * When 0, playSelected refuses to play unless the last ToggleEvent was checked.
	 */
	private final int playMode;
	private PopupSelector definitionPopup;
	private List<String> definitionNames;
	/**
	 * Index into courseDetail.scorms of the selected chapter; -1 means none yet, and most callers
	 * clamp it to 0 before use.
	 */
	private int currentIndex = -1;
	/**
	 * Flattened manifest: each top-level entry followed by its children, rebuilt in place so the
	 * adapters that hold it stay in sync.
	 */
	private List<ScormBean> scormList = new ArrayList<>();
	private ToggleEvent courseCheck;
	/**
	 * Parallel to speedValues by index, so speedIndex 2 means label 1.0X and value 1.0f.
	 */
	String[] speedLabels = new String[]{"1.5X", "1.25X", "1.0X", "0.75X"};
	float[] speedValues = new float[]{1.5f, 1.25f, 1.0f, 0.75f};
	public int speedIndex = 2;

	private CoursePlayerCallback listener;
	/**
	 * Three entries, so initDefinitionSelector's index of length minus 2 picks the second one,
	 * standard.
	 */
	String[] definitionLabels = new String[]{MyApplication.getStringRes(R.string.set_high_definition),//
			MyApplication.getStringRes(R.string.set_standard),//
			MyApplication.getStringRes(R.string.set_fluent)};
	int definitionIndex = 0;
	/**
	 * Activity captured when the layout is requested and used later for back presses, popups and
	 * orientation checks.
	 */
	private Activity activity2;
	private List<String> speedNames;
	/**
	 * Study tracker for the chapter last passed to playSelected; the player callbacks start,
	 * pause, resume and stop it.
	 */
	ScormStudyTracker playTask;

	/**
	 * A null listener hides the fullscreen button and play overlay in initViewData, and the
	 * fullscreen click does nothing.
	 */
	public CoursePlayerFragment(CoursePlayerCallback listener, int playMode) {
		this.playMode = playMode;
		this.listener = listener;
	}

	/**
	 * getLayoutId is the hook where the host activity is first stored in activity2.
	 */
	@Override
	public int getLayoutId() {
		activity2 = getActivity();
		return R.layout.layout_course_player;
	}

	@Override
	public void initViewData() {
		// The player is initialized before the event bus registration, so any sticky course or
		// position events handled from then on find a ready player.
		player.initPlayer();
		EventBusUtil.register(this);
		if (listener == null) {
			imgFullwindow.setVisibility(View.GONE);
			rlPlay.setVisibility(View.GONE);
		}
		// Consuming every touch on the play overlay keeps taps from reaching the views under it;
		// they only bring the controls back.
		rlPlay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchView.showControls();
				return true;
			}
		});
		setupPlayer();
		videoBottomLayout.setVisibility(View.GONE);

	}

	/**
	 * Parses the course manifest JSON into the flattened scormList and attaches a fresh adapter to
	 * the inline chapter list.
	 */
	private void loadManifest() {
		List<ScormBean> scorms = GsonHolder.getGson().fromJson(courseDetail.course.manifest, new TypeToken<List<ScormBean>>() {
		}.getType());
		scormList.clear();
		// Example: manifest [A with is_child 1 and children a1, a2; B] becomes [A, a1, a2, B];
		// children are added only when is_child is 1.
		for (ScormBean scormBean : scorms) {
			scormList.add(scormBean);
			if (scormBean.is_child == 1) {
				for (ScormBean child : scormBean.children) {
					scormList.add(child);
				}
			}
		}
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new SelectDownloadAdapter(R.layout.item_child_group, scormList, 3, currentIndex, courseDetail.course);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
				// The clicked row position is posted unchanged, and playSelected uses it as an
				// index into courseDetail.scorms, so the flattened list order must match that
				// list.
				if (position != currentIndex) {
					EventBusUtil.bus.postSticky(new PositionEvent(position, true));
					touchView.showControls();
				}
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/** 初始化播放器及其监听 */
	private void setupPlayer() {
		updateLimpidSelection();
		touchView.setOnVideoTouchListener(this);
		player.setSeekBar(seek);
		// Each callback calls its super first, then relays the state to the study tracker, which
		// may still be null before the first playSelected.
		player.setOnStatusListener(new OnPlaybackListener() {
			@Override
			protected void onPrepared() {
				super.onPrepared();
				((CourseDetailActivity) getActivity()).updateNotificationPlayIcon(true);
				if (playTask != null) {
					playTask.startStudy();
				}
			}

			@Override
			public void onReset() {
				super.onReset();
				if (playTask != null) {
					playTask.onPause();
				}
			}

			@Override
			public void onPause() {
				super.onPause();
				((CourseDetailActivity) getActivity()).updateNotificationPlayIcon(false);
				if (playTask != null) {
					playTask.onPause();
				}
			}

			@Override
			public void onStop() {
				super.onStop();
				// Stop events while playback continues do not end the study session.
				if (playTask != null && !player.isPlaying()) {
					playTask.stopStudy();
				}
			}

			@Override
			public void onResume() {
				super.onResume();
				if (playTask != null) {
					playTask.onResume();
				}
				// A new CoursePlayerPlaybackListener is made for each call; it holds only a
				// reference back to this fragment.
				new CoursePlayerPlaybackListener(CoursePlayerFragment.this).onResume();
			}

			@Override
			public void onProgress(int progress) {
				new CoursePlayerPlaybackListener(CoursePlayerFragment.this).onProgress(progress);
			}

			@Override
			public void onFullscreenChanged(boolean playing) {
				super.onFullscreenChanged(playing);
				new CoursePlayerPlaybackListener(CoursePlayerFragment.this).onFullscreenChanged(playing);
			}

			@Override
			public void onStart() {
				super.onStart();
				((CourseDetailActivity) getActivity()).updateNotificationPlayIcon(true);
				if (playTask != null) {
					playTask.onResume();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (playTask != null) {
					playTask.stopStudy();
				}
				rlPlay.setVisibility(View.VISIBLE);
				ToastUtil.showToast(getResources().getString(R.string.tip_play_complete));
				touchView.showControls();
			}

			@Override
			public void onError(int what, int extra) {
				super.onError(what, extra);
				ToastUtil.showToast(R.string.video_play_errors);
				player.reset();
				touchView.showControls();
			}
		});
		player.setOnSeekBarChangeListener(new MkPlayerView.MkSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				//执行拖拽坐标计算
				long total = player.getMaxPlayerProgress();
				// The total length is kept in the seek bar's tag before seeking, and the tracker
				// is told the target progress before the player moves there.
				seekBar.setTag(total);
				if (playTask != null) {
					playTask.processSliced(seekBar.getProgress());
				}
				player.seekTo(seekBar.getProgress());

				touchView.showControls();
			}
		});
		// Buffering start and I-frame decoding show the loading indicator; only buffering end
		// hides it. The listener returns true for every info code.
		player.getMediaPlayer().setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
				switch (what) {
				case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
				case IjkMediaPlayer.MEDIA_INFO_VIDEO_DECODE_I_FRAME:
					ll_progress.setVisibility(View.VISIBLE);
					break;
				case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
					ll_progress.setVisibility(View.GONE);
					break;
				default:
					break;
				}
				return true;
			}
		});
		// 保证播放器控制按钮显示
		touchView.showControls();
	}

	@Override
	public void onResume() {
		super.onResume();
		touchView.showControls();
	}

	/**
	 * Null checks cover the case where the views are already unbound when the fragment leaves the
	 * screen.
	 */
	@Override
	public void onLeaveScreen() {
		super.onLeaveScreen();
		if (touchView != null) {
			touchView.hideControls();
		}
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void releaseBindings() {
		stopPlayback();
		super.releaseBindings();
	}

	/**
	 * Removing the sticky PositionEvent keeps a later registration from replaying the last chapter
	 * choice; the player is released and any pending control hiding cancelled.
	 */
	public void stopPlayback() {
		EventBusUtil.bus.removeStickyEvent(PositionEvent.class);
		if (player != null) {
			player.release();
		}
		if (touchView != null) {
			touchView.cancelHide();
		}
	}

	/**
	 * Clicking the panel background only closes the definition panel; a definition option also
	 * moves the selection, saves its tag as an integer under definition_play and replays the
	 * current chapter.
	 */
	@OnClick({ R.id.tv_limpid_bq, R.id.tv_limpid_gq, R.id.tv_limpid_lc, R.id.ll_limpid_selected })
	public void onLimpidClick(View v) {
		touchView.showControls();
		llLimpidSelected.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.tv_limpid_bq:
		case R.id.tv_limpid_gq:
		case R.id.tv_limpid_lc:
			if (currentLimpid != null) {
				currentLimpid.setSelected(false);
			}
			if (currentLimpid != v) {
				currentLimpid = (TextView) v;
				currentLimpid.setSelected(true);
				tvLimpid.setText(currentLimpid.getText());
			}
			SecurityPrefs.getInstance().saveInt("definition_play", Integer.valueOf(currentLimpid.getTag().toString()));
			playSelected();
			break;

		default:
			break;
		}
	}

	/**
	 * Dispatches the control bar buttons; each branch decides whether the controls stay shown or
	 * toggle.
	 */
	@OnClick({ R.id.img_fullwindow, R.id.ll_catalog_view, R.id.video_img_menu, R.id.tv_limpid, //
			R.id.video_btn_back, R.id.tv_multiple, R.id.tv_definition, R.id.img_backgroup_play, R.id.iv_audio, R.id.img_player })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.img_fullwindow:
			if (listener != null) {
				listener.onCallback();
			}
			llLimpidSelected.setVisibility(View.GONE);
			touchView.showControls();
			break;

		case R.id.ll_catalog_view:
			touchView.showControls();
			llCatalogView.setVisibility(View.GONE);
			break;

		case R.id.video_img_menu:
			touchView.toggleControls();
			showCatalog();
			break;
		case R.id.tv_limpid:
			llLimpidSelected.setVisibility(View.VISIBLE);
			touchView.toggleControls();
			break;
		case R.id.tv_multiple:
			if (speedPopup != null) {
				speedPopup.setSelection(speedIndex);
				speedPopup.show();
			}
			break;
		case R.id.video_btn_back:
			activity2.onBackPressed();
			touchView.hideControls();
			break;
		case R.id.tv_definition:
			if (definitionPopup != null) {
				definitionPopup.setSelection(definitionIndex);
				definitionPopup.show();
			}
			break;
		case R.id.img_player:
			togglePlay();
			break;
		case R.id.img_backgroup_play:
			// The overlay play button requires course data with a non-zero user_course_id and at
			// least one chapter; it replays the current chapter, or the first when none is
			// selected.
			if (null != courseDetail && courseDetail.course.user_course_id != 0) {
				if (courseDetail.scorms.size() > 0) {
					EventBusUtil.bus.postSticky(new PositionEvent(currentIndex < 0 ? 0 : currentIndex, true));
				} else {
					ToastUtil.showToast("暂无目录");
				}
			} else {
				ToastUtil.showToast(getString(R.string.prompt_course_please_choose));
			}
			break;
		// The back press runs before showAudioLayout is called on the activity.
		case R.id.iv_audio:
			if (null != courseDetail && null != courseDetail.course) {
				activity2.onBackPressed();
				touchView.hideControls();
				((CourseDetailActivity) getActivity()).showAudioLayout();
			}
			break;
		}

	}

	/** 播放或暂停控制 */
	public void playCurrent() {
		// With the play overlay shown and nothing playing, the chapter type decides: 1 or 2
		// replays it, 3 or 4 skips ahead with playNext, and an empty list gives a toast.
		if (rlPlay.getVisibility() == View.VISIBLE && !player.isPlaying()) {
			// bean is null for an empty list, but each condition below checks the size first, so
			// bean.type is never read then.
			ScormBean bean = courseDetail.scorms.size() > 0 ? courseDetail.scorms.get(currentIndex < 0 ? 0 : currentIndex) : null;
			if (courseDetail.scorms.size() > 0 && (bean.type == 2 || bean.type == 1)) {
				EventBusUtil.bus.postSticky(new PositionEvent(currentIndex < 0 ? 0 : currentIndex, true));
			} else if (courseDetail.scorms.size() > 0 && (bean.type == 4 || bean.type == 3)) {
				playNext();
			} else {
				ToastUtil.showToast("暂无目录");
			}
		} else {
			togglePlay();
		}
		((CourseDetailActivity) getActivity()).updateNotificationPlayIcon(player.isPlaying());
	}

	/**
	 * Pausing keeps the position, but the other branch reposts the chapter, so playSelected
	 * reloads its source instead of resuming.
	 */
	void togglePlay() {
		touchView.showControls();
		if (player.isPlaying()) {
			player.pause();
		} else {
			int size = courseDetail.scorms.size();
			if (size > 0) {
				EventBusUtil.bus.postSticky(new PositionEvent(currentIndex < 0 ? 0 : currentIndex, true));
			} else {
				ToastUtil.showToast("暂无目录");
			}
		}
	}

	/**
	 * Loads the chapter at currentIndex. Types 1 and 2 build the source and tracker; 3 and 4 reset
	 * the player and open another activity.
	 */
	void playSelected() {
		if (playMode == 0 && courseCheck.checked == false) {
			return;
		}

		ScormBean bean = courseDetail.scorms.get(currentIndex);
		rlPlay.setVisibility(View.GONE);
		// Type 2 gets a fixed background image because the player shows no picture for it.
		if (bean.type == 2) {
			player.setBackgroundResource(R.mipmap.bg_video);
		} else {
			player.setBackgroundResource(0);
		}
		if (bean.type == 1 || bean.type == 2) {
			ScormDownloadTask task = new ScormDownloadTask(courseDetail.course, bean);
			DownloadInfo info = task.getDownloadList().get(0);
			tv_video_title.setText(bean.sco_name);
			// The saved definition chooses the stream url; a download status of 5 replaces it with
			// the local file_path.
			String url = getUrlForDefinition(SecurityPrefs.getInstance().getPlayDefinition(), bean);
			if (info.getStatus() == 5) {
				url = info.file_path;
			}
			AppLogger.log("单视频播放地址：" + url);

			// The tracker is replaced before the network checks, so it is ready even when the
			// mobile data dialog delays playback.
			playTask = new ScormStudyTracker(courseDetail.course, bean);
			// Playback starts at once for a local file, network type 1, or type 2 with mobile play
			// allowed.
			if (info.getStatus() == 5 || RequestManager.getNetworkType() == 1//
					|| ((RequestManager.getNetworkType() == 2) && SecurityPrefs.getInstance().isMobilePlayAllowed())) {
				player.setSourcePath(url);
				((CourseDetailActivity) getActivity()).updateNotificationPlayIcon(player.isPlaying());

			} else if (isMobileDataNetwork()) {
				// On mobile data without permission, the confirm listener is given the url so
				// playback can continue if the user accepts.
				CommonDialog dialog = new EditDialogBuilder(activity).setTitle(R.string.kindly_reminder).setMessage(R.string.hint_mobile_network_play)
						.setConfirmButton(getString(R.string.btn_confirm), new CoursePlayerMobilePlayListener(this, url))
						.setCancelButton(getString(R.string.btn_cancel), new CoursePlayerNoopDialogListener(this)).create();
				dialog.setCancelable(false);
				dialog.show();
			} else {
				// Reached when the network type is neither 1 nor 2.
				ToastUtil.showCustomToast(getString(R.string.network_code_error_nonet));
			}
		} else {
			rlPlay.setVisibility(View.VISIBLE);
			player.reset();
			if (bean.type == 3) {
				Intent intent = new Intent(activity, BaseWebActivity.class);
				intent.putExtra("courseBean", courseDetail.course);
				intent.putExtra("scormBean", bean);
				intent.putExtra("url", bean.url);
				intent.putExtra("type", 9);
				activity.startActivity(intent);
			} else if (bean.type == 4) {
				ScormDownloadTask task = new ScormDownloadTask(courseDetail.course, bean);
				DownloadInfo info = task.getDownloadList().get(0);
				// The reader opens only for a downloaded file (status 5); otherwise a toast is
				// shown.
				if (info.status == 5) {// x5阅读
					Intent intent = new Intent(activity, ScormX5ReaderActivity.class);
					intent.putExtra("courseBean", courseDetail.course);
					intent.putExtra("scormBean", bean);
					intent.putExtra("file_path", info.file_path);
					activity.startActivity(intent);
				} else {
					ToastUtil.showToast(getString(R.string.hint_txt_course_paly));
				}
			}
		}
	}

	/**
	 * Maps 1 to url_fluent, 2 to url and 3 to url_HD; any other value keeps url.
	 */
	String getUrlForDefinition(int definition, ScormBean bean) {
		String url = bean.url;
		switch (definition) {
		case 1:
			url = bean.url_fluent;
			break;
		case 2:
			url = bean.url;
			break;
		case 3:
			url = bean.url_HD;
			break;
		}
		return url;
	}

	/**
	 * Searches backwards for the nearest top-level type 1 or 2 chapter and posts it; nothing
	 * happens at index 0 or below, or when none is found.
	 */
	public void playPrevious() {
		int size = courseDetail.scorms.size();
		if (currentIndex < size && currentIndex > 0) {
			// Example: types [2, 3, 4, 1] with currentIndex 3 skip indices 2 and 1 and select 0.
			for (int i = currentIndex - 1; i >= 0; i--) {
				ScormBean scormBean = courseDetail.scorms.get(i);
				int is_child = scormBean.is_child;
				int type = scormBean.type;
				if (is_child == 0 && (type == 1 || type == 2)) {
					currentIndex = i;
					EventBusUtil.bus.postSticky(new PositionEvent(currentIndex, true));
					return;
				}
			}
		}
	}

	/**
	 * Searches forwards for the next top-level type 1 or 2 chapter; with currentIndex -1 the scan
	 * starts at 0, and nothing is posted past the last match.
	 */
	public void playNext() {
		int size = courseDetail.scorms.size();
		if (currentIndex < size - 1) {
			// Example: types [3, 1, 4, 2] with currentIndex 1 skip index 2 and select 3.
			for (int i = currentIndex + 1; i < size; i++) {
				ScormBean scormBean = courseDetail.scorms.get(i);
				int is_child = scormBean.is_child;
				int type = scormBean.type;
				if (is_child == 0 && (type == 1 || type == 2)) {
					currentIndex = i;
					EventBusUtil.bus.postSticky(new PositionEvent(currentIndex, true));
					return;
				}
			}
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/** 重置记忆的码率状态 */
	public void updateLimpidSelection() {
		// Uses the same codes as getUrlForDefinition; for any other value currentLimpid keeps its
		// bound view, tv_limpid_bq.
		switch (SecurityPrefs.getInstance().getPlayDefinition()) {
		case 1:
			currentLimpid = (TextView) getContentView().findViewById(R.id.tv_limpid_lc);
			break;
		case 2:
			currentLimpid = (TextView) getContentView().findViewById(R.id.tv_limpid_bq);
			break;
		case 3:
			currentLimpid = (TextView) getContentView().findViewById(R.id.tv_limpid_gq);
			break;
		}
		currentLimpid.setSelected(true);
		tvLimpid.setText(currentLimpid.getText());
	}

	/**
	 * Shows or hides the control bars; in landscape the top bar also gets the definition and speed
	 * pickers.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		if (isDetached()) {
			return;
		}
		if (visible) {
			// Landscape reads the current chapter, clamped to 0, so course data with at least one
			// chapter is needed here.
			if (activity2.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				imgFullwindow.setImageResource(R.mipmap.btn_closesrc);
				ScormBean playCurr = courseDetail.scorms.get(currentIndex < 0 ? 0 : currentIndex);
				ScormDownloadTask task = new ScormDownloadTask(courseDetail.course, playCurr);
				DownloadInfo info = task.getDownloadList().get(0);
				// The definition picker is shown only when the course definition is 2, the chapter
				// is type 1 and it is not downloaded; it is rebuilt in both branches.
				if (courseDetail.course.definition == 2 && playCurr.type == 1 && info.getStatus() != 5) {
					setViewVisible(viewDefinition, true);
					setViewVisible(tvDefinition, true);
					setViewVisible(tvLimpid, false);
					initDefinitionSelector();
				} else {
					setViewVisible(viewDefinition, false);
					setViewVisible(tvDefinition, false);
					setViewVisible(tvLimpid, false);
					initDefinitionSelector();
				}
				// The speed picker is built only on API 23 and above; older versions hide its
				// views.
				if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					initSpeedSelector();
				} else {
					setViewVisible(viewMultiple, false);
					setViewVisible(tvMultiple, false);
				}
				setViewVisible(videoTopLayout, true);
			} else {
				imgFullwindow.setImageResource(R.mipmap.btn_fullsrc);
				setViewVisible(viewDefinition, false);
				setViewVisible(tvDefinition, false);
				setViewVisible(tvLimpid, false);
				setViewVisible(videoTopLayout, false);
			}
			setViewVisible(videoBottomLayout, true);
		} else {
			setViewVisible(videoTopLayout, false);
			setViewVisible(videoBottomLayout, false);
		}
	}

	/**
	 * Null views are ignored, so this can be called with unbound views.
	 */
	public void setViewVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** 调转至指定的章节 */
	@Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
	public void onEvsClickItemChange(PositionEvent event) {
		EventBusUtil.bus.removeStickyEvent(this);
		if (adapter != null) {
			adapter.setCheckedPosition(event.position);
		}
		// The new index is stored even when event.enabled is false, which only moves the selection
		// without playing.
		currentIndex = event.position;
		if (event.enabled) {
			playSelected();
		}
	}

	/** 初始化课程数据 */
	@Subscribe(sticky = true)
	public void onEvsCourseDetailData(CourseScormEvent event) {
		// The manifest must be parsed here because the catalog and all play paths read
		// courseDetail.
		this.courseDetail = event;
		loadManifest();
	}

	@Subscribe(sticky = true)
	public void onEvsIsCourseCheck(ToggleEvent check) {
		this.courseCheck = check;
		// Unchecking stops playback and shows the overlay; with playMode 0, playSelected then does
		// nothing until a checked event arrives.
		if (!courseCheck.checked) {
			player.reset();
			rlPlay.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe(sticky = true)
	public void onEvsIsCourseList(CourseWrapperEvent wrapper) {
		// The wrapper is removed so it is not redelivered, the course data is applied first, and
		// only then is its position posted, which this fragment receives to start playback.
		EventBusUtil.bus.removeStickyEvent(wrapper);
		this.onEvsCourseDetailData(wrapper.courseEvent);
		EventBusUtil.bus.postSticky(wrapper.positionEvent);
	}

	/**
	 * Only pauses and asks when on mobile data without permission and the current play path is not
	 * an existing file.
	 */
	public void promptNetworkBeforePlay() {
		boolean ismobile = isMobileDataNetwork() && !new File(player.getPlayPath()).exists();
		if (ismobile) {
			player.pause();
			CommonDialog dialog = new EditDialogBuilder(activity).setTitle(R.string.kindly_reminder).setMessage(R.string.hint_mobile_network_play)
					.setConfirmButton(R.string.btn_confirm, new CoursePlayerSettingsClickListener(this))
					.setCancelButton(R.string.btn_cancel, new CoursePlayerCancelDialogListener(this)).create();
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	boolean isMobileDataNetwork() {
		SecurityPrefs securePrefs = SecurityPrefs.getInstance();
		boolean mobilePlayAllowed = (securePrefs != null ? securePrefs.isMobilePlayAllowed() : false);
		// Mobile means network type 2 with mobile play not allowed; missing prefs count as not
		// allowed.
		boolean isMobile = RequestManager.getNetworkType() == 2 && !mobilePlayAllowed;
		return isMobile;
	}

	void showCatalog() {
		// The popup is built only once, then reused on each show, so it keeps the manifest from
		// its first build.
		if (catalogPopup == null) {
			View contentView = View.inflate(activity2, R.layout.fragment_catalog, null);
			// Sized to 35% of the top bar's width, e.g. 1920 px gives 672, and to the gap between
			// the top and bottom bars.
			int width = (int) (videoTopLayout.getWidth() * 0.35);
			catalogPopup = new PopupWindow(contentView, width, //
					videoBottomLayout.getTop() - videoTopLayout.getBottom(), false);
			catalogPopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			});
			catalogPopup.setFocusable(true);
			// 对话框背景必须设置，解决手机点击返回键不能取消
			catalogPopup.setBackgroundDrawable(new ColorDrawable(0));
			catalogPopup.setAnimationStyle(R.style.PopuAnimation);

			RelativeLayout rl_view = (RelativeLayout) catalogPopup.getContentView().findViewById(R.id.rl_view);
			RecyclerView recyclerView = (RecyclerView) catalogPopup.getContentView().findViewById(R.id.recyclerView);
			rl_view.setBackgroundResource(R.color.bg_view);
			List<ScormBean> scorms = GsonHolder.getGson().fromJson(courseDetail.course.manifest, new TypeToken<List<ScormBean>>() {
			}.getType());
			scormList.clear();
			for (ScormBean scormBean : scorms) {
				scormList.add(scormBean);
				if (scormBean.is_child == 1) {
					for (ScormBean child : scormBean.children) {
						scormList.add(child);
					}
				}
			}
			recyclerView.setHasFixedSize(true);
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
			recyclerView.setLayoutManager(layoutManager);
			// Replacing the shared adapter field makes later selection events mark this popup's
			// list.
			adapter = new SelectDownloadAdapter(R.layout.item_child_group, scormList, 3, currentIndex, courseDetail.course);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
					// Chapter choice from the popup also dismisses it.
					if (position != currentIndex) {
						EventBusUtil.bus.postSticky(new PositionEvent(position, true));
						catalogPopup.dismiss();
						touchView.showControls();
					}
				}
			});
		}
		catalogPopup.showAsDropDown(videoImgMenu);
	}

	/**
	 * Called from outside to close the definition panel.
	 */
	public void hideLimpidSelection() {
		llLimpidSelected.setVisibility(View.GONE);
	}

	/** 初始化倍速选择器 */
	void initSpeedSelector() {
		speedNames = Arrays.asList(speedLabels);
		// The selected speed is kept by the activity, so the label matches the speed already in
		// use.
		speedIndex = ((CourseDetailActivity) getActivity()).getSpeedIndex();
		tvMultiple.setText(speedLabels[speedIndex]);
		createSpeedPopup();
	}

	/**
	 * Replaced on each call to initSpeedSelector, so tv_multiple always opens the newest selector.
	 */
	void createSpeedPopup() {
		speedPopup = new PopupSelector(activity, speedNames, tvMultiple, new CoursePlayerSpeedSelectListener(this));
	}

	/**
	 * Public entry that forwards to setPlaybackSpeed.
	 */
	public void setPlaySpeed(float speed) {
		setPlaybackSpeed(speed);
	}

	/** 播放：已加载的从当前位置继续，否则加载当前章节 */
	public void play() {
		if (player.isPrepared()) {
			player.start();
		} else {
			togglePlay();
		}
	}

	/** 播放完后回到待播放状态 */
	public void resetPlayer() {
		player.reset();
		rlPlay.setVisibility(View.VISIBLE);
		touchView.showControls();
	}

	/** 按播放器当前位置刷新时间文字与音频页的进度条 */
	public void syncProgress() {
		new CoursePlayerSeekBarListener(this).onProgressChanged(seek, seek.getProgress(), false);
	}

	/**
	 * Sets the player speed and passes 1000 divided by speed to setTime, e.g. 1.5X gives about
	 * 666.7 and 0.75X about 1333.3, then tells the activity it is playing.
	 */
	public void setPlaybackSpeed(float speed) {
		player.setPlaybackParams(speed);
		player.setTime((1000.0f) / speed);

		((CourseDetailActivity) getActivity()).setPlayState(true);

	}

	/** 初始化清晰度选择器 */
	void initDefinitionSelector() {
		// The selection is reset to the middle label each time, not read from saved prefs.
		definitionNames = Arrays.asList(definitionLabels);
		definitionIndex = definitionLabels.length - 2;
		createDefinitionPopup();
	}

	/**
	 * Replaced on each call to initDefinitionSelector; selections go to
	 * CoursePlayerDefinitionSelectListener.
	 */
	void createDefinitionPopup() {
		definitionPopup = new PopupSelector(activity, definitionNames, tvDefinition, new CoursePlayerDefinitionSelectListener(this));
	}

}
