/*
 * A small stand-in for ijkplayer (tv.danmaku.ijk.media.player), written for this project; not the
 * maker's code. Only the info codes fragment/CoursePlayerFragment reads from this class (the
 * buffering codes come from IMediaPlayer). The playback engine itself is not part of the stand-in.
 */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = IMediaPlayer.MEDIA_INFO_BUFFERING_END;
    /** A video key frame (I-frame) was decoded; a code of this stand-in, apart from the platform's. */
    public static final int MEDIA_INFO_VIDEO_DECODE_I_FRAME = 10100;

    private IjkMediaPlayer() {
    }
}
