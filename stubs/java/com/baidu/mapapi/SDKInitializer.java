// Stand-in for Baidu Map's SDKInitializer: written from this app's callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Nothing to set up: the stand-in map needs no key, engine or network.
     */
    public static void initialize(Context context) {
    }
}
