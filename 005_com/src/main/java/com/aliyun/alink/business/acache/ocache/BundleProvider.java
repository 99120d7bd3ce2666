/*
 * Finds cached web bundle files (pages, scripts and resources) in unpacked folders under a local
 * cache directory, and fetches them from the network when they are missing. A process-wide
 * singleton holds a BundleCache of BundleEntry records and merges remote configurations into it.
 * Lookups that return at once go through PathResolver, while ResultTask, StreamTask and
 * PluginDetailTask run on a small thread pool. A missing bundle is looked up with a router
 * request, then ZipDownloader downloads its zip and unzip extracts and registers it; a missing
 * single file is streamed through HttpFetcher. Results return through listeners, some posted to
 * the main thread, and the Context given to the first instance(Context) call is kept for every
 * later getInstance().
 */
package com.aliyun.alink.business.acache.ocache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.acache.BundleManagerConfig;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigMerge;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigV2;
import com.aliyun.alink.business.acache.ocache.bean.BundleDetail;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry.OCacheFolderEntity;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry.OCacheZipEntity;
import com.aliyun.alink.business.acache.ocache.bean.Result;
import com.aliyun.alink.business.acache.ocache.bean.SDKDetail;
import com.aliyun.alink.business.acache.ocache.mtop.MtopAlinkAlinkappDsirGetRouterRequest;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import unnamed.BundleCache;
import unnamed.CachePaths;
import unnamed.FileUtils;
import unnamed.NetworkUtils;
import unnamed.ZipUtils;
import unnamed.AlinkConfig;

/**
 * @hide
 */
public class BundleProvider {

    /**
     * 定义任务的状态
     */
    public interface ICacheTicket {
        /**
         * 等待被执行
         */
        final int STATUS_WAITING = 0;
        /**
         * 任务开始执行
         */
        final int STATUS_START = 1;
        /**
         * 命中本地缓存
         */
        final int STATUS_HIT_CACHE = 2;
        /**
         * 开始下载
         */
        final int STATUS_DOWNLOAD = 3;
        /**
         * 下载完成
         */
        final int STATUS_DOWNLOAD_SUCCESS = 4;
        /**
         * 任务失败
         */
        final int STATUS_FAILED = 5;
        /**
         * 任务被取消
         */
        final int STATUS_CANCELLED = 6;

        /**
         * 取消任务
         *
         * @return ticket
         */
        ICacheTicket cancel();

        /**
         * 设置监听listener
         *
         * @param listener
         * @return
         */
        ICacheTicket setOnStatusListener(ICacheStatusListener listener);
    }

    /**
     * 执行状态监听器
     */
    public interface ICacheStatusListener {
        /**
         * 任务状态发生变化时调用
         *
         * @param oldStatus 旧的状态
         * @param newStatus 新的状态
         */
        void onStatusChanged(int oldStatus, int newStatus);
    }

    /**
     * 获取页面、js、以及资源
     */
    public interface IResultListener {
        /**
         * Receives a Result whose code is "success" or "failed"; on success, result holds a file
         * path or a JSON string, depending on the caller.
         */
        void onResult(Result<String> result);
    }

    /**
     * config更新回调接口
     */
    public interface IOnConfigUpdateListener {
        /**
         * Called once by configUpdate, which then drops the listener, so each registration fires
         * at most one time.
         */
        void update();
    }

    /**
     * 获取文件流
     */
    public interface IStreamResultListener {
        /**
         * On success the stream is open, and closing it is left to the receiver.
         */
        void onResult(Result<InputStream> stream);
    }

    /**
     * Set once by instance() under the class lock and returned unchanged after that.
     */
    private static BundleProvider instance;

    /**
     * Root folder for all unpacked bundles and downloaded zips; destroy() deletes it and then
     * recreates it empty.
     */
    public File cacheDir;
    /**
     * In-memory index of bundle entries that every lookup path and every merge reads or changes.
     */
    BundleCache bundleStore;
    /**
     * Last config passed to mergeConfig; its md5 and verId decide whether the next config is
     * applied again.
     */
    BundleConfigMerge configMerge; //远端更新的配置
    /**
     * Runs the scheduled config refresh; notifyUpdate, getUpdateStatus and destroy forward to it.
     */
    BundleUpdater updater;
    /**
     * Runs every asynchronous ticket submitted by getPluginDetail, getAsync and getStreamAsync.
     */
    ThreadPoolExecutor executor;
    /**
     * Static so that task classes can read it through the class without holding a provider
     * reference.
     */
    static Context context;
    /**
     * Bound to the main Looper, so every postToMain runnable runs on the UI thread.
     */
    Handler mainHandler;
    /**
     * One-shot callbacks added by getSDKInfo when it misses and drained by configUpdate.
     */
    List<IOnConfigUpdateListener> updateListeners = new ArrayList<BundleProvider.IOnConfigUpdateListener>();

    /**
     * Private, so the only way to build the provider is through instance(), which keeps it a
     * singleton.
     */
    private BundleProvider(Context context) {
        BundleProvider.context = context;
        cacheDir = new File(CachePaths.createRootFolderName(context));
        bundleStore = new BundleCache();
        updater = new BundleUpdater(context);
        BlockingQueue<Runnable> mPollQueue1 = new LinkedBlockingQueue<Runnable>();
        // With an unbounded LinkedBlockingQueue the pool never grows past its 2 core threads,
        // because extra tasks queue instead of starting threads 3 and 4; idle extra threads would
        // time out after 5 seconds.
        executor = new ThreadPoolExecutor(2, 4, 5, TimeUnit.SECONDS, mPollQueue1);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passes a null Context, so it depends on instance(Context) having already created the
     * singleton.
     */
    public static BundleProvider getInstance() {
        return instance(null);
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two racing threads from both constructing it. The Context argument
     * is ignored after the first creation.
     */
    public static BundleProvider instance(Context context) {
        if (instance == null) {
            synchronized (BundleProvider.class) {
                if (instance == null) {
                    instance = new BundleProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * The delay arrives as a String and is handed to the updater unchanged.
     */
    public void notifyUpdate(String delayMillis) {
        updater.submit(delayMillis);
    }

    public String getUpdateStatus() {
        return updater.getStatus();
    }

    /**
     * Lists every entry the store currently holds, loaded or not.
     */
    public List<BundleEntry> snapshot() {
        return bundleStore.getAllEntries();
    }

    /**
     * Clears the merged config, stops the updater and empties the store before deleting files, so
     * no lookup can resolve an entry whose folder is about to disappear.
     */
    public void destroy() {
        configMerge = null;
        updater.quit();
        bundleStore.clear();
        // 清空缓存
        try {
            // Reads cacheDir through getInstance(), which is the same object as this once the
            // singleton exists.
            File tempFile = BundleProvider.getInstance().cacheDir;
            FileUtils fileUtils = new FileUtils();
            fileUtils.delete(tempFile);
            // Recreates the empty root so later downloads and unzips have a parent folder to write
            // into.
            tempFile.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty uri; otherwise the uri is mapped to a bundle by its URL and a
     * Result with a local path or a failure code is returned.
     */
    public Result<String> getFilePath(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            return new PathResolver().resolveFilePath(this, uri);
        }
        return null;
    }

    /**
     * Both arguments must be non-empty or null is returned.
     */
    public Result<String> getFilePath(String bizName, String filePath) {
        if (!TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(filePath)) {
            // Strips one leading separator, for example "/js/app.js" becomes "js/app.js", so the
            // path is relative to the bundle folder.
            if (filePath.startsWith(File.separator)) {
                filePath = filePath.substring(1);
            }
            return new PathResolver().resolveBundleFilePath(this, bizName, filePath);
        }
        return null;
    }


    /**
     * Like getFilePath(uri), but opens the file and returns a stream rather than a path.
     */
    public Result<InputStream> get(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            return new PathResolver().resolveStream(this, uri);
        }
        return null;
    }

    /**
     * Resolves by bundle name and relative path, after the same leading-separator trim as
     * getFilePath.
     */
    public Result<InputStream> get(String bizName, String filePath) {
        if (!TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(filePath)) {
            if (filePath.startsWith(File.separator)) {
                filePath = filePath.substring(1);
            }
            return new PathResolver().resolveBundleStream(this, bizName, filePath);
        }
        return null;
    }


    /**
     * On a memory hit the listener is called on the calling thread and the detail JSON is also
     * returned. On a miss, null is returned and a PluginDetailTask is queued, which delivers
     * later. Null is also returned, with no callback, when pluginId is empty or listener is null.
     */
    public String getPluginDetail(final String pluginId, IResultListener listener) {

        if (TextUtils.isEmpty(pluginId) || listener == null)
            return null;

        Result<String> result = new Result<String>();

        BundleDetail bundleDetail = new BundleDetail();

        // Only entries the store marks available count here; a known but unloaded bundle falls
        // through to the background task.
        BundleEntry entry = getInstance().bundleStore.findAvailableByName(pluginId);

        if (entry != null) {
            bundleDetail.runtime = entry.runtime;
            bundleDetail.id = entry.name;
            bundleDetail.ver = entry.version;
            bundleDetail.sdkVer = entry.sdkVer;
            bundleDetail.confId = entry.confId;
        }
        //hit memory
        if (bundleDetail != null && !TextUtils.isEmpty(bundleDetail.id)) {
            // Reached only when the entry found above had a non-empty name, since the id is copied
            // from entry.name.
            result.code = "success";

            result.result = JSON.toJSONString(bundleDetail);
            ALog.i(TAG, "BundleManager plugin detail hit & pluginId=" + pluginId);
            listener.onResult(result);
            return result.result;
        }

        // The task checks the store again on a pool thread and, if there is still no entry, asks
        // the server.
        PluginDetailTask pluginDetailTask = new PluginDetailTask(pluginId, listener);
        executor.submit(pluginDetailTask);

        return null;
    }

    /**
     * On a hit, the listener is called at once and the SDK JSON is returned. On a miss, null is
     * returned and the lookup is retried once on the next configUpdate.
     */
    public String getSDKInfo(final String runtime, final String version, final IResultListener listener) {
        Result<String> result = new Result<String>();
        SDKDetail sdkDetail = new SDKDetail();

        // Matching by runtime and version is done by the store; this method only serializes the
        // entry it returns.
        BundleEntry entry = getInstance().bundleStore.findCompatibleEntry(runtime, version);
        //从内存读取
        if (entry != null) {
            sdkDetail.id = entry.name;
            sdkDetail.runtime = entry.runtime;
            sdkDetail.url = entry.url;
            sdkDetail.version = entry.version;
            result.code = "success";
            result.result = JSON.toJSONString(sdkDetail);
            listener.onResult(result);
            ALog.i(TAG, "BundleManager sdk info hit & runtime=" + runtime + " & version=" + version);
            ALog.i(TAG, "BundleManager sdk info hit & result=" + result.result);
            // Serializes sdkDetail a second time instead of returning result.result, so both hold
            // equal JSON.
            return JSON.toJSONString(sdkDetail);
        }

        // The retry runs inside configUpdate; if the entry is still missing then, the listener is
        // removed without ever being called.
        updateListeners.add(new IOnConfigUpdateListener() {
            @Override
            public void update() {
                Result<String> rst = new Result<String>();
                SDKDetail sd = new SDKDetail();

                // Goes through getInstance() because this anonymous class is a callback that runs
                // later, when configUpdate drains the list.
                BundleEntry ntry = BundleProvider.getInstance().bundleStore.findCompatibleEntry(runtime, version);
                //从内存读取
                if (ntry != null) {
                    sd.id = ntry.name;
                    sd.runtime = ntry.runtime;
                    sd.url = ntry.url;
                    sd.version = ntry.version;
                    rst.code = "success";
                    rst.result = JSON.toJSONString(sd);
                    ALog.i(TAG, "BundleManager sdk info hit & result=" + rst.result);
                    listener.onResult(rst);
                }
            }
        });
        return null;
    }

    /**
     * Calls each pending listener in insertion order and removes it through the iterator, which is
     * the only removal that is legal while iterating an ArrayList.
     */
    public void configUpdate() {
        if (updateListeners != null && updateListeners.size() > 0) {
            for (Iterator<IOnConfigUpdateListener> it = updateListeners.iterator(); it.hasNext(); ) {
                IOnConfigUpdateListener i = it.next();
                i.update();
                it.remove();
            }
        }
    }

    /**
     * Returns null and queues nothing when either argument is empty; otherwise the returned ticket
     * can be cancelled or watched before it runs.
     */
    public ICacheTicket getAsync(String bundleName, String path, IResultListener listener) {
        ICacheTicket ticket = null;
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(path)) {
            ticket = new ResultTask(bundleName, path, listener);
            executor.submit((ResultTask) ticket);
        }
        return ticket;
    }

    /**
     * Same as getAsync but streams the file, and trims a leading separator from path first.
     */
    public ICacheTicket getStreamAsync(String bundleName, String path, IStreamResultListener listener) {
        ICacheTicket ticket = null;
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(path)) {
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }
            ticket = new StreamTask(bundleName, path, listener);
            executor.submit((StreamTask) ticket);
        }
        return ticket;
    }

    /**
     * @hide
     */
    synchronized List<BundleEntry> mergeConfig(BundleConfigMerge newConfig) {
        // Returns null only for a missing config or one with neither section; otherwise it returns
        // a list, which may be empty.
        if (newConfig == null || (newConfig.v1 == null && newConfig.v2 == null)) {
            return null;
        }
        List<BundleEntry> updateSnapshot = null;
        updateSnapshot = new ArrayList<BundleEntry>();
        // A v1 section counts only when it lists at least one package item.
        if (newConfig.v1 != null && newConfig.v1.packages != null
                && newConfig.v1.packages.items != null
                && newConfig.v1.packages.items.size() > 0) {
            // Applies v1 again when there was no earlier config, the package md5 changed, or the
            // earlier config was already committed as ready. Example: previous md5 "a" not ready
            // and new md5 "a" is skipped; new md5 "b" is applied.
            if (configMerge == null || //not set yet or different md5
                    configMerge.v1 == null
                    || configMerge.v1.packages == null
                    || !TextUtils.equals(newConfig.v1.packages.md5, configMerge.v1.packages.md5)
                    || configMerge.v1.ready) {
                // The store returns the entries this config changed, and they are collected so
                // callers can find the bundle they asked for.
                List<BundleEntry> snapshot = bundleStore.onNewConfig(newConfig.v1);
                updateSnapshot.addAll(snapshot);
            }
        }
        // A v2 section counts when it has at least one plugin or at least one SDK.
        if (newConfig.v2 != null && (
                (newConfig.v2.appConf != null && newConfig.v2.appConf.plugins != null && newConfig.v2.appConf.plugins.size() > 0) ||
                        (newConfig.v2.SDKs != null && newConfig.v2.SDKs.size() > 0))
                ) {

            // Same rule as v1 but keyed on appConf.verId; a missing appConf on either side always
            // forces the apply.
            if (configMerge == null //not set yet or different version id
                    || configMerge.v2 == null
                    || newConfig.v2.appConf == null
                    || configMerge.v2.appConf == null
                    || !TextUtils.equals(newConfig.v2.appConf.verId, configMerge.v2.appConf.verId)
                    || configMerge.v2.ready) {

                // A v2 without plugins only carries SDKs, so it goes through the SDK-only merge;
                // otherwise the full v2 merge runs.
                List<BundleEntry> snapshot = newConfig.v2.appConf == null || newConfig.v2.appConf.plugins == null
                        ? bundleStore.onSDKNewConfig(newConfig.v2) : bundleStore.onNewConfigV2(newConfig.v2);
                updateSnapshot.addAll(snapshot);
            }
        }

        // Replaced even when both branches were skipped, so the next call compares against this
        // config.
        configMerge = newConfig;
        return updateSnapshot;
    }


    /**
     * Setting ready makes the next mergeConfig apply a config even if its md5 or verId is
     * unchanged; then the unpacked folders are attached to their entries.
     */
    void commitReady(Map<BundleEntry, OCacheFolderEntity> entries) {
        if (configMerge == null || (configMerge.v1 == null && configMerge.v2 == null)) {
            return;
        }
        if (configMerge.v1 != null) {
            configMerge.v1.ready = true;
        }
        if (configMerge.v2 != null) {
            configMerge.v2.ready = true;
        }
        bundleStore.attachFolderEntities(entries);
    }

    /**
     * Merges only the SDK list and ignores plugins and v1, so a plugin-detail lookup can refresh
     * SDKs without touching plugin entries.
     */
    void applySdkConfig(BundleConfigMerge newConfig) {
        if (newConfig.v2 != null && (newConfig.v2.SDKs != null && newConfig.v2.SDKs.size() > 0)) {
            bundleStore.onSDKNewConfig(newConfig.v2);
        }
    }


    /**
     * @hide
     */
    void saveEntries(Map<BundleEntry, OCacheFolderEntity> entries) {
        // Same attachment as commitReady, but leaves the ready flags on configMerge unchanged.
        bundleStore.attachFolderEntities(entries);
    }

    /**
     * @hide
     */
    void postToMain(Runnable runnable) {
        // The runnable runs on the main thread some time later, not before this method returns.
        mainHandler.post(runnable);
    }

    /**
     * Exposes the store's own SparseArray rather than building a new one here.
     */
    public SparseArray<String> getDescription() {
        return bundleStore.getSparseArray();
    }

    /**
     * Runs on the downloading thread: it unpacks the zip at newEntry.zipEntity into a name/version
     * folder, registers it, then resolves theUrl to a file inside it. Every path that returns
     * except the save failure calls the listener exactly once.
     */
    public static void unzip(final String theUrl, BundleEntry newEntry, final IResultListener listener) {
        ALog.e(TAG, "BundleManager download zip success");
        //unzip
        Map<BundleEntry, OCacheFolderEntity> entries = new HashMap<BundleEntry, OCacheFolderEntity>();
        // Each version gets its own folder under cacheDir, so a new version does not overwrite an
        // older unpacked one.
        String dir = CachePaths.createVersionFolderName(getInstance().cacheDir, newEntry.name, newEntry.version);
        ZipUtils unzip = new ZipUtils();
        // zipEntity must already be set; ZipDownloader assigns it just before calling here.
        boolean result = unzip.unzip(newEntry.zipEntity.get(), new File(dir));

        // On failure nothing is registered and the listener gets "unzip failed".
        if (result) {
            entries.put(newEntry, new OCacheFolderEntity(new File(dir)));
        } else {
            Result<String> rst = new Result<String>();
            rst.code = "failed";
            rst.message = "unzip failed";
            listener.onResult(rst);
            return;
        }
        // Marked ready before the metadata write, so the saved metadata reflects a usable bundle.
        newEntry.ready = true;
        // Metadata goes in the parent directory of the folder entity's file, beside the version
        // folders.
        newEntry.saveMetaData(entries.get(newEntry).get().getParentFile());
        // The zip is deleted once unpacked, and the reference is cleared so the entry no longer
        // points at a missing file.
        if (newEntry.zipEntity != null) {
            newEntry.zipEntity.delete();
            newEntry.zipEntity = null;
        }

        //save to store
        try {
            getInstance().saveEntries(entries);
        } catch (Exception e) {
            e.printStackTrace();
            Result<String> rst = new Result<String>();
            rst.code = "failed";
            rst.message = "update:exception:" + e.getMessage();
            return;
        }
        // Both URLs lose their scheme before comparison, so an http request still matches an https
        // prefix and the reverse.
        String host = newEntry.urlPrefix;
        String temp = theUrl;
        if (temp.startsWith("http://")) {
            temp = temp.substring(7);
        } else if (temp.startsWith("https://")) {
            temp = temp.substring(8);
        }
        if (host.startsWith("http://")) {
            host = host.substring(7);
        } else if (host.startsWith("https://")) {
            host = host.substring(8);
        }
        String rest = temp.replace(host, "");

        // folderEntity is read only after saveEntries has handed the entries map to the store, and
        // rest picks which unpacked file is returned.
        String filePath = newEntry.folderEntity.getFilePath(rest);
        Result<String> result2 = new Result<String>();
        if (TextUtils.isEmpty(filePath)) {
            result2.code = "failed";
            result2.message = "no file";
        } else {
            result2.code = "success";
            result2.result = filePath;
        }
        ALog.e(TAG, "BundleManager plugin hit & result=" + result2.result);
        // An empty file path gives "no file", and the listener gets that result on this thread.
        listener.onResult(result2);
    }

    /**
     * Holds one download: url is the originally requested resource, used later for path
     * resolution, while startDownload's argument is the zip location.
     */
    static class ZipDownloader {
        private String url;
        private IResultListener listener;
        private File zipFile;
        private BundleEntry newEntry;

        /**
         * theUrl is kept for resolving the final file after unzip; it is not the address that gets
         * downloaded.
         */
        ZipDownloader(String theUrl, File zip, BundleEntry entry, IResultListener listener) {
            url = theUrl;
            zipFile = zip;
            newEntry = entry;
            this.listener = listener;
        }

        /**
         * The parameter shadows the url field: this one is downloaded, the field is resolved
         * later.
         */
        boolean startDownload(String url) {
            // Rejects an empty URL or a zip target that is a directory without calling the
            // listener.
            if (TextUtils.isEmpty(url) || zipFile == null || zipFile.isDirectory()) {
                return false;
            }
            try {

                // Creates the empty zip file first so the FileOutputStream below writes to an
                // existing path.
                if (!zipFile.exists()) {
                    zipFile.createNewFile();
                }
                // The download, unzip and listener callback all finish inside this call, on the
                // current thread, before true is returned.
                downloadZip(url);
                return true;
            } catch (Exception e) {
                Result<String> rst = new Result<String>();
                rst.code = "failed";
                rst.message = "download zip failed";
                listener.onResult(rst);
                ALog.e(TAG, "BundleManager download zip failed,@url=" + url);
                e.printStackTrace();
            }
            return false;
        }

        /**
         * The stream is copied to zipFile, then unzip is called; the method returns only after
         * unpacking and delivery are done.
         */
        File downloadZip(String theUrl) throws IOException {
            URL url = new URL(theUrl);
            URLConnection conn = url.openConnection();
            // 15 seconds to connect; the 5-second read timeout applies to each read, not to the
            // whole transfer.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.connect();

            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(zipFile));
                try {
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    byte[] bbuf = new byte[1024];
                    int len = 0;
                    while ((len = bis.read(bbuf)) != -1) {
                        bos.write(bbuf, 0, len);
                    }
                    bos.flush();
                } finally {
                    bos.close();
                }
            } finally {
                bis.close();
            }
            // Set only after both streams are closed, so unzip always sees a complete file.
            newEntry.zipEntity = new OCacheZipEntity(zipFile);
            // Passes the original request URL, which unzip strips down to a path relative to the
            // bundle.
            BundleProvider.unzip(this.url, newEntry, listener);
            return this.zipFile;
        }
    }

    /**
     * Asks the server for a plugin's config and reports its detail as JSON, without downloading
     * the bundle.
     */
    static class PluginDetailFetcher {
        String bizName;
        IResultListener listener;

        private PluginDetailFetcher() {
        }

        /**
         * Stores the arguments in fields first, because the MTopBusiness callback reads bizName
         * and listener from them.
         */
        public void fetch(String bizName, final IResultListener listener) {
            ALog.i(TAG, "BundleManager plugin detail get from server");
            this.bizName = bizName;
            this.listener = listener;
            try {
                requestDetail();
            } catch (final IOException e) {
                final Result<String> result2 = new Result<String>();
                result2.code = "failed";
                result2.message = e.getMessage() + "";
                BundleProvider.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result2);
                    }
                });
                e.printStackTrace();
            }
        }

        /**
         * The request is sent through MTopBusiness; its outcome reaches the listener from the
         * callbacks, and fetch ignores the returned Result.
         */
        Result<String> requestDetail() throws IOException {
            final Result<String> result = new Result<String>();
            final BundleDetail bundleDetail = new BundleDetail();
            MtopAlinkAlinkappDsirGetRouterRequest request = new MtopAlinkAlinkappDsirGetRouterRequest();
            request.setBizCode(bizName);
            request.setBoneKey(BundleManagerConfig.boneKey);
            request.setBonePlatform("android");
            request.setAppVersion(AlinkConfig.userId);
            request.setBoneEnv(BundleManagerConfig.h5Env);
            request.setRnVersion(BundleManagerConfig.rnVersion);
            // The user id is added only when one is available.
            if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
                request.setUserId(LoginBusiness.getUserId());
            }
            MTopBusiness business = new MTopBusiness();
            business.setListener(new MTopBusiness.IListener() {
                @Override
                public boolean needUISafety() {
                    return false;
                }

                @Override
                public void onSuccess(IMTopRequest request2, MTopResponse response) {
                    // The early failures in this callback call the listener on the callback's
                    // thread; only the success result below is posted to main.
                    if (response == null || !response.isSuccess()) {
                        result.code = "failed";
                        result.message = "error";
                        listener.onResult(result);
                        return;
                    }
                    BundleConfigMerge newConfig;
                    BundleEntry newEntry = null;
                    try {
                        // The server payload is parsed as a BundleConfigMerge; any parse exception
                        // becomes a failed result carrying the server message.
                        newConfig = JSON.parseObject(response.data.data.toString(), BundleConfigMerge.class);
                    } catch (Exception e) {
                        result.code = "failed";
                        result.message = response.data.msg + "exception";
                        listener.onResult(result);
                        e.printStackTrace();
                        return;
                    }

                    // Needs at least one v2 plugin, since the detail comes from the plugin whose
                    // id equals bizName.
                    if (newConfig.v2 == null || newConfig.v2.appConf == null ||
                            newConfig.v2.appConf.plugins == null || newConfig.v2.appConf.plugins.isEmpty()) {
                        result.code = "failed";
                        result.message = response.data.msg + "appconf == null";
                        listener.onResult(result);
                        return;
                    }
                    // Host placeholders are filled before any URL from this config is used.
                    replaceHostPlaceholders(newConfig.v2);
                    //merge config
                    BundleProvider provider = BundleProvider.getInstance();
                    // Only the SDK part of the response enters the store; the plugin entry built
                    // below is used just to fill the detail.
                    provider.applySdkConfig(newConfig);
                    // Stops at the first plugin whose id equals bizName.
                    for (BundleConfigV2.Plugin plugin : newConfig.v2.appConf.plugins) {
                        if (bizName.equals(plugin.id)) {
                            newEntry = new BundleEntry(plugin);
                            break;
                        }
                    }

                    // An entry without a name or version cannot identify a bundle, so it is
                    // reported as a failure.
                    if (newEntry == null || TextUtils.isEmpty(newEntry.name) || TextUtils.isEmpty(newEntry.version)) {
                        result.code = "failed";
                        result.message = "entry == null & " + response.data.msg;
                        listener.onResult(result);
                        return;
                    }

                    bundleDetail.runtime = newEntry.runtime;
                    bundleDetail.id = newEntry.name;
                    bundleDetail.ver = newEntry.version;
                    bundleDetail.sdkVer = newEntry.sdkVer;
                    bundleDetail.confId = newEntry.confId;

                    result.code = "success";
                    result.result = JSON.toJSONString(bundleDetail);
                    ALog.i(TAG, "BundleManager plugin detail hit & result=" + result.result);

                    // Posted so the success result reaches the listener on the UI thread.
                    BundleProvider.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                }

                // Reads response.data.msg without a null check, unlike onSuccess.
                @Override
                public void onFailed(IMTopRequest request2, MTopResponse response) {
                    result.code = "failed";
                    result.message = response.data.msg;
                    listener.onResult(result);
                }
            });
            business.request(request, null);
            // Returns the shared Result object at once, whether or not a callback has filled it
            // yet.
            return result;
        }
    }

    /**
     * Background form of getPluginDetail. Its cancel, status and UI-thread flags are set through
     * the ticket interface, but run never reads them.
     */
    static class PluginDetailTask implements ICacheTicket, Runnable {
        AtomicBoolean cancelled = new AtomicBoolean(false);
        AtomicBoolean uiThread = new AtomicBoolean(false);
        AtomicBoolean listenerSet = new AtomicBoolean(false);
        AtomicInteger status = new AtomicInteger(0);
        String pluginId;
        IResultListener listener;
        ICacheStatusListener statusListener;

        PluginDetailTask(String bizName, IResultListener listener) {
            this.pluginId = bizName;
            this.listener = listener;
        }

        /**
         * Checks memory first; with no usable entry it asks the server, and it needs a connection
         * only when an entry exists but lacks a name.
         */
        @Override
        public void run() {

            final Result<String> result = new Result<String>();
            BundleDetail bundleDetail = new BundleDetail();

            // An empty id is reported with the message "network error".
            if (TextUtils.isEmpty(pluginId)) {
                result.code = "failed";
                result.message = "network error";
                deliver(result);
                return;
            }

            BundleEntry entry = BundleProvider.getInstance().bundleStore.findAvailableByName(pluginId);

            // With no entry the fetch runs even without connectivity, and the fetcher delivers its
            // own result.
            if (entry == null) {
                new PluginDetailFetcher().fetch(pluginId, listener);
                return;
            }

            bundleDetail.runtime = entry.runtime;
            bundleDetail.id = entry.name;
            bundleDetail.ver = entry.version;
            bundleDetail.sdkVer = entry.sdkVer;
            bundleDetail.confId = entry.confId;

            //hit memory
            if (bundleDetail != null && !TextUtils.isEmpty(bundleDetail.id)) {
                // Reached when the stored entry has a non-empty name, which is copied into
                // bundleDetail.id.
                result.code = "success";
                result.result = JSON.toJSONString(bundleDetail);
                ALog.i(TAG, "BundleManager plugin detail hit & result=" + result.result);
                deliver(result);
                return;
            }

            // Reached only for an entry whose name is empty; no connection ends the task with a
            // failure.
            boolean hasNetwork = new NetworkUtils().isNetworkAvailable(BundleProvider.getInstance().context);
            if (!hasNetwork) {
                result.code = "failed";
                result.message = "network error";
                result.result = null;
                deliver(result);
                return;
            }

            new PluginDetailFetcher().fetch(pluginId, listener);
        }

        /**
         * @hide
         */
        void deliver(final Result<String> result) {

            // Always posts to the main thread, whatever uiThread is set to.
            BundleProvider.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }

        /**
         * Not part of ICacheTicket, so a caller must hold the concrete type to set it.
         */
        public ICacheTicket notifyOnUiThread() {
            uiThread.set(true);
            return this;
        }

        @Override
        public ICacheTicket cancel() {
            cancelled.set(true);
            return this;
        }

        @Override
        public ICacheTicket setOnStatusListener(ICacheStatusListener listener) {
            this.statusListener = listener;
            listenerSet.set(true);
            return this;
        }
    }

    /**
     * Background form of get(bundleName, path): it tries the unpacked folder first and falls back
     * to streaming the file over HTTP, reporting each stage through updateStatus.
     */
    static class StreamTask implements ICacheTicket, Runnable {
        AtomicBoolean cancelled = new AtomicBoolean(false);
        AtomicBoolean uiThread = new AtomicBoolean(false);
        AtomicBoolean listenerSet = new AtomicBoolean(false);
        AtomicInteger status = new AtomicInteger(0);
        ICacheStatusListener statusListener;

        String bundleName;
        String path;
        IStreamResultListener listener;

        /**
         * Filled in run only when the bundle is known but the file is missing locally; null
         * afterwards means the bundle is unknown.
         */
        String url;

        StreamTask(String bundleName, String path, IStreamResultListener listener) {
            this.bundleName = bundleName;
            this.path = path;
            this.listener = listener;
        }

        public ICacheTicket notifyOnUiThread() {
            uiThread.set(true);
            return this;
        }

        @Override
        public ICacheTicket cancel() {
            cancelled.set(true);
            return this;
        }

        @Override
        public ICacheTicket setOnStatusListener(ICacheStatusListener listener) {
            statusListener = listener;
            listenerSet.set(true);
            return this;
        }

        /**
         * Checks cancelled before work, after the local lookup and after the download; a cancel
         * during a blocking read takes effect only at the next check.
         */
        @Override
        public void run() {
            // A task cancelled before it starts reports STATUS_CANCELLED and never calls the
            // result listener.
            if (cancelled.get()) {
                updateStatus(STATUS_CANCELLED);
                return;
            }
            //1. 尝试从本地获取
            updateStatus(STATUS_START);
            Result<InputStream> result = new Result<InputStream>();
            BundleProvider provider = BundleProvider.getInstance();
            // Every stored entry for this name is returned, whatever its version.
            List<BundleEntry> entries = provider.bundleStore.listEntries(bundleName);
            if (entries != null && !entries.isEmpty()) {
                for (BundleEntry entry : entries) {
                    // Only the first available entry is tried; the break below ends the loop even
                    // when the file is not found.
                    if (entry.available()) {
                        result.result = entry.folderEntity.get(path);
                        if (result.result != null) {
                            result.code = "success";
                            result.url = bundleName + "/" + path;
                        }
                        break;
                    }
                }
                if (result.result == null) { //not exist in local folder
                    url = entries.get(0).urlPrefix + path;
                }
            } else { //package not exist
                // An unknown bundle leaves url null, so no download is tried.
                result.code = "failed";
                result.url = bundleName + "/" + path;
                result.message = "no module";
            }
            if (cancelled.get()) {
                updateStatus(STATUS_CANCELLED);
                return;
            }
            //1.1 命中缓存
            if (result.result != null) {
                // A local hit skips the network entirely.
                updateStatus(STATUS_HIT_CACHE);
                deliver(result);
                return;
            }
            // Null url here means the bundle was not in the store at all.
            if (url == null) { //failed
                updateStatus(STATUS_FAILED);
                deliver(result);
                return;
            }
            //2. 下载
            updateStatus(STATUS_DOWNLOAD);
            // Without a connection the listener gets "no network"; the status stays at
            // STATUS_DOWNLOAD.
            boolean hasNetwork = new NetworkUtils().isNetworkAvailable(BundleProvider.context);
            if (!hasNetwork) {
                result.code = "failed";
                result.url = url;
                result.message = "no network";
                deliver(result);
                return;
            }

            // A new Result replaces the local one, so on failure the listener sees HttpFetcher's
            // code and message.
            result = new HttpFetcher().fetch(url);
            if (cancelled.get()) {
                updateStatus(STATUS_CANCELLED);
                return;
            }
            //2.1 下载失败
            if (result.result == null) {
                // A null stream after fetch covers both exceptions and non-200 responses.
                updateStatus(STATUS_FAILED);
                deliver(result);
                return;
            }
            //3. 下载完成返回结果
            updateStatus(STATUS_DOWNLOAD_SUCCESS);
            // The open HTTP stream goes to the listener, which then owns it.
            deliver(result);
        }

        /**
         * @hide
         */
        void updateStatus(final int newStatus) {
            // getAndSet swaps the status atomically, so each call reports the exact status it
            // replaced.
            final int oldStatus = status.getAndSet(newStatus);
            // Both checks are needed: listenerSet tells whether a listener was ever assigned, and
            // the null check covers a null listener being set.
            if (listenerSet.get() && statusListener != null) {
                // With uiThread set, the status callback is queued on main and may arrive after
                // the task has moved on to later statuses.
                if (uiThread.get()) {
                    BundleProvider.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            statusListener.onStatusChanged(oldStatus, newStatus);
                        }
                    });
                } else {
                    statusListener.onStatusChanged(oldStatus, newStatus);
                }
            }
        }

        /**
         * @hide
         */
        void deliver(final Result<InputStream> result) {
            // Without uiThread the listener runs on the pool thread.
            if (uiThread.get()) {
                BundleProvider.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            } else {
                listener.onResult(result);
            }
        }
    }


    /**
     * Downloads a bundle for ResultTask: it uses a stored entry when the store has one, otherwise
     * it asks the server for config first.
     */
    static class SdkFetcher {
        private SdkFetcher() {
        }

        /**
         * The md5 argument is what ResultTask passes as the requested path, and it is used both to
         * find the entry and, later, as the URL resolved after unzip.
         */
        public void fetch(final String bizName, final String md5, final IResultListener listener) {
            ALog.i(TAG, "BundleManager plugin get from server");
            final Result<String> result = new Result<String>();

            // With a match, the router request is skipped and the bundle is downloaded at once.
            BundleEntry entry = BundleProvider.getInstance().bundleStore.findEntryByNameAndUrl(bizName, md5);
            if (entry == null) {
                MtopAlinkAlinkappDsirGetRouterRequest request = new MtopAlinkAlinkappDsirGetRouterRequest();
                request.setBizCode(bizName);
                request.setBoneKey(BundleManagerConfig.boneKey);
                request.setBonePlatform("android");
                request.setAppVersion(AlinkConfig.userId);
                request.setBoneEnv(BundleManagerConfig.h5Env);
                request.setRnVersion(BundleManagerConfig.rnVersion);
                if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
                    request.setUserId(LoginBusiness.getUserId());
                }

                MTopBusiness business = new MTopBusiness();
                business.setListener(new MTopBusiness.IListener() {
                    @Override
                    public boolean needUISafety() {
                        return false;
                    }

                    @Override
                    public void onSuccess(IMTopRequest request2, MTopResponse response) {
                        // Every result in this callback goes straight to the listener on the
                        // callback thread, not through ResultTask.deliver.
                        if (response == null || !response.isSuccess()) {
                            result.code = "failed";
                            result.message = "error";
                            listener.onResult(result);
                            return;
                        }
                        BundleConfigMerge newConfig = null;
                        BundleEntry newEntry = null;
                        try {

                            // Parse failures report the server's msg and stop before anything is
                            // merged.
                            newConfig = JSON.parseObject(response.data.data.toString(), BundleConfigMerge.class);
                        } catch (Exception e) {
                            result.code = "failed";
                            result.message = response.data.msg;
                            listener.onResult(result);
                            e.printStackTrace();
                            return;
                        }
                        //replace urls
                        replaceHostPlaceholders(newConfig.v2);
                        //merge config
                        BundleProvider provider = BundleProvider.getInstance();
                        // Unlike PluginDetailFetcher, the whole config is merged, and only the
                        // entries it changed are searched for bizName.
                        List<BundleEntry> change = provider.mergeConfig(newConfig);
                        // An empty change list, for example a config whose md5 and verId match one
                        // not yet ready, is reported as a failure.
                        if (change != null && change.size() > 0) {
                            for (BundleEntry en : change) {
                                if (bizName.equals(en.name)) {
                                    newEntry = en;
                                    break;
                                }
                            }
                        } else {
                            result.code = "failed";
                            result.message = response.data.msg;
                            listener.onResult(result);
                            return;
                        }

                        if (newEntry == null || TextUtils.isEmpty(newEntry.name) || TextUtils.isEmpty(newEntry.version)) {
                            result.code = "failed";
                            result.message = response.data.msg;
                            listener.onResult(result);
                            return;
                        }
                        try {
                            // The download and unzip run on this callback thread, and the listener
                            // gets the final file path or failure from unzip.
                            downloadEntry(md5, newEntry, listener);
                        } catch (IOException e) {
                            result.code = "failed";
                            result.message = e.getMessage() + "";
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onFailed(IMTopRequest request2, MTopResponse response) {
                        result.code = "failed";
                        result.message = response.data.msg;
                        listener.onResult(result);
                    }
                });
                business.request(request, null);
                // Returns right after sending the request; the callback finishes the work.
                return;
            }
            try {
                // The stored entry is downloaded again, even though it was already found in the
                // store.
                downloadEntry(md5, entry, listener);
            } catch (IOException e) {
                result.code = "failed";
                result.message = "networkErr";
                listener.onResult(result);
            }
        }


        /**
         * Synchronized on this fetcher; each fetch uses a new SdkFetcher, so calls from different
         * tasks do not wait on one another.
         */
        synchronized void downloadEntry(String theUrl, BundleEntry newEntry, IResultListener listener) throws IOException {
            // The zip's name is built from the bundle name and version under cacheDir.
            String zipName = CachePaths.createZipFileName(BundleProvider.getInstance().cacheDir, newEntry.name, newEntry.version);
            File zipFile = new File(zipName);
            ZipDownloader downloader = new ZipDownloader(theUrl, zipFile, newEntry, listener);
            // The zip is fetched from newEntry.zipUrl; theUrl is kept only to locate the requested
            // file after unzip.
            downloader.startDownload(newEntry.zipUrl);
        }
    }

    /**
     * Background form of getFilePath(bizName, path): it resolves the path locally and, on a miss,
     * downloads and unzips the whole bundle through SdkFetcher.
     */
    static class ResultTask implements ICacheTicket, Runnable {
        AtomicBoolean cancelled = new AtomicBoolean(false);
        AtomicBoolean uiThread = new AtomicBoolean(false);
        AtomicBoolean listenerSet = new AtomicBoolean(false);
        AtomicInteger status = new AtomicInteger(0);
        ICacheStatusListener statusListener;

        String bundleName;
        String path;
        IResultListener listener;

        ResultTask(String bundleName, String path, IResultListener listener) {
            this.bundleName = bundleName;
            this.path = path;
            this.listener = listener;
        }

        public ICacheTicket notifyOnUiThread() {
            uiThread.set(true);
            return this;
        }

        @Override
        public ICacheTicket cancel() {
            cancelled.set(true);
            return this;
        }

        @Override
        public ICacheTicket setOnStatusListener(ICacheStatusListener listener) {
            statusListener = listener;
            listenerSet.set(true);
            return this;
        }

        /**
         * Status and delivery go through this task only up to STATUS_DOWNLOAD; after that
         * SdkFetcher calls the listener directly.
         */
        @Override
        public void run() {
            if (cancelled.get()) {
                updateStatus(STATUS_CANCELLED);
                return;
            }
            //1. 尝试从本地获取
            updateStatus(STATUS_START);
            Result<String> result = new Result<String>();
            BundleProvider provider = BundleProvider.getInstance();
            // getAsync accepts only a non-empty path, so for tasks it creates this branch always
            // runs.
            if (path != null) {
                // Looks the path up in the bundle's available entry, after stripping the scheme
                // from both the path and the URL prefix.
                result = new PathResolver().resolveBundleFilePath(provider, bundleName, path);
            }
            if (cancelled.get()) {
                updateStatus(STATUS_CANCELLED);
                return;
            }
            //1.1 命中缓存
            if (result.result != null) {
                // A non-null result means a local file path was found.
                updateStatus(STATUS_HIT_CACHE);
                // Sets the code again even though the resolver already sets "success" when a path
                // is found.
                result.code = "success";
                ALog.i(TAG, "BundleManager plugin hit & result=" + result.result);
                deliver(result);
                return;
            }
            // Reached only when path is null, since a failed local lookup with a non-null path
            // goes on to download.
            if (path == null) { //failed
                updateStatus(STATUS_FAILED);
                deliver(result);
                return;
            }
            //2. 下载
            updateStatus(STATUS_DOWNLOAD);
            // No connection means no download, and the status stays at STATUS_DOWNLOAD.
            boolean hasNetwork = new NetworkUtils().isNetworkAvailable(BundleProvider.context);
            if (!hasNetwork) {
                result.code = "failed";
                result.url = path;
                result.message = "no network";
                deliver(result);
                return;
            }
            // From here SdkFetcher answers the listener directly, so uiThread and later status
            // updates do not apply.
            new SdkFetcher().fetch(bundleName, path, listener);//get from server
        }

        /**
         * @hide
         */
        void updateStatus(final int newStatus) {
            final int oldStatus = status.getAndSet(newStatus);
            if (listenerSet.get() && statusListener != null) {
                if (uiThread.get()) {
                    BundleProvider.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            statusListener.onStatusChanged(oldStatus, newStatus);
                        }
                    });
                } else {
                    statusListener.onStatusChanged(oldStatus, newStatus);
                }
            }
        }

        /**
         * @hide
         */
        void deliver(final Result<String> result) {
            if (uiThread.get()) {
                BundleProvider.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            } else {
                listener.onResult(result);
            }
        }
    }

    /**
     * Opens a plain HTTP(S) stream for one file; failures come back as a "failed" Result and are
     * never thrown.
     */
    static class HttpFetcher {

        private HttpFetcher() {
        }

        public Result<InputStream> fetch(String uri) {
            Result<InputStream> result = null;
            try {
                // IOException is turned into "networkErr"; any other exception still propagates to
                // the caller.
                result = openStream(uri);
            } catch (IOException e) {
                e.printStackTrace();
                result = new Result<InputStream>();
                result.code = "failed";
                result.message = "networkErr";
                result.url = uri;
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        Result<InputStream> openStream(String uri) throws IOException {
            Result<InputStream> result = new Result<InputStream>();
            result.url = uri;
            URLConnection conn = null;
            HttpURLConnection host = null;
            HttpsURLConnection sHost = null;
            // Sets a new default CookieHandler for the whole process on every call, accepting all
            // cookies.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
            URL url = new URL(uri);
            conn = url.openConnection();
            // Short timeouts: 3 seconds to connect and 1 second per read.
            conn.setConnectTimeout(3 * 1000);
            conn.setReadTimeout(1 * 1000);
            // Asks for gzip; the body is unwrapped below when the server uses it.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.connect();
            // Any status other than 200 fails with the code in the message, for example
            // "networkErr:404".
            if (conn instanceof HttpURLConnection) {
                host = (HttpURLConnection) conn;
                if (200 != host.getResponseCode()) {
                    result.code = "failed";
                    result.message = "networkErr:" + host.getResponseCode();
                    host.disconnect();
                    return result;
                }
            }
            // HttpsURLConnection extends HttpURLConnection, so an https connection also passed the
            // check above and this one repeats it.
            if (conn instanceof HttpsURLConnection) {
                sHost = (HttpsURLConnection) conn;
                if (200 != sHost.getResponseCode()) {
                    result.code = "failed";
                    result.message = "networkErr:" + sHost.getResponseCode();
                    sHost.disconnect();
                    return result;
                }
            }
            // a redirect to the error page counts as not found
            if ("https://assets.example/device/error/error/1.0.0/error.html".equalsIgnoreCase(conn.getURL().toString())) {
                result.code = "failed";
                result.message = "networkErr:" + 404;
                if (host != null) {
                    host.disconnect();
                }
                return result;
            }
            // The connection stays open; the stream is the only handle left, and closing it is the
            // receiver's job.
            InputStream is = conn.getInputStream();
            // Only an exact "gzip" Content-Encoding, in any case, is wrapped in GZIPInputStream.
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                GZIPInputStream gis = new GZIPInputStream(is);
                is = gis;
            }
            result.result = is;
            result.code = "success";
            return result;
        }
    }

    /**
     * Turns a full URL, or a bundle name plus relative path, into a local file path or stream, and
     * reports "no module" or "no file" in the Result on a miss.
     */
    static class PathResolver {
        private PathResolver() {
        }

        /**
         * Maps a full URL to a stored entry by URL, then strips the entry's prefix to get the file
         * path inside the unpacked folder.
         */
        Result<String> resolveFilePath(BundleProvider provider, String uri) {
            String reqUrl = uri;
            if (reqUrl.contains("?")) {
                reqUrl = reqUrl.substring(0, reqUrl.indexOf("?"));
            }
            Result<String> result = new Result<String>();
            //解析 package
            BundleEntry entry = provider.bundleStore.findEntryByUrl(reqUrl);
            if (entry != null) {
                String urlPrefix = entry.urlPrefix;
                if (reqUrl.startsWith("http://")) {
                    reqUrl = reqUrl.substring(7);
                } else if (reqUrl.startsWith("https://")) {
                    reqUrl = reqUrl.substring(8);
                }
                if (urlPrefix.startsWith("http://")) {
                    urlPrefix = urlPrefix.substring(7);
                } else if (urlPrefix.startsWith("https://")) {
                    urlPrefix = urlPrefix.substring(8);
                }
                // String.replace removes every occurrence of the prefix, not only the leading one.
                // Example: "h/b/1.0/index.html" minus "h/b/1.0/" gives "index.html".
                String rest = reqUrl.replace(urlPrefix, "");
                // An empty path from the folder entity means the file is not in the unpacked
                // bundle.
                String filePath = entry.folderEntity.getFilePath(rest);
                //1. file not exist
                if (TextUtils.isEmpty(filePath)) {
                    result.code = "failed";
                    result.message = "no file";
                } else { //2. exist, return the file path
                    result.result = filePath;
                    result.code = "success";
                }
            } else { //2. package not exist
                result.code = "failed";
                result.message = "no module";
            }
            return result;
        }

        /**
         * Unlike resolveFilePath, the bundle is chosen by name among available entries and the
         * query string is kept.
         */
        Result<String> resolveBundleFilePath(BundleProvider provider, String bizName, String reqUrl) {
            Result<String> result = new Result<String>();

            // reqUrl may already be relative, in which case the scheme and prefix stripping below
            // changes nothing.
            BundleEntry entry = provider.bundleStore.findAvailableEntryByUrl(bizName, reqUrl);

            if (entry != null) {
                String urlPrefix = entry.urlPrefix;
                if (reqUrl.startsWith("http://")) {
                    reqUrl = reqUrl.substring(7);
                } else if (reqUrl.startsWith("https://")) {
                    reqUrl = reqUrl.substring(8);
                }
                if (urlPrefix.startsWith("http://")) {
                    urlPrefix = urlPrefix.substring(7);
                } else if (urlPrefix.startsWith("https://")) {
                    urlPrefix = urlPrefix.substring(8);
                }
                String rest = reqUrl.replace(urlPrefix, "");
                String filePath = entry.folderEntity.getFilePath(rest);
                //1. file not exist
                if (TextUtils.isEmpty(filePath)) {
                    result.code = "failed";
                    result.message = "no file";
                } else { //2. exist, return the file path
                    result.code = "success";
                    result.result = filePath;
                }
            } else { //2. package not exist
                result.code = "failed";
                result.message = "no module";
            }
            return result;
        }

        /**
         * Same steps as resolveFilePath, but it opens the file and returns a stream.
         */
        Result<InputStream> resolveStream(BundleProvider provider, String uri) {
            String reqUrl = uri;
            if (reqUrl.contains("?")) {
                reqUrl = reqUrl.substring(0, reqUrl.indexOf("?"));
            }
            Result<InputStream> result = new Result<InputStream>();
            //解析 package
            BundleEntry entry = provider.bundleStore.findEntryByUrl(reqUrl);
            if (entry != null) {
                String urlPrefix = entry.urlPrefix;
                if (reqUrl.startsWith("http://")) {
                    reqUrl = reqUrl.substring(7);
                } else if (reqUrl.startsWith("https://")) {
                    reqUrl = reqUrl.substring(8);
                }
                if (urlPrefix.startsWith("http://")) {
                    urlPrefix = urlPrefix.substring(7);
                } else if (urlPrefix.startsWith("https://")) {
                    urlPrefix = urlPrefix.substring(8);
                }

                String rest = reqUrl.replace(urlPrefix, "");
                // A null stream means the file is missing from the unpacked folder.
                InputStream is = entry.folderEntity.get(rest);
                //1. file not exist
                if (is == null) {
                    result.code = "failed";
                    result.message = "no file";
                } else { //2. exist, return the InputStream
                    result.result = is;
                    result.code = "success";
                }
            } else { //2. package not exist
                result.code = "failed";
                result.message = "no module";
            }
            return result;
        }


        /**
         * filePath is used as it is, relative to the bundle folder, with no URL prefix stripping.
         */
        Result<InputStream> resolveBundleStream(BundleProvider provider, String bundleName, String filePath) {
            Result<InputStream> result = new Result<InputStream>();
            // Only an available entry counts, so a bundle that is known but not ready gives "no
            // module".
            BundleEntry entry = provider.bundleStore.findAvailableByName(bundleName);
            if (entry != null) {
                InputStream is = entry.folderEntity.get(filePath);
                //1. file not exist
                if (is == null) {
                    result.code = "failed";
                    result.message = "no file";
                } else { //2. exist, return the InputStream
                    result.code = "success";
                    result.result = is;
                }
            } else { //2. package not exist
                result.code = "failed";
                result.message = "no module";
            }
            return result;
        }
    }

    /**
     * Fills "{key}" placeholders in each SDK and plugin package's urlPrefix, zipUrl and url with
     * values from v2.hosts. Example: hosts {"cdn": "static-host"} turns "{cdn}/b/1.0/" into
     * "static-host/b/1.0/".
     */
    private static void replaceHostPlaceholders(BundleConfigV2 v2) {
        if (v2 == null || v2.hosts == null) {
            return;
        }
        if (v2.SDKs != null && v2.SDKs.size() > 0) {
            for (BundleConfigV2.SDK pg : v2.SDKs) {
                for (Map.Entry<String, Object> host : v2.hosts.entrySet()) {
                    // Skips empty host keys and empty values, so a placeholder without a usable
                    // value stays in the URL.
                    if (TextUtils.isEmpty(host.getKey()) || TextUtils.isEmpty(host.getValue().toString())) {
                        continue;
                    }
                    // The test looks for the bare key inside urlPrefix only, yet all three URLs
                    // are rewritten, and only the braced form is replaced.
                    if (pg.pkg.urlPrefix.contains(host.getKey())) {
                        pg.pkg.urlPrefix = pg.pkg.urlPrefix.replace("{" + host.getKey() + "}", host.getValue().toString());
                        pg.pkg.zipUrl = pg.pkg.zipUrl.replace("{" + host.getKey() + "}", host.getValue().toString());
                        pg.pkg.url = pg.pkg.url.replace("{" + host.getKey() + "}", host.getValue().toString());
                    }
                }
            }
        }
        // Plugins get the same replacement as SDKs, so both sections' URLs are filled before merge
        // or download.
        if (v2.appConf != null && v2.appConf.plugins != null && v2.appConf.plugins.size() > 0) {
            for (BundleConfigV2.Plugin pg : v2.appConf.plugins) {
                for (Map.Entry<String, Object> host : v2.hosts.entrySet()) {
                    if (TextUtils.isEmpty(host.getKey()) || TextUtils.isEmpty(host.getValue().toString())) {
                        continue;
                    }
                    if (pg.pkg.urlPrefix.contains(host.getKey())) {
                        pg.pkg.urlPrefix = pg.pkg.urlPrefix.replace("{" + host.getKey() + "}", host.getValue().toString());
                        pg.pkg.zipUrl = pg.pkg.zipUrl.replace("{" + host.getKey() + "}", host.getValue().toString());
                        pg.pkg.url = pg.pkg.url.replace("{" + host.getKey() + "}", host.getValue().toString());
                    }
                }
            }
        }
    }

    /**
     * Log tag shared by every log call in this class and its nested classes.
     */
    private static final String TAG = "BundleProvider";
}
