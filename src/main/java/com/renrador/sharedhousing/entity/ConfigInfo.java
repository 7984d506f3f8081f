/*
 * Serializable holder for two settings, a support phone string and an int share reward, with
 * getters, setters and a toString that prints both.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * fields breaks reading copies serialized earlier.
 */
public class ConfigInfo implements Serializable{
    //联系客服电话
    private String customTel;
    //每次分享得到的积分数量
    private int scoresPoints;

    public int getScoresPoints() {
        return scoresPoints;
    }

    public void setScoresPoints(int scoresPoints) {
        this.scoresPoints = scoresPoints;
    }

    public String getCustomTel() {
        return customTel;
    }

    public void setCustomTel(String customTel) {
        this.customTel = customTel;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "customTel='" + customTel + '\'' +
                ", scoresPoints=" + scoresPoints +
                '}';
    }
}
