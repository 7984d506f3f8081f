/*
 * Lists a property's rooms with a photo, the price, the room type, a line of configuration items
 * and a picture count; convert passes each room to bindRoom.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.RoomListBean;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.ImageLoader;

import java.util.List;

/**
 * @describe 房源详情房间列表适配器
 */
public class HotelListAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {
    public HotelListAdapter(int layoutResId, @Nullable List<RoomListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean item) {
        bindRoom(helper, item);
    }

    protected void bindRoom(BaseViewHolder holder, RoomListBean item) {
        //房间图片
        ImageView ivImage = holder.getView(R.id.iv_photo);
        ImageLoader.load(mContext, item.getImage(), ivImage);
        //房间配置
        String temConfig = "";
        List<String> config = item.getConfig();
        // Each item is followed by two spaces, so ["WiFi", "TV"] gives "WiFi  TV  " with a
        // trailing gap. The config list must not be null, or the loop throws.
        for (String str : config) {
            temConfig = temConfig + str + "  ";
        }

        // The base price is parsed with Double.valueOf, and then CommonUtils.formatPrice formats
        // it for display.
        holder.setText(R.id.tv_price, CommonUtils.formatPrice(Double.valueOf(item.getBasePrice())))
                .setText(R.id.tv_name, item.getRoomType())
                .setText(R.id.tv_intro, temConfig)
                .setText(R.id.tv_pic_num, item.getImageNum());
    }
}
