/*
 * Image loading for the app's views, built on GlideRequests. The banner hook displayImage and each
 * static helper chain placeholder, error image, cache and transformation settings onto a Glide
 * request aimed at an ImageView. The static helpers use the application context taken from
 * MyApplication, so their requests follow the application rather than any one screen. The cache
 * helpers clear Glide's disk cache away from the main thread and its memory cache on it, and
 * report cache folder locations.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;
import com.callerix.cloudclassroom_gxygwypx.view.ImageCornerTransform;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * 图片载入工具类
 */

public class ImageLoaderUtil extends ImageLoader {
    /**
     * One no-op BitmapTarget is held for the whole class.
     */
    private static com.bumptech.glide.request.target.SimpleTarget defaultTarget = new BitmapTarget();

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The view passed in must be an ImageView; any other view throws ClassCastException here.
        displayImageView(context, path, (ImageView) imageView);
    }

    /**
     * Unlike the static helpers, this uses the caller's context. Placeholder and error both show
     * the same default banner image.
     */
    public void displayImageView(Context context, Object path, ImageView imageView) {
        GlideHelper.getRequests(context)
                .load(path)
                .placeholderRes(R.mipmap.default_banner_880)
                .errorRes(R.mipmap.default_banner_880)
                .into(imageView);
    }

    public static void loadSizedImage(String url, ImageView targetView, int defaultImg, int errorImg) {
        Context app = MyApplication.getAppContext().getApplicationContext();
        GlideHelper.getRequests(app)
                .load(url)
                .placeholderRes(defaultImg)
                .errorRes(errorImg)
                .applyDefaultOptions()
                .into(targetView);
    }

    /**
     * Skipping the memory cache, using no disk cache and signing with the current time give each
     * call its own key. For example, calls at 1000 ms and 1001 ms never share a result, so an
     * image changed behind the same url is fetched again.
     */
    public static void loadAvatar(String url, ImageView targetView) {
        Context app = MyApplication.getAppContext().getApplicationContext();
        GlideHelper.getRequests(app)
                .load(url).skipFlag(true)
                .setStrategy(DiskCacheStrategy.NONE)
                .setLoadOption(new com.bumptech.glide.signature.ObjectKey(
                        System.currentTimeMillis()
                ))
                .placeholderRes(R.mipmap.default_avatar_round)
                .errorRes(R.mipmap.default_avatar_round)
                .applyDefaultOptions()
                .into(targetView);
    }

    /**
     * The radius goes through DisplayUtil.getDimension before ImageCornerTransform is built with
     * cornerType. No center crop is added here.
     */
    public static void loadTransformedImage(String url, ImageView targetView, int defaultImg, int errorImg,
                                            int radius, CornerType cornerType) {
        Context app = MyApplication.getAppContext().getApplicationContext();

        //圆角角度
        ImageCornerTransform transformed = new ImageCornerTransform(app,
                DisplayUtil.getDimension(radius), cornerType);

        GlideHelper.getRequests(app)
                .load(url)
                .transform(transformed)
                .placeholderRes(defaultImg)
                .errorRes(errorImg)
                .into(targetView);
    }

    /**
     * Off the main thread, this clears the disk cache synchronously and skips the memory cache,
     * because clearMemoryCache acts only on the main thread.
     */
    public static void clearAllCache() {
        Context app = MyApplication.getAppContext().getApplicationContext();
        clearDiskCache(app);
        clearMemoryCache(app);
    }

    public static File getInternalCacheDir() {
        Context app = MyApplication.getAppContext().getApplicationContext();
        // This only builds a path: the cache folder plus image_manager_disk_cache. Like the
        // external variant below, it neither creates nor checks the folder.
        return new File(app.getCacheDir() + "/image_manager_disk_cache");
    }

    public static File getExternalCacheDir() {
        Context app = MyApplication.getAppContext().getApplicationContext();
        return new File(app.getExternalCacheDir() + "/image_manager_disk_cache");
    }

    /**
     * res is boxed to Integer and takes the resource-id load overload, with no placeholder or
     * error image.
     */
    public static void loadResourceImage(int res, ImageView imageView) {
        Context app = MyApplication.getAppContext().getApplicationContext();
        GlideHelper.getRequests(app)
                .load(res)
                .into(imageView);
    }


    /**
     * 清除本地磁盘缓存
     * 在主线程调用时转到后台线程中执行
     */
    public static void clearDiskCache(Context context) {
        try {
            // Glide's disk clear does file I/O and must not run on the main thread. From the main
            // thread, the work is handed to a DiskCacheClearer on a new thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new DiskCacheClearer(context)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            // Failures are only printed, and the caller gets no sign that the clear failed.
            e.printStackTrace();
        }
    }

    /**
     * 清除内存缓存
     * 只在主线程中执行
     */
    public static void clearMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread. From any other thread, nothing is
            // cleared and no error is raised.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取照片缓存目录
     */
    public static File getPhotoCacheDirFor(Context context) {
        // This may be null, as GlideHelper's annotation declares.
        return GlideHelper.getPhotoCacheDir(context);
    }
}
