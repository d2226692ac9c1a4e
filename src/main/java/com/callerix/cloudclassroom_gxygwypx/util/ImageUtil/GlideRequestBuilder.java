package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.e.h;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b.w;
import com.bumptech.glide.load.n;
import com.bumptech.glide.p;
import com.bumptech.glide.t;

import java.io.File;

/**
 * 扩展的{@link p}，链式设置选项时使用{@link GlideRequestOptions}。
 */
public class GlideRequestBuilder<TranscodeType> extends p<TranscodeType> implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public p a(@NonNull h requestOptions) {
        return apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public p a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public p a(@Nullable Object model) {
        return load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public p a(@Nullable String s) {
        return load(s);
    }

    @Override
    @CheckResult
    public p b() {
        return cloneBuilder();
    }

    @Override
    @CheckResult
    @NonNull
    protected p c() {
        return asFileBuilder();
    }

    @Override
    @CheckResult
    public Object clone() {
        return cloneBuilder();
    }

    // 复制构造函数
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull p<?> other) {
        super(transcodeClass, other);
    }

    // 由 GlideRequests 创建请求时使用
    GlideRequestBuilder(@NonNull e_2 glide, @NonNull t requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 返回加载{@link File}的请求构建器
     */
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> asFileBuilder() {
        return new GlideRequestBuilder<>(File.class, this).apply(a);
    }

    /**
     * 设置缓存的{@link w}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setStrategy(@NonNull w strategy) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).setStrategy(strategy);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).setStrategy(strategy);
        }
        return this;
    }

    /**
     * 设置占位符资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int placeholderId) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).placeholderRes(placeholderId);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).placeholderRes(placeholderId);
        }
        return this;
    }

    /**
     * 设置错误图资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> errorRes(@DrawableRes int errorId) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).errorRes(errorId);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).errorRes(errorId);
        }
        return this;
    }

    /**
     * 设置可跳过的标志
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipFlag(boolean skipMemoryCache) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).skipFlag(skipMemoryCache);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).skipFlag(skipMemoryCache);
        }
        return this;
    }

    /**
     * 设置{@link com.bumptech.glide.load.g}
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setLoadOption(
            @NonNull com.bumptech.glide.load.g key) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).setLoadOption(key);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).setLoadOption(key);
        }
        return this;
    }

    /**
     * 设置给定的位图变换
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(
            @NonNull n<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).transform(transformation);
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).transform(transformation);
        }
        return this;
    }

    /**
     * 应用{@link GlideRequestOptions#optionalCenterCrop()}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
        if (a() instanceof GlideRequestOptions) {
            // 使用扩展的GlideOptions并保留扩展选项。
            b = ((GlideRequestOptions) a()).optionalCenterCrop();
        } else {
            // 复制原始选项后再设置。
            b = new GlideRequestOptions().applyOptions(b).optionalCenterCrop();
        }
        return this;
    }

    /**
     * 应用给定的{@link h}
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(
            @NonNull h requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * 加载给定的对象
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    /**
     * 加载给定的字符串地址
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String s) {
        return (GlideRequestBuilder<TranscodeType>) super.a(s);
    }

    /**
     * 加载给定的资源
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * 复制
     */
    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }
}
