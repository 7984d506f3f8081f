/*
 * Displays one order. initView reads the order id from the intent and asks the presenter to load
 * it, and the presenter answers through showOrderDetail. That method stores the order, fills the
 * views and passes the status code to updateOrderStatus. The status code sets the status color,
 * the labels and visibility of the two bottom buttons, the door-password row and, for unpaid
 * orders, a payment countdown that cancels the order when it ends. onclick then chooses a bottom
 * button's action from the label text updateOrderStatus wrote, so labels and branches must stay in
 * step; an EventBus MessageEvent of type 4 closes the screen.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.CountDownListener;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.OrderDetailInfo;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.DateUtils;
import com.renrador.sharedhousing.utils.ImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;

import presenter.OrderDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BasePActivity<OrderDetailPresenter> {
    @BindView(R.id.tv_title)
    TextView tvState;

    @BindView(R.id.tv_title1)
    TextView tvCountTime;

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;

    @BindView(R.id.room_intro)
    TextView tvRoomInfo;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_score_price)
    TextView tvScorePrice;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;

    @BindView(R.id.tv_start_time)
    TextView tvStart;

    @BindView(R.id.tv_start_day)
    TextView tvStartWeek;

    @BindView(R.id.tv_end_time)
    TextView tvEnd;

    @BindView(R.id.tv_end_day)
    TextView tvEndWeek;

    @BindView(R.id.tv_total_day)
    TextView tvTotal;

    @BindView(R.id.tv_pwd)
    TextView tvPwd;

    @BindView(R.id.tv_bottom1)
    TextView tvBottom1;

    @BindView(R.id.tv_bottom2)
    TextView tvBottom2;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;

    @BindView(R.id.rl_day)
    View rlDay;

    @BindView(R.id.rl_hour)
    View rlHour;

    @BindView(R.id.tv_zd_day)
    TextView tvHourDay;

    @BindView(R.id.tv_zd_week)
    TextView tvHourWeek;

    @BindView(R.id.tv_between)
    TextView tvBetween;

    /**
     * Last order delivered by the presenter; it is null until showOrderDetail runs, and the click
     * handlers read it.
     */
    private OrderDetailInfo orderDetail;
    private String orderId;
    /**
     * Kept so a later status update can cancel the running timer before another is started.
     */
    private CountDownTimer payCountDown;

    /**
     * Delegates to createOrderDetailPresenter, which a subclass can override to supply another
     * presenter.
     */
    @Override
    protected OrderDetailPresenter createPresenter() {
        return createOrderDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy. EventBus refuses to register the same
        // object twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");
        // A missing extra leaves orderId null, and string concatenation then puts the text null in
        // the title.
        setTitle("订单号:" + orderId);
        presenter.loadOrderDetail(orderId, OrderDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call first hides the countdown text, then styles the screen for one status code.
     */
    private void updateOrderStatus(String type, String info) {
        // Only an unpaid order ("1") counts down; a reload in any other state stops it.
        if (payCountDown != null) {
            payCountDown.cancel();
        }
        tvCountTime.setVisibility(View.GONE);
        // Codes outside 0 to 6 match no case and leave the status text and the button labels as
        // they were.
        switch (type) {
            case "0":
                tvState.setTextColor(getResources().getColor(R.color.tab_text_light));
                tvState.setText(info);
                tvBottom1.setText("再次预定");
                tvBottom2.setVisibility(View.GONE);
                break;
            case "1":
                tvState.setTextColor(getResources().getColor(R.color.red));
                tvState.setText(info);
                tvCountTime.setVisibility(View.VISIBLE);
                // when the payment countdown runs out, the order is cancelled
                payCountDown = CommonUtils.startCountDown(orderDetail.getPaidEnd(), tvCountTime, new CountDownListener() {
                    @Override
                    public void onFinish() {
                        presenter.cancelOrder(orderId, OrderDetailActivity.this);
                    }
                });
                tvBottom1.setText("付款");
                tvBottom2.setText("取消订单");
                break;
            // Statuses 2 and 3 show the door-password row; status 2 keeps only the second button,
            // with the label that simply closes the screen.
            case "2":
                tvState.setTextColor(getResources().getColor(R.color.yellow));
                tvState.setText(info);
                tvBottom2.setText("取消");
                tvBottom1.setVisibility(View.GONE);
                rlPwd.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvState.setTextColor(getResources().getColor(R.color.green1));
                tvState.setText(info);
                tvBottom1.setVisibility(View.GONE);
                tvBottom2.setVisibility(View.GONE);
                rlPwd.setVisibility(View.VISIBLE);
                break;
            // The second button's label here matches neither cancel label in onclick, so a tap
            // falls through to the review screen.
            case "4":
                tvState.setTextColor(getResources().getColor(R.color.green2));
                tvState.setText(info);
                tvBottom1.setText("再次预定");
                tvBottom2.setText("去评价");
                break;
            case "5":
                tvState.setTextColor(getResources().getColor(R.color.green));
                tvState.setText(info);
                tvBottom1.setText("再次预定");
                tvBottom2.setText("取消");
                break;
            case "6":
                tvState.setTextColor(getResources().getColor(R.color.green3));
                tvState.setText(info);
                tvBottom1.setText("再次预定");
                tvBottom2.setText("取消");
                break;
        }
    }

    /**
     * Both bottom buttons change meaning with the status, so each branch compares the trimmed
     * current label with the strings set in updateOrderStatus instead of rechecking the status
     * code.
     */
    @OnClick({R.id.rl_hotel, R.id.rl_room, R.id.tv_bottom1, R.id.tv_bottom2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_hotel:
                IntentUtils.startActivity(OrderDetailActivity.this, HotelListActivity.class, new String[]{"room_id", "hotel_name"}, new String[]{orderDetail.getHotelId(), orderDetail.getHotelName()});
                break;
            case R.id.rl_room:
                IntentUtils.startActivity(OrderDetailActivity.this, HotelDetailActivity.class, new String[]{"hotel_type", "room_id", "hotel_id", "hotel_name"}, new String[]{orderDetail.getRentType(), orderDetail.getRoomTypeId(), orderDetail.getHotelId(), orderDetail.getRoomName()});
                break;
            case R.id.tv_bottom1:
                String bottom1 = tvBottom1.getText().toString().trim();
                // The rebook label reopens the room detail screen with the same rent type, room
                // type and hotel. Any other label on this button is the pay label from status 1,
                // which leads to PayActivity.
                if ("再次预定".equals(bottom1)) {
                    if (orderDetail == null)
                        ToastUtils.show(OrderDetailActivity.this, "订单异常");
                    else
                        IntentUtils.startActivity(OrderDetailActivity.this, HotelDetailActivity.class, new String[]{"hotel_type", "room_id", "hotel_id", "hotel_name"}, new String[]{orderDetail.getRentType(), orderDetail.getRoomTypeId(), orderDetail.getHotelId(), orderDetail.getRoomName()});
                } else {
                    // PayActivity receives the payment deadline as a decimal string plus the flag
                    // flag_detail.
                    IntentUtils.startActivity(OrderDetailActivity.this, PayActivity.class, new String[]{"order_id", "order_price", "total_day", "hotel_name", "pay_end", "flag"},
                            new String[]{orderId, orderDetail.getPayPrice(), orderDetail.getTotalDay(), orderDetail.getRoomName(),
                                    String.valueOf(orderDetail.getPaidEnd()), "flag_detail"});
                }
                break;
            case R.id.tv_bottom2:
                String bottom2 = tvBottom2.getText().toString().trim();
                // The plain cancel label (statuses 2, 5 and 6) only closes this screen. The
                // cancel-order label (status 1) asks the presenter to cancel. Any other label,
                // such as status 4's, opens the review screen.
                if ("取消".equals(bottom2)) {
                    finish();
                } else if ("取消订单".equals(bottom2)) {
                    presenter.cancelOrder(orderId, OrderDetailActivity.this);
                } else {
                    IntentUtils.startActivity(OrderDetailActivity.this, CommentActivity.class, new String[]{"order_id", "hotel_name"}, new String[]{orderId, orderDetail.getHotelName()});
                }
                break;
        }
    }

    /**
     * Overridable factory behind createPresenter.
     */
    protected OrderDetailPresenter createOrderDetailPresenter() {
        return new OrderDetailPresenter();
    }

    public void showOrderDetail(OrderDetailInfo orderInfo) {
        ImageLoader.load(OrderDetailActivity.this, orderInfo.getRoomImgUrl(), ivPhoto);
        // Assigned before updateOrderStatus because the status-1 branch reads getPaidEnd from it.
        orderDetail = orderInfo;
        updateOrderStatus(orderInfo.getOrderStatus(), orderInfo.getOrderStatusInfo());
        tvRoomName.setText(orderInfo.getHotelName());
        tvRoomInfo.setText("房间:" + orderInfo.getRoomName());
        tvCount.setText("预定数量:" + orderInfo.getRoomNum());
        tvName.setText(orderInfo.getTenantName());
        tvMobile.setText(orderInfo.getContact());
        tvDate.setText(DateUtils.formatDate(Long.valueOf(orderInfo.getOrderDate())));
        // Coupon and points amounts are shown with a leading minus as deductions, next to the
        // total and the amount actually paid.
        tvCoupon.setText("-￥" + orderInfo.getCouponMoney());
        tvScorePrice.setText("-￥" + orderInfo.getScoreMoney());
        tvRealPrice.setText("￥" + orderInfo.getPayPrice());
        tvPrice.setText("￥" + orderInfo.getTotalPrice());
        // Rent type 1 is a stay by days, showing start and end dates and a day count. Any other
        // value uses the hourly layout: one date plus the server's period text. getRentType must
        // not be null, or equals throws.
        if (orderInfo.getRentType().equals("1")) {
            rlDay.setVisibility(View.VISIBLE);
            tvStart.setText(DateUtils.formatDate(Long.valueOf(orderInfo.getStartTime())));
            tvEnd.setText(DateUtils.formatDate(Long.valueOf(orderInfo.getEndTime())));
            setDayLabel(orderInfo.getStartTime(), tvStartWeek);
            setDayLabel(orderInfo.getEndTime(), tvEndWeek);
            // Both timestamps are reduced to yyyy-MM-dd strings in the default time zone first, so
            // only calendar dates, not times of day, reach daysBetween.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long betweenDay = DateUtils.daysBetween(format.format(new Date(orderInfo.getStartTime())), format.format(new Date(orderInfo.getEndTime())));
            tvTotal.setText(String.valueOf(betweenDay));
        } else {
            rlHour.setVisibility(View.VISIBLE);
            tvHourDay.setText(DateUtils.formatDate(orderInfo.getStartTime()));
            setDayLabel(orderInfo.getStartTime(), tvHourWeek);
            tvBetween.setText(orderInfo.getPeriodStr());
        }
        tvPwd.setText(orderInfo.getDoorPwd());
    }


    /**
     * Writes the today label when the timestamp's yyyy-MM-dd date is today according to
     * DateUtils.isToday. Otherwise it splits the date into numeric year, month and day for
     * DateUtils.getDateLabel; for example, a month formatted as 03 is passed as the int 3.
     */
    public void setDayLabel(long time, TextView tv) {
        Date date = new Date(time);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            boolean isToday = DateUtils.isToday(dateFormat.format(date));
            if (isToday) {
                tv.setText("今天");
            } else {
                tv.setText(DateUtils.getDateLabel(Integer.valueOf(yearFormat.format(date)), Integer.valueOf(monthFormat.format(date)), Integer.valueOf(dayFormat.format(date))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == 4)
            finish();
    }
}
