/*
 * Looks up FavoriteListActivity's rv_favorite and swipe_refresh into its fields. With no click
 * targets, unbind only clears them, and only once, since a second call finds target null and
 * throws. The one-argument constructor searches the window's decor view, so the layout must be set
 * before binding.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds FavoriteListActivity's list and refresh layout.
 */
public class FavoriteListActivity_ViewBinding implements Unbinder {
  private FavoriteListActivity target;

  @UiThread
  public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at this point.
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavorite = null;
    target.mSwipeRefresh = null;
  }
}
