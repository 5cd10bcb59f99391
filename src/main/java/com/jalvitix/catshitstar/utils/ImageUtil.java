/*
 * Picasso loaders that fetch an image path into an ImageView, showing the caller's placeholder
 * resource loadr until the result arrives.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jalvitix.catshitstar.view.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class ImageUtil {
    public static void loadImage(Context context, ImageView imageView, int loadr, String path) {
        Picasso.with(context)
                .load(path)
                .placeholder(loadr)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String path) {
    }

    /**
     * Same as the first loadImage, but the bitmap passes through RoundedTransformation before it
     * is shown.
     */
    public static void loadImageWithCircle(Context context, ImageView imageView, int loadr, String path) {
        Picasso.with(context)
                .load(path)
                .transform(new RoundedTransformation())
                .placeholder(loadr)
                .into(imageView);
    }
}
