/*
 * Connects LockListActivity's one bound field, the lock RecyclerView, to its view for ButterKnife,
 * and clears it again in unbind, which may run only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class LockListActivity_ViewBinding implements Unbinder {
    private LockListActivity target;

    @UiThread
    public LockListActivity_ViewBinding(LockListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockListActivity_ViewBinding(LockListActivity target, View source) {
        this.target = target;

        // Throws if rv_lock is missing from the layout or is not a RecyclerView.
        target.rvLock = Utils.findRequiredViewAsType(source, R.id.rv_lock, "field 'rvLock'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockListActivity target = this.target;
        // A second unbind fails here rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLock = null;
    }
}
