/*
 * Home screen: a two-column hotel list with a header that holds an image carousel, four category
 * tiles and a search box. setupViews requests banners, score config and page 1 of hotels from the
 * presenter, then wires pull-to-refresh and load-more so that both drive the same pageIndex
 * counter. showHotelList reads pageIndex to choose between replacing and appending the list data,
 * and it closes the list once the last page is reached. showBanners keeps bannerList in the same
 * order as the images it gives the carousel, so a carousel tap can look up its title and link by
 * index.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.HomeListAdapter;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.BannerInfo;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.ui.activity.HotelListActivity;
import com.renrador.sharedhousing.ui.activity.SearchActivity;
import com.renrador.sharedhousing.ui.activity.SearchResultActivity;
import com.renrador.sharedhousing.ui.activity.WebLoadActivity;
import com.renrador.sharedhousing.utils.GlideImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.widget.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment<HomeFragment, HomePresenter> implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * The adapter's header view is the banner header, so list scrolling carries the carousel and
     * tiles along with it.
     */
    private HomeListAdapter adapter;
    /**
     * One-based page of the hotel list most recently requested; 1 means the next response replaces
     * the data, and higher values mean it is appended.
     */
    private int pageIndex = 1;
    private Banner banner;
    /**
     * Kept in the same order as the images given to the carousel, so a click position indexes
     * straight into it.
     */
    private List<BannerInfo> bannerList;//banner数据源

    @Override
    protected HomePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        // Must run before setupViews, which uses mRecyclerView and mSwipeRefresh.
        ButterKnife.bind(this, view);
        setupViews();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * 初始化布局控件
     */
    private void setupViews() {
        //请求首页数据
        presenter.loadBanners(getActivity());
        presenter.loadScoreConfig(getActivity());
        // The first hotel request uses page 1, so its response goes down the replace path in
        // showHotelList.
        presenter.loadHotels(pageIndex, activity);

        // Inflated with no parent because the adapter attaches it as the list header, which is
        // what makes it scroll with the hotels.
        View bannerHeader = View.inflate(getActivity(), R.layout.home_banner_item, null);
        bannerHeader.findViewById(R.id.ll_day).setOnClickListener(this);
        bannerHeader.findViewById(R.id.ll_hour).setOnClickListener(this);
        bannerHeader.findViewById(R.id.ll_gy).setOnClickListener(this);
        bannerHeader.findViewById(R.id.ll_ls).setOnClickListener(this);
        banner = bannerHeader.findViewById(R.id.banner);

        // Lays the hotels out in two columns, with equal spacing from SpaceItemDecoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_normal)));
        mRecyclerView.setHasFixedSize(true);

        adapter = new HomeListAdapter(R.layout.item_home_list, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(bannerHeader);

        bannerHeader.findViewById(R.id.ll_search_view).setOnClickListener(this);
        // 添加下拉刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next showHotelList replace the list instead of
                // appending to it.
                pageIndex = 1;
                // Blocks load-more while page 1 is pending, so a scroll cannot raise pageIndex and
                // turn the reload into an append.
                adapter.setEnableLoadMore(false);
                presenter.loadHotels(pageIndex, activity);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked hotel's id and name are passed on under the keys "room_id" and
                // "hotel_name".
                List<HotelInfo> data = adapter.getData();
                IntentUtils.startActivity(getActivity(), HotelListActivity.class,
                        new String[]{"room_id", "hotel_name"},
                        new String[]{data.get(position).getHotelId(), data.get(position).getName()});
            }
        });
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                //Banner轮播图的点击事件
                HomeFragment.this.onBannerClick(position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, so it already names the page whose
                // response will be appended.
                pageIndex++;
                presenter.loadHotels(pageIndex, activity);
            }
        }, mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_day:
                // Each tile sets only one of the two filters and leaves the other as an empty
                // string: day and hour fill rentType with "1" and "2", and the other two fill
                // hotelType with "2" and "3".
                openSearchResult("", "1");
                break;
            case R.id.ll_hour:
                openSearchResult("", "2");
                break;
            case R.id.ll_gy:
                openSearchResult("2", "");
                break;
            case R.id.ll_ls:
                openSearchResult("3", "");
                break;
            case R.id.ll_search_view:
                IntentUtils.startActivity(getActivity(), SearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同的状态跳转到搜索结果页面
     *
     * @param hotelType 酒店类型
     * @param rentType  租住类型
     */
    public void openSearchResult(String hotelType, String rentType) {
        // With no last known location, latitude, longitude and city are all passed as empty
        // strings.
        String lat = "";
        String lng = "";
        String cityName = "";
        if (MyApp.lastLocation != null) {
            lat = String.valueOf(MyApp.lastLocation.getLatitude());
            lng = String.valueOf(MyApp.lastLocation.getLongitude());
            cityName = MyApp.lastLocation.getCity();
        }
        // Keys and values pair up by index, so both arrays must stay the same length and in the
        // same order.
        IntentUtils.startActivity(getActivity(), SearchResultActivity.class,
                new String[]{"hotel_type", "rentType", "lat", "lng", "city_name"},
                new String[]{hotelType, rentType, lat, lng, cityName});
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes setupViews has already assigned banner; autoplay runs only while the fragment is
        // started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * 显示轮播图
     */
    public void showBanners(List<BannerInfo> banners) {
        // Drops a response that arrives after the fragment has been detached.
        if (!isAdded()) {
            return;
        }
        //将返回的数据赋予到bannerList中
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        } else {
            bannerList.clear();
        }
        // Keeps its own copy of the list, so a later change to the caller's list does not move
        // click targets.
        bannerList.addAll(banners);
        List<String> bannerUrlList = new ArrayList<>();
        //遍历banners，把图片路径输入到bannerUrlList中
        for (BannerInfo bean : banners) {
            // One URL per banner, in the same order as bannerList.
            bannerUrlList.add(bean.getImgUrl());
        }
        if (bannerUrlList.size() >= 0) {
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            // 设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            // 设置图片集合
            banner.setImages(bannerUrlList);
            // 设置banner动画效果
            banner.setBannerAnimation(Transformer.DepthPage);
            // 设置自动轮播
            banner.isAutoPlay(true);
            // 设置轮播时间
            banner.setDelayTime(3500);
            // 设置指示器位置
            banner.setIndicatorGravity(BannerConfig.CENTER);
            // 开始执行
            banner.start();
        }
    }

    /**
     * 轮播条点击事件
     */

    private void onBannerClick(int position) {
        // The position indexes bannerList, so a tap opens the title and link of the banner shown
        // at that slot.
        String[] name = {"params_title", "params_url"};
        String[] values = {bannerList.get(position).getTitle(), bannerList.get(position).getLink()};
        IntentUtils.startActivity(getActivity(), WebLoadActivity.class, name, values);
    }

    /**
     * 显示酒店列表
     */
    public void showHotelList(HotelListBean hotelList) {
        hideLoading();
        // On page 1 the list is replaced; for example, after a pull-to-refresh the old pages are
        // discarded.
        if (pageIndex == 1) {
            adapter.setNewData(hotelList.getList());
        } else {
            // An empty later page adds nothing, but it still goes through the end-of-list check
            // below.
            if (hotelList.getList().size() > 0) {
                adapter.addData(hotelList.getList());
            }
        }
        int count = hotelList.getPageTotal();
        // With pageTotal 3, loading page 3 ends paging; a pageTotal of 0 ends it already on page
        // 1.
        if (pageIndex >= count)
            adapter.loadMoreEnd(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void hideLoading() {
        // Clears both the load-more footer and the pull-to-refresh spinner, whichever one started
        // the request.
        adapter.loadMoreComplete();
        mSwipeRefresh.setRefreshing(false);
    }
}
