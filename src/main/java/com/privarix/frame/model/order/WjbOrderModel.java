package com.privarix.frame.model.order;

import com.privarix.frame.contract.order.WjbOrderContract;

/**
 * Describe: 订单Model
 */
public class WjbOrderModel implements WjbOrderContract.Model {

}
