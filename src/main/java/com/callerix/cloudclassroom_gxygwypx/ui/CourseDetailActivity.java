/*
 * Shows one course and plays its content. loadCourse takes the course from the intent (a bean or
 * just an id), places a CoursePlayerFragment in rl_fragment and fetches fresh details with request
 * code 3. refreshViews then flattens the manifest into scormList, merges the server's study
 * records into local ScormStudy rows, picks a start item and builds the content tabs and the audio
 * pager. Other screens get state as sticky EventBus events. Playback is driven from on-screen
 * buttons, the speed popup and notification buttons relayed by ButtonBroadcastReceiver. Stopping
 * while audio plays with the audio layout visible posts the notification; stopping while paused
 * syncs study records.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseAudioPagerAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseDetailPagerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Scobean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerCallback;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerFragment;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.BooleanEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseScormEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.ToggleEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;
import com.callerix.cloudclassroom_gxygwypx.view.PopupSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.BroadcastReceiver;

/**
 * 课程详情界面
 */
public class CourseDetailActivity extends BaseActivity implements CoursePlayerCallback {


    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.tv_join)
    TextView tvJoinOrComment;
    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;
    @BindView(R.id.page_content)
    NoScrollViewPager pageContent;
    @BindView(R.id.iv_audio_dismiss)
    ImageView ivAudioDismiss;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.iv_audio_right)
    ImageView ivAudioRight;
    @BindView(R.id.rl_audio_layout)
    RelativeLayout rlAudioLayout;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.audio_page)
    ViewPager audioPage;
    @BindView(R.id.main_linear)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.rl_fragment)
    RelativeLayout rlFragment;
    @BindView(R.id.iv_favorite_logo)
    ImageView ivFavoriteLogo;

    /**
     * Top-level items parsed from the manifest, with parent entries still holding their children;
     * saveScormStudy only merges when this list is not empty.
     */
    private List<ScormBean> scormBeans;
    private CourseDetailPagerAdapter pagerAdapter;
    /**
     * Item the caller asked to start with, from the "scormBean" extra; when null, findStartSco
     * falls back to the latest local study record.
     */
    private ScormBean scormBean;
    /**
     * Taken from the passed bean, or else from the "course_id" extra; 0 means there is nothing to
     * load and the empty state is shown.
     */
    private int courseId;

    /**
     * Routes every tap on the player, audio, join, speed and favorite controls; the player buttons
     * assume loadCourse has already created playerFragment.
     */
    @OnClick({R.id.ivLast, R.id.ivNext, R.id.ivPlayOrPause, R.id.iv_audio_dismiss, R.id.iv_video_back,
            R.id.iv_audio_right, R.id.iv_audio_play, R.id.tv_join, R.id.tv_multiple, R.id.iv_favorite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLast:
                playerFragment.playPrevious();
                break;
            case R.id.ivNext:
                playerFragment.playNext();
                break;
            case R.id.ivPlayOrPause:
                playerFragment.playCurrent();
                break;
            case R.id.iv_audio_dismiss:
            case R.id.iv_video_back:
                finish();
                break;
            case R.id.iv_audio_right:
                rlAudioLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_audio_play:
                // The audio layout is only offered for a course the user has joined (non-zero
                // user_course_id); otherwise a prompt to choose a course is shown.
                if (courseBean != null && courseBean.user_course_id != 0) {
                    // When the player has a current item but is paused, a sticky PositionEvent
                    // with the flag true is posted for that index; onEvsClickItemChange here also
                    // receives it and moves scormIndex to it.
                    if (playerFragment.getCurrentIndex() != -1 && !playerFragment.player.isPlaying()) {
                        EventBusUtil.eventBus.postSticky(new PositionEvent(playerFragment.getCurrentIndex(), true));
                    }
                    // Syncs the layout's play/pause icon and the sticky BooleanEvent with the
                    // player's real state before the layout appears.
                    if (playerFragment.player.isPlaying())
                        setPlayState(true);
                    else
                        setPlayState(false);
                    showAudioLayout();
                } else
                    ToastUtil.showToast(getString(R.string.prompt_course_please_choose));
                break;
            case R.id.tv_join:
                if (courseBean != null) {
                    // A joined course opens the comment screen with the bean; otherwise an
                    // elective request (code 1) is sent, and its success handler re-fetches the
                    // course.
                    if (courseBean.user_course_id != 0) {
                        Intent commentIntent = new Intent(CourseDetailActivity.this, CommentActivity.class);
                        commentIntent.putExtra("coursebean", courseBean);
                        commentIntent.putExtra("moduleName", MyApplication.getResString(R.string.detail_comment));
                        startActivity(commentIntent);
                    } else {
                        if (courseBean != null) {
                            RequestManager.getInstance().post(1, RequestFactory.createCourseIdOnlyParams(interfacesBean.course_elective, courseBean.course_id), this);
                        }
                    }
                } else
                    ToastUtil.showCustomToast("获取课程信息失败，请稍后重试");
                break;
            case R.id.tv_multiple:
                // speedPopup only exists once setupSpeed has run, which needs API 23 or higher, so
                // on older versions this tap does nothing.
                if (speedPopup != null) {
                    speedPopup.setSelectedIndex(speedIndex);
                    speedPopup.showPopup(speedLabels.length);
                }
                break;
            case R.id.iv_favorite:
                if (courseBean != null) {
                    // Unfavorited (0) sends request code 5, anything else sends code 6; the local
                    // flag and icon only change after the server answers successfully.
                    if (courseBean.is_favorite == 0)
                        RequestManager.getInstance().post(5, RequestFactory.createCourseIdOnlyParams(interfacesBean.course_favorite, courseBean.course_id), this);
                    else
                        RequestManager.getInstance().post(6, RequestFactory.createCourseIdOnlyParams(interfacesBean.course_unfavorite, courseBean.course_id), this);
                }
                break;
        }
    }

    /**
     * Builds the notification but does not post it; updateNotification posts it later, for example
     * from callStop. Needs a non-null courseBean.
     */
    public void showAudioLayout() {
        rlAudioLayout.setVisibility(View.VISIBLE);
        createNotification(CourseDetailActivity.this, courseBean.course_name, courseBean);
    }

    @BindView(R.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.ll_multiple)
    LinearLayout llMultiple;
    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    /**
     * Static so the static createNotification can use them; loadCourse sets the manager, and
     * createNotification relies on it when creating the channel on API 26+.
     */
    static NotificationManager notificationManager;
    static NotificationCompat.Builder notificationBuilder;
    private static RemoteViews remoteViews;
    /**
     * Replaced on each loadCourse and set to null by removePlayer.
     */
    public CoursePlayerFragment playerFragment;
    CourseBean courseBean = null;
    //所有的scorm，包括子scorm
    private List<ScormBean> scormList = new ArrayList<>();
    //对应内容TAB的页码
    int scormIndex = 0;
    //当前选择的TAB
    int selectedTab = -1;
    /**
     * Stops the receiver being registered twice; callStop clears it when it unregisters, and
     * onRestart and loadCourse register again while it is false.
     */
    private boolean receiverRegistered = false;
    /**
     * Whether the audio tab is selected by default; setAudioTab keeps this in step with the sticky
     * ToggleEvent.
     */
    private boolean showAudioTab;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Coming back to the foreground removes the playback notification and restores the receiver
     * that callStop may have unregistered.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        cancelNotification();
        if (!receiverRegistered)
            registerButtonReceiver();
    }

    /**
     * The notification's content intent carries rootIn=false, so returning from it keeps the
     * current player and data; any other intent defaults to true and reloads the course.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        boolean rootIn = intent.getBooleanExtra("rootIn", true);
        if (rootIn)
            loadCourse();
    }

    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    /**
     * Registering with EventBus before loadCourse lets this activity receive the sticky
     * PositionEvent that refreshViews posts.
     */
    @Override
    public void initViewData() {
        EventBusUtil.register(this);
        loadCourse();
    }

    private void loadCourse() {
        //重置播放清晰度设置
        sharedPreUtil.saveInt("definition_play", 2);

        Intent intent = getIntent();
        //课程基础信息
        courseBean = (CourseBean) intent.getSerializableExtra("course");
        //指定播放的scorm
        scormBean = (ScormBean) intent.getSerializableExtra("scormBean");
        // A bean in the intent takes priority over a bare course_id extra.
        if (courseBean == null) {
            courseId = intent.getIntExtra("course_id", 0);
        } else
            courseId = courseBean.course_id;

        if (courseId == 0) {
            showEmpty();
            return;
        }
        // Stored in the static field so the static notification methods can reach it.
        notificationManager = (NotificationManager) getBaseContext().
                getSystemService(getBaseContext().NOTIFICATION_SERVICE);

        rlAudioLayout.setVisibility(View.GONE);
        if (!receiverRegistered)
            registerButtonReceiver();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new player fragment replaces whatever was in rl_fragment, so loading again from
        // onNewIntent does not stack players.
        playerFragment = new CoursePlayerFragment(this, 0);
        transaction.replace(R.id.rl_fragment, playerFragment);
        transaction.commit();

        //检查是否显示Audio
        showAudioTab = courseBean != null ? true : false;
        setAudioTab(showAudioTab);

        //有网络时从网络获取，否则使用传入的课程
        if (RequestManager.isNetworkAvailable()) {
            requestCourse();
        } else {
            if (courseBean != null) {
                loadData();
            } else
                showEmpty();
        }
    }

    /**
     * Request code 3; its response is parsed in onNetSuccess and drives refreshViews through
     * loadData.
     */
    private void requestCourse() {
        //网络获取
        RequestManager.getInstance().post(3, RequestFactory.createCourseIdIntParams(interfacesBean.course, courseId, ""), this);
    }

    /**
     * Retry hook: asks the server for the course again.
     */
    @Override
    public void initRetrievingData() {
        requestCourse();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            // Elective (join) succeeded. The label set here comes from the bean as it was before
            // the request; re-fetching with code 3 brings a fresh bean, and refreshViews sets the
            // label and audio tab again.
            case 1:
                BaseBean elective_bean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
                ToastUtil.showToast(elective_bean.message);
                tvJoinOrComment.setText(courseBean.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
                if (AppFlavorUtil.getAppFlavor().equals("ccr_swb"))
                    tvJoinOrComment.setVisibility(View.GONE);
                courseId = courseBean.course_id;
                requestCourse();
                break;
            case 3:
                // This local variable shadows the field, so the field is reached through
                // this.courseBean.
                JsonCourseBean courseBean = GsonHolder.getGson().fromJson(response.result, JsonCourseBean.class);
                // Only the first course in the response is used; an empty list shows the empty
                // state.
                if (courseBean.course.size() > 0) {
                    this.courseBean = courseBean.course.get(0);
                    // A joined course is stored locally and its study rows updated through
                    // DataQuery; a course the user has not joined is removed from local storage.
                    if (this.courseBean.user_course_id != 0) {
                        DataQuery.saveCourse(this.courseBean);
                        DataQuery.updateCourseIdOfStudy(this.courseBean);
                    } else
                        DataQuery.deleteCourse(this.courseBean);
                    loadData();
                } else {
                    //课程不存在
                    showEmpty();
                }
                break;
            case 5://收藏
            case 6://取消收藏
                BaseBean bean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
                ToastUtil.showToast(bean.message);
                // Both codes flip the flag, so favoriting turns 0 into 1 and unfavoriting turns 1
                // into 0.
                this.courseBean.is_favorite = this.courseBean.is_favorite == 0 ? 1 : 0;
                ivFavoriteLogo.setImageResource(this.courseBean.is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        switch (error.requestCode) {
            case 0:
                // The bottom bar stays only when a course bean is present.
                llBottom.setVisibility(courseBean == null ? View.GONE : View.VISIBLE);
                ToastUtil.showCustomToast(error.message);
                break;
            case 1:
                ToastUtil.showToast(error.message);
                break;
            case 3:
                // A failed fetch shows the empty state but keeps the bottom bar when a bean came
                // with the intent.
                showEmpty();
                llBottom.setVisibility(courseBean == null ? View.GONE : View.VISIBLE);
                ToastUtil.showCustomToast(error.message);
                break;
            case 5://收藏与取消收藏
            case 6:
                ToastUtil.showToast(error.message);
                break;

        }
    }

    /**
     * Views are rebuilt first so scormList is filled before it goes out; sticky posting lets tab
     * fragments created later still receive the course and the flat item list.
     */
    void loadData() {
        refreshViews();
        EventBusUtil.eventBus.postSticky(new CourseEvent(courseBean));
        EventBusUtil.eventBus.postSticky(new CourseScormEvent(courseBean, scormList));
    }

    //更新课程的显示，加入状态、收藏状态、课程内容
    void refreshViews() {
        //更新加入与收藏状态
        updateJoinState();
        //取出manifest对应的scorm列表
        parseManifest();

        //保存课程的播放状态
        saveScormStudy();

        //根据上次看到的进度查找课程TAB选中位置
        findStartSco();

        //更新课程内容TAB列表
        setupTabs();
        // The false flag sets the start position without the play request that the audio button
        // posts with true.
        EventBusUtil.eventBus.postSticky(new PositionEvent(scormIndex, false));

        //绘制音频页面
        setupViews();
    }

    /**
     * Merges the server's per-item progress, a JSON list of Scobean in courseBean.sco, into local
     * ScormStudy rows. A reference found among the stored items updates or creates that item's
     * row. A reference that is not found is treated as a parent and mapped through scormList to a
     * child's sco_id before a row is saved.
     */
    void saveScormStudy() {
        String sco = courseBean.sco;
        // Nothing is merged when the manifest gave no items or the course has no progress string.
        if (scormBeans.size() > 0 && sco != null && !TextUtils.isEmpty(sco)) {
            List<Scobean> scobeans = GsonHolder.getGson().fromJson(sco, new ScobeanListTypeToken(this).getType());
            for (int i = 0; i < scobeans.size(); i++) {
                Scobean scobean = scobeans.get(i);
                String ref = scobean.getSco_id();
                if (ref != null) {
                    ScormBean scormBean = DataQuery.getScormByRef(ref, courseBean.course_id + "");
                    //能直接查到的情况下，表示非父级目录
                    if (scormBean != null) {
                        //非父级目录
                        final ScormStudy scormStudy = DataQuery.getScormStudyByScoId(scormBean.sco_id, courseBean.course_id + "");
                        if (scormStudy != null) {
                            //如果服务器的最后播放时间大于本地最后播放时间则更新否则不用更新
                            if (scormStudy.last_learn_time.compareTo(scobean.getLast_learn_time()) < 0) {
                                scormStudy.last_learn_time = scobean.getLast_learn_time();
                                scormStudy.scorm_status = scobean.getCompleted();
                                // The server location is narrowed to int for the local row.
                                scormStudy.lesson_location = (int) scobean.getLesson_location();
                                scormStudy.save();
                            }
                        } else {
                            //本地没有对应记录,需要保存
                            ScormStudy withCache = new ScormStudy();
                            // Integer.parseInt throws NumberFormatException if the login id is not
                            // numeric.
                            withCache.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                            withCache.sco_id = scormBean.sco_id;
                            withCache.course_id = courseBean.course_id;
                            withCache.user_course_id = courseBean.user_course_id;
                            withCache.last_learn_time = scobean.getLast_learn_time();
                            withCache.scorm_status = scobean.getCompleted();
                            // A row first created from server data starts with zero local
                            // counters.
                            withCache.learn_times = 0;
                            withCache.session_time = 0;
                            withCache.lesson_location = (int) scobean.getLesson_location();
                            withCache.save();
                        }
                    } else {
                        //父级目录，转化为sco_id到子级目录找
                        for (int j = 0; j < scormList.size(); j++) {
                            ScormBean secondBean;
                            if (ref.equals((secondBean = scormList.get(j)).identifierref)) {
                                ref = secondBean.sco_id;
                                break;
                            }
                        }

                        ScormStudy scormStudy = new ScormStudy();
                        scormStudy.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                        scormStudy.sco_id = ref;
                        scormStudy.course_id = courseBean.course_id;
                        scormStudy.user_course_id = courseBean.user_course_id;
                        scormStudy.last_learn_time = scobean.getLast_learn_time();
                        scormStudy.scorm_status = scobean.getCompleted();
                        scormStudy.learn_times = 0;
                        scormStudy.session_time = 0;
                        scormStudy.lesson_location = (int) scobean.getLesson_location();
                        scormStudy.save();
                    }
                }
            }
        }
    }

    //绘制加入与收藏的状态
    void updateJoinState() {
        if (courseBean == null)
            llBottom.setVisibility(View.GONE);
        else {
            if (courseBean.user_course_id == 0) {
                // A course the user has not joined has no audio tab, and because user_course_id is
                // 0 here the label is always the join text.
                setAudioTab(false);
                tvJoinOrComment.setText(courseBean.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
                if (AppFlavorUtil.getAppFlavor().equals("ccr_swb"))
                    tvJoinOrComment.setVisibility(View.VISIBLE);
            } else {
                tvJoinOrComment.setText(courseBean.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
                if (AppFlavorUtil.getAppFlavor().equals("ccr_swb"))
                    tvJoinOrComment.setVisibility(View.GONE);
                setAudioTab(true);
            }
        }
        // Only 1 counts as favorited; any other value shows the unfavorited icon.
        ivFavoriteLogo.setImageResource(courseBean.is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);
    }

    //绘制课程内容的显示
    void setupTabs() {
        pagerAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager(), courseBean, scormIndex);
        // The limit equals the page count, so every page stays created while the user switches
        // tabs.
        pageContent.setOffscreenPageLimit(pagerAdapter.getCount());
        pageContent.setNoScroll(true);
        pageContent.setAdapter(pagerAdapter);

        tlTopIndicator.removeAllTabs();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tlTopIndicator.addTab(tlTopIndicator.newTab()
                    .setText(pagerAdapter.getPageTitle(i)));
        }
        // Opens the second page when the audio tab is shown, else the first, so the adapter must
        // have at least two pages in that case.
        pageContent.setCurrentItem(showAudioTab ? 1 : 0);
        tlTopIndicator.getTabAt(showAudioTab ? 1 : 0).select();

        // Records the starting tab for the tab listener.
        selectedTab = tlTopIndicator.getSelectedTabPosition();

        DisplayUtil.fixTabLayout(tlTopIndicator);

        tlTopIndicator.setOnTabSelectedListener(new CourseDetailTabListener(this));
    }


    void showEmpty() {
        this.showNoData();
    }

    /**
     * Opens the screen for a known course bean; the player picks its start from the latest study
     * record.
     */
    public static void startCourse(Context context, CourseBean courseBean) {
        Intent courseIntent = new Intent(context, CourseDetailActivity.class);
        courseIntent.putExtra("course", courseBean);
        context.startActivity(courseIntent);
    }

    /**
     * Also passes the item to start with, which findStartSco matches by sco_id.
     */
    public static void startCourseWithScorm(Context context, CourseBean courseBean, ScormBean scormBean) {
        Intent courseIntent = new Intent(context, CourseDetailActivity.class);
        courseIntent.putExtra("course", courseBean);
        courseIntent.putExtra("scormBean", scormBean);
        context.startActivity(courseIntent);
    }

    /**
     * Only the id is passed, so the screen depends on the network fetch to get course data.
     */
    public static void startCourseById(Context context, int course_id) {
        Intent courseIntent = new Intent(context, CourseDetailActivity.class);
        courseIntent.putExtra("course_id", course_id);
        context.startActivity(courseIntent);
    }

    /**
     * 解析scorm文本内容
     */
    void parseManifest() {
        String manifest = courseBean.manifest;

        scormBeans = GsonHolder.getGson().fromJson(manifest, new ScormBeanListTypeToken(this).getType());
        scormList.clear();
        ScormBean sc;
        List<ScormBean> list;
        for (int i = 0; i < scormBeans.size(); i++) {
            sc = scormBeans.get(i);
            scormList.add(sc);
            if (sc.is_child == 1) {
                list = sc.children;
                for (ScormBean scormBean : list) {
                    scormList.add(scormBean);
                    DataQuery.saveScorm(scormBean);
                }
            } else {
                DataQuery.saveScorm(sc);
            }
        }
    }

    //根据上次看到的进度查找课程TAB选中位置
    void findStartSco() {
        //检查是否有传递进来的Scorm
        if (scormBean != null) {
            for (int i = 0; i < scormList.size(); i++) {
                if (scormList.get(i).sco_id.equals(scormBean.sco_id)) {
                    scormIndex = i;
                    break;
                }
            }
            return;
        }
        ScormStudy latestStudy = DataQuery.getLatestStudy(courseBean.course_id);
        if (latestStudy != null) {
            int i = 0;
            ScormBean sb;
            for (; i < scormList.size(); i++) {
                sb = scormList.get(i);
                if (sb.identifier.equals(latestStudy.sco_id)
                        || sb.identifierref.equals(latestStudy.sco_id)) {
                    scormIndex = i;
                    break;
                }
            }
        } else {
            int i = 0;
            for (; i < scormList.size(); i++) {
                if (scormList.get(i).is_child == 0) {
                    scormIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * The old sticky ToggleEvent is removed before posting, so late subscribers only get the
     * latest choice.
     */
    public void setAudioTab(final boolean showAudioTab) {
        this.showAudioTab = showAudioTab;
        EventBusUtil.eventBus.removeStickyEvent(ToggleEvent.class);
        EventBusUtil.eventBus.postSticky(new ToggleEvent(showAudioTab));
    }

    /**
     * When the activity is finishing, the player fragment is taken out before the state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //应用马上销毁的 时候需要
        if (this.isFinishing())
            removePlayer();
        super.onSaveInstanceState(outState);
    }

    /**
     * Removes the player from the fragment manager and clears the field; later calls do nothing
     * while it is null.
     */
    public void removePlayer() {
        if (playerFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(playerFragment);
            transaction.commit();
            playerFragment = null;
        }
    }

    /**
     * Fullscreen toggle requested by the player: in portrait it hides the surrounding controls and
     * forces landscape; otherwise it restores them, forces portrait and hides the player's
     * definition selection.
     */
    @Override
    public void onCallback() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && !DisplayUtil.isLandscape()) {
            layoutBottom.setVisibility(View.GONE);
            ivVideoBack.setVisibility(View.GONE);
            ivAudioPlay.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            ivVideoBack.setVisibility(View.VISIBLE);
            ivAudioPlay.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playerFragment.hideLimpidSelection();
        }
    }

    /**
     * Back first closes the audio layout, then leaves fullscreen, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (rlAudioLayout.getVisibility() == View.VISIBLE)
            rlAudioLayout.setVisibility(View.GONE);
        else if (DisplayUtil.isLandscape())
            onCallback();
        else
            super.onBackPressed();
    }

    /**
     * Clears the sticky events this screen posted, so another course screen does not get stale
     * list, position or tab state; CourseEvent and BooleanEvent are not removed here.
     */
    @Override
    public void callDestroy() {
        EventBusUtil.eventBus.removeStickyEvent(ToggleEvent.class);
        EventBusUtil.eventBus.removeStickyEvent(CourseScormEvent.class);
        EventBusUtil.eventBus.removeStickyEvent(PositionEvent.class);
        cancelNotification();
        super.callDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the player re-layout after rotation.
        if (playerFragment != null)
            playerFragment.onVisibilityChanged(true);
    }

    /**
     * Enrolled and playing: with the audio layout open, the notification is posted so audio keeps
     * going in the background; otherwise playback pauses. In every other case, study records are
     * synced when an enrolled player is paused, and the receiver and notification are torn down.
     */
    @Override
    public void callStop() {
        super.callStop();
        //如果当前在播放
        if (courseBean != null && courseBean.user_course_id != 0
                && playerFragment.player != null && playerFragment.player.isPlaying()) {
            if (rlAudioLayout.getVisibility() == View.VISIBLE)
                updateNotification();
            else
                playerFragment.player.pause();
        } else {
            if (courseBean != null && courseBean.user_course_id != 0) {
                if (playerFragment.player != null && !playerFragment.player.isPlaying()) {
                    //如果没播放 尝试同步学习记录
                    ScormStudyTracker.syncAsync();
                }
            }
            if (receiverRegistered) {
                receiverRegistered = false;
                cancelNotification();
                if (buttonReceiver != null)
                    unregisterReceiver(buttonReceiver);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A last sync of study records after the screen is destroyed.
        ScormStudyTracker.syncAsync();
    }

    /**
     * Builds the static notification builder and its RemoteViews without posting it. On API 26+ a
     * silent, vibration-free channel named after the app flavor is created first. Each media
     * button gets its own broadcast PendingIntent with action "intent_action" and ButtonId 1, 2 or
     * 3 for previous, play and next.
     */
    public static void createNotification(Context context, String courseName, CourseBean courseBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AppFlavorUtil.getAppFlavor(), "exampleco", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context, AppFlavorUtil.getAppFlavor());
        } else
            notificationBuilder = new NotificationCompat.Builder(context, AppFlavorUtil.getAppFlavor()).setVibrate(new long[]{0}).setSound(null);

        notificationBuilder.setDefaults(8);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        remoteViews.setImageViewResource(R.id.imageView, R.mipmap.icon);
        remoteViews.setTextViewText(R.id.tv_title, courseName);
        remoteViews.setTextViewText(R.id.tv_lecturer, String.format(MyApplication.getResString(courseBean.courseware_type == 1 ? R.string.tv_course_lecturer :
                R.string.tv_mirco_lecturer), courseBean.lecturer));
        // rootIn=false makes onNewIntent skip reloading when the user returns through the
        // notification.
        Intent notificationIntent = new Intent(context, CourseDetailActivity.class);
        notificationIntent.putExtra("rootIn", false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.icon);
        notificationBuilder.setOngoing(false);
        //设置按钮
        //设置广播接收者intent
        Intent mediaBuuonIntent1 = new Intent("intent_action");
        mediaBuuonIntent1.putExtra("ButtonId", 1);
        //创建pendingIntent
        PendingIntent mediaPendingIntent1 = PendingIntent.getBroadcast(context,
                1, mediaBuuonIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        //设置点击效果
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_last, mediaPendingIntent1);


        mediaBuuonIntent1.putExtra("ButtonId", 2);
        mediaPendingIntent1 = PendingIntent.getBroadcast(context,
                2, mediaBuuonIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_play, mediaPendingIntent1);


        mediaBuuonIntent1.putExtra("ButtonId", 3);
        mediaPendingIntent1 = PendingIntent.getBroadcast(context,
                3, mediaBuuonIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_next, mediaPendingIntent1);

        notificationBuilder.setContent(remoteViews);//设置通知内容
        // FLAG_CANCEL_CURRENT replaces any content intent left by an earlier notification.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.setContentIntent(intent);
    }

    /**
     * Id 18 matches the id updateNotification posts with.
     */
    public void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(18);//关闭通知这里填入的是通知的id标识
    }

    /**
     * Puts the current item's name into the title and posts the notification under id 18; does
     * nothing until createNotification and loadCourse have set the static builder views and the
     * manager.
     */
    public void updateNotification() {
        if (remoteViews != null && notificationManager != null) {
            remoteViews.setTextViewText(R.id.tv_title,
                    scormList.get(scormIndex > scormList.size() ? scormList.size() : scormIndex).sco_name);
            notificationManager.notify(18, notificationBuilder.build());
        }
    }

    /**
     * Listens for the notification button broadcasts; the flag is set first so the guards in
     * onRestart and loadCourse see it.
     */
    public void registerButtonReceiver() {
        receiverRegistered = true;
        buttonReceiver = new ButtonBroadcastReceiver(this);
        IntentFilter iF = new IntentFilter();
        iF.addAction("intent_action");
        registerReceiver(buttonReceiver, iF);
    }

    private ButtonBroadcastReceiver buttonReceiver;

    /**
     * Used by notification button 2 and resumeIfPlaying; it goes to the fragment's playCurrent, as
     * the on-screen play/pause button does.
     */
    public void playNext() {
        playerFragment.playCurrent();
    }

    /**
     * Sets up the audio layout: title, zeroed times, speed control on API 23+, seek listener, the
     * audio pager starting at scormIndex, and its page indicator.
     */
    private void setupViews() {
        tvCourseTitle.setText(courseBean.course_name);

        tvTotalTime.setText("00:00");
        tvCurrentTime.setText("00:00");

        if (Build.VERSION.SDK_INT >= 23) {
            setupSpeed();
        } else {
            playerFragment.setViewVisible(llMultiple, false);
            playerFragment.setViewVisible(tvMultiple, false);
        }

        //为进度条注册监听函数
        musicSeekBar.setOnSeekBarChangeListener(new CourseDetailSeekBarListener(this));

        CourseAudioPagerAdapter cp = new CourseAudioPagerAdapter(getSupportFragmentManager(), courseBean, scormIndex);
        audioPage.setOffscreenPageLimit(cp.getCount());
        audioPage.setAdapter(cp);
        audioPage.setPageTransformer(true, new CourseDetailPageTransformer(this));
        // 初始化小圆点
        initIndicator();
        // initIndicator leaves every dot disabled, so enabling the first marks page one as
        // current.
        mLinearLayout.getChildAt(0).setEnabled(true);

        audioPage.addOnPageChangeListener(new CourseDetailPageChangeListener(this));
    }

    private PopupSelector speedPopup;
    private List<String> speedList;
    /**
     * Labels and values are parallel arrays indexed by speedIndex; the default 2 means "1.0X" and
     * 1.0f.
     */
    String[] speedLabels = {"1.5X", "1.25X", "1.0X", "0.75X"};
    float[] speedValues = {1.5f, 1.25f, 1.0f, 0.75f};
    public int speedIndex = 2;


    void setupSpeed() {
        speedList = Arrays.asList(speedLabels);
        tvMultiple.setText(speedLabels[speedIndex]);
        createSpeedPopup();
    }

    void createSpeedPopup() {
        speedPopup = new PopupSelector(this, speedList, tvMultiple, new CourseDetailSpeedSelectListener(this));
    }

    /**
     * Called from the popup listener; the index must be 0 to 3 to address the arrays.
     */
    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
        tvMultiple.setText(speedLabels[this.speedIndex]);
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    /**
     * Only acts for a joined course whose player is currently playing.
     */
    public void resumeIfPlaying() {
        //如果当前在播放
        if (courseBean.user_course_id != 0) {
            if (playerFragment.player != null && playerFragment.player.isPlaying()) {
                playNext();
            }
        }
    }

    /**
     * true shows the pause icon (audio is playing); the state also goes out as a sticky
     * BooleanEvent for the audio pages.
     */
    public void setPlayState(boolean state) {
        if (state)
            ivPlayOrPause.setImageResource(R.mipmap.audio_pause);
        else
            ivPlayOrPause.setImageResource(R.mipmap.audio_play);

        EventBusUtil.eventBus.postSticky(new BooleanEvent(state));
    }

    //根据播放进度更新界面的相关显示
    public void updateProgress(String currentTime, String totalTime, int max, int progress) {
        tvCurrentTime.setText(currentTime);
        tvTotalTime.setText(totalTime);
        musicSeekBar.setMax(max);
        musicSeekBar.setProgress(progress);
    }

    /**
     * true shows the pause icon and false the play icon, then the notification is posted again so
     * the change is visible.
     */
    public void updateNotificationPlayIcon(final boolean state) {
        if (remoteViews != null) {
            if (!state)
                remoteViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_play_notification);
            else
                remoteViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_pause_notification);
            updateNotification();
        }
    }

    // 初始化小圆点
    private void initIndicator() {
        mLinearLayout.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.viewpage_indicator);
            view.setEnabled(false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                params.leftMargin = 18;
            }
            mLinearLayout.addView(view, params);
        }
    }

    /**
     * Keeps scormIndex in step with the item chosen anywhere that posts a PositionEvent, including
     * this activity's own posts.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true, priority = 1)
    public void onEvsClickItemChange(PositionEvent event) {

        EventBusUtil.eventBus.removeStickyEvent(this);
        scormIndex = event.position;
    }

    /**
     * Turns notification button broadcasts into player actions on the activity it was created for:
     * 1 previous, 2 play/pause, 3 next.
     */
    public static class ButtonBroadcastReceiver extends BroadcastReceiver {

        final CourseDetailActivity activity;

        public ButtonBroadcastReceiver(CourseDetailActivity courseDetailActivity) {
            this.activity = courseDetailActivity;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("intent_action")) {
                switch (intent.getIntExtra("ButtonId", 0)) {
                    case 1:
                        this.activity.playerFragment.playPrevious();
                        // After previous or next, the notification icon is set to playing.
                        this.activity.updateNotificationPlayIcon(true);
                        return;
                    case 2:
                        this.activity.playNext();
                        // For play/pause, the icon follows the player's state after the call.
                        this.activity.updateNotificationPlayIcon(this.activity.playerFragment.player.isPlaying());
                        return;
                    case 3:
                        this.activity.playerFragment.playNext();
                        this.activity.updateNotificationPlayIcon(true);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
