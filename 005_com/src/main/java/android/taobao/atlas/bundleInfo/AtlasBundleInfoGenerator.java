/*
 * Builds a fixed, hard-coded BundleListing that describes two bundles, each with a package name,
 * an application class, a tag, an internal flag and tables of component class names. For each
 * bundle, generateBundleInfo allocates fresh collections, attaches them to a new BundleInfo, fills
 * them, and stores the BundleInfo under its package name. No input is read and nothing is kept
 * between calls, so each call returns a new listing.
 */
package android.taobao.atlas.bundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AtlasBundleInfoGenerator {
    public static BundleListing generateBundleInfo(){
        BundleListing bp = new BundleListing();
        // The LinkedHashMap keeps bundles in the order they are put, so iteration yields the
        // update bundle first and the dynamic test bundle second.
        LinkedHashMap<String, BundleListing.BundleInfo> map = new LinkedHashMap<>();
        bp.bundles = map;

        BundleListing.BundleInfo bi = new BundleListing.BundleInfo();
        HashMap<String,Boolean> activities = new HashMap<>();
        HashMap<String,Boolean> services = new HashMap<>();
        HashMap<String,Boolean> receivers = new HashMap<>();
        HashMap<String,Boolean> contentproviders = new HashMap<>();
        HashMap<String,String> remoteFragments = new HashMap<>();
        HashMap<String,String> remoteViews = new HashMap<>();
        HashMap<String,String> remoteTransactors = new HashMap<>();
        ArrayList<String> dependencylist = new ArrayList<>();

        // The collections are attached before they are filled, so the put calls below land in the
        // BundleInfo through these shared references.
        bi.activities = activities;
        bi.services = services;
        bi.receivers = receivers;
        bi.contentProviders = contentproviders;
        bi.remoteFragments = remoteFragments;
        bi.remoteViews = remoteViews;
        bi.remoteTransactors = remoteTransactors;
        bi.dependency = dependencylist;
        bi.unique_tag = "3a2ypdenln43h";
        bi.pkgName = "com.android.update";
        bi.isInternal = true;
        bi.applicationName = "com.taobao.update.UpdateApplication";
        // Every component name in both bundles is mapped to false; the fragment, view and
        // transactor maps and the dependency list stay empty.
        activities.put("com.taobao.update.lightapk.storagespace.SpaceActivity",false);
        activities.put("com.taobao.update.lightapk.BundleNotFoundActivity",false);
        activities.put("com.taobao.test.UpdateSettingsActivity",false);
        services.put("com.taobao.atlas.dexmerge.DexMergeService",false);
        services.put("com.taobao.update.test.DynamicTestService",false);
        receivers.put("com.taobao.atlas.update.AwoPatchReceiver",false);
        receivers.put("com.taobao.update.bundle.BundleInstalledExitAppReceiver",false);
        receivers.put("com.taobao.update.test.DynamicTestReceiver",false);
        receivers.put("com.taobao.update.test.MutiDynamicTestReceiver",false);
        receivers.put("com.taobao.update.test.AndFixTestReceiver",false);
        receivers.put("com.taobao.update.test.ApkTestReceiver",false);
        // The map is keyed by pkgName, so a second bundle with the same package name would replace
        // this entry.
        map.put(bi.pkgName,bi);

        // New collections are required here, because reusing the old ones would make both bundles
        // share and mix the same component tables.
        bi = new BundleListing.BundleInfo();
        activities = new HashMap<>();
        services = new HashMap<>();
        receivers = new HashMap<>();
        contentproviders = new HashMap<>();
        remoteFragments = new HashMap<>();
        remoteViews = new HashMap<>();
        remoteTransactors = new HashMap<>();
        dependencylist = new ArrayList<>();

        bi.activities = activities;
        bi.services = services;
        bi.receivers = receivers;
        bi.contentProviders = contentproviders;
        bi.remoteFragments = remoteFragments;
        bi.remoteViews = remoteViews;
        bi.remoteTransactors = remoteTransactors;
        bi.dependency = dependencylist;
        bi.unique_tag = "zy83u1zitgbv";
        bi.pkgName = "com.taobao.dynamic.test";
        bi.isInternal = true;
        bi.applicationName = "com.taobao.dynamic.test.DynamicApplication";
        receivers.put("com.taobao.dynamic.test.DynamicVerifyReceiver",false);
        receivers.put("com.taobao.dynamic.test.AndFixTestReceiver",false);
        map.put(bi.pkgName,bi);
        return bp;
    }
}
