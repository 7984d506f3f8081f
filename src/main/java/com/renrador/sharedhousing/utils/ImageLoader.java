package com.renrador.sharedhousing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (URL or local path) into an ImageView with Glide.
 */
public class ImageLoader {

    public static void load(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
