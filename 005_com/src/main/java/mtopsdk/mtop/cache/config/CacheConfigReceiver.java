/*
 * Listens for the cache-block config broadcast and, on a background thread, refreshes API cache
 * settings. It fetches a map of block configs from the config center, then for each block that is
 * new or has a higher version it downloads the block's detail JSON over HTTP and parses it. Each
 * parsed detail goes to the shared CacheConfigManager singleton. It updates the block configs
 * there, then the runtime API cache map, and is then stored locally. The path runs from onReceive
 * to parseCacheConfigBroadcast, into the thread pool, then updateApiCacheDetail, which calls
 * getApiCacheDetailFromCDN once per block it needs to refresh.
 */
package mtopsdk.mtop.cache.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.business.ConfigContainer;

import java.net.URL;
import java.util.Map;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.cache.domain.ApiCacheBlockConfig;
import mtopsdk.mtop.cache.domain.ApiCacheDetailDo;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

import unnamed.AndroidNetworkClient;
import unnamed.NetworkClient;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse2;
import unnamed.UrlNetworkRequest;

/**
 *
 * 缓存块数据接收处理类
 * 负责接收缓存块数据广播并更新缓存配置,且存储至本地。
 *
 */
public class CacheConfigReceiver extends BroadcastReceiver {
    private static final String TAG="mtopsdk.CacheConfigReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and so is any action that does not match the name
        // ConfigContainer maps to the block-info key. The match ignores case.
        if(intent!=null){
            String actionName=intent.getAction();
            if(!StringUtils.isBlank(actionName) && actionName.equalsIgnoreCase(
                    ConfigContainer.getInstance().getIntentActionName("mtopsdk_apicache_blockinfo"))){
                // The type extra is read under a key prefixed with the app's package name. It is
                // only logged and passed on; the parse task does not read it.
                String type=intent.getStringExtra(context.getPackageName()+".type");
                TBSdkLog.i(TAG,"[onReceive] "+" received cacheconfig broadcast. actionName="+actionName+", type="+type);
                parseCacheConfigBroadcast(type);
            }
        }

    }
    /**
     * 解析接口cache广播
     */
    private void parseCacheConfigBroadcast(String type) {
        // The network fetch and JSON parsing run on the SDK pool, so onReceive returns as soon as
        // the task is queued.
        MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
            @Override
            public void run() {
                TBSdkLog.i("mtopsdk.CacheConfigConfigBroadcastParseTask","parse api CacheConfig config start");
                //update the ApiCacheDetail
                updateApiCacheDetail();
            }
        });
        TBSdkLog.d(TAG,"submit parse CacheConfig task to ThreadPool");

    }

    /**
     * 更新本地数据缓存相关配置
     */
    final void updateApiCacheDetail() {
        CacheConfigManager cacheConfigManager = CacheConfigManager.getInstance();
        Map<String /*cacheKey*/, ApiCacheBlockConfig> cacheBlockConfigMap=
                                                    cacheConfigManager.queryCacheBlockConfigFromConfigCenter();
        // A null or empty map from the config center leaves all current cache config unchanged.
        if(cacheBlockConfigMap==null || cacheBlockConfigMap.isEmpty()){
            TBSdkLog.d(TAG,"[updateApiCacheDetail]apiCacheBlockConfigMap queryed from ConfigCenter is blank");
        }else{
            //update apiCacheBlockConfig
            for(Map.Entry<String,ApiCacheBlockConfig> entry:cacheBlockConfigMap.entrySet()){
                String cacheKey=entry.getKey();
                ApiCacheBlockConfig apiCacheBlockConfig=entry.getValue();
                //update only if the version increase
                ApiCacheBlockConfig cachedBlockConfig=cacheConfigManager.getApiCacheBlockConfigByBlockName(cacheKey);
                // A block is refetched only if it is absent locally or its version has risen. For
                // example, cached v 3 against new v 4 refetches, while 3 against 3 is skipped.
                if(cachedBlockConfig==null || cachedBlockConfig.v<apiCacheBlockConfig.v){
                    // If the fetch or parse fails, the older local config stays in place. The
                    // version gap remains, so a later broadcast retries the block.
                    ApiCacheDetailDo apiCacheDetailDo=getApiCacheDetailFromCDN(apiCacheBlockConfig.url);
                    if(apiCacheDetailDo!=null){
                        // update block configs
                        cacheConfigManager.setCacheBlockConfig(apiCacheDetailDo.cacheBlock);
                        //update the runtime cached api map
                        cacheConfigManager.updateRuntimeApiCache(cacheKey,apiCacheDetailDo,apiCacheBlockConfig);
                        // store the domain to local
                        cacheConfigManager.saveApiCacheDetail(apiCacheDetailDo);
                    }else{
                        // A failure on one block moves on to the next, so the other blocks still
                        // update.
                        continue;
                    }
                }
            }
        }
    }

    /**
     * 从网络获取缓存块配置数据
     */
    private ApiCacheDetailDo getApiCacheDetailFromCDN(String cdnUrl) {
        // A blank URL returns null without building a request.
        if(StringUtils.isBlank(cdnUrl)){
            TBSdkLog.e(TAG,"[getApiCacheDetailDoFromCDN] invalid cdn url");
            return null;
        }

        ApiCacheDetailDo apiCacheDetailDo=null;
        URL url=null;
        try{
            // A URL lacking the HTTP protocol prefix has it prepended before parsing. One already
            // starting with it is used unchanged.
            if(!cdnUrl.startsWith(ProtocolEnum.HTTP.getProtocol())){
                //给url地址添加协议头
                url=new URL(ProtocolEnum.HTTP.getProtocol()+cdnUrl);
            }else {
                url = new URL(cdnUrl);
            }
        }catch (Exception e){
           //invalid url address
           TBSdkLog.e(TAG,"[getApiCacheDetailDoFromCDN] generate URL address error.---"+e.toString());
           // A malformed URL makes the method return null, since the detail object is still unset
           // here.
           return apiCacheDetailDo;
        }

        //create NetworkClient to get apiCacheDetailDo from cdn
        NetworkClient networkClient=new AndroidNetworkClient(SDKConfig.getInstance().getGlobalContext());
        NetworkRequest apiCacheNetworkRequest=new UrlNetworkRequest(url);
        // A fixed business id is attached to the request.
        apiCacheNetworkRequest.setBizId(4099);
        //network request
        NetworkResponse2 networkRespose=networkClient.syncSend(apiCacheNetworkRequest,null);

        // Only a status of 200 with a non-null body goes on to parsing. Anything else, including a
        // null response, yields null.
        if(networkRespose==null || networkRespose.getStatusCode()!=200 || networkRespose.getBytedata()==null){
            TBSdkLog.e(TAG,"[getApiCacheDetailDoFromCDN] get apiCacheDetailDo  from cdn failed.");
            return apiCacheDetailDo;
        }

        try{
            // The body is decoded as UTF-8 and mapped by fastjson. Any Throwable is caught, so
            // malformed JSON returns null rather than failing the task.
            String apiCacheDetailDoStr=new String(networkRespose.getBytedata(),"utf-8");
            apiCacheDetailDo=JSON.parseObject(apiCacheDetailDoStr,ApiCacheDetailDo.class);
        }catch (Throwable t){
            TBSdkLog.e(TAG,"[getApiCacheDetailDoFromCDN]parse apiCacheDetailDo json from cdn error ---"+t.toString());
        }

        return apiCacheDetailDo;
    }
}
