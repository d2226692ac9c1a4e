/*
 * Draws a record-player view for an audio course: a rotating disc holding the cover image, and a
 * needle that swings onto and off it. Sizes and positions are fractions of the screen width and
 * height taken when the fragment is built or attached. A sticky BooleanEvent drives the animation:
 * true swings the needle and starts or resumes the spin, false swings it back and pauses. Below
 * KitKat, where Animator pause and resume do not exist, the disc's play time is saved in
 * discPlayTime on pause and restored after start.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayRatioUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.BooleanEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 音频播放的CD样式
 */

@SuppressLint("ValidFragment")
public class CourseAudioDiscFragment extends BaseFragment {
    private ObjectAnimator discAnimator;
    @BindView(R.id.ivCourseBg)
    RoundedImageView ivCourseBg;
    @BindView(R.id.ivDiscBlackgound)
    ImageView ivDiscBlackgound;
    @BindView(R.id.ivNeedle)
    ImageView mIvNeedle;
    @BindView(R.id.rl_disc)
    RelativeLayout rlDisc;
    @BindView(R.id.tv_course_lecturer)
    TextView tvCourseLecturer;
    @BindView(R.id.tv_lecturer_introduction)
    TextView tvLecturerIntroductionn;


    /**
     * Milliseconds of disc rotation saved on pause, used only on the pre-KitKat path.
     */
    private long discPlayTime = 0l;

    private ObjectAnimator needleAnimator;

    /**
     * Needle position read by needleToFarEnd and needleToNearEnd; starts as IN_FAR_END.
     */
    NeedleAnimatorStatus needleState = NeedleAnimatorStatus.IN_FAR_END;
    boolean pendingFarEnd = false;

    private CourseBean course;


    /**
     * Screen size is captured here. On the no-argument path it is read in onAttach only when
     * arguments exist; otherwise both sizes stay 0.
     */
    @SuppressLint("ValidFragment")
    public CourseAudioDiscFragment(CourseBean course) {
        super();
        this.course = course;
        screenHeight = DisplayUtil.getScreenHeight();
        screenWidth = DisplayUtil.getScreenWidth();
    }

    public CourseAudioDiscFragment() {
    }


    private int screenHeight;
    private int screenWidth;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();

        if (args != null) {
            this.course = (CourseBean) args.getSerializable("bean");
            screenHeight = DisplayUtil.getScreenHeight();
            screenWidth = DisplayUtil.getScreenWidth();
        }

    }

    @Override
    public void initViewData() {
        EventBusUtil.register(this);
        refreshView();
    }

    void refreshView() {

        layoutNeedle();
        setupNeedleAnimator();
        setupDiscAnimator();
        DisplayRatioUtil.setBannerLayout(rlDisc, getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCourseBg.getLayoutParams();
        // The cover is a square 0.49074075 of the screen width on each side; on a screen 1080 px
        // wide, that is 530 px.
        int length = (int) (screenWidth * 0.49074075f);
        params.height = length;
        params.width = length;
        ivCourseBg.setLayoutParams(params);

        // course must be non-null here; its fields are read without checks.
        ImageLoaderUtil.loadSizedImage(course.cover_image, ivCourseBg, R.mipmap.default_course, R.mipmap.default_course);
        StringUtil.setLecturerText(tvCourseLecturer, course);
        tvLecturerIntroductionn.setText(course.lecturer_introduction);
    }


    private void layoutNeedle() {
        // On a screen 1080 px wide, the needle bitmap is 276 px wide.
        int needle_width = (int) (screenWidth * 0.25555557f);
        int needle_height = (int) (screenHeight * 0.21510416f);
        // The negative top margin lifts the needle above the top of its slot.
        int needle_margin_top = (int) (screenHeight * 0.022395832f) * -1;
        int needle_margin_left = (int) (screenWidth * 0.46296296f);
        Bitmap bitmap_needle = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_needle);
        // Scaled with filtering off, to the sizes computed above.
        bitmap_needle = Bitmap.createScaledBitmap(bitmap_needle, needle_width, needle_height, false);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIvNeedle.getLayoutParams();
        layoutParams2.setMargins(needle_margin_left, needle_margin_top, 0, 0);
        //控制旋转中心
        int xValue = (int) (screenWidth * 0.039814815f);
        // Also taken from the width, so the pivot sits the same distance from the left and top
        // edges.
        int yValue = (int) (screenWidth * 0.039814815f);
        mIvNeedle.setPivotX(xValue);
        mIvNeedle.setPivotY(yValue);
        //控制旋转初始角度
        mIvNeedle.setRotation(-30);
        // The image is set after the rotation so the needle first appears at -30 degrees.
        mIvNeedle.setImageBitmap(bitmap_needle);
        mIvNeedle.setLayoutParams(layoutParams2);
    }

    private void setupNeedleAnimator() {
        // Swings from -30 to 0 degrees in 500 ms, speeding up. REVERSE mode has an effect only
        // when the repeat count is above 0, and needleToFarEnd sets it to 0.
        needleAnimator = ObjectAnimator.ofFloat(mIvNeedle, View.ROTATION, -30, 0);
        needleAnimator.setDuration(500);
        needleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        needleAnimator.setInterpolator(new AccelerateInterpolator());
        needleAnimator.addListener(new CourseAudioNeedleAnimatorListener(this));
    }

    private void setupDiscAnimator() {
        //disc的旋转
        discAnimator = ObjectAnimator.ofFloat(rlDisc, View.ROTATION, 0, 360);
        // One full turn every 20 s at constant speed, repeating without end.
        discAnimator.setRepeatCount(ValueAnimator.INFINITE);
        discAnimator.setDuration(20 * 1000);
        discAnimator.setInterpolator(new LinearInterpolator());
    }

    final void needleToFarEnd() {
        if (needleState != NeedleAnimatorStatus.IN_FAR_END || needleState != NeedleAnimatorStatus.TO_FAR_END) {
            needleState = NeedleAnimatorStatus.IN_FAR_END;
        }
        if (needleState == NeedleAnimatorStatus.IN_FAR_END) {
            // The values are reset because the pre-KitKat path of needleToNearEnd changes them to
            // run from 0 to -30.
            needleAnimator.setFloatValues(-30, 0);
            needleAnimator.setDuration(500);
            needleAnimator.setRepeatCount(0);
            needleAnimator.start();
        } else if (needleState == NeedleAnimatorStatus.TO_FAR_END) {
            pendingFarEnd = true;
        }
    }
    /**
     * 暂停播放时，指针反向移动
     */
    @SuppressLint("NewApi")
    private void needleToNearEnd() {
        // On KitKat and later, reverse plays the swing backward from its current point; in the
        // IN_NEAR_END case the animator is paused first. Older versions cancel it and run a new 0
        // to -30 swing.
        if (needleState == NeedleAnimatorStatus.IN_NEAR_END) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                needleAnimator.pause();
                needleAnimator.reverse();
            } else {
                needleAnimator.cancel();
                needleAnimator.setFloatValues(0, -30);
                needleAnimator.setDuration(500);
                needleAnimator.setRepeatCount(0);
                needleAnimator.start();
            }
        } else if (needleState == NeedleAnimatorStatus.TO_NEAR_END) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                needleAnimator.reverse();
            } else {
                needleAnimator.setFloatValues(0, -30);
                needleAnimator.setDuration(500);
                needleAnimator.setRepeatCount(0);
                needleAnimator.start();
            }
            // Only the TO_NEAR_END branch changes the state; the IN_NEAR_END branch leaves it as
            // it was.
            needleState = NeedleAnimatorStatus.TO_FAR_END;
        }
        AppLogger.log("needleAnimatorStatus = " + needleState);
    }

    @TargetApi(19)
    private void startDiscRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A paused animator is resumed so the disc continues from its current angle instead of
            // restarting at 0 degrees.
            if (discAnimator != null && discAnimator.isPaused()) {
                discAnimator.resume();
            } else if (discAnimator != null) {
                discAnimator.start();
            }
        } else {
            if (discAnimator != null) {
                discAnimator.start();
                // Called after start to jump to the saved time; for example, a saved 5000 ms puts
                // the disc at 90 degrees (5000 of 20000 ms, times 360).
                discAnimator.setCurrentPlayTime(discPlayTime);
            }
        }
    }

    @SuppressLint("NewApi")
    private void pauseDiscRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (discAnimator != null)
                discAnimator.pause();
        } else {
            if (discAnimator != null) {
                // The time is read before cancel, since cancel ends the animation.
                discPlayTime = discAnimator.getCurrentPlayTime();
                discAnimator.cancel();
            }
        }
    }


    private void playAudioAnimation() {
        needleToFarEnd();
        startDiscRotation();
    }

    private void pauseAudioAnimation() {
        needleToNearEnd();
        pauseDiscRotation();
    }


    @Subscribe(sticky = true)
    public void onEvsCourseAudioAnimation(BooleanEvent evs) {
        // Sticky, so the last play or pause state posted is applied as soon as the fragment
        // registers.
        if (evs.flag) {
            playAudioAnimation();
        } else {
            pauseAudioAnimation();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_disc;
    }

}
