package com.renrador.sharedhousing.entity;

/**
 * One search filter choice: the id sent to the backend and the name shown.
 */
public class FilterInfo {

    private String filterId;
    private String filterName;

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
