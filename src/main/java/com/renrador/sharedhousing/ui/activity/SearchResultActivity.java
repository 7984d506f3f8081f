/*
 * Shows hotel search results for a city, keyword, date range and four filters, both as a paged
 * list and as price markers on a Baidu map. onCreate binds the views, then initViews reads the
 * intent extras and sends the first search, then initMap sets up location and marker taps. Each
 * search passes the current filter fields and pageNum to presenter.searchHotels. showHotelList
 * takes a HotelListBean page and fills the adapter, the local hotels list and the map markers.
 * Filter taps, the date row, the city row and the keyboard search action change those fields and
 * search again from page 1, while swipe refresh and load-more move pageNum.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.FilterAdapter;
import com.renrador.sharedhousing.adapter.SearchResultAdapter;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.entity.FilterInfo;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.DayTimeSelector;
import com.renrador.sharedhousing.utils.DialogUtils;
import com.renrador.sharedhousing.widget.CustomPopupWindow;

import app.config.FilterOptions;
import app.location.LocationService;
import presenter.SearchHotelPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh, editor-action and load-more listener, so swipe, keyboard search and
 * scrolling to the end of the list all land in methods of this class.
 */
public class SearchResultActivity extends BasePActivity<SearchHotelPresenter> implements SwipeRefreshLayout.OnRefreshListener
        , TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call;
     * the binding's unbind sets them back to null.
     */
    @BindView(R.id.tv_provice)
    TextView tvProvice;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_start_time)
    TextView mTvStart;
    @BindView(R.id.tv_start_day)
    TextView mTvStartWeek;
    @BindView(R.id.tv_end_time)
    TextView mTvEnd;
    @BindView(R.id.tv_end_day)
    TextView mTvEndWeek;
    @BindView(R.id.tv_total_day)
    TextView mTvTotal;
    @BindView(R.id.ll_first)
    LinearLayout mLLFirst;
    @BindView(R.id.ll_second)
    LinearLayout mLLSecond;
    @BindView(R.id.ll_three)
    LinearLayout mLLThree;
    @BindView(R.id.ll_four)
    LinearLayout mLLFour;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    /**
     * Created in initViews with no data; showHotelList later sets or appends its rows.
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Replaced by a new window on every showFilterPopup call; a row click dismisses whichever
     * window was built last.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Set in initMap; showHotelList clears it and addMarker draws on it.
     */
    private BaiduMap baiduMap;
    /**
     * Taken from MyApp, so the service is shared; it is started in initMap and stopped in
     * onDestroy.
     */
    private LocationService locationService;
    /**
     * Written only by the DayTimeSelector callbacks; each search reads its start and end, and
     * openHotel forwards it when it is non-null.
     */
    private DayTimeEntity selectedTime;
    /**
     * Starts at 1. Each new search resets it to 1, onLoadMoreRequested increments it, and
     * showHotelList uses it to choose between replacing and appending.
     */
    private int pageNum = 1;//列表页数
    /**
     * Holds the same rows as the adapter across all loaded pages; page 1 clears it first.
     */
    private List<HotelInfo> hotels = new ArrayList<>();
    private String cityName = "";
    private String cityCode = "";
    private String keyword = "";
    /**
     * lat and lng are copied straight from the extras by parseIntent, with no empty-string
     * default.
     */
    private String lat = "";
    private String lng = "";
    private String hotelType = "1";//酒店类型 2：公寓 3：连锁酒店
    private String rentType = "0";//1：日租房 2：钟点房
    /**
     * sortType and priceType change only through the sort and price popups.
     */
    private String sortType = "1";
    private String priceType = "0";

    @Override
    protected SearchHotelPresenter createPresenter() {
        // Delegates to newPresenter, so overriding that method changes the presenter used here.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must come before initViews and initMap, because both use the bound views.
        ButterKnife.bind(this);
        initViews();
        initMap();
    }

    private void initViews() {
        // Fills the five date views, and its callback stores the selected range. The requestHotels
        // call at the end of this method reads selectedTime, so this call comes first.
        DayTimeSelector.initDayRange(mTvStart, mTvStartWeek, mTvEnd, mTvEndWeek, mTvTotal, new DayTimeSelector.DayTimeSelectListener() {
            @Override
            public void onSelect(DayTimeEntity timeEntity) {
                selectedTime = timeEntity;
            }
        });
        // City, keyword and coordinates must be set before the first request below.
        parseIntent(getIntent());
        String hotelTypeTem = getIntent().getStringExtra("hotel_type");
        // A missing or empty extra gives "1". "1" matches neither label branch below, so tvSecond
        // shows the "酒店类型" hint.
        hotelType = TextUtils.isEmpty(hotelTypeTem) ? "1" : hotelTypeTem;
        String rentTypeTem = getIntent().getStringExtra("rentType");
        // The same fallback gives "0", which leaves tvFirst showing the "筛选" hint.
        rentType = TextUtils.isEmpty(rentTypeTem) ? "0" : rentTypeTem;
        if (rentType.equals("1"))
            tvFirst.setText("日租房");
        else if (rentType.equals("2"))
            tvFirst.setText("钟点房");
        else
            tvFirst.setHint("筛选");
        if (hotelType.equals("2"))
            tvSecond.setText("公寓");
        else if (hotelType.equals("3"))
            tvSecond.setText("连锁酒店");
        else
            tvSecond.setHint("酒店类型");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; rows come from showHotelList.
        resultAdapter = new SearchResultAdapter(R.layout.item_hotel_list, null);
        mRecyclerView.setAdapter(resultAdapter);
        mSwipRefresh.setOnRefreshListener(this);
        resultAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view is inflated into the RecyclerView's parent and is shown while the adapter
        // has no rows.
        resultAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which holds every page loaded so far.
                List<HotelInfo> list = adapter.getData();
                openHotel(list.get(position));
            }
        });
        requestHotels();
        etAddress.setOnEditorActionListener(this);
    }

    /**
     * Public because onActivityResult also calls it with the city result. Missing or empty city,
     * code and keyword extras become "", and the city and keyword views are refreshed from them.
     */
    public void parseIntent(Intent intent) {
        String city = intent.getStringExtra("city_name");
        cityName = TextUtils.isEmpty(city) ? "" : city;
        String code = intent.getStringExtra("city_code");
        cityCode = TextUtils.isEmpty(code) ? "" : code;
        String word = intent.getStringExtra("key_word");
        keyword = TextUtils.isEmpty(word) ? "" : word;
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        tvProvice.setText(cityName);
        etAddress.setText(keyword);
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        // Starts the map at zoom level 14.
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(zoom);
        //设置可以定位
        baiduMap.setMyLocationEnabled(true);
        // The listener registered here is removed in onDestroy.
        locationService = MyApp.locationHelper;
        locationService.registerListener(MyApp.locationListener);
        // A "from" of 0, or a missing extra, applies the default option and 1 applies the user
        // option. Any other value leaves the service with whatever option it already had.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.applyOption(locationService.createDefaultOption());
        } else if (type == 1) {
            locationService.applyOption(locationService.getUserOption());
        }
        // Location is started on every path.
        locationService.start();
        // The own-position marker is drawn only when MyApp already holds a last fix. The fix
        // supplies radius, latitude and longitude, while the direction is fixed at 100.
        if (MyApp.lastLocation != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(MyApp.lastLocation.getRadius())
                    .direction(100).latitude(MyApp.lastLocation.getLatitude())
                    .longitude(MyApp.lastLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            //自定义定位图标
            BitmapDescriptor myLocation = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
            // FOLLOWING mode keeps the map view following the location data set just above.
            MyLocationConfiguration configuration
                    = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true,
                    myLocation, 0xAAFFFF88, 0xAA00FF00);
            baiduMap.setMyLocationConfiguration(configuration);
            baiduMap.setMyLocationEnabled(true);
        }
        // addMarker stores each marker's HotelInfo under "data", so a marker tap opens the same
        // hotel as a tap on its list row.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                HotelInfo hotel = (HotelInfo) extraInfo.getSerializable("data");
                openHotel(hotel);
                return false;
            }
        });
    }

    /**
     * List row taps and marker taps both end here. The hotel id is sent as "room_id", and the stay
     * range is added only once one has been selected.
     */
    public void openHotel(HotelInfo hotelInfo) {
        Intent intent = new Intent(this, HotelListActivity.class);
        intent.putExtra("room_id", hotelInfo.getHotelId());
        intent.putExtra("hotel_name", hotelInfo.getName());
        if (selectedTime != null)
            intent.putExtra("time", selectedTime);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed and location is shut down, reversing what initMap started.
        mMapView.onDestroy();
        locationService.unregisterListener(MyApp.locationListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    protected SearchHotelPresenter newPresenter() {
        return new SearchHotelPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView is kept in step with the activity's lifecycle here and in onPause and
        // onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @OnClick({R.id.iv_map, R.id.ll_check_time, R.id.iv_back, R.id.ll_city_select, R.id.ll_first, R.id.ll_second, R.id.ll_three, R.id.ll_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map:
                // List visibility is the only state of this toggle. If the list is shown it
                // switches to the map, and the icon always shows the mode a tap would switch to.
                if (mRecyclerView.isShown()) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    ivMap.setImageResource(R.drawable.icon_hotel);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    ivMap.setImageResource(R.drawable.icon_map);
                }
                break;
            case R.id.ll_check_time:
                Intent intent = new Intent(this, TimeSelectActivity.class);
                // The current selection goes to the picker. onActivityResult handles the reply by
                // resultCode, not by this request code.
                intent.putExtra("data", selectedTime);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_city_select:
                Intent cityIntent = new Intent(this, SearchActivity.class);
                // Opens the search screen in city-choosing mode; the new city arrives in
                // onActivityResult with resultCode 66.
                cityIntent.putExtra("flag", "choose_city");
                startActivityForResult(cityIntent, 10);
                break;
            case R.id.ll_first:
                // The type string decides which field the popup's selection writes, so "rent"
                // must match the check in showFilterPopup exactly.
                showFilterPopup(FilterOptions.getRentTypeFilters(), "rent", mLLFirst);
                break;
            case R.id.ll_second:
                showFilterPopup(FilterOptions.getHotelTypeFilters(), "hotel", mLLSecond);
                break;
            case R.id.ll_three:
                // Each tab passes its own layout as the anchor for the popup.
                showFilterPopup(FilterOptions.getPriceFilters(), "price", mLLThree);
                break;
            case R.id.ll_four:
                showFilterPopup(FilterOptions.getSortFilters(), "sort", mLLFour);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 carries a new date range. 66 carries new city extras, which parseIntent
        // reads. Either way the list reloads from page 1. Other codes are ignored.
        if (resultCode == 2) {
            // A date result without an intent is ignored and no reload happens.
            if (data != null) {
                DayTimeEntity timeStartEntity = (DayTimeEntity) data.getSerializableExtra("select_time_start");
                DayTimeEntity timeEndEntity = (DayTimeEntity) data.getSerializableExtra("select_time_end");
                // setDayRange redraws the five date views, and its callback updates selectedTime
                // before onRefresh reads it.
                DayTimeSelector.setDayRange(mTvStart, mTvStartWeek, mTvEnd, mTvEndWeek, mTvTotal, timeStartEntity,
                        timeEndEntity, new DayTimeSelector.DayTimeSelectListener() {
                            @Override
                            public void onSelect(DayTimeEntity timeEntity) {
                                selectedTime = timeEntity;
                            }
                        });
                onRefresh();
            }
        } else if (resultCode == 66) {
            parseIntent(data);
            onRefresh();
        }

    }

    private void addMarker(HotelInfo hotelInfo) {
        // The hotel's lat and lng strings go through Double.valueOf, so they must be numeric, or a
        // NumberFormatException is thrown.
        LatLng point = new LatLng(Double.valueOf(hotelInfo.getLat()), Double.valueOf(hotelInfo.getLng()));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The marker icon is this inflated layout showing the base price, turned into a bitmap by
        // CommonUtils.viewToBitmap.
        View v = inflater.inflate(R.layout.marker_item, null);
        TextView tvPrice = v.findViewById(R.id.tv_price);
        tvPrice.setText(hotelInfo.getBasePrice());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(CommonUtils.viewToBitmap(v));
        // zIndex 100 draws these markers above overlays with a lower index, and the title is the
        // hotel name.
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(100)
                .draggable(true).title(hotelInfo.getName());
        Marker marker = (Marker) baiduMap.addOverlay(option);
        Bundle bundle = new Bundle();
        // The key "data" must match the one read by the marker click listener in initMap.
        bundle.putSerializable("data", hotelInfo);
        marker.setExtraInfo(bundle);
    }

    /**
     * Page 1 replaces both the adapter data and the local copy; later pages append only when
     * non-empty. Load-more ends once pageNum reaches pageTotal: with pageNum 3 and pageTotal 3, no
     * further page is requested. Page 1 also clears the map's markers.
     */
    public void showHotelList(HotelListBean listBean) {
        // Both loading indicators stop first, whichever branch follows.
        stopLoading();
        if (pageNum == 1) {
            resultAdapter.setNewData(listBean.getList());
            // Clearing the map on page 1 removes the previous search's markers before this page's
            // markers are added below.
            baiduMap.clear();
            hotels.clear();
            hotels.addAll(listBean.getList());
        } else {
            // A later page with no rows changes neither list.
            if (listBean.getList().size() > 0) {
                resultAdapter.addData(listBean.getList());
                hotels.addAll(listBean.getList());
            }
        }
        if (pageNum >= listBean.getPageTotal())
            resultAdapter.loadMoreEnd(false);
        // Adds a marker for each hotel of this page; earlier pages already have theirs.
        for (HotelInfo hotel : listBean.getList()) {
            addMarker(hotel);
        }
    }

    public void stopLoading() {
        // Ends the load-more footer and the swipe spinner, in either order.
        resultAdapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Load-more is switched off while page 1 reloads.
        resultAdapter.setEnableLoadMore(false);
        requestHotels();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so requestHotels asks for the next page; with pageNum 2
        // it requests page 3.
        pageNum++;
        requestHotels();
    }

    public void requestHotels() {
        // Sends every current filter field together with pageNum and passes this activity as the
        // second-to-last argument to the presenter.
        presenter.searchHotels(cityCode
                , keyword
                , selectedTime.getlStart()
                , selectedTime.getlEnd()
                , hotelType, priceType, sortType, lat, lng, rentType
                , pageNum, this);
    }

    /**
     * Builds a new popup on every tap. Choosing a row sets one filter, relabels its tab, reruns
     * the search from page 1, and then dismisses the popup.
     */
    private void showFilterPopup(List<FilterInfo> data, final String type, View anchor) {
        // Each call inflates a new list view and builds a new adapter from the given filter rows.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_filter_list, null);
        popupWindow = new CustomPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvFilter = view.findViewById(R.id.rv_data);
        rvFilter.setHasFixedSize(true);
        rvFilter.setLayoutManager(new LinearLayoutManager(this));
        FilterAdapter filterAdapter = new FilterAdapter(R.layout.pop_item, data);
        rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<FilterInfo> list = adapter.getData();
                // Any type other than "rent", "hotel" or "price" falls through to the sort branch.
                if (type.equals("rent")) {
                    rentType = list.get(position).getFilterId();
                    tvFirst.setText(list.get(position).getFilterName());
                } else if (type.equals("hotel")) {
                    hotelType = list.get(position).getFilterId();
                    tvSecond.setText(list.get(position).getFilterName());
                } else if (type.equals("price")) {
                    priceType = list.get(position).getFilterId();
                    tvThree.setText(list.get(position).getFilterName());
                } else {
                    sortType = list.get(position).getFilterId();
                    tvFour.setText(list.get(position).getFilterName());
                }
                // pageNum returns to 1 before the request, so showHotelList replaces the list and
                // clears the markers instead of appending.
                pageNum = 1;
                presenter.searchHotels(cityCode
                        , keyword
                        , selectedTime.getlStart()
                        , selectedTime.getlEnd()
                        , hotelType, priceType, sortType, lat, lng, rentType
                        , pageNum, SearchResultActivity.this);
                popupWindow.dismiss();
            }
        });
        // The window is focusable so it takes key input while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The window is shown through DialogUtils.show, using the tapped tab as the anchor.
        DialogUtils.show(popupWindow, anchor);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the search action the keyboard is hidden and the trimmed
        // text becomes the keyword, searched from page 1; returning true consumes it, while other
        // actions pass through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Hides the soft keyboard from the window of the view that currently has focus.
            InputMethodManager imm = (InputMethodManager) etAddress.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = etAddress.getText().toString().trim();
            pageNum = 1;
            requestHotels();
            return true;
        }
        return false;
    }
}
