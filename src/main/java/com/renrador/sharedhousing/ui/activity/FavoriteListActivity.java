/*
 * Lists the user's favourite hotels page by page from FavoritePresenter, with pull-to-refresh and
 * load-more at the end of the list. onRefresh and onLoadMoreRequested set pageIndex and request
 * that page. The presenter returns it through showHotelList, which reads pageIndex as it is when
 * the answer arrives to decide between replacing and appending. hideLoading stops both spinners.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.SearchResultAdapter;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.utils.IntentUtils;

import presenter.FavoritePresenter;

import java.util.List;

/**
 * The user's favourite hotels, paged, with pull-to-refresh; a row opens the hotel. Reloads page 1
 * on every resume, so a hotel un-favourited there disappears.
 */
public class FavoriteListActivity extends BasePActivity<FavoritePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private SearchResultAdapter adapter;
    /**
     * 1-based page of the last request.
     */
    private int pageIndex = 1;

    @Override
    protected FavoritePresenter createPresenter() {
        return new FavoritePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("我的收藏");
        adapter = new SearchResultAdapter(R.layout.item_hotel_list, null);
        rvFavorite.setLayoutManager(new LinearLayoutManager(this));
        rvFavorite.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvFavorite.getParent());
        mSwipeRefresh.setOnRefreshListener(this);
        // Load-more fires when the list scrolls to its end and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvFavorite);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked adapter is the field's adapter, so its data holds HotelInfo rows in
                // display order.
                List<HotelInfo> hotels = adapter.getData();
                // The hotel id goes under "room_id", as HotelListActivity reads it.
                IntentUtils.startActivity(FavoriteListActivity.this, HotelListActivity.class,
                        new String[]{"room_id", "hotel_name"},
                        new String[]{hotels.get(position).getHotelId(), hotels.get(position).getName()});
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading through onRefresh resets pageIndex to 1, so coming back here drops any extra
        // pages loaded before.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadFavorites(pageIndex, this);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        presenter.loadFavorites(pageIndex, this);
    }

    /**
     * Page 1 replaces the list, later pages append.
     */
    public void showHotelList(HotelListBean bean) {
        // Called first so loadMoreComplete resets the footer before loadMoreEnd may switch it to
        // the end state.
        hideLoading();
        if (pageIndex == 1) {
            adapter.setNewData(bean.getList());
        } else if (bean.getList() != null && bean.getList().size() > 0) {
            adapter.addData(bean.getList());
        }
        // Example with a page total of 3: page 1 replaces the rows, scrolling loads pages 2 and 3,
        // which append, and at page 3 loadMoreEnd(false) ends paging with the end footer shown; a
        // total of 0 or 1 ends it after page 1.
        if (pageIndex >= bean.getPageTotal()) {
            adapter.loadMoreEnd(false);
        }
    }

    /**
     * Stops the refresh spinner and the load-more footer.
     */
    public void hideLoading() {
        adapter.loadMoreComplete();
        mSwipeRefresh.setRefreshing(false);
    }
}
