/*
 * Lists tenants with pull-to-refresh and paged loading, in one of two modes chosen by the "flag"
 * extra. In "add" mode, taps toggle tenants in the adapter's tenant map up to a limit, and the
 * right-hand button returns that map as the result. In the other mode, taps open an edit screen.
 * onRefresh resets pageIndex to 1, and onLoadMoreRequested increments it. onCustomerListLoaded
 * reads pageIndex to decide between replacing and appending. Page 1 reloads on every onResume and
 * on each EventBus MessageEvent of type 5.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.CustomerAdapter;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.TeantInfo;
import com.renrador.sharedhousing.entity.TenantListInfo;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;

import presenter.CustomerListPresenter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerActivity extends BasePActivity<CustomerListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private CustomerAdapter adapter;
    private String flag;
    /**
     * Selection limit, read from the "size" extra with a default of 1; only used in "add" mode.
     */
    private int maxSelect;
    /**
     * 1 means the next result replaces the list; larger values make it append.
     */
    public int pageIndex = 1;
    @BindView(R.id.rv_customer)
    RecyclerView mRvCustomer;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    protected CustomerListPresenter createPresenter() {
        return newCustomerPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initView();
    }

    protected CustomerListPresenter newCustomerPresenter() {
        return new CustomerListPresenter();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the activity.
        EventBus.getDefault().register(this);
        this.flag = getIntent().getStringExtra("flag");
        this.mRvCustomer.setHasFixedSize(true);
        this.mRvCustomer.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new CustomerAdapter(R.layout.item_customer_list, null, this.flag);
        this.mRvCustomer.setAdapter(this.adapter);
        this.mSwipeRefresh.setOnRefreshListener(this);
        this.adapter.setOnLoadMoreListener(this, this.mRvCustomer);
        this.adapter.setEmptyView(R.layout.empty_view, (ViewGroup) this.mRvCustomer.getParent());
        if ("add".equals(this.flag)) {
            // The tenants already chosen arrive in the "select" extra and are copied into the
            // adapter's map, so they show as selected.
            Map selectMap = (Map) getIntent().getSerializableExtra("select");
            this.maxSelect = getIntent().getIntExtra("size", 1);
            this.adapter.getTenantMap().clear();
            this.adapter.getTenantMap().putAll(selectMap);
            this.adapter.notifyDataSetChanged();
            setTitle("选择入住人");
            setRightText("完成");
        } else {
            setTitle("常用入住人");
        }
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TeantInfo> tenants = adapter.getData();
                if ("add".equals(CustomerActivity.this.flag)) {
                    // Toggles by tenant id. An absent tenant is added if the map is under
                    // maxSelect, otherwise a toast is shown. A present tenant is removed. For
                    // example, with maxSelect 2 and two chosen, tapping a third shows the toast,
                    // while tapping a chosen one removes it.
                    if (CustomerActivity.this.adapter.getTenantMap().get(tenants.get(position).getTenantId()) == null) {
                        if (CustomerActivity.this.adapter.getTenantMap().size() < CustomerActivity.this.maxSelect) {
                            CustomerActivity.this.adapter.addTenant(tenants.get(position));
                            return;
                        } else {
                            ToastUtils.show(CustomerActivity.this, "已达选择上限");
                            return;
                        }
                    }
                    CustomerActivity.this.adapter.removeTenant(tenants.get(position));
                } else if (tenants.get(position).getIdName().contains("身份证")) {
                    IntentUtils.startActivity(CustomerActivity.this, UpdateCustomerActivity.class, new String[]{"flag", "customer_id"}, new String[]{"update_customer", tenants.get(position).getTenantId()});
                } else {
                    IntentUtils.startActivity(CustomerActivity.this, AddForeignActivity.class, new String[]{"flag", "customer_id"}, new String[]{"update_customer", tenants.get(position).getTenantId()});
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the first one after onCreate, shows changes made in
        // the screens opened from here.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_update, R.id.iv_back, R.id.tv_right, R.id.tv_foreign})
    public void onClick(View v) {
        int id = v.getId();
        // The nested checks give these outcomes: iv_back finishes; ll_update and tv_foreign open
        // their add screens with flag "add_customer"; tv_right returns the selection.
        if (id != R.id.iv_back) {
            if (id != R.id.ll_update) {
                if (id != R.id.tv_foreign) {
                    if (id == R.id.tv_right) {
                        Intent intent = new Intent();
                        // The tenant map is sent back under "data" with result code 1, and the
                        // cast requires the map to be Serializable.
                        intent.putExtra("data", (Serializable) this.adapter.getTenantMap());
                        setResult(1, intent);
                        finish();
                        return;
                    }
                    return;
                }
                IntentUtils.startActivity(this, AddForeignActivity.class, new String[]{"flag"}, new String[]{"add_customer"});
                return;
            }
            IntentUtils.startActivity(this, UpdateCustomerActivity.class, new String[]{"flag"}, new String[]{"add_customer"});
            return;
        }
        finish();
    }

    /**
     * Page 1 replaces the data, and later pages append only non-empty lists. Once pageIndex
     * reaches getPageTotal, further loading is ended. For example, with a page total of 3, the
     * third load ends paging.
     */
    public void onCustomerListLoaded(TenantListInfo info) {
        this.adapter.loadMoreComplete();
        this.mSwipeRefresh.setRefreshing(false);
        if (this.pageIndex == 1) {
            this.adapter.setNewData(info.getList());
        } else if (info.getList().size() > 0) {
            this.adapter.addData(info.getList());
        }
        if (this.pageIndex >= info.getPageTotal()) {
            this.adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        // Load-more is turned off while the first page reloads.
        this.adapter.setEnableLoadMore(false);
        this.presenter.loadTenants(this);
    }

    @Override
    public void onLoadMoreRequested() {
        this.pageIndex++;
        this.presenter.loadTenants(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type 5 trigger a reload.
        if (event.type == 5) {
            onRefresh();
        }
    }
}
