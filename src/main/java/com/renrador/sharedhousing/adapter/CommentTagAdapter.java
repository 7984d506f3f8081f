/*
 * Lists review tags as checkable text chips with at most one selected. selectPosition records the
 * index and its TagInfo, then redraws every row so bindTag can restyle both the old choice and the
 * new one.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TagInfo;

import java.util.List;

/**
 * 评论标签适配器
 */

public class CommentTagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no tag is selected at the start.
     */
    private int selectedPosition = -1;
    private TagInfo selectedTag;

    public CommentTagAdapter(int layoutResId, @Nullable List<TagInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagInfo item) {
        bindTag(helper, item);
    }

    /**
     * 绑定标签
     */
    protected void bindTag(BaseViewHolder holder, TagInfo info) {
        holder.setText(R.id.tv_check, info.getTagText());
        // The chosen row gets the gray border and dark text; every other row gets the green border
        // and green text.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setBackgroundRes(R.id.tv_check, R.drawable.shape_gary_stroken);
            holder.setTextColor(R.id.tv_check, mContext.getResources().getColor(R.color.tab_text_black));
        } else {
            holder.setBackgroundRes(R.id.tv_check, R.drawable.shape_green_stroken);
            holder.setTextColor(R.id.tv_check, mContext.getResources().getColor(R.color.green3));
        }
    }

    /**
     * 选中标签
     */
    public void selectPosition(int position) {
        // position must be a valid data index, or get throws.
        selectedPosition = position;
        setSelectedTag(getData().get(position));
        notifyDataSetChanged();
    }

    public TagInfo getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(TagInfo selectedTag) {
        this.selectedTag = selectedTag;
    }
}
