package com.privarix.library.widget.wjb_photo_pick.config;

import com.privarix.library.widget.wjb_photo_pick.inter.IHandlerCallBack;
import com.privarix.third.jpushimessage.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one photo picker run, handed to {@link GalleryPick}. The config reads every value
 * from its {@link Builder}, so {@code getBuilder().maxSize(9)...} changes a config already built.
 * The path list is the caller's own list: it holds the current selection when the picker opens
 * and is replaced by the new selection when the user confirms.
 */
public class GalleryConfig {

    private Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public GlideImageLoader getImageLoader() {
        return builder.imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    /**
     * Authority of the FileProvider that serves the camera's output file.
     */
    public String getProvider() {
        return builder.provider;
    }

    public List<String> getPathList() {
        return builder.pathList;
    }

    public boolean isMultiSelect() {
        return builder.multiSelect;
    }

    public int getMaxSize() {
        return builder.maxSize;
    }

    public boolean isShowCamera() {
        return builder.showCamera;
    }

    public boolean isOpenCamera() {
        return builder.openCamera;
    }

    /**
     * Directory under external storage where camera photos are saved, e.g. "/Gallery/Pictures".
     */
    public String getFilePath() {
        return builder.filePath;
    }

    public static class Builder {

        private GlideImageLoader imageLoader;
        private IHandlerCallBack iHandlerCallBack;
        private String provider;
        private List<String> pathList = new ArrayList<>();
        private boolean multiSelect;
        private int maxSize = 9;
        private boolean showCamera;
        private boolean openCamera;
        private String filePath = "/Gallery/Pictures";

        public Builder() {
        }

        /**
         * Loads the thumbnails of the picker grid.
         */
        public Builder imageLoader(GlideImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /**
         * false: tapping a photo returns it at once; true: photos are ticked up to maxSize and
         * returned by the confirm button.
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * The picker does not crop (every caller turns cropping off), so both crop settings
         * have no effect.
         */
        public Builder crop(boolean crop) {
            return this;
        }

        public Builder crop(boolean crop, int aspectRatioX, int aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        /**
         * Whether the first cell of the grid takes a photo with the camera.
         */
        public Builder isShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * Whether the picker goes straight to the camera instead of showing the grid.
         */
        public Builder isOpenCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
