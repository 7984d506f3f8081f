// Stand-in for PictureSelector's PictureMimeType: the media kind passed to openGallery/openCamera, written from this app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
