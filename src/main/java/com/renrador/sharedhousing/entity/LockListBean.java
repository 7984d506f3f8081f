/*
 * Wraps the door lock list under one field; it stays null until set.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * The user's door locks.
 */
public class LockListBean {

    private List<LockInfo> list;

    public List<LockInfo> getList() {
        return list;
    }

    public void setList(List<LockInfo> list) {
        this.list = list;
    }
}
