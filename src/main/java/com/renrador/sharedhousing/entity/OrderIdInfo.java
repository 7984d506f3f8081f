package com.renrador.sharedhousing.entity;

/**
 * The id of a created order.
 */
public class OrderIdInfo {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
