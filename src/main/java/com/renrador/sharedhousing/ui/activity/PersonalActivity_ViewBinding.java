/*
 * Connects a PersonalActivity to its layout. The constructor looks up twelve views by id and
 * stores them in the activity's fields, then attaches click listeners to eight more views that all
 * forward to the activity's single onClick(View). Those eight clickable views are kept in this
 * object's own fields so unbind can detach their listeners later. After unbind the activity's view
 * fields are null and the clickable views no longer reach the activity, and a second unbind
 * throws.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and setting it to
   * null is what marks this binding as cleared.
   */
  private PersonalActivity target;

  /**
   * Each of these View fields holds one clickable view only so unbind can remove its listener. The
   * activity has no field for any of them.
   */
  private View tvRightView;
  private View llCityView;
  private View ivBackView;
  private View llSexView;
  private View llBloodView;
  private View llEduView;
  private View rlBirthdayView;
  private View rlPhotoView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // With no explicit root, the window's decor view is searched. setContentView must therefore
    // have run before binding, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view is not of the given class. A layout change that removes or retypes any of these ids
    // therefore breaks binding at once.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etHz = Utils.findRequiredViewAsType(source, R.id.et_hz, "field 'etHz'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.etWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'etWork'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'llBg'", LinearLayout.class);
    // The local view variable is reused for each clickable view. The field assignment right after
    // it keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    // All eight listeners call the same target.onClick, so the activity must tell them apart by
    // the clicked view's id. The debouncing listener drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blood, "method 'onClick'");
    llBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'onClick'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind call throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Activity code that
    // reads these fields after unbind will get null.
    target.etName = null;
    target.etNickName = null;
    target.etCard = null;
    target.etHz = null;
    target.tvSex = null;
    target.tvArea = null;
    target.tvBirthday = null;
    target.tvBlood = null;
    target.tvEdu = null;
    target.etWork = null;
    target.ivPhoto = null;
    target.llBg = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBloodView.setOnClickListener(null);
    llBloodView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
  }
}
