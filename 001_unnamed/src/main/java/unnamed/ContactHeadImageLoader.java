/*
 * Chooses and draws avatar bitmaps for contacts, tribes and conversations in an adapter's rows,
 * and collects ids whose data must be fetched later. Each setHeadView call shows a cached bitmap
 * at once. On a cache miss it shows a default placeholder while a ContactAwareImageLoadTask fills
 * the shared BitmapCache, and it skips the task when isOnlineStatusPathInLoading reports the path
 * as loading. Offline contacts get a grayscale copy, cached under the path plus "_offline". While
 * binding, lids go into noHeadSet (no avatar path, or profile older than a day) and prefixed ids
 * go into onlineSet; loadAyncHead then hands both sets to background refreshers, so it is meant to
 * run after the visible rows are bound.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.AspectHeadImage;
import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactWithOnlineInfo;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;
import com.alibaba.wxlib.thread.priority.WxDefaultExecutorService;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContactHeadImageLoader extends AspectHeadImage {
    private static final String TAG = ContactHeadImageLoader.class.getSimpleName();
    private Activity mContext;
    /**
     * Package-visible so AsyncLoadRefreshRunnable can refresh it; it may be null, which that
     * runnable checks.
     */
    IWwAsyncBaseAdapter mAdapter;
    /**
     * Zero until setMaxVisible is called; only read when loadAyncHead passes it to
     * WwUserRefresher.
     */
    private int maxVisibleCount;//可见的最大条数

    /**
     * Filled with contact lids by handleHeadLoadWhenPathEmpty and addForceUpdate. The
     * LinkedHashSet drops repeats and keeps first-bound order, and this class only adds to it.
     */
    private Set<String> noHeadSet;//需要向服务器请求联系人头像信息的列表
    /**
     * Keys are the appkey prefix joined to the user id, added by each setHeadView overload when
     * the contact counts as online.
     */
    private Set<String> onlineSet; //上线联系人，用来获取上线状态
    /**
     * Passed with noHeadSet to WwUserRefresher; nothing else in this class reads or writes it.
     */
    private Set<String> isLoadingInfoSet = new HashSet<String>(); //已经加入请求队列的列表，防止重复请求
    private Bitmap defaultTribeHead;
    private Bitmap defaultRoomHead;
    private Bitmap defaultHead;
    /**
     * Holds both the downloaded heads and their grayscale copies.
     */
    private BitmapCache cache;

    private boolean mNeedCompress = false;
    private BaseAdvice advice;

    public ContactHeadImageLoader(Activity cxt, IWwAsyncBaseAdapter adapter) {
        this.mContext = cxt;
        this.mAdapter = adapter;
        this.cache = BitmapCache.getInstance(4);
        // The default bitmaps are fetched once here, so every later placeholder reuses these
        // fields without another cache call.
        defaultHead = cache.getDefaultHead(true);
        defaultTribeHead = cache.getDefaultTribeHead(true);
        defaultRoomHead = cache.getDefaultRoomHead();
        noHeadSet = new LinkedHashSet<String>();
        onlineSet = new LinkedHashSet<String>();
        // Read once; every load task started later uses this compress flag.
        mNeedCompress = AccountManager.getYWSDKGlobalConfig().enableCompressContactHead();
        advice = AdviceObjectInitUtil
                .initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, this);
        // Created once and reused by every loadAyncHead call as the completion step of the
        // online-status task.
        mRefreshRunnable = new AsyncLoadRefreshRunnable(this);
    }

    /**
     * Call after binding the visible rows. It sends the ids gathered by setHeadView to
     * WwUserRefresher, and if any online ids were gathered it starts the status task, which ends
     * by refreshing the adapter through mRefreshRunnable.
     */
    public void loadAyncHead() {
        WwUserRefresher.refreshAdapterWwUser(noHeadSet, isLoadingInfoSet, mAdapter, mContext, maxVisibleCount);
        // An empty onlineSet starts no task, so no adapter refresh is scheduled from it.
        if (onlineSet.size() > 0) {
            TaskDispatcher.getInstance().beginTask(1, onlineSet, mRefreshRunnable);
        }
    }

    private Runnable mRefreshRunnable;

    /**
     * 设置头像图片，优先从缓存中获取头像。
     * 如果头像地址为空，则从服务器获取头像信息.
     * 如果联系人不存在，则使用默认头像。
     */
    public void setHeadView(final ImageView imageView, final IYWContactWithOnlineInfo contact) {
        String userId = contact.getUserId();
        // A status of 0 is treated as online; any other value counts as offline.
        boolean online = contact.getOnlineStatus() == 0;
        String appkey = contact.getAppKey();
        // A null or empty user id skips the online set and both lookups, and falls through to the
        // default head.
        if (!TextUtils.isEmpty(userId)) {
            if (online) {
                String prefixId = AppKeyUtil.getPrefix(appkey);
                onlineSet.add(prefixId + userId);
            }
            // Both lookups only test that the contact is known; the contact passed in, with its
            // own online status, is what gets drawn.
            if (AppUtil.getContactProfileInfo(userId, appkey) != null) {
                setOnlineHeadView(imageView, contact);
                return;
            } else {
                Logger3.w(TAG, "contact null");
                IYWContact contactLocal = WXAPI.getInstance().getWXIMContact(userId);
                if (contactLocal != null) {
                    setOnlineHeadView(imageView, contact);
                    return;
                }
            }
        }
        imageView.setImageBitmap(defaultHead);//显示默认头像

    }

    /**
     * Unlike the online-info overload, this one draws the contact it looks up: the AppUtil profile
     * first, else the WX contact. The caller's online flag applies only when that contact is not
     * an IWxContact.
     */
    public void setHeadView(final ImageView imageView, final String userId, String appkey, boolean online) {
        if (!TextUtils.isEmpty(userId)) {
            if (online) {
                String perfixId = AppKeyUtil.getPrefix(appkey);
                onlineSet.add(perfixId + userId);
            }
            IYWContact contact = AppUtil.getContactProfileInfo(userId, appkey);
            if (contact != null) {
                setOnlineHeadView(imageView, contact, online);
                return;
            } else {
                Logger3.w(TAG, "contact null");
                IYWContact contactLocal = WXAPI.getInstance().getWXIMContact(userId);
                if (contactLocal != null) {
                    setOnlineHeadView(imageView, contactLocal, online);
                    return;
                }
            }
        }
        imageView.setImageBitmap(defaultHead);//显示默认头像
    }

    /**
     * Same as the user-id overload, but the caller supplies the contact and the profile lookup is
     * skipped. A null contact still falls back to the WX contact, then to the default head.
     */
    public void setHeadView(final ImageView imageView, final String userId, String appkey, boolean online, IYWContact contact) {
        if (!TextUtils.isEmpty(userId)) {
            if (online) {
                String perfixId = AppKeyUtil.getPrefix(appkey);
                onlineSet.add(perfixId + userId);
            }

            if (contact != null) {
                setOnlineHeadView(imageView, contact, online);
                return;
            } else {
                Logger3.w(TAG, "contact null");
                IYWContact contactLocal = WXAPI.getInstance().getWXIMContact(userId);
                if (contactLocal != null) {
                    setOnlineHeadView(imageView, contactLocal, online);
                    return;
                }
            }
        }
        imageView.setImageBitmap(defaultHead);//显示默认头像
    }

    /**
     * P2P and SHOP conversations go through the user-id overload and Tribe conversations use the
     * tribe icon. Any other conversation type sets nothing and leaves the view's current image.
     */
    public void setHeadView(ImageView imageview, Conversation conversation) {

        if (conversation.getConversationType() == YWConversationType.P2P
                || conversation.getConversationType() == YWConversationType.SHOP) {
            // The casts assume the body type matches the conversation type checked above; a
            // mismatch throws ClassCastException.
            ContactBodyBase body = (ContactBodyBase) conversation.getConversationBody();
            IYWContact contact = body.getContact();
            // Passing true puts the contact into onlineSet and shows it in color, unless the
            // contact found is an IWxContact, whose own status then decides whether it is grayed.
            this.setHeadView(imageview, contact.getUserId(), contact.getAppKey(), true); //会话列表不做上下线显示
        } else if (conversation.getConversationType() == YWConversationType.Tribe) {
            TribeConversationBody body = ((TribeConversationBody) conversation.getConversationBody());
            YWTribe tribe = body.getTribe();
            // An empty icon path only shows the default tribe head and starts no load.
            if (!TextUtils.isEmpty(tribe.getTribeIcon())) {
                Bitmap bitmap = cache.get(tribe.getTribeIcon());
                if (bitmap != null) {
                    imageview.setImageBitmap(bitmap);
                } else {
                    imageview.setImageBitmap(defaultTribeHead);
                    if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(tribe.getTribeIcon(), true, imageview)) {
                        // With rounded heads the task gets 1 plus getRoundRectRadius(); otherwise
                        // it gets 2 and no radius. Both use the same compress flag and size
                        // limits.
                        if (isNeedRoundRectHead()) {
                            new ContactAwareImageLoadTask(cache, null, 1)
                                    .setNeedCompress(mNeedCompress)
                                    .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                                    .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                            .getMayBlockThreadPoolExecutor(), tribe.getTribeIcon());
                        } else {
                            new ContactAwareImageLoadTask(cache, null, 2)
                                    .setNeedCompress(mNeedCompress)
                                    .setMaxPixels(10000).setMinSideLength(100)
                                    .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                            .getMayBlockThreadPoolExecutor(), tribe.getTribeIcon());
                        }
                    }

                }
            } else {
                imageview.setImageBitmap(defaultTribeHead);
            }

        }

    }

    /**
     * Works like the tribe branch of the conversation overload, except the placeholder depends on
     * the tribe type: CHATTING_TRIBE gets the tribe default and every other type gets the room
     * default.
     */
    public void setHeadView(ImageView imageView, YWTribe tribe) {
        if (!TextUtils.isEmpty(tribe.getTribeIcon())) {
            Bitmap bitmap = cache.get(tribe.getTribeIcon());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                if (tribe.getTribeType() == YWTribeType.CHATTING_TRIBE) {
                    imageView.setImageBitmap(defaultTribeHead);
                } else {
                    imageView.setImageBitmap(defaultRoomHead);
                }
                if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(tribe.getTribeIcon(), true, imageView)) {
                    if (isNeedRoundRectHead()) {
                        new ContactAwareImageLoadTask(cache, null, 1)
                                .setNeedCompress(mNeedCompress)
                                .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                                .executeOnExecutor(WxDefaultExecutorService
                                        .getInstance().getMayBlockThreadPoolExecutor(), tribe.getTribeIcon());
                    } else {
                        new ContactAwareImageLoadTask(cache, null, 2)
                                .setNeedCompress(mNeedCompress)
                                .setMaxPixels(10000).setMinSideLength(100)
                                .executeOnExecutor(WxDefaultExecutorService
                                        .getInstance().getMayBlockThreadPoolExecutor(), tribe.getTribeIcon());
                    }
                }
            }
        } else {
            // No icon path: only the type-based placeholder is shown, and nothing is downloaded.
            if (tribe.getTribeType() == YWTribeType.CHATTING_TRIBE) {
                imageView.setImageBitmap(defaultTribeHead);
            } else {
                imageView.setImageBitmap(defaultRoomHead);
            }


        }
    }


    /**
     * These three setters show the matching default bitmap loaded in the constructor, with no
     * cache lookup and no load.
     */
    public void setRoomDefaultHeadView(ImageView imageView) {
        imageView.setImageBitmap(defaultRoomHead);
    }

    public void setTribeDefaultHeadView(ImageView imageView) {
        imageView.setImageBitmap(defaultTribeHead);
    }

    public void setDefaultHeadView(ImageView imageView) {
        imageView.setImageBitmap(defaultHead);
    }

    private void setNormalHeadView(ImageView imageView, IYWContact contact) {
        if (null != contact) {
            String url = contact.getAvatarPath();
            if (TextUtils.equals(url, "http://img-a.cdn.example/default_head_120x120.jpg")) {
                url = "http://img-b.cdn.example/default_head.png";
            }

            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = cache.get(url);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageBitmap(defaultHead);
                    if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(url, true, imageView)) {
                        if (isNeedRoundRectHead()) {
                            new ContactAwareImageLoadTask(cache, imageView, null, true, 1)
                                    .setNeedCompress(mNeedCompress)
                                    .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                                    .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                            .getMayBlockThreadPoolExecutor(), url);
                        } else {
                            new ContactAwareImageLoadTask(cache, imageView, null, true, 2)
                                    .setNeedCompress(mNeedCompress)
                                    .setMaxPixels(10000).setMinSideLength(100)
                                    .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                            .getMayBlockThreadPoolExecutor(), url);
                        }
                    }
                }
                //判断delayTime，去更新头像
                if (contact instanceof IWxContact) {
                    IWxContact wxContact = (IWxContact) contact;
                    addForceUpdate(wxContact);
                }

            } else {
                handleHeadLoadWhenPathEmpty(imageView, contact);
            }
        } else {
            imageView.setImageBitmap(defaultHead);
        }
    }

    @Deprecated
    private void setOnlineHeadView(ImageView imageView, IYWContact contact) {
        if (null == contact) {
            imageView.setImageBitmap(defaultHead);
            return;
        }
        final String url = contact.getAvatarPath();
        if (TextUtils.equals(url, "http://img-a.cdn.example/default_head_120x120.jpg")) {
            final String tempImage = "http://img-b.cdn.example/default_head.png";
            handleOnlineHeadLoad(imageView, contact, tempImage, cache.get(tempImage), contact instanceof IWxContact ? ((IWxContact) contact).getOnlineStatus() == 0 : true);
            return;

        }
        if (!TextUtils.isEmpty(url)) {
            handleOnlineHeadLoad(imageView, contact, url, cache.get(url), contact instanceof IWxContact ? ((IWxContact) contact).getOnlineStatus() == 0 : true);
        } else {
            handleHeadLoadWhenPathEmpty(imageView, contact);
        }
    }

    /**
     * Used by the online-info setHeadView. The online state comes from the contact itself, so no
     * flag is passed along.
     */
    private void setOnlineHeadView(ImageView imageView, IYWContactWithOnlineInfo contact) {
        if (null == contact) {
            imageView.setImageBitmap(defaultHead);
            return;
        }
        final String url = contact.getAvatarPath();
        // One specific avatar path is replaced by a second path before the cache lookup, so both
        // the cache key and any download use the replacement.
        if (TextUtils.equals(url, "http://img-a.cdn.example/default_head_120x120.jpg")) {
            final String tempImage = "http://img-b.cdn.example/default_head.png";
            handleOnlineHeadLoad(imageView, contact, tempImage, cache.get(tempImage));
            return;

        }
        if (!TextUtils.isEmpty(url)) {
            // The cache result may be null; handleOnlineHeadLoad treats null as a miss and starts
            // a download.
            handleOnlineHeadLoad(imageView, contact, url, cache.get(url));
        } else {
            // With no avatar path at all, the contact is queued for a server fetch when needed and
            // the default head is shown.
            handleHeadLoadWhenPathEmpty(imageView, contact);
        }
    }

    /**
     * For an IWxContact, its own status (0 means online) overrides the online argument; other
     * contacts use the argument as given.
     */
    private void setOnlineHeadView(ImageView imageView, IYWContact contact, boolean online) {
        if (null == contact) {
            imageView.setImageBitmap(defaultHead);
            return;
        }

        final String url = contact.getAvatarPath();
        if (TextUtils.equals(url, "http://img-a.cdn.example/default_head_120x120.jpg")) {
            final String tempImage = "http://img-b.cdn.example/default_head.png";
            handleOnlineHeadLoad(imageView, contact, tempImage, cache.get(tempImage), contact instanceof IWxContact ? ((IWxContact) contact).getOnlineStatus() == 0 : online);
            return;

        }
        if (!TextUtils.isEmpty(url)) {
            handleOnlineHeadLoad(imageView, contact, url, cache.get(url), contact instanceof IWxContact ? ((IWxContact) contact).getOnlineStatus() == 0 : online);
        } else {
            handleHeadLoadWhenPathEmpty(imageView, contact);
        }
    }

    @SuppressWarnings("deprecation")
    private void handleHeadLoadWhenPathEmpty(ImageView imageView,
                                             IYWContact contact) {
        // Only IWxContacts that report isNeedRequestServer are queued by lid in noHeadSet for the
        // next loadAyncHead; the default head is shown in every case.
        if (contact instanceof IWxContact) {
            IWxContact wxContact = (IWxContact) contact;
            if (wxContact.isNeedRequestServer()) {
                noHeadSet.add((wxContact).getLid());
            }
        }
        imageView.setImageBitmap(defaultHead);
    }

    /**
     * Online-info variant: the online state is read from the contact. On a cache miss, the load
     * task receives null and the contact instead of the view used by the other variant.
     */
    @SuppressWarnings("deprecation")
    private void handleOnlineHeadLoad(ImageView imageView,
                                      IYWContactWithOnlineInfo contact, String url, Bitmap bitmap ) {
        boolean online = contact.getOnlineStatus() == 0;
        if (bitmap != null) {
            if (online) {
                imageView.setImageBitmap(bitmap);
            } else {
                // Grayscale copies are cached under the path plus "_offline" (path p gives key
                // p_offline), so each offline head is converted once and then reused.
                Bitmap gray_bitmap = cache.get(url + "_offline");
                if (gray_bitmap == null) {
                    // A failed conversion (null) is not cached, so the color bitmap is shown and
                    // the conversion is retried on the next bind.
                    gray_bitmap = ContactAwareImageLoadTask.toGrayscale(bitmap);
                    if (gray_bitmap != null) {
                        cache.save(url + "_offline", gray_bitmap);
                    }
                }
                imageView.setImageBitmap(gray_bitmap != null ? gray_bitmap : bitmap);
            }
        } else {
            imageView.setImageBitmap(defaultHead);
            // On a miss the default head shows at once; a task starts only if
            // isOnlineStatusPathInLoading returns false for this path, state and view.
            if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(url, online, imageView)) {
                if (isNeedRoundRectHead()) {
                    new ContactAwareImageLoadTask(cache, null, contact, 1)
                            .setNeedCompress(mNeedCompress)
                            .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                            .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                    .getMayBlockThreadPoolExecutor(), url);
                } else {
                    new ContactAwareImageLoadTask(cache, null, contact, 2)
                            .setNeedCompress(mNeedCompress)
                            .setMaxPixels(10000).setMinSideLength(100)
                            .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                    .getMayBlockThreadPoolExecutor(), url);
                }
            }
        }
        // Runs on cache hits and misses alike, so every bind of an IWxContact rechecks its profile
        // age.
        if (contact instanceof IWxContact) {
            IWxContact wxContact = (IWxContact) contact;
            addForceUpdate(wxContact);
        }
    }


    /**
     * Same flow as the online-info variant, but the online state comes from the caller, and on a
     * miss the view and that state are handed to the load task.
     */
    @SuppressWarnings("deprecation")
    private void handleOnlineHeadLoad(ImageView imageView,
                                      IYWContact contact, String url, Bitmap bitmap, boolean online) {
        if (bitmap != null) {
            if (online) {
                imageView.setImageBitmap(bitmap);

            } else {
                Bitmap gray_bitmap = cache.get(url + "_offline");
                if (gray_bitmap == null) {
                    gray_bitmap = ContactAwareImageLoadTask.toGrayscale(bitmap);
                    if (gray_bitmap != null) {
                        cache.save(url + "_offline", gray_bitmap);
                    }
                }
                imageView.setImageBitmap(gray_bitmap != null ? gray_bitmap : bitmap);


            }
        } else {
            imageView.setImageBitmap(defaultHead);
            if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(url, online, imageView)) {

                if (isNeedRoundRectHead()) {
                    new ContactAwareImageLoadTask(cache, imageView, null, online, 1)
                            .setNeedCompress(mNeedCompress)
                            .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                            .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                    .getMayBlockThreadPoolExecutor(), url);
                } else {
                    new ContactAwareImageLoadTask(cache, imageView, null, online, 2)
                            .setNeedCompress(mNeedCompress)
                            .setMaxPixels(10000).setMinSideLength(100)
                            .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                    .getMayBlockThreadPoolExecutor(), url);
                }
            }
        }

        //判断delayTime，去更新头像
        if (contact instanceof IWxContact) {
            IWxContact wxContact = (IWxContact) contact;
            addForceUpdate(wxContact);
        }
    }

    /**
     * 更新头像和昵称的间隔，1天
     *
     * @param wxContact
     */
    public void addForceUpdate(IWxContact wxContact) {
        // Queues the contact's lid in noHeadSet when its last profile update is more than a day
        // old. It then stamps the current time, so binds within the next day skip the contact even
        // before the fetch runs. Example: an update 25 hours ago gives a diff of 90,000,000 ms,
        // which is above 86,400,000, so the contact is queued; an update 2 hours ago is not.
        long diff = System.currentTimeMillis() - wxContact.getLastUpdateProfile();
        //主要是处理时间异常的情况
        if (diff > 86400000L || diff < 0) {
            noHeadSet.add((wxContact).getLid());
            wxContact.setLastUpdateProfile(System.currentTimeMillis());
        }
    }

    public void recycle() {

    }

    /**
     * Takes effect on the next loadAyncHead, which passes the value to WwUserRefresher.
     */
    public void setMaxVisible(int max) {
        maxVisibleCount = max;
    }

    /**
     * Works like the tribe icon path, but the placeholder is the caller's resource id. With an
     * empty url, a non-zero resourceId is shown; resourceId 0 falls back to the drawable named
     * aliwx_tribe_head_default, looked up by name at runtime.
     */
    public void setCustomHeadView(ImageView imageView, int resourceId, String url) {
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = cache.get(url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {

                // The resource placeholder shows while the url loads; the task follows the same
                // rounding rule as the other loaders.
                imageView.setImageResource(resourceId);
                if (!ContactAwareImageLoadTask.isOnlineStatusPathInLoading(url, true, imageView)) {

                    if (isNeedRoundRectHead()) {
                        new ContactAwareImageLoadTask(cache, null, 1)
                                .setNeedCompress(mNeedCompress)
                                .setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
                                .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                        .getMayBlockThreadPoolExecutor(), url);
                    } else {
                        new ContactAwareImageLoadTask(cache, null, 2)
                                .setNeedCompress(mNeedCompress)
                                .setMaxPixels(10000).setMinSideLength(100)
                                .executeOnExecutor(WxDefaultExecutorService.getInstance()
                                        .getMayBlockThreadPoolExecutor(), url);
                    }
                }
            }
        } else if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        } else {
            imageView.setImageResource(ResourceIdHelper.getIdByName(mContext,"drawable","aliwx_tribe_head_default"));
        }


    }
}
