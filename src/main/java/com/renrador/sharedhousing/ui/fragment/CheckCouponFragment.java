/*
 * Lists the coupons that apply to one order and, when the type is "1", lets the user pick one. The
 * hotel, room, price and type come in through the fragment arguments, and initView sends them to
 * the presenter. The presenter's reply goes to showCoupons, which fills the adapter and pushes the
 * total into the hosting CheckCouponActivity's tab title. showCoupons uses the adapter and the
 * activity reference, so it must only run after initView has set them. Picking a coupon closes the
 * activity and posts the chosen coupon on the default EventBus.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.CouponAdapter;
import com.renrador.sharedhousing.entity.CouponList;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.ui.activity.CheckCouponActivity;

import presenter.CouponCheckPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckCouponFragment extends BaseFragment<CheckCouponFragment, CouponCheckPresenter>{
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    /**
     * Argument "type": "1" selects the item_check_coupon layout and turns on click-to-pick, and
     * any other value selects item_coupon_out with clicks ignored.
     */
    private String type;
    private CouponAdapter adapter;
    /**
     * Host activity, cast in initView and used by showCoupons to update the count shown on this
     * fragment's tab.
     */
    private CheckCouponActivity checkCouponActivity;
    private String hotelId, roomId, orderPrice;

    @Override
    protected CouponCheckPresenter createPresenter() {
        return createCheckCouponPresenter();
    }
    /**
     * Stores all four values in the argument Bundle so they survive fragment re-creation; initView
     * reads them back under the same keys.
     */
    public static CheckCouponFragment newInstance(String tag, String hotelId, String roomId, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        bundle.putString("hotelId", hotelId);
        bundle.putString("roomId", roomId);
        bundle.putString("orderPrice", price);
        CheckCouponFragment checkCouponFragment = new CheckCouponFragment();
        checkCouponFragment.setArguments(bundle);
        return checkCouponFragment;
    }
    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException unless the fragment is hosted by a
        // CheckCouponActivity.
        checkCouponActivity = (CheckCouponActivity) getActivity();
        type =  getArguments().getString("type");
        hotelId =  getArguments().getString("hotelId");
        roomId =  getArguments().getString("roomId");
        orderPrice =  getArguments().getString("orderPrice");
        // The request is sent before the adapter below is built, and its reply is handled by
        // showCoupons, which needs that adapter.
        presenter.checkCoupon(hotelId, type, roomId, orderPrice, getActivity());
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Throws NullPointerException if the "type" argument was never set.
        if(type.equals("1") ){
            // Null data starts the adapter empty until showCoupons supplies the list.
            adapter = new CouponAdapter(R.layout.item_check_coupon, null);
        }else{
            adapter = new CouponAdapter(R.layout.item_coupon_out, null);
        }
        rvCoupon.setAdapter(adapter);
        // The empty view goes into the RecyclerView's parent and is shown whenever the adapter
        // holds no items, including before the first reply arrives.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvCoupon.getParent());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List dataLists = adapter.getData();
                // For usable coupons, hand the picked one back to the previous screen
                if(type.equals("1")){
                    getActivity().finish();
                    // The event carries the clicked object taken straight from the adapter's data
                    // at that position.
                    EventBus.getDefault().post(new MessageEvent(2, 0, dataLists.get(position)));
                }
            }
        });
    }
    protected CouponCheckPresenter createCheckCouponPresenter(){
        return new CouponCheckPresenter();
    }
    
    /**
     * Replaces the whole list in one step, since this screen loads no further pages;
     * info.getTotal() becomes the tab count for this type.
     */
    public void showCoupons (CouponList info){
        checkCouponActivity.updateTabTitle(type, info.getTotal());
        adapter.setNewData(info.getList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_coupon;
    }
}
