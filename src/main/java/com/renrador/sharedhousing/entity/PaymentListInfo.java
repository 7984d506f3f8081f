package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of points records; the paging fields come from PagerBean.
 */
public class PaymentListInfo extends PagerBean {

    private List<PaymentInfo> list;

    public List<PaymentInfo> getList() {
        return list;
    }

    public void setList(List<PaymentInfo> list) {
        this.list = list;
    }
}
