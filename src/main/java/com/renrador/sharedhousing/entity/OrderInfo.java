/*
 * Holds one row of the order list: hotel and room type ids and names, rent type, price, image url,
 * status code and text, start time, payment deadline and nights. Status and money are text, so
 * codes are compared as strings and prices parsed before arithmetic.
 */
package com.renrador.sharedhousing.entity;

/**
 * One order in the order list. orderStatus is "0" to "6"; startTime and paidEnd (payment deadline)
 * are epoch milliseconds.
 */
public class OrderInfo {

    private String orderId;
    private String hotelId;
    private String hotelName;
    private String roomTypeId;
    private String roomName;
    private String rentType;
    /**
     * price is text; parse it, for example "199.00" to 199.0, before arithmetic.
     */
    private String price;
    private String imgUrl;
    /**
     * Compare as strings; orderStatusInfo is a separate field, not derived from this code, so both
     * must be set together.
     */
    private String orderStatus;
    private String orderStatusInfo;
    /**
     * startTime reads 0 when unset, the epoch start, not null.
     */
    private long startTime;
    /**
     * Minutes left are (paidEnd - now) / 60000; 600000 ms remaining gives 10.
     */
    private long paidEnd;
    private String totalDay;

    public String getTotalDay() {
        return totalDay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusInfo() {
        return orderStatusInfo;
    }

    public void setOrderStatusInfo(String orderStatusInfo) {
        this.orderStatusInfo = orderStatusInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPaidEnd() {
        return paidEnd;
    }

    public void setPaidEnd(long paidEnd) {
        this.paidEnd = paidEnd;
    }
}
