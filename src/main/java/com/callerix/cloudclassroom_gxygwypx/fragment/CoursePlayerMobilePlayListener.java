/*
 * Dialog button handler for the mobile-play prompt. It stores the `mobile_play` preference as
 * true, gives the captured source path to the fragment's player, then dismisses the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

class CoursePlayerMobilePlayListener implements DialogInterface.OnClickListener {
    final CoursePlayerFragment f;
    /**
     * This path is fixed when the listener is built and is passed unchanged to `setSourcePath`.
     */
    final String sourcePath;

    CoursePlayerMobilePlayListener(CoursePlayerFragment fragment, String sourcePath) {
        this.f = fragment;
        this.sourcePath = sourcePath;
    }

    /** 继续播放 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SecurityPrefs.getInstance().saveBoolean("mobile_play", true);
        f.player.setSourcePath(sourcePath);
        dialog.dismiss();
    }
}
