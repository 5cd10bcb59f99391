/*
 * Typed request manager for Glide: each load, as and download entry point is overridden only to
 * return GlideRequest instead of the base RequestBuilder, so chained calls keep the app's own
 * builder type. as() is the one place here that constructs a GlideRequest. The other overrides
 * cast what the base class returns, relying on the base class building its requests through as().
 * setRequestOptions wraps plain RequestOptions in GlideOptions before storing them.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A set of commonly used methods that disallow switching resource types.
 */
public class GlideRequests extends RequestManager {

    /**
     * Passes Glide, the lifecycle that starts and stops requests, the tree node and the context
     * straight to RequestManager; no state of its own is added.
     */
    public GlideRequests(@NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Creates a fresh GlideRequest for the given resource class on each call, bound to this
        // manager and to the glide and context fields inherited from the base class.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
            // The base method returns this manager, so the downcast holds; the override only
            // narrows the return type for chaining.
            return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
            // Same narrowing as above; the new options reach storage through setRequestOptions
            // below.
            return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
            // The cast is valid only because the base asBitmap() builds its request through the
            // overridden as().
            return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
            return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
            return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
            // Each load overload starts a Drawable request and sets the given model; the
            // annotation allows a null model.
            return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
            return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
            return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
            return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
            return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
            // The Integer model is read as an Android resource id, raw or drawable, as the
            // annotations declare.
            return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Deprecated overload for URL models; the suppression silences the deprecation warning from
     * the super call.
     */
    @SuppressWarnings("deprecation")
            @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(
            @Nullable URL url) {
            return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
            return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
            return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
            // downloadOnly, download and asFile produce File requests rather than decoded images.
            return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
            return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
            return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as they are.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Plain RequestOptions are copied onto a new GlideOptions through apply(), so this
            // manager never stores a bare RequestOptions.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
