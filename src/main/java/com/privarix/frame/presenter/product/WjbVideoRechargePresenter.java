/*
 * Declares a presenter for the video recharge contract that adds no methods or fields, so all its
 * behaviour comes from WjbVideoRechargeContact.Presenter.
 */
package com.privarix.frame.presenter.product;

import com.privarix.frame.contract.product.WjbVideoRechargeContact;

public class WjbVideoRechargePresenter extends WjbVideoRechargeContact.Presenter {
}
