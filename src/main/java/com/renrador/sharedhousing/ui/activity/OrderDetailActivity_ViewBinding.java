/*
 * Connects OrderDetailActivity's fields to the views in its layout, and sends clicks on both
 * bottom buttons and on the hotel and room rows to the activity's onclick. Each lookup is by id
 * and throws with a message naming the field or method when the view is missing or has the wrong
 * type. The four clickable views are kept in this object, so unbind can detach their listeners
 * after nulling every field, and neither side then holds the other.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * References to the four clickable views. The hotel and room rows have no field on the activity,
   * so these references are how unbind reaches them.
   */
  private View viewBottom1;

  private View viewBottom2;

  private View viewHotel;

  private View viewRoom;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Resolves against the window's decor view, which holds the layout only after setContentView.
    // OrderDetailActivity binds after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Held until unbind, whose null check on it guards against unbinding twice.
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the id is absent or the view type
    // does not match.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvState'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvCountTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.room_intro, "field 'tvRoomInfo'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvScorePrice = Utils.findRequiredViewAsType(source, R.id.tv_score_price, "field 'tvScorePrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStart'", TextView.class);
    target.tvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tvStartWeek'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEnd'", TextView.class);
    target.tvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndWeek'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'tvTotal'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view, and
    // castView checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_bottom1, "field 'tvBottom1' and method 'onclick'");
    target.tvBottom1 = Utils.castView(view, R.id.tv_bottom1, "field 'tvBottom1'", TextView.class);
    viewBottom1 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call. A quick double tap
    // on pay or cancel order therefore reaches onclick once; every bound view forwards to the same
    // onclick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom2, "field 'tvBottom2' and method 'onclick'");
    target.tvBottom2 = Utils.castView(view, R.id.tv_bottom2, "field 'tvBottom2'", TextView.class);
    viewBottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    // rl_day and rl_hour bind as plain View because the activity only changes their visibility.
    target.rlDay = Utils.findRequiredView(source, R.id.rl_day, "field 'rlDay'");
    target.rlHour = Utils.findRequiredView(source, R.id.rl_hour, "field 'rlHour'");
    target.tvHourDay = Utils.findRequiredViewAsType(source, R.id.tv_zd_day, "field 'tvHourDay'", TextView.class);
    target.tvHourWeek = Utils.findRequiredViewAsType(source, R.id.tv_zd_week, "field 'tvHourWeek'", TextView.class);
    target.tvBetween = Utils.findRequiredViewAsType(source, R.id.tv_between, "field 'tvBetween'", TextView.class);
    // The hotel and room rows only receive clicks; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.rl_hotel, "method 'onclick'");
    viewHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room, "method 'onclick'");
    viewRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity holds no views after unbinding.
    target.tvState = null;
    target.tvCountTime = null;
    target.tvRoomName = null;
    target.tvRoomInfo = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvScorePrice = null;
    target.tvRealPrice = null;
    target.tvStart = null;
    target.tvStartWeek = null;
    target.tvEnd = null;
    target.tvEndWeek = null;
    target.tvTotal = null;
    target.tvPwd = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.ivPhoto = null;
    target.rlPwd = null;
    target.rlDay = null;
    target.rlHour = null;
    target.tvHourDay = null;
    target.tvHourWeek = null;
    target.tvBetween = null;

    // Each anonymous listener captured the activity as target, so removing the listeners drops the
    // views' path back to it.
    viewBottom1.setOnClickListener(null);
    viewBottom1 = null;
    viewBottom2.setOnClickListener(null);
    viewBottom2 = null;
    viewHotel.setOnClickListener(null);
    viewHotel = null;
    viewRoom.setOnClickListener(null);
    viewRoom = null;
  }
}
