/*
 * Runs the download-and-install pipeline for offline packages on its own HandlerThread, so every
 * step runs in order on one background thread. submit posts a JSON config as message 4096, which
 * the handler parses before stepping through 4097 (merge into a download list), 4098 (download and
 * hash-check zips), 4100 (unzip), 4101 (commit) and 4102 (finish). Status shows whether a run is
 * in progress. A config that arrives mid-run is parked and started when the run ends, and a run
 * that ends without a success code is retried after ten minutes.
 */
package com.aliyun.alink.business.acache.ocache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigMerge;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigV2;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;
import com.aliyun.alink.business.acache.ocache.bean.Result;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.CachePaths;
import unnamed.EventTracker;
import unnamed.FileHash;
import unnamed.FileUtils;
import unnamed.ZipUtils;

class BundleUpdater {
    private Context context;
    /**
     * All messages, and so all UpdateHandler state, are handled on this thread. quit stops its
     * looper, after which queued and delayed messages, pending retries included, are no longer
     * processed.
     */
    private HandlerThread handlerThread;
    private UpdateHandler handler;

    /**
     * Ready means no run is in progress, Work means a run is going through the message chain, and
     * Wait means a run is in progress while a newer config is parked in waitingConfig.
     */
    enum Status {
        Ready,
        Work,
        Wait
    }

    BundleUpdater(Context context) {
        this.context = context;
        handlerThread = new HandlerThread("OCache_Download");
        handlerThread.start();
        handler = new UpdateHandler(handlerThread.getLooper());
    }

    void submit(String config) {
        // Only posts a message, so it returns at once and may be called from any thread; parsing
        // and every later step run on the handler thread.
        handler.obtainMessage(4096, config).sendToTarget();
    }

    String getStatus() {
        // Returns the enum name, such as "Work" while a run is going; the value is read on the
        // calling thread without a hand-off to the handler thread.
        return handler.status.toString();
    }

    void quit() {
        handlerThread.quit();
    }

    class UpdateHandler extends Handler {
        private Status status = Status.Ready;
        /**
         * Raw config of the current run, kept so a failed run can be resubmitted; cleared when a
         * run ends with a Result.
         */
        private String lastConfig;
        /**
         * Holds only the newest config received during a run; any earlier parked config is
         * overwritten.
         */
        private String waitingConfig;

        public UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            Log.d("BundleUpdater", "handleMessage:" + Integer.toHexString(msg.what));
            switch (msg.what) {
                // 配置更新
                case 4096: {
                    // A config received while a run is in progress is not processed now. It moves
                    // status to Wait and is resubmitted when 4102 ends the run.
                    if (Status.Ready == status) {
                        String config = (String) msg.obj;
                        BundleConfigMerge configMerge = null;
                        try {
                            configMerge = JSON.parseObject(config, BundleConfigMerge.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure leaves status at Ready and sends no 4102, so it
                            // brings neither a retry nor a tracking event.
                            break;
                        }
                        // Set before the content check so that both the 4097 path and the
                        // empty-config 4102 path run under Work and end through 4102.
                        status = Status.Work;
                        // A run starts only if there is at least one v1 package item, one v2
                        // plugin or one v2 SDK. Otherwise the run ends at once with a 4102 that
                        // carries no Result, so neither a retry nor tracking follows.
                        if (configMerge != null && ((configMerge.v1 != null && configMerge.v1.packages != null
                                && configMerge.v1.packages.items != null && !configMerge.v1.packages.items.isEmpty())
                                || (configMerge.v2 != null && configMerge.v2.appConf != null && configMerge.v2.appConf.plugins != null
                                && !configMerge.v2.appConf.plugins.isEmpty()) ||
                                ((configMerge.v2 != null && configMerge.v2.SDKs != null && !configMerge.v2.SDKs.isEmpty())))) {
                            // Edits the parsed v2 objects in place, so the merge step already sees
                            // URLs with their host placeholders filled in.
                            replaceHostPlaceholders(configMerge.v2);

                            obtainMessage(4097, configMerge)
                                    .sendToTarget();
                            // Stored only for configs that start a run; it is what the ten-minute
                            // retry in 4102 resubmits.
                            lastConfig = config;
                        } else {
                            obtainMessage(4102).sendToTarget();
                        }
                    } else {
                        status = Status.Wait;
                        waitingConfig = (String) msg.obj;
                    }
                    break;
                }
                // 合并配置，得到待下载列表
                case 4097: {
                    try {
                        BundleConfigMerge configMerge = (BundleConfigMerge) msg.obj;
                        // mergeConfig decides which bundles need downloading; a null or empty list
                        // ends the run with a bare 4102, which brings no retry.
                        List<BundleEntry> downloadList = BundleProvider.getInstance().mergeConfig(configMerge);
                        if (downloadList != null && !downloadList.isEmpty()) {
                            obtainMessage(4098, downloadList)
                                    .sendToTarget();
                        } else {
                            obtainMessage(4102).sendToTarget();
                        }
                    } catch (Exception e) {
                        // An exception here still ends the run with 4102, so status returns to
                        // Ready and a waiting config is started.
                        e.printStackTrace();
                        obtainMessage(4102).sendToTarget();
                    }

                    break;
                }
                // 下载并校验
                case 4098: {
                    Properties props = new Properties();
                    // Opens the offlinePackage_update event that 4102 closes. From here on every
                    // exit path sends 4102 with a Result, so the event is always ended.
                    EventTracker.commitEventBegin("offlinePackage_update", props);
                    List<BundleEntry> downloadList = (List<BundleEntry>) msg.obj;
                    Result<Boolean> downloadResult = downloadAndVerify(downloadList);
                    // downloadAndVerify always sets result, so unboxing it here never meets null.
                    if (downloadResult.result) {
                        obtainMessage(4100, downloadList)
                                .sendToTarget();
                    } else {
                        // The failure payload lists every entry of the run as name to version, not
                        // only the entries that failed.
                        downloadResult.zips = zipListToJson(downloadList);
                        obtainMessage(4102, downloadResult).sendToTarget();
                    }

                    break;
                }
                // 解压
                case 4100: {
                    List<BundleEntry> list = (List<BundleEntry>) msg.obj;
                    // 4097 only forwards non-empty lists, but this guard still ends the run with a
                    // failed Result if it ever gets an empty or null one.
                    if (list == null || list.isEmpty()) {
                        Result<Map<BundleEntry, BundleEntry.OCacheFolderEntity>> unzipResult = new Result<>();
                        unzipResult.code = "failed";
                        unzipResult.message = "unzip:no zips";
                        obtainMessage(4102, unzipResult)
                                .sendToTarget();
                        break;
                    }
                    Result<Map<BundleEntry, BundleEntry.OCacheFolderEntity>> unzipResult = unzip(list);
                    // unzip returns a null map on any failure, so only a complete extraction
                    // reaches the commit step.
                    if (unzipResult.result != null && !unzipResult.result.isEmpty()) {
                        obtainMessage(4101, unzipResult.result)
                                .sendToTarget();
                    } else {
                        obtainMessage(4102, unzipResult)
                                .sendToTarget();
                    }

                    break;
                }
                // 提交更新
                case 4101: {
                    Map<BundleEntry, BundleEntry.OCacheFolderEntity> map = (Map<BundleEntry, BundleEntry.OCacheFolderEntity>) msg.obj;
                    try {
                        // The commit happens only after every bundle of the run was extracted. An
                        // exception ends the run as failed with a message of "update:exception:"
                        // followed by e.getMessage().
                        BundleProvider.getInstance().commitReady(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Result<Boolean> updateResult = new Result<>();
                        updateResult.code = "failed";
                        updateResult.message = "update:exception:" + e.getMessage();
                        updateResult.zips = zipListToJson(new ArrayList<>(map.keySet()));
                        obtainMessage(4102, updateResult).sendToTarget();
                        break;
                    }
                    Result<Boolean> updateResult = new Result<>();
                    // This is the only place a run gets the code "success", and that code is what
                    // suppresses the retry in 4102.
                    updateResult.code = "success";
                    updateResult.zips = zipListToJson(new ArrayList<>(map.keySet()));
                    obtainMessage(4102, updateResult).sendToTarget();

                    break;
                }
                // 任务结束
                case 4102: {
                    // 有等待的任务
                    if (Status.Wait == status) {
                        // The message is queued before status is reset but handled only after this
                        // message is done. The parked config is therefore seen with status Ready
                        // and starts a fresh run.
                        obtainMessage(4096, waitingConfig).sendToTarget();
                    }
                    //任务完成
                    status = Status.Ready;

                    // A bare 4102 from 4096 or 4097 skips the retry, the provider call and the
                    // event end; only runs that reached 4098 carry a Result.
                    if (msg.obj instanceof Result) {
                        Result<Boolean> updateResult = (Result<Boolean>) msg.obj;
                        if (!"success".equalsIgnoreCase(updateResult.code)) {
                            // Any code other than success, null included, schedules the same raw
                            // config again after 10 * 60 * 1000 = 600000 ms. The message takes
                            // lastConfig before it is cleared below.
                            sendMessageDelayed(obtainMessage(4096, lastConfig), 10 * 60 * 1000);
                        }
                        // Called for successful and failed runs alike, as long as a Result is
                        // present.
                        BundleProvider.getInstance().configUpdate();
                        lastConfig = null;

                        Properties props = new Properties();
                        // Concatenating with "" turns a null code into the string "null", since
                        // Properties rejects null values.
                        props.setProperty("result", "" + updateResult.code);
                        if (updateResult.message != null)
                            props.setProperty("errMsg", updateResult.message);
                        if (updateResult.zips != null) {
                            props.setProperty("updateList", updateResult.zips);
                        }
                        EventTracker.commitEventEnd("offlinePackage_update", props);
                    }

                    break;
                }
                default: {
                    //unknown event
                }
            }
        }

    }

    /**
     * substring(7) removes the seven characters of "assets/", so "assets/x.zip" opens x.zip from
     * the app assets. The only caller, downloadZip, calls this just for URLs with that prefix.
     */
    private boolean copyAssetToFile(Context context, String assetUrl, File file) {
        boolean isSuccess = false;
        // 去掉 "assets/" 前缀
        try (InputStream inputStream = context.getAssets().open(assetUrl
                    .substring(7));
             BufferedInputStream is = new BufferedInputStream(inputStream);
             BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            // Copies in 1024-byte chunks until read returns -1. Try-with-resources closes all
            // three streams even when the copy fails, and any IOException makes the method return
            // false.
            final byte[] READ_BUFFER = new byte[1024];
            int size = is.read(READ_BUFFER);
            while (size != -1) {
                os.write(READ_BUFFER, 0, size);
                size = is.read(READ_BUFFER);
            }
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    static class ZipDownloader {
        private String url;
        private File file;

        ZipDownloader(String url, File file) {
            this.url = url;
            this.file = file;
        }

        boolean download() {
            boolean success = false;
            // Rejects an empty url, a null file or a path that is a directory before touching the
            // network.
            if (TextUtils.isEmpty(url) || file == null || file.isDirectory()) {
                return success;
            }
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                fetchToFile();
                // Any exception from createNewFile or fetchToFile, not only IOException, is caught
                // and turned into false.
                success = true;
            } catch (Exception e) {
                Log.e("OCacheUpdater", "download zip failed,@url=" + url);
                e.printStackTrace();
            }
            return success;
        }

        File fetchToFile() throws IOException {
            URL url2 = new URL(this.url);
            URLConnection urlConnection = url2.openConnection();
            // Allows 15 s to connect and 5 s for each blocking read; going over either throws, and
            // download reports that as a failure.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();

            // FileOutputStream opened without append truncates the file, so an earlier partial
            // download is overwritten.
            try (BufferedInputStream is = new BufferedInputStream(urlConnection.getInputStream());
                 BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
                final byte[] buffer = new byte[1024];
                int count = is.read(buffer);
                while (count != -1) {
                    os.write(buffer, 0, count);
                    count = is.read(buffer);
                }
            }
            return file;
        }
    }

    /**
     * Keeps going after a failure so every entry is tried. The result ends false if any entry
     * fails, and msg keeps only the last failure. For entries A, B and C, where B fails to
     * download and C fails the hash check, the message is "download:md5 verify failed". If every
     * entry is up to date, the result stays true and the code stays null.
     */
    private Result<Boolean> downloadAndVerify(List<BundleEntry> bundleEntries) {
        boolean result = true;
        String msg = null;
        for (BundleEntry entry : bundleEntries) {
            // An entry whose existing zip already passes the hash check is neither downloaded nor
            // verified again.
            if (isUpToDate(entry)) {
                continue;
            }
            if (downloadZip(entry)) {
                if (!verifyZip(entry)) {
                    result = false;
                    msg = "download:md5 verify failed";
                }
            } else {
                result = false;
                msg = "download:download failed";
            }
        }
        Result<Boolean> resultData = new Result<>();
        resultData.result = result;
        if (!result) {
            resultData.code = "failed";
            resultData.message = msg;
        }
        return resultData;
    }

    private boolean isUpToDate(BundleEntry entry) {
        // An entry with no recorded zip has to be downloaded.
        if (entry.zipEntity == null) {
            return false;
        }
        File file = entry.zipEntity.get();
        FileHash hash = new FileHash();
        return hash.valid(file, entry);
    }

    private boolean verifyZip(BundleEntry entry) {
        boolean verified = false;
        if (entry.zipEntity != null) {
            // A recorded zip whose file is missing is cleared and counts as unverified.
            if (entry.zipEntity.get() == null || !entry.zipEntity.get().exists()) {
                entry.zipEntity = null;
            } else {
                FileHash fileHash = new FileHash();
                verified = fileHash.valid(entry.zipEntity.get(), entry);
                if (!verified) {
                    Log.e("BundleUpdater", "md5 verify failed: " + entry.name + "@" + entry.version);
                    FileUtils utils = new FileUtils();
                    // A zip that fails the hash check is deleted and detached, so unzip would
                    // treat this entry as having no zip.
                    utils.delete(entry.zipEntity.get());
                    entry.zipEntity = null;
                }
            }

        }
        return verified;
    }

    public boolean downloadZip(BundleEntry entry) {
        boolean result = false;
        if (entry != null && !TextUtils.isEmpty(entry.zipUrl)) {
            // The zip path is built by CachePaths from the provider's cache dir and the entry's
            // name and version.
            String pathName = CachePaths.createZipFileName(BundleProvider.getInstance().cacheDir,
                    entry.name,
                    entry.version);
            File file = new File(pathName);
            // Bundles packed in the app use an "assets/" URL and are copied locally; every other
            // URL is fetched over the network.
            if (entry.zipUrl.startsWith("assets/")) {
                result = copyAssetToFile(context, entry.zipUrl, file);
            } else {
                ZipDownloader downloader = new ZipDownloader(entry.zipUrl, file);
                result = downloader.download();
            }
            if (result) {
                // zipEntity is set only on success, and isUpToDate, verifyZip and unzip all depend
                // on it.
                entry.zipEntity = new BundleEntry.OCacheZipEntity(file);
            }
        }
        return result;
    }

    /**
     * Works all-or-nothing. It stops at the first entry with no zip or a failed extraction,
     * deletes the folders already extracted for earlier entries, and returns a null map with a
     * failed code. On success every entry is marked ready, its metadata is saved in the parent of
     * its version folder, and its zip is deleted.
     */
    public Result<Map<BundleEntry, BundleEntry.OCacheFolderEntity>> unzip(List<BundleEntry> list) {
        Map<BundleEntry, BundleEntry.OCacheFolderEntity> map = new HashMap<>();
        ZipUtils unzipper = new ZipUtils();
        boolean flag = false;
        for (BundleEntry entry : list) {
            if (entry.zipEntity == null || entry.zipEntity.get() == null) {
                flag = true;
                break;
            }
            String pathName = CachePaths.createVersionFolderName(BundleProvider.getInstance().cacheDir, entry.name, entry.version);
            File folder = new File(pathName);
            if (!unzipper.unzip(entry.zipEntity.get(), folder)) {
                flag = true;
                break;
            }
            map.put(entry, new BundleEntry.OCacheFolderEntity(folder));
        }
        if (flag) {
            for (Map.Entry<BundleEntry, BundleEntry.OCacheFolderEntity> e : map.entrySet()) {
                e.getValue().delete();
            }
            map = null;
        } else {
            for (BundleEntry entry : list) {
                entry.ready = true;
                // map.get(entry) finds the folder because the same entry objects were used as keys
                // in the loop above.
                File metaPath = map.get(entry).get().getParentFile();
                entry.saveMetaData(metaPath);
                if (entry.zipEntity != null) {
                    entry.zipEntity.delete();
                    entry.zipEntity = null;
                }
            }
        }
        Result<Map<BundleEntry, BundleEntry.OCacheFolderEntity>> resultData =
                new Result<>();
        resultData.result = map;
        if (flag) {
            resultData.code = "failed";
            resultData.message = "unzip:failed";
            resultData.zips = zipListToJson(list);
        }
        return resultData;
    }

    /**
     * Builds a JSON object that maps bundle name to version, such as {"home":"1.2"}; for entries
     * with the same name the last version wins.
     */
    private String zipListToJson(List<BundleEntry> list) {
        Map<String, String> map = new HashMap<>(list.size());
        for (BundleEntry entry : list) {
            map.put(entry.name, entry.version);
        }
        return JSON.toJSONString(map);
    }

    /**
     * Fills {key} placeholders in SDK and plugin package URLs from the hosts map. A host entry
     * applies only when its key and the string form of its value are non-empty and the key text
     * occurs in urlPrefix. In that case urlPrefix, zipUrl and url all have "{key}" replaced. For
     * example, hosts {cdn: h1} turns urlPrefix "{cdn}/p/" into "h1/p/".
     */
    private void replaceHostPlaceholders(BundleConfigV2 bundleConfigV2) {
        if (bundleConfigV2 == null || bundleConfigV2.hosts == null) {
            return;
        }

        if (bundleConfigV2.SDKs != null && bundleConfigV2.SDKs.size() > 0) {
            for (BundleConfigV2.SDK sdk : bundleConfigV2.SDKs) {

                // Host values may be of any type; their toString form is what gets substituted.
                for (Map.Entry<String, ?> host : bundleConfigV2.hosts.entrySet()) {
                    // The match is on the bare key but only the braced form is replaced, so a
                    // prefix that holds the key without braces passes the check and stays
                    // unchanged.
                    if (!TextUtils.isEmpty(host.getKey()) && !TextUtils.isEmpty(host.getValue().toString())
                            && sdk.pkg.urlPrefix.contains(host.getKey())) {

                        sdk.pkg.urlPrefix = sdk.pkg.urlPrefix.replace("{" + host.getKey() + "}", host.getValue().toString());
                        sdk.pkg.zipUrl = sdk.pkg.zipUrl.replace("{" + host.getKey() + "}", host.getValue().toString());
                        sdk.pkg.url = sdk.pkg.url.replace("{" + host.getKey() + "}", host.getValue().toString());
                    }
                }

            }
        }

        if (bundleConfigV2.appConf != null && bundleConfigV2.appConf.plugins != null && bundleConfigV2.appConf.plugins.size() > 0) {
            for (BundleConfigV2.Plugin plugin : bundleConfigV2.appConf.plugins) {

                for (Map.Entry<String, ?> host : bundleConfigV2.hosts.entrySet()) {
                    if (!TextUtils.isEmpty(host.getKey()) && !TextUtils.isEmpty(host.getValue().toString())
                            && plugin.pkg.urlPrefix.contains(host.getKey())) {

                        plugin.pkg.urlPrefix = plugin.pkg.urlPrefix.replace("{" + host.getKey() + "}", host.getValue().toString());
                        plugin.pkg.zipUrl = plugin.pkg.zipUrl.replace("{" + host.getKey() + "}", host.getValue().toString());
                        plugin.pkg.url = plugin.pkg.url.replace("{" + host.getKey() + "}", host.getValue().toString());
                    }
                }

            }
        }

    }
}
