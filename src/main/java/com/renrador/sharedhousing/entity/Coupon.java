/*
 * Serializable coupon record with plain getters, setters and a toString over every field. It only
 * stores values and performs no checks, so amounts, dates and the threshold flag are returned
 * exactly as set.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

public class Coupon implements Serializable
{   //优惠券id
    private String couponId;
    //优惠券抵扣的金额
    private String discountMoney;
    //优惠券最低使用金额
    private String lowestMoney;
    //优惠券生效时间
    private long effectiveDate;
    //优惠券过期时间
    private long expiryDate;
    //优惠券名字
    private String couponName;
    //适用酒店
    private String suitableHotel;
    //是否有门槛
    private String HasThreshold;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getLowestMoney() {
        return lowestMoney;
    }

    public void setLowestMoney(String lowestMoney) {
        this.lowestMoney = lowestMoney;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getSuitableHotel() {
        return suitableHotel;
    }

    public void setSuitableHotel(String suitableHotel) {
        this.suitableHotel = suitableHotel;
    }

    public String getHasThreshold() {
        return HasThreshold;
    }

    public void setHasThreshold(String hasThreshold) {
        HasThreshold = hasThreshold;
    }

    @Override
    public String toString() {
        // Every field is printed, with string fields quoted and the two longs unquoted.
        return "Coupon{" +
                "couponId='" + couponId + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                ", lowestMoney='" + lowestMoney + '\'' +
                ", effectiveDate=" + effectiveDate +
                ", expiryDate=" + expiryDate +
                ", couponName='" + couponName + '\'' +
                ", suitableHotel='" + suitableHotel + '\'' +
                ", HasThreshold='" + HasThreshold + '\'' +
                '}';
    }
}
