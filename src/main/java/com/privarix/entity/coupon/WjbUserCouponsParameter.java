package com.privarix.entity.coupon;

import com.privarix.entity.system.WjbPageParam;

/**
 * Paged query of a user's coupons in one status.
 */
public class WjbUserCouponsParameter extends WjbPageParam {
    private String userId;
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
