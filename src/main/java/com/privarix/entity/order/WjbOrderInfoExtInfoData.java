/*
 * Wraps a single WjbGroupOrderData under the upper-case property GROUPSHOP, read and written
 * through getGROUPSHOP and setGROUPSHOP.
 */
package com.privarix.entity.order;

import com.privarix.base.BaseData;
import com.privarix.entity.product.WjbGroupOrderData;

public class WjbOrderInfoExtInfoData extends BaseData {
    private WjbGroupOrderData GROUPSHOP;

    public WjbGroupOrderData getGROUPSHOP() {
        return GROUPSHOP;
    }

    public void setGROUPSHOP(WjbGroupOrderData GROUPSHOP) {
        this.GROUPSHOP = GROUPSHOP;
    }
}
