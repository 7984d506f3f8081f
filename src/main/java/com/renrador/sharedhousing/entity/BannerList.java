/*
 * Wraps the banner list under one field; the list reference is stored as given and stays null
 * until set.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * The home banners.
 */
public class BannerList {

    private List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }

    public void setList(List<BannerInfo> list) {
        this.list = list;
    }
}
