/*
 * Stores strings under lower-cased keys in a single-value disk LRU cache capped at 10 MB, created
 * lazily in the given directory. Each public method opens the cache first. If that open fails,
 * writes are dropped and reads return an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.pnf.dex2jar3;

import java.io.File;
import java.io.IOException;

// 远程配置管理硬盘缓存配置
public class DiskCache {
    private Context context;
    private String directory;
    private DiskLruCache2 cache;
    /**
     * Both a context and a non-empty directory path are required up front. A null or empty value
     * throws immediately instead of failing later on disk.
     */
    public DiskCache(Context ctx, String dir) {
        if (ctx == null)
            throw new RuntimeException("context can not be null");
        if (TextUtils.isEmpty(dir))
            throw new RuntimeException("directory can not be null");
        context = ctx;
        directory = dir;
    }

    //开启硬盘缓存
    void openCache() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // The cache opens only once; clearCache resets it to null so the next call opens it again.
        // mkdir creates only the last directory level.
        if (cache == null) {
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdir();
            }

            int appVersion = 20160722;
            // One value per entry, so every read and write uses index 0.
            int valueCount = 1;
            
            try {
                cache = DiskLruCache2.open(dir, appVersion, valueCount, 10 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 放弃本次编辑
    void abortEditor(DiskLruCache2.Editor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (IOException e) {
            }
        }
    }

    // 远程配置管理硬盘缓存数据存储
    public void putString(String key, String value) {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            
            openCache();
            // Keys are lower-cased in both put and get, so "Foo" and "foo" name the same entry.
            key = key.toLowerCase();

            if (cache != null) {
                DiskLruCache2.Editor editor = null;
                try {
                    // When no editor is returned, the write is skipped without any error.
                    editor = cache.edit(key);
                    if (editor != null) {
                        editor.set(0, value);
                        editor.commit();
                        // Flushes after every commit so the journal on disk reflects the new
                        // entry.
                        cache.flush();
                    }
                } catch (IOException e) {
                    abortEditor(editor);
                }
            }

    }

    // 远程配置管理硬盘缓存数据获取
    public String getString(String key) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        
        openCache();
        // A missing key or an I/O error yields an empty string instead of null.
        String result = "";
        key = key.toLowerCase();
        if (cache != null) {
        	DiskLruCache2.Snapshot snapshot = null;
            try {
            	snapshot = cache.get(key);
                if (snapshot != null) {
                    result = snapshot.getString(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }
        return result;
    }

    // 远程配置管理硬盘缓存数据清除
    public void clearCache(){
        // Opens the cache first, so files left on disk are deleted even if the cache was never
        // opened in this process. The cache is then nulled so the next use recreates it.
        openCache();
        if (cache == null)
            return;
        try {
            cache.delete();
        }catch (IOException e){
            e.printStackTrace();
        }
        cache = null;

    }
}
