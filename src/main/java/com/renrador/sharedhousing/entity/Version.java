/*
 * Describes the newest release the server offers: its version code, a download link for the APK,
 * update notes and a force flag.
 */
package com.renrador.sharedhousing.entity;

/**
 * Latest app version. isForce is "0" for an optional update.
 */
public class Version {

    /**
     * AboutActivity compares this with the installed version code and offers the update only when
     * this value is strictly greater.
     */
    private int versionCode;
    private String apkUrl;
    private String updateDesp;
    /**
     * Text flag; "0" means the update may be skipped.
     */
    private String isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDesp() {
        return updateDesp;
    }

    public void setUpdateDesp(String updateDesp) {
        this.updateDesp = updateDesp;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
}
