/*
 * Presenter with no methods of its own; everything it has comes from its contract base.
 */
package com.privarix.frame.presenter.user;

import com.privarix.frame.contract.user.WjbPersonalCenterContract;

public class WjbPersonalCenterPresenter extends WjbPersonalCenterContract.Presenter {}
