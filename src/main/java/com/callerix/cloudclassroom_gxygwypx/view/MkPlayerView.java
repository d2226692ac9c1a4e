/*
 * Video surface that owns a MediaPlayer, keeps a SeekBar in step with the playback position and
 * reports status to a PlayerListener. initPlayer must run first: it creates the player, attaches
 * the surface and player callbacks, and starts a java.util.Timer that runs a ProgressTimerTask at
 * a fixed rate of progressPeriod milliseconds. setSourcePath resets the player and begins
 * asynchronous preparation. start, pause and seeks then read or set the position in milliseconds
 * and push it to the seek bar. release and onDetachedFromWindow stop the timer, and release also
 * frees the player.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 简述：播放器SurfaceView
 */
public class MkPlayerView extends SurfaceView {
    MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    boolean prepared;
    /**
     * Last position in milliseconds, either read from the player or sent to it.
     */
    int playerPosition;

    protected int videoWidth;
    protected int videoHeight;
    /**
     * Number of tick calls made while playing; it is passed to onProgress and cleared by reset.
     */
    protected int progressTicks;

    TimerTask progressTask;
    private Timer progressTimer;
    private String playPath;

    /**
     * Second, caller-supplied listener that receives onProgressChanged with fromUser false
     * whenever this class moves the seek bar itself.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    PlayerListener statusListener;
    SeekBar seekBar;
    /**
     * Timer period in milliseconds, one second by default.
     */
    private long progressPeriod = 1000;

    public MkPlayerView(Context context) {
        super(context);
    }

    public MkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * A scheduled TimerTask cannot be scheduled again, and a cancelled Timer accepts no new tasks,
     * so both are dropped and recreated with the new period. For example, setTime(500) makes the
     * task run twice a second, starting at once.
     */
    public void setTime(float time)
    {
        this.progressPeriod=(long) time;
        if(progressTask!=null)
        {
            progressTask.cancel();
            progressTask=null;
        }
        if(progressTimer!=null)
        {
            progressTimer.cancel();
            progressTimer=null;
        }
        startTimer();

    }

    public void initPlayer() {

        surfaceHolder = getHolder();
        mediaPlayer = new MediaPlayer();
        bindListeners();
        startTimer();
    }


    /**
     * Each part is created only when missing, so a second call while running adds no duplicate
     * task. The first run has zero delay.
     */
    private void startTimer() {

        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new ProgressTimerTask(this);
            progressTimer.scheduleAtFixedRate(progressTask, 0, progressPeriod);
        }
    }

    void tick() {
        // onPlayStart is sent on every tick, playing or not; progress is read and counted only
        // while playing.
        if(statusListener!=null)
            statusListener.onPlayStart();
        if (isPlaying()) {
            getPlayerProgress();
            progressTicks++;
            if (statusListener != null) {
                statusListener.onProgress(progressTicks);
            }
        }
    }


    private void bindListeners() {
        surfaceHolder.addCallback(new SurfaceCallback(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
    }


    /**
     * 匹配视频大小进行拉伸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's modes but replaces the sizes with the pair DisplayUtil.scaleSize
        // returns for the available space and the stored videoWidth and videoHeight.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int destWidth = MeasureSpec.getSize(widthMeasureSpec);
        int destHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mVideoWidth = videoWidth;
        int mVideoHeight = videoHeight;
        int[] scaleSize = DisplayUtil.scaleSize(destWidth, destHeight, mVideoWidth, mVideoHeight);
        int width = scaleSize[0];
        int height = scaleSize[1];
        int newWidth = MeasureSpec.makeMeasureSpec(width, widthMode);
        int newHeight = MeasureSpec.makeMeasureSpec(height, heightMode);
        super.onMeasure(newWidth, newHeight);
    }


    public void setOnStatusListener(PlayerListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        // The bar's own listener becomes a SeekBarListener for this view, so outside code
        // registers through setOnSeekBarChangeListener instead.
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 开始播放视频
     */
    public void start() {

        if (!isPlaying()) {
            mediaPlayer.start();
        }
        // Position is refreshed and status is reported even when the player was already playing.
        getPlayerProgress();
        notifyStatus();
    }

    /**
     * 暂停播放视频
     */
    public void pause() {

        if (isPlaying()) {
            (mediaPlayer).pause();
        }
        getPlayerProgress();
        notifyStatus();
    }

    public void reset() {
        prepared = false;
        progressTicks = 0;
        playerPosition = 0;
        playPath = "";

        if (seekBar != null) {
            // A zero maximum leaves the bar empty until a new duration is set for the next source.
            seekBar.setMax(0);
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }

        mediaPlayer.reset();
        // reset returns the player to its idle state, so the stream type is set again before a new
        // data source is given.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        notifyStatus();
    }

    public void release() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Afterwards mediaPlayer is null, so initPlayer must run again before any other player
        // method, since those use the field directly.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 设置播放速度
     */
    public void setPlaybackParams(float x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches set the same speed. On a paused player, setting the speed starts
            // playback, so pause follows to keep it paused.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(x));
            } else {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(x));
                mediaPlayer.pause();
            }

        } else {
            // Below API 23 the speed value is not applied at all.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }


    public void setSourcePath(String playPath) {
        try {
            // setDataSource is only accepted by an idle player, hence the reset first, which also
            // clears the seek bar and the position.
            reset();
            if (statusListener != null) {
                statusListener.onPause();
            }
            this.playPath = playPath;
            mediaPlayer.setDataSource(playPath);
            // Returns at once; readiness is reported later through the prepared listener attached
            // in bindListeners.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure is only printed, leaving the player reset while playPath already holds
            // the new value.
            e.printStackTrace();
        }
    }


    /**
     * 获取总进度
     */
    public int getMaxPlayerProgress() {
        return mediaPlayer.getDuration();
    }

    /**
     * 获取当前播放进度
     */
    public synchronized int getPlayerProgress() {
        playerPosition = mediaPlayer.getCurrentPosition();
        if (seekBar != null) {
            // While the user holds the bar, its thumb is left alone so that a drag is not
            // overridden by playback.
            if (!seekBar.isPressed()) {
                seekBar.setProgress(playerPosition);
                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
                }
            }
        }
        return playerPosition;
    }

    void notifyStatus() {
        if (statusListener != null) {
            statusListener.onFullscreenChanged(isPlaying());
        }
    }

    /**
     * 设置当前播放进度
     */
    public synchronized void setPlayerProgress(int position) {
        playerPosition = position;
        mediaPlayer.seekTo(playerPosition);
        if (seekBar != null) {
            seekBar.setProgress(playerPosition);
        }
        if (statusListener != null) {
            // The seek-bar listener is told about the seek only when a status listener is also
            // set.
            if (seekBarListener != null) {
                seekBarListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
            }
        }
    }

    public String getPlayPath() {
        return playPath;
    }

    /**
     * 判断播放器是否正在播放中
     */
    public boolean isPlaying() {
        return (mediaPlayer).isPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the timer stops here. The player keeps its state, and initPlayer or setTime is
        // needed to restart progress updates.
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 判断播放器是否已经准备好播放
     */
    public boolean isReady() {
        return prepared;
    }

    public boolean isPrepared() {
        return isReady();
    }

    /**
     * 跳到指定位置（毫秒）
     */
    public void seekTo(int position) {
        setPlayerProgress(position);
    }

    /**
     * 进度条的监听，使用者只覆盖需要的回调
     */
    public abstract static class MkSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
