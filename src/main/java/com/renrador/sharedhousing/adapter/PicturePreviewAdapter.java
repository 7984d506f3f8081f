/*
 * Supplies the pages of a swipeable full-screen image preview, one page per URL string in the
 * list. instantiateItem inflates a page layout, hands its PhotoView to Glide and attaches the page
 * to the pager. The page view itself is returned as the page key, so isViewFromObject compares by
 * identity and destroyItem casts the key back to a View to remove it. Tapping any image closes the
 * hosting activity.
 */
package com.renrador.sharedhousing.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrador.sharedhousing.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 图片滑屏预览的adapter
 */
public class PicturePreviewAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> imageUrls;

    public PicturePreviewAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The list must be non-null. Its size is the page count, so an empty list shows no pages.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View previewImageView = View.inflate(activity, R.layout.picture_image_preview, null);
        final PhotoView photoView = previewImageView.findViewById(R.id.preview_image);
        String url = imageUrls.get(position);
        // A null or empty URL skips loading and leaves that page blank instead of failing.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).asBitmap().load(url).apply(options).into(photoView);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // Runs right after finish, so the close plays no enter animation and the a3
                // resource as its exit animation.
                activity.overridePendingTransition(0, R.anim.a3);
            }
        });
        container.addView(previewImageView, 0);
        return previewImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
