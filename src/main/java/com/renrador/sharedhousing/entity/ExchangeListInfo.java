package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of exchange records; the paging fields come from PagerBean.
 */
public class ExchangeListInfo extends PagerBean {

    private List<Exchange> list;

    public List<Exchange> getList() {
        return list;
    }

    public void setList(List<Exchange> list) {
        this.list = list;
    }
}
