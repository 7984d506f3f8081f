/*
 * Builds a full-width popup in code: a white vertical layout with a centred title above a
 * PasswordView. PasswordView is an EditText limited to six numeric password digits, and it calls
 * its OnFinishInputListener when the text reaches that length. The constructor makes the popup
 * focusable and asks for the soft keyboard, so typing can start at once. The caller registers the
 * listener through getPasswordView before the user can finish typing.
 */
package com.renrador.sharedhousing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom popup asking for the six-digit wallet password. The caller shows it and listens on
 * getPasswordView().setOnFinishInput(...).
 */
public class PayPwdDialog extends PopupWindow {
    private final PasswordView passwordView;

    public PayPwdDialog(Activity activity) {
        // Width matches the parent and height wraps the content; the content view itself is set
        // further down.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = dp(activity, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        passwordView = new PasswordView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        content.addView(passwordView, params);

        setContentView(content);
        // The popup must be focusable for the EditText to receive keyboard input. With outside
        // touches enabled and a background set, a tap outside the popup dismisses it, and the
        // transparent background draws nothing around the white content.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // STATE_VISIBLE opens the keyboard when the popup gains focus. ADJUST_RESIZE shrinks the
        // window so the keyboard does not cover the field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        passwordView.requestFocus();
    }

    public PasswordView getPasswordView() {
        return passwordView;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel; 16 dp at density 1.33 is 21.28, plus 0.5 gives 21.78,
        // truncated to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A masked numeric field of six digits; the listener gets the password when the sixth digit
     * is typed.
     */
    public static class PasswordView extends EditText {
        private static final int LENGTH = 6;
        private OnFinishInputListener listener;

        public PasswordView(Context context) {
            super(context);
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // The LengthFilter stops input at six characters, so afterTextChanged sees length six
            // only when the field is full.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
            setGravity(Gravity.CENTER);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every change that leaves exactly six digits. Deleting one digit and
                    // typing it again calls the listener a second time. With no listener set, a
                    // full entry is simply ignored.
                    if (s.length() == LENGTH && listener != null) {
                        listener.onFinishInput(s.toString());
                    }
                }
            });
        }

        /**
         * Replaces any earlier listener; passing null stops the callbacks.
         */
        public void setOnFinishInput(OnFinishInputListener listener) {
            this.listener = listener;
        }
    }
}
