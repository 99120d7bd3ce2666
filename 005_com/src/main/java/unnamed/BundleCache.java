/*
 * Keeps an in-memory index of cached bundles, grouped by bundle name, that mirrors per-bundle
 * folders under BundleProvider's cache directory. The constructor fills the index from disk on a
 * background thread, deleting entries that expired long ago and surplus versions. Query methods
 * then pick entries by name, URL prefix or runtime, usually taking the first available entry in
 * list order. Server configs (V1 packages, V2 plugins and SDKs) are merged by onNewConfig and
 * onNewConfigV2: names missing from a config are marked expired, new names or versions get entries
 * with saved metadata, and the entries that are new or not yet available are returned. Every
 * public method except the constructor is synchronized on the instance, so both maps are only
 * touched under that lock.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.acache.ocache.BundleProvider;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigV1;
import com.aliyun.alink.business.acache.ocache.bean.BundleConfigV2;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;
import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BundleCache {
    private static final String LOG_TAG = "BundleCache";
    /**
     * Bundle name to its cached versions. List order matters because most lookups return the first
     * available entry: the loader puts the latest version first, and findCompatibleEntry re-sorts
     * lists in place by version, newest first.
     */
    private Map<String, List<BundleEntry>> bundlesByName = new HashMap<String, List<BundleEntry>>();

    /**
     * Folder name to the path of that folder's config.json. It is filled only by loadFromDisk and
     * emptied by clear; nothing else in this class reads it.
     */
    private Map<String, String> configPaths = new HashMap<String, String>();

    /**
     * The constructor returns before loading ends. A synchronized call that runs before the loader
     * thread takes the lock sees an empty index, while calls made after it holds the lock wait
     * until loading finishes.
     */
    public BundleCache() {
        // 在后台线程中从磁盘加载缓存
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadFromDisk();
                } catch (IOException e) {
                    // Entries already put into the maps before the IOException stay there; the log
                    // line below prints whatever getAllEntries then finds.
                    ALog.e(LOG_TAG, "init cache failed, so delete all file");
                    e.printStackTrace();
                    BundleProvider.getInstance().destroy();
                }

                ALog.d(LOG_TAG, "initialized, " + JSON.toJSONString(getAllEntries()));
            }
        }).start();
    }

    /**
     * 从磁盘上加载初始数据
     */
    private synchronized void loadFromDisk() throws IOException {
        File cacheDir = BundleProvider.getInstance().cacheDir;
        // The result of mkdir is ignored; if the directory cannot exist, listFiles returns null
        // and nothing is loaded.
        cacheDir.mkdir();

        File[] folders = cacheDir.listFiles();
        if (folders != null) {
            // Each subfolder holds the versions of one bundle.
            for (File folder : folders) {
                List<BundleEntry> entries = new ArrayList<BundleEntry>();

                File[] files = folder.listFiles();
                // listFiles returns null for a plain file, so stray top-level files are skipped;
                // empty folders are skipped but not deleted.
                if (files == null || files.length == 0) {
                    continue;
                }

                for (File file : files) {
                    if (!file.isDirectory()) {
                        BundleEntry bundle = new BundleEntry();
                        // Only files whose metadata restores become entries; findEntity is then
                        // given the folder so the entry can link its content.
                        if (bundle.restoreMetaData(file)) {
                            bundle.findEntity(folder);

                            // 7 * 24 * 3600 * 1000 = 604,800,000 ms (seven days), which fits in an
                            // int. Entries expired longer ago are destroyed and dropped, while
                            // recently expired ones are kept so a later config can clear the flag
                            // again.
                            if (bundle.expired &&
                                    System.currentTimeMillis() - bundle.expiredTimeStamp > 7 * 24 * 3600 * 1000) {
                                bundle.onDestroy(folder);
                                continue;
                            }

                            entries.add(bundle);
                        }

                        // Checked for every plain file, whether or not its metadata restored.
                        if ("config.json".equals(file.getName())) {
                            configPaths.put(folder.getName(), file.getPath());
                        }
                    }
                }

                // A folder with no surviving entries is removed from disk.
                if (entries.isEmpty()) {
                    new FileUtils().delete(folder);
                } else {
                    // Pruning runs only with more than one entry and a non-base first entry (first
                    // in listFiles order); otherwise every restored version is kept.
                    if (entries.size() > 1 && !BundleEntryUtils.isBase(entries.get(0))) {
                        BundleEntry latest = null;
                        BundleEntry nextLatest = null;
                        // latest ends as the entry that VersionUtils.compare favours over all the
                        // others.
                        for (BundleEntry bundle : entries) {
                            if (latest != null) {
                                if (VersionUtils.compare(bundle.version, latest.version)) {
                                    latest = bundle;
                                }
                            } else {
                                latest = bundle;
                            }
                        }

                        if (latest != null) {
                            // A fallback is kept only when latest is neither required-new nor
                            // available; a required-new latest leaves nextLatest null, so every
                            // older version is deleted even when latest cannot be used yet.
                            if (latest.isRequiredNew == 1 || latest.available()) {
                                // do nothing
                            } else {
                                // nextLatest is the highest-ranked available entry other than
                                // latest.
                                for (BundleEntry bundle : entries) {
                                    if (bundle != latest && bundle.available()) {
                                        if (nextLatest != null) {
                                            if (VersionUtils.compare(bundle.version, nextLatest.version)) {
                                                nextLatest = bundle;
                                            }
                                        } else {
                                            nextLatest = bundle;
                                        }
                                    }
                                }
                            }
                        }

                        // Every other version is destroyed in this folder.
                        for (BundleEntry bundle : entries) {
                            if (bundle != latest && bundle != nextLatest) {
                                bundle.onDestroy(folder);
                            }
                        }

                        // The list is rebuilt as [latest, nextLatest]. Example: 1.3 unavailable
                        // and not required-new, 1.2 and 1.1 available, gives [1.3, 1.2] and
                        // deletes 1.1; findAvailableByName then returns 1.2.
                        entries.clear();
                        if (latest != null) {
                            entries.add(latest);
                        }
                        if (nextLatest != null) {
                            entries.add(nextLatest);
                        }
                    }

                    // The key is the first entry's name, not the folder name.
                    bundlesByName.put(entries.get(0).name, entries);
                }
            }
        }
    }

    /**
     * 根据{@link BundleEntry#name}搜索本地可用bundle
     *
     * @param bundleName 查找关键词
     * @return 找到则返回{@link BundleEntry}，找不到则返回null
     */
    public synchronized BundleEntry findAvailableByName(String bundleName) {
        BundleEntry ret = null;

        if (!TextUtils.isEmpty(bundleName) && bundlesByName.containsKey(bundleName)) {
            List<BundleEntry> bundles = bundlesByName.get(bundleName);
            if (bundles != null && !bundles.isEmpty()) {
                // The first available entry wins, so the order set by the loader or a prior sort
                // decides which version is returned.
                for (BundleEntry bundle : bundles) {
                    if (bundle.available()) {
                        ret = bundle;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 根据{@link BundleEntry#runtime}搜索本地bundle
     *
     * 在含有runtime为{@param runtimeName}的基础bundle的列表中，按版本从高到低返回第一个与{@param runtimeVersion}兼容的bundle
     *
     * @param runtimeName {@link BundleEntry#runtime}
     * @param runtimeVersion 基础bundle版本号
     * @return 找到则返回{@link BundleEntry}，找不到则返回null
     */
    public synchronized BundleEntry findCompatibleEntry(String runtimeName, String runtimeVersion) {
        // Returns from the first list, in HashMap order, that has a base entry for this runtime
        // and an entry whose version passes isVersionCompatible.
        BundleEntry newestEntry = null;
        if (!TextUtils.isEmpty(runtimeName)) {
            for (Map.Entry<String, List<BundleEntry>> temp : bundlesByName.entrySet()) {
                List<BundleEntry> entries = temp.getValue();
                if (entries != null && !entries.isEmpty()) {
                    // sort by version desc
                    Collections.sort(entries, new Comparator<BundleEntry>() {
                        @Override
                        public int compare(BundleEntry lhs, BundleEntry rhs) {
                            boolean leftNotOlder = VersionUtils.compare(lhs.version, rhs.version);
                            boolean rightNotOlder = VersionUtils.compare(rhs.version, lhs.version);
                            // Equal versions make compare favour both sides and return 0;
                            // otherwise the favoured side sorts first, giving a descending order.
                            if (leftNotOlder == rightNotOlder) {
                                return 0;
                            }
                            return leftNotOlder ? -1 : 1;
                        }
                    });

                    for (BundleEntry val : entries) {
                        // A list qualifies through any base entry with this runtime; the whole
                        // list, base or not, is then searched for a compatible version.
                        if (val != null && BundleEntryUtils.isBase(val) && runtimeName.equals(val.runtime)) {
                            BundleEntry matched = null;
                            for (BundleEntry val2 : entries) {
                                // Since the list is sorted, this picks the highest compatible
                                // version. Example: runtimeVersion "2.3" with [3.0, 2.5, 2.1]
                                // rejects 3.0 (major differs) and matches 2.5 (minor 3 ≤ 5).
                                if (isVersionCompatible(runtimeVersion, val2.version)) {
                                    matched = val2;
                                    break;
                                }
                            }

                            // With no compatible version this falls back to newestEntry; if that
                            // is null, the scan goes on to later lists.
                            if (matched == null) {
                                matched = newestEntry;
                            }

                            if (matched != null) {
                                return matched;
                            }
                        }
                    }
                }
            }
        }

        return newestEntry;
    }

    /**
     * 根据url搜索可用的bundle
     *
     * @param url bundle url
     * @return 如果找到则返回{@link BundleEntry}，找不到则返回null
     */
    public synchronized BundleEntry findEntryByUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The URL is also tried with the other scheme; the variant that does not apply stays
            // empty.
            String httpUrl = "";
            String httpsUrl = "";
            if (url.startsWith("http://")) {
                httpsUrl = "https://" + url.substring(7);
            } else if (url.startsWith("https://")) {
                httpUrl = "http://" + url.substring(8);
            }

            List<BundleEntry> targets = null;
            // Only the first entry's urlPrefix is checked per list and the first matching list
            // wins; with overlapping prefixes, which name matches depends on HashMap order.
            for (Map.Entry<String, List<BundleEntry>> temp : bundlesByName.entrySet()) {
                List<BundleEntry> entries = temp.getValue();
                if (entries != null && !entries.isEmpty()) {
                    BundleEntry entry = entries.get(0);
                    if (entry == null) {
                        continue;
                    }

                    String urlPrefix = entry.urlPrefix;
                    if (urlPrefix == null) {
                        continue;
                    }

                    if (url.startsWith(urlPrefix) || httpUrl.startsWith(urlPrefix) || httpsUrl.startsWith(urlPrefix)) {
                        targets = entries;
                        break;
                    }
                }
            }

            if (targets != null && !targets.isEmpty()) {
                // The first available entry of the matched list is returned; if none is available
                // the result is null, without trying other lists.
                for (BundleEntry entry : targets) {
                    if (entry.available()) {
                        return entry;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 根据bundle name和url精确搜索bundle
     *
     * @param name bundle名
     * @param url bundle url
     * @return 如果找到，则返回{@link BundleEntry}；如果找不到，则返回null
     */
    public synchronized BundleEntry findEntryByNameAndUrl(String name, String url) {
        // Unlike findEntryByUrl, this checks each entry's own prefix within one named list and
        // does not require the entry to be available.
        BundleEntry targetEntry = null;

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && bundlesByName.containsKey(name)) {
            List<BundleEntry> entries = bundlesByName.get(name);
            if (entries != null && !entries.isEmpty()) {
                String httpUrl = "";
                String httpsUrl = "";
                if (url.startsWith("http://")) {
                    httpsUrl = "https://" + url.substring(7);
                } else if (url.startsWith("https://")) {
                    httpUrl = "http://" + url.substring(8);
                }

                for (BundleEntry entry : entries) {
                    if (entry == null) {
                        continue;
                    }

                    String urlPrefix = entry.urlPrefix;
                    if (urlPrefix == null) {
                        continue;
                    }

                    if (url.startsWith(urlPrefix) || httpUrl.startsWith(urlPrefix) || httpsUrl.startsWith(urlPrefix)) {
                        targetEntry = entry;
                        break;
                    }
                }
            }
        }

        return targetEntry;
    }

    /**
     * 根据bundle name搜索所有版本bundle
     *
     * @param bundleName bundle名
     * @return 如果找到，则返回所有版本的bundle；如果找不到，返回null
     */
    public synchronized List<BundleEntry> listEntries(String bundleName) {
        List<BundleEntry> entries = null;

        if (!TextUtils.isEmpty(bundleName) && bundlesByName.containsKey(bundleName) &&
                bundlesByName.get(bundleName) != null && !bundlesByName.get(bundleName).isEmpty()) {
            // A new list, so callers can reorder or add without touching the index, but the
            // BundleEntry objects are shared.
            entries = new ArrayList<BundleEntry>(bundlesByName.get(bundleName));
        }

        return entries;
    }

    /**
     * 根据bundle的名字和url找到可用的bundle
     *
     * @param name bundle名
     * @param url bundle url
     * @return 如果找到，则范围{@link BundleEntry}；如果找不到则返回null
     */
    public synchronized BundleEntry findAvailableEntryByUrl(String name, String url) {
        // Only the first entry whose prefix matches is considered; if it is unavailable the result
        // is null even when a later matching entry is available.
        BundleEntry result = null;

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && bundlesByName.containsKey(name)) {
            List<BundleEntry> entries = bundlesByName.get(name);
            if (entries != null && !entries.isEmpty()) {
                String httpUrl = "";
                String httpsUrl = "";
                if (url.startsWith("http://")) {
                    httpsUrl = "https://" + url.substring(7);
                } else if (url.startsWith("https://")) {
                    httpUrl = "http://" + url.substring(8);
                }

                BundleEntry target = null;
                for (BundleEntry entry : entries) {
                    if (entry == null) {
                        continue;
                    }

                    String urlPrefix = entry.urlPrefix;
                    if (urlPrefix == null) {
                        continue;
                    }

                    if (url.startsWith(urlPrefix) || httpUrl.startsWith(urlPrefix) || httpsUrl.startsWith(urlPrefix)) {
                        target = entry;
                        break;
                    }
                }

                if (target != null && target.available()) {
                    result = target;
                }
            }
        }

        return result;
    }

    /**
     * 清空缓存
     */
    public synchronized void clear() {
        // Only the in-memory maps are emptied; nothing on disk is touched here.
        bundlesByName.clear();
        configPaths.clear();
    }

    /**
     * 获取所有bundle
     *
     * @return OCache维护的所有bundle
     */
    public synchronized List<BundleEntry> getAllEntries() {
        // Entries appear grouped by name in HashMap order; the objects are shared with the index.
        List<BundleEntry> temp = new ArrayList<BundleEntry>();
        for (Map.Entry<String, List<BundleEntry>> entry : bundlesByName.entrySet()) {
            temp.addAll(entry.getValue());
        }

        return temp;
    }

    /**
     * 新配置服务端下发
     *
     * @param config 配置文件
     */
    public synchronized List<BundleEntry> onNewConfig(BundleConfigV1 config) {
        // Cached names are first reconciled with the config, then config packages with no cached
        // name get new folders; the returned list holds entries that are new or not yet available.
        List<BundleEntry> newBundles = new ArrayList<BundleEntry>();

        // Collects the packages matched to a cached name, so the rest can be treated as new.
        List<BundleConfigV1.Package> reserved = new ArrayList<BundleConfigV1.Package>(config.packages.items.size());
        for (Map.Entry<String, List<BundleEntry>> entry : bundlesByName.entrySet()) {
            String bundleName = entry.getKey();
            List<BundleEntry> existBundles = entry.getValue();
            BundleConfigV1.Package hitBundle = null;

            for (BundleConfigV1.Package target : config.packages.items) {
                if (TextUtils.equals(target.name, bundleName)) {
                    hitBundle = target;
                    break;
                }
            }

            // For a name absent from the config, each entry is marked expired once. An entry
            // already expired keeps its first timestamp, so the loader's seven-day window counts
            // from that first expiry, and the flag is saved to disk.
            if (hitBundle == null) {
                for (BundleEntry bundle : existBundles) {
                    if (!bundle.expired) {
                        bundle.expired = true;
                        bundle.expiredTimeStamp = System.currentTimeMillis();

                        File moduleDir =
                                new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, bundle.name));
                        bundle.saveMetaData(moduleDir);

                    }
                }
            } else {
                // For a name still in the config, versions are reconciled first, then every
                // expired flag is cleared and saved again.
                reserved.add(hitBundle);

                BundleEntry newVersion = onHitNewConfig(existBundles, hitBundle);
                if (newVersion != null) {
                    newBundles.add(newVersion);
                }

                for (BundleEntry bundle : existBundles) {
                    if (bundle.expired) {
                        bundle.expired = false;
                        bundle.expiredTimeStamp = 0;

                        File moduleDir =
                                new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, bundle.name));
                        bundle.saveMetaData(moduleDir);
                    }
                }
            }
        }

        // Matched packages are taken out by equals; each remaining package gets its folder, saved
        // metadata and a one-entry list.
        if (reserved.size() < config.packages.items.size()) {
            List<BundleConfigV1.Package> unreserved =
                    new LinkedList<BundleConfigV1.Package>(config.packages.items);
            for (BundleConfigV1.Package pkg : reserved) {
                unreserved.remove(pkg);
            }
            for (BundleConfigV1.Package pkg : unreserved) {
                try {
                    File moduleDir =
                            new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, pkg.name));
                    // If the folder can neither be found nor made, the returned list is cleared
                    // (including entries added earlier in this call) and the loop stops; lists
                    // already put into bundlesByName remain.
                    if (moduleDir.exists() || moduleDir.mkdir()) {
                        BundleEntry newBundle = new BundleEntry(pkg);
                        newBundle.saveMetaData(moduleDir);

                        List<BundleEntry> bundles = new LinkedList<BundleEntry>();
                        bundles.add(newBundle);

                        bundlesByName.put(pkg.name, bundles);

                        newBundles.add(newBundle);
                    } else {
                        ALog.e(LOG_TAG, "can not create folder for " + moduleDir.getPath());
                        newBundles.clear();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("onNewConfig:[");
        for (BundleEntry entry : newBundles) {
            builder.append(JSON.toJSONString(entry)).append(",");
        }
        ALog.d(LOG_TAG, builder.append("]").toString());

        return newBundles;
    }

    /**
     * 当catch系统内包含bundle {@param bundle}时进行相关处理
     *
     * @param existBundles 当前catch系统内已缓存的bundle
     * @param pkg 服务端下发的新的bundle
     */
    private BundleEntry onHitNewConfig(List<BundleEntry> existBundles, BundleConfigV1.Package pkg) {
        // 判断bundle是否已经被下载过
        boolean downloaded = false;
        // Returns an entry only when it is new or its version is present but unavailable; a
        // present, available version yields null.
        BundleEntry newEntry = null;
        List<BundleEntry> expiredEntries = new ArrayList<BundleEntry>(1);
        for (BundleEntry bundle : existBundles) {
            // A matching version counts as downloaded; when it is unavailable it is also returned
            // so the caller lists it among the new bundles.
            if (TextUtils.equals(bundle.version, pkg.version)) {
                if (!bundle.available()) {
                    newEntry = bundle;
                    downloaded = true;
                } else {
                    downloaded = true;
                }
            } else {
                // Other versions that compare favours pkg over are deleted only when the package
                // is required-new. Example: cached 1.0, pkg 1.1 with isRequiredNew 1, so 1.0 is
                // destroyed and a 1.1 entry is appended.
                if (VersionUtils.compare(pkg.version, bundle.version) && pkg.isRequiredNew == 1) {
                    expiredEntries.add(bundle);
                }
            }
        }

        File moduleDir = new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, pkg.name));

        // Removal happens after the scan because removing from existBundles inside its for-each
        // loop would throw ConcurrentModificationException.
        if (!expiredEntries.isEmpty()) {
            for (BundleEntry bundle : expiredEntries) {
                bundle.onDestroy(moduleDir);
                existBundles.remove(bundle);
            }
        }

        // The new entry goes to the end of the list, after any versions still kept.
        if (!downloaded) {
            newEntry = new BundleEntry(pkg);
            newEntry.saveMetaData(moduleDir);

            existBundles.add(newEntry);
        }

        ALog.d(LOG_TAG, "onHitPackage:" + (newEntry == null ? "null" : JSON.toJSONString(expiredEntries)));

        return newEntry;
    }

    /**
     * 新配置v2服务端下发
     *
     * @param config 配置文件
     */
    public synchronized List<BundleEntry> onNewConfigV2(BundleConfigV2 config) {
        // Same flow as onNewConfig, with plugins matched by id and versioned by ver, followed by
        // the SDK pass.
        List<BundleEntry> newBundles = new ArrayList<BundleEntry>();

        List<BundleConfigV2.Plugin> reserved = new ArrayList<BundleConfigV2.Plugin>(config.appConf.plugins.size());
        for (Map.Entry<String, List<BundleEntry>> entry : bundlesByName.entrySet()) {
            String bundleName = entry.getKey();
            List<BundleEntry> existBundles = entry.getValue();
            BundleConfigV2.Plugin hitBundle = null;

            for (BundleConfigV2.Plugin target : config.appConf.plugins) {
                if (TextUtils.equals(target.id, bundleName)) {
                    hitBundle = target;
                    break;
                }
            }

            if (hitBundle == null) {
                for (BundleEntry bundle : existBundles) {
                    if (!bundle.expired) {
                        bundle.expired = true;
                        bundle.expiredTimeStamp = System.currentTimeMillis();

                        File moduleDir =
                                new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, bundle.name));

                        // 将失效信息存储到本地
                        bundle.saveMetaData(moduleDir);
                    }
                }
            } else {
                reserved.add(hitBundle);

                BundleEntry newVersion = onHitNewConfig(existBundles, hitBundle);
                if (newVersion != null) {
                    newBundles.add(newVersion);
                }

                for (BundleEntry bundle : existBundles) {
                    if (bundle.expired) {
                        bundle.expired = false;
                        bundle.expiredTimeStamp = 0;

                        File moduleDir =
                                new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, bundle.name));
                        bundle.saveMetaData(moduleDir);
                    }
                }
            }
        }

        if (reserved.size() < config.appConf.plugins.size()) {
            List<BundleConfigV2.Plugin> unreserved =
                    new LinkedList<BundleConfigV2.Plugin>(config.appConf.plugins);
            for (BundleConfigV2.Plugin pkg : reserved) {
                unreserved.remove(pkg);
            }
            for (BundleConfigV2.Plugin pkg : unreserved) {
                try {
                    File moduleDir = new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, pkg.id));
                    if (moduleDir.exists() || moduleDir.mkdir()) {
                        BundleEntry newBundle = new BundleEntry(pkg);
                        newBundle.saveMetaData(moduleDir);

                        List<BundleEntry> bundles = new LinkedList<BundleEntry>();
                        bundles.add(newBundle);

                        bundlesByName.put(pkg.id, bundles);

                        newBundles.add(newBundle);
                    } else {
                        ALog.e(LOG_TAG, "can not create folder for " + moduleDir.getPath());
                        newBundles.clear();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The SDK pass runs after the plugin pass on the same map, so an SDK with the id of a
        // plugin added just above is treated as a cached name.
        newBundles.addAll(onSDKNewConfig(config));

        StringBuilder builder = new StringBuilder();
        builder.append("onNewConfig:[");
        for (BundleEntry entry : newBundles) {
            builder.append(JSON.toJSONString(entry)).append(",");
        }
        ALog.d(LOG_TAG, builder.append("]").toString());

        return newBundles;
    }

    /**
     * 当catch系统内包含bundle {@param bundle}时进行相关处理
     *
     * @param existBundles 当前catch系统内已缓存的bundle
     * @param pkg 服务端下发的新的bundle
     */
    private BundleEntry onHitNewConfig(List<BundleEntry> existBundles, BundleConfigV2.Plugin pkg) {
        // 判断bundle是否已经被下载过
        boolean downloaded = false;
        // Same rules as the V1 overload, using the plugin's id and ver.
        BundleEntry newEntry = null;
        List<BundleEntry> expiredEntries = new ArrayList<BundleEntry>(1);
        for (BundleEntry bundle : existBundles) {
            if (TextUtils.equals(bundle.version, pkg.ver)) {
                if (!bundle.available()) {
                    newEntry = bundle;
                    downloaded = true;
                } else {
                    downloaded = true;
                }
            } else {
                if (VersionUtils.compare(pkg.ver, bundle.version) && pkg.isRequiredNew == 1) {
                    expiredEntries.add(bundle);
                }
            }
        }

        File moduleDir = new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, pkg.id));

        if (!expiredEntries.isEmpty()) {
            for (BundleEntry bundle : expiredEntries) {
                bundle.onDestroy(moduleDir);
                existBundles.remove(bundle);
            }
        }

        if (!downloaded) {
            newEntry = new BundleEntry(pkg);
            newEntry.saveMetaData(moduleDir);

            existBundles.add(newEntry);
        }

        ALog.d(LOG_TAG, "onHitPackage:" + (newEntry == null ? "null" : JSON.toJSONString(expiredEntries)));

        return newEntry;
    }

    /**
     * 当catch系统内包含bundle {@param bundle}时进行相关处理
     *   SDK插件独立update处理逻辑
     * @param config 服务端下发的新的bundle
     */
    public synchronized List<BundleEntry> onSDKNewConfig(BundleConfigV2 config) {
        // Unlike the plugin pass, names absent from the SDK list are not marked expired; only
        // matching and new SDKs are handled.
        List<BundleEntry> newBundles = new ArrayList<BundleEntry>();

        List<BundleConfigV2.SDK> reserved = new ArrayList<BundleConfigV2.SDK>(config.SDKs.size());
        for (Map.Entry<String, List<BundleEntry>> entry : bundlesByName.entrySet()) {
            String bundleName = entry.getKey();
            List<BundleEntry> existBundles = entry.getValue();

            // newBundleConf 为需要更新的新bundle信息
            for (BundleConfigV2.SDK newBundleConf : config.SDKs) {
                if (TextUtils.equals(newBundleConf.id, bundleName)) {
                    reserved.add(newBundleConf);
                    BundleEntry newBundle = onHitNewSDKConfig(existBundles, newBundleConf);
                    if (newBundle != null) {
                        newBundles.add(newBundle);
                    }
                }
            }
        }

        // 添加新的插件
        if (reserved.size() < config.SDKs.size()) {
            List<BundleConfigV2.SDK> unreserved =
                    new LinkedList<BundleConfigV2.SDK>(config.SDKs);
            for (BundleConfigV2.SDK sdk : reserved) {
                unreserved.remove(sdk);
            }
            for (BundleConfigV2.SDK sdk : unreserved) {
                try {
                    File moduleDir = new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, sdk.id));
                    if (moduleDir.exists() || moduleDir.mkdir()) {
                        BundleEntry newBundle = new BundleEntry(sdk);
                        newBundle.saveMetaData(moduleDir);

                        // The entry is appended to an existing non-empty list for the id,
                        // otherwise placed in a new list.
                        if (bundlesByName != null && bundlesByName.size() > 0) {
                            List<BundleEntry> bundles = bundlesByName.get(sdk.id);
                            if (bundles != null && bundles.size() > 0) {
                                bundles.add(newBundle);
                            } else {
                                bundles = new LinkedList<BundleEntry>();
                                bundles.add(newBundle);
                                bundlesByName.put(sdk.id, bundles);
                            }
                        } else {
                            List<BundleEntry> bundles = new LinkedList<BundleEntry>();
                            bundles.add(newBundle);

                            bundlesByName.put(sdk.id, bundles);
                        }

                        newBundles.add(newBundle);
                    } else {
                        Log.e(LOG_TAG, "can not create folder for " + moduleDir.getPath());
                        newBundles.clear();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("onNewConfig:[");
        for (BundleEntry entry : newBundles) {
            builder.append(JSON.toJSONString(entry)).append(",");
        }
        Log.d(LOG_TAG, builder.append("]").toString());

        return newBundles;
    }

    /**
     * 当catch系统内包含bundle {@param bundle}时进行相关处理
     * SDK 独立update 更新的处理逻辑
     * @param existBundles 当前catch系统内已缓存的bundle
     * @param newBundleConf 服务端下发的新的bundle
     */
    private BundleEntry onHitNewSDKConfig(List<BundleEntry> existBundles, BundleConfigV2.SDK newBundleConf) {
        // 判断bundle是否已经被下载过
        boolean downloaded = false;
        // Unlike the plugin overload, this deletes no older version; a new version is appended
        // beside them.
        BundleEntry newEntry = null;
        List<BundleEntry> expiredEntries = new ArrayList<BundleEntry>();
        for (BundleEntry bundle : existBundles) {
            if (TextUtils.equals(bundle.version, newBundleConf.ver)) {
                downloaded = true;
                // 已下载的版本不可用时返回该bundle
                if (!bundle.available()) {
                    newEntry = bundle;
                    downloaded = true;
                } else {
                    downloaded = true;
                }
            } else {
                if (VersionUtils.compare(newBundleConf.ver, bundle.version)) {
                    expiredEntries.add(bundle);
                }
            }
        }

        File moduleDir = new File(CachePaths.createModuleFolderName(BundleProvider.getInstance().cacheDir, newBundleConf.id));

        // Only a version not yet in the list gets a new entry with saved metadata.
        if (!downloaded) {
            newEntry = new BundleEntry(newBundleConf);
            newEntry.saveMetaData(moduleDir);

            existBundles.add(newEntry);
        }

        ALog.d(LOG_TAG, "onHitPackage:" + (newEntry == null ? "null" : JSON.toJSONString(expiredEntries)));

        return newEntry;
    }

    /**
     * 附加bundle包信息
     *
     * @param effectiveBundles 含有效bundle包信息的map
     */
    public synchronized void attachFolderEntities(Map<BundleEntry, BundleEntry.OCacheFolderEntity> effectiveBundles) {
        // Each key must already be in its name's list, found by BundleEntry equals; keys that are
        // not are logged and skipped.
        Map<String, List<BundleEntry>> bundles = bundlesByName;
        for (Map.Entry<BundleEntry, BundleEntry.OCacheFolderEntity> entry : effectiveBundles.entrySet()) {
            BundleEntry bundle = entry.getKey();
            BundleEntry.OCacheFolderEntity folderEntity = entry.getValue();
            List<BundleEntry> vals = bundles.get(bundle.name);
            if (vals == null || vals.isEmpty() || !vals.contains(bundle)) {
                ALog.e(LOG_TAG, "Oh, My God, there is something wrong");
            } else {
                // For a non-base bundle with several versions, the stored list is cut down in
                // place to this bundle alone; the other versions leave the index but not the disk,
                // since onDestroy is not called here.
                if (vals.size() > 1) {
                    if (!BundleEntryUtils.isBase(bundle)) {
                        vals.clear();
                        vals.add(bundle);
                    }
                }

                // The folder entity is attached whether or not the list was trimmed.
                bundle.folderEntity = folderEntity;
            }
        }
    }

    /**
     * 遍历各bundle列表中的首个bundle
     *
     * @return 空的SparseArray
     */
    public synchronized SparseArray<String> getSparseArray() {
        SparseArray<String> ret = new SparseArray<String>();
        for (Map.Entry<String, List<BundleEntry>> entry : bundlesByName.entrySet()) {
            List<BundleEntry> val = entry.getValue();
            if (val.isEmpty()) {
                continue;
            }

            BundleEntry bundle = val.get(0);
            if (bundle.available()) {
                bundle = val.get(0);
            }
        }

        return ret;
    }

    /**
     * 当前是否可升级目标版本
     *
     * @param currentVersionName 当前版本号
     * @param targetVersionName  目标版本号
     *
     * @return true-可以升级
     *         false-不可以升级
     */
    private boolean isVersionCompatible(String currentVersionName, String targetVersionName) {
        // An empty current version passes any target. Otherwise the major fields must be equal and
        // the current minor must not exceed the target minor; later fields are ignored. Examples:
        // "2.3" vs "2.5" passes, "2.5" vs "2.3" fails.
        boolean result = true;

        if (!TextUtils.isEmpty(currentVersionName)) {
            if (TextUtils.isEmpty(targetVersionName)) {
                result = false;
            } else {
                String[] currentFields = currentVersionName.split("\\.");
                String[] targetFields = targetVersionName.split("\\.");
                if (currentFields == null || currentFields.length <= 0) {
                    result = false;
                } else if (targetFields == null || targetFields.length <= 0) {
                    result = false;
                } else {
                    // Example: "2.3" vs "3.0" fails here on the major field.
                    if (!currentFields[0].equals(targetFields[0])) {
                        result = false;
                    } else {
                        // A version without a minor field, such as "2", matches on the major
                        // field alone, and a non-numeric minor throws
                        // NumberFormatException.
                        if (currentFields.length > 1 && targetFields.length > 1
                                && Integer.valueOf(currentFields[1]) > Integer.valueOf(targetFields[1])) {
                            result = false;
                        }
                    }
                }
            }
        }


        return result;
    }
}
