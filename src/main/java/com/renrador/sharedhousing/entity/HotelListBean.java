package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of hotels; the paging fields come from PagerBean.
 */
public class HotelListBean extends PagerBean {

    private List<HotelInfo> list;

    public List<HotelInfo> getList() {
        return list;
    }

    public void setList(List<HotelInfo> list) {
        this.list = list;
    }
}
