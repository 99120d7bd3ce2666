package mtopsdk.mtop.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.aliyun.alink.start.AppDriver;
import com.taobao.wswitch.business.ConfigContainer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.cache.config.CacheConfigManager;
import mtopsdk.mtop.cache.config.CacheConfigReceiver;
import mtopsdk.mtop.cache.domain.ApiCacheBlockConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.intf.LocalConfigCenter;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;
import mtopsdk.mtop.xcommand.XcmdEventMgr;

/**
 * The SDK's config receivers: the app's start registers them; a group the config center syncs from
 * the server, or one whose update the server pushes (fetched from the CDN), is broadcast, and the
 * receiver applies it (the switches; the API cache blocks, whose detail it fetches).
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchConfigReceiverTest {
    /** The CDN: files by path, and the paths asked for. */
    private final Map<String, String> cdn = new ConcurrentHashMap<>();
    private final Map<String, Integer> asked = new ConcurrentHashMap<>();
    private HttpServer server;
    private AppDriver driver;

    @Before
    public void startAppAndCdn() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 5);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.merge(path, 1, Integer::sum);
            byte[] body = cdn.containsKey(path) ? cdn.get(path).getBytes("UTF-8") : null;
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        driver = new AppDriver().agreed();
        // the app's start registered both receivers
        assertTrue(registered(SwitchConfigReceiver.class) && registered(CacheConfigReceiver.class));
    }

    @After
    public void stopCdn() {
        server.stop(0);
    }

    private boolean registered(Class<?> type) {
        return shadowOf(driver.app()).getRegisteredReceivers().stream().anyMatch(w -> type.isInstance(w.broadcastReceiver));
    }

    private String cdnUrl(String path) {
        return "127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The server pushes a forced update of a group, whose values the CDN holds at path. */
    private static void push(String group, long version, String url) throws Exception {
        JSONObject entity = new JSONObject().put("g", group).put("r", "http://" + url).put("v", String.valueOf(version))
                .put("s", 4).put("i", 0);
        XcmdEventMgr.getInstance().onOrangeEvent(new JSONObject().put("f", "u").put("av", "1").put("cv", String.valueOf(version))
                .put("d", new JSONArray().put(entity)).toString());
    }

    /** Lets the app run until the condition holds (the config center's worker and AsyncTasks lag on a loaded machine). */
    private void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            driver.until(condition);
        }
    }

    /** Waits until the SDK's worker has done what was handed to it so far. */
    private static void drainSdkWorker() throws Exception {
        MtopSDKThreadPoolExecutorFactory.submit(() -> { }).get();
    }

    @Test
    public void aSyncedSwitchGroupSetsTheApiLockIntervalsAndSignedApis() throws Exception {
        String api = "Mtop.Alink.Device.Get" + System.nanoTime();
        LocalConfigCenter.publish("mtopsdk_android_switch", new JSONObject()
                .put("individualApiLockInterval", new JSONObject().put(api, 7).put("", 3).toString())
                .put("validateRespSignApiList", new JSONArray().put(api + ".Sign").toString()), 1);
        Map<String, Integer> intervals = SwitchConfig.getInstance().getIndividualApiLockIntervalMap();
        String key = api.toLowerCase();
        // the app syncs the groups it misses (after registering its sync token, ten seconds on, and not while a
        // sync of the group is under way), as each start does; this one counts as missed again a second after
        // each sync, so the sync is asked for again every two seconds until the group has come
        long[] next = {0};
        await(() -> {
            boolean signed = SwitchConfig.getInstance().getValidateRespSignApiSets().contains(key + ".sign");
            if (!signed && System.currentTimeMillis() >= next[0]) {
                ConfigContainer.getInstance().sendConfigSyncRequest(null);
                next[0] = System.currentTimeMillis() + 2000;
            }
            return signed;
        });
        drainSdkWorker();
        // API names are kept in lower case; a blank name is dropped
        assertEquals(Integer.valueOf(7), intervals.get(key));
        assertEquals(1, intervals.size());
        assertTrue(SwitchConfig.getInstance().getValidateRespSignApiSets().contains(key + ".sign"));
    }

    @Test
    public void aPushedBlockGroupFetchesANewerBlockAndKeepsItWhenTheNextOneCannotBeFetched() throws Exception {
        long version = System.currentTimeMillis();
        cdn.put("/blockA.json", new JSONObject().put("cacheBlock", new JSONObject().put("blockName", "blockA")
                .put("v", version).put("url", cdnUrl("/blockA.json")))
                .put("apis", new JSONArray().put("mtop.alink.device.get:1.0")).toString());
        // the block's url comes without its scheme: the receiver adds http://
        cdn.put("/blocks.json", new JSONObject().put("blockA",
                new JSONObject().put("v", version).put("url", cdnUrl("/blockA.json")).toString()).toString());
        push("mtopsdk_apicache_blockinfo", version, cdnUrl("/blocks.json"));
        CacheConfigManager cache = CacheConfigManager.getInstance();
        await(() -> cache.getApiCacheBlockConfigByBlockName("blockA") != null
                && cache.getApiCacheBlockConfigByBlockName("blockA").v == version);
        assertEquals(version, cache.getApiCacheBlockConfigByBlockName("blockA").v);

        // a newer block whose detail the CDN does not hold: the block in force stays
        cdn.put("/blocks.json", new JSONObject().put("blockA",
                new JSONObject().put("v", version + 1).put("url", cdnUrl("/missing.json")).toString()).toString());
        push("mtopsdk_apicache_blockinfo", version + 1, cdnUrl("/blocks.json"));
        await(() -> asked.containsKey("/missing.json"));
        drainSdkWorker();
        ApiCacheBlockConfig block = cache.getApiCacheBlockConfigByBlockName("blockA");
        assertEquals(version, block.v);
    }

    @Test
    public void aBlockWhoseDetailCannotBeFetchedLeavesTheOtherBlocksUpdated() throws Exception {
        long version = System.currentTimeMillis();
        JSONObject blockB = new JSONObject().put("blockName", "blockB").put("v", version);
        cdn.put("/blockB.json", new JSONObject().put("cacheBlock", blockB).put("apis", new JSONArray().put("mtop.alink.device.list:1.0")).toString());
        // blockA comes first in the receiver's map; the CDN does not hold its detail
        cdn.put("/blocks.json", new JSONObject()
                .put("blockA", new JSONObject().put("v", version + 1).put("url", cdnUrl("/missing.json")).toString())
                .put("blockB", new JSONObject().put("v", version).put("url", cdnUrl("/blockB.json")).toString()).toString());
        push("mtopsdk_apicache_blockinfo", version, cdnUrl("/blocks.json"));
        CacheConfigManager cache = CacheConfigManager.getInstance();
        await(() -> asked.containsKey("/missing.json") && cache.getApiCacheBlockConfigByBlockName("blockB") != null);
        drainSdkWorker();
        assertEquals(version, cache.getApiCacheBlockConfigByBlockName("blockB").v);
    }
}
