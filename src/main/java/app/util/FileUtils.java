/*
 * Static helpers that read raw resources and assets as UTF-8 text, find cache, download and
 * pictures folders with fallbacks, map names into those folders and copy assets or files. Most
 * helpers reach resources through MyApp.appContext, so it must be set before they run. The
 * pictures folder path is cached in a static field after the first lookup that finds one.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.renrador.sharedhousing.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    public static final String EMPTY_PNG_NAME = "empty.png";

    public static String readRawText(int resource) {
        return readRawText(MyApp.appContext.getResources(), resource);
    }

    public static String readRawText(Resources res, int resource) {
        InputStream is = null;
        String result = "";
        try {
            is = res.openRawResource(resource);
            if (is == null) {
                return null;
            }
            // The buffer is sized from available() and filled by a single read; on any exception
            // result keeps its initial empty string rather than null.
            int length = is.available();
            byte buffer[] = new byte[length];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Boolean assetExists(String name) {
        // A missing asset or any other failure to open it is swallowed and reported as false.
        Boolean exists = false;
        InputStream is = null;
        try {
            is = MyApp.appContext.getResources().getAssets().open(name);
            if (is != null) {
                exists = true;
                is.close();
            }
        } catch (Exception e) {

        }
        return exists;
    }

    public static String readAssetText(String name) {
        return readAssetText(MyApp.appContext.getResources(), name);
    }

    public static String readAssetText(Resources res, String name) {
        InputStream is = null;
        // Unlike readRawText, a failure here returns null; a zero-length asset returns the empty
        // string early.
        String result = null;
        try {
            is = res.getAssets().open(name);
            if (is == null) {
                return null;
            }
            int length = is.available();
            if (length == 0) {
                is.close();
                return "";
            }

            byte buffer[] = new byte[length];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getExternalCacheDirPath() {
        String path = null;

        Context context = MyApp.appContext;
        // Returns null when the app context is unset; otherwise prefers the external cache folder
        // and falls back to the internal cache folder.
        if (context != null) {
            File cacheRoot = context.getExternalCacheDir();
            if (cacheRoot != null) {
                path = cacheRoot.getAbsolutePath();
            }

            if (path == null && (cacheRoot = context.getCacheDir()) != null) {
                path = cacheRoot.getAbsolutePath();
            }
        }

        return path;
    }

    public static String getDownloadDirPath() {
        final File downLoadsRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = downLoadsRoot != null ? downLoadsRoot.getAbsolutePath() : null;

        // When the public Downloads folder is unavailable, the cache folder path from
        // getExternalCacheDirPath is used instead.
        return path != null ? path : getExternalCacheDirPath();
    }

    /**
     * Once set it is never cleared, so later calls skip the lookup and keep returning the first
     * folder found.
     */
    static private String picturesDirCache;

    public static String getPicturesDirPath() {
        if (picturesDirCache != null) {
            return picturesDirCache;
        }

        Context context = MyApp.appContext;
        if (context != null) {
            File picturesRoot = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (picturesRoot != null) {
                picturesDirCache = picturesRoot.getAbsolutePath();
            }

            if (picturesDirCache == null && (picturesRoot = context.getFilesDir()) != null) {
                picturesDirCache = picturesRoot.getAbsolutePath();
            }
        }

        return picturesDirCache;
    }

    public static String resolvePicturesPath(String fileNameOrPath) {
        String picturesDir = getPicturesDirPath();
        // Only the text after the first slash is kept: "/sdcard/a.png" is returned unchanged,
        // "img/a.png" becomes pictures/a.png, "a/b/c.png" becomes pictures/b/c.png, "img/" becomes
        // pictures/empty.png, and null or empty returns the folder itself.
        if (fileNameOrPath != null && fileNameOrPath.length() > 0) {
            int slash = fileNameOrPath.indexOf('/');
            if (slash == 0) {
                return fileNameOrPath;
            } else if (slash > 0) {
                if (slash < fileNameOrPath.length() - 1) {
                    fileNameOrPath = fileNameOrPath.substring(slash + 1);
                } else {
                    fileNameOrPath = EMPTY_PNG_NAME;
                }
            }

            return picturesDir + File.separator + fileNameOrPath;
        }

        return picturesDir;
    }

    public static String resolveCachePath(String fileNameOrPath) {
        String cachDir = getExternalCacheDirPath();
        if (fileNameOrPath != null && fileNameOrPath.length() > 0) {
            int slash = fileNameOrPath.indexOf('/');
            if (slash == 0) {
                return fileNameOrPath;
            } else if (slash > 0) {
                if (slash < fileNameOrPath.length() - 1) {
                    fileNameOrPath = fileNameOrPath.substring(slash + 1);
                } else {
                    // Unlike resolvePicturesPath, a name ending in its first slash yields an empty
                    // name, so "tmp/" resolves to the cache folder followed by a separator.
                    fileNameOrPath = "";
                }
            }

            return cachDir + File.separator + fileNameOrPath;
        }

        return cachDir;
    }
    public static Boolean copyAssetToPictures(String assetPath, String outName) {
        // outName goes through resolvePicturesPath, so a leading folder before the first slash is
        // dropped.
        String path = resolvePicturesPath(outName);
        return copyAsset(assetPath, new File(path));
    }

    public static Boolean copyAsset(String assetPath, File outFile) {
        Boolean copied = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = MyApp.appContext.getResources().getAssets().open(assetPath);

            // 创建目标文件所在目录
            File parentDir = outFile.getParentFile();
            if (parentDir != null) {
                // The mkdirs result is ignored; if the folder cannot be made, opening the output
                // stream throws and the method returns false.
                parentDir.mkdirs();
            }
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            // Copies in 1 KB chunks, flushing after each one; only IOException is caught and
            // turned into false.
            while (((byteCount = is.read(buffer)) != -1)) {
                fos.write(buffer, 0, byteCount);
                fos.flush();
            }

            is.close();
            fos.close();
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return copied;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) throws Exception {
        int bytesum = 0;
        int byteread = 0;
        File oldfile = new File(oldPath);
        // A missing source file does nothing and raises nothing; other errors go to the caller,
        // and the target folder must already exist.
        if (oldfile.exists()) { //文件存在时
            InputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                bytesum += byteread;
                // Prints the running byte total to standard output after each chunk.
                System.out.println(bytesum);
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
        }
    }

}
