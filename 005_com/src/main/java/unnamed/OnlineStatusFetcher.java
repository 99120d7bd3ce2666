/*
 * Fetches online status for a list of user ids on the calling thread, sending one synchronous HTTP
 * request per batch of 50 ids and joining the replies. The joined text goes to OnlineStatusPacker
 * together with the full id list. The caller's callback then receives the resulting map, or error
 * 6.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

/**
 * 批量获取阿里用户在线状态的task
 * 
 */
public class OnlineStatusFetcher implements Runnable {
	/**
	 * Held weakly, so a list that is collected before run executes is treated like an empty one
	 * and reported as error 6.
	 */
	private WeakReference<List<String>> uidsRef;
	private IWxCallback callback;
	//每批获取用户状态的个数
	private static final int BATCH_COUNT = 50;

	public OnlineStatusFetcher(List<String> uids, IWxCallback callback) {
		uidsRef = new WeakReference<List<String>>(uids);
		this.callback = callback;
	}

	@Override
	public void run() {
		if (uidsRef != null) {
			List<String> uids = uidsRef.get();
			if (uids == null || uids.size() == 0) {
				if (callback != null) {
					callback.onError(6, "");
				}
				return;
			}
			
			StringBuilder result = new StringBuilder();
			int uidsLen = uids.size();
			StringBuilder b = new StringBuilder();
			// Runs (uidsLen-1)/50 + 1 times. For 120 ids, i is 0, 1 and 2, covering indices 0–49,
			// 50–99 and 100–119, and beginnum carries 0, 50 and 100.
			for (int i = 0; i <= (uidsLen-1)/BATCH_COUNT; i++) {
				b.setLength(0);
				for (int j = i*BATCH_COUNT; j < (i+1)*BATCH_COUNT; j++) {
					if (j >= uidsLen) break;
					b.append(UserIdUtil.hupanIdToTbId(uids.get(j)));
					b.append(";");
				}
				if (b.length() > 0) {
					// Drops the trailing ';' so the ids are joined as a;b;c.
					b.setLength(b.length()-1);
					String uidsStr = b.toString();
					b.setLength(0);
					b.append(HttpChannel.getUserStatusUrl());
					b.append("mullidstatus.aw?");
					b.append("charset=utf-8&");
					b.append("beginnum=").append(i*BATCH_COUNT).append("&");
					b.append("uids=");
					try {
						b.append(URLEncoder.encode(uidsStr, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					byte[] data = HttpChannel.getInstance().syncRequestResource(b.toString());
					// A batch with a null reply adds nothing, and the other batches still proceed.
					if (data != null) {
						String dataStr = new String(data);
						// Puts a ';' after a chunk that does not end with one, so entries from
						// different batches stay separate; empty pieces are skipped when parsing.
						if (dataStr.endsWith(";")) {
							result.append(dataStr);
						} else {
							result.append(dataStr);
							result.append(";");
						}
					}
				}
			}
			
			OnlineStatusPacker packer = new OnlineStatusPacker(uids);
			if (packer.unpackData(result.toString()) == 0) {
				if (callback != null) {
					callback.onSuccess(packer.getContacts());
				}
				return;
			}
		} 
		
		if (callback != null) {
			callback.onError(6, "");
		}
	}

}
