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
     * This picker neither crops nor compresses, so it is also the file the app shows and uploads.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
