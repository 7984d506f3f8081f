/*
 * Holds the single token string the backend returns after registration; null until set.
 */
package com.renrador.sharedhousing.entity;

/**
 * Token returned on registration.
 */
public class TokenInfo {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
