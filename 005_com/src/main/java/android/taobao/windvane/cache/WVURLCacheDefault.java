/*
 * Default URL cache policy. Construction records whether the phone is low-end and initializes the
 * URL cache through WindVaneSDK. Cache rules are read lazily from ConfigStorage into a map, and
 * isCacheEnabled matches URLs against them through WVCacheRuleHelper. getCache turns the
 * WVWrapFileInfo chosen by wrapperResponse into a WebResourceResponse, and updateCacheRule fetches
 * new rules from the config URL through ConnectManager.
 */
package android.taobao.windvane.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.WVConfigUtils;
import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.connect.ApiUrlManager;
import android.taobao.windvane.connect.ConnectManager;
import android.taobao.windvane.monitor.WVMonitorService;
import android.taobao.windvane.util.CommonUtils;
import android.taobao.windvane.util.ConfigStorage;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.util.WVUrlUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

import unnamed.CacheRuleCallback;

public class WVURLCacheDefault implements WVURLCacheInterface {
    public Map<String, WVURLCaCheRuleData> mCacheruleMap;
    public String TAG = WVURLCacheDefault.class.getSimpleName();
    private boolean isLowendPhone = true;
    /**
     * Set before the rule request starts; nothing in this class clears it, so later
     * updateCacheRule calls do nothing until it is reset from outside.
     */
    public boolean isUpdating = false;
    private String CacheRuleUrl = ApiUrlManager.getConfigUrl(
            "cacheRule.json", "2");
    public String SPNAME = "WVURLCacheDefault";

    public WVURLCacheDefault(Context appContext, String filepath, int maxFreeBytes) {
        isLowendPhone = CommonUtils.isLowendPhone();
        WindVaneSDK.initURLCache(appContext, filepath, maxFreeBytes);
    }

    @Override
    public void updateCacheRule() {
        if (!isUpdating) {
            isUpdating = true;
            ConnectManager.getInstance().connect(CacheRuleUrl, new CacheRuleCallback(this));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse getCache(WebView view, String url, String pageUrl) {
        WebResourceResponse response = null;
        WVWrapFileInfo info = WVWrapFileInfo.wrapperResponse(view, url, pageUrl);
        if (info != null) {
            // A cache hit is reported to the monitor only when the entry has a positive size.
            if (info.size > 0 && WVMonitorService.getPerformanceMonitor() != null) {
                WVMonitorService.getPerformanceMonitor().didGetResourceStatusCode(url, 200, 2, null, null);
            }
            if (TaoLog.getLogStatus()) {
                TaoLog.d(TAG, "debuginfo WebResourceResponse url ： " + url + " mimetype: " + info.mimeType + "  info.encoding:" + info.encoding);
            }

            response = new WebResourceResponse(info.mimeType, info.encoding, info.inputStream);
        }
        return response;
    }

    // 是否支持URL缓存
    @Override
    public boolean isCacheEnabled(String url) {
        // Returns false when there are no rules or no rule matches; on a low-end phone an image
        // URL also returns false even when a rule matches.
        boolean ret = false;
        if (this.getCacheRule() != null) {
            WVURLCaCheRuleData ruleData = WVCacheRuleHelper.isMatched(url, this.getCacheRule());
            if (isLowendPhone && WVUrlUtil.isImg(url)) {// 低端机屏蔽图片
                ruleData = null;
            }
            ret = (ruleData != null);
        }
        return ret;

    }


    protected String readConfigFile() {
        // Reads from the SPNAME store under the storage prefix followed by wv-data, the same
        // prefix isNeedupdateCacheRule checks.
        return ConfigStorage.getStringVal(SPNAME, getStorageKeyPrefix() + "wv-data");
    }

    @Override
    public boolean isNeedupdateCacheRule(boolean isStart) {
        return WVConfigUtils.isNeedUpdate(isStart, SPNAME, getStorageKeyPrefix());
    }

    @Override
    public Map<String, WVURLCaCheRuleData> getCacheRule() {
        // Storage is read only while the map is null, so once the rules are loaded, later changes
        // in storage are not seen until mCacheruleMap is set back to null.
        if (mCacheruleMap == null) {
            String cacheRuleJson = readConfigFile();
            mCacheruleMap = WVCacheRuleHelper.updateCacheRule(cacheRuleJson);
        }
        return mCacheruleMap;
    }

    @Override
    public boolean isOpenURLCache() {
        return WVServerConfig.CACHE;
    }

    public final String getStorageKeyPrefix() {
        return "";
    }
}
