/*
 * Lists room facilities from the hotel detail as name and value pairs; convert passes each item to
 * bindFacility.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.HotelDetailInfo;

import java.util.List;

////详情里的房间服务适配器
public class DetailServiceAdapter extends BaseQuickAdapter<HotelDetailInfo.RoomFacilitiesBean, BaseViewHolder> {
    public DetailServiceAdapter(int layoutResId, @Nullable List<HotelDetailInfo.RoomFacilitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfo.RoomFacilitiesBean item) {
        bindFacility(helper, item);
    }

    protected void bindFacility(BaseViewHolder holder, HotelDetailInfo.RoomFacilitiesBean item) {
        // Any exception while reading the item or setting its text is printed and swallowed, so
        // one bad item leaves its row partly bound and the rest of the list still binds.
        try {
            holder.setText(R.id.tv_title, item.getName()).setText(R.id.tv_intro, item.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
