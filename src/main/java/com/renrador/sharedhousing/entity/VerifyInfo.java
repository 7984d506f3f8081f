package com.renrador.sharedhousing.entity;

/**
 * SMS verification code returned by the backend.
 */
public class VerifyInfo {

    private String verify;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
