/*
 * Plain class with no fields, methods or contract base.
 */
package com.privarix.frame.presenter.user;

public class WjbBankCardSavePresenter {
}
