/*
 * Static helpers that start Glide loads through GlideApp, each tied to the given context's
 * lifecycle and ending in into(imageView), which replaces any earlier request on that view. They
 * differ only in the model type, whether a grey colour placeholder shows while loading, whether an
 * avatar drawable shows on failure, whether the image cross-fades in, and the disk cache strategy.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalvitix.catshitstar.R;

public class GlideUtils {
    /**
     * Cross-fades the image in; no placeholder or error image is set.
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        }

        public static void loadImgWithHolder(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .placeholder(R.color.grey_f5f5f5)
                .into(imageView);
        }

        /**
         * Boxing the int explicitly selects the Integer overload, which reads the value as a
         * resource id; no placeholder is set here.
         */
        public static void loadImgResWithHolder(Context context, int url, ImageView imageView) {
            GlideApp.with(context)
                .load(Integer.valueOf(url))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        }

        /**
         * Grey placeholder while loading, and the avatar holder drawable if the load fails.
         */
        public static void loadAvatarWithHolder(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .placeholder(R.color.grey_f5f5f5)
                .error(R.drawable.pic_avatar_holder)
                .into(imageView);
        }

        public static void loadAvatar(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .error(R.drawable.pic_avatar_holder)
                .into(imageView);
        }

        /**
         * DiskCacheStrategy.RESOURCE stores only the decoded result on disk, not the original
         * download; this and the next method skip the cross-fade.
         */
        public static void loadImgWithCache(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .placeholder(R.color.grey_f5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        }

        /**
         * DiskCacheStrategy.NONE keeps nothing in the disk cache, so each load fetches again
         * unless the memory cache still holds the image.
         */
        public static void loadImgWithOutCache(Context context, String url, ImageView imageView) {
            GlideApp.with(context)
                .load(url)
                .placeholder(R.color.grey_f5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        }
}
