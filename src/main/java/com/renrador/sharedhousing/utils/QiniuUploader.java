package com.renrador.sharedhousing.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.config.ApiUrls;

/**
 * Uploads local pictures with the Qiniu SDK (form upload: fields token, key, file) and gives back
 * their public URLs, on the main thread. The upload host ("host:port", plain http) comes from the
 * system property "upload.host" and the URL prefix of the stored files from "upload.domain"; both
 * default to the backend of ApiUrls.HOST (upload to its root "/", files under HOST + "/files/").
 */
public class QiniuUploader {

    public static final String UPLOAD_HOST = System.getProperty("upload.host", hostAndPort(ApiUrls.HOST));
    public static final String FILE_DOMAIN = trimSlash(System.getProperty("upload.domain", ApiUrls.HOST + "/files"));

    private static UploadManager uploadManager;

    public interface UploadCallback {
        /**
         * The URLs in the order of the pictures given.
         */
        void onSuccess(List<String> urls);

        void onFailure(String message);
    }

    public interface SingleUploadCallback {
        /**
         * The URL of the picture, or "500" when the upload failed.
         */
        void onComplete(String path);
    }

    /**
     * Uploads the pictures one after another; the first failure stops it.
     */
    public static void upload(List<LocalMedia> media, String token, UploadCallback callback) {
        uploadFrom(media, 0, token, new ArrayList<String>(), callback);
    }

    public static void upload(String localPath, String token, final SingleUploadCallback callback) {
        put(localPath, token, new UpCompletion() {
            @Override
            public void done(String url, String error) {
                callback.onComplete(url != null ? url : "500");
            }
        });
    }

    private static void uploadFrom(final List<LocalMedia> media, final int index, final String token,
                                   final List<String> urls, final UploadCallback callback) {
        if (index >= media.size()) {
            callback.onSuccess(urls);
            return;
        }
        put(media.get(index).getPath(), token, new UpCompletion() {
            @Override
            public void done(String url, String error) {
                if (url == null) {
                    callback.onFailure(error);
                } else {
                    urls.add(url);
                    uploadFrom(media, index + 1, token, urls, callback);
                }
            }
        });
    }

    private interface UpCompletion {
        /**
         * url is null on failure, and error then says why.
         */
        void done(String url, String error);
    }

    private static void put(String localPath, String token, final UpCompletion completion) {
        if (TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            completion.done(null, "图片不存在");
            return;
        }
        final String key = UUID.randomUUID().toString().replace("-", "") + extension(localPath);
        manager().put(new File(localPath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String returnedKey, ResponseInfo info, JSONObject response) {
                if (info != null && info.isOK()) {
                    String stored = response != null ? response.optString("key", key) : key;
                    completion.done(FILE_DOMAIN + "/" + stored, null);
                } else {
                    completion.done(null, "图片上传失败");
                }
            }
        }, null);
    }

    private static synchronized UploadManager manager() {
        if (uploadManager == null) {
            // The SDK would otherwise send its upload logs to Qiniu's own log server.
            Config.isRecord = false;
            Config.isUpload = false;
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{UPLOAD_HOST}))
                    .useHttps(false)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash && dot >= 0 ? path.substring(dot) : "";
    }

    private static String hostAndPort(String url) {
        int scheme = url.indexOf("://");
        String rest = scheme >= 0 ? url.substring(scheme + 3) : url;
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(0, slash) : rest;
    }

    private static String trimSlash(String url) {
        String u = url.trim();
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }
}
