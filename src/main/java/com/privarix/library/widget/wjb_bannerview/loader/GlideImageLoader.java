package com.privarix.library.widget.wjb_bannerview.loader;

import android.widget.ImageView;

import com.privarix.library.utils.GlideImageUtils;

/**
 * Loads the banner pictures of BannerView with GlideImageUtils; the default image is shown
 * for an empty url.
 */
public class GlideImageLoader {

    private final int mDefaultImage;

    public GlideImageLoader(int defaultImage) {
        mDefaultImage = defaultImage;
    }

    /**
     * @param round corner radius passed to GlideImageUtils.roundImage; 0 loads without rounding
     */
    public void displayImage(String url, ImageView imageView, int round) {
        if (round > 0) {
            GlideImageUtils.roundImage(imageView.getContext(), url, imageView, round);
        } else {
            GlideImageUtils.loadImageDefault(url, imageView, mDefaultImage);
        }
    }
}
