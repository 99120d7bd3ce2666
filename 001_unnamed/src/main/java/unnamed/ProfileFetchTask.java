/*
 * Fetches profiles for a list of user IDs in batches of 20, posting each batch asynchronously and
 * then blocking the running thread until the replies arrive. Every batch gets a
 * ProfileFetchCallback2 that shares one result map and one lock with this task. The callbacks
 * raise done or set failed, and run() waits on the lock, copies the map and reports it, or error
 * 6, to the caller's callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileFetchTask implements Runnable {

	/**
	 * Only a weak reference is kept, so if the caller drops the list before run() starts, get()
	 * returns null and error 6 is reported.
	 */
	private WeakReference<List<String>> uidList;
	private IWxCallback callback;
	private EgoAccountWrapper channel;

	/**
	 * 网络错误,则不往下执行
	 */
	volatile boolean failed = false;

	/**
	 * Batches that have arrived, counted under the wait lock.
	 */
	int done = 0;

	public ProfileFetchTask(EgoAccountWrapper channel, List<String> uidList,
			IWxCallback callback) {
		this.uidList = new WeakReference<List<String>>(uidList);
		this.callback = callback;
		this.channel = channel;
	}

	@Override
	public void run() {

		if (uidList == null) {
			if (null != callback) {
				callback.onError(6, "");
			}
			return;
		}
		final List<String> uids = uidList.get();

		if (uids == null || uids.size() == 0) {
			if (null != callback) {
				callback.onError(6, "");
			}
			return;
		}

		int size = uids.size();

		/**
		 * 汇总各批请求的结果
		 */
		final Map<String, IProfileContact> contactsMap = new HashMap<String, IProfileContact>();

		/**
		 * 等待回调结果的锁
		 */
		final Object waitLock = new Object();

		int requestIndex = 0;
		int items = 0;
		while (items < size) {
			int i = items;

			StringBuilder sb = new StringBuilder();

			// Takes IDs up to index (requestIndex + 1) * 20; e.g. 45 IDs give batches 0-19, 20-39
			// and 40-44, so requestIndex ends at 3 and the wait needs done to reach 3. Each
			// encoded ID is followed by a comma, the last one included.
			for (; i < size && i < (requestIndex + 1) * 20; ++i) {
				sb.append(Base64Util.fetchEcodeLongUserId(uids
						.get(i))).append(",");
			}

			String newUids = sb.toString();
			if (newUids.length() <= 0) {
				++requestIndex;
				items = i;
				continue;
			}
			Map<String, String> paramsMap = new HashMap<String, String>();
			// 合并请求
			paramsMap.put("uids", newUids);
			String signUrl = HttpChannel.getWxapiDomain()
					+ "api/profile/getUserList.json?";
			SignTokenRequest request = new SignTokenRequest(channel, signUrl, paramsMap,
					new ProfileFetchCallback2(this, contactsMap, waitLock));

			// 每次最多请求20个ID
			HttpChannel.getInstance().asyncPostSignRequest(channel, signUrl, paramsMap, request);

			// items moves to where this batch stopped, so the outer loop ends once every ID has
			// been put in a sent batch.
			items = i;
			++requestIndex;

		}

		// If a batch already failed while requests were still being sent, the error is reported
		// without waiting.
		if (!failed && callback != null) {
			Map<String, IProfileContact> snapshot;
			synchronized (waitLock) {
				long deadline = System.currentTimeMillis() + 15000;
				long remaining = 15000;
				// Waits until every batch has arrived or one failed, at most 15 s; on timeout
				// the map may still be incomplete when reported.
				while (!failed && done < requestIndex && remaining > 0) {
					try {
						waitLock.wait(remaining);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					// The remaining time is recomputed after each wake-up because every batch
					// reply notifies, so one wait can end well before the deadline.
					remaining = deadline - System.currentTimeMillis();
				}
				// The copy is taken while the lock is held, so replies that come after a timeout
				// cannot change the map handed to the callback.
				snapshot = new HashMap<String, IProfileContact>(contactsMap);
			}
			// failed is read again here since a callback may have set it during the wait.
			if (failed) {
				callback.onError(6, "");
			} else {
				callback.onSuccess(snapshot);
			}
		} else {
			if (callback != null) {
				callback.onError(6,
						"");

			}
		}
	}
}
