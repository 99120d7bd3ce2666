/*
 * Serves files from locally stored offline packages, found either by a full url matched against a
 * package's url prefix or by a package name plus a relative path. The asynchronous path also falls
 * back to an HTTP download. A single process-wide instance owns the package store, the current
 * config, a worker pool and a main-thread handler. Synchronous calls go straight to CacheLookup
 * and never use the network. getAsync wraps the request in a CacheLoadTask that runs on the pool,
 * tries the store, then CacheFetcher, and reports status changes and one CacheResult to listeners,
 * optionally on the main thread. updateConfig and applyEntries decide when the store must be
 * reloaded.
 */
package com.aliyun.alink.business.acache.ocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pnf.dex2jar0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import unnamed.ClassRefAnchor;
import unnamed.CacheResult;
import unnamed.EntryStore;
import unnamed.FileDeleter;
import unnamed.NetworkUtil;
import unnamed.ResultNotifyTask;
import unnamed.StatusNotifyTask;

public class OCache {

    /**
     * Created lazily by instance(Context) and reached through getInstance() by tasks and lookups
     * alike.
     */
    private static OCache sInstance;

    /**
     * Used for the cache directory at construction and for the network check in CacheLoadTask.run.
     */
    Context context;
    /**
     * Bound to the main looper, so everything given to postToMain runs on the UI thread.
     */
    Handler handler;

    // current offline package config
    OCacheConfig config;

    // all offline packages
    EntryStore store;
    ThreadPoolExecutor executor;

    /**
     * Root of the local package files; destroy deletes it and creates it again empty.
     */
    public File cacheDir;

    OCacheUpdater updater;

    /**
     * Passes a null context, so it only works once instance(Context) has built the singleton with
     * a real one; called first, construction fails when it reads the cache directory from null.
     */
    public static OCache getInstance() {
        return instance(null);
    }

    public static OCache instance(Context context) {
        // Double-checked: the outer test skips locking once the instance exists, and the inner one
        // stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (OCache.class) {
                if (sInstance == null) {
                    // The context of the first successful caller is kept; contexts passed on later
                    // calls are ignored.
                    sInstance = new OCache(context);
                }
            }
        }
        return sInstance;
    }

    private OCache(Context context) {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.context = context;
        cacheDir = new File(context.getCacheDir().getPath() + "/ocache/");
        store = new EntryStore();
        updater = new OCacheUpdater();
        LinkedBlockingQueue<Runnable> workerQueue = new LinkedBlockingQueue<Runnable>();
        // Core size 2, maximum 4, unbounded queue: a ThreadPoolExecutor only adds threads past the
        // core size when its queue refuses a task, which an unbounded LinkedBlockingQueue never
        // does, so at most two tasks run at once and the rest wait in order.
        executor = new ThreadPoolExecutor(2, 4, 5, TimeUnit.SECONDS, workerQueue);
        handler = new Handler(Looper.getMainLooper());
    }

    public void notifyUpdate(String config) {
        updater.trigger(config);
    }

    public String getUpdateStatus() {
        return updater.status();
    }

    public List<OCacheEntry> snapshot() {
        return store.entries();
    }

    /**
     * Drops the config and every store entry, then wipes the directory; because config becomes
     * null, the next updateConfig with any non-null config returns entries to reload. Errors while
     * deleting are printed and swallowed, and the in-memory state stays cleared anyway.
     */
    public void destroy() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        config = null;
        store.clear();
        try {
            File cacheDir = OCache.getInstance().cacheDir;
            FileDeleter deleter = new FileDeleter();
            deleter.delete(cacheDir);
            // mkdir creates only the last directory level and returns false instead of throwing if
            // that fails.
            cacheDir.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // will not get stream from network
    public CacheResult<String> getFilePath(String url) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Returns null for a null or empty url. Otherwise it returns a CacheResult that is either
        // success with an absolute file path, or failed with reason no module or no file.
        if (!TextUtils.isEmpty(url)) {
            return new CacheLookup().resolveUrl(this, url);
        } else {
            return null;
        }
    }

    // will not get stream from network
    public CacheResult<String> getFilePath(String module, String path) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CacheResult<String> rst = null;
        // A null or empty module or path yields null rather than a failed result.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(path)) {
            // Only one leading separator is stripped, so '/js/a.js' becomes 'js/a.js' while
            // '//js/a.js' keeps one slash.
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }
            rst = new CacheLookup().resolveFile(this, module, path);
        }
        return rst;
    }

    // sync, call this method in io thread, not main thread
    public CacheResult<InputStream> get(String url) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // File I/O runs on the calling thread, and the returned stream belongs to the caller, who
        // must close it; null only for a null or empty url.
        if (!TextUtils.isEmpty(url)) {
            return new CacheLookup().openUrlStream(this, url);
        } else {
            return null;
        }
    }

    public CacheResult<InputStream> get(String module, String path) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CacheResult<InputStream> rst = null;
        // Same normalisation as getFilePath(module, path), but the file is opened; null when
        // module or path is null or empty.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(path)) {
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }
            rst = new CacheLookup().openFileStream(this, module, path);
        }
        return rst;
    }

    public ICacheTicket getAsync(String url, ICacheListener listener) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CacheLoadTask task = null;
        // Returns null and schedules nothing when the url is empty or no listener is given.
        // Otherwise the task is queued before it is returned, so options set on the ticket
        // afterwards only affect callbacks issued after they are set.
        if (!TextUtils.isEmpty(url) && listener != null) {
            task = new CacheLoadTask(url, listener);
            executor.submit(task);
        }
        return task;
    }

    public ICacheTicket getAsync(String module, String path, ICacheListener listener) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CacheLoadTask task = null;
        // Returns null when module or path is empty; otherwise one leading separator is stripped
        // before the task keeps the path as its file name.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(path)) {
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }
            task = new CacheLoadTask(module, path, listener);
            executor.submit(task);
        }
        return task;
    }

    public void reset() {

    }

    // returns the entries to load when the config changed or is not ready yet
    List<OCacheEntry> updateConfig(OCacheConfig cfg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        List<OCacheEntry> list = null;
        if (cfg != null) {
            // Reloads when there is no config yet, when the md5 differs, or when the current
            // config never became ready. For example, a second call with the same md5 after
            // applyEntries returns null, while one before it reloads again. A null cfg returns
            // null and keeps the old config.
            if (config == null || !TextUtils.equals(cfg.md5, config.md5) || !config.ready) {
                config = cfg;
                // The new config is installed before applyEntries marks it ready, so unless cfg
                // already arrives ready, an unfinished load is retried by the next call with the
                // same md5.
                list = store.load(config);
            }
        }
        return list;
    }

    // marks the current config as ready and stores the loaded folders
    void applyEntries(Map<OCacheEntry, OCacheEntry.FolderEntity> entityMap) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Without a current config, before any updateConfig or after destroy, the loaded map is
        // discarded and nothing is marked ready.
        if (config != null) {
            config.ready = true;
            store.replaceAll(entityMap);
        }
    }

    void postToMain(Runnable r) {
        // Handler.post always enqueues, so r never runs inline, even when called on the main
        // thread.
        handler.post(r);
    }

    public SparseArray<String> getDescription() {
        return store.descriptions();
    }

    /**
     * Stateless helper, so a fresh instance per call costs nothing. The url forms find the entry
     * by url and strip its prefix to get a relative path, and the name forms find it by module
     * name. Every result is either success with data, or failed with reason no module or no file.
     */
    static class CacheLookup {

        private CacheLookup() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        // call this interface in io thread (not main thread)
        CacheResult<InputStream> openUrlStream(OCache cache, String url) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            // remove params
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            CacheResult<InputStream> result = new CacheResult<InputStream>();
            // The entry is matched with the query-free url, which still carries its scheme.
            OCacheEntry entry = cache.store.findByUrl(url);
            if (entry != null) {
                String urlPrefix = entry.urlPrefix;
                // Schemes are stripped from both sides, so a prefix stored with http still matches
                // a request made over https. Example: a url https plus 'host/app/js/a.js' and a
                // prefix http plus 'host/app/' reduce to the bare forms, leaving 'js/a.js'.
                if (url.startsWith("http://")) {
                    url = url.substring(7);
                } else if (url.startsWith("https://")) {
                    url = url.substring(8);
                }
                if (urlPrefix.startsWith("http://")) {
                    urlPrefix = urlPrefix.substring(7);
                } else if (urlPrefix.startsWith("https://")) {
                    urlPrefix = urlPrefix.substring(8);
                }
                // replace removes every occurrence of the prefix, not only the leading one.
                String filePath = url.replace(urlPrefix, "");
                // A null stream means the package exists but this file is absent from its folder.
                InputStream inputStream = entry.folderEntity.openFile(filePath);
                if (inputStream == null) {
                    // file missed
                    result.status = "failed";
                    result.reason = "no file";
                } else {
                    result.data = inputStream;
                    result.status = "success";
                }
            } else {
                result.status = "failed";
                result.reason = "no module";
            }
            return result;
        }

        /**
         * alias is the package name; no prefix handling is needed because file is already relative
         * to the package root.
         */
        CacheResult<InputStream> openFileStream(OCache cache, String alias, String file) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            CacheResult<InputStream> result = new CacheResult<InputStream>();
            OCacheEntry entry = cache.store.findByName(alias);
            if (entry != null) {
                InputStream stream = entry.folderEntity.openFile(file);
                if (stream == null) {
                    // file missed
                    result.status = "failed";
                    result.reason = "no file";
                } else {
                    result.status = "success";
                    result.data = stream;
                }
            } else {
                result.status = "failed";
                result.reason = "no module";
            }
            return result;
        }

        /**
         * Same url-to-relative-path reduction as openUrlStream, but it asks the folder for an
         * absolute path instead of opening the file; an empty path counts as a missing file.
         */
        CacheResult<String> resolveUrl(OCache cache, String url) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            // remove params
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            CacheResult<String> result = new CacheResult<String>();
            OCacheEntry entry = cache.store.findByUrl(url);
            if (entry != null) {
                String urlPrefix = entry.urlPrefix;
                if (url.startsWith("http://")) {
                    url = url.substring(7);
                } else if (url.startsWith("https://")) {
                    url = url.substring(8);
                }
                if (urlPrefix.startsWith("http://")) {
                    urlPrefix = urlPrefix.substring(7);
                } else if (urlPrefix.startsWith("https://")) {
                    urlPrefix = urlPrefix.substring(8);
                }
                String filePath = url.replace(urlPrefix, "");
                String globalPath = entry.folderEntity.getFilePath(filePath);
                if (TextUtils.isEmpty(globalPath)) {
                    // file missed
                    result.status = "failed";
                    result.reason = "no file";
                } else {
                    result.data = globalPath;
                    result.status = "success";
                }
            } else {
                result.status = "failed";
                result.reason = "no module";
            }
            return result;
        }

        /**
         * Name-based counterpart of resolveUrl; getFilePath has already stripped the path's
         * leading separator.
         */
        CacheResult<String> resolveFile(OCache cache, String module, String path) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            CacheResult<String> result = new CacheResult<String>();
            OCacheEntry entry = cache.store.findByName(module);
            if (entry != null) {
                String globalPath = entry.folderEntity.getFilePath(path);
                if (TextUtils.isEmpty(globalPath)) {
                    // file missed
                    result.status = "failed";
                    result.reason = "no file";
                } else {
                    result.status = "success";
                    result.data = globalPath;
                }
            } else {
                result.status = "failed";
                result.reason = "no module";
            }
            return result;
        }
    }

    /**
     * Downloads a url with short timeouts and turns each outcome into a CacheResult rather than an
     * exception.
     */
    static class CacheFetcher {

        private CacheFetcher() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        /**
         * Any IOException from openStream, including a malformed url since MalformedURLException
         * is an IOException, becomes failed with reason networkErr and the url attached; runtime
         * exceptions still propagate to the task.
         */
        public CacheResult<InputStream> fetch(String url) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            CacheResult<InputStream> result;
            try {
                result = openStream(url);
            } catch (IOException e) {
                e.printStackTrace();
                result = new CacheResult<InputStream>();
                result.status = "failed";
                result.reason = "networkErr";
                result.url = url;
            }
            return result;
        }

        CacheResult<InputStream> openStream(String url) throws IOException {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            CacheResult<InputStream> result = new CacheResult<InputStream>();
            result.url = url;
            // Installs a new process-wide default CookieManager that accepts all cookies,
            // replacing any earlier default handler, on every download.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
            URL urlC = new URL(url);
            URLConnection urlConnection = urlC.openConnection();
            // Connecting may take up to 3000 ms and each read may block up to 1000 ms before a
            // SocketTimeoutException, which fetch reports as networkErr.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(1000);
            // Because gzip is requested explicitly, the body is decompressed below rather than by
            // the connection.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            urlConnection.connect();
            // Any status other than 200 gives failed with the code appended, e.g. networkErr:404
            // or networkErr:304, and the connection is closed.
            if (urlConnection instanceof HttpURLConnection && 200 != ((HttpURLConnection)urlConnection).getResponseCode()) {
                result.status = "failed";
                result.reason = "networkErr:" + ((HttpURLConnection)urlConnection).getResponseCode();
                ((HttpURLConnection)urlConnection).disconnect();
                return result;
            }
            if (urlConnection instanceof HttpsURLConnection && 200 != ((HttpsURLConnection)urlConnection).getResponseCode()) {
                result.status = "failed";
                result.reason = "networkErr:" + ((HttpsURLConnection)urlConnection).getResponseCode();
                ((HttpsURLConnection)urlConnection).disconnect();
                return result;
            }
            // getURL gives the final location after followed redirects, and the match ignores
            // case.
            if ("https://static.example/device/error/error/1.0.0/error.html".equalsIgnoreCase(urlConnection.getURL().toString())) {
                // redirected to the error page, treat it as a 404
                result.status = "failed";
                result.reason = "networkErr:404";
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection)urlConnection).disconnect();
                }
                return result;
            }
            // The returned stream stays tied to the open connection; whoever receives the result
            // must close it.
            InputStream is = urlConnection.getInputStream();
            // A gzip response is wrapped so readers always get decompressed bytes; the
            // GZIPInputStream constructor reads the header and can itself throw an IOException
            // here.
            if ("gzip".equalsIgnoreCase(urlConnection.getContentEncoding())) {
                is = new GZIPInputStream(is);
            }
            result.status = "success";
            result.data = is;
            return result;
        }
    }

    /**
     * One asynchronous request, serving both as the pool's Runnable and as the ticket returned to
     * the caller. It is built either from a url or from a folder and file name. The atomic flags
     * and status let the caller's thread cancel or change options while a worker runs it.
     */
    public static class CacheLoadTask implements ICacheTicket, Runnable {

        String url;
        String folder;
        String fileName;
        public ICacheListener listener;
        public ICacheStatusListener statusListener;
        /**
         * Checked only between steps, so a cancel cannot interrupt a download in progress; it only
         * suppresses the result afterwards.
         */
        AtomicBoolean cancelled;
        /**
         * When set, status changes and the result are posted to the main thread instead of being
         * called on the worker.
         */
        AtomicBoolean notifyOnUi;
        AtomicBoolean statusListenerSet;
        /**
         * Holds the last reported status; updateStatus swaps it to get the prev value for
         * listeners.
         */
        AtomicInteger status;

        CacheLoadTask(String url, ICacheListener l) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            cancelled = new AtomicBoolean(false);
            notifyOnUi = new AtomicBoolean(false);
            statusListenerSet = new AtomicBoolean(false);
            status = new AtomicInteger(ICacheTicket.STATUS_WAITING);
            this.url = url;
            this.listener = l;
        }

        CacheLoadTask(String folder, String fileName, ICacheListener l) {
            cancelled = new AtomicBoolean(false);
            notifyOnUi = new AtomicBoolean(false);
            statusListenerSet = new AtomicBoolean(false);
            status = new AtomicInteger(ICacheTicket.STATUS_WAITING);
            this.folder = folder;
            this.fileName = fileName;
            this.listener = l;
        }

        /**
         * Affects only callbacks issued after this call; ones already made on the worker stay
         * there.
         */
        public ICacheTicket notifyOnUiThread() {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            notifyOnUi.set(true);
            return this;
        }

        /**
         * Only sets the flag. A task still queued sees it first in run and reports
         * STATUS_CANCELLED without a lookup, and a running one stops at its next check without
         * delivering a result.
         */
        @Override
        public ICacheTicket cancel() {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            cancelled.set(true);
            return this;
        }

        /**
         * statusListener is written before the atomic flag is set, and updateStatus reads the flag
         * first, so a worker that sees the flag also sees the listener.
         */
        @Override
        public ICacheTicket setOnStatusListener(ICacheStatusListener l) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            this.statusListener = l;
            statusListenerSet.set(true);
            return this;
        }

        /**
         * Moves from WAITING to START, then either to HIT_CACHE with the local stream or to
         * DOWNLOAD followed by DOWNLOAD_SUCCESS or FAILED. It reports CANCELLED at any of the
         * three cancel checks. The result listener is called at most once and never after a
         * cancel.
         */
        @Override
        public void run() {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            // 1. cancelled
            if (cancelled.get()) {
                updateStatus(ICacheTicket.STATUS_CANCELLED);
                return;
            }

            // 2. start
            updateStatus(ICacheTicket.STATUS_START);

            // 3. check cache
            CacheResult<InputStream> cacheResult = new CacheResult<InputStream>();
            OCache cache = OCache.getInstance();
            // openUrlStream strips the query only from its own copy, so a download below still
            // uses the full url with its query.
            if (url != null) {
                // task was created with a url
                cacheResult = new CacheLookup().openUrlStream(cache, url);
            } else {
                // task was created with a folder and a file name
                List<OCacheEntry> list = cache.store.listByName(folder);
                // Only the first available entry is tried; if the file is missing there, the
                // search ends even if later entries have it.
                if (list != null && !list.isEmpty()) {
                    boolean notFoundFile = false;
                    for (OCacheEntry entry : list) {
                        if (entry.available()) {
                            cacheResult.data = entry.folderEntity.openFile(fileName);
                            if (cacheResult.data != null) {
                                cacheResult.status = "success";
                                cacheResult.url = folder + "/" + fileName;
                            }
                            break;
                        }
                    }
                    // Reached both when the first available entry lacks the file and when no entry
                    // is available at all.
                    if (cacheResult.data == null) {
                        // find one, but file missed
                        notFoundFile = true;
                    }
                    if (notFoundFile) {
                        // The prefix comes from the first listed entry, whichever entry was
                        // checked. A prefix ending in '/app/' with fileName 'js/a.js' gives a url
                        // ending in '/app/js/a.js', so the prefix must end with a separator for
                        // the join to work.
                        OCacheEntry entry = list.get(0);
                        // build an url from the first entry to download the file
                        url = entry.urlPrefix + fileName;
                    }
                } else {
                    // no module
                    cacheResult.status = "failed";
                    cacheResult.url = folder + "/" + fileName;
                    cacheResult.reason = "no module";
                }
            }

            // 4. cancelled
            if (cancelled.get()) {
                updateStatus(ICacheTicket.STATUS_CANCELLED);
                return;
            }

            // 5. notify
            if (cacheResult.data != null) {
                updateStatus(ICacheTicket.STATUS_HIT_CACHE);
                deliverResult(cacheResult);
                return;
            } else {
                // url is still null only in the folder form when no entry had that name, so the
                // result carries reason no module.
                if (url == null) {
                    updateStatus(ICacheTicket.STATUS_FAILED);
                    deliverResult(cacheResult);
                    return;
                } else {
                    // check network availability
                    updateStatus(ICacheTicket.STATUS_DOWNLOAD);
                    // The no-network branch delivers a failed result with reason no network and
                    // leaves the status at STATUS_DOWNLOAD.
                    NetworkUtil networkUtil = new NetworkUtil();
                    boolean networkAvailable = networkUtil.isNetworkAvailable(cache.context);
                    if (!networkAvailable) {
                        // 5.1 network not available
                        cacheResult.status = "failed";
                        cacheResult.url = url;
                        cacheResult.reason = "no network";
                        deliverResult(cacheResult);
                        return;
                    } else {
                        // Blocks this worker for up to the connect and read timeouts; the url is
                        // either the caller's original one or the one built from the first entry's
                        // prefix.
                        cacheResult = new CacheFetcher().fetch(url);
                        // A cancel during the download discards the result, so the listener never
                        // receives it.
                        if (cancelled.get()) {
                            updateStatus(ICacheTicket.STATUS_CANCELLED);
                            return;
                        }
                        if (cacheResult.data != null) {
                            updateStatus(ICacheTicket.STATUS_DOWNLOAD_SUCCESS);
                            deliverResult(cacheResult);
                            return;
                        } else {
                            updateStatus(ICacheTicket.STATUS_FAILED);
                            deliverResult(cacheResult);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * prev comes from the atomic swap, so each change reports the status it replaced; moving
         * from 1 to 3 calls onStatusChanged(1, 3). With notifyOnUi set, the pair is captured in a
         * StatusNotifyTask and posted, so the main thread may run it after the worker has moved
         * on.
         */
        void updateStatus(int next) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            int prev = status.getAndSet(next);
            if (statusListenerSet.get() && statusListener != null) {
                if (notifyOnUi.get()) {
                    OCache.getInstance().postToMain(new StatusNotifyTask(this, prev, next));
                } else {
                    statusListener.onStatusChanged(prev, next);
                }
            }
        }

        /**
         * Called once per run, on the worker, unless notifyOnUi is set; then a ResultNotifyTask
         * carrying the result is posted to the main thread.
         */
        void deliverResult(CacheResult<InputStream> cacheResult) {
            dex2jar0.mark(dex2jar0.check() ? 1 : 0);
            if (notifyOnUi.get()) {
                OCache.getInstance().postToMain(new ResultNotifyTask(this, cacheResult));
            } else {
                listener.onResult(cacheResult);
            }
        }
    }

    /**
     * The status codes have the same values, 0 to 6, as those in IBundleManagerTicket.
     */
    public static interface ICacheTicket {

        int STATUS_WAITING = 0;
        int STATUS_START = 1;
        int STATUS_HIT_CACHE = 2;
        int STATUS_DOWNLOAD = 3;
        int STATUS_DOWNLOAD_SUCCESS = 4;
        int STATUS_FAILED = 5;
        int STATUS_CANCELLED = 6;
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        ICacheTicket cancel();

        ICacheTicket setOnStatusListener(ICacheStatusListener l);
    }

    public static interface IRequestUrlBuilder {
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        String build();
    }

    /**
     * onResult receives each delivered outcome, success or failure; status and reason tell them
     * apart.
     */
    public static interface ICacheListener {
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        void onResult(CacheResult<InputStream> cacheResult);
    }

    /**
     * prev and next are ICacheTicket status codes.
     */
    public static interface ICacheStatusListener {
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        void onStatusChanged(int prev, int next);
    }

}
