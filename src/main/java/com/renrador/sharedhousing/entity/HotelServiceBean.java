/*
 * Serializable pair of an icon url and a service name, both text with a getter and setter each and
 * no checks.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * One hotel service with its icon url.
 */
public class HotelServiceBean implements Serializable {

    private String icon;
    private String serviceName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
