/*
 * Binds avatar bitmaps to ImageViews for contacts, conversations and tribes. Each bind shows a
 * bitmap from the shared HeadImageCache when it has one. Otherwise it shows a default image and,
 * unless a load for that path is already reported in progress, starts a ContactAvatarLoadTask on
 * the may-block executor to fetch the path into the cache. Contact binds replace one old
 * placeholder path with its replacement and show offline contacts in grayscale. Contacts without
 * an avatar path or with a stale profile collect in noHeadSet, and online contacts collect in
 * onlineSet. The owner calls loadAyncHead after binding so both sets reach the profile loader and
 * the task dispatcher.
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

/**
 * 负责加载头像与设置头像功能。负责低优先级头像的异步加载和定时刷新。
 */
public class ContactHeadLoader extends AspectHeadImage {

	private static final String TAG = ContactHeadLoader.class.getSimpleName();
	
	/**
	 * 最大的可见头像数目
	 */
	private int maxVisibleCount;
	
	/**
	 * The context is used by ContactInfoLoader and for the drawable lookup in setCustomHeadView,
	 * and the adapter is refreshed by mRefreshRunnable.
	 */
	private Activity mContext;
	private IWwAsyncBaseAdapter mAdapter;
	
	// 默认头像
	private Bitmap defaultHead;
	// 默认群头像
	private Bitmap defaultTribeHead;
	// 默认聊天室头像
	private Bitmap defaultRoomHead;
	// 没有头像的集合
	private Set<String> noHeadSet;
	/**
	 * Holds online contacts as AccountStore.getPrefix(appKey) + userId. Being a set, a contact
	 * bound several times is stored once.
	 */
	private Set<String> onlineSet;
	// 正在异步加载用户资料的集合
	private Set<String> isLoadingInfoSet = new HashSet<String>();
	
	/**
	 * One cache for the whole class. Load tasks write into it and every bind reads from it by
	 * path; gray offline copies are stored under the path plus "_offline".
	 */
	private HeadImageCache cache = HeadImageCache.getInstance(4);
	/**
	 * Read once when the loader is built, so a later change to the global config does not reach
	 * this instance.
	 */
	private boolean mNeedCompress = ImSdkFacade.getYWSDKGlobalConfig().enableCompressContactHead();

	private BaseAdvice advice = AdviceObjectInitUtil.initAdvice(
			PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, this);

	/**
	 * The three default bitmaps are fetched once here and reused on every fallback; both sets are
	 * created here, before any bind can add to them.
	 */
	public ContactHeadLoader(Activity context, IWwAsyncBaseAdapter adapter) {
		this.mContext = context;
		this.mAdapter = adapter;
		defaultHead = cache.getDefaultHead(true);
		defaultTribeHead = cache.getDefaultTribeHead(true);
		defaultRoomHead = cache.getDefaultRoomHead();
		noHeadSet = new LinkedHashSet<String>();
		onlineSet = new LinkedHashSet<String>();
	}

	/**
	 * Call after rows are bound so the sets already hold the ids gathered by the binds; the
	 * dispatcher task with mRefreshRunnable starts only if at least one online id was gathered.
	 */
	public void loadAyncHead() {
		ContactInfoLoader.refreshAdapterWwUser(noHeadSet, isLoadingInfoSet,
				mAdapter, mContext, maxVisibleCount);
		if(onlineSet.size()>0){
			TaskDispatcher.getInstance().beginTask(1, onlineSet, mRefreshRunnable);
		}
	}
    
	
	/**
	 * The profile lookup and the WXAPI fallback only decide whether to draw at all. Either hit
	 * draws the original contact, and because its static type is IYWContactWithOnlineInfo, Java
	 * picks the setOnlineHeadView overload for that type, which reads the status from the contact.
	 * Status 0 counts as online.
	 */
	public void setHeadView(ImageView headView, IYWContactWithOnlineInfo contact) {
		String userId = contact.getUserId();
		boolean isOnline = contact.getOnlineStatus()== 0;
		String appKey = contact.getAppKey();
		if (TextUtils.isEmpty(userId)) {
			headView.setImageBitmap(defaultHead);
		} else {
			if (isOnline) {
				String wxId = AccountStore.getPrefix(appKey) + userId;
				onlineSet.add(wxId);
			}
			IYWContact wwUserProfile = ContactProfileProvider.getContactProfileInfo(userId,appKey);
			if (wwUserProfile != null) {
				setOnlineHeadView(headView, contact);
			} else {
				Logger2.w(TAG, "contact null");
				IYWContact wxIMContact = WXAPI.getInstance().getWXIMContact(userId);
				if (wxIMContact != null) {
					setOnlineHeadView(headView, contact);
				} else {
					headView.setImageBitmap(defaultHead);
				}
			}
		}
	}
	
	
	/**
	 * Draws the found profile, or else the WXAPI contact, rather than a passed contact; isOnline
	 * is only a default that setOnlineHeadView replaces when the found object is an IWxContact.
	 */
	public void setHeadView(ImageView headView, String userId,String appKey, boolean isOnline) {
		if (TextUtils.isEmpty(userId)) {
			headView.setImageBitmap(defaultHead);
		} else {
			if (isOnline) {
				String wxId = AccountStore.getPrefix(appKey) + userId;
				onlineSet.add(wxId);
			}
			IYWContact wwUserProfile = ContactProfileProvider.getContactProfileInfo(userId,appKey);
			if (wwUserProfile != null) {
				setOnlineHeadView(headView, wwUserProfile, isOnline);
			} else {
				Logger2.w(TAG, "contact null");
				IYWContact wxIMContact = WXAPI.getInstance().getWXIMContact(userId);
				if (wxIMContact != null) {
					setOnlineHeadView(headView, wxIMContact, isOnline);
				} else {
					headView.setImageBitmap(defaultHead);
				}
			}
		}
	}
	
	/**
	 * Skips the profile lookup: the given contact is used when non-null, otherwise the WXAPI
	 * contact for userId, otherwise the default head.
	 */
	public void setHeadView(ImageView headView, String userId,String appKey, boolean isOnline,IYWContact contact) {
		if (TextUtils.isEmpty(userId)) {
			headView.setImageBitmap(defaultHead);
		} else {
			if (isOnline) {
				String wxId = AccountStore.getPrefix(appKey) + userId;
				onlineSet.add(wxId);
			}
			IYWContact wwUserProfile = contact;
			if (wwUserProfile != null) {
				setOnlineHeadView(headView, wwUserProfile, isOnline);
			} else {
				Logger2.w(TAG, "contact null");
				IYWContact wxIMContact = WXAPI.getInstance().getWXIMContact(userId);
				if (wxIMContact != null) {
					setOnlineHeadView(headView, wxIMContact, isOnline);
				} else {
					headView.setImageBitmap(defaultHead);
				}
			}
		}
	}

	/**
	 * P2P and SHOP conversations carry a ContactInfo3 body and are always bound as online. Tribe
	 * conversations carry a TribeInfo2. Any other conversation type leaves the view unchanged.
	 */
	public void setHeadView(ImageView headView, Conversation conversation) {
		if (conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.SHOP) {
			ContactInfo3 contactInfo = (ContactInfo3)conversation.getConversationBody();
			IYWContact contact = contactInfo.getContact();
			setHeadView(headView, contact.getUserId(), contact.getAppKey(), true);
		}else if (conversation.getConversationType() == YWConversationType.Tribe) {
			TribeInfo2 tribeInfo = (TribeInfo2)conversation.getConversationBody();
			YWTribe tribe = tribeInfo.getTribe();
			if (!TextUtils.isEmpty(tribe.getTribeIcon())) {
				Bitmap bitmap = cache.get(tribe.getTribeIcon());
				if (bitmap != null) {
					headView.setImageBitmap(bitmap);
				} else {
					headView.setImageBitmap(defaultTribeHead);
					// A new load starts only when isOnlineStatusPathInLoading returns false.
					// Round-rect heads also get the inherited corner radius, and both branches cap
					// the bitmap at 10000 pixels with a minimum side of 100.
					if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(tribe.getTribeIcon(), true, headView) == false) {
						if(isNeedRoundRectHead()){
							new ContactAvatarLoadTask(cache, null, 1)
							.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
							.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { tribe.getTribeIcon() });
						}else{
							new ContactAvatarLoadTask(cache, null, 2)
							.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
							.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { tribe.getTribeIcon() });
						}
					}
				}
			} else {
				headView.setImageBitmap(defaultTribeHead);
			}
		}
	}

	/**
	 * Unlike the conversation path, the fallback image depends on the tribe type. CHATTING_TRIBE
	 * gets the tribe default and any other type gets the room default, both on a cache miss and
	 * when the icon is empty.
	 */
	public void setHeadView(ImageView headView, YWTribe tribe) {
		if (!TextUtils.isEmpty(tribe.getTribeIcon())) {
			Bitmap bitmap = cache.get(tribe.getTribeIcon());
			if (bitmap != null) {
				headView.setImageBitmap(bitmap);
			} else {
				if (tribe.getTribeType() == YWTribeType.CHATTING_TRIBE) {
					headView.setImageBitmap(defaultTribeHead);
				} else {
					headView.setImageBitmap(defaultRoomHead);
				}
				if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(tribe.getTribeIcon(), true, headView) == false) {
					if(isNeedRoundRectHead()){
						new ContactAvatarLoadTask(cache, null, 1)
						.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
						.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { tribe.getTribeIcon() });
					}else{
						new ContactAvatarLoadTask(cache, null, 2)
						.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
						.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { tribe.getTribeIcon() });
					}
				}
			}
		} else {
			if (tribe.getTribeType() == YWTribeType.CHATTING_TRIBE) {
				headView.setImageBitmap(defaultTribeHead);
			} else {
				headView.setImageBitmap(defaultRoomHead);
			}
		}
	}
	
	
	public void setRoomDefaultHeadView(ImageView headView) {
		headView.setImageBitmap(defaultRoomHead);
	}
	
	public void setTribeDefaultHeadView(ImageView headView) {
		headView.setImageBitmap(defaultTribeHead);
	}
	
	public void setDefaultHeadView(ImageView headView) {
		headView.setImageBitmap(defaultHead);
	}
	
	/**
	 * Draws a contact without gray offline handling. For an IWxContact the stale-profile check
	 * runs on both a cache hit and a miss, while an empty path goes to handleHeadLoadWhenPathEmpty
	 * instead.
	 */
	private void setNormalHeadView(ImageView headView, IYWContact contact) {
		if (contact != null) {
			String path = contact.getAvatarPath();
			// 替换旧的头像占位图
			if(TextUtils.equals(path, "http://cdn.example/avatar/placeholder_old.jpg")){
				path = "http://cdn.example/avatar/placeholder_new.png";
			}
			if (!TextUtils.isEmpty(path)) {
				Bitmap head = cache.get(path);
				if (head != null) {
					headView.setImageBitmap(head);
				} else {
					headView.setImageBitmap(defaultHead);
					// The in-loading check is made with the online flag true, matching the true
					// passed to the task.
					if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(path, true, headView) == false) {
						if(isNeedRoundRectHead()){
							new ContactAvatarLoadTask(cache, headView, null, true, 1)
							.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
							.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { path });
						}else{
							new ContactAvatarLoadTask(cache, headView, null, true, 2)
							.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
							.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { path });
						}
					}
				}
				if (contact instanceof IWxContact) {
					addForceUpdate((IWxContact) contact);
				}
			} else {
				handleHeadLoadWhenPathEmpty(headView, contact);
			}
		} else {
			headView.setImageBitmap(defaultHead);
		}
	}
	
	// 离线联系人显示灰度头像
	@Deprecated
	private void setOnlineHeadView(ImageView headView, IYWContact contact) {
		if (contact != null) {
			String path = contact.getAvatarPath();
			if(TextUtils.equals(path, "http://cdn.example/avatar/placeholder_old.jpg")){
				path = "http://cdn.example/avatar/placeholder_new.png";
			}
			if (!TextUtils.isEmpty(path)) {
				Bitmap head = cache.get(path);
				// A contact that is not an IWxContact counts as online, so it is never grayed.
				boolean isOnline = true;
				if (contact instanceof IWxContact) {
					isOnline = ((IWxContact) contact).getOnlineStatus() == 0;
				}
				handleOnlineHeadLoad(headView, contact, path, head, isOnline);
			} else {
				handleHeadLoadWhenPathEmpty(headView, contact);
			}
		} else {
			headView.setImageBitmap(defaultHead);
		}
	}

	/**
	 * Always ends on the default head; the lid is queued in noHeadSet only when the IWxContact
	 * reports isNeedRequestServer, so loadAyncHead can request its profile.
	 */
	private void handleHeadLoadWhenPathEmpty(ImageView headView,
			IYWContact contact) {
		if(contact instanceof IWxContact){
			IWxContact wxContact = (IWxContact)contact;
			if ( wxContact.isNeedRequestServer() ) {
				noHeadSet.add(wxContact.getLid());
			}
		}
		headView.setImageBitmap(defaultHead);
	}
	
	/**
	 * The online status is not read here; handleOnlineHeadLoad reads it from the contact.
	 */
	private void setOnlineHeadView(ImageView headView, IYWContactWithOnlineInfo contact) {
		if (contact != null) {
			String path = contact.getAvatarPath();
			if(TextUtils.equals(path, "http://cdn.example/avatar/placeholder_old.jpg")){
				path = "http://cdn.example/avatar/placeholder_new.png";
			}
			if (!TextUtils.isEmpty(path)) {
				Bitmap head = cache.get(path);
				handleOnlineHeadLoad(headView, contact, path, head);
			} else {
				handleHeadLoadWhenPathEmpty(headView, contact);
			}
		} else {
			headView.setImageBitmap(defaultHead);
		}
	}
	
	private void setOnlineHeadView(ImageView headView, IYWContact contact,boolean isOnline) {
		if (contact != null) {
			String path = contact.getAvatarPath();
			if(TextUtils.equals(path, "http://cdn.example/avatar/placeholder_old.jpg")){
				path = "http://cdn.example/avatar/placeholder_new.png";
			}
			if (!TextUtils.isEmpty(path)) {
				Bitmap head = cache.get(path);
				// The caller's flag is overwritten for an IWxContact. For example, a caller
				// passing true for a contact whose status is 1 gets a gray head.
				if (contact instanceof IWxContact) {
					isOnline = ((IWxContact) contact).getOnlineStatus() == 0;
				}
				handleOnlineHeadLoad(headView, contact, path, head, isOnline);
			} else {
				handleHeadLoadWhenPathEmpty(headView, contact);
			}
		} else {
			headView.setImageBitmap(defaultHead);
		}
	}

	private void handleOnlineHeadLoad(ImageView headView,
			IYWContactWithOnlineInfo contact, String path, Bitmap head) {
		// A cached bitmap is drawn as is when online. On a miss, the default head is shown and a
		// load is started, checked against the path and this online flag.
		boolean isOnline = contact.getOnlineStatus() == 0;
		if (head != null) {
			if (isOnline) {
				headView.setImageBitmap(head);
			} else {
				// The gray copy is made once and saved under path + "_offline", so later offline
				// binds of the same path reuse it. If toGrayscale returns null, nothing is saved
				// and the color bitmap is shown.
				Bitmap offlineAvatar = cache.get(path + "_offline");
				if (offlineAvatar == null) {
					offlineAvatar = ContactAvatarLoadTask.toGrayscale(head);
					if (offlineAvatar != null) {
						cache.save(path + "_offline", offlineAvatar);
					}
				}
				headView.setImageBitmap(offlineAvatar != null ? offlineAvatar : head);
			}
		} else {
			headView.setImageBitmap(defaultHead);
			if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(path, isOnline, headView) == false) {
				if(isNeedRoundRectHead()){
					new ContactAvatarLoadTask(cache, null, contact, 1)
					.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
					.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(),
							new String[] { path });
				}else{
					new ContactAvatarLoadTask(cache, null, contact, 2)
					.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
					.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(),
							new String[] { path });
				}
			}
		}
		// Runs whether or not the bitmap was cached, so stale contacts are queued even when their
		// head is drawn immediately.
		if (contact instanceof IWxContact) {
			addForceUpdate((IWxContact) contact);
		}
	}
	
	/**
	 * Same flow as the overload above, but the caller supplies the online flag, and on a miss the
	 * task is built with headView and that flag.
	 */
	private void handleOnlineHeadLoad(ImageView headView,
			IYWContact contact, String path, Bitmap head,boolean isOnline) {
		if (head != null) {
			if (isOnline) {
				headView.setImageBitmap(head);
			} else {
				Bitmap offlineAvatar = cache.get(path + "_offline");
				if (offlineAvatar == null) {
					offlineAvatar = ContactAvatarLoadTask.toGrayscale(head);
					if (offlineAvatar != null) {
						cache.save(path + "_offline", offlineAvatar);
					}
				}
				headView.setImageBitmap(offlineAvatar != null ? offlineAvatar : head);
			}
		} else {
			headView.setImageBitmap(defaultHead);
			if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(path, isOnline, headView) == false) {
				if(isNeedRoundRectHead()){
					new ContactAvatarLoadTask(cache, headView, null, isOnline, 1)
					.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
					.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(),
							new String[] { path });
				}else{
					new ContactAvatarLoadTask(cache, headView, null, isOnline, 2)
					.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
					.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(),
							new String[] { path });
				}
			}
		}
		if (contact instanceof IWxContact) {
			addForceUpdate((IWxContact) contact);
		}
	}
	
	/**
	 * 当上次更新资料是在一天前时，加入待更新集合，以便接收到资料后刷新界面
	 */
	public void addForceUpdate(IWxContact contact) {
		// The limit is 24*60*60*1000 = 86,400,000 ms. A profile last stamped 25 hours ago gives
		// 90,000,000 and is queued. A negative period, meaning a stamp later than now, is queued
		// too.
		long period = System.currentTimeMillis() - contact.getLastUpdateProfile();
		if(period > 24 * 60 * 60 * 1000 || period < 0) {
			noHeadSet.add(contact.getLid());
			// Stamping now keeps the contact out of noHeadSet on further binds during the next 24
			// hours.
			contact.setLastUpdateProfile(System.currentTimeMillis());
		}
	}

	public void recycle() {

	}

	public void setMaxVisible(int count) {
		maxVisibleCount = count;
	}

	/**
	 * Draws an arbitrary image path with the caller's resource as the placeholder on a miss. With
	 * an empty path, defaultRes 0 falls back to the drawable named "aliwx_tribe_head_default"
	 * looked up through the context.
	 */
	public void setCustomHeadView(ImageView headView, int defaultRes, String path) {
		if (!TextUtils.isEmpty(path)) {
			Bitmap head = cache.get(path);
			if (head != null) {
				headView.setImageBitmap(head);
			} else {
				headView.setImageResource(defaultRes);
				if(ContactAvatarLoadTask.isOnlineStatusPathInLoading(path, true, headView) == false) {
					if(isNeedRoundRectHead()){
						new ContactAvatarLoadTask(cache, null, 1)
						.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100).setRoundRadius(getRoundRectRadius())
						.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { path });
					}else{
						new ContactAvatarLoadTask(cache, null, 2)
						.setNeedCompress(mNeedCompress).setMaxPixels(10000).setMinSideLength(100)
						.executeOnExecutor(WxDefaultExecutorService.getInstance().getMayBlockThreadPoolExecutor(), new String[] { path });
					}
				}
			}
		} else {
			if(defaultRes != 0){
				headView.setImageResource(defaultRes);
			}else{
				headView.setImageResource(ResourceUtils.getIdByName(mContext, "drawable", "aliwx_tribe_head_default"));
			}
		}
	}

	/**
	 * 异步下载用户资料后刷新界面
	 */
	private Runnable mRefreshRunnable = new Runnable() {

		@Override
		public void run() {
			// Handed to TaskDispatcher by loadAyncHead; with a null adapter it does nothing.
			if (mAdapter != null) {
				mAdapter.notifyDataSetChangedWithAsyncLoad();
			}
		}
	};
	
}
