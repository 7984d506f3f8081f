/*
 * Binds each TipsBean's title to tv_title and its content to tv_intro; the data list must hold
 * TipsBean items or the cast in convert fails.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TipsBean;

import java.util.List;

public class TipsListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTip(helper, (TipsBean) item);
    }

    public TipsListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindTip(BaseViewHolder holder, TipsBean item) {
        // Both fields are set on every bind, so a recycled row shows no leftover text.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_intro, item.getContent());
    }
}
