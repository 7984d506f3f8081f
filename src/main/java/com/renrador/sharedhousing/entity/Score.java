package com.renrador.sharedhousing.entity;

/**
 * The user's points, as number text.
 */
public class Score {

    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
