package com.renrador.sharedhousing.entity;

/**
 * Wallet balance, kept as the text the backend sends.
 */
public class BalanceInfo {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
