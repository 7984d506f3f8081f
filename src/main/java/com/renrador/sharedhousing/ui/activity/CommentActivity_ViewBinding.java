/*
 * Looks up CommentActivity's views by id, stores them in the activity's package-visible fields,
 * and routes clicks on the submit area to its onClick. unbind reverses this by nulling each field
 * and detaching the listener, and a second unbind throws. The one-argument constructor searches
 * the window's decor view, so the layout must already be set.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;
    private View submitView;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;
        target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'mRvTags'", RecyclerView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvImage'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mRbCheck = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'mRbCheck'", RadioGroup.class);
        target.cbHideName = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbHideName'", CheckBox.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // Kept in a field so unbind can detach the click listener.
        View view = Utils.findRequiredView(source, R.id.rl_submit, "method 'onClick'");
        this.submitView = view;
        // The debouncing listener filters out repeated clicks that arrive in quick succession
        // before they reach onClick.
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
        CommentActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvTags = null;
        target.rvImage = null;
        target.tvName = null;
        target.mRbCheck = null;
        target.cbHideName = null;
        target.etComment = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
