// Stand-in for Umeng share's UMImage: a share thumbnail given by URL, written from this app's callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
