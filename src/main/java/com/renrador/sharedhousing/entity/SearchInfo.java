/*
 * Wraps the list of Search places that a place query returns; the list stays null until set.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * Place search results.
 */
public class SearchInfo {

    private List<Search> list;

    public List<Search> getList() {
        return list;
    }

    public void setList(List<Search> list) {
        this.list = list;
    }
}
