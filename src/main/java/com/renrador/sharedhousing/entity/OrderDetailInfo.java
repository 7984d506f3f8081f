/*
 * Holds every field of one order's detail view: hotel and room, tenant and contact, door password,
 * price breakdown and four epoch-millisecond times. Money fields are text, and status, rent type
 * and room count are codes or numbers as text, so callers parse numbers and compare codes as
 * strings. Every field is a plain value with no checks or derived values.
 */
package com.renrador.sharedhousing.entity;

/**
 * Details of one order. orderStatus is "0" to "6"; rentType "1" day, "2" hourly. Times are epoch
 * milliseconds; paidEnd is the payment deadline.
 */
public class OrderDetailInfo {

    private String orderNo;
    private String hotelId;
    private String hotelName;
    private String roomTypeId;
    private String roomName;
    /**
     * roomNum is text; parse it before any arithmetic.
     */
    private String roomNum;
    private String totalDay;
    private String roomImgUrl;
    /**
     * Compare as strings: "1" day rent, "2" hourly.
     */
    private String rentType;
    /**
     * orderStatusInfo is a separate text field, not derived from this code, so the two must be set
     * together.
     */
    private String orderStatus;
    private String orderStatusInfo;
    private String tenantName;
    private String contact;
    private String periodStr;
    /**
     * The door password is text, so leading zeros survive.
     */
    private String doorPwd;
    /**
     * The four money fields are separate strings; nothing here computes payPrice from the others,
     * and to compare them a caller parses each, for example "300.00" to 300.0.
     */
    private String totalPrice;
    private String couponMoney;
    private String scoreMoney;
    private String payPrice;
    /**
     * orderDate, startTime and endTime are primitive longs, so an unset one reads 0 rather than
     * null.
     */
    private long orderDate;
    private long startTime;
    private long endTime;
    /**
     * A countdown is paidEnd minus the current epoch milliseconds; 900000 ms left is 15 minutes,
     * and a value at or below zero means the deadline has passed.
     */
    private long paidEnd;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getTotalDay() {
        return totalDay;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getRoomImgUrl() {
        return roomImgUrl;
    }

    public void setRoomImgUrl(String roomImgUrl) {
        this.roomImgUrl = roomImgUrl;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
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

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPeriodStr() {
        return periodStr;
    }

    public void setPeriodStr(String periodStr) {
        this.periodStr = periodStr;
    }

    public String getDoorPwd() {
        return doorPwd;
    }

    public void setDoorPwd(String doorPwd) {
        this.doorPwd = doorPwd;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getScoreMoney() {
        return scoreMoney;
    }

    public void setScoreMoney(String scoreMoney) {
        this.scoreMoney = scoreMoney;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPaidEnd() {
        return paidEnd;
    }

    public void setPaidEnd(long paidEnd) {
        this.paidEnd = paidEnd;
    }
}
