/*
 * `MediaPlayer` info listener that ignores every info code.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.media.MediaPlayer;

class CoursePlayerInfoListener implements MediaPlayer.OnInfoListener {
    final CoursePlayerFragment f;

    CoursePlayerInfoListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int info, int extra) {
        // Returning false reports each info event as not handled.
        return false;
    }
}
