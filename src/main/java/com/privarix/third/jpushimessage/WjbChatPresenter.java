/*
 * Concrete chat presenter that adds nothing to WjbChatContract.Presenter.
 */
package com.privarix.third.jpushimessage;

public class WjbChatPresenter extends WjbChatContract.Presenter {
}
