/*
 * Aggregates one hotel's listing data: a location string, sub-lists of tips, hourly and daily
 * rooms, res entries and services, a tag list, and point and comment-count strings. Paging fields
 * are inherited from PagerBean. The class only stores and returns references, so each getter hands
 * back the same list object its setter received.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

public class HotelListInfo extends PagerBean implements Serializable{

    private String location;
    private List<TipsBean> tips;
    /**
     * Hourly and daily rooms share the RoomListBean type but are kept as two separate lists.
     * Either one is null when never set.
     */
    private List<RoomListBean> hourRoomList;
    private List<RoomListBean> dayRoomList;
    private List<ResListBean> resList;
    private List<String> tags;
    private List<HotelServiceBean> hotelService;
    /**
     * point and commentNum are strings, so any numeric use needs parsing first.
     */
    private String point;
    private String commentNum;


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    public List<RoomListBean> getHourRoomList() {
        return hourRoomList;
    }

    public void setHourRoomList(List<RoomListBean> hourRoomList) {
        this.hourRoomList = hourRoomList;
    }

    public List<RoomListBean> getDayRoomList() {
        return dayRoomList;
    }

    public void setDayRoomList(List<RoomListBean> dayRoomList) {
        this.dayRoomList = dayRoomList;
    }

    public List<ResListBean> getResList() {
        return resList;
    }

    public void setResList(List<ResListBean> resList) {
        this.resList = resList;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<HotelServiceBean> getHotelService() {
        return hotelService;
    }

    public void setHotelService(List<HotelServiceBean> hotelService) {
        this.hotelService = hotelService;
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


    @Override
    public String toString() {
        // Prints only the fields declared here, so inherited PagerBean fields do not appear. Each
        // list prints through its elements' toString.
        return "HotelListInfo{" +
                "location='" + location + '\'' +
                ", tips=" + tips +
                ", hourRoomList=" + hourRoomList +
                ", dayRoomList=" + dayRoomList +
                ", resList=" + resList +
                ", tags=" + tags +
                ", hotelService=" + hotelService +
                ", point='" + point + '\'' +
                ", commentNum='" + commentNum + '\'' +
                '}';
    }
}
