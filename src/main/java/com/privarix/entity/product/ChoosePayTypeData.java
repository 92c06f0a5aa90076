package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * One pay-type choice in the period dialog: its icon, whether it can be used and whether it is
 * selected.
 */
public class ChoosePayTypeData extends BaseData {
    private int img;
    private boolean canUse;
    private boolean select;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
