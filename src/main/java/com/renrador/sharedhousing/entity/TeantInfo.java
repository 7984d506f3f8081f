/*
 * Describes one tenant kept by the user: an id, the real name, and an identity document given as a
 * type label plus its number. Being Serializable, it can be placed in an Intent extra or a Bundle.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * One tenant of the user. idName is the document type label.
 */
public class TeantInfo implements Serializable {

    /**
     * Identifies the tenant record; null until set.
     */
    private String tenantId;
    private String trueName;
    private String idName;
    private String idNumber;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
