/*
 * Shows a list of door locks: initView asks LockListPresenter to load them, and showLockList hands
 * the returned list to the adapter, replacing whatever it held.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.LockListAdapter;
import com.renrador.sharedhousing.entity.LockListBean;

import presenter.LockListPresenter;

/**
 * 开门锁列表
 */
public class LockListActivity extends BasePActivity<LockListPresenter> {

    @BindView(R.id.rv_lock)
    RecyclerView rvLock;

    private LockListAdapter lockAdapter;

    @Override
    protected LockListPresenter createPresenter() {
        return new LockListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_list);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        setTitleText("开门锁列表");
        presenter.loadLockList(this);

        // Starts with no data, and the lock_empty layout shows inside the RecyclerView's parent
        // until showLockList supplies items.
        lockAdapter = new LockListAdapter(R.layout.item_lock_list, null);
        lockAdapter.setEmptyView(R.layout.lock_empty, (ViewGroup) rvLock.getParent());

        rvLock.setLayoutManager(new LinearLayoutManager(this));
        rvLock.setHasFixedSize(true);
        rvLock.setAdapter(lockAdapter);
    }

    public void showLockList(LockListBean bean) {
        // An empty list brings the empty view back.
        lockAdapter.setNewData(bean.getList());
    }
}
