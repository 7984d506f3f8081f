/*
 * Wraps the bank card list under one field; it stays null until set and may be empty.
 */
package com.renrador.sharedhousing.entity;

import java.util.List;

/**
 * The user's bank cards.
 */
public class CardListInfo {

    private List<BankCard> list;

    public List<BankCard> getList() {
        return list;
    }

    public void setList(List<BankCard> list) {
        this.list = list;
    }
}
