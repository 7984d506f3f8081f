/*
 * Binds SearchActivity's views: the constructor finds the three annotated views, stores them in
 * the activity's fields and attaches a debouncing listener on iv_bg that calls onClick. unbind
 * clears those fields and the listener, and a second call throws.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewIvBg;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the string names the field in that error.
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvCity'", RecyclerView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvResult'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onClick'");
    // Kept so unbind can detach the listener.
    viewIvBg = view;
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
    SearchActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCity = null;
    target.rvResult = null;
    target.etSearch = null;

    viewIvBg.setOnClickListener(null);
    viewIvBg = null;
  }
}
