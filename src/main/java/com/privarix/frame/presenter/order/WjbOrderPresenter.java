/*
 * Declares no members; all of its behaviour is inherited from WjbOrderContract.Presenter.
 */
package com.privarix.frame.presenter.order;

import com.privarix.frame.contract.order.WjbOrderContract;

public class WjbOrderPresenter extends WjbOrderContract.Presenter{
}
