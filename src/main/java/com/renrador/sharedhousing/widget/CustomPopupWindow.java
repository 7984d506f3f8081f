package com.renrador.sharedhousing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow that can dim the screen behind it with a coloured mask: setMaskColor/
 * setMaskHeight, buildMask() to make the mask view, applyMask() to lay it over the activity
 * (call it before showing). dismiss() removes the mask again.
 */
public class CustomPopupWindow extends PopupWindow {
    private int maskColor = Color.parseColor("#80000000");
    private int maskHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private View maskView;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setMaskHeight(int height) {
        maskHeight = height;
    }

    public void buildMask() {
        maskView = new View(getContentView().getContext());
        maskView.setBackgroundColor(maskColor);
        // Swallows touches so the screen under the mask stays inert while the popup is open.
        maskView.setClickable(true);
    }

    /**
     * Adds the built mask on top of the activity's content, aligned to the bottom of the window.
     */
    public void applyMask() {
        Activity activity = findActivity(getContentView().getContext());
        if (maskView == null || activity == null || maskView.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maskHeight);
        params.gravity = Gravity.BOTTOM;
        decor.addView(maskView, params);
    }

    @Override
    public void dismiss() {
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        super.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
