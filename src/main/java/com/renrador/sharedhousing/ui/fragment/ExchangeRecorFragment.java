/*
 * Shows a paged list of exchange records, with pull-to-refresh and load-more, fetched through the
 * presenter. initView builds the list and its listeners first and requests page 1 last.
 * showRecords chooses between replacing and appending from the page index carried in the reply. It
 * decides whether more pages remain from the fragment's own pageIndex, which onRefresh resets to 1
 * and onLoadMoreRequested increments.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.ExchangeRecordAdapter;
import com.renrador.sharedhousing.entity.ExchangeListInfo;

import presenter.ExchangeRecordPresenter;

public class ExchangeRecorFragment extends BaseFragment<ExchangeRecorFragment, ExchangeRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rv_recode)
    RecyclerView rvRcode;
    private ExchangeRecordAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return createExchangeRecordPresenter();
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this,rootView);
        rvRcode.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRcode.setHasFixedSize(true);
        adapter = new ExchangeRecordAdapter(R.layout.item_recode, null);
        rvRcode.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvRcode);
        mSwipRefresh.setOnRefreshListener(this);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvRcode.getParent());
        // Sent only after the adapter and listeners are in place, so showRecords finds them ready.
        presenter.loadExchanges(pageIndex, getActivity());
    }

    protected ExchangeRecordPresenter createExchangeRecordPresenter(){
        return new ExchangeRecordPresenter();
    }

    public void showRecords(ExchangeListInfo info) {
        adapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);
        // Uses the page index carried in the reply, not the pageIndex field, to decide between
        // replacing and appending.
        if(info.getPageIndex()==1)
            adapter.setNewData(info.getList());
        else{
            if(info.getList().size()>0)
                adapter.addData(info.getList());
        }
        // For example, with getPageTotal() = 3, after two load-more requests pageIndex is 3 and
        // load-more ends.
        if (pageIndex >= info.getPageTotal()){
            adapter.loadMoreEnd(false);
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadExchanges(pageIndex, getActivity());
        // Load-more is turned off right after the page-1 request is sent and stays off while the
        // refresh is in progress.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        presenter.loadExchanges(pageIndex, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_record;
    }

}
