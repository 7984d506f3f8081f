/*
 * Lists hot cities one CityMode per row, writing each city name into tv_city_name; an item of any
 * other type fails the cast in convert.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotCity(helper, (CityMode) item);
    }

    public SearchHotAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindHotCity(BaseViewHolder holder, CityMode city) {
        // Only the name is shown; the row layout comes from the constructor's layoutResId.
        holder.setText(R.id.tv_city_name, city.getCity());
    }
}
