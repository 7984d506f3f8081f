// Stand-in for PictureSelector's LocalMedia: one picked image, written from this app's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    /**
     * Local file path of the image (a content:// string only if it could not be copied to a file).
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The path the app shows and uploads for this image (PersonalActivity's avatar). This picker
     * neither crops nor compresses, so it is the same file as getPath().
     */
    public String c() {
        return path;
    }
}
