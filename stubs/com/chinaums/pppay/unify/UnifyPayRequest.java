package com.chinaums.pppay.unify;

/**
 * Stand-in for the card-payment plugin's request (not served): the channel ("01" WeChat, "02" Alipay)
 * and the pay data the server created.
 */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
