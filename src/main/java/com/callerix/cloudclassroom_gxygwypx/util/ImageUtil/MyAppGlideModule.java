package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

/**
 * 应用的 Glide 模块
 */
public final class MyAppGlideModule extends com.bumptech.glide.c.a_2 {
}
