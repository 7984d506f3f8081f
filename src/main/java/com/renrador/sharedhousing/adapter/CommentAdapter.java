/*
 * Shows guest reviews: avatar, nickname, text, room type, stay and post dates, a star rating and a
 * nested three-column grid of photos. Each bind builds a new ImageAdapter for that review's
 * images, and tapping a photo opens PreviewActivity with the whole list and the tapped index. The
 * Activity passed in starts that screen and runs its transition, while mContext is used for image
 * loading and the layout manager.
 */
package com.renrador.sharedhousing.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Comment;
import com.renrador.sharedhousing.ui.activity.PreviewActivity;
import com.renrador.sharedhousing.utils.DateUtils;
import com.renrador.sharedhousing.utils.ImageLoader;
import com.renrador.sharedhousing.widget.PhotoGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Every row's photo grid shares this one decoration, so a single spacing object serves all the
     * nested lists.
     */
    private PhotoGridSpaceItemDecoration decoration;
    private Activity activity;

    public CommentAdapter(Activity context, int layoutResId, @Nullable List<Comment> data, PhotoGridSpaceItemDecoration decoration) {
        super(layoutResId, data);
        this.decoration = decoration;
        this.activity=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder holder, Comment comment) {
        ImageView photo = holder.getView(R.id.iv_photo);
        ImageLoader.load(mContext, comment.getHeadiconUrl(), photo);

        holder.setText(R.id.tv_name, comment.getNicName())
                .setText(R.id.tv_intro, comment.getComment())
                .setText(R.id.tv_room_type, comment.getRoomTypeName())
                .setText(R.id.tv_time, DateUtils.formatDate(comment.getStartTime()) + "入住，" + DateUtils.formatDate(comment.getPostTime()) + "发表")
                .setRating(R.id.rating_bar, Float.valueOf(comment.getPoint()));

        RecyclerView photoList = holder.getView(R.id.rv_photo);
        // Removing before adding stops a recycled row from stacking the same decoration again,
        // which would add more spacing each time the view is rebound.
        photoList.removeItemDecoration(decoration);
        photoList.addItemDecoration(decoration);
        photoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_image, comment.getImageList());
        photoList.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast needs the review's image list to be an ArrayList at runtime, because
                // putStringArrayListExtra accepts only that type.
                ArrayList<String> selectedPhotos = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(activity, PreviewActivity.class);
                intent.putStringArrayListExtra("previewSelectList", selectedPhotos);
                intent.putExtra("position", position);
                activity.startActivity(intent);
                activity.overridePendingTransition(com.renrador.sharedhousing.R.anim.a5, 0);
            }
        });

    }
}
