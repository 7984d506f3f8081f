package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of coupons; the paging fields come from PagerBean.
 */
public class CouponList extends PagerBean {

    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }
}
