/*
 * Shows one hotel's page: a photo banner, name, score, comment count, day-rate and hourly room
 * lists, stay tips, tags and services, plus a favourite toggle and share. onCreate binds the
 * views. initData then reads the hotel id, name and stay range from the launching intent,
 * initViews builds the lists and asks HotelListPresenter to load the hotel, and initListeners
 * wires the item and banner clicks. The presenter is handed this activity, and the public show and
 * update methods render hotel data and favourite state. The shared dayTime range feeds both the
 * load request and the room and date screens opened from here, and a MessageEvent of type 4 closes
 * the page.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.HotelListAdapter;
import com.renrador.sharedhousing.adapter.HotelServiceAdapter;
import com.renrador.sharedhousing.adapter.TipsListAdapter;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.entity.FavoriteInfo;
import com.renrador.sharedhousing.entity.HotelListInfo;
import com.renrador.sharedhousing.entity.HotelServiceBean;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.ResListBean;
import com.renrador.sharedhousing.entity.RoomListBean;
import com.renrador.sharedhousing.entity.TipsBean;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.DayTimeSelector;
import com.renrador.sharedhousing.utils.GlideImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ShareDialog;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import presenter.HotelListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 酒店详情
 */
public class HotelListActivity extends BasePActivity<HotelListPresenter> {

    /**
     * ButterKnife.bind in onCreate fills these, so none may be touched before that call; the
     * start, end and total views show the chosen stay range.
     */
    @BindView(R.id.rv_time_room) RecyclerView rvTimeRoom;
    @BindView(R.id.rv_room) RecyclerView rvRoom;
    @BindView(R.id.rv_must) RecyclerView rvMust;
    @BindView(R.id.rv_hotel_service) RecyclerView rvHotelService;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_score) TextView tvScore;
    @BindView(R.id.tv_intro) TextView tvIntro;
    @BindView(R.id.tv_comment_count) TextView tvCommentCount;
    @BindView(R.id.tv_total_day) TextView mTvTotal;
    @BindView(R.id.banner) Banner mBanner;
    @BindView(R.id.tv_start_time) TextView mTvStart;
    @BindView(R.id.tv_start_day) TextView mTvStartWeek;
    @BindView(R.id.tv_end_time) TextView mTvEnd;
    @BindView(R.id.tv_end_day) TextView mTvEndWeek;
    @BindView(R.id.iv_favor) ImageView ivFavor;
    @BindView(R.id.id_flowlayout) TagFlowLayout mFlowLayout;
    @BindView(R.id.ll_service) LinearLayout llService;

    /**
     * Read from the "room_id" extra, then passed on as the hotel id to the presenter, the comment
     * list and the room detail screen.
     */
    private String hotelId;
    private String hotelName;
    /**
     * Stay range, set from the intent or by DayTimeSelector and replaced after a new range is
     * picked; it is passed to room detail and date selection.
     */
    private DayTimeEntity dayTime;//时间
    private HotelListAdapter dayRoomAdapter;
    private HotelListAdapter hourRoomAdapter;
    private TipsListAdapter tipsAdapter;
    private HotelServiceAdapter serviceAdapter;
    /**
     * Last non-null hotel loaded; share does nothing while it is null.
     */
    private HotelListInfo hotelInfo;
    /**
     * Photo list from the last load; initBanner swaps a null list for an empty one, and share uses
     * its first entry's path as the image.
     */
    private List<ResListBean> resList = new ArrayList<>();
    /**
     * Rebuilt from resList by each initBanner call, then given to the preview screen when a banner
     * page is tapped.
     */
    private ArrayList<String> bannerPaths = new ArrayList<>();

    @Override
    protected HotelListPresenter createPresenter() {
        // Creation goes through newPresenter, so a subclass can supply a different presenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        // Must precede initData, which writes the date views, and initViews, which configures the
        // lists.
        ButterKnife.bind(this);
        initData();
        // initViews reads dayTime, so initData has to set it first; initListeners runs last
        // because it attaches to adapters that initViews creates.
        initViews();
        initListeners();
    }

    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent can receive events for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        hotelId = getIntent().getStringExtra("room_id");
        hotelName = getIntent().getStringExtra("hotel_name");
        dayTime = (DayTimeEntity) getIntent().getSerializableExtra("time");
        // With no range in the intent, the date views are handed to DayTimeSelector.initDayRange,
        // whose listener stores the range it reports; otherwise the passed range's texts are shown
        // as they are.
        if (dayTime == null) {
            DayTimeSelector.initDayRange(mTvStart, mTvStartWeek, mTvEnd, mTvEndWeek, mTvTotal, new DayTimeSelector.DayTimeSelectListener() {
                @Override
                public void onSelect(DayTimeEntity day) {
                    dayTime = day;
                }
            });
        } else {
            mTvStart.setText(dayTime.getStartDay());
            mTvStartWeek.setText(dayTime.getStartWeek());
            mTvEnd.setText(dayTime.getEndDay());
            mTvEndWeek.setText(dayTime.getEndWeek());
            mTvTotal.setText(dayTime.getTotalDay());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the event bus would keep a
        // reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LoginActivity, so the favourite icon is
        // refreshed once a user is logged in.
        if (getMyApp().isLoggedIn()) {
            presenter.loadFavoriteState(hotelId);
        }
    }

    protected HotelListPresenter newPresenter() {
        return new HotelListPresenter();
    }

    private void initViews() {
        // Requests the hotel data for the current stay range, handing this activity to the
        // presenter.
        presenter.loadHotelList(hotelId, hotelName, dayTime.getlStart(), dayTime.getlEnd(), this);
        // A browse record is sent only when a stored user_info object exists, using its token.
        UserInfo userInfo = PrefsUtils.getInstance(this).getObject("user_info", UserInfo.class);
        if (userInfo != null) {
            presenter.recordBrowse(hotelId, userInfo.getToken());
        }

        // Each list gets a manager that refuses vertical scrolling, so the RecyclerView never
        // scrolls vertically by itself.
        LinearLayoutManager roomLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager timeRoomLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager mustLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRoom.setLayoutManager(roomLayoutManager);
        // The adapters start with no data; showHotelInfo fills them with setNewData once the hotel
        // loads.
        dayRoomAdapter = new HotelListAdapter(R.layout.item_room,null);
        rvRoom.setAdapter(dayRoomAdapter);

        hourRoomAdapter = new HotelListAdapter(R.layout.item_room,null);
        rvTimeRoom.setLayoutManager(timeRoomLayoutManager);
        rvTimeRoom.setAdapter(hourRoomAdapter);

        tipsAdapter = new TipsListAdapter(R.layout.hotel_list_must,null);
        rvMust.setLayoutManager(mustLayoutManager);
        rvMust.setAdapter(tipsAdapter);

        // Services are shown four per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        rvHotelService.setLayoutManager(layoutManager);
        serviceAdapter = new HotelServiceAdapter(R.layout.item_hotel_service,null);
        rvHotelService.setAdapter(serviceAdapter);

    }

    public void initListeners() {
        // Day-rate and hourly rows open the same detail screen, told apart by the hotel_type value
        // "1" or "2".
        dayRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RoomListBean> data = adapter.getData();
                RoomListBean roomListBean = data.get(position);
                openRoomDetail(roomListBean, "1");
            }
        });

        hourRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RoomListBean> data = adapter.getData();
                RoomListBean roomListBean = data.get(position);
                openRoomDetail(roomListBean, "2");
            }
        });
        // Opens PreviewActivity at the tapped page with the current bannerPaths, using the a5
        // animation for the incoming screen.
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                Intent intent = new Intent(HotelListActivity.this, PreviewActivity.class);
                intent.putStringArrayListExtra("previewSelectList", bannerPaths);
                intent.putExtra("position", position);
                startActivity(intent);
                overridePendingTransition(R.anim.a5, 0);
            }
        });
    }

    /**
     * A room with status "0" only shows a fully-booked toast; any other status opens
     * HotelDetailActivity.
     */
    public void openRoomDetail(RoomListBean roomListBean, String hotelType) {
        if (roomListBean.getRoomStatus().equals("0")) {
            ToastUtils.show(this, "该房型已订满");
            return;
        }
        // The detail screen gets the room type id under "room_id", the hotel id under "hotel_id",
        // the room type name under "hotel_name", the stay range and the room's config list.
        Intent intent = new Intent(HotelListActivity.this, HotelDetailActivity.class);
        intent.putExtra("room_id", roomListBean.getRoomTypeId());
        intent.putExtra("hotel_type", hotelType);
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("hotel_name", roomListBean.getRoomType());
        intent.putExtra("time", dayTime);
        intent.putStringArrayListExtra("room_config", roomListBean.getConfig());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_favor, R.id.ll_select, R.id.rl_comment, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Favourite and share both send a logged-out user to LoginActivity instead of acting.
            case R.id.iv_favor:
                if (!getMyApp().isLoggedIn()) {
                    IntentUtils.startActivity(this, LoginActivity.class);
                    return;
                }
                presenter.toggleFavorite(hotelId, this);
                break;
            case R.id.iv_share:
                if (!getMyApp().isLoggedIn()) {
                    IntentUtils.startActivity(this, LoginActivity.class);
                    return;
                }
                // Sharing waits until hotel info has loaded, then uses the first resource path, if
                // any, as the share image.
                if (hotelInfo == null) return;
                ShareDialog dialog = new ShareDialog(this);
                dialog.share(hotelName, resList.isEmpty() ? null : resList.get(0).getPath(), "http://www.baidu.com");
                break;
            // Opens date selection with the current range; the chosen dates arrive in
            // onActivityResult.
            case R.id.ll_select:
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("data", dayTime);
                startActivityForResult(intent, 0);
                return;
            case R.id.rl_comment:
                IntentUtils.startActivity(this, CommentListActivity.class, new String[]{"hotel_id"}, new String[]{hotelId});
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with non-null data counts as a new range; the request code is not
        // inspected.
        if (resultCode == 2) {
            if (data != null) {
                DayTimeEntity startTime = (DayTimeEntity) data.getSerializableExtra("select_time_start");
                DayTimeEntity endTime = (DayTimeEntity) data.getSerializableExtra("select_time_end");
                // setDayRange rewrites the five date views from the chosen start and end entities
                // and reports the range through the listener that stores it in dayTime.
                DayTimeSelector.setDayRange(mTvStart, mTvStartWeek, mTvEnd, mTvEndWeek, mTvTotal, startTime, endTime, new DayTimeSelector.DayTimeSelectListener() {
                    @Override
                    public void onSelect(DayTimeEntity day) {
                        dayTime = day;
                    }
                });
                // The list is reloaded with whatever dayTime holds after setDayRange returns, so
                // the rooms shown follow the new dates.
                presenter.loadHotelList(hotelId, hotelName, dayTime.getlStart(), dayTime.getlEnd(), this);
            }
        }
    }

    /**
     * A null result is ignored and leaves the previous data on screen; the name shown comes from
     * the intent, not from the result.
     */
    public void showHotelInfo(HotelListInfo info) {
        if (info != null) {
            hotelInfo = info;
            List<RoomListBean> dayRoomListBeans = info.getDayRoomList();
            List<RoomListBean> hourRoomListBeans = info.getHourRoomList();
            List<HotelServiceBean> hotelServices = info.getHotelService();
            resList = info.getResList();
            List<String> tags = info.getTags();
            List<TipsBean> tips = info.getTips();

            tvName.setText(hotelName);
            // Number and suffix are joined, e.g. a point of 4.8 gives "4.8分" and a comment count
            // of 12 gives "12条点评".
            tvScore.setText(info.getPoint() + "分");
            tvCommentCount.setText(info.getCommentNum() + "条点评");
            dayRoomAdapter.setNewData(dayRoomListBeans);
            hourRoomAdapter.setNewData(hourRoomListBeans);
            tipsAdapter.setNewData(tips);
            // Called after resList is assigned above, since initBanner reads it.
            initBanner();

            //酒店设施、标签
            if (tags.size() == 0) {
                mFlowLayout.setVisibility(View.GONE);
            } else {
                mFlowLayout.setVisibility(View.VISIBLE);
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_tag, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(tagAdapter);
            }

            // Tags and services hide independently, and their shared container hides only when
            // both are empty; e.g. 3 tags and 0 services keep the flow layout and container
            // visible but hide the service grid.
            if (hotelServices.size() == 0) {
                rvHotelService.setVisibility(View.GONE);
            } else {
                serviceAdapter.setNewData(hotelServices);
                rvHotelService.setVisibility(View.VISIBLE);
            }
            if (tags.size() == 0 && hotelServices.size() == 0) {
                llService.setVisibility(View.GONE);
            } else {
                llService.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The banner is fully reconfigured on each load, with no indicator, a depth-page transition
     * and no autoplay, then started with the new image list.
     */
    private void initBanner() {
        if (resList == null) {
            resList = new ArrayList<>();
        }
        // A fresh list rather than clearing the old one, so the field matches the latest resList.
        bannerPaths = new ArrayList<>();
        for (ResListBean resListBean : resList) {
            bannerPaths.add(resListBean.getPath());
        }
        if (bannerPaths.size() >= 0) {
            mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(bannerPaths);
            mBanner.setBannerAnimation(Transformer.DepthPage);
            mBanner.isAutoPlay(false);
            mBanner.setDelayTime(3500);
            mBanner.setIndicatorGravity(BannerConfig.CENTER);
            mBanner.start();
        }
    }

    /**
     * Toasts the text, then picks the icon by its wording: text containing "取消" (cancel) shows the
     * unselected icon, anything else the selected one.
     */
    public void showFavoriteResult(String text) {
        ToastUtils.show(this, text);
        if (text.contains("取消")) {
            ivFavor.setImageResource(R.drawable.hotel_favor_normal);
        } else {
            ivFavor.setImageResource(R.drawable.hotel_favor_select);
        }
    }

    public void updateFavoriteIcon(FavoriteInfo info) {
        // Comparing from the literal side means a null flag counts as not favourite instead of
        // throwing.
        if ("1".equals(info.getIsFavorite())) {
            ivFavor.setImageResource(R.drawable.hotel_favor_select);
        } else {
            ivFavor.setImageResource(R.drawable.hotel_favor_normal);
        }
    }

    /**
     * Delivered on the main thread; only type 4 is handled and closes the page, and other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.type) {
            case 4:
                finish();
                break;
        }
    }
}
