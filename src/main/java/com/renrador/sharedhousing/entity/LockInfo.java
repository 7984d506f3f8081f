/*
 * Plain holder for one lock entry's fields, all text with a getter and setter each.
 */
package com.renrador.sharedhousing.entity;

/**
 * One door lock of a booked room. isEnable is "1" when valid.
 */
public class LockInfo {

    private String image;
    private String roomName;
    /**
     * duration is text for display only; no start or end time is kept here, so it cannot be
     * checked against the clock.
     */
    private String duration;
    /**
     * The door code is text, so leading zeros survive.
     */
    private String lockPwd;
    /**
     * Compare with "1" as a string; any other value, including null, counts as not valid.
     */
    private String isEnable;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLockPwd() {
        return lockPwd;
    }

    public void setLockPwd(String lockPwd) {
        this.lockPwd = lockPwd;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }
}
