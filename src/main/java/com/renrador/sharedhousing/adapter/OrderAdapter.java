/*
 * Binds one order row: loads the image, shows hotel, room, start time, price and status text, and
 * picks the status color and which action buttons show from the order's status code. Each case
 * from "0" to "6" sets every button's visibility; any other code changes no color or visibility,
 * so the row keeps what its views already had. All five buttons are registered as child click
 * targets, so taps reach the adapter's item-child click listener, which tells them apart by view
 * id.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.OrderInfo;
import com.renrador.sharedhousing.utils.DateUtils;
import com.renrador.sharedhousing.utils.ImageLoader;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to OrderInfo, so the data list must hold only OrderInfo.
        bindOrder(helper, (OrderInfo) item);
    }

    public OrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindOrder(BaseViewHolder holder, OrderInfo orderInfo) {
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageLoader.load(mContext, orderInfo.getImgUrl(), imageView);
        TextView stateView = holder.getView(R.id.tv_state);
        TextView tv_pay = holder.getView(R.id.tv_pay);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        TextView tv_share = holder.getView(R.id.tv_share);
        TextView tv_try_order = holder.getView(R.id.tv_try_order);
        TextView tv_cancel_order = holder.getView(R.id.tv_cancel_order);
        // Visible buttons per code: 0 shows tv_share and tv_try_order; 1 shows tv_pay,
        // tv_cancel_order and tv_share; 2 and 3 show tv_share only; 4 and 6 show tv_comment,
        // tv_share and tv_try_order; 5 shows tv_share and tv_try_order. tv_share is visible in
        // every case.
        switch (orderInfo.getOrderStatus()) {
            case "0":
                stateView.setTextColor(mContext.getResources().getColor(R.color.tab_text_light));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.VISIBLE);
                break;
            case "1":
                stateView.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_pay.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.GONE);
                break;
            case "2":
                stateView.setTextColor(mContext.getResources().getColor(R.color.yellow));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.GONE);
                break;
            case "3":
                stateView.setTextColor(mContext.getResources().getColor(R.color.green1));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.GONE);
                break;
            case "4":
                stateView.setTextColor(mContext.getResources().getColor(R.color.green2));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.VISIBLE);
                break;
            case "5":
                stateView.setTextColor(mContext.getResources().getColor(R.color.green));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.VISIBLE);
                break;
            case "6":
                stateView.setTextColor(mContext.getResources().getColor(R.color.green3));
                tv_pay.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.GONE);
                tv_share.setVisibility(View.VISIBLE);
                tv_try_order.setVisibility(View.VISIBLE);
                break;
        }
        // The switch only sets tv_state's color; its text is set here from the status info.
        holder
                .setText(R.id.tv_name, orderInfo.getHotelName())
                .setText(R.id.tv_room, "房间:" + orderInfo.getRoomName())
                .setText(R.id.tv_time, "入住:" + DateUtils.formatStartTime(orderInfo.getStartTime()))
                .setText(R.id.tv_price, orderInfo.getPrice())
                .setText(R.id.tv_state, orderInfo.getOrderStatusInfo());

        // Added on every bind for all five buttons, visible or not; a hidden button just can't be
        // tapped.
        holder.addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.tv_try_order)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_cancel_order);

    }
}
