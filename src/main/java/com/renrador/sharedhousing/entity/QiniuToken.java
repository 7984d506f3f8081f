/*
 * Holds a single upload token string returned by the backend; it stays null until set.
 */
package com.renrador.sharedhousing.entity;

/**
 * Upload token.
 */
public class QiniuToken {

    private String qiniuToken;

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }
}
