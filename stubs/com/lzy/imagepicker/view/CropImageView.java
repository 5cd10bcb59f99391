/*
 * Stand-in for com.lzy.imagepicker.view.CropImageView (lzy ImagePicker), which no registry here
 * serves; only its crop-frame shape is used, as an ImagePicker setting.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
