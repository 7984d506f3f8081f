/*
 * Wraps the path of one hotel image; being Serializable, a list of these can be put into an Intent
 * extra or a Bundle.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * One hotel image.
 */
public class ResListBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
