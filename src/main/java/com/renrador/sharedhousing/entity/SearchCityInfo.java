/*
 * Carries three CityMode lists delivered together: opened cities, hot cities and all cities. The
 * lists are stored and returned as given, and toString prints all three.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

public class SearchCityInfo  implements Serializable {
    //开通城市
    private List<CityMode> list_joincity;
    //热门城市
    private List<CityMode> list_hotcity;
    //所有城市
    private List<CityMode> list;

    /**
     * Accessor names keep the underscores of the field names, so renaming a field means renaming
     * its getter and setter too.
     */
    public List<CityMode> getList_joincity() {
        return list_joincity;
    }

    public void setList_joincity(List<CityMode> list_joincity) {
        this.list_joincity = list_joincity;
    }

    public List<CityMode> getList_hotcity() {
        return list_hotcity;
    }

    public void setList_hotcity(List<CityMode> list_hotcity) {
        this.list_hotcity = list_hotcity;
    }

    public List<CityMode> getList() {
        return list;
    }

    public void setList(List<CityMode> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SearchCityInfo{" +
                "list_joincity=" + list_joincity +
                ", list_hotcity=" + list_hotcity +
                ", list=" + list +
                '}';
    }
}
