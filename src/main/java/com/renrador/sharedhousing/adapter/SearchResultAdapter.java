/*
 * Binds one hotel search result: cover image, tag chips, distance from the last known location,
 * name, score, comment count, base price and favorite icon. Each bind builds a new TagAdapter for
 * the row's flow layout, so a recycled row never keeps another hotel's tags. Coordinates and price
 * arrive as strings and go through Double.valueOf, so a non-numeric latitude, longitude or price
 * throws NumberFormatException.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotel(helper, (HotelInfo) item);
    }

    public SearchResultAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindHotel(BaseViewHolder helper, final HotelInfo hotelInfo) {
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(hotelInfo.getCoverimgUrl()).into(imageView);
        final TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
        List<String> tags = hotelInfo.getTags();
        // Each tag inflates its own tv_tag view without attaching it; the flow layout adds it
        // itself.
        flowLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_tag,
                        flowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        //=====距离
        if (MyApp.lastLocation != null) {
            LatLng latLng_start = new LatLng(MyApp.lastLocation.getLatitude(), MyApp.lastLocation.getLongitude());
            LatLng latLng_end = new LatLng(Double.valueOf(hotelInfo.getLat()), Double.valueOf(hotelInfo.getLng()));
            // DistanceUtil returns meters; dividing by 1000 gives kilometers, so 2500 m becomes
            // 2.5 before formatting.
            double distance = DistanceUtil.getDistance(latLng_start, latLng_end) / 1000;
            helper.setText(R.id.tv_distance, "距您" + CommonUtils.formatDouble(distance) + "公里");
        } else {
            helper.setText(R.id.tv_distance, "未知距离");
        }
        helper
                .setText(R.id.tv_name, hotelInfo.getName())
                .setText(R.id.tv_score, hotelInfo.getPoint() + "分")
                .setText(R.id.tv_comment, hotelInfo.getCommentNum() + "条点评")
                .setText(R.id.tv_price, CommonUtils.formatDouble(Double.valueOf(hotelInfo.getBasePrice())));
        // A null favorite flag hides the icon; "1" shows the selected drawable, and any other
        // value shows the normal one.
        if (hotelInfo.getIsFavorite() == null) {
            helper.setVisible(R.id.iv_favor, false);
        } else {
            helper.setVisible(R.id.iv_favor, true);
            if (hotelInfo.getIsFavorite().equals("1")) {
                helper.setImageResource(R.id.iv_favor, R.drawable.hotel_favor_select);
            } else {
                helper.setImageResource(R.id.iv_favor, R.drawable.hotel_favor_normal);
            }
        }
    }
}
