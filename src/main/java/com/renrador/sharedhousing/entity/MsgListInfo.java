package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of messages; the paging fields come from PagerBean.
 */
public class MsgListInfo extends PagerBean {

    private List<MsgInfo> list;

    public List<MsgInfo> getList() {
        return list;
    }

    public void setList(List<MsgInfo> list) {
        this.list = list;
    }
}
