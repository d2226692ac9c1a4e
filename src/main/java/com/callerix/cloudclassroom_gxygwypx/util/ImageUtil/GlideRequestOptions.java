package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.e.h;
import com.bumptech.glide.i;
import com.bumptech.glide.load.b.w;
import com.bumptech.glide.load.d.a.n;

/**
 * Glide 请求选项
 * 扩展{@link h}，各方法均返回{@link GlideRequestOptions}以便链式调用。
 */
public final class GlideRequestOptions extends h implements Cloneable {

    @Override
    @CheckResult
    public h a() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@DrawableRes int placeholderId) {
        return placeholderRes(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(int width, int height) {
        return sizeOverride(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@NonNull h other) {
        return applyOptions(other);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@NonNull i priority) {
        return setPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@NonNull n strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@NonNull com.bumptech.glide.load.h option, @NonNull Object value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(@NonNull com.bumptech.glide.load.n transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public h a(boolean flag) {
        return setFlag(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public h b(@DrawableRes int errorId) {
        return errorRes(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public h b(@NonNull w strategy) {
        return setStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public h b(@NonNull com.bumptech.glide.load.g key) {
        return setLoadOption(key);
    }

    @Override
    @CheckResult
    @NonNull
    public h b(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public h b(boolean skipMemoryCache) {
        return skipFlag(skipMemoryCache);
    }

    @Override
    @CheckResult
    public Object clone() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public h d() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public h e() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public h f() {
        return centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public h g() {
        return circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public h h() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    public h i() {
        return optionalFitCenter();
    }

    @Override
    @NonNull
    public h j() {
        return optionalCenterInside();
    }

    /**
     * 尺寸乘数
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    /* ******************** 一般选项 ******************** */

    /**
     * 设置标志
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setFlag(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    /**
     * 设置缓存的{@link w}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setStrategy(@NonNull w strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    /**
     * 设置{@link i}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setPriority(@NonNull i priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    /**
     * 设置占位符资源
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholderRes(@DrawableRes int placeholderId) {
        return (GlideRequestOptions) super.a(placeholderId);
    }

    /**
     * 设置错误图资源ID
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions errorRes(@DrawableRes int errorId) {
        return (GlideRequestOptions) super.b(errorId);
    }

    /**
     * 设置可跳过的标志
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions skipFlag(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.b(skipMemoryCache);
    }

    /* ***********************负载选项 *********************** */

    /**
     * 设置宽度和高度
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeOverride(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    /**
     * 设置{@link com.bumptech.glide.load.g}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setLoadOption(@NonNull com.bumptech.glide.load.g key) {
        return (GlideRequestOptions) super.b(key);
    }

    /**
     * 复制
     */
    @CheckResult
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * 设置{@link com.bumptech.glide.load.h}选项的值
     */
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions setOption(@NonNull com.bumptech.glide.load.h<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    /**
     * 设置资源类
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    /**
     * 设置下采样设置
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull n strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.f();
    }

    /**
     * 设置圆形转换
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.g();
    }

    /**
     * 设置位图变换
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.n<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.h();
    }

    /**
     * 从另一个{@link h}中复制选项
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull h other) {
        return (GlideRequestOptions) super.a(other);
    }

    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.i();
    }

    @NonNull
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.j();
    }
}
