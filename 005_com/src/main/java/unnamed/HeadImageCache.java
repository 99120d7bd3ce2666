/*
 * Caches decoded avatar bitmaps in memory. getInstance hands out one lazily created LRU cache per
 * style: one each for types 1, 2 and 4, and a shared default for any other type, each limited by
 * total bitmap bytes. Every instance registers with MemoryManager, which can query its size and
 * flush it on low memory; clearCache and recycleCache flush all of them at once. Separately,
 * default avatars for users, groups and rooms are decoded once, clipped to a rounded rectangle or
 * a circle according to the inherited head-style settings, and kept in static volatile fields
 * guarded by a single lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.AspectHeadImage;
import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.utility.MemoryManager;

/**
 * 头象bitmap内存缓存
 */
public class HeadImageCache extends AspectHeadImage implements MemoryManager.MemoryManagerListener{
    /**
     * Style given at construction. setCacheType changes only this field, not the name under which
     * the instance was registered with MemoryManager.
     */
    private int cacheType;
    private LruCache<String , Bitmap> lruCache;
    /**
     * Guards lazy creation of the static default bitmaps; save, get and the memory callbacks lock
     * on the instance instead.
     */
    private final static Object lock = new Object();

    private static HeadImageCache cacheType1Instance = null;
    private static HeadImageCache cacheType2Instance = null;
    private static HeadImageCache cacheType4Instance = null;


    /**
     * Shared by every type other than 1, 2 and 4, and it keeps the type of the call that created
     * it. For example, if getInstance(3) creates it, a later getInstance(7) returns the same
     * instance and getCacheType() still reports 3.
     */
    private static HeadImageCache defaultCacheInstance = null;
    //默认头像缓存
    private static volatile Bitmap defaultHeadBitmap;
    /**
     * Grayscale copy derived from defaultHeadBitmap, created under the lock once the colored
     * bitmap exists.
     */
    private static volatile Bitmap defaultHeadGrayBitmap;

    //默认Tribe群头像缓存
    private static volatile Bitmap defaultTribeHeadBitmap;
    private static volatile Bitmap defaultTribeHeadGrayBitmap;

    //默认Room（聊天室）头像缓存
    private static volatile Bitmap defaultRoomHeadBitmap;


    // 聊天界面UI切面
    private BaseAdvice chattingAdvice = AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, this);



    private HeadImageCache(int memoryKb, int type){
        // maxSize and sizeOf are both counted in bytes, so the cache holds at most that many bytes
        // of bitmaps; with a 256 MB heap limit, maxMemory()/32 gives 8 MB.
        lruCache = new LruCache<String , Bitmap>(memoryKb){
            @Override
            @SuppressLint("NewApi")
            protected int sizeOf(String key, Bitmap value) {
                int btSize = 0;
                // getByteCount is available from API 12. Older devices use rowBytes × height
                // instead: a 100×100 ARGB_8888 bitmap gives 400 × 100 = 40,000 bytes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    btSize = value.getByteCount();
                }else{
                    btSize = value.getRowBytes() * value.getHeight();
                }

                return btSize;
            }
        };
        // The registration name includes the type, so each style is tracked separately by
        // MemoryManager.
        MemoryManager.getInstance().addListener("BitmapCache"+type, this);
        this.cacheType = type;
    }

    public int getCacheType(){
        return cacheType;
    }

    public void setCacheType(int type) {
        this.cacheType = type;
    }

    /**
     * 根据类型获取缓存管理类的实例，不同样式的头像要想获取缓存，需要用不同cacheType作为参数传入
     *
     * @param cacheType
     * @return HeadImageCache
     */
    public static synchronized HeadImageCache getInstance(int cacheType){
        HeadImageCache resultInstance;
        switch (cacheType){
            case 1:
                if(null==cacheType1Instance){
                    int memoryKb = (int)Runtime.getRuntime().maxMemory()/32;
                    cacheType1Instance = new HeadImageCache(memoryKb,cacheType);
                }

                resultInstance = cacheType1Instance;
                break;
            case 2:
                if(null==cacheType2Instance){
                    int memoryKb = (int)Runtime.getRuntime().maxMemory()/32;
                    cacheType2Instance = new HeadImageCache(memoryKb,cacheType);
                }

                resultInstance = cacheType2Instance;
                break;
            case 4:
                if(null==cacheType4Instance){
                    // Type 4 gets twice the budget of the others: 1/16 of the maximum heap instead
                    // of 1/32.
                    int memoryKb = (int) Runtime.getRuntime().maxMemory()/16;
                    cacheType4Instance = new HeadImageCache(memoryKb,cacheType);
                }
                resultInstance = cacheType4Instance;
                break;
            default:
                if(null==defaultCacheInstance){
                    int memoryKb = (int)Runtime.getRuntime().maxMemory()/32;
                    defaultCacheInstance = new HeadImageCache(memoryKb, cacheType);
                }

                resultInstance = defaultCacheInstance;
                break;
        }
        return resultInstance;
    }


    /**
     * 清空内存缓存
     */
    public static synchronized void clearCache(){
        if(null !=cacheType1Instance){
            cacheType1Instance.evict();
        }

        if(null != cacheType2Instance){
            cacheType2Instance.evict();
        }

        if(null != defaultCacheInstance){
            defaultCacheInstance.evict();
        }

        if(null != cacheType4Instance){
            cacheType4Instance.evict();
        }
    }

    /**
     * 添加bitmap缓存
     *
     * @param key
     * @param bitmap
     */
    public synchronized void save(String key, Bitmap bitmap){
        // Empty keys and null bitmaps are ignored, so the cache never holds a null entry.
        if(!TextUtils.isEmpty(key) && null != bitmap){
            lruCache.put(key, bitmap);
        }
    }

    /**
     * 获取bitmap
     *
     * @param key
     * @return
     */
    public synchronized Bitmap get(String key){
        if(!TextUtils.isEmpty(key)){
            // Returns null on a miss, and also for an empty key; a hit marks the entry as most
            // recently used.
            return lruCache.get(key);
        }
        return null;
    }

    private synchronized void evict(){
        lruCache.evictAll();
    }

    public Bitmap getDefaultHead(boolean normal){
        // Double-checked initialization: the volatile fields let this unlocked check skip the lock
        // once both bitmaps exist. If decoding fails, both stay null, null is returned, and the
        // next call tries again.
        if(null==defaultHeadBitmap || null == defaultHeadGrayBitmap){
            synchronized (lock){
                if(null==defaultHeadBitmap){
                    Bitmap tempBitmap;
                    // A resource id of 0 from the inherited setting means none was chosen, so the
                    // built-in drawable is looked up by name.
                    if (getDefaultHeadImageResId() == 0){
                        tempBitmap = BitmapFactory.decodeResource(AppContext2.getApplication().getResources(), ResourceUtils.getIdByName(AppContext2.getApplication(), "drawable", "aliwx_head_default"));
                    }else {
                        tempBitmap = BitmapFactory.decodeResource(AppContext2.getApplication().getResources(), getDefaultHeadImageResId());
                    }
                    if(null != tempBitmap){
                        if (isNeedRoundRectHead()){
                            // The radius is half the decoded width; for example, a bitmap 96 px
                            // wide gives a radius of 48.
                            defaultHeadBitmap = BitmapUtils.getRoundBitmap(tempBitmap, tempBitmap.getWidth() / 2, getRoundRectRadius());
                        }else{
                            defaultHeadBitmap = BitmapUtils.getCircleBitmap(tempBitmap, tempBitmap.getWidth() / 2);
                        }
                        tempBitmap.recycle();
                    }
                }

                // Checked on its own, so the gray copy is still made on a later call if it is
                // missing while the colored bitmap already exists.
                if(null==defaultHeadGrayBitmap && null != defaultHeadBitmap){
                    defaultHeadGrayBitmap = BitmapUtils.toGrayscale(defaultHeadBitmap);
                }
            }
        }
        return normal ? defaultHeadBitmap : defaultHeadGrayBitmap;
    }

    public Bitmap getDefaultTribeHead(boolean normal){
        if(null==defaultTribeHeadBitmap || null == defaultTribeHeadGrayBitmap){
            synchronized (lock){
                if(null==defaultTribeHeadBitmap){
                    // Group avatars have no configurable resource id; only the built-in drawable
                    // is used.
                    Bitmap tempBitmap = BitmapFactory.decodeResource(AppContext2.getApplication().getResources(), ResourceUtils.getIdByName(AppContext2.getApplication(), "drawable", "aliwx_tribe_head_default"));
                    if(null != tempBitmap){
                        if (isNeedRoundRectHead()){
                            defaultTribeHeadBitmap = BitmapUtils.getRoundBitmap(tempBitmap, tempBitmap.getWidth() / 2, getRoundRectRadius());
                        }else{
                            defaultTribeHeadBitmap = BitmapUtils.getCircleBitmap(tempBitmap, tempBitmap.getWidth() / 2);
                        }
                        tempBitmap.recycle();
                    }
                }

                if(null==defaultTribeHeadGrayBitmap && null != defaultTribeHeadBitmap){
                    defaultTribeHeadGrayBitmap = BitmapUtils.toGrayscale(defaultTribeHeadBitmap);
                }
            }
        }
        return normal ? defaultTribeHeadBitmap : defaultTribeHeadGrayBitmap;
    }

    public Bitmap getDefaultRoomHead(){
        // Rooms have only a colored version, so only one field needs checking.
        if(null==defaultRoomHeadBitmap){
            synchronized (lock){
                if(null==defaultRoomHeadBitmap){
                    Bitmap tempBitmap = BitmapFactory.decodeResource(AppContext2.getApplication().getResources(), ResourceUtils.getIdByName(AppContext2.getApplication(), "drawable", "aliwx_room_head_default"));
                    if(null != tempBitmap){
                        if (isNeedRoundRectHead()){
                            defaultRoomHeadBitmap = BitmapUtils.getRoundBitmap(tempBitmap, tempBitmap.getWidth() / 2, getRoundRectRadius());
                        }else{
                            defaultRoomHeadBitmap = BitmapUtils.getCircleBitmap(tempBitmap, tempBitmap.getWidth() / 2);
                        }
                        tempBitmap.recycle();
                    }
                }
            }
        }
        return defaultRoomHeadBitmap;
    }

    @Override
    public synchronized int onGetMemory() {
        // Reports the current total in bytes, as counted by sizeOf.
        return null != lruCache ? lruCache.size() : 0;
    }

    @Override
    public synchronized void onLowMemory() {
        if(null != lruCache){
            lruCache.evictAll();
        }
    }

    public static synchronized void recycleCache() {
        // Flushes first, then drops every instance so that the next getInstance call builds a new
        // cache.
        clearCache();
        cacheType1Instance = null;
        cacheType2Instance = null;
        defaultCacheInstance = null;
        cacheType4Instance = null;
    }
}
