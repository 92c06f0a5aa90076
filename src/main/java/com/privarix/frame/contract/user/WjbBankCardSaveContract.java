/*
 * Declares an empty contract interface with no Model, View or Presenter members.
 */
package com.privarix.frame.contract.user;

public interface WjbBankCardSaveContract {
}
