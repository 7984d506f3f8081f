/*
 * Pairs the order string handed to Alipay with the order id it pays, so a payment result can be
 * tied back to its order.
 */
package com.renrador.sharedhousing.entity;

/**
 * Alipay order string and the order it pays.
 */
public class PayStrInfo {

    private String payStr;
    private String orderId;

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
