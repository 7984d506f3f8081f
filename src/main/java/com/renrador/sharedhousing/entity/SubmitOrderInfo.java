/*
 * Result of placing an order: an order id string plus two long paid values. The class stores them
 * unchanged, and toString prints all three.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

public class SubmitOrderInfo implements Serializable {

    private String orderId;
    /**
     * paidStart and paidEnd are longs whose unit is not fixed here. Both default to 0 when never
     * set.
     */
    private long paidStart;
    private long paidEnd;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPaidStart() {
        return paidStart;
    }

    public void setPaidStart(long paidStart) {
        this.paidStart = paidStart;
    }

    public long getPaidEnd() {
        return paidEnd;
    }

    public void setPaidEnd(long paidEnd) {
        this.paidEnd = paidEnd;
    }

    @Override
    public String toString() {
        return "SubmitOrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", paidStart=" + paidStart +
                ", paidEnd=" + paidEnd +
                '}';
    }
}
