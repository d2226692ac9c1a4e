package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

/**
 * A {@link PlayerListener} for {@link MkPlayerView} that turns the view's raw callbacks into playback events.
 * Subclasses override the events they need; every event method here is a hook that does nothing by itself.
 * <p>
 * How MkPlayerView's callbacks arrive here:
 * <ul>
 * <li>{@code onFullscreenChanged(playing)} (sent after every start/pause/reset with the playing state):
 * the first switch to playing after a (re)load is {@link #onPrepared()}, later ones are {@link #onStart()};
 * a switch from playing to stopped is {@link #onPause()}.</li>
 * <li>{@code onBuffering()} (sent when the media completes) is {@link #onFinish()}.</li>
 * <li>{@code onPause()} while not playing (a new source is being loaded) is also {@link #onReset()}.</li>
 * <li>{@code onError(MediaPlayer, what, extra)} is {@link #onError(int, int)}.</li>
 * <li>{@code onPause()}, {@code onStop()}, {@code onResume()} are passed on under their own names.</li>
 * </ul>
 */
public abstract class OnPlaybackListener implements PlayerListener {
    private boolean playing;
    private boolean started;
    private boolean dispatchingPause;

    /** Playback began for the first time since the source was (re)loaded. */
    protected void onPrepared() {
    }

    /** The player was reset to load a new source. */
    public void onReset() {
    }

    /** Playback resumed after a pause. */
    public void onStart() {
    }

    /** The media played to its end. */
    public void onFinish() {
    }

    /** The player reported an error. */
    public void onError(int what, int extra) {
    }

    @Override
    public void onPause() {
        if (!playing && started && !dispatchingPause) {
            started = false;
            onReset();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBuffering() {
        playing = false;
        started = false;
        onFinish();
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFullscreenChanged(boolean nowPlaying) {
        boolean wasPlaying = playing;
        playing = nowPlaying;
        if (nowPlaying && !wasPlaying) {
            if (!started) {
                started = true;
                onPrepared();
            } else {
                onStart();
            }
        } else if (!nowPlaying && wasPlaying) {
            dispatchingPause = true;
            try {
                onPause();
            } finally {
                dispatchingPause = false;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playing = false;
        started = false;
        onError(what, extra);
        return true;
    }
}
