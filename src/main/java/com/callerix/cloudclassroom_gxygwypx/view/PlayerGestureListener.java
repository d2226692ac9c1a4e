/*
 * Interprets touches on the player. A single tap toggles the on-screen controls, and a vertical
 * drag steps the music volume. onDown resets the per-gesture state that onScroll reads: the axis,
 * the step size from screen height and the last Y. The axis locks on the first scroll event of
 * each gesture. Every callback returns false.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;

class PlayerGestureListener implements GestureDetector.OnGestureListener {
    /**
     * 0 means undecided, 1 vertical, 2 horizontal. Reset to 0 by each onDown.
     */
    int scrollAxis;
    int startVolume;
    /**
     * Pixels of drag per volume step. It is 15 until the first onDown recomputes it.
     */
    int stepSize;
    /**
     * Y where the last volume step happened, not the previous event's Y.
     */
    float lastY;
    final MkPlayerTouch playerTouch;

    PlayerGestureListener(MkPlayerTouch mkPlayerTouch) {
        this.playerTouch = mkPlayerTouch;
        this.stepSize = 15;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A null hideTask leads to showControls, otherwise hideControls. Holding the playerTouch
        // lock keeps this from interleaving with PlayerTouchRunnable.
        synchronized (this.playerTouch) {
            if (this.playerTouch.hideTask == null) {
                this.playerTouch.showControls();
            } else {
                this.playerTouch.hideControls();
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        float oldy = event1.getY();
        float oldx = event1.getX();
        float nowy = event2.getY();
        float nowx = event2.getX();
        if (this.scrollAxis == 0) {
            // Equal movement on both axes counts as horizontal. A horizontal gesture then does
            // nothing here.
            if (Math.abs(nowy - oldy) > Math.abs(nowx - oldx)) {
                this.scrollAxis = 1;
            } else {
                this.scrollAxis = 2;
            }
        }
        // vertical scroll: change the volume one step per stepSize pixels
        if (this.scrollAxis == 1 && (int) (Math.abs(nowy - this.lastY) / stepSize) > 0) {
            // A step fires once the drag is at least stepSize px from lastY. For example, stepSize
            // 38 and lastY 500 need Y at or below 462, or at or above 538. A lastY within 30 px of
            // either view edge stops stepping.
            if(this.lastY<=30 || this.lastY>=this.playerTouch.getMeasuredHeight()-30){
                return false;
            }

            // With audio disabled, drags change nothing, and lastY stays put.
            if(!this.playerTouch.audioEnabled)return false;

            // Moving up (smaller Y) raises the volume and moving down lowers it, one step per
            // qualifying event. FLAG_SHOW_UI shows the system volume panel.
            if (nowy < this.lastY) {
                this.playerTouch.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                this.playerTouch.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            // Moves the reference point so the next step needs another stepSize px of drag.
            this.lastY=nowy;

        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        this.scrollAxis = 0;
        // 2% of screen height. For example, 1920 px gives a step of 38 px.
        this.stepSize = (int) (DisplayUtil.getScreenHeight() * 0.02d );
        
        this.lastY = motionEvent.getY();
        // 3 is AudioManager.STREAM_MUSIC, the same stream onScroll adjusts.
        this.startVolume = this.playerTouch.audioManager.getStreamVolume(3);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }
}
