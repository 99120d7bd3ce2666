/*
 * Keeps the current user's offline requests in a bounded FIFO of cache keys, while the requests
 * themselves live serialized in a LocalCache. Keys have the form userId&n, where n is a per-user
 * counter. This lets the queue be rebuilt from the cache at start and on each user change by
 * picking the current user's keys and sorting them by n. Adding writes to the cache before
 * queueing the key; taking polls a key, loads and deserializes the request, then deletes it from
 * the cache.
 */
package mtopsdk.mtop.offline;

import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.global.SDKConfig;

import unnamed.AppStateHelper;
import unnamed.LocalCache;

/**
 * 离线请求队列<br/>
 * 
 *
 * 1.默认情况下，用户切换，队列会相应变化。因此，在外部需要调用{@link #userStatusChanged()}。<br/>
 * <br/>
 * 2.初始化时，从cache中获取离线请求信息建立队列。<br/>
 * <br/>
 * 3.队列最大长度50，不能超过这个最大值
 * 
 */
class OfflineRequestQueue {

    private static final String TAG = "mtopsdk.OfflineRequestQueue";
    
    /** 离线请求队列，保存的是cacheKey */
    private BlockingQueue<String> queue = null;
    
    /** 队列的最大保存个数 */
    private static final int MAX_COUNT = 50;
    
    /** 匿名用户的userId：anonymous */
    private static final String anonymousUser = "anonymous";
    /**
     * Disk-backed store shared by all users; the queue only indexes the current user's part of it.
     */
    private LocalCache cache;
    /** 离线请求队列保存了alias-key相关的一系列请求，增加登录登出需要保存相関用户信息 */
    private String userId;
    /** 本地cache key : userId&requestId */
    private int requestId = -1;
    public OfflineRequestQueue(){
        // Bounded to 50: offer returns false and add throws once 50 keys are held.
        queue = new LinkedBlockingQueue<String>(MAX_COUNT);
        cache = new LocalCache(SDKConfig.getInstance().getGlobalContext(), SDKConfig.getInstance().getGlobalSaveFileRootDir());
        // 初始化时调用一次
        userStatusChanged();
    }
    
    /**
     * 状态发生改变，重新初始化队列<br/>
     * (默认情况下，状态的改变以登录账户的变化为依据)
     */
    public synchronized void userStatusChanged(){
        String curUserId = AppStateHelper.getUserId();
        if(StringUtils.isBlank(curUserId)){
            // A blank user id maps to "anonymous", so logged-out requests share one key prefix.
            curUserId = anonymousUser;
        }
        if(!curUserId.equals(userId)){
            userId = curUserId;
        }
        // The reload runs on every call, even when the user did not change, and replaces the
        // in-memory order with the cache content.
        initQueueFromCache();
    }

    /**
     * 状态发生改变，从cache中获取离线请求信息<br/>
     * cache key : userId&requestId
     */
    private void initQueueFromCache(){
        // 清除队列的原有离线请求信息
        queue.clear();
        
        // Only keys of the form "userId&n" with the current user and n >= 0 are loaded; keys
        // of other users stay in the cache untouched.
        String uniqueKeySet[] = cache.getAllKey();
        if(uniqueKeySet == null || uniqueKeySet.length == 0){
            // With an empty cache, numbering restarts at 0.
            requestId = 0;
        }else{
            //过滤当前用户信息
            TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>();
            for (int i = 0; i < uniqueKeySet.length; i++) {
                int retId = getRequestId(uniqueKeySet[i]);
                //非法请求ID
                if (retId < 0)
                    continue;
                treeMap.put(retId, uniqueKeySet[i]);
            }
            
            //将当前用户的请求信息存入队列
            for (Integer id : treeMap.keySet()) {
                // offer does not block. Once 50 keys are queued, further keys are skipped here but
                // remain in the cache.
                queue.offer(treeMap.get(id));
            }

            if (!treeMap.isEmpty()) {
                // Example: cached keys "u&0", "u&3" and "v&1" for user u give the queue [u&0, u&3]
                // and a next requestId of 4, so new keys never reuse a loaded number.
                requestId = treeMap.lastKey() + 1;
            } else {
                requestId = 0;
            }
            
            TBSdkLog.d(TAG, "[initQueueFromCache] " + "Queue size:" + queue.size() + " requestId:" + requestId);
        }
    }
    
    private int getRequestId(String cacheKey){
        int itemId = -1;
        String[] tmpArray = cacheKey.split("&");
        // A key without exactly one '&', with another user's prefix or with a non-numeric suffix
        // gives -1. A suffix such as "-3" parses to a negative id, which the caller skips.
        if(tmpArray.length == 2 && tmpArray[0].equals(userId)) {//split[userId, requestId]
            try {
                itemId = Integer.parseInt(tmpArray[1]);
            } catch (NumberFormatException ignore) {
            }
        }
        return itemId;
    }
    
    private String genCacheKey(){
        return String.format("%s&%d",userId,requestId);//use userId+counter to generate a unique key
    }
    
    /**
     * 将离线请求添加至队列尾部<br/>
     * <br/>
     * 1.MtopProxy入参为空时，返回false<br/>
     * <br/>
     * 2.若队列已满，返回fale;(队列的最大长度50)<br/>
     * <br/>
     * 3.添加先cache，再添加队列;<br/>
     * cache添加失败，也返回fale。
     * 
     * @param mtopProxy
     * @return true: 成功  false: 队列已满
     */
    public boolean addRequest(MtopProxy mtopProxy){
        boolean isSuccess = false;
        if(mtopProxy != null){
            
            synchronized(this) {
                // The size check and insert share this lock with userStatusChanged, so the queue
                // cannot fill up or be reloaded between them.
                if(queue.size() >= MAX_COUNT){
                    TBSdkLog.d(TAG, "[addRequest] Queue size exceed limit.");
                    isSuccess = false;
                }else{
                    String cacheKey = genCacheKey();
                    
                    OfflineRequest offlineRequest = new OfflineRequest(mtopProxy);
                    // Both calls to genCacheKey return the same key, because requestId only
                    // changes after the put. The counter advances only on success, so a failed put
                    // leaves the next attempt with the same key.
                    isSuccess = putCachedRequest(offlineRequest,genCacheKey());
                    if(isSuccess){
                        queue.add(cacheKey);
                        requestId++;
                        isSuccess = true;
                    } else {//enqueue failure.
                        OfflineRequestStatistic.getInstance().onOpEnqueueFailCount();
                    }
                    
                    TBSdkLog.d(TAG, "[addRequest] result:" + isSuccess + " cache key:"
                            + cacheKey + " Queue size:" + queue.size());
                }
            }
            
        }
        
        return isSuccess;
        
    }
    
    /**
     * 从队列中获取一个请求<br/>
     * <br/>
     * 1.同一个用户所有的离线请求都在一个队列中，默认从队头获取<br/>
     * <br/>
     * 2.获取成功后，同时删除cache中相应的离线请求
     * 
    */
    public MtopProxy getRequest(){
        MtopProxy mtopProxy = null;
        while (true) {
            //每次获取请求信息都将其从队列和缓存中删除
            final String cacheKey = queue.poll();
            if(cacheKey == null) {
              return null;
            }

            if (!cacheKey.startsWith(userId)) {
                // Keys not starting with the current user id are dropped, and the loop moves on to
                // the next one.
                continue;
            }
            TBSdkLog.d(TAG, "[getRequest] Cache key:" + cacheKey + " Queue size:" + queue.size());
            OfflineRequest offlineRequest = getCachedRequest(cacheKey);
            if (offlineRequest == null) {
                // If no request can be loaded for the key, null is returned and the key, already
                // polled, is not put back.
                return null;
            } else {
                mtopProxy = offlineRequest.getMtopProxy();
                // Removal from the cache happens only after the request was read, so a loaded
                // request is not replayed again after a restart.
                cache.remove(cacheKey);
            }
            break;
        }
        return mtopProxy;
    }
    
    /**
     * 判断离线请求队列是否为空
     */
    public boolean isEmpty(){
        return queue.isEmpty();
    }
    
    /**
     * put offlineRequest to cache
     */
    private boolean putCachedRequest(OfflineRequest offlineRequest,final String cacheKey) {
        boolean result = false;
        if(offlineRequest != null){
            // If serialization yields a null array, the put reports false without touching the
            // cache.
            byte[] offlineRequestByteArray = OfflineRequest.toByteArray(offlineRequest);
            if(offlineRequestByteArray != null){
                result = cache.put(cacheKey, offlineRequestByteArray);
            }
        }
        return result;
    }
    
    /**
     * get offlineRequest form cache
     */
    private OfflineRequest getCachedRequest(final String cacheKey) {
        OfflineRequest offlineRequest = null;
        
        if(!StringUtils.isBlank(cacheKey)){
            byte[] data = cache.get(cacheKey);
            if (data == null) {
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.ErrorEnable)) {
                    TBSdkLog.e(TAG, "[get] cached offline request is null; cacheKey=" + cacheKey);
                }
            } else {
                offlineRequest = OfflineRequest.fromByteArray(data);
            }
        }
        return offlineRequest;
    }
    
}
