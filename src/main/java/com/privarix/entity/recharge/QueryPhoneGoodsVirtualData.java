/*
 * Holds the answer to a phone number lookup: the number, its province and city, the carrier text
 * and the list of goods offered for it. Each goods entry is a GoodsVirtualListBean, a static
 * nested class with the same fields as GoodsVirtualData but as primitives, so missing numbers read
 * as 0 or 0.0 rather than null. All members are plain getters and setters with no checks.
 */
package com.privarix.entity.recharge;

import com.privarix.base.BaseData;

import java.util.List;

public class QueryPhoneGoodsVirtualData extends BaseData {
    private String phoneNumber;//手机号
    /**
     * Stays null until set. The getter and setter pass the same list reference through without
     * copying, so later changes to that list show up in this object.
     */
    private List<GoodsVirtualListBean> goodsVirtualList;
    private String city;//城市
    /**
     * phoneclass is free text, while each bean's operatorVi is an int; nothing in this class maps
     * one to the other.
     */
    private String phoneclass;//  运营商
    private String province;//省份

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneclass() {
        return phoneclass;
    }

    public void setPhoneclass(String phoneclass) {
        this.phoneclass = phoneclass;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<GoodsVirtualListBean> getGoodsVirtualList() {
        return goodsVirtualList;
    }

    public void setGoodsVirtualList(List<GoodsVirtualListBean> goodsVirtualList) {
        this.goodsVirtualList = goodsVirtualList;
    }

    /**
     * Being static, it holds no reference to an outer QueryPhoneGoodsVirtualData and can be
     * created on its own.
     */
    public static class GoodsVirtualListBean {
        private int gidVi;//手机商品ID
        private String nameVi;//商品名字
        private int typeVi;//商品类型
        private int operatorVi;//运营商
        private String overview;//说明 商品标签
        private int faceValue;//面额
        /**
         * Prices are binary doubles, so sums and comparisons can carry rounding error, and an
         * unset price reads as 0.0.
         */
        private double sellPrice;//售价
        private double stockPrice;//进价
        private String thumbnail;//商品图片
        /**
         * visible is only stored, and nothing here drops entries from goodsVirtualList because of
         * it.
         */
        private int visible;//是否可见
        private int addtime;//添加时间

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(int faceValue) {
            this.faceValue = faceValue;
        }

        public int getGidVi() {
            return gidVi;
        }

        public void setGidVi(int gidVi) {
            this.gidVi = gidVi;
        }

        public String getNameVi() {
            return nameVi;
        }

        public void setNameVi(String nameVi) {
            this.nameVi = nameVi;
        }

        public int getOperatorVi() {
            return operatorVi;
        }

        public void setOperatorVi(int operatorVi) {
            this.operatorVi = operatorVi;
        }

        public String getOverview() {
            return overview;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public double getStockPrice() {
            return stockPrice;
        }

        public void setStockPrice(double stockPrice) {
            this.stockPrice = stockPrice;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getTypeVi() {
            return typeVi;
        }

        public void setTypeVi(int typeVi) {
            this.typeVi = typeVi;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }
    }
}
