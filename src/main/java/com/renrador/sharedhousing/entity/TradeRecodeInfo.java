/*
 * One page of TradeRecode entries. Paging fields are inherited from PagerBean, and toString prints
 * only the list.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交易的List
 */
public class TradeRecodeInfo extends PagerBean implements Serializable {
    private List<TradeRecode> list;

    public List<TradeRecode> getList() {
        return list;
    }

    public void setList(List<TradeRecode> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TradeRecodeInfo{" +
                "list=" + list +
                '}';
    }
}
