/*
 * Seeks playback when the user releases the seek bar: the bar's progress is multiplied by 1000 and
 * passed to the player fragment's player, which is started if it is not playing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.SeekBar;

class CourseDetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CourseDetailActivity activity;
    CourseDetailSeekBarListener(CourseDetailActivity target) {
        activity = target;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the final thumb position is used; progress changes made while dragging are ignored
        // because onProgressChanged is empty.
        int seekPos = activity.musicSeekBar.getProgress();
        // The seek happens only with a nonzero user_course_id and an existing player; otherwise
        // the thumb moves but playback is untouched.
        if (activity.courseBean.user_course_id != 0
                && activity.playerFragment.player != null) {
            activity.playerFragment.player.setPlayerProgress(seekPos * 1000);
            if (!activity.playerFragment.player.isPlaying()) {
                activity.playerFragment.play();
            }
        }
    }
}
