package com.renrador.sharedhousing.entity;

/**
 * An EventBus message. type says what happened (2 coupon chosen, 4 payment done, 5 tenants changed,
 * 6 comment tab asked for, 7 select the comment tab); obj carries the item, if any.
 */
public class MessageEvent {

    public int type;
    public int arg;
    public Object obj;

    public MessageEvent(int type, int arg, Object obj) {
        this.type = type;
        this.arg = arg;
        this.obj = obj;
    }
}
