/*
 * Shows an AlertDialog that lists three share targets. The tapped row's index picks the platform,
 * and shareTo wraps the link in a Umeng web item with a title and an optional thumbnail, then
 * shares it. The share's outcome is reported back as a toast on the same activity.
 */
package com.renrador.sharedhousing.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Lets the user pick a platform, then shares a web link (title + thumbnail) through Umeng.
 */
public class ShareDialog {
    /**
     * LABELS and PLATFORMS are parallel arrays indexed by the tapped row, so they must keep the
     * same length and order. For example, tapping the second row, "微信朋友圈", shares to
     * WEIXIN_CIRCLE.
     */
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    /**
     * Owns the dialog, serves as the context of the thumbnail UMImage, hosts the ShareAction and
     * shows the result toasts.
     */
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the platform list; the picked platform gets url titled title, with imageUrl as the
     * thumbnail (none when empty).
     */
    public void share(final String title, final String imageUrl, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row's position in LABELS, so it indexes PLATFORMS directly.
                        shareTo(PLATFORMS[which], title, imageUrl, url);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void shareTo(SHARE_MEDIA platform, String title, String imageUrl, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // A null or empty imageUrl skips the thumbnail, and the link is shared with its title
        // only.
        if (imageUrl != null && imageUrl.length() > 0) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        ToastUtils.show(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        // The throwable's message is appended only when both it and the throwable
                        // are non-null; otherwise the toast reads just "分享失败".
                        ToastUtils.show(activity, "分享失败" + (t == null || t.getMessage() == null ? "" : t.getMessage()));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        ToastUtils.show(activity, "分享取消");
                    }
                })
                .share();
    }
}
