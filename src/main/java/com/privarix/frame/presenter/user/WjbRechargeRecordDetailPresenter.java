/*
 * Presenter with no methods of its own; everything it has comes from its contract base.
 */
package com.privarix.frame.presenter.user;

import com.privarix.frame.contract.user.WjbRechargeRecordDetailContact;

public class WjbRechargeRecordDetailPresenter extends WjbRechargeRecordDetailContact.Presenter {}
