package com.renrador.sharedhousing.widget;

/**
 * Called by PayPwdDialog's password view once all six digits are typed.
 */
public interface OnFinishInputListener {
    void onFinishInput(String password);
}
