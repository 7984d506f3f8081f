/*
 * Shows each rule string in tv_intro with a middle dot in front, so the rows read as a bulleted
 * list.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;

import java.util.List;

public class RulersAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
           // The data list must hold Strings; any other item fails this cast.
           bindRule(helper, (String) item);
    }

    public RulersAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindRule(BaseViewHolder holder, String rule) {
        holder.setText(R.id.tv_intro, "·"+rule);
    }
}
