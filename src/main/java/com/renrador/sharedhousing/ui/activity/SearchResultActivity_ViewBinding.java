/*
 * Connects SearchResultActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field, and routes clicks from eight views to the
 * activity's onClick. unbind reverses this by nulling every bound field and removing each click
 * listener. It can run only once, because it clears the target. The one-argument constructor
 * searches the activity window's decor view, while the two-argument form searches any source view.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renrador.sharedhousing.R;

/**
 * Implementing Unbinder lets the holder of this object release every view reference it set.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SearchResultActivity target;

  /**
   * Click views are kept here so that unbind can remove their listeners later.
   */
  private View viewMap;

  private View viewFirst;

  private View viewSecond;

  private View viewThree;

  private View viewFour;

  /**
   * Back, check-time and city-select have no field in the activity, so these references exist only
   * for unbind.
   */
  private View viewBack;

  private View viewCheckTime;

  private View viewCitySelect;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the decor view, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // Reused as the current click view for each view that gets a listener below.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that failure message.
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tvProvice'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    // The lookup and the cast are separate here, so the same view can also be kept in viewMap and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onClick'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewMap = view;
    // The DebouncingOnClickListener drops rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
    target.mTvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartWeek'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
    target.mTvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndWeek'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'mTvTotal'", TextView.class);
    // The four filter tabs follow the same pattern: store the field, keep the view and route
    // clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'mLLFirst' and method 'onClick'");
    target.mLLFirst = Utils.castView(view, R.id.ll_first, "field 'mLLFirst'", LinearLayout.class);
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'mLLSecond' and method 'onClick'");
    target.mLLSecond = Utils.castView(view, R.id.ll_second, "field 'mLLSecond'", LinearLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'mLLThree' and method 'onClick'");
    target.mLLThree = Utils.castView(view, R.id.ll_three, "field 'mLLThree'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'mLLFour' and method 'onClick'");
    target.mLLFour = Utils.castView(view, R.id.ll_four, "field 'mLLFour'", LinearLayout.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // Only a listener is set here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_time, "method 'onClick'");
    viewCheckTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_select, "method 'onClick'");
    viewCitySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy stays usable after the field is nulled on the next lines.
    SearchResultActivity target = this.target;
    // A second call to unbind fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor set in the activity is reset to null.
    target.tvProvice = null;
    target.etAddress = null;
    target.mRecyclerView = null;
    target.mSwipRefresh = null;
    target.rlMap = null;
    target.ivMap = null;
    target.mMapView = null;
    target.mTvStart = null;
    target.mTvStartWeek = null;
    target.mTvEnd = null;
    target.mTvEndWeek = null;
    target.mTvTotal = null;
    target.mLLFirst = null;
    target.mLLSecond = null;
    target.mLLThree = null;
    target.mLLFour = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThree = null;
    target.tvFour = null;

    // The listeners are removed before the references are dropped, so these views can no longer
    // call into the activity.
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckTime.setOnClickListener(null);
    viewCheckTime = null;
    viewCitySelect.setOnClickListener(null);
    viewCitySelect = null;
  }
}
