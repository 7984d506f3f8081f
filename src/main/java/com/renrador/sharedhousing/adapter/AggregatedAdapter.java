/*
 * Shows AggregatedInfo items as rows with an icon, a title and an intro. BaseQuickAdapter calls
 * convert for each row, and convert hands the row to bindInfo, so a subclass can override the
 * binding alone.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.AggregatedInfo;

import java.util.List;

public class AggregatedAdapter extends BaseQuickAdapter<AggregatedInfo, BaseViewHolder> {
    public AggregatedAdapter(int layoutResId, @Nullable List<AggregatedInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AggregatedInfo item) {
        bindInfo(helper, item);
    }

    /**
     * 绑定信息
     */
    protected void bindInfo(BaseViewHolder holder, AggregatedInfo info) {
        // getImage must return a drawable resource id, because it goes straight to
        // setImageResource and not through an image loader.
        holder.setImageResource(R.id.iv_icon, info.getImage())
                .setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_intro, info.getIntro());
    }
}
