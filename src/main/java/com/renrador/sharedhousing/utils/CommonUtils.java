package com.renrador.sharedhousing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import callback.CountDownListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting, payment countdowns and small view helpers.
 */
public class CommonUtils {

    /**
     * A price with two decimals and no grouping, e.g. 564.0 gives "564.00". Callers parse it back
     * with Double.valueOf, so it must stay a plain number.
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * At most two decimals, trailing zeros dropped: 2.5 gives "2.5", 188.0 gives "188".
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Points (or their money value) with at most two decimals, e.g. 1200.0 gives "1200".
     */
    public static String formatScore(double score) {
        return formatDouble(score);
    }

    /**
     * A form value for the server: trimmed, with null sent as "".
     */
    public static String toParam(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Draws a view that is not attached to a window (e.g. a map marker layout) into a bitmap at its
     * wrap-content size.
     */
    public static Bitmap viewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Makes a photo cell square, a quarter of the screen width wide, so a three-column grid of
     * them fits beside the avatar of a review.
     */
    public static void adjustImageSize(Context context, ImageView imageView) {
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Counts down to deadline (epoch ms), showing the time left as "mm:ss" in textView once a
     * second; listener.onFinish runs when it reaches zero (at once if the deadline has passed).
     * Returns the timer, so that it can be cancelled.
     */
    public static CountDownTimer startCountDown(long deadline, final TextView textView, final CountDownListener listener) {
        return start(deadline, textView, null, listener);
    }

    /**
     * As above, with the minutes and the seconds ("mm", "ss") in two views.
     */
    public static void startCountDown(long deadline, final TextView minutes, final TextView seconds, final CountDownListener listener) {
        start(deadline, minutes, seconds, listener);
    }

    private static CountDownTimer start(long deadline, final TextView first, final TextView second, final CountDownListener listener) {
        long left = Math.max(0, deadline - System.currentTimeMillis());
        show(left, first, second);
        return new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished, first, second);
            }

            @Override
            public void onFinish() {
                show(0, first, second);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    private static void show(long millis, TextView first, TextView second) {
        long totalSeconds = (millis + 999) / 1000;
        String mm = String.format(Locale.US, "%02d", totalSeconds / 60);
        String ss = String.format(Locale.US, "%02d", totalSeconds % 60);
        if (second == null) {
            first.setText(mm + ":" + ss);
        } else {
            first.setText(mm);
            second.setText(ss);
        }
    }
}
