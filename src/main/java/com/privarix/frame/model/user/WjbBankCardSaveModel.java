/*
 * Empty class with no members and no contract; it sends no requests.
 */
package com.privarix.frame.model.user;

public class WjbBankCardSaveModel {
}
