/*
 * Holds one comment as shown in a list: author icon and nickname, text, room type, two
 * epoch-millisecond times, a score as text and picture urls, with plain getters and setters.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One hotel comment. startTime and postTime are epoch milliseconds; point is a number as text.
 */
public class Comment {

    private String headiconUrl;
    private String nicName;
    private String comment;
    private String roomTypeName;
    /**
     * startTime is a primitive long, so an unset value reads 0, the epoch start, rather than null.
     */
    private long startTime;
    private long postTime;
    /**
     * point is text, so a caller must parse it, for example "4.5" to 4.5, before averaging or
     * comparing scores.
     */
    private String point;
    /**
     * imageList stays null until set, so callers must check it before iterating or indexing.
     */
    private List<String> imageList;

    public String getHeadiconUrl() {
        return headiconUrl;
    }

    public void setHeadiconUrl(String headiconUrl) {
        this.headiconUrl = headiconUrl;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
