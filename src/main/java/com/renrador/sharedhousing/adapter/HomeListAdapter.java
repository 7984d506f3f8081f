/*
 * Lists hotels on the home screen with the name, the base price, a cover photo loaded by Glide and
 * a favourite icon; convert passes each row to bindHotel.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.HotelInfo;

import java.util.List;

/**
 * 首页列表适配器
 */

public class HomeListAdapter extends BaseQuickAdapter<HotelInfo, BaseViewHolder> {

    public HomeListAdapter(int layoutResId, @Nullable List<HotelInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelInfo item) {
        bindHotel(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindHotel(BaseViewHolder holder, HotelInfo bean) {
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_price, bean.getBasePrice());
        ImageView photoView = holder.getView(R.id.iv_photo);
        Glide.with(mContext)
                .load(bean.getCoverimgUrl())
                .into(photoView);
        // Only the string "0" counts as not a favourite; any other value shows the selected icon.
        // getIsFavorite must not return null, because equals is called on it.
        if (bean.getIsFavorite().equals("0")) {
            holder.setImageResource(R.id.iv_favor, R.drawable.hotel_favor_normal);
        } else {
            holder.setImageResource(R.id.iv_favor, R.drawable.hotel_favor_select);
        }
    }
}
