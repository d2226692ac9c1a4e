/*
 * Converts `SeekBar` progress and max values into "mm:ss" labels on the fragment and also passes
 * them to the hosting activity. It also pauses the controls' auto-hide while the user drags the
 * thumb and restarts it on release.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.SeekBar;

import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

import java.util.Formatter;

/** Updates the time labels as the SeekBar changes. */
class CoursePlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CoursePlayerFragment f;

    CoursePlayerSeekBarListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        int max = seekbar.getMax();
        // Negative values are clamped to 0, so the labels never show a minus sign.
        if (progress < 0) {
            progress = 0;
        }
        if (max < 0) {
            max = 0;
        }
        // Integer division to seconds; minutes are not capped at 59. For example, 3725000 becomes
        // 3725 seconds and is shown as "62:05".
        max /= 1000;
        progress /= 1000;
        String progressTime = new Formatter()
                .format("%02d:%02d", progress / 60, progress % 60)
                .toString();
        String maxTime = new Formatter()
                .format("%02d:%02d", max / 60, max % 60)
                .toString();
        f.tvProTimer.setText(progressTime);
        f.tvProTimer2.setText(maxTime);
        ((CourseDetailActivity) f.getActivity()).updateProgress(progressTime, maxTime, max, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        f.touchView.cancelAutoHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        f.touchView.startAutoHide();
    }
}
