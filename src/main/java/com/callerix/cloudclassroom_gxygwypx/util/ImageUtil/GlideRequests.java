package com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.e.h;
import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.j;
import com.bumptech.glide.manager.r;
import com.bumptech.glide.p;
import com.bumptech.glide.t;

/**
 * 扩展的{@link t}，创建的请求均为{@link GlideRequestBuilder}，
 * 选项均为{@link GlideRequestOptions}。
 */
public class GlideRequests extends t {

    @Override
    @CheckResult
    @NonNull
    public p a(@NonNull Class resourceClass) {
        return as(resourceClass);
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
    public p a(@Nullable String string) {
        return load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public p f() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public p g() {
        return asDrawable();
    }

    /**
     * See {@link t}.
     */
    public GlideRequests(@NonNull e_2 glide, @NonNull j lifecycle,
                         @NonNull r requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * 创建加载给定资源类的{@link GlideRequestBuilder}
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * 非{@link GlideRequestOptions}的选项先复制为扩展选项再应用
     */
    @Override
    protected void a(@NonNull h requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * 以{@link Bitmap}形式加载
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    /**
     * 以{@link Drawable}形式加载
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.g();
    }

    /**
     * 加载给定的字符串地址
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    /**
     * 加载给定的资源
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    /**
     * 加载给定的对象
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }
}
