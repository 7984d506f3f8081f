/*
 * Plain holder for one bank card's backend fields, kept as three strings with a getter and setter
 * each; no field is checked or formatted here.
 */
package com.renrador.sharedhousing.entity;

/**
 * A bank card of the user. depositBank is the bank name.
 */
public class BankCard {

    private String bankId;
    /**
     * The card number is text, not a number, so leading zeros are kept and no length or digit
     * check happens here.
     */
    private String bankCardNum;
    private String depositBank;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }
}
