/*
 * A small stand-in for ijkplayer (tv.danmaku.ijk.media.player), written for this project; not the
 * maker's code. Only what fragment/CoursePlayerFragment uses: the info codes and the info listener.
 * The buffering codes are the same numbers as android.media.MediaPlayer's, so codes reported by the
 * platform player can be handed to an OnInfoListener unchanged.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    interface OnInfoListener {
        /** @return true when the listener handled the info */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
