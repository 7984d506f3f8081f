/*
 * Serializable record for one room type, with string fields for id, image, image number, type
 * name, base price and status, plus a list of config strings. It only stores values, and toString
 * prints all seven fields.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomListBean implements Serializable {

    private String roomTypeId;
    private String image;
    /**
     * imageNum is a string kept alongside the single image string.
     */
    private String imageNum;

    private String roomType;
    private String basePrice;
    private String roomStatus;
    /**
     * Declared as ArrayList rather than List, so setConfig accepts only that concrete type.
     * ArrayList is Serializable, which keeps the object serializable while it holds strings.
     */
    private ArrayList<String> config;

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageNum() {
        return imageNum;
    }

    public void setImageNum(String imageNum) {
        this.imageNum = imageNum;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public ArrayList<String> getConfig() {
        return config;
    }

    public void setConfig(ArrayList<String> config) {
        this.config = config;
    }

    @Override
    public String toString() {
        // config prints in list form, for example [a, b], and prints null when never set.
        return "RoomListBean{" +
                "roomTypeId='" + roomTypeId + '\'' +
                ", image='" + image + '\'' +
                ", imageNum='" + imageNum + '\'' +
                ", roomType='" + roomType + '\'' +
                ", basePrice='" + basePrice + '\'' +
                ", roomStatus='" + roomStatus + '\'' +
                ", config=" + config +
                '}';
    }


}
