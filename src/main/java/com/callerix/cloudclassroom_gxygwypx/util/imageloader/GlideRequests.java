/*
 * A Glide request manager that produces GlideRequestBuilder instances and keeps its default
 * options as GlideRequestOptions. The as method builds every builder this class creates itself.
 * The casts in asBitmap, asDrawable and the load overloads succeed only when the base class builds
 * its builder through that method. setRequestOptions wraps plain options, so the defaults this
 * manager stores are always the extended type.
 */
package com.callerix.cloudclassroom_gxygwypx.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 扩展的{@link RequestManager}，创建的请求均为{@link GlideRequestBuilder}，
 * 选项均为{@link GlideRequestOptions}。
 */
public class GlideRequests extends RequestManager {

    /**
     * See {@link RequestManager}.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * 创建加载给定资源类的{@link GlideRequestBuilder}
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // The builder gets this manager's glide and context fields and the manager itself, so
        // requests it starts belong to this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * 非{@link GlideRequestOptions}的选项先复制为扩展选项再应用
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // For example, a plain RequestOptions carrying circleCrop becomes a new
        // GlideRequestOptions carrying circleCrop. A GlideRequestOptions goes to the base class
        // unchanged.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * 以{@link Bitmap}形式加载
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * 以{@link Drawable}形式加载
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 加载给定的字符串地址
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // The load overloads produce Drawable requests. A Bitmap request needs asBitmap() first
        // and then load.
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * 加载给定的资源
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * 加载给定的对象
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
