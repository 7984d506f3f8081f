/*
 * Plain holder for one points exchange record: what was exchanged, the coupon number and the
 * points spent, all kept as text.
 */
package com.renrador.sharedhousing.entity;

/**
 * One points exchange record.
 */
public class Exchange {

    private String exchangeContent;
    private String couponNo;
    /**
     * costScore is text, so a caller must parse it, for example "100" to 100, before summing
     * points.
     */
    private String costScore;

    public String getExchangeContent() {
        return exchangeContent;
    }

    public void setExchangeContent(String exchangeContent) {
        this.exchangeContent = exchangeContent;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCostScore() {
        return costScore;
    }

    public void setCostScore(String costScore) {
        this.costScore = costScore;
    }
}
