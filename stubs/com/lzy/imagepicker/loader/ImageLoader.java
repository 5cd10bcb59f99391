/*
 * Stand-in for com.lzy.imagepicker.loader.ImageLoader (lzy ImagePicker), which no registry here
 * serves. The app's GlideImageLoader implements it; the stand-in picker screens call these members.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /** Shows a thumbnail of the local image at path in the picker grid. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the local image at path full size in the preview screen. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /** Called when the picker grid closes. */
    void clearMemoryCache();
}
