/*
 * Carries a pay price, two bank-specific Integer values and a default pay type string, alongside a
 * fixed list of the two bank constants.
 */
package com.privarix.entity.product;

import com.privarix.WjbConstants;
import com.privarix.base.BaseData;

import java.util.Arrays;
import java.util.List;

public class WjbCheckPeriodData extends BaseData {
    private double payPrice;
    /**
     * This is a boxed Integer, so an absent value stays null, and unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer ICBC_INTEREST;  //工行
    private Integer ABC_INTEREST;   //农行 手续费

    /**
     * Lists the ICBC constant before the ABC one. Arrays.asList gives a fixed-size list, so
     * calling add or remove on it throws UnsupportedOperationException.
     */
    private List<String> defaultPayTypes = Arrays.asList(WjbConstants.ICBC_INTEREST, WjbConstants.ABC_INTEREST);

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public Integer getICBC_INTEREST() {
        return ICBC_INTEREST;
    }

    public void setICBC_INTEREST(Integer ICBC_INTEREST) {
        this.ICBC_INTEREST = ICBC_INTEREST;
    }

    public Integer getABC_INTEREST() {
        return ABC_INTEREST;
    }

    public void setABC_INTEREST(Integer ABC_INTEREST) {
        this.ABC_INTEREST = ABC_INTEREST;
    }

    private String default_pay_type;

    public String getDefault_pay_type() {
        return default_pay_type;
    }

    public void setDefault_pay_type(String default_pay_type) {
        this.default_pay_type = default_pay_type;
    }
}
