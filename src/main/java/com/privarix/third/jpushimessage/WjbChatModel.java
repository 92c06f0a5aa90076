/*
 * Chat model with no members beyond the contract's Model interface.
 */
package com.privarix.third.jpushimessage;

public class WjbChatModel implements WjbChatContract.Model  {
}
