/*
 * Wraps the list of TagInfo comment tags; the list is null until setList is called.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * Comment tags.
 */
public class TagListInfo {

    private List<TagInfo> list;

    public List<TagInfo> getList() {
        return list;
    }

    public void setList(List<TagInfo> list) {
        this.list = list;
    }
}
