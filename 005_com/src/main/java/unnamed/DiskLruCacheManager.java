/*
 * Stores bitmaps as PNG entries in a disk cache and reads them back, under keys made by hashing
 * the caller's id. The constructor picks a cache directory, preferring the app's external cache,
 * and opens DiskLruCache2 there with the app's version code. cacheBitmap writes through an editor
 * and getBitmap decodes from a snapshot. The single diskCache field is shared by every method and
 * by CloseCacheTask, which sets it to null only after a successful close.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wraps a DiskLruCache2 holding one PNG value per entry, keyed by the MD5 hex of the caller's id.
 * The field stays null when opening fails or after close, and every public method then does
 * nothing.
 */
public class DiskLruCacheManager {
    private DiskLruCache2 diskCache = null;

    /**
     * Throws IllegalArgumentException for a null context or a null or empty directory name. An
     * IOException from opening is only printed, which leaves diskCache null, so the instance then
     * caches nothing.
     */
    public DiskLruCacheManager(Context context, String storeDirName) {
        if ((context == null) ||
                (TextUtils.isEmpty(storeDirName))) {
            throw new IllegalArgumentException("DiskLruCacheManager args is error!");
        }

        try {
            // 获取图片缓存路径
            File cacheDir = getDiskCacheDir(context.getApplicationContext(), storeDirName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // 创建DiskLruCache实例，初始化缓存数据
            diskCache = DiskLruCache2.open(cacheDir, getAppVersion(context), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void cacheBitmap(String id, Bitmap bitmap) {
        if (diskCache == null || TextUtils.isEmpty(id) || bitmap == null) {
            return;
        }

        DiskLruCache2.Editor editor = null;
        OutputStream outputStream = null;
        try {
            // The id is turned into its MD5 hex form, so an id of any length gives a 32-character
            // key.
            String key = hashKeyForDisk(id);
            // A null editor means nothing is written and the call returns quietly.
            editor = diskCache.edit(key);
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
                // The quality value 100 is ignored for PNG, which is lossless. A failed compress
                // aborts the edit instead of committing it.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap getBitmap(String id) {
        if (diskCache == null || TextUtils.isEmpty(id)) {
            return null;
        }

        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            String key = hashKeyForDisk(id);
            // Returns null when the cache is closed, the id is empty, no snapshot exists for the
            // key, or reading fails. It also returns null when the stored bytes don't decode,
            // because BitmapFactory.decodeStream yields null then.
            DiskLruCache2.Snapshot snapShot = diskCache.get(key);
            if (snapShot != null) {
                inputStream = snapShot.getInputStream(0);
                Bitmap decoded = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                bitmap = decoded;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    public void onFlush() {
        if (diskCache != null) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                ALog.d("DiskLruCacheManager", "IOException " + e);
            }
        }
    }

    private boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such a thread counts as not the main
        // thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void onDestroy() {
        CloseCacheTask closeCacheTask = new CloseCacheTask();
        boolean isMainThread = isMainThread();
        // On the main thread the close is handed to ThreadUtils.submitTask. On any other thread it
        // runs inline before onDestroy returns.
        if (isMainThread) {
            ThreadUtils.submitTask(closeCacheTask, false);
        } else {
            closeCacheTask.run();
        }
    }

    class CloseCacheTask implements Runnable {

        private CloseCacheTask() {}

        @Override
        public void run() {
            // diskCache becomes null only after close succeeds. If close throws, the field keeps
            // the old instance and the other methods go on using it.
            if (diskCache != null) {
                try {
                    diskCache.close();
                    diskCache = null;
                } catch (IOException e) {
                    ALog.d("DiskLruCacheManager", "IOException " + e);
                }
            }
        }
    }

    /**
     * 根据传入的uniqueName获取硬盘缓存的路径地址。
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // The external cache is used when storage is mounted or not removable and
        // getExternalCacheDir is non-null; otherwise the internal cache is used. For example,
        // uniqueName "thumbs" gives the chosen cache path, a separator, then "thumbs".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            File cacheFile = context.getExternalCacheDir();
            if (cacheFile != null) {
                cachePath = cacheFile.getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取当前应用程序的版本号。
     */
    public int getAppVersion(Context context) {
        // Stays 1 when the package lookup throws NameNotFoundException.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 计算传入key的MD5值并以十六进制字符串返回。
     */
    public String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            // MD5 yields 16 bytes, so the hex key is 32 characters. getBytes uses the platform
            // default charset. Without MD5 the key falls back to the decimal String.hashCode,
            // which may be negative.
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -16 into 240, which is hex "f0". A
            // one-digit result, such as "a" for 10, is padded to "0a", so every byte takes two
            // characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
