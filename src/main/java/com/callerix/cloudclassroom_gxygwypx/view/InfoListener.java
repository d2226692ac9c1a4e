/*
 * Translates MediaPlayer info codes into status-listener callbacks. Buffering start becomes
 * onPause and buffering end becomes onStop. Three routine codes are ignored. Every other code is
 * passed to onError. The event is always reported as handled.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {
    final MkPlayerView playerView;

    InfoListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            // Playback stalls while data loads, which listeners see as onPause.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (this.playerView.statusListener != null) {
                    this.playerView.statusListener.onPause();
                    break;
                }
                break;
            // Buffering has caught up, which listeners see as onStop.
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (this.playerView.statusListener != null) {
                    this.playerView.statusListener.onStop();
                    break;
                }
                break;
            // These three codes need no reaction.
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                break;
            // Any other code, such as MEDIA_INFO_VIDEO_TRACK_LAGGING, reaches onError with its
            // extra value. Its boolean result is not used.
            default:
                if (this.playerView.statusListener != null) {
                    this.playerView.statusListener.onError(mediaPlayer, what, extra);
                    break;
                }
                break;
        }
        // Returns true even when no listener exists.
        return true;
    }
}
