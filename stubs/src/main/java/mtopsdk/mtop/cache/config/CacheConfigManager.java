// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.cache.config;

import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.cache.domain.ApiCacheBlockConfig;
import mtopsdk.mtop.cache.domain.ApiCacheDetailDo;
import mtopsdk.mtop.global.SDKConfig;

/**
 * The API cache's configuration: the blocks the config center's group "mtopsdk_apicache_blockinfo"
 * names (block name -> JSON {v, url}), the blocks' details fetched from the CDN, and which block
 * caches each API.
 */
public class CacheConfigManager {
    static final String GROUP = "mtopsdk_apicache_blockinfo";
    private static final String TAG = "mtopsdk.CacheConfigManager";
    private static final CacheConfigManager INSTANCE = new CacheConfigManager();

    private final Map<String, ApiCacheBlockConfig> blocks = new ConcurrentHashMap<String, ApiCacheBlockConfig>();
    private final Map<String, String> apiBlocks = new ConcurrentHashMap<String, String>();

    public static CacheConfigManager getInstance() {
        return INSTANCE;
    }

    /** Registers the receiver of the block group's updates. */
    public void initCacheConfigReceiverRegister() {
        ConfigContainer.getInstance().addIntentActionNameMapping(GROUP);
        Context context = SDKConfig.getInstance().getGlobalContext();
        String action = ConfigContainer.getInstance().getIntentActionName(GROUP);
        if (context != null && action != null) {
            context.registerReceiver(new CacheConfigReceiver(), new IntentFilter(action));
        }
    }

    /** The blocks the config center names now, by name. */
    public Map<String, ApiCacheBlockConfig> queryCacheBlockConfigFromConfigCenter() {
        Map<String, ApiCacheBlockConfig> result = new HashMap<String, ApiCacheBlockConfig>();
        Config config = ConfigContainer.getInstance().getConfigByGroupName(GROUP);
        if (config == null || config.getData() == null) {
            return result;
        }
        for (Map.Entry<String, String> e : config.getData().entrySet()) {
            try {
                ApiCacheBlockConfig block = JSON.parseObject(e.getValue(), ApiCacheBlockConfig.class);
                if (block != null) {
                    block.blockName = e.getKey();
                    result.put(e.getKey(), block);
                }
            } catch (Exception ex) {
                TBSdkLog.w(TAG, "block " + e.getKey() + " is no block config", ex);
            }
        }
        return result;
    }

    public ApiCacheBlockConfig getApiCacheBlockConfigByBlockName(String name) {
        return name == null ? null : blocks.get(name);
    }

    public void setCacheBlockConfig(ApiCacheBlockConfig block) {
        if (block != null && block.blockName != null) {
            blocks.put(block.blockName, block);
        }
    }

    /** The block now in force, and each of its APIs cached in it. */
    public void updateRuntimeApiCache(String name, ApiCacheDetailDo detail, ApiCacheBlockConfig block) {
        blocks.put(name, block);
        if (detail.apis != null) {
            for (String api : detail.apis) {
                apiBlocks.put(api.toLowerCase(), name);
            }
        }
    }

    public void saveApiCacheDetail(ApiCacheDetailDo detail) {
        if (detail != null && detail.cacheBlock != null && detail.cacheBlock.blockName != null) {
            ConfigStoreManager.getInstance().saveConfigItem(SDKConfig.getInstance().getGlobalContext(), "MtopConfigStore",
                    "API_CACHE_BLOCK.", detail.cacheBlock.blockName, JSON.toJSONString(detail));
        }
    }
}
