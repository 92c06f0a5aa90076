package com.privarix.library.widget.wjb_citypicker.citywheel;

/**
 * Settings of the {@link com.privarix.library.widget.wjb_citypicker.style.citypickerview.CityPickerView}:
 * title bar texts and colours, the province / city / district shown first, the row layout of the
 * three columns, column height, divider and whether Hong Kong, Macau and Taiwan are listed.
 * Colours are "#RRGGBB" strings, text sizes sp.
 */
public class CityConfig {

    /**
     * Which columns the picker shows: province, city and district.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private String titleBackgroundColor;
    private String confirmText;
    private String confirmTextColor;
    private int confirmTextSize;
    private String cancelText;
    private String cancelTextColor;
    private int cancelTextSize;
    private boolean showBackground;
    private int visibleItemsCount;
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrictName;
    private int customItemLayout;
    private int customItemTextViewId;
    private boolean drawShadows;
    private String lineColor;
    private int lineHeigh;
    private boolean showGAT;

    private CityConfig(Builder builder) {
        titleBackgroundColor = builder.titleBackgroundColor;
        confirmText = builder.confirmText;
        confirmTextColor = builder.confirmTextColor;
        confirmTextSize = builder.confirmTextSize;
        cancelText = builder.cancelText;
        cancelTextColor = builder.cancelTextColor;
        cancelTextSize = builder.cancelTextSize;
        showBackground = builder.showBackground;
        visibleItemsCount = builder.visibleItemsCount;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrictName = builder.defaultDistrictName;
        customItemLayout = builder.customItemLayout;
        customItemTextViewId = builder.customItemTextViewId;
        drawShadows = builder.drawShadows;
        lineColor = builder.lineColor;
        lineHeigh = builder.lineHeigh;
        showGAT = builder.showGAT;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrictName() {
        return defaultDistrictName;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {

        private String titleBackgroundColor = "#FFFFFF";
        private String confirmText = "确定";
        private String confirmTextColor = "#000000";
        private int confirmTextSize = 16;
        private String cancelText = "取消";
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private boolean showBackground = true;
        private int visibleItemsCount = 5;
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrictName;
        private int customItemLayout = android.R.layout.simple_list_item_1;
        private int customItemTextViewId = android.R.id.text1;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 1;
        private boolean showGAT = true;

        public Builder() {
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder confirmTextSize(int size) {
            this.confirmTextSize = size;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder cancelTextSize(int size) {
            this.cancelTextSize = size;
            return this;
        }

        /**
         * The picker always shows the three columns of {@link WheelType#PRO_CITY_DIS}.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        /**
         * Whether the screen behind the picker is dimmed.
         */
        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        /**
         * Number of rows each column shows at once.
         */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /**
         * Name of the province selected when the picker opens; null or unknown selects the first.
         */
        public Builder province(String name) {
            this.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            this.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            this.defaultDistrictName = name;
            return this;
        }

        /**
         * The columns are plain lists that do not wrap around, so the three cyclic settings have
         * no effect (every caller turns them off).
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /**
         * Row layout of the three columns; the name goes into the TextView of
         * {@link #setCustomItemTextViewId(int)}.
         */
        public Builder setCustomItemLayout(int layoutRes) {
            this.customItemLayout = layoutRes;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            this.customItemTextViewId = textViewId;
            return this;
        }

        /**
         * Whether the columns fade out at their top and bottom edges.
         */
        public Builder drawShadows(boolean drawShadows) {
            this.drawShadows = drawShadows;
            return this;
        }

        /**
         * Colour of the dividers between rows.
         */
        public Builder setLineColor(String color) {
            this.lineColor = color;
            return this;
        }

        /**
         * Height of the dividers between rows, in px.
         */
        public Builder setLineHeigh(int height) {
            this.lineHeigh = height;
            return this;
        }

        /**
         * Whether Hong Kong, Macau and Taiwan are listed.
         */
        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
