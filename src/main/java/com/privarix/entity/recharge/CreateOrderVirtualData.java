/*
 * Holds the input for creating a recharge order: coupon id, goods id, recharge account, pay and
 * recharge platforms, pay type and period. It has plain getters and setters with no checks, and
 * unlike the other recharge types it does not extend BaseData.
 */
package com.privarix.entity.recharge;

public class CreateOrderVirtualData {
    private String userCouponsId;
    /**
     * gidVi is a primitive int, so a holder whose id was never set reads as 0 rather than null,
     * and a real id of 0 can't be told from an unset one.
     */
    private int gidVi;//手机商品GID
    private String rechargeAccount;//手机号
    /**
     * payPlatform and rechargePlatform are boxed, so they stay null until set and unboxing them
     * into an int before then throws NullPointerException.
     */
    private Integer payPlatform;//支付平台
    private Integer rechargePlatform;//充值平台
    private String payType;//支付类型
    private String period;//期号

    public String getUserCouponsId() {
        return userCouponsId;
    }

    public void setUserCouponsId(String userCouponsId) {
        this.userCouponsId = userCouponsId;
    }

    public int getGidVi() {
        return gidVi;
    }

    public void setGidVi(int gidVi) {
        this.gidVi = gidVi;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public Integer getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(Integer payPlatform) {
        this.payPlatform = payPlatform;
    }

    public Integer getRechargePlatform() {
        return rechargePlatform;
    }

    public void setRechargePlatform(Integer rechargePlatform) {
        this.rechargePlatform = rechargePlatform;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
