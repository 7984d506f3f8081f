/*
 * One page of TeantInfo entries. Paging fields come from PagerBean, and toString prints only the
 * list.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

public class TenantListInfo extends PagerBean implements Serializable {
    private List<TeantInfo> list;

    public List<TeantInfo> getList() {
        return list;
    }

    public void setList(List<TeantInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TenantListInfo{" +
                "list=" + list +
                '}';
    }
}
