package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of orders; the paging fields come from PagerBean.
 */
public class OrderListInfo extends PagerBean {

    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }

    public void setList(List<OrderInfo> list) {
        this.list = list;
    }
}
