/*
 * A Glide bitmap target that takes a finished load and drops it, so a request can run without
 * showing its result anywhere.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    // 不处理加载结果
    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    }
}
