/*
 * A small stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk), written for this project; not the
 * maker's code. There is no TBS video player here: the video is handed to the device's own player
 * with an ACTION_VIEW intent, and "can use" means the device has an app that plays video.
 */
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class TbsVideo {

    public static boolean canUseTbsPlayer(Context context) {
        Intent probe = new Intent(Intent.ACTION_VIEW);
        probe.setDataAndType(Uri.parse("file:///probe.mp4"), "video/*");
        return !context.getPackageManager().queryIntentActivities(probe, 0).isEmpty();
    }

    /** Opens the video (a local path or a URL) in the host's video player. */
    public static boolean openVideo(Context context, String videoUrl) {
        if (videoUrl == null || videoUrl.length() == 0) {
            return false;
        }
        Uri uri = videoUrl.contains("://") ? Uri.parse(videoUrl) : Uri.fromFile(new File(videoUrl));
        String ext = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // no player app, or (Android 7+) a file:// uri the system refuses to share
            return false;
        }
    }
}
