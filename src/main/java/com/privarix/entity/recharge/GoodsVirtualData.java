/*
 * Describes one recharge goods item with its id, name, type, operator, label text, face value,
 * sell and stock prices, image, visibility flag and add time. Every field is a boxed type or
 * String, so each starts as null. QueryPhoneGoodsVirtualData.GoodsVirtualListBean carries the same
 * fields as primitives, which default to 0 instead.
 */
package com.privarix.entity.recharge;

import com.privarix.base.BaseData;

/**
 * 单个充值商品
 */
public class GoodsVirtualData extends BaseData {
    private Integer gidVi;//手机商品ID
    private String nameVi;//商品名字
    private Integer typeVi;//商品类型
    private Integer operatorVi;//运营商
    private String overview;//说明 商品标签
    /**
     * Face value is a whole Integer while both prices are Double, so prices can carry fractions
     * and binary rounding error, e.g. 0.1 + 0.2 sums to 0.30000000000000004.
     */
    private Integer faceValue;//面额
    private Double sellPrice;//售价
    private Double stockPrice;//进价
    private String thumbnail;//商品图片
    /**
     * visible is only stored here and nothing in this class filters or checks it.
     */
    private Integer visible;//是否可见
    /**
     * addtime is an Integer, so it cannot hold a value above 2147483647.
     */
    private Integer addtime;//添加时间

    /**
     * Getters return the boxed field as is, so assigning an unset value to an int or double
     * unboxes null and throws NullPointerException.
     */
    public Integer getGidVi() {
        return gidVi;
    }

    public void setGidVi(Integer gidVi) {
        this.gidVi = gidVi;
    }

    public String getNameVi() {
        return nameVi;
    }

    public void setNameVi(String nameVi) {
        this.nameVi = nameVi;
    }

    public Integer getTypeVi() {
        return typeVi;
    }

    public void setTypeVi(Integer typeVi) {
        this.typeVi = typeVi;
    }

    public Integer getOperatorVi() {
        return operatorVi;
    }

    public void setOperatorVi(Integer operatorVi) {
        this.operatorVi = operatorVi;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public Integer getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(Integer faceValue) {
        this.faceValue = faceValue;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(Double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public Integer getAddtime() {
        return addtime;
    }

    public void setAddtime(Integer addtime) {
        this.addtime = addtime;
    }
}
