package com.renrador.sharedhousing.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Form checks for the screens. Each check returns true when the input FAILS it, after showing the
 * given message as a toast, so callers write {@code if (FormValidator.isEmpty(...)) return;}.
 */
public class FormValidator {

    /**
     * True (and toasts msg) when value is null or a blank text.
     */
    public static boolean isEmpty(Context context, Object value, String msg) {
        if (value == null || value instanceof CharSequence && TextUtils.getTrimmedLength((CharSequence) value) == 0) {
            ToastUtils.show(context, msg);
            return true;
        }
        return false;
    }

    /**
     * True (and toasts msg) unless phone is an 11-digit mainland mobile number starting with 1.
     */
    public static boolean isInvalidPhone(Context context, String phone, String msg) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            ToastUtils.show(context, msg);
            return true;
        }
        return false;
    }

    /**
     * True (and toasts msg) when the two texts differ; two nulls count as equal.
     */
    public static boolean isNotEqual(Context context, String first, String second, String msg) {
        if (!TextUtils.equals(first, second)) {
            ToastUtils.show(context, msg);
            return true;
        }
        return false;
    }
}
