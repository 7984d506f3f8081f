// Stand-in for Umeng share's SHARE_MEDIA: the sign-in and share platforms, written from this app's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
