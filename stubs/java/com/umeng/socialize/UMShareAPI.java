// Stand-in for Umeng share's UMShareAPI: a local sign-in that names the user by this device, written from this app's callers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * No platform SDK is available, so sign-in completes at once with an identity made from this
 * device's id and the platform: the same device and platform always give the same uid.
 */
public class UMShareAPI {
    /** The action reported with a profile request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Calls onStart, then (posted on the main thread) onComplete with the keys "uid", "openid",
     * "name" and "iconurl" (empty: there is no avatar).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String deviceId = deviceId();
        final Map<String, String> data = new HashMap<>();
        String uid = platform.name().toLowerCase(Locale.ROOT) + "_" + deviceId;
        data.put("uid", uid);
        data.put("openid", uid);
        String suffix = deviceId.length() > 6 ? deviceId.substring(deviceId.length() - 6) : deviceId;
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + suffix);
        data.put("iconurl", "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /**
     * Sign-in finishes without another screen, so there is no result to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String deviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() > 0) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
