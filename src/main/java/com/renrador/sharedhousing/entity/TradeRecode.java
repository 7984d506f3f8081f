/*
 * Describes one wallet transaction: when it happened, its type code with a readable label, and the
 * amount.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * One wallet transaction. timestamp is epoch milliseconds; tradeType "1" is an expense.
 */
public class TradeRecode implements Serializable {

    /**
     * Epoch milliseconds, so it can be passed straight to new Date(timestamp); it reads as 0 when
     * never set.
     */
    private long timestamp;
    /**
     * A code kept as text; "1" marks an expense, and tradeTypeInfo carries the label to show.
     */
    private String tradeType;
    private String tradeTypeInfo;
    /**
     * The amount stays text as sent, so any arithmetic on it needs an explicit parse.
     */
    private String money;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeInfo() {
        return tradeTypeInfo;
    }

    public void setTradeTypeInfo(String tradeTypeInfo) {
        this.tradeTypeInfo = tradeTypeInfo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
