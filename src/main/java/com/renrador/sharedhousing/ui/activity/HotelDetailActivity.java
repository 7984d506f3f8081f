/*
 * Shows one room's details and passes the chosen dates, time slot and price on to the order
 * screen. initData reads the intent extras and, based on hotel_type, sets up either the
 * check-in/check-out range views or a single-day view with a time-slot popup, then asks the
 * presenter to load the room. The public show* methods take loaded data and fill the views.
 * dayTime is shared by both pickers, by TimeSelectActivity results and by openOrder. hotelInfo,
 * bannerImages and selectedPeriod are filled only by showHotelDetail, which is why sharing and
 * ordering check hotelInfo first.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.DetailServiceAdapter;
import com.renrador.sharedhousing.adapter.RulersAdapter;
import com.renrador.sharedhousing.adapter.SelectTimeAdapter;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.entity.FavoriteInfo;
import com.renrador.sharedhousing.entity.HotelDetailInfo;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.DayTimeSelector;
import com.renrador.sharedhousing.utils.GlideImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ShareDialog;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import presenter.HotelDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelDetailActivity extends BasePActivity<HotelDetailPresenter>{

    @BindView(R.id.iv_favor)
    ImageView ivFavor;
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
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_rules)
    RecyclerView rvRules;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_comment_intro)
    TextView tvCommentIntro;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_zd)
    LinearLayout llZd;
    @BindView(R.id.ll_select)
    RelativeLayout rlDay;
    @BindView(R.id.tv_zd_day)
    TextView tvZdDay;
    @BindView(R.id.tv_zd_week)
    TextView tvZdWeek;
    @BindView(R.id.tv_between)
    TextView tvBetween;

    /**
     * Only "1" takes the date-range branch; every other value takes the single-day branch, but
     * openOrder requires a time slot only for "2".
     */
    private String hotelType;
    private String roomId;
    /**
     * Replaced by every picker callback and by onActivityResult; its start and end feed the first
     * load, and it travels to TimeSelectActivity and the order screen.
     */
    private DayTimeEntity dayTime;
    /**
     * Set to the first slot once details load, then changed by taps in the popup; openOrder
     * requires it when hotelType is "2".
     */
    private HotelDetailInfo.PeriodListBean selectedPeriod;
    /**
     * Replaced by the list from showHotelDetail; initBanner swaps a null list for an empty one, so
     * the isEmpty checks in onClick and openOrder never meet null.
     */
    private ArrayList<String> bannerImages=new ArrayList<>();
    private DetailServiceAdapter serviceAdapter;
    private RulersAdapter rulersAdapter;
    private String hotelId;
    /**
     * Created only in the single-day branch; in the date-range branch this and timeAdapter stay
     * null.
     */
    private PopupWindow timePopup;
    private SelectTimeAdapter timeAdapter;
    private String hotelName;
    private ArrayList<String> roomConfig;
    /**
     * Null until showHotelDetail has run. Sharing and ordering check for this before using it.
     */
    private HotelDetailInfo hotelInfo;

    @Override
    protected HotelDetailPresenter createPresenter() {
        return new  HotelDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        // Binding must come before initData, because initData and the pickers write to the bound
        // views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Pairs with the unregister in onDestroy; onEvent receives nothing until this runs.
        EventBus.getDefault().register(this);
        hotelType=getIntent().getStringExtra("hotel_type");
        roomId=getIntent().getStringExtra("room_id");
        hotelId=getIntent().getStringExtra("hotel_id");
        hotelName=getIntent().getStringExtra("hotel_name");
        roomConfig=getIntent().getStringArrayListExtra("room_config");
        setTitle(hotelName);
        if("1".equals(hotelType)){//日租
            // loadHotelDetail reads dayTime straight away, so dayTime must be set by this point,
            // either from the "time" extra or by initDayRange's callback.
            initDayTime();
            rlDay.setVisibility(View.VISIBLE);
            llZd.setVisibility(View.GONE);
            presenter.loadHotelDetail(roomId,hotelType,dayTime.getlStart(),dayTime.getlEnd(),"",this);
        }else{//钟点
            initZdTime();
            initTimePopup();
            rlDay.setVisibility(View.GONE);
            llZd.setVisibility(View.VISIBLE);
            // Only a start is sent, with 0 as the end, since this branch picks a single day.
            presenter.loadHotelDetail(roomId,hotelType,dayTime.getlStart(),0,"",this);
        }
        // Both adapters start with no data; showHotelDetail fills them later through setNewData.
        rvService.setLayoutManager(new GridLayoutManager(this,2));
        serviceAdapter = new DetailServiceAdapter(R.layout.item_detail_service,null);
        rvService.setAdapter(serviceAdapter);

        rvRules.setLayoutManager(new LinearLayoutManager(this));
        rulersAdapter = new RulersAdapter(R.layout.item_rules,null);
        rvRules.setAdapter(rulersAdapter);

        // A tap opens PreviewActivity with the whole image list and the tapped index, so the
        // preview can page through every image.
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                Intent intent = new Intent(HotelDetailActivity.this, PreviewActivity.class);
                intent.putStringArrayListExtra("previewSelectList", bannerImages);
                intent.putExtra("position", position);
                startActivity(intent);
                overridePendingTransition(R.anim.a5, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is fetched only for a logged-in user, and again on each resume, so the icon
        // updates after returning from LoginActivity.
        if(getMyApp().isLoggedIn()){
            presenter.loadFavoriteState(hotelId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_favor, R.id.ll_select,R.id.ll_order,R.id.ll_comment,R.id.ll_time,R.id.ll_zd,R.id.iv_share})
    public void onClick(View view) {
        // Reached through the listeners set in HotelDetailActivity_ViewBinding; each id listed in
        // the annotation has its own case.
        switch (view.getId()) {
            case R.id.iv_favor:
                if(!getMyApp().isLoggedIn()){
                    IntentUtils.startActivity(this,LoginActivity.class);
                    return;
                }
                presenter.toggleFavorite(hotelId,this);
                break;
            case R.id.ll_select:
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("data", dayTime);
                intent.putExtra("flag", "day");
                // Request code 0 is shared with the single-day picker; onActivityResult tells the
                // two apart only by resultCode, 2 for a range and 3 for a single day.
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_comment:
                IntentUtils.startActivity(this, CommentListActivity.class, new String[]{"hotel_id","room_id"}, new String[]{hotelId,roomId});
                break;
            case R.id.ll_order:
                if(!getMyApp().isLoggedIn()){
                    ToastUtils.show(this,"请登录");
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                openOrder();
                break;
            case R.id.ll_zd:
                // The window is dimmed to half opacity while the popup shows; the popup's dismiss
                // listener restores full opacity.
                timePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                setBackgroundAlpha(0.5f);
                break;
            case R.id.ll_time:
                Intent hourlyIntent = new Intent(this, TimeSelectActivity.class);
                hourlyIntent.putExtra("data", dayTime);
                hourlyIntent.putExtra("flag", "zd");
                startActivityForResult(hourlyIntent, 0);
                break;
            case R.id.iv_share://分享操作
                if(!getMyApp().isLoggedIn()){
                    IntentUtils.startActivity(this,LoginActivity.class);
                    return;
                }
                // Sharing needs the loaded details, so a tap before showHotelDetail only shows a
                // toast.
                if(hotelInfo==null){
                    ToastUtils.show(this,"数据异常");
                    return;
                }
                ShareDialog shareDialog=new ShareDialog(this);
                // The first banner image, if any, is used as the share picture.
                shareDialog.share(hotelName,bannerImages.isEmpty()?null:bannerImages.get(0),"http://www.baidu.com");
                break;
        }
    }

    /**
     * Builds the popup list once. A tap marks that row in the adapter, copies the selected period
     * into selectedPeriod and dismisses the popup. Dismissing by any route restores the window
     * alpha.
     */
    private void initTimePopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_select_time, null);
        RecyclerView timeList = popupView.findViewById(R.id.rv_time);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        timeList.setLayoutManager(manager);
        timeAdapter = new SelectTimeAdapter(R.layout.item_time_between,null,tvBetween);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeAdapter.selectPosition(position);
                selectedPeriod=timeAdapter.getSelectedPeriod();
                timePopup.dismiss();
            }
        });
        timeList.setAdapter(timeAdapter);

        timePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //使其聚集
        timePopup.setFocusable(true);
        // Giving the popup a background and making it outside-touchable lets a touch outside close
        // it.
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setOutsideTouchable(true);
        timePopup.setFocusable(true);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies to the whole activity window: 0.5 while the popup is open, 1.0 after it closes.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void initDayTime() {
        // When the caller passes a "time" extra, its values are written to the five range views
        // and to the nights label. Otherwise initDayRange fills the views and reports its entity
        // through the callback, and this method does not write the nights label.
        dayTime = (DayTimeEntity) getIntent().getSerializableExtra("time");
        // This unbraced if covers only the single initDayRange call below; the else pairs with it.
        if(dayTime==null)
        DayTimeSelector.initDayRange(mTvStart,mTvStartWeek,mTvEnd,mTvEndWeek,mTvTotal,new DayTimeSelector.DayTimeSelectListener() {
            @Override
            public void onSelect(DayTimeEntity entity) {
                dayTime=entity;
            }
        });
        else {
            mTvStart.setText(dayTime.getStartDay());
            mTvStartWeek.setText(dayTime.getStartWeek());
            mTvEnd.setText(dayTime.getEndDay());
            mTvEndWeek.setText(dayTime.getEndWeek());
            mTvTotal.setText(dayTime.getTotalDay());
            tvTotal.setText("共"+dayTime.getTotalDay()+"晚");
        }
    }

    public void initZdTime(){
        // The callback is the only place this branch sets dayTime before the first load reads it.
        DayTimeSelector.initHourDay(tvZdDay,tvZdWeek,new DayTimeSelector.DayTimeSelectListener() {
            @Override
            public void onSelect(DayTimeEntity entity) {
                dayTime=entity;
            }
        });
    }

    /**
     * The price is read back from the displayed text, so it carries whatever formatting
     * formatPrice applied. Before hotelInfo has loaded it only shows a toast.
     */
    public void openOrder(){
        if(hotelInfo==null){
            ToastUtils.show(this,"数据异常");
            return;
        }
        String price=tvPrice.getText().toString().trim();
        Intent intent=new Intent(this,HotelOrderActivity.class);
        intent.putExtra("hotel_id",hotelId);
        intent.putExtra("room_id",roomId);
        intent.putExtra("hotel_name",hotelName);
        intent.putExtra("time",dayTime);
        intent.putExtra("total_money",price);
        // The first banner image, or null when none has loaded, becomes the order's picture.
        intent.putExtra("hotel_image",bannerImages.isEmpty()?null:bannerImages.get(0));
        if(roomConfig!=null)
            intent.putStringArrayListExtra("room_config",roomConfig);

        // The slot check runs after the intent is built, so a missing slot only shows a toast and
        // no screen starts.
        if("2".equals(hotelType)){
            if(selectedPeriod==null){
                ToastUtils.show(this,"选择入住时段");
                return;
            }
            intent.putExtra("data",selectedPeriod);
        }
        intent.putExtra("hotel_type",hotelType);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 carries a new date range. setDayRange updates the range views, and its callback
        // recomputes the total. For example, roomPrice "200" and totalDay "3" give 600.0, which
        // formatPrice then formats. This step reads hotelInfo, so it assumes the details have
        // loaded.
        if (resultCode == 2) {
            if (data != null) {
                final DayTimeEntity startTime = (DayTimeEntity) data.getSerializableExtra("select_time_start");
                DayTimeEntity endTime = (DayTimeEntity) data.getSerializableExtra("select_time_end");
                DayTimeSelector.setDayRange(mTvStart,mTvStartWeek,mTvEnd,mTvEndWeek,mTvTotal,startTime,
                        endTime,new DayTimeSelector.DayTimeSelectListener() {
                            @Override
                            public void onSelect(DayTimeEntity entity) {
                                dayTime=entity;
                                tvTotal.setText("共"+entity.getTotalDay()+"晚");
                                double price=Double.valueOf(hotelInfo.getRoomPrice())*Integer.valueOf(entity.getTotalDay());
                                tvPrice.setText(CommonUtils.formatPrice(price));
                            }
                        });
            }
        } else if (resultCode == 3) {//钟点房
            // Result 3 carries a single start day. Only the day and week labels and dayTime
            // change, and the price is not recomputed.
            final DayTimeEntity startTime = (DayTimeEntity) data.getSerializableExtra("select_time_start");
            DayTimeSelector.setHourDay(tvZdDay,tvZdWeek,startTime, new DayTimeSelector.DayTimeSelectListener() {
                @Override
                public void onSelect(DayTimeEntity entity) {
                    dayTime=entity;
                }
            });
        }
    }

    /**
     * Takes the loaded room details, keeps them in hotelInfo and fills every section. It then
     * selects the first time slot so an hourly order has a default.
     */
    public void showHotelDetail(HotelDetailInfo hotelDetailInfo) {
        hotelInfo=hotelDetailInfo;
        List<HotelDetailInfo.RoomFacilitiesBean> roomFacilities = hotelDetailInfo.getRoomFacilities();
        // The cast needs getRoomBanner to return an ArrayList; any other List type throws
        // ClassCastException here.
        bannerImages= (ArrayList<String>) hotelDetailInfo.getRoomBanner();
        initBanner();
        serviceAdapter.setNewData(roomFacilities);
        rulersAdapter.setNewData(hotelDetailInfo.getRulesUse());
        try{
            // equals(0) matches only an Integer zero. A null getAllowCancel throws, the catch
            // absorbs it, and tvRules keeps its previous text. The rules are joined with "；" after
            // the cancel label.
            if(hotelDetailInfo.getAllowCancel().equals(0))
                tvRules.setText("可取消  "+TextUtils.join("；",hotelDetailInfo.getRulesUse()));
            else
                tvRules.setText("不可取消  "+TextUtils.join("；",hotelDetailInfo.getRulesUse()));
        }catch (Exception e){e.printStackTrace();}

        // The date-range type shows nightly price times nights, e.g. "150" × "2" = 300.0, which is
        // then formatted. The single-day type, or a missing dayTime, shows the raw price string.
        if(dayTime!=null){
            if("1".equals(hotelType)){
                double price=Double.valueOf(hotelDetailInfo.getRoomPrice())*Integer.valueOf(dayTime.getTotalDay());
                tvPrice.setText(CommonUtils.formatPrice(price));
            }else tvPrice.setText(hotelDetailInfo.getRoomPrice());
        }else tvPrice.setText(hotelDetailInfo.getRoomPrice());

        // getPoint must parse as a float, for example "4.5"; otherwise NumberFormatException
        // leaves this method before the comment counts and time slots are set.
        ratingBar.setRating(Float.valueOf(hotelDetailInfo.getPoint()));
        tvScore.setText(hotelDetailInfo.getPoint());
        tvCommentIntro.setText(hotelDetailInfo.getCommentNum()+"点评/"+hotelDetailInfo.getCommentPicNumber()+"图");
        try{
            // In the date-range branch timeAdapter is null, so these calls throw and the catch
            // skips them; selectedPeriod then stays null.
            timeAdapter.setNewData(hotelDetailInfo.getPeriodList());
            timeAdapter.selectFirst();
            selectedPeriod=timeAdapter.getSelectedPeriod();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initBanner(){
        // A null list from the server becomes empty, so the banner still starts and later isEmpty
        // checks work.
        if(bannerImages==null) bannerImages=new ArrayList<>();
        if(bannerImages.size()>=0 ){
            mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(bannerImages);
            mBanner.setBannerAnimation(Transformer.DepthPage);
            mBanner.isAutoPlay(false);
            mBanner.setDelayTime(3500);
            mBanner.setIndicatorGravity(BannerConfig.CENTER);
            mBanner.start();
        }
    }

    public void showFavorResult(String message) {
        ToastUtils.show(this,message);
        // The icon is chosen from the reply text alone: a message containing "取消" shows the normal
        // icon, and any other message shows the selected one.
        if(message.contains("取消")){
            ivFavor.setImageResource(R.drawable.hotel_favor_normal);
        }else ivFavor.setImageResource(R.drawable.hotel_favor_select);
    }

    public void showFavorState(FavoriteInfo info){
        // Only "1" shows the selected icon; any other value, null included, shows the normal one.
        if("1".equals(info.getIsFavorite())){
            ivFavor.setImageResource(R.drawable.hotel_favor_select);
        }else ivFavor.setImageResource(R.drawable.hotel_favor_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events arrive on the main thread; only type 4 has an effect, and it closes this screen.
        if (event.type == 4) {
            finish();
        }
    }
}
