/*
 * Lists filter options, each row showing only the option's name in tv_content. BaseQuickAdapter
 * calls convert for each row, and convert hands the item to bindFilter, which subclasses can
 * override to change how a row is drawn.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.FilterInfo;

import java.util.List;

/**
 * 筛选适配器
 */

public class FilterAdapter extends BaseQuickAdapter<FilterInfo, BaseViewHolder> {
    public FilterAdapter(int layoutResId, @Nullable List<FilterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterInfo item) {
        bindFilter(helper, item);
    }

    /**
     * 绑定筛选数据
     */
    protected void bindFilter(BaseViewHolder holder, FilterInfo info) {
        holder.setText(R.id.tv_content, info.getFilterName());
    }
}
