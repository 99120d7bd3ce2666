/*
 * Fetches profiles for a list of user ids in batches of 20, posting each batch asynchronously and
 * collecting the parsed contacts in a shared map. Callbacks parse each reply with
 * ContactListPacker, merge it under a lock, count the finished batches and wake the thread running
 * run. That thread waits for all batches, a failure or a 15 s timeout. The caller's callback then
 * gets a copy of the merged map, or error 6.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取用户profile和联系人扩张信息task
 * 
 */
public class ProfileBatchFetcher implements Runnable {
	private IWxCallback callback;
	private WeakReference<List<String>> uidsRef;
	/**
	 * Volatile because callback threads set it while run reads it outside the lock.
	 */
	private volatile boolean requestFailed = false;
	private ImAccountSession channel;
	
	public ProfileBatchFetcher(ImAccountSession channel, List<String> uids, IWxCallback callback) {
		this.uidsRef = new WeakReference<List<String>>(uids);
		this.callback = callback;
		this.channel = channel;
	}

	@Override
	public void run() {
		if (uidsRef != null) {
			final List<String> uids = uidsRef.get();
			if (uids == null || uids.size() == 0) {
				if (callback != null) {
					callback.onError(6, "");
				}
				return;
			}
			
			int size = uids.size();
			final Map<String, IProfileContact> results = new HashMap<String, IProfileContact>();
			final Object lock = new Object();
			// Matches the loop count below; for 45 ids it is 44/20 + 1 = 3.
			final int batches = (size - 1) / 20 + 1;
			final int[] done = new int[1];
			
			//一共有size个个id,每次请求20个
			for (int i = 0; i <= (size-1)/20; i++) {
				StringBuilder b = new StringBuilder();
				for (int j = i*20; j < size && j < (i+1)*20; j++) {
					String uid = uids.get(j);
					// Ids are sent encoded and comma-joined, keeping a trailing comma, e.g.
					// "e1,e2,".
					String encodedUid = Base64Util.fetchEcodeLongUserId(uid);
					b.append(encodedUid).append(",");
				}
				String str = b.toString();
				if (str.length() > 0) {
					HashMap<String, String > map = new HashMap<String, String>();
					map.put("uids", str);
					
					final String PROFILE_URL = HttpChannel.getWxapiDomain()+"api/profile/getUserList.json?";
					SignTokenRequest request = new SignTokenRequest(channel, PROFILE_URL, map, new IWxCallback() {
						
						@Override
						public void onSuccess(Object... result) {
							String jsonData = (String) result[0];
							ContactListPacker packer = new ContactListPacker();
							if (packer.unpackData(jsonData) == 0) {
								Map<String, IProfileContact> contacts = packer.getContacts();
								// results is a plain HashMap that callbacks fill while this thread
								// waits, so it is filled under the lock.
								synchronized (lock) {
									results.putAll(contacts);
									// The waiter is released only once every batch has arrived.
									done[0]++;
									lock.notify();
								}
							} else {
								synchronized (lock) {
									requestFailed = true;
									lock.notify();
								}
							}
						}
						
						@Override
						public void onProgress(int progress) {
							
						}
						
						@Override
						public void onError(int errorCode, String description) {
							synchronized (lock) {
								requestFailed = true;
								lock.notify();
							}
						}
					});
					// Every batch is sent before any waiting starts. A reply that arrives before
					// the wait loop is still caught by the done count, even though its notify
					// reached no waiter.
					HttpChannel.getInstance().asyncPostSignRequest(channel, PROFILE_URL, map, request);
				}
			}
			
			// requestFailed is read before and after the wait, so an error during the wait is
			// reported as error 6.
			if (!requestFailed && callback != null) {
				Map<String, IProfileContact> snapshot;
				synchronized (lock) {
					long deadline = System.currentTimeMillis() + 15000;
					long remaining = 15000;
					// Waits until every batch has arrived or one failed, at most 15 s; on timeout
					// the results may be partial or empty.
					while (!requestFailed && done[0] < batches && remaining > 0) {
						try {
							lock.wait(remaining);
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
						remaining = deadline - System.currentTimeMillis();
					}
					// The copy is taken under the lock, so batches arriving after the timeout
					// cannot change the map handed to the caller.
					snapshot = new HashMap<String, IProfileContact>(results);
				}
			
				if (!requestFailed) {
					callback.onSuccess(snapshot);
					return;
				}
			}
		}
		
		if (callback != null) {
			callback.onError(6, "");
		}
	}
}
