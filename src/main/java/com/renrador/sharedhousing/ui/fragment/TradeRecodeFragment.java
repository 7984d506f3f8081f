/*
 * Shows paged trade records for one record type given when the fragment is built, with
 * pull-to-refresh and load-more. newInstance stores the type in the arguments, initView reads it
 * back and requests page 1, and refresh and load-more reuse it with the current page. The fragment
 * must carry arguments, because initView calls getArguments() without a null check. showTradeList
 * replaces or appends rows and ends load-more once currentPage reaches the page total.
 */
package com.renrador.sharedhousing.ui.fragment;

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
import com.renrador.sharedhousing.adapter.TradeRecodeAdapter;
import com.renrador.sharedhousing.entity.TradeRecodeInfo;

import presenter.TradeRecordPresenter;

public class TradeRecodeFragment extends BaseFragment<TradeRecodeFragment, TradeRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rv_recode)
    RecyclerView rvRcode;
    /**
     * Overwritten in initView from the arguments, so this default never reaches a request. A
     * missing "type" key leaves it null.
     */
    private String type = "3";
    /**
     * 1-based page of the last request. Refresh puts it back to 1, and load-more increments it.
     */
    private int currentPage = 1;
    private TradeRecodeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_recode;
    }

    @Override
    protected TradeRecordPresenter createPresenter() {
        return createTradePresenter();
    }

    /**
     * 传递参数,构建该对象
     */
    public static TradeRecodeFragment newInstance(String type) {
        // Stored in the arguments so the type survives when the framework recreates the fragment
        // through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString("type", type);
        TradeRecodeFragment fragment = new TradeRecodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        rvRcode.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRcode.setHasFixedSize(true);
        adapter = new TradeRecodeAdapter(R.layout.item_trade, null);
        rvRcode.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvRcode);
        mSwipRefresh.setOnRefreshListener(this);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvRcode.getParent());

        // Read after the adapter is set up and before the first request, so every later load uses
        // this type.
        type = getArguments().getString("type");
        presenter.loadTradeRecords(type, currentPage, getActivity());
    }


    protected TradeRecordPresenter createTradePresenter() {
        return new TradeRecordPresenter();
    }

    /**
     * A pageIndex of 1 replaces the rows, and a later non-empty page is appended. With currentPage
     * 4 and pageTotal 4, load-more is ended.
     */
    public void showTradeList(TradeRecodeInfo tradeRecodeInfo) {
        adapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);
        if (tradeRecodeInfo.getPageIndex() == 1) {
            adapter.setNewData(tradeRecodeInfo.getList());
        } else {
            if (tradeRecodeInfo.getList().size() > 0) {
                adapter.addData(tradeRecodeInfo.getList());
            }
        }
        if (currentPage >= tradeRecodeInfo.getPageTotal()) {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.loadTradeRecords(type, currentPage, getActivity());
        // Turned off so a load-more cannot advance the page while page 1 is reloading.
        adapter.setEnableLoadMore(false);

    }

    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        presenter.loadTradeRecords(type, currentPage, getActivity());
    }
}
