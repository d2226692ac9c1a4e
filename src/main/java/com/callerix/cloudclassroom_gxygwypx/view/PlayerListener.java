/*
 * Receives playback status and MediaPlayer errors from the player's listeners. For example,
 * InfoListener reports buffering start through onPause.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

public interface PlayerListener extends MediaPlayer.OnErrorListener {
    void onBuffering();

    void onPause();

    void onPlayStart();

    void onResume();

    void onStop();

    void onFullscreenChanged(boolean fullscreen);

    void onProgress(int progress);
}
