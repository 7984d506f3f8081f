/*
 * Carries one place, either a search hit or the device's current location, as a city, city code,
 * province, title and latitude/longitude pair. SearchInfo holds a list of these.
 */
package com.renrador.sharedhousing.entity;

/**
 * One place search result, or the current location.
 */
public class Search {

    private String city;
    private String city_code;
    private String title;
    /**
     * Coordinates are plain doubles, so a Search that is never given them keeps 0.0 for both,
     * which reads as a real point rather than as missing.
     */
    private double lat;
    private double lng;
    private String province;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
