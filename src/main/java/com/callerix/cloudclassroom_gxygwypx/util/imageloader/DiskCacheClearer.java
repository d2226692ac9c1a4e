/*
 * Runnable that clears Glide's disk cache when run; exceptions are printed and not rethrown, so
 * they don't end the thread running it.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 在后台线程中清除 Glide 磁盘缓存（Glide 要求不能在主线程调用 clearDiskCache）
 */
final class DiskCacheClearer implements Runnable {
    private final Context context;

    DiskCacheClearer(Context context) {
        // Holding the application context keeps this task from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
