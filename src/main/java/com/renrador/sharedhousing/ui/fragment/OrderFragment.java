/*
 * Shows the user's orders in a paged list with pull-to-refresh, filtered by a status tab, and
 * routes taps on an order to its detail, pay, comment, rebook, share and cancel actions. Every
 * load goes through presenter.loadOrders(currentPage, statusFilter, activity). Those two fields
 * are the shared state: refresh, a tab change and onResume put the page back to 1, and load-more
 * increments it. showOrderList takes one page of results, and finishLoading stops both loading
 * indicators. onResume shows a login prompt in place of the list when the app is not logged in,
 * and an EventBus message of type 7 switches to the comment tab.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.OrderAdapter;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.OrderInfo;
import com.renrador.sharedhousing.entity.OrderListInfo;
import com.renrador.sharedhousing.ui.activity.CommentActivity;
import com.renrador.sharedhousing.ui.activity.HotelDetailActivity;
import com.renrador.sharedhousing.ui.activity.LoginActivity;
import com.renrador.sharedhousing.ui.activity.OrderDetailActivity;
import com.renrador.sharedhousing.ui.activity.PayActivity;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ShareDialog;

import presenter.OrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<OrderFragment, OrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tvTopTitle)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rg_check)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_all)
    RadioButton mRbAll;
    @BindView(R.id.rb_wait)
    RadioButton mRbWait;
    @BindView(R.id.rb_ing)
    RadioButton mRbIng;
    @BindView(R.id.rb_comment)
    RadioButton mRbComment;

    @BindView(R.id.ll_login_view)
    LinearLayout llLoginView;
    @BindView(R.id.ll_logout_view)
    LinearLayout llLogoutView;

    /**
     * 1-based page of the last request. Load more increments it, and refresh, a tab change or
     * coming back to the screen puts it back to 1.
     */
    private int currentPage =1;
    /**
     * Status code sent with every load: "" for rb_all, "1" for rb_wait, "2" for rb_ing, and "3"
     * for any other checked id, which includes rb_comment.
     */
    private String statusFilter = "";
    /**
     * Created in initView, so it is null before the view exists.
     */
    private OrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void initView(View rootView) {
        // Registered once per view creation and unregistered in onDestroyView. EventBus rejects a
        // second registration of the same subscriber, so the two must stay paired.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this,rootView);
        title.setText("订单");
        mBack.setVisibility(View.GONE);
        // Starts with no data, so the empty view set below shows until the first page arrives.
        orderAdapter = new OrderAdapter(R.layout.item_order,null);
        mRvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.empty_order_view,(ViewGroup) mRvOrder.getParent());
        mSwipRefresh.setOnRefreshListener(this);
        orderAdapter.setOnLoadMoreListener(this,mRvOrder);
        // Checked before the change listener is attached, so no load fires here. The first load
        // comes from onResume.
        mRbAll.setChecked(true);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all){
                    statusFilter = "";
                }else if (checkedId == R.id.rb_wait){
                    statusFilter = "1";
                } else if (checkedId == R.id.rb_ing) {
                    statusFilter = "2";
                }else {
                    statusFilter = "3";
                }
                // Going back to page 1 makes the response replace the list instead of being
                // appended to the previous filter's rows.
                currentPage = 1;
                presenter.loadOrders(currentPage,statusFilter,getActivity());
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly.
                List<OrderInfo> orders = adapter.getData();
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id",orders.get(position).getOrderId());
                startActivity(intent);
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each action passes its extras as two parallel String arrays, keys and values
                // paired by index. Adding a key without a value at the same index would misalign
                // the extras.
                OrderInfo orderInfo = (OrderInfo) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_comment:
                        IntentUtils.startActivity(getActivity(), CommentActivity.class,new String[]{"order_id","hotel_name"},new String[]{orderInfo.getOrderId(),orderInfo.getHotelName()});
                        break;
                    case R.id.tv_pay:
                        IntentUtils.startActivity(getActivity(), PayActivity.class,new String[]{"order_id","order_price","total_day","hotel_name","pay_end"},
                                new String[]{orderInfo.getOrderId(),orderInfo.getPrice(),orderInfo.getTotalDay(),orderInfo.getRoomName(),String.valueOf(orderInfo.getPaidEnd())});
                        break;
                    case R.id.tv_try_order:
                        IntentUtils.startActivity(getActivity(), HotelDetailActivity.class,new String[]{"hotel_type","room_id","hotel_id","hotel_name"},
                                new String[]{orderInfo.getRentType(),orderInfo.getRoomTypeId(),orderInfo.getHotelId(),orderInfo.getRoomName()});
                        break;
                    case R.id.tv_share:
                        new ShareDialog(getActivity())
                                .share(orderInfo.getHotelName(),orderInfo.getImgUrl(),"http://www.baidu.com");
                        break;
                    case R.id.tv_cancel_order:
                        presenter.cancelOrder(orderInfo.getOrderId(),getActivity());
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so the next onCreateView can register this
        // fragment again without an error.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filter on every resume while logged in. When not logged
        // in, the logged-out view takes the place of the list and no request is made.
        if (getMyApp().isLoggedIn()){
            currentPage = 1;
            presenter.loadOrders(currentPage,statusFilter,getActivity());
            llLogoutView.setVisibility(View.GONE);
            llLoginView.setVisibility(View.VISIBLE);
        }else {
            llLogoutView.setVisibility(View.VISIBLE);
            llLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Turned off during a refresh so a load-more cannot advance currentPage while page 1 is
        // being loaded.
        orderAdapter.setEnableLoadMore(false);
        presenter.loadOrders(currentPage,statusFilter,getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the request asks for the next page. For
        // example, page 2 becomes 3.
        currentPage++;
        presenter.loadOrders(currentPage,statusFilter,getActivity());
    }

    /**
     * Stops both indicators, then replaces the list when the response is page 1 and otherwise
     * appends its rows if there are any. The end check compares the local currentPage, not the
     * response's index. With currentPage 3 and pageTotal 3, load-more is ended. With pageTotal 0,
     * even page 1 ends it.
     */
    public void showOrderList(OrderListInfo orderListInfo) {
        mSwipRefresh.setRefreshing(false);
        orderAdapter.loadMoreComplete();

        if (orderListInfo.getPageIndex() == 1){
            orderAdapter.setNewData(orderListInfo.getList());
        }else {
            if (orderListInfo.getList().size()>0)
            orderAdapter.addData(orderListInfo.getList());
        }

        if (currentPage >=orderListInfo.getPageTotal()){
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            orderAdapter.loadMoreEnd(false);
        }
    }

    public void finishLoading() {
        orderAdapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);
    }

    @OnClick({R.id.tv_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_login:
                IntentUtils.startActivity(getActivity(), LoginActivity.class);
                break;
        }
    }
    /**
     * Kept separate from createPresenter and protected, so a subclass can override it to supply
     * another OrderPresenter.
     */
    protected OrderPresenter createOrderPresenter(){
        return new OrderPresenter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        // Checking the comment tab fires the group listener when the checked button changes. That
        // listener sets statusFilter to "3" and reloads page 1. If the tab is already checked,
        // nothing is reloaded.
        if (messageEvent.type == 7){
            mRbComment.setChecked(true);
        }
    }
}
