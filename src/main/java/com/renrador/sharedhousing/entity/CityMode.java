/*
 * One Serializable entry used for both cities and nations; all five fields are text with plain
 * getters and setters and no checks.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * A city or nation entry. initials is the index letter; nation_id is set for nations.
 */
public class CityMode implements Serializable {

    private String city;
    /**
     * cityCode is text, so codes with leading zeros keep them.
     */
    private String cityCode;
    private String name;
    private String initials;
    /**
     * The underscore name carries into getNation_id and setNation_id; renaming the field alone
     * leaves those accessors as they are.
     */
    private String nation_id;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }
}
