/*
 * Holds one room type's detail page data: banner image strings, usage rules, facilities and
 * bookable periods, plus price, rating and comment counts as text. Two static nested holders model
 * the list items. Only PeriodListBean implements Serializable; the outer class and
 * RoomFacilitiesBean do not, so only a period can be written with Java serialization on its own.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one room type. roomPrice and point are numbers as text; allowCancel is 0 when the
 * booking can be cancelled.
 */
public class HotelDetailInfo {

    private List<RoomFacilitiesBean> roomFacilities;
    private List<String> roomBanner;
    private List<String> rulesUse;
    /**
     * Boxed Integer, so it is null when absent; unboxing it to int without a null check throws
     * NullPointerException, and only 0 means cancellable.
     */
    private Integer allowCancel;
    /**
     * roomPrice is text; "128.00" must be parsed before adding or multiplying.
     */
    private String roomPrice;
    private String point;
    /**
     * Both comment counts are strings, so comparing them as text puts "9" after "10"; parse before
     * comparing.
     */
    private String commentNum;
    private String commentPicNumber;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<PeriodListBean> periodList;

    public List<RoomFacilitiesBean> getRoomFacilities() {
        return roomFacilities;
    }

    public void setRoomFacilities(List<RoomFacilitiesBean> roomFacilities) {
        this.roomFacilities = roomFacilities;
    }

    public List<String> getRoomBanner() {
        return roomBanner;
    }

    public void setRoomBanner(List<String> roomBanner) {
        this.roomBanner = roomBanner;
    }

    public List<String> getRulesUse() {
        return rulesUse;
    }

    public void setRulesUse(List<String> rulesUse) {
        this.rulesUse = rulesUse;
    }

    public Integer getAllowCancel() {
        return allowCancel;
    }

    public void setAllowCancel(Integer allowCancel) {
        this.allowCancel = allowCancel;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentPicNumber() {
        return commentPicNumber;
    }

    public void setCommentPicNumber(String commentPicNumber) {
        this.commentPicNumber = commentPicNumber;
    }

    public List<PeriodListBean> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<PeriodListBean> periodList) {
        this.periodList = periodList;
    }

    /**
     * One bookable period of an hourly room: its id and display text.
     */
    public static class PeriodListBean implements Serializable {

        /**
         * Both fields are text with no checks, so an id is never validated against the room type
         * here.
         */
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One room facility: name and value.
     */
    public static class RoomFacilitiesBean {

        /**
         * name and value are both text and are set independently.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
