/*
 * Describes one goods item in a home-page list: goods id, thumbnail, two name fields and a
 * specification name, prices, a month price, a series and a list of tips. Each tip is a
 * GoodsTipsResult, a static nested class. A tip can be built without an outer item and attached
 * through setGoodsTips.
 */
package com.privarix.entity.product;

import com.privarix.base.BaseData;

import java.util.List;

public class WjbHomeRecycleItemData extends BaseData {

    /**
     * The id field and its accessors are spelled goodId, not goodsId, so bean-style mapping
     * matches on goodId.
     */
    private String goodId;
    private String speThumbnail;
    /**
     * name and goodsName are separate fields with nothing in the code linking them, so each is set
     * and read on its own.
     */
    private String name;
    private String goodsName;
    private String specificationName;


    /**
     * The two prices are primitive doubles that default to 0.0, while monthPrice is a String that
     * must be parsed before arithmetic.
     */
    private double marketPrice;
    private double promotionPrice;
    private String monthPrice;

    private String series;
    /**
     * This list has no initialiser, so getGoodsTips returns null until setGoodsTips is called;
     * check it before iterating.
     */
    private List<GoodsTipsResult> goodsTips;

    public String getSpeThumbnail() {
        return speThumbnail;
    }

    public void setSpeThumbnail(String speThumbnail) {
        this.speThumbnail = speThumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public List<GoodsTipsResult> getGoodsTips() {
        return goodsTips;
    }

    public void setGoodsTips(List<GoodsTipsResult> goodsTips) {
        this.goodsTips = goodsTips;
    }


    /**
     * One tip attached to a goods item. It carries ids and names for the tip, its classify group
     * and owner, a store name, a spec id, a maximum number and an update time.
     */
    public static class GoodsTipsResult {
        private String goodsSpecId;
        /**
         * Unlike its sibling fields this is package-private and a primitive int. It reads 0 when
         * unset, and other classes in the package can write it directly.
         */
        int maxNum;
        private String ownerType;
        private String storeName;
        private String tipsClassifyId;
        private String tipsClassifyName;
        private String tipsId;
        private String tipsName;
        private String tipsOwnerId;
        /**
         * The update time is kept as a String, so it must be parsed before times are compared or
         * ordered.
         */
        private String updateTime;

        public String getGoodsSpecId() {
            return goodsSpecId;
        }

        public void setGoodsSpecId(String goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTipsClassifyId() {
            return tipsClassifyId;
        }

        public void setTipsClassifyId(String tipsClassifyId) {
            this.tipsClassifyId = tipsClassifyId;
        }

        public String getTipsClassifyName() {
            return tipsClassifyName;
        }

        public void setTipsClassifyName(String tipsClassifyName) {
            this.tipsClassifyName = tipsClassifyName;
        }

        public String getTipsId() {
            return tipsId;
        }

        public void setTipsId(String tipsId) {
            this.tipsId = tipsId;
        }

        public String getTipsName() {
            return tipsName;
        }

        public void setTipsName(String tipsName) {
            this.tipsName = tipsName;
        }

        public String getTipsOwnerId() {
            return tipsOwnerId;
        }

        public void setTipsOwnerId(String tipsOwnerId) {
            this.tipsOwnerId = tipsOwnerId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
