/*
 * Shows a LoadingDialog on the given activity from onStart until onFinish, around a call that
 * SimpleCallback handles; no dialog is shown when the activity is null, finishing or destroyed.
 */
package app.callback;

import android.app.Activity;

import com.renrador.sharedhousing.widget.LoadingDialog;

/**
 * A SimpleCallback that shows a LoadingDialog on the given activity while the request runs.
 */
public abstract class ProgressCallback<T> extends SimpleCallback<T> {
    private final Activity activity;
    private LoadingDialog dialog;

    public ProgressCallback(Activity activity) {
        this(activity, false);
    }

    /**
     * needLogin: see SimpleCallback(boolean).
     */
    public ProgressCallback(Activity activity, boolean needLogin) {
        super(activity, needLogin);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new LoadingDialog(activity);
        dialog.show();
    }

    @Override
    public void onFinish() {
        // The dialog is non-null only when onStart passed its activity check, so activity is
        // non-null here; a destroyed activity's dialog is dropped without dismissing.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
