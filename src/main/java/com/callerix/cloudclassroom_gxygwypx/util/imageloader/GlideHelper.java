/*
 * Static shortcuts into Glide that return its photo disk-cache folder and a context's request
 * manager, typed as the app's GlideRequests.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 通过{@link Glide}获取缓存目录和{@link GlideRequests}
 */
public final class GlideHelper {

    /**
     * 获取照片缓存目录
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // This may return null, as the method's annotation declares.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 获取{@link GlideRequests}
     */
    @NonNull
    public static GlideRequests getRequests(@NonNull Context context) {
        // The cast throws ClassCastException if Glide hands back a manager that is not a
        // GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
