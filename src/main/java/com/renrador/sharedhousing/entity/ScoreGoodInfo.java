/*
 * Serializable record for one item redeemable with score, made of five strings: id, name, discount
 * amount, effective amount and required score. It only stores values, and toString quotes each of
 * them.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

public class ScoreGoodInfo implements Serializable {

    private String goodId;
    private String goodName;
    private String discountMoney;

    private String effectiveMoney;
    /**
     * All five values are strings, including the score cost, so any arithmetic or comparison
     * against a user's score needs parsing first.
     */
    private String needScore;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getEffectiveMoney() {
        return effectiveMoney;
    }

    public void setEffectiveMoney(String effectiveMoney) {
        this.effectiveMoney = effectiveMoney;
    }

    public String getNeedScore() {
        return needScore;
    }

    public void setNeedScore(String needScore) {
        this.needScore = needScore;
    }

    @Override
    public String toString() {
        return "ScoreGoodInfo{" +
                "goodId='" + goodId + '\'' +
                ", goodName='" + goodName + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                ", effectiveMoney='" + effectiveMoney + '\'' +
                ", needScore='" + needScore + '\'' +
                '}';
    }
}
