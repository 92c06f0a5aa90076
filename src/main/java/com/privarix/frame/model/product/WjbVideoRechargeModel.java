/*
 * An empty implementation of the video recharge contract's Model, declaring no members.
 */
package com.privarix.frame.model.product;

import com.privarix.frame.contract.product.WjbVideoRechargeContact;

public class WjbVideoRechargeModel implements WjbVideoRechargeContact.Model {

}
