package com.privarix.library.widget.wjb_photo_pick.config;

import android.content.Context;
import android.content.Intent;

import com.privarix.library.widget.wjb_photo_pick.GalleryPickActivity;

/**
 * Entry point of the photo picker: holds the config of the current run and opens
 * {@link GalleryPickActivity}, which reports through the config's IHandlerCallBack.
 */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    /**
     * Calls onStart and opens the picker screen.
     */
    public void open(Context context) {
        galleryConfig.getIHandlerCallBack().onStart();
        context.startActivity(new Intent(context, GalleryPickActivity.class));
    }
}
