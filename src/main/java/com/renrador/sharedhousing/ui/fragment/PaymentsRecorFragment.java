/*
 * Shows the user's payment records in a paged list with pull-to-refresh and load-more. initView
 * sets up the list and requests page 1 through presenter.loadPayments. Refresh puts currentPage
 * back to 1, and load-more increments it before asking for the next page. showPaymentList replaces
 * the rows on page 1 and appends them otherwise, and it ends load-more once currentPage reaches
 * the page total. Unlike the order list, the first load happens only when the view is created, not
 * on each resume.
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
import com.renrador.sharedhousing.adapter.PaymentsRecordAdapter;
import com.renrador.sharedhousing.entity.PaymentListInfo;

import presenter.PaymentsRecordPresenter;

public class PaymentsRecorFragment extends BaseFragment<PaymentsRecorFragment, PaymentsRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rv_recode)
    RecyclerView rvRcode;
    /**
     * 1-based page of the last request. It is also compared with the page total in
     * showPaymentList.
     */
    private int currentPage = 1;
    private PaymentsRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_record;
    }

    @Override
    protected PaymentsRecordPresenter createPresenter() {
        return createPaymentPresenter();
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        rvRcode.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRcode.setHasFixedSize(true);
        adapter = new PaymentsRecordAdapter(R.layout.item_recode, null);
        rvRcode.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvRcode);
        mSwipRefresh.setOnRefreshListener(this);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvRcode.getParent());

        // BaseFragment creates the presenter before it calls initView, so it is already set here.
        presenter.loadPayments(currentPage, getActivity());
    }

    protected PaymentsRecordPresenter createPaymentPresenter() {
        return new PaymentsRecordPresenter();
    }

    /**
     * Works like the order list. A response with pageIndex 1 replaces the rows, and later pages
     * append only when they are not empty. With currentPage 2 and pageTotal 2, load-more is ended
     * after the append.
     */
    public void showPaymentList(PaymentListInfo paymentListInfo) {
        adapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);

        if (paymentListInfo.getPageIndex() == 1) {
            adapter.setNewData(paymentListInfo.getList());
        } else {
            if (paymentListInfo.getList().size() > 0) {
                adapter.addData(paymentListInfo.getList());
            }
        }
        if (currentPage >= paymentListInfo.getPageTotal()) {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.loadPayments(currentPage, getActivity());
        // Load-more stays off until the first page comes back, so it cannot advance currentPage
        // during a refresh.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        presenter.loadPayments(currentPage, getActivity());
    }


}
