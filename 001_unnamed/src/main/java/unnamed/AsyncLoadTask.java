/*
 * Background loader that turns one string into a decoded value of type T, with subclasses doing
 * the decoding through decodeFromFile and decodeFromBytes. loadImage tries sources in order and
 * returns the first usable result: a digits-only resource id, a "pic_1_" drawable name, files
 * under the root path, then a network download. A static set shared by every task records paths in
 * flight; isPathInLoading adds a path, and onPostExecute removes the task's url. The task passes
 * itself as the download callback, so onProgress reaches publishProgress.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public abstract class AsyncLoadTask<T> extends AsyncTask<String, Integer, T> implements IWxCallback {
    public String url;
    protected String key;
    protected String cacheFileName;

    /**
     * Static, so one set covers all tasks; an entry added by isPathInLoading stays until a task
     * with that url finishes.
     */
    protected static Set<String> loadingPaths = new HashSet<String>(8);
    protected static int loadingLimit = 10;

    @Override
    protected T doInBackground(String... params) {
        return loadImage(params);
    }

    private static final String logTag=AsyncLoadTask.class.getSimpleName();

    @Override
    public void onSuccess(Object[] result) {

    }

    @Override
    public void onError(int errorCode, String error) {

    }

    @Override
    public void onProgress(int progress) {
        publishProgress(progress);
    }

    public AsyncLoadTask(String key) {
        this.key = key;
    }

    /**
     * 通过网路或本地取图
     */
    protected T loadImage(String... params) {
        // Exactly one parameter is expected; otherwise null is returned and url stays unset.
        if(params == null || params.length != 1) {
            return null;
        }
        url = params[0];
        T bitmap = null;

        if(TextUtils.isDigitsOnly(url)){
            bitmap = decodeFromFile(url, url);
            // A result equal to Boolean.FALSE counts as a miss, just like null, so loading falls
            // through to the next source.
            if(bitmap != null && !bitmap.equals(Boolean.FALSE)){
                return bitmap;
            }
        }
        if(url.startsWith("pic_1_") && YWChannelManager.getIdByName("drawable", url) > 0){
            bitmap = decodeFromFile(url, url);
            if(bitmap != null && !bitmap.equals(Boolean.FALSE)){
                return bitmap;
            }
        }

        String fileNameByUrl = FileNameUtil.getFileName(url);
        cacheFileName = FileNameUtil.getMD5FileName(url);
        String fileNameWithExtension = BitmapDecoder.getFileNameWithExtension(url);

        String fileName;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File file;

            // The URL-derived name is used if that file exists, else the name with extension if it
            // exists, else the MD5 name. ImageLoadTask saves downloaded bytes under that MD5 name.
            file = new File(IMConstants.rootPath, fileNameByUrl);

            if (!file.exists()) {
                file = new File(IMConstants.rootPath, fileNameWithExtension);
                fileName = fileNameWithExtension;
            } else {
                fileName = fileNameByUrl;
            }
            if (!file.exists()) {
                fileName = cacheFileName;
            }

            bitmap = decodeFromFile(url, fileName);
            if (bitmap != null && !bitmap.equals(Boolean.FALSE)) {
                return bitmap;
            }
        }

        // Strings that are not valid URLs stop here once no local source matched.
        if(!URLUtil.isValidUrl(url)) {
            return null;
        }

        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
                // The download runs only with external storage mounted; this task is the callback,
                // so download progress is published.
                byte[] bytes = HttpChannel.getInstance().downloadFileForISV(null, url, "ISV", AsyncLoadTask.this);
          if(bytes!=null&&bytes.length>0){
                bitmap = decodeFromBytes(url, bytes);
                if(bitmap != null) {
                    return bitmap;
                }
          }
        }
        return null;
    }

    protected abstract T decodeFromFile(String url, String fileName);
    protected abstract T decodeFromBytes(String url, byte[] bytes);

    @Override
    protected void onPostExecute(T t) {
        super.onPostExecute(t);
        loadingPaths.remove(url);
    }

    /**
     * 如果正在加载中，返回true，否则记录该路径并返回false
     */
    public static boolean isPathInLoading(String path) {
        if(loadingPaths.contains(path)) {
            return true;
        } else {
            loadingPaths.add(path);
            return false;
        }
    }
}
