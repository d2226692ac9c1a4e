/*
 * Receives player callbacks for the course player fragment and keeps its `playTask` record in step
 * with the player. Progress ticks save the current position and sync it, and fullscreen changes
 * also save it. Resume seeks to the saved position, or back to 0 near the end, before starting.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.media.MediaPlayer;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.view.PlayerListener;

/** Receives playback state callbacks. */
class CoursePlayerPlaybackListener implements PlayerListener {
    final CoursePlayerFragment f;

    CoursePlayerPlaybackListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors restart playback through `playSelected`, and true is returned to the caller.
        f.playSelected();
        return true;
    }

    @Override
    public void onProgress(int percentage) {
        // Progress is recorded only while the fragment is attached and the player is prepared;
        // otherwise the tick is dropped.
        if (!f.isDetached()) {
            if (f.player.isPrepared()) {
                f.playTask.setStatus(1);
                f.playTask.setProgress(f.player.getPlayerProgress());
                f.playTask.save();
                f.syncProgress();
            }
        }
    }

    @Override
    public void onPlayStart() {
        if (!f.isDetached()) {
        }
    }

    @Override
    public void onBuffering() {
        // The task's progress is zeroed and it is marked complete before it is saved, and only
        // then is the player reset.
        f.playTask.setProgress(0);
        f.playTask.complete();
        f.playTask.save();
        f.resetPlayer();
    }

    @Override
    public void onFullscreenChanged(boolean isOpen) {
        // The position is saved only if prepared, but the icon and activity play state below are
        // updated in either case.
        if (f.player.isPrepared()) {
            f.playTask.setProgress(f.player.getPlayerProgress());
            f.playTask.save();
        }
        if (isOpen) {
            f.imgPlayer.setImageResource(R.mipmap.button_stop);
            ((CourseDetailActivity) f.getActivity()).setPlayState(true);
        } else {
            f.imgPlayer.setImageResource(R.mipmap.button_play);
            ((CourseDetailActivity) f.getActivity()).setPlayState(false);
        }
    }

    @Override
    public void onPause() {
        f.ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        f.ll_progress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        if (f.player.isPrepared()) {
            // A saved position within 1000 of the end restarts from 0. For example, with max
            // 600000, a saved 599500 seeks to 0, while a saved 300000 seeks to 300000.
            if (f.playTask.getProgress() >= f.player.getMaxPlayerProgress() - 1000) {
                f.player.setPlayerProgress(0);
            } else {
                f.player.setPlayerProgress(f.playTask.getProgress());
            }
            f.playTask.setDuration(f.player.getMaxPlayerProgress());
            f.playTask.save();
        }
        // `start` is called even when the player is not prepared, in which case no seek is done.
        f.player.start();
    }
}
