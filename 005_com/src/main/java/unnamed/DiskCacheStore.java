/*
 * Keeps config strings on disk in a DiskLruCache2 that is opened lazily in the given directory.
 * Each public call first opens the cache if needed. Keys are lowercased, so "Mode" and "mode"
 * share an entry. If opening fails, the cache stays null: reads return an empty string and writes
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class DiskCacheStore {
    private String directory ;
    private Context context;
    private DiskLruCache2 cache;

    /**
     * 将config保存至磁盘CACHE
     * @param context 直接把上下文传入即可
     * @param directory 例如： new File(context.getExternalCacheDir(), "xyz").getPath()
     */
    public DiskCacheStore(Context context, String directory) {

        if(context == null) {
            throw new RuntimeException("context can not be null");
        }
        if(TextUtils.isEmpty(directory)) {
            throw new RuntimeException("directory can not be null");
        }

        this.context = context;
        this.directory = directory;
    }

    /**
     * Leaves cache null on IOException, so the next call tries to open it again.
     */
    void openCache() {
        if(cache == null) {
            final File dir = new File(this.directory);
            if(!dir.exists()) {
                // mkdir creates only the last directory, so the parent must already exist.
                dir.mkdir();
            }
            try {
                // 1024 * 1024 * 10 is 10,485,760 bytes.
                cache = DiskLruCache2.open(dir, 20160722, 1, 1024 * 1024 * 10);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Abort failures are ignored because this only runs while a failed write is already being
     * handled.
     */
    void abortEdit(DiskLruCache2.Editor edit) {
        if(edit != null) {
            try{
                edit.abort();
            }catch (IOException e) {

            }
        }
    }

    /**
     * 开放接口：将Config保存至磁盘
     * @param key 唯一key
     * @param value 内容
     */
    public void putValue(String key, String value) {
        openCache();
        key = key.toLowerCase();
        if(cache != null) {
            DiskLruCache2.Editor edit = null;
            try{
                // A null editor means no write happens; an IOException from set, commit or flush
                // aborts the edit.
                edit = cache.edit(key);
                if(edit != null) {
                    edit.set(0, value);
                    edit.commit();
                    cache.flush();
                }

            }catch (IOException e) {
                abortEdit(edit);
            }
        }
    }

    /**
     * 开放接口：从磁盘读取Config
     * @param key 唯一key
     * @return 内容，如果读取失败，返回空字符串
     */
    public String getValue(String key) {
        openCache();
        String value = "";
        key = key.toLowerCase();
        if(cache != null) {
            DiskLruCache2.Snapshot snap = null;
            try{
                snap = cache.get(key);
                if(snap != null) {
                    value =  snap.getString(0);
                }
            }catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(snap != null) {
                    //WARNING：必须执行
                    snap.close();
                }

            }
        }
        return value;
    }

    public void clearCache() {
        openCache();
        try{
            if(cache != null) {
                cache.delete();
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        // Reset even if delete failed, so the next call reopens a fresh cache in the same
        // directory.
        cache = null;

    }
}
