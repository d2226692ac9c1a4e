/*
 * Request options for Glide whose setters declared here return GlideRequestOptions, so a chain
 * like new GlideRequestOptions().placeholderRes(a).centerCrop() keeps the extended type. The
 * standard option names are overridden to forward to renamed final methods, for example
 * placeholder to placeholderRes and override to sizeOverride. Each final method calls the base
 * RequestOptions version through super and casts the result back. GlideRequests converts any other
 * options into this type before storing them as its defaults.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 请求选项
 * 扩展{@link RequestOptions}，各方法均返回{@link GlideRequestOptions}以便链式调用。
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * placeholderRes calls super.placeholder directly. If it called placeholder on this object
     * instead, the two methods would call each other forever.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int placeholderId) {
        return placeholderRes(placeholderId);
    }

    /**
     * sizeOverride passes width and height through unchanged, so override(200, 100) asks for a 200
     * by 100 load.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return sizeOverride(width, height);
    }

    /**
     * applyOptions does the merging through the base apply.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return applyOptions(other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    /**
     * The type parameter Y ties value to the option's own type, so a mismatched value fails at
     * compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int errorId) {
        return errorRes(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return setStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return setLoadOption(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return skipFlag(skipMemoryCache);
    }

    /**
     * The clone stays a GlideRequestOptions because Object cloning keeps the runtime class.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return cloneOptions();
    }

    /**
     * 尺寸乘数
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The annotation limits the factor to the range 0 to 1. For example, 0.5 asks for half the
        // target width and half the target height.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /* ******************** 一般选项 ******************** */

    /**
     * 设置标志
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setFlag(boolean flag) {
        // This sets only Glide's useAnimationPool option, to the given value.
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * 设置缓存的{@link DiskCacheStrategy}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * 设置{@link Priority}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * 设置占位符资源
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholderRes(@DrawableRes int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    /**
     * 设置错误图资源ID
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions errorRes(@DrawableRes int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    /**
     * 设置可跳过的标志
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions skipFlag(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /* ***********************负载选项 *********************** */

    /**
     * 设置宽度和高度
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeOverride(int width, int height) {
        // This is reached by super, so it calls the base override and does not re-enter the
        // overriding override above.
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * 设置{@link com.bumptech.glide.load.Key}
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setLoadOption(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * 复制
     */
    @CheckResult
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * 设置{@link Option}选项的值
     */
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        // The option and value types must agree through T, just as in the set override that calls
        // this.
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * 设置资源类
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * 设置下采样设置
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * centerCrop, fitCenter and centerInside are required forms. A resource type the
     * transformation cannot handle fails the load, whereas the optional forms further down skip
     * it.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * 设置圆形转换
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * 设置位图变换
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // This replaces the transformations set so far with the given one for bitmaps.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    /**
     * 从另一个{@link BaseRequestOptions}中复制选项
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> other) {
        // Values that other has set replace the ones here, and values it leaves unset are kept.
        // The result is cast back to this class.
        return (GlideRequestOptions) super.apply(other);
    }

    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }
}
