/*
 * Has no members; the contract's Model leaves it nothing to implement.
 */
package com.privarix.frame.model.user;

import com.privarix.frame.contract.user.WjbSettingContract;

public class WjbSettingModel implements WjbSettingContract.Model {
}
