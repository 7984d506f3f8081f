/*
 * Builds one Dialog subclass in two shapes. The public constructor wraps a padded indeterminate
 * spinner and turns off dismissal by outside touches. Builder.create assembles a vertical layout
 * in code and keeps references to its parts in public fields for the updater to fill in. That
 * layout holds a title, a horizontal bar running 0 to 100, two half-width texts and a button. Both
 * paths end in the private constructor, which drops the title bar before setting the content view.
 */
package com.renrador.sharedhousing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner, shown while a request runs. Its Builder makes the download
 * dialog of the app update instead: a progress bar, the bytes done, the speed and a "later" button.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // The spinner is made by a static helper because nothing may touch the instance before
        // this(...) runs.
        this(context, spinner(context));
        // Applies only to the spinner form; the Builder's dialog never gets this call.
        setCanceledOnTouchOutside(false);
    }

    private LoadingDialog(Context context, View content) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    private static View spinner(Context context) {
        ProgressBar bar = new ProgressBar(context);
        int padding = dp(context, 24);
        bar.setPadding(padding, padding, padding, padding);
        return bar;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels with rounding; 24 dp at density 2.75 gives 66 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds the download dialog; its views are public so the updater can fill them in.
     */
    public static class Builder {
        private final Context context;
        public LoadingDialog dialog;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView speedText;
        public Button laterButton;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            int padding = dp(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);

            TextView title = new TextView(context);
            title.setText("正在下载新版本");
            root.addView(title);

            // The horizontal style makes the bar determinate. With a max of 100, the updater can
            // set the progress as a percentage.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            root.addView(progressBar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.HORIZONTAL);
            progressText = new TextView(context);
            speedText = new TextView(context);
            speedText.setGravity(Gravity.END);
            // Zero width with weight 1 on both texts splits the row evenly, and the speed text
            // sits at the row's end.
            texts.addView(progressText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            texts.addView(speedText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(texts);

            laterButton = new Button(context);
            laterButton.setText("以后再说");
            root.addView(laterButton);

            // Each call to create() builds fresh views and overwrites the public fields, so they
            // always refer to the most recent dialog.
            dialog = new LoadingDialog(context, root);
            return dialog;
        }
    }
}
