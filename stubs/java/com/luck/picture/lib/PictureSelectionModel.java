// Stand-in for PictureSelector's PictureSelectionModel: the picker/preview request chain, handing on to Android's own picker intents, written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrador.sharedhousing.ui.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * The system picker and the preview screen use their own themes, so the style is not applied.
     */
    public PictureSelectionModel themeStyle(int styleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    /**
     * Images already chosen: obtainMultipleResult returns them first, then the new picks, up to
     * maxSelectNum in all.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        this.selection = media == null ? new ArrayList<LocalMedia>() : new ArrayList<>(media);
        return this;
    }

    /**
     * Opens the system image picker (several images when maxSelectNum > 1) or the camera; the
     * result reaches the activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        PictureSelector.begin(activity, selection, maxSelectNum);
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (camera) {
                Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(activity, "没有可用的图片选择应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the images full screen in the app's PreviewActivity, starting at position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                paths.add(media.getPath());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putStringArrayListExtra("previewSelectList", paths);
        intent.putExtra("position", Math.max(0, Math.min(position, paths.size() - 1)));
        activity.startActivity(intent);
    }
}
