/*
 * Generic envelope whose type parameter fixes what data holds on each call, for example
 * BaseResponse<BannerList> for banners; the status fields are plain values with no check between
 * them.
 */
package com.renrador.sharedhousing.entity;

/**
 * Response envelope: errcode 0 means success, errms is the message, data the payload.
 */
public class BaseResponse<T> {

    private int errcode;
    private String errms;
    /**
     * A second status number beside errcode; this class does not tie the two together.
     */
    private int code;
    private T data;

    /**
     * errcode is a primitive int, so a response that never sets it reads 0, the success value.
     */
    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrms() {
        return errms;
    }

    public void setErrms(String errms) {
        this.errms = errms;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
