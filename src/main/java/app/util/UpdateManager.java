/*
 * Compares a server-supplied Version with the installed version code and, when it is newer, takes
 * the user through a prompt, a download and the package installer. checkUpdate stores the version
 * in static fields, builds a manager and runs startUpdateIfNeeded on a new thread, which posts the
 * prompt through the Handler. Confirming opens a LoadingDialog and starts a DownloadThread that
 * streams the APK into an app-specific folder and sends progress, speed, error and install
 * messages back to the Handler. The context, latestVersion and releaseNotes are static, so the
 * latest checkUpdate call wins for every instance.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Version;
import com.renrador.sharedhousing.utils.AppUtils;
import com.renrador.sharedhousing.utils.DialogUtils;
import com.renrador.sharedhousing.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 软件自动更新管理类
 *
 */
public final class UpdateManager {
    /**
     * Message codes for handleMessage: MSG_ERROR_RES carries a string resource id in arg1,
     * MSG_SPEED a byte count in arg1, MSG_ERROR_TEXT the text in obj.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;
    private static final int MSG_ERROR_TEXT = 3;
    private static final int MSG_ERROR_RES = 4;
    private static final int MSG_SPEED = 5;

    /**
     * Shared by all instances and overwritten by each constructor.
     */
    private static Context context;
    private static Version latestVersion;
    private ProgressBar progressBar;
    private TextView speedText;
    private TextView progressText;
    private LoadingDialog loadingDialog;
    private static String releaseNotes;


    /**
     * MODE_FORCE becomes "true" under the "update" key, which hides the later button and exits the
     * process after the installer starts.
     */
    static final int MODE_OPTIONAL = 1;
    static final int MODE_FORCE = 2;

    private static final int INFO_TEXT_RES = R.string.soft_update_info;
    private static final int TITLE_RES = R.string.soft_update_title;
    private static final int UPDATE_BUTTON_RES = R.string.soft_update_updatebtn;
    private static final int LATER_BUTTON_RES = R.string.soft_update_later;
    // 更新参数：版本号、安装包名称、下载地址、是否强制更新
    private HashMap<String, String> updateParams = new HashMap<String, String>();

    /**
     * Set by the later button and checked by the download loop after each written chunk.
     */
    private boolean downloadCancelled = false;// 是否取消下载更新

    /**
     * Written by the download thread and read by the Handler when it receives MSG_PROGRESS.
     */
    private int progressPercent;
    private int downloadedBytes = 0;
    int totalBytes = 0;

    int localVersionCode = 0;
    int remoteVersionCode = 0;

    private Handler handler;
    private String downloadDir;

    // 格式化尺寸
    private static final String formatSize(int bytes) {
        // Each unit is 1024 times the last: 500 gives "500B", 1536 gives "1.50KB", 1048576 gives
        // "1.00MB".
        String unit = "";
        if (bytes < 1024) {
            return bytes + "B";
        }
        float size;
        if (bytes < 1048576) {
            size = bytes / 1024.0f;
            unit = "KB";
        } else if (bytes < 1073741824) {
            size = bytes / 1048576.0f;
            unit = "MB";
        } else if (bytes >= 1073741824) {
            size = bytes / 1073741824.0f;
            unit = "GB";
        } else {
            size = 0.0f;
        }
        return new DecimalFormat("0.00").format(size) + unit;
    }

    public UpdateManager(Context _context, final int versionCode, final String url, final int mode) {

        context = _context;

        // For example, version 12, mode MODE_FORCE and app name "App" store "12", "App.apk", the
        // url and "true".
        updateParams.put("version", versionCode + "");
        updateParams.put("name", context.getResources().getString(R.string.app_name) +".apk");
        updateParams.put("url", url);
        updateParams.put("update", mode == MODE_FORCE ? "true" : "false");

        // The no-argument Handler binds to the looper of the constructing thread, so the manager
        // must be built on a thread with a looper; checkUpdate builds it on the caller's thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        // progressBar, progressText and speedText are only assigned in
                        // showDownloadProgress, which runs before the download thread sends these
                        // messages.
                        progressBar.setProgress(progressPercent);
                        progressText.setText(formatSize(downloadedBytes) + "/" + formatSize(totalBytes));
                        break;
                    case MSG_INSTALL:
                        installApk();
                        break;
                    case MSG_ERROR_TEXT:
                        Toast.makeText(context, "更新异常" + msg.obj,
                                Toast.LENGTH_LONG).show();
                        break;
                    case MSG_ERROR_RES:
                        Toast.makeText(context, msg.arg1, Toast.LENGTH_LONG).show();
                        break;
                    case MSG_SPEED:
                        speedText.setText(formatSize(msg.arg1));
                        break;
                }
            }
        };
    }

    /**
     * 如果有新版本，自动进行版本更新。
     *
     * @return 如果开始更新了，返回true；否则返回false。
     */
    public boolean startUpdateIfNeeded() {
        try {
            // An update is only offered when external storage is mounted and the network is up;
            // any exception yields false.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)
                    && NetworkUtils.isNetworkAvailable(context)) {
                if (hasNewerVersion()) {
                    showUpdateDialogDelayed();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean checkUpdate(Context context, Version version) {
        if (null == context) {
            return false;
        }

        if (null == version) {
            return false;
        }

        latestVersion = version;
        // Only "0" means optional; any other value, including null, makes the update forced.
        int mode = "0".equals(version.getIsForce()) ? UpdateManager.MODE_OPTIONAL : UpdateManager.MODE_FORCE;
        int serverVersion = version.getVersionCode();
        String apkUrl = version.getApkUrl();
        releaseNotes = version.getUpdateDesp();
        final UpdateManager manager = new UpdateManager(context, serverVersion, apkUrl, mode);

        // Returns true once the thread is started, whether or not a newer version turns out to
        // exist.
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.startUpdateIfNeeded();
            }
        }).start();
        return true;
    }

    private boolean hasNewerVersion() {
        localVersionCode = AppUtils.getVersionCode(context);
        if (updateParams != null) {
            remoteVersionCode = Integer.valueOf(updateParams.get("version"));
            // Only a strictly greater server code counts; equal codes offer nothing.
            if (remoteVersionCode > localVersionCode) {
                return true;
            }
        }

        return false;
    }

    private void showUpdateDialogDelayed() {
        // startUpdateIfNeeded runs on a background thread, so the dialog is posted to the
        // Handler's thread and shown after 100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUpdateDialog();
            }
        }, 100);
    }

    public void showUpdateDialog()
    {
        // Reads the static latestVersion, so checkUpdate must have stored a version before this
        // runs.
        if( "0".equals(latestVersion.getIsForce()) )
        {
           DialogUtils.showConfirmDialog(context, "发现新版本啦", "发现新版本，是否更新到新版本", new DialogUtils.ConfirmListener() {
               @Override
               public void onConfirm() {
                   showDownloadProgress();
               }

               @Override
               public void onCancel() {

               }
           });
        }
        else
        {
            DialogUtils.showForcedDialog(context, "发现新版本啦", "发现新版本，是否更新到新版本", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    showDownloadProgress();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void showUpdateAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(TITLE_RES);
        builder.setMessage(context.getString(INFO_TEXT_RES));
        // 设置可点击取消，此时则后续任何事情都不要再做！
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // 稍后按钮
        builder.setPositiveButton(LATER_BUTTON_RES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 更新按钮
        builder.setNegativeButton(UPDATE_BUTTON_RES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadProgress();
            }
        });

        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDownloadProgress() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        loadingDialog = builder.create();
        loadingDialog.show();
        // Cancelling stops the loop only after its current chunk, and the partly written file
        // stays on disk.
        builder.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                downloadCancelled = true;
            }
        });

        // The dialog ignores back and outside touches, so it closes only through the later button
        // or when the download thread ends.
        builder.dialog.setCanceledOnTouchOutside(false);
        builder.dialog.setCancelable(false);

        progressBar = builder.progressBar;
        speedText = builder.speedText;
        progressText = builder.progressText;

        // In forced mode the later button is hidden, so the download cannot be cancelled.
        if (Boolean.valueOf(updateParams.get("update"))) {
            builder.laterButton.setVisibility(View.GONE);
        }

        startDownload();
    }

    private void startDownload() {
        new DownloadThread().start();
    }


    void sendErrorRes(final int infoRes) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR_RES, infoRes, 0));
    }

    void sendErrorText(final String errorInfo) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR_TEXT, errorInfo));
    }

    // 更新安装包(安装)
    private void installApk() {
        // downloadDir is set by the download thread, which sends MSG_INSTALL only after reaching
        // the end of the stream.
        File file = new File(downloadDir, updateParams.get("name"));
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);

        // 强制更新时退出应用
        if (Boolean.valueOf(updateParams.get("update"))) {
            // After the installer activity is launched, a forced update ends the process with exit
            // code 1.
            AppExit.exit(context, 1);
        }
    }

    // 子线程下载文件
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // The APK goes into an app-specific external folder named after the app_name
                // string.
                downloadDir = context.getExternalFilesDir(context.getResources().getString(R.string.app_name)).getPath();
                URL url = new URL(updateParams.get("url"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // HttpURLConnection returns -1 here when the server sends no length.
                totalBytes = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File apkFile = new File(downloadDir, updateParams.get("name"));
                // Any file left by an earlier download is removed before writing starts.
                if (apkFile.exists())
                    apkFile.delete();
                apkFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(apkFile);
                int numread;
                downloadedBytes = 0;
                int bytesPerSecond = 0;
                byte buf[] = new byte[1024];
                Long speedMillTime = System.currentTimeMillis();
                Long currentMillTime = Long.valueOf(0);
                while (true) {
                    // A read of zero or -1 ends the loop and triggers install; otherwise percent
                    // is downloaded over total, e.g. 512000 of 1024000 bytes gives 50.
                    numread = is.read(buf);
                    downloadedBytes += numread;
                    progressPercent = (int) (((float) downloadedBytes / totalBytes) * 100);
                    bytesPerSecond += numread;
                    currentMillTime = System.currentTimeMillis();
                    // Bytes are summed over each window longer than one second and sent as the
                    // speed, e.g. 122880 bytes shows "120.00KB".
                    if (currentMillTime - speedMillTime > 1000) {

                        handler.sendMessage(handler.obtainMessage(MSG_SPEED, bytesPerSecond, 0));
                        bytesPerSecond = 0;
                        speedMillTime = currentMillTime;
                    }
                    handler.sendEmptyMessage(MSG_PROGRESS);
                    if (numread > 0) {
                        fos.write(buf, 0, numread);
                    } else {
                        // 下载完成，通知安装
                        handler.sendEmptyMessage(MSG_INSTALL);
                        break;
                    }

                    // The cancel flag is checked after the chunk is written, so the last chunk
                    // read is always saved.
                    if (downloadCancelled) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                // Any failure while connecting, reading or writing is shown as a long toast
                // through the Handler.
                sendErrorText(e.toString());
            }
            // Runs after a finished, cancelled or failed download alike.
            loadingDialog.dismiss();
        }
    }
}
