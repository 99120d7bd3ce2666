/*
 * Keeps tribe records in two lists, those with cache type 1 and the rest, plus a map of member
 * nicknames per tribe. getCacheNick answers from that map; on a miss fetchNickAsync posts a
 * NickFetchTask to the main thread, which reads the nickname from the local tribe member table in
 * the background. When the local table has none, it calls
 * tribeManager.getTribeMemberNickFromServer. Found nicknames go into the map and to the caller's
 * callback, and initTribe reloads both tribe lists from the database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.alibaba.mobileim.utility.IMLRUMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群聊界面群成员昵称缓冲管理类
 * 
 * 
 */
public class TribeNickCache {
	private List<Tribe> cachedTribes = new ArrayList<Tribe>();// cacheType为1的群
	private List<Tribe> otherTribes = new ArrayList<Tribe>();// 其余的群
	/**
	 * Keys are the tribe id followed by the user id as one string, since long + String
	 * concatenates: tribe 123 and user "abc" give "123abc".
	 */
	private Map<String, String> nickCache = new IMLRUMap<String, String>(200);
	private Handler handler = new Handler(Looper.getMainLooper());
	private ContactCache contactManager;
	private ImAccountSession account;
	/**
	 * Count of NickFetchTasks started and not yet finished; changed only on the main thread, by
	 * start inside a posted runnable and by onPostExecute.
	 */
	private int runningTasks = 0;
	private ITribeManager tribeManager;

	public TribeNickCache(ImAccountSession account, ContactCache contactManager, ITribeManager tribeManager) {
		this.account = account;
		this.contactManager = contactManager;
		this.tribeManager = tribeManager;
	}

	public Tribe getItem(long tribeId) {
		Tribe item = null;
		int size = cachedTribes.size();
		for (int i = 0; i < size; i++) {
			Tribe tribe = cachedTribes.get(i);
			if (tribeId == tribe.getTribeId()) {
				item = tribe;
				break;
			}
		}
		if (item == null) {
			size = otherTribes.size();
			for (int i = 0; i < size; i++) {
				Tribe tribe = otherTribes.get(i);
				if (tribeId == tribe.getTribeId()) {
					item = tribe;
					break;
				}
			}
		}

		return item;
	}

	public synchronized void addItem(Tribe tribe) {
		// Removing any existing entry first keeps one record per tribe id and moves a tribe whose
		// cache type changed to the other list.
		removeItem(tribe.getTribeId());
		if (tribe.getCacheType() == 1)
			cachedTribes.add(tribe);
		else
			otherTribes.add(tribe);
	}

	public Tribe removeItem(long tribeId) {
		// Returning right after remove ends the for-each loop, so the list is not iterated after
		// it changes.
		for (Tribe tribe : cachedTribes) {
			if (tribe.getTribeId() == tribeId) {
				// 在缓存群中找到该群
				cachedTribes.remove(tribe);// 从缓存群列表中删除该群
				return tribe;
			}
		}

		for (Tribe tribe : otherTribes) {
			if (tribe.getTribeId() == tribeId) {
				// 在其他群中找到对应的群并移除
				otherTribes.remove(tribe);// 从其他群列表中移除并返回
				return tribe;
			}
		}

		return null;// 均未找到对应群，返回空
	}

	public List<Tribe> getCacheList() {
		return cachedTribes;
	}

	private void fetchNickAsync(final String userId, final long tribeId, final IWxCallback callback) {
		if (account == null || TextUtils.isEmpty(userId))
			return;

		// Posted to the main thread because AsyncTask.execute must be called there, which also
		// keeps runningTasks on that thread. A null account or empty user id returns without
		// calling the callback.
		handler.post(new Runnable() {
			@Override
			public void run() {
				new NickFetchTask(account.getID(), userId, tribeId, callback).start();
			}
		});
	}

	/**
	 * 获取用户昵称
	 * 
	 * 高频接口，取缓存中的数据
	 */
	public String getCacheNick(String userId, long tribeId, IWxCallback callback) {
		// A miss returns null and starts a fetch whose result reaches the callback later. A cached
		// nick equal to the short user id is replaced by the contact's show name in the return
		// value only; the cache keeps it.
		String nick = nickCache.get(tribeId + userId);
		if (nick == null) {
			fetchNickAsync(userId, tribeId, callback); // 异步获取
		} else if (nick.equalsIgnoreCase(UserIdUtil.getShortUserID(userId))) { // 昵称若是短id
			if (contactManager != null) {
				IContact contact = contactManager.getItem(userId); // 从联系人缓存获取用户昵称
				if (contact != null) {
					nick = contact.getShowName();
				}
			}
		}

		return nick;
	}

	/**
	 * 把新拿到的昵称缓存到缓存器
	 * 
	 */
	public void saveNewNick(String userId, long tribeId, String newNick) {
		if (!TextUtils.isEmpty(newNick)) {
			nickCache.put(tribeId + userId, newNick);
		}
	}

	/**
	 * 初始化TribeNickCache，把本地缓存的群拿出来
	 * 
	 * 
	 * @param context
	 * @param account
	 * @return
	 */
	public boolean initTribe(Context context, ImAccountSession account) {
		// Both lists are cleared before the tribes are loaded again.
		cachedTribes.clear();
		otherTribes.clear();
		Cursor cursor = null;
		try {
			cursor = DataBaseUtils.doContentResolverQueryWrapper(context, TribesConstract.d.a, account.getID(), null, null, null, null);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					Tribe tribe = new Tribe();
					tribe.setTribe(cursor);
					if (tribe.getCacheType() == 1)
						cachedTribes.add(tribe);
					else
						otherTribes.add(tribe);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// True only when at least one tribe has cache type 1; the account parameter, not the
		// field, supplies the id queried.
		return !cachedTribes.isEmpty();
	}

	public Map<String, String> getTribeNickCache() {
		return nickCache;
	}

	/**
	 * 拿群聊用户昵称的任务
	 * 
	 * 
	 */
	class NickFetchTask extends AsyncTask<String, Void, String> {
		private String accountId; // 当前用户
		private String userId; // 需要获取昵称的用户
		private IWxCallback callback;
		private long tribeId;

		public NickFetchTask(String accountId, String userId, long tribeId, IWxCallback callback) {
			this.accountId = accountId;
			this.userId = userId;
			this.tribeId = tribeId;
			this.callback = callback;
		}

		public void start() {
			// Counts 0 through 5 still start, so at most six tasks run at once; a refused request
			// ends here and its callback is never called.
			if (runningTasks > 5) {
				if (IMChannel.a_4) {
					LogUploader2.w("TribeCache", "getTribeNickTask exceed max count=" + runningTasks);

				}
				return;
			}

			runningTasks++;
			execute("");
		}

		@Override
		protected String doInBackground(String... params) {
			return queryLocalNick(params);
		}

		@Override
		protected void onPostExecute(String avatar) {
			onNickResult(avatar);
		}

		/**
		 * 读取本地群聊昵称
		 * 
		 */
		protected String queryLocalNick(String... params) {
			Cursor cursor = null;
			try {
				cursor = DataBaseUtils.doContentResolverQueryWrapper(IMChannel.getApplication(),
																	 TribesConstract.a.a,
																	 accountId, null,
																	 "tribe_id=? and user_id=?",
																	 new String[] { String.valueOf(tribeId),
																			 userId }, null);
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndex("user_tribe_nick"));
				} else
					return "";
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		/**
		 * 本地获取到群聊昵称，更新进度
		 * 
		 * @param nick
		 * 
		 */
		protected void onNickResult(String nick) {
			// Decremented first so the slot is freed whichever path follows.
			runningTasks--;

			if (!TextUtils.isEmpty(nick)) {
				nickCache.put(tribeId + userId, nick);
				if (callback != null) {
					callback.onSuccess(nick);
				}
			} else {
				List<String> userIdList = new ArrayList<String>();
				userIdList.add(userId);
				tribeManager.getTribeMemberNickFromServer(tribeId, userIdList, new IWxCallback() {
					@Override
					public void onSuccess(Object... result) {
						if (result != null && result.length > 0) {
							@SuppressWarnings("unchecked")
							List<WXTribeMember> list = (List<WXTribeMember>) result[0];
							// Only a single-member reply is used; an empty nick or one equal to
							// the short user id is neither cached nor reported, so the callback
							// then hears nothing. The nick is stored under the member's uid from
							// the reply, not userId.
							if (list.size() == 1) {
								WXTribeMember tribeMember = list.get(0);
								if (!TextUtils.isEmpty(tribeMember.getTribeNick())
										&& !tribeMember.getTribeNick().equals(UserIdUtil.getShortUserID(userId))) {
									saveNewNick(tribeMember.getUid(), tribeId, tribeMember.getTribeNick());
									if (callback != null) {
										callback.onSuccess(tribeMember.getTribeNick());
									}
								}
							}
						}
					}

					@Override
					public void onError(int errCode, String des) {
						if (callback != null) {
							callback.onError(errCode, des);
						}
					}

					@Override
					public void onProgress(int process) {

					}
				});
			}
		}
	}
}
