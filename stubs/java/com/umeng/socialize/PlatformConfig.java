// Stand-in for Umeng share's PlatformConfig: written from this app's callers.
package com.umeng.socialize;

/**
 * The stand-in sign-in and share need no platform keys, so these only accept them.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
