package com.renrador.sharedhousing.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker or the camera. Every result comes back to the activity's
 * onActivityResult with request code 188, read by PictureSelector.obtainMultipleResult.
 */
public class ImagePreviewUtils {
    public static final int REQUEST_CODE = 188;
    public static final int MAX_IMAGES = 9;

    /**
     * Multi-select of up to nine images, starting from the current selection.
     */
    public static void showPicker(Activity activity, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_IMAGES)
                .selectionMedia(selected)
                .forResult(REQUEST_CODE);
    }

    /**
     * One image from the gallery (the avatar).
     */
    public static void openGallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(REQUEST_CODE);
    }

    /**
     * One photo taken with the camera (the avatar).
     */
    public static void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(REQUEST_CODE);
    }
}
