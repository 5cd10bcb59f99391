/*
 * Stand-in for com.lzy.imagepicker.bean.ImageItem (lzy ImagePicker), which no registry here serves.
 * One picked image: its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
