/*
 * A Glide request builder whose chained setters return GlideRequestBuilder instead of the base
 * type, so app code can keep chaining renamed setters such as placeholderRes, errorRes and
 * setStrategy. GlideRequests creates builders through the four-argument constructor. asFileBuilder
 * uses the copy constructor to turn an existing request into one that yields a File. Each setter
 * forwards to the matching RequestBuilder method and casts the result back. That cast only
 * succeeds when the base method returns an object whose runtime class is this one.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * 扩展的{@link RequestBuilder}，链式设置选项时使用{@link GlideRequestOptions}。
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Glide's download-only path asks for this builder. It is answered by asFileBuilder, so the
     * result stays the extended type.
     */
    @Override
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        return asFileBuilder();
    }

    /**
     * This goes through cloneBuilder. Object cloning keeps the runtime class, so the copy is still
     * a GlideRequestBuilder.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return cloneBuilder();
    }

    // 复制构造函数
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    // 由 GlideRequests 创建请求时使用
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 返回加载{@link File}的请求构建器
     */
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> asFileBuilder() {
        // The File options go onto the new copy, not onto this builder. The copy then receives the
        // download-only option set inherited from RequestBuilder.
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * 设置缓存的{@link DiskCacheStrategy}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * 设置占位符资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }

    /**
     * 设置错误图资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> errorRes(@DrawableRes int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorId);
    }

    /**
     * 设置可跳过的标志
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipFlag(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * 设置{@link com.bumptech.glide.load.Key}
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setLoadOption(
            @NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * 设置给定的位图变换
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * 应用{@link GlideRequestOptions#optionalCenterCrop()}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
        // Optional center crop is applied where the decoded type supports it and skipped
        // otherwise, so the load does not fail.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * 应用给定的{@link BaseRequestOptions}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * 加载给定的对象
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * 加载给定的字符串地址
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String s) {
        // Separate overloads keep compile-time binding: a String argument lands here rather than
        // on the Object version. Every overload ends in the base load.
        return (GlideRequestBuilder<TranscodeType>) super.load(s);
    }

    /**
     * 加载给定的资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * 复制
     */
    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        // This reaches Object cloning through the base class, so the cast to this class holds for
        // the copy.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
