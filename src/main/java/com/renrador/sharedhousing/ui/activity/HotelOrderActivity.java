/*
 * Shows a hotel booking form built from the launching Intent's extras, lets the user change the
 * room count, pick a tenant for each room, apply a coupon and points, and sends the order through
 * HotelOrderPresenter. Two booking kinds share the screen: hotel_type "1" shows a start and end
 * date range, and any other value shows one day plus a period taken from the "data" extra. The
 * room count, the tenants list, couponDiscount and scoreDeduction all feed refreshTotalPrice,
 * which rewrites payPrice and the shown price whenever one of them changes. initView must run
 * after ButterKnife.bind, and onDestroy undoes the EventBus registration that initView makes.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.IncomeAdapter;
import com.renrador.sharedhousing.entity.Coupon;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.entity.HotelDetailInfo;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.Score;
import com.renrador.sharedhousing.entity.SubmitOrderInfo;
import com.renrador.sharedhousing.entity.TeantInfo;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.ImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;

import app.config.FilterOptions;

import presenter.HotelOrderPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelOrderActivity extends BasePActivity<HotelOrderPresenter> {
    /**
     * Shares the tenants list, so changes to that list appear only after notifyDataSetChanged.
     */
    private IncomeAdapter incomeAdapter;
    /**
     * Room features from the "room_config" extra, joined with two spaces into tvIntro; when the
     * extra is absent, tvIntro keeps its layout text.
     */
    private ArrayList<String> roomConfig;
    /**
     * "1" selects the date-range booking; any other value, including null, selects the period
     * booking.
     */
    private String hotelType;
    private String hotelId;
    private String roomId;
    /**
     * Set only in the period branch of initView; submitOrder reads its id for period orders.
     */
    private HotelDetailInfo.PeriodListBean periodBean;
    private String hotelName;
    /**
     * Per-room price as a string, parsed with Double.valueOf wherever a total is computed, so a
     * null or non-numeric extra throws at that point.
     */
    private String totalMoney;
    private String hotelImage;
    /**
     * From the "time" extra and read by both booking kinds: initView shows its days, and
     * submitOrder sends its timestamps.
     */
    private DayTimeEntity dayTime;

    /**
     * 入住人
     */
    private int roomCount = 1;
    /**
     * One slot per room, holding empty TeantInfo placeholders until onActivityResult fills them;
     * addRoom and removeRoom keep its size equal to the room count.
     */
    private List<TeantInfo> tenants = new ArrayList<>();

    /**
     * Replaced wholesale by each CustomerActivity result; removeRoom drops the removed slot's
     * tenant. Its size decides whether submitOrder may proceed.
     */
    private Map<String, TeantInfo> selectedTenants = new HashMap<>();

    /**
     * coupon
     */
    private Coupon coupon;
    /**
     * Currency taken off the displayed total. 0 while no coupon is chosen.
     */
    private double couponDiscount = 0;

    /**
     * 积分
     */

    private double score = 0;
    /**
     * Held in points, not currency. refreshTotalPrice divides it by FilterOptions.pointsPerYuan.
     * Either 0 or the whole score.
     */
    private double scoreDeduction = 0;

    /**
     * 酒店订单支付金额
     */
    private String payPrice = "0";

    @BindView(R.id.tv_coupon_title)
    TextView mCouponTitle;
    @BindView(R.id.tv_discount_price)
    TextView mDiscountPrice;
    @BindView(R.id.tv_start_time)
    TextView mTvStart;
    @BindView(R.id.tv_start_day)
    TextView mTvStartWeek;
    @BindView(R.id.tv_total_day)
    TextView mTvTotal;
    @BindView(R.id.tv_end_time)
    TextView mTvEnd;
    @BindView(R.id.tv_end_day)
    TextView mTvEndWeek;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    /**
     * The room count is parsed from this text, not from roomCount, in initView, the item click,
     * submitOrder, addRoom and removeRoom.
     */
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.cb_score)
    CheckBox mCbScore;
    /**
     * Shown for period bookings, while rlDay is shown for date-range bookings.
     */
    @BindView(R.id.ll_zd)
    LinearLayout llZd;
    @BindView(R.id.ll_select)
    RelativeLayout rlDay;
    @BindView(R.id.tv_zd_day)
    TextView tvZdDay;
    @BindView(R.id.tv_zd_week)
    TextView tvZdWeek;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_between)
    TextView tvBetween;
    @BindView(R.id.tv_score_title)
    TextView tvScoreTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected HotelOrderPresenter createPresenter() {
        return new HotelOrderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        setTitleText("预定");

        // Score loading starts first, and nothing below waits for it.
        presenter.loadScore();

        roomConfig = getIntent().getStringArrayListExtra("room_config");
        if (roomConfig != null) {
            StringBuffer sb = new StringBuffer();
            for (String s : roomConfig) {
                sb.append(s + "  ");
            }
            tvIntro.setText(sb.toString());
        }

        hotelType = getIntent().getStringExtra("hotel_type");
        hotelId = getIntent().getStringExtra("hotel_id");
        roomId = getIntent().getStringExtra("room_id");
        hotelName = getIntent().getStringExtra("hotel_name");
        totalMoney = getIntent().getStringExtra("total_money");
        hotelImage = getIntent().getStringExtra("hotel_image");

        dayTime = (DayTimeEntity) getIntent().getSerializableExtra("time");

        ImageLoader.load(this, hotelImage, ivImage);

        // Date-range booking: the price is the per-room price times roomCount, which is still 1
        // here, so "200" gives formatPrice(200.0) for both the shown price and payPrice.
        if ("1".equals(hotelType)) {
            rlDay.setVisibility(View.VISIBLE);
            llZd.setVisibility(View.GONE);
            tvName.setText(hotelName);
            mTvStart.setText(dayTime.getStartDay());
            mTvStartWeek.setText(dayTime.getStartWeek());
            mTvEnd.setText(dayTime.getEndDay());
            mTvEndWeek.setText(dayTime.getEndWeek());
            mTvTotal.setText(dayTime.getTotalDay());
            double price = Double.valueOf(totalMoney) * roomCount;
            tvPrice.setText(CommonUtils.formatPrice(price));
            payPrice = CommonUtils.formatPrice(price);
        } else {
            // Period booking: the shown price and payPrice are the raw total_money string,
            // unformatted, until refreshTotalPrice first runs.
            periodBean = (HotelDetailInfo.PeriodListBean) getIntent().getSerializableExtra("data");

            rlDay.setVisibility(View.GONE);
            llZd.setVisibility(View.VISIBLE);
            tvZdDay.setText(dayTime.getStartDay());
            tvZdWeek.setText(dayTime.getStartWeek());
            tvPrice.setText(totalMoney);
            payPrice = totalMoney;
            rightIcon.setVisibility(View.GONE);
            tvBetween.setText(periodBean.getValue());
        }


        // Creates one empty tenant slot per room in the counter's initial text, so the list starts
        // out matching the counter.
        String count = mTvNum.getText().toString().trim();
        for (int i = 0; i < Integer.valueOf(count); i++) {
            tenants.add(new TeantInfo());
        }

        incomeAdapter = new IncomeAdapter(R.layout.item_income_person, tenants);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(incomeAdapter);

        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the current selection and the room count; the answer returns through
                // onActivityResult.
                Intent intent = new Intent(HotelOrderActivity.this, CustomerActivity.class);
                intent.putExtra("select", (Serializable) selectedTenants);
                intent.putExtra("size", Integer.valueOf(mTvNum.getText().toString().trim()));
                intent.putExtra("flag", "add");
                startActivityForResult(intent, 0);
            }
        });

        mCbScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking applies the whole score in points and unchecking removes it; both cases
                // recompute the shown total.
                if (isChecked) {
                    scoreDeduction = score;
                    refreshTotalPrice();
                } else {
                    scoreDeduction = 0;
                    refreshTotalPrice();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts, and the request code is not checked; any other
        // result leaves the selection and the slots unchanged.
        if (resultCode == 1 && data != null) {
            selectedTenants.clear();
            // The returned map replaces the previous selection entirely.
            selectedTenants.putAll((Map<? extends String, ? extends TeantInfo>) data.getSerializableExtra("data"));
            List<TeantInfo> infos = new ArrayList<>();
            // HashMap key order, not the order in which tenants were picked, decides which slot
            // each tenant lands in.
            Set<String> keys = selectedTenants.keySet();
            for (String key : keys) {
                infos.add(selectedTenants.get(key));
            }

            // Empties every slot first, so slots beyond the new selection show blank, then fills
            // slots from index 0; with 3 rooms and 2 tenants selected, slots 0 and 1 get tenants
            // and slot 2 stays empty.
            for (int i = 0; i < tenants.size(); i++) {
                tenants.set(i, new TeantInfo());
            }
            for (int i = 0; i < infos.size(); i++) {
                tenants.set(i, infos.get(i));
            }

            incomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_ticket, R.id.iv_back, R.id.ll_order, R.id.tv_add, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ticket:
                // The coupon screen gets the undiscounted order price, for example 200 × 3 rooms =
                // 600.0.
                double orderPrice = Double.valueOf(totalMoney) * roomCount;
                IntentUtils.startActivity(this, CheckCouponActivity.class, new String[]{"hotel_id", "room_id", "order_price"}, new String[]{hotelId, roomId, String.valueOf(orderPrice)});
                break;
            case R.id.tv_add:
                addRoom();
                break;
            case R.id.tv_sub:
                removeRoom();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_order:
                submitOrder();
                break;

            default:
                break;
        }
    }

    private void submitOrder() {

        // A logged-out user is sent to LoginActivity and nothing is submitted.
        if (!getUserManager().isLogin()) {
            ToastUtils.show(this, "请登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // Needs at least as many selected tenants as rooms; after addRoom, the earlier selection
        // falls short until tenants are picked again.
        if (selectedTenants.size() >= Integer.valueOf(mTvNum.getText().toString().trim())) {
            List<String> tenantIds = new ArrayList<>();
            // Takes an id from every slot in list order, giving one entry per room.
            for (TeantInfo info : tenants) {
                tenantIds.add(info.getTenantId());
            }
            // Date-range orders send the start and end; period orders send 0L as the end and the
            // period id. scoreDeduction is sent in points, and payPrice is the undiscounted total.
            if ("1".equals(hotelType)) {
                presenter.submitOrder(roomId, dayTime.getlStart(), dayTime.getlEnd(), roomCount, tenantIds, coupon, scoreDeduction, payPrice, "", this);
            } else {
                presenter.submitOrder(roomId, dayTime.getlStart(), 0L, roomCount, tenantIds, coupon, scoreDeduction, payPrice, periodBean.getId(), this);
            }

        } else {
            ToastUtils.show(this, "请选择完整的入住人");
        }
    }

    public void addRoom() {
        // Counts up from the shown number, adds an empty slot and recomputes the price;
        // selectedTenants is not touched.
        roomCount = Integer.valueOf(mTvNum.getText().toString().trim()) + 1;
        mTvNum.setText(String.valueOf(roomCount));
        tenants.add(new TeantInfo());
        incomeAdapter.notifyDataSetChanged();
        refreshTotalPrice();
    }

    public void removeRoom() {
        // Keeps at least one room, so at a count of 1 nothing changes.
        if (roomCount > 1) {
            roomCount = Integer.valueOf(mTvNum.getText().toString().trim()) - 1;
            mTvNum.setText(String.valueOf(roomCount));
            // Drops the last slot and its tenant from selectedTenants.
            selectedTenants.remove(tenants.remove(tenants.size() - 1).getTenantId());
            incomeAdapter.notifyDataSetChanged();
            refreshTotalPrice();
        }
    }

    public void refreshTotalPrice() {
        // payPrice keeps the undiscounted total, and the coupon and points lower only the shown
        // price.
        payPrice = CommonUtils.formatPrice(Double.valueOf(totalMoney) * roomCount);
        // Points become currency by dividing by pointsPerYuan; for example, 200 × 2 = 400, and a
        // 30 coupon leaves 370 before points.
        double totalPrice = Double.valueOf(totalMoney) * roomCount - couponDiscount - scoreDeduction / FilterOptions.pointsPerYuan;
        // When the discounts exceed the total, the price shows 0, never a negative amount.
        totalPrice = totalPrice < 0 ? 0 : totalPrice;
        tvPrice.setText(CommonUtils.formatPrice(totalPrice));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 2 carries a chosen coupon, and a null coupon clears the previous one and its
        // discount. Type 4 closes this screen.
        if (event.type == 2) {
            // event.obj is cast without a type check, so a type 2 event must carry a Coupon or
            // null.
            coupon = (Coupon) event.obj;
            Log.e("coupon", String.valueOf(coupon));
            if (coupon != null) {
                mCouponTitle.setText("优惠券（已选一张）");
                mDiscountPrice.setText("-￥" + coupon.getDiscountMoney());
                // Parsed from the coupon's discount string; refreshTotalPrice subtracts it from
                // the shown total.
                couponDiscount = Double.valueOf(coupon.getDiscountMoney());
                refreshTotalPrice();
            } else {
                mCouponTitle.setText("");
                mDiscountPrice.setText("");
                couponDiscount = 0;
                refreshTotalPrice();
            }
        } else if (event.type == 4) {
            finish();
        }
    }

    public void showScore(Score scoreInfo) {
        // The whole score is shown as usable. Its currency value is score / pointsPerYuan.
        score = Double.valueOf(scoreInfo.getScore());
        tvScoreTitle.setText("积分(共" + CommonUtils.formatScore(score) + "积分),可用积分" + CommonUtils.formatScore(score) + ",抵扣");
        // This currency value uses the same division that refreshTotalPrice applies once the
        // checkbox is checked.
        tvScore.setText("￥" + CommonUtils.formatScore(score / FilterOptions.pointsPerYuan));
    }

    /**
     * pay_end is getPaidEnd converted with String.valueOf, and flag is always "flag_order".
     */
    public void openPayPage(SubmitOrderInfo info) {
        // PayActivity gets the discounted price as displayed. "total_day" carries the number of
        // nights.
        IntentUtils.startActivity(this, PayActivity.class, new String[]{"order_id", "order_price", "total_day", "hotel_name", "pay_end", "flag"}, new String[]{
                info.getOrderId(),
                tvPrice.getText().toString().trim(),
                dayTime.getTotalDay(),
                hotelName,
                String.valueOf(info.getPaidEnd()),
                "flag_order"});
    }
}
