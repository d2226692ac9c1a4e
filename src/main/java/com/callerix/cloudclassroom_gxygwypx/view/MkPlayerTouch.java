/*
 * Overlay layout that decides when player controls are shown or hidden, and reports each change to
 * a VisibilityListener. A non-null hideTask marks the controls as shown. Showing creates the task
 * and posts it with hideDelayMillis; hiding removes it and clears the field. Every touch reaches
 * the children first and then a GestureDetector built with a PlayerGestureListener for this view.
 * init also fetches the system AudioManager.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 简述：播放器触摸层
 */
public class MkPlayerTouch extends RelativeLayout {

    @Nullable
    private VisibilityListener touchListener;
    @Nullable
    private GestureDetector gestureDetector;
    /**
     * Milliseconds between showing the controls and running hideTask. It is read each time the
     * task is posted, so a change takes effect from the next post.
     */
    public long hideDelayMillis = 10000;
    Runnable hideTask;
    boolean audioEnabled = true;
    @Nullable
    AudioManager audioManager;

    public MkPlayerTouch(@NonNull Context context) {
        super(context);
        init();
    }

    public MkPlayerTouch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MkPlayerTouch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every constructor calls this, so the detector and the audio manager exist before any touch
     * arrives.
     */
    private void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initGestureDetector();
    }


    private void createHideTask() {
        hideTask = new PlayerTouchRunnable(this);
    }

    public void setAudioEnable(boolean enabled) {
        audioEnabled = enabled;
    }


    public void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new PlayerGestureListener(this));
    }

    /**
     * 已有隐藏任务时重新创建该任务，否则通知控制栏显示
     */
    public void toggleControls() {
        // An existing task is removed and replaced by a fresh one that is not posted. No auto-hide
        // is then pending until showControls or startAutoHide posts it.
        if (hideTask != null) {
            cancelHide();
            createHideTask();
        }
        // The task can be null here only if none existed on entry, so the listener hears "shown"
        // only when the controls were not already marked as shown.
        if (hideTask == null && touchListener != null) {
            touchListener.onVisibilityChanged(true);
        }
    }

    /**
     * 显示控制栏
     */

    public void showControls() {
        setControlsVisible(true);
    }

    /**
     * Removes the pending run and forgets the task, which marks the controls as hidden for
     * setControlsVisible and toggleControls.
     */
    public void cancelHide() {
        if (hideTask != null) {
            removeCallbacks(hideTask);
            hideTask = null;
        }
    }

    /**
     * 控制栏显示时重新开始自动隐藏的计时
     */
    public void startAutoHide() {
        if (hideTask != null) {
            removeCallbacks(hideTask);
            postDelayed(hideTask, hideDelayMillis);
        }
    }

    /**
     * 暂停自动隐藏（控制栏保持显示，例如拖动进度条时）
     */
    public void cancelAutoHide() {
        // Unlike cancelHide, this keeps the task, so startAutoHide can post it again later.
        if (hideTask != null) {
            removeCallbacks(hideTask);
        }
    }

    /**
     * 隐藏控制栏
     */

    public void hideControls() {
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean isVisible) {

        // Showing while already shown only restarts the countdown; the listener is told only on
        // the first show.
        if (isVisible) {
            if (hideTask != null) {
                removeCallbacks(hideTask);
                postDelayed(hideTask, hideDelayMillis);
            } else {
                createHideTask();
                postDelayed(hideTask, hideDelayMillis);
                if (touchListener != null) {
                    touchListener.onVisibilityChanged(true);
                }
            }

        } else {
            // Hiding notifies the listener with false every time, even if the controls were
            // already hidden.
            cancelHide();
            if (touchListener != null) {
                touchListener.onVisibilityChanged(false);
            }
        }
    }

    /**
     * 设置控制栏显示和隐藏的监听器
     */
    public void setOnVideoTouchListener(@Nullable VisibilityListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result is ignored and true is returned, so this view keeps receiving the rest of the
        // gesture; children still see each event first.
        super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
