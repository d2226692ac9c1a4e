package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.callerix.cloudclassroom_gxygwypx.util.imageloader.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide entry point, the piece glide-compiler generates for an app that has an
 * AppGlideModule (written by hand here because the annotation processor is not part of the build).
 * Glide finds it by name and delegates to {@link MyAppGlideModule}; its request manager factory makes
 * Glide.with(..) return {@link com.callerix.cloudclassroom_gxygwypx.util.imageloader.GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
