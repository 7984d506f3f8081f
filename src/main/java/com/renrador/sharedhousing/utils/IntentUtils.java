package com.renrador.sharedhousing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.ui.activity.LoginActivity;

import java.io.Serializable;

/**
 * Starts screens, optionally with extras given as parallel key and value arrays.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null, null);
    }

    /**
     * keys[i] gets values[i]: a String (or null) as a String extra, another Serializable as a
     * Serializable extra, anything else as its String.valueOf text.
     */
    public static void startActivity(Context context, Class<?> clazz, String[] keys, Object[] values) {
        Intent intent = new Intent(context, clazz);
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                Object value = values == null || i >= values.length ? null : values[i];
                if (value == null || value instanceof String) {
                    intent.putExtra(keys[i], (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(keys[i], (Serializable) value);
                } else {
                    intent.putExtra(keys[i], String.valueOf(value));
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithLogin(Context context, Class<?> clazz) {
        startActivityWithLogin(context, clazz, null, null);
    }

    /**
     * Opens the screen when a user is logged in (MyApp.isLoggedIn), otherwise LoginActivity.
     */
    public static void startActivityWithLogin(Context context, Class<?> clazz, String[] keys, Object[] values) {
        Context app = context.getApplicationContext();
        if (app instanceof MyApp && ((MyApp) app).isLoggedIn()) {
            startActivity(context, clazz, keys, values);
        } else {
            startActivity(context, LoginActivity.class);
        }
    }
}
