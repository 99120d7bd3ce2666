/*
 * Runs the offline-package update on its own "OCache_Download" HandlerThread, one pipeline step
 * per message. enqueue posts a config JSON, and UpdateHandler parses it and asks OCache which
 * entries need updating. It then downloads and md5-checks each zip, unpacks them all into version
 * folders, passes the folders to OCache.applyEntries, and finishes by reporting a TBS event. Only
 * one config runs at a time: a config that arrives mid-run is parked and replayed at finish, and a
 * run that ends with a failed result is retried ten minutes later. Files go under OCache's
 * cacheDir as name/version.zip and name/version, each path checked with isWithin.
 */
package com.aliyun.alink.business.acache.ocache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.ClassRefAnchor;
import unnamed.FileUtil;
import unnamed.SignatureHasher;
import unnamed.TaskResult;
import unnamed.ZipExtractor;

class OCacheUpdater {
    private HandlerThread handlerThread;
    private OCacheUpdater.UpdateHandler handler;

    OCacheUpdater() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        // start() must come before getLooper(), which returns null for a thread that is not alive,
        // so the handler is bound to the running download thread.
        this.handlerThread = new HandlerThread("OCache_Download");
        this.handlerThread.start();
        this.handler = new OCacheUpdater.UpdateHandler(this.handlerThread.getLooper());
    }

    void enqueue(String configJson) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.handler.obtainMessage('\u1000', configJson).sendToTarget();
    }

    String getStatus() {
        // Gives the name of the current state: Ready, Work or Wait.
        return this.handler.status.toString();
    }

    /**
     * Every entry is attempted even after a failure, so errMsg holds only the last failure; the
     * Boolean value is true only if each zip was already valid or downloaded and passed its md5
     * check.
     */
    private TaskResult<Boolean> downloadAll(List<OCacheEntry> entries) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TaskResult result = null;
        String errMsg = null;
        boolean success = true;

        for (OCacheEntry entry : entries) {
            // A zip already found on disk with a matching md5 is not downloaded again.
            if (!this.isZipValid(entry)) {
                if (this.downloadZip(entry)) {
                    if (!this.verifyZip(entry)) {
                        success = false;
                        errMsg = "download:md5 verify failed";
                    }
                } else {
                    success = false;
                    errMsg = "download:download failed";
                }
            }
        }

        result = new TaskResult();
        result.value = Boolean.valueOf(success);
        if (!success) {
            result.status = "failed";
            result.errMsg = errMsg;
        }

        return result;
    }

    private boolean isZipValid(OCacheEntry entry) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return entry.zipEntity != null && (new SignatureHasher()).valid(entry.zipEntity.get(), entry.md5) ? true : false;
    }

    private boolean downloadZip(OCacheEntry entry) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        OCacheUpdater.Downloader downloader = null;
        // For name "home" and version "2.0" the target is cacheDir/home/2.0.zip; a name or version
        // that escapes cacheDir makes this return false without any network access.
        String file = OCache.getInstance().cacheDir.getPath() + File.separator + entry.name + File.separator + entry.version + ".zip";
        File zipFile = new File(file);
        if (!isWithin(OCache.getInstance().cacheDir, zipFile)) {
            return false;
        }
        downloader = new OCacheUpdater.Downloader(entry.zip, zipFile);
        boolean success = downloader.download();
        if (success) {
            // The entity is created only after a successful download, so verifyZip sees a null
            // zipEntity and returns false otherwise.
            entry.zipEntity = new OCacheEntry.ZipEntity(zipFile);
        }

        return success;
    }

    /**
     * Same containment check as in OCacheEntry; cacheDir itself does not count as inside.
     */
    private static boolean isWithin(File base, File f) {
        try {
            String basePath = base.getCanonicalPath();
            String path = f.getCanonicalPath();
            return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Returns false when the entry has no zip; a missing file only clears zipEntity.
     */
    private boolean verifyZip(OCacheEntry entry) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean success = false;
        if (entry.zipEntity != null) {
            if (entry.zipEntity.get() != null && entry.zipEntity.get().exists()) {
                success = (new SignatureHasher()).valid(entry.zipEntity.get(), entry.md5);
                if (!success) {
                    ALog.e("OCacheUpdater", "md5 verify failed: " + entry.name + "@" + entry.version);
                    (new FileUtil()).delete(entry.zipEntity.get());
                    entry.zipEntity = null;
                }
            } else {
                entry.zipEntity = null;
            }
        }

        return success;
    }

    /**
     * All-or-nothing: the loop stops at the first entry with no zip, an escaping path or a failed
     * unzip, and the folders already unpacked are then released; only when every entry unpacks are
     * they marked ready.
     */
    private TaskResult<Map<OCacheEntry, OCacheEntry.FolderEntity>> unzipAll(List<OCacheEntry> entries) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TaskResult result = null;
        boolean fail = false;
        HashMap folderEntities = new HashMap();
        ZipExtractor unzip = new ZipExtractor();
        Iterator it = entries.iterator();

        OCacheEntry entry;
        while (it.hasNext()) {
            entry = (OCacheEntry) it.next();
            if (entry.zipEntity == null || entry.zipEntity.get() == null) {
                fail = true;
                break;
            }

            File folder = new File(OCache.getInstance().cacheDir.getPath() + File.separator + entry.name + File.separator + entry.version);
            if (!isWithin(OCache.getInstance().cacheDir, folder)) {
                fail = true;
                break;
            }

            if (!unzip.unzip(entry.zipEntity.get(), folder)) {
                fail = true;
                break;
            }

            // Each unpacked folder is keyed by its entry; applyEntries later receives this map.
            folderEntities.put(entry, new OCacheEntry.FolderEntity(folder));
        }

        if (fail) {
            // Roll back the folders unzipped so far
            Iterator unzippedIt = folderEntities.entrySet().iterator();

            while (unzippedIt.hasNext()) {
                Map.Entry entry1 = (Map.Entry) unzippedIt.next();
                ((OCacheEntry.FolderEntity) entry1.getValue()).release();
            }

            // A null value makes the handler treat the result as a failure and finish.
            folderEntities = null;
        } else {
            it = entries.iterator();

            while (it.hasNext()) {
                entry = (OCacheEntry) it.next();
                // ready is set before saveMetaData so the saved file records it. The file goes
                // into the folder's parent, cacheDir/name, next to the version folder where
                // findEntity looks for it.
                entry.ready = true;
                entry.saveMetaData(((OCacheEntry.FolderEntity) folderEntities.get(entry)).get().getParentFile());
                // The zip is deleted once its content is unpacked, so only the folder stays on
                // disk.
                entry.zipEntity.release();
                entry.zipEntity = null;
            }
        }

        result = new TaskResult();
        result.value = folderEntities;
        if (fail) {
            result.status = "failed";
            result.errMsg = "unzip:failed";
            result.updateList = this.buildUpdateList(entries);
        }

        return result;
    }

    private String buildUpdateList(List<OCacheEntry> entries) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Maps each entry id to its version, so an entry with id 12 and version "1.0.3" yields a
        // JSON object mapping 12 to "1.0.3"; a repeated id keeps the later version.
        Map list = new HashMap(entries.size());
        Iterator it = entries.iterator();

        while (it.hasNext()) {
            OCacheEntry entry = (OCacheEntry) it.next();
            list.put(Integer.valueOf(entry.id), entry.version);
        }

        return JSON.toJSONString(list);
    }

    class UpdateHandler extends Handler {
        /**
         * Ready accepts a new config, Work means a run is in progress, and Wait means a run is in
         * progress with another config parked.
         */
        private Status status;
        /**
         * Holds only the latest config that arrived while busy; an earlier parked one is
         * overwritten.
         */
        private String pendingJson;
        /**
         * The config of the run in progress, kept so a failed run can post it again.
         */
        private String currentJson;

        public UpdateHandler(Looper looper) {
            super(looper);
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.status = Status.Ready;
        }

        public void handleMessage(Message msg) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            ALog.d("OCacheUpdater", "handleMessage:" + Integer.toHexString(msg.what));
            List entries;
            Map entities = null;
            TaskResult result = null;
            // 4096 new config, 4097 resolve entries, 4098 download zips, 4100 unzip, 4101 apply, 4102 finish
            switch (msg.what) {
                case 4096:
                    if (Status.Ready == this.status) {
                        String configJson = (String) msg.obj;
                        OCacheConfig config = null;

                        try {
                            config = JSON.parseObject(configJson, OCacheConfig.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Unparseable JSON is dropped: status stays as it was, and nothing is
                            // retried or reported.
                            break;
                        }

                        this.status = Status.Work;
                        // A null config finishes with no TaskResult, so no retry and no TBS end
                        // event follow.
                        if (config == null) {
                            this.obtainMessage(4102).sendToTarget();
                        } else {
                            this.obtainMessage(4097, config).sendToTarget();
                            this.currentJson = configJson;
                        }
                    } else {
                        // While busy the config is only parked; it is replayed when the current
                        // run reaches 4102.
                        this.status = Status.Wait;
                        this.pendingJson = (String) msg.obj;
                    }
                    break;
                case 4097:
                    try {
                        // OCache.updateConfig supplies the entries to update; an empty or null
                        // list ends the run without a TaskResult.
                        List entries1 = OCache.getInstance().updateConfig((OCacheConfig) msg.obj);
                        if (entries1 != null && !entries1.isEmpty()) {
                            this.obtainMessage(4098, entries1).sendToTarget();
                        } else {
                            this.obtainMessage(4102).sendToTarget();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        this.obtainMessage(4102).sendToTarget();
                    }
                    break;
                case 4098:
                    // The TBS event begins only here; every path after this point ends with a
                    // TaskResult, so commitEventEnd follows.
                    TBS.Ext.commitEventBegin("offlinePackage_update", new Properties());
                    entries = (List) msg.obj;
                    result = OCacheUpdater.this.downloadAll(entries);
                    if (((Boolean) result.value).booleanValue()) {
                        this.obtainMessage(4100, entries).sendToTarget();
                    } else {
                        // The id-to-version list of the failed entries goes into the report.
                        result.updateList = OCacheUpdater.this.buildUpdateList(entries);
                        this.obtainMessage(4102, result).sendToTarget();
                    }
                    break;
                case 4100:
                    entries = (List) msg.obj;
                    if (entries != null && !entries.isEmpty()) {
                        result = OCacheUpdater.this.unzipAll(entries);
                        // A null map from a failed unzip or an empty map both end the run with the
                        // failure result.
                        if (result.value != null && !((Map) result.value).isEmpty()) {
                            this.obtainMessage(4101, result.value).sendToTarget();
                        } else {
                            this.obtainMessage(4102, result).sendToTarget();
                        }
                    } else {
                        TaskResult entities1 = new TaskResult();
                        entities1.status = "failed";
                        entities1.errMsg = "unzip:no zips";
                        this.obtainMessage(4102, entities1).sendToTarget();
                    }
                    break;
                case 4101:
                    entities = (Map) msg.obj;

                    try {
                        OCache.getInstance().applyEntries(entities);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        result = new TaskResult();
                        result.status = "failed";
                        result.errMsg = "update:exception:" + ex.getMessage();
                        // The update list is built from the map keys, which are the entries that
                        // were unpacked.
                        result.updateList = OCacheUpdater.this.buildUpdateList(new ArrayList(entities.keySet()));
                        this.obtainMessage(4102, result).sendToTarget();
                        break;
                    }
                    result = new TaskResult();
                    result.status = "success";
                    result.updateList = OCacheUpdater.this.buildUpdateList(new ArrayList(entities.keySet()));
                    this.obtainMessage(4102, result).sendToTarget();
                    break;
                case 4102:
                    if (Status.Wait == this.status) {
                        // The replay is handled after this message, by which time status is Ready
                        // again, so it is accepted as a new run.
                        this.obtainMessage(4096, this.pendingJson).sendToTarget();
                    }

                    this.status = Status.Ready;
                    if (msg.obj instanceof TaskResult) {
                        TaskResult result1 = (TaskResult) msg.obj;
                        // Retry the same config later unless it succeeded
                        if (!"success".equalsIgnoreCase(result1.status)) {
                            // 600000 ms is ten minutes; the retry comes back through 4096, so if
                            // another run is busy by then it is parked like any new config.
                            this.sendMessageDelayed(this.obtainMessage(4096, this.currentJson), 600000L);
                        }

                        this.currentJson = null;
                        Properties params = new Properties();
                        params.setProperty("result", result1.status);
                        if (result1.errMsg != null) {
                            params.setProperty("errMsg", result1.errMsg);
                        }

                        if (result1.updateList != null) {
                            params.setProperty("updateList", result1.updateList);
                        }

                        TBS.Ext.commitEventEnd("offlinePackage_update", params);
                    }
            }

        }
    }

    enum Status {
        Ready,
        Work,
        Wait;

        private Status() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }

    static class Downloader {
        private String url;
        private File file;

        /**
         * One-shot download of url into file; download() wraps fetch() and turns every failure
         * into false.
         */
        Downloader(String url, File file) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            this.url = url;
            this.file = file;
        }

        boolean download() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            boolean ret = false;
            // An empty url, a null target or a directory target returns false without opening a
            // connection.
            if (!TextUtils.isEmpty(this.url) && this.file != null && !this.file.isDirectory()) {
                try {
                    if (!this.file.exists()) {
                        this.file.createNewFile();
                    }

                    this.fetch();
                    ret = true;
                } catch (Exception ex) {
                    ALog.e("OCacheUpdater", "download zip failed,@url=" + this.url);
                    ex.printStackTrace();
                }
            }

            return ret;
        }

        File fetch() throws IOException {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            URL myfileurl = new URL(this.url);
            URLConnection conn = myfileurl.openConnection();
            // 15 s to connect and 5 s for each blocking read; a timeout throws, and download()
            // reports false.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(5000);
            conn.connect();
            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedOutputStream out = null;
            try {
                // FileOutputStream truncates any existing file, so a retry overwrites an earlier
                // partial download.
                out = new BufferedOutputStream(new FileOutputStream(this.file));
                byte[] buff = new byte[1024];

                int count;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                for (count = in.read(buff); count != -1; count = in.read(buff)) {
                    out.write(buff, 0, count);
                }

                out.flush();
            } finally {
                // The nested finally closes out even if closing in throws.
                try {
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            return this.file;
        }
    }
}
