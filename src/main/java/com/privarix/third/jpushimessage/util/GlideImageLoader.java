package com.privarix.third.jpushimessage.util;

import android.widget.ImageView;

import com.privarix.R;
import com.privarix.library.utils.GlideImageUtils;

/**
 * Image loader handed to the photo picker (GalleryConfig.Builder.imageLoader): loads a picked
 * file path or URL into a thumbnail of the given size through GlideImageUtils.
 */
public class GlideImageLoader {

    public void displayImage(String path, ImageView imageView, int width, int height) {
        GlideImageUtils.loadImage(path, width, height, imageView,
                R.mipmap.wjb_image_loading, R.mipmap.wjb_image_loading);
    }
}
