package com.privarix.library.widget.wjb_ninegridview;

import android.widget.ImageView;

import com.privarix.library.utils.GlideImageUtils;

/**
 * Image loader of NineGridView: loads a URL or local file path into a grid cell through
 * GlideImageUtils (centre-cropped, with the loading placeholder).
 */
public class GlideImageLoader {

    public void displayNineGridImage(String path, ImageView imageView) {
        GlideImageUtils.loadImage(path, imageView);
    }
}
