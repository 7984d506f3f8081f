/*
 * Paged list of messages, either system messages or order messages depending on the "flag" extra,
 * fetched through MsgListPresenter. page holds the most recently requested page number:
 * pull-to-refresh resets it to 1, the adapter's load-more callback increments it, and loadData
 * asks the presenter for that page. The presenter's result comes back through showMessages, which
 * replaces or appends rows depending on page. Tapping a row opens MessageInfoActivity for system
 * messages or OrderDetailActivity for order messages.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.SystemMsgListAdapter;
import com.renrador.sharedhousing.entity.MsgInfo;
import com.renrador.sharedhousing.entity.MsgListInfo;
import com.renrador.sharedhousing.utils.IntentUtils;

import presenter.MsgListPresenter;

import java.io.Serializable;
import java.util.List;

public class MsgListActivity extends BasePActivity<MsgListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private SystemMsgListAdapter msgAdapter;
    /**
     * 1-based number of the page last requested; showMessages reads it to decide between replacing
     * and appending rows.
     */
    private int page = 1;

    /**
     * Selects the source: exactly "system_message" means system messages, and any other value,
     * including a missing extra (null), means order messages.
     */
    private String flag;

    @Override
    protected MsgListPresenter createPresenter() {
        return createMsgListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        setupViews();
    }

    protected MsgListPresenter createMsgListPresenter() {
        return new MsgListPresenter();
    }

    private void setupViews() {
        flag = getIntent().getStringExtra("flag");
        if ("system_message".equals(flag)) {
            setTitle("系统消息");
            presenter.loadMsgList(page, this);
        } else {
            setTitle("订单消息");
            presenter.loadOtherMsgList(page, this);
        }

        rvMessage.setHasFixedSize(true);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data (a null list) and receives the same flag.
        msgAdapter = new SystemMsgListAdapter(R.layout.item_system_message, null, flag);
        // The empty view is inflated into the RecyclerView's parent and shown while the adapter
        // has no rows.
        msgAdapter.setEmptyView(R.layout.empty_message, (ViewGroup) rvMessage.getParent());
        rvMessage.setAdapter(msgAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Scrolling rvMessage near its end triggers load-more, which calls onLoadMoreRequested.
        msgAdapter.setOnLoadMoreListener(this, rvMessage);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                if ("system_message".equals(flag)) {
                    setTitle("系统消息");
                    Intent intent = new Intent(MsgListActivity.this, MessageInfoActivity.class);
                    // System-message rows are passed whole as a Serializable extra, while order
                    // rows pass only their order id as "order_id".
                    intent.putExtra("data", (Serializable) data.get(position));
                    startActivity(intent);
                } else {
                    IntentUtils.startActivity(MsgListActivity.this, OrderDetailActivity.class, new String[]{"order_id"}, new String[]{((MsgInfo) data.get(position)).getOrderId()});
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Each result first ends the load-more and refresh spinners. Page 1 replaces all rows, and
     * later pages append, skipping an empty list. Once page reaches getPageTotal, load-more ends:
     * with pageTotal 3, loading page 3 gives 3 >= 3, and no further load-more request follows.
     */
    public void showMessages(MsgListInfo messages) {
        msgAdapter.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            msgAdapter.setNewData(messages.getList());
        } else {
            if (messages.getList().size() > 0) {
                msgAdapter.addData(messages.getList());
            }
        }

        if (page >= messages.getPageTotal()) {
            msgAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off during a refresh so a scroll-triggered page request cannot
        // overlap it.
        msgAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showMessages sees the new page number when the result
        // arrives.
        page++;
        loadData();
    }

    public void loadData() {
        if ("system_message".equals(flag)) {
            presenter.loadMsgList(page, this);
        } else {
            presenter.loadOtherMsgList(page, this);
        }
    }
}
