/*
 * Wraps platform AlertDialog and popup calls so screens get one ConfirmListener for both outcomes.
 * In the plain confirm dialog, the cancel button, back and an outside tap all reach onCancel
 * through the cancel listener. The forced dialog can only end through confirm, so onCancel is
 * never called there.
 */
package com.renrador.sharedhousing.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.renrador.sharedhousing.widget.CustomPopupWindow;

/**
 * Confirmation dialogs and popup placement.
 */
public class DialogUtils {

    /**
     * Both methods must be implemented even for showForcedDialog, which calls only onConfirm.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Shows the popup just below anchor.
     */
    public static void show(CustomPopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * A dialog with "确定" and "取消"; back or a tap outside also counts as cancel.
     */
    public static void showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        // listener must not be null, because each callback calls it without a check.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel, unlike dismiss, fires the OnCancelListener below, so this
                        // button, back and an outside tap share one path to onCancel.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * A dialog that can only be confirmed: no cancel button, not closed by back or an outside tap.
     */
    public static void showForcedDialog(Context context, String title, String message, final ConfirmListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .create();
        // setCancelable(false) covers the back key, while outside touches are turned off
        // separately on the built dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
