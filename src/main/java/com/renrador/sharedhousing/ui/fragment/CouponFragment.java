/*
 * Shows a paged list of the user's coupons of one type, with pull-to-refresh and load-more.
 * initView sends the first-page request and builds an adapter whose item layout depends on the
 * type. The presenter's reply goes to showCoupons, which replaces the list on page 1, appends on
 * later pages and updates the tab count in the hosting CouponListActivity. onRefresh and
 * onLoadMoreRequested change pageIndex before asking for a new page.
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
import com.renrador.sharedhousing.adapter.CouponAdapter;
import com.renrador.sharedhousing.entity.Coupon;
import com.renrador.sharedhousing.entity.CouponList;
import com.renrador.sharedhousing.ui.activity.CouponListActivity;

import presenter.CouponListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment<CouponFragment, CouponListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    private CouponAdapter adapter;
    /**
     * Page number of the latest request; showCoupons uses it to decide whether to replace or
     * append and whether load-more should end.
     */
    private int pageIndex = 1;
    private String type;
    private CouponListActivity couponListActivity;

    @Override
    protected CouponListPresenter createPresenter() {
        return createCouponPresenter();
    }
    public static CouponFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this,rootView);
        // The cast throws ClassCastException unless the host is a CouponListActivity.
        couponListActivity = (CouponListActivity) getActivity();
        type = getArguments().getString("type");
        presenter.loadCoupons(pageIndex, type, getActivity());
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // "1", "2" and any other value each get their own item layout; a missing "type" argument
        // throws NullPointerException here.
        if(type.equals("1") ){
            adapter = new CouponAdapter(R.layout.item_check_coupon, null);
        }else if(type.equals("2")){
            adapter = new CouponAdapter(R.layout.item_coupon_already, null);
        }else{
            adapter = new CouponAdapter(R.layout.item_coupon_out, null);
        }
        rvCoupon.setAdapter(adapter);
        mSwipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvCoupon);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvCoupon.getParent());
    }
    protected CouponListPresenter createCouponPresenter(){
        return new CouponListPresenter();
    }

    /**
     * A null list is replaced with an empty one, so page 1 clears the adapter and later pages add
     * nothing.
     */
    public void showCoupons(CouponList info) {
        stopRefreshing();
        couponListActivity.updateTabTitle(type, info.getTotal());
        List<Coupon> couponList = info.getList();
        if(couponList==null){
            couponList = new ArrayList<>();
        }
        if(pageIndex ==1){
            adapter.setNewData(couponList);
        }else{
            if(couponList.size() > 0)
                adapter.addData(couponList);
        }
        // For example, with getPageTotal() = 2, page 1 replaces the list, one load-more fetches
        // page 2, which is appended, and since 2 >= 2 load-more ends.
        if (pageIndex >= info.getPageTotal()){
            adapter.loadMoreEnd(false);
        }

    }
    
    /**
     * Ends both the load-more footer and the refresh spinner; showCoupons calls it first, and it
     * is public so it can also be called without new data.
     */
    public void stopRefreshing(){
        adapter.loadMoreComplete();
        mSwipeRefresh.setRefreshing(false);
    }
    
    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more stays off during a refresh so it cannot advance pageIndex before the page-1
        // reply arrives.
        adapter.setEnableLoadMore(false);
        presenter.loadCoupons(pageIndex, type, getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the reply is appended.
        pageIndex++;
        presenter.loadCoupons(pageIndex, type, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

}
