package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * One page of comments; the paging fields come from PagerBean.
 */
public class CommentListInfo extends PagerBean {

    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }
}
