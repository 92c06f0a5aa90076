// Stand-in for the ChinaUMS unified pay SDK, which no package registry serves: only the members this app
// calls, written from its callers.
package com.chinaums.pppay.unify;

/**
 * A payment request: the channel ("02" is Alipay here) and the order data from the server.
 */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
