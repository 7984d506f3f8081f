/*
 * Serializable holder for one hotel list entry, with every numeric-looking field kept as text and
 * plain getters and setters.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One hotel in a list. basePrice, lat and lng are numbers as text; isFavorite is "1" or "0".
 */
public class HotelInfo implements Serializable {

    private String hotelId;
    private String name;
    private String coverimgUrl;
    /**
     * basePrice is text; parse before sorting, since text order puts "100" before "99".
     */
    private String basePrice;
    private String point;
    private String commentNum;
    /**
     * lat and lng are strings, so map code must parse both, for example
     * Double.parseDouble("31.23"), and a null or non-numeric value throws.
     */
    private String lat;
    private String lng;
    /**
     * Kept per list item; changing it here does not change any FavoriteInfo.
     */
    private String isFavorite;
    /**
     * tags stays null until set; check before iterating.
     */
    private List<String> tags;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverimgUrl() {
        return coverimgUrl;
    }

    public void setCoverimgUrl(String coverimgUrl) {
        this.coverimgUrl = coverimgUrl;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
