package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

/**
 * 应用的 Glide 模块
 */
public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
