package com.renrador.sharedhousing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's SharedPreferences. Objects are stored as Gson JSON strings.
 */
public class PrefsUtils {
    private static final String NAME = "shared_housing";
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    private PrefsUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper; Android caches the SharedPreferences object itself.
     */
    public static PrefsUtils getInstance(Context context) {
        return new PrefsUtils(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Stores value as JSON; a null value removes the key, so getObject returns null afterwards.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /**
     * The object stored under key, or null when nothing (or unreadable JSON) is stored.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
