package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class BitmapTarget extends com.bumptech.glide.e.a.f<Bitmap> {

    // 不处理加载结果
    @Override
    public void a(@NonNull Bitmap resource,
                  @Nullable com.bumptech.glide.e.b.c_2<? super Bitmap> transition) {
    }
}
