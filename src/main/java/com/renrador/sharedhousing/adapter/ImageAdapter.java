/*
 * Shows a list of image URLs, each in a photo view that is sized through
 * CommonUtils.adjustImageSize and then filled by Glide. CommentAdapter uses it for the nested
 * photo grid of each review.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.CommonUtils;

import java.util.List;

/**
 * 图片展示适配器
 */

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    /**
     * 绑定图片
     */
    protected void bindImage(BaseViewHolder holder, String url) {
        ImageView imageView = holder.getView(R.id.iv_photo);
        CommonUtils.adjustImageSize(mContext, imageView);
        Glide.with(mContext).load(url).into(imageView);
    }
}
