package com.renrador.sharedhousing.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker and a single-choice list picker built on the platform dialogs.
 */
public class PickerDialog {

    public interface DatePickerListener {
        void onDateSelected(Date date);
    }

    /**
     * Only options1 (the picked index) carries a value; options2 and options3 are always 0.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int options1, int options2, int options3);
    }

    /**
     * Starts at today; the listener gets the picked day at 00:00 local time.
     */
    public static void showDate(Context context, final DatePickerListener listener) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                listener.onDateSelected(picked.getTime());
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Lists the items (by String.valueOf) under title; a tap reports the item's index.
     */
    public static void showOptions(Context context, String title, List<?> items, final OnOptionSelectedListener listener) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionSelected(which, 0, 0);
                    }
                })
                .show();
    }
}
