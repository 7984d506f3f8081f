/*
 * Lists the occupants for an income entry, giving each row a numbered title and the tenant's real
 * name.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TeantInfo;

import java.util.List;

/**
 * 入账适配器
 */

public class IncomeAdapter extends BaseQuickAdapter<TeantInfo, BaseViewHolder> {

    public IncomeAdapter(int layoutResId, @Nullable List<TeantInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeantInfo item) {
        bindIncome(helper, item);
    }

    protected void bindIncome(BaseViewHolder holder, TeantInfo item) {
        // Layout positions start at 0, so the first row reads "入住人1" and the second "入住人2".
        holder.setText(R.id.tv_title, "入住人" + (holder.getLayoutPosition() + 1));
        // A failure while reading or setting the name is printed and swallowed, and the title
        // stays in place.
        try {
            holder.setText(R.id.tv_name, item.getTrueName());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
