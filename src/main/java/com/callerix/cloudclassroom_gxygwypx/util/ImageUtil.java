package com.callerix.cloudclassroom_gxygwypx.util;

/**
 * 图片加载入口：callers use {@code ImageUtil.ImageLoaderUtil.loadXxx(..)},
 * {@code new ImageUtil.ImageLoaderUtil()} and {@code ImageUtil.instance}.
 * The Glide-based implementation lives in package {@code util.imageloader}.
 */
public final class ImageUtil {

    public static final ImageLoaderUtil instance = new ImageLoaderUtil();

    private ImageUtil() {
    }

    public static class ImageLoaderUtil
            extends com.callerix.cloudclassroom_gxygwypx.util.imageloader.ImageLoaderUtil {
    }
}
