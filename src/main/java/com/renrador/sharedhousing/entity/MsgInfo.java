/*
 * Serializable holder for one message of either kind, with plain getters and setters for text, two
 * epoch-millisecond times and the order id or message url.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * One message. postTime and timestamp are epoch milliseconds; orderId is set for order messages, msgUrl
 * for system messages.
 */
public class MsgInfo implements Serializable {

    private String title;
    private String content;
    /**
     * postTime and timestamp are separate fields that this class does not keep equal; each reads 0
     * when unset.
     */
    private long postTime;
    private long timestamp;
    /**
     * Null when not set, so a caller opening an order from a message must check it first.
     */
    private String orderId;
    private String msgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }
}
