/*
 * Plain holder of one points record: its source text, an epoch-millisecond time and the points as
 * text.
 */
package com.renrador.sharedhousing.entity;

/**
 * One points record. timestamp is epoch milliseconds.
 */
public class PaymentInfo {

    private String source;
    private long timestamp;
    /**
     * score is text, so it must be parsed, for example "50" to 50, before summing.
     */
    private String score;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
