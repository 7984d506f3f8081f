/*
 * Lists the hotel's public services, each as an icon and a name; convert passes each item to
 * bindService, which loads the icon through Glide.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.HotelServiceBean;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

////详情里的公共服务适配器
public class HotelServiceAdapter extends BaseQuickAdapter<HotelServiceBean, BaseViewHolder> {
    public HotelServiceAdapter(int layoutResId, @Nullable List<HotelServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelServiceBean item) {
        bindService(helper, item);
    }

    protected void bindService(BaseViewHolder holder, HotelServiceBean bean) {
        ImageView imageView = holder.getView(R.id.iv_image);
        RequestOptions options = new RequestOptions();
        // The placeholder drawable is shown while the icon loads, and the error drawable replaces
        // it if the load fails.
        options.placeholder(R.drawable.wifi).error(R.drawable.taxi);
        Glide.with(mContext).load(bean.getIcon()).apply(options).into(imageView);
        holder.setText(R.id.tv_title, bean.getServiceName());
    }
}
