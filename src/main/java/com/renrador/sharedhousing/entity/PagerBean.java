package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * Paging fields of a list page: the page returned, the number of pages and the number of items.
 */
public class PagerBean implements Serializable {

    private int pageIndex;
    private int pageTotal;
    private int total;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
