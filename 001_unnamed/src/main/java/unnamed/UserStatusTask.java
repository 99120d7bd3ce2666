/*
 * Queries online status for a list of user IDs in batches of 50, each sent as a blocking HTTP
 * request on the running thread. The replies are joined into one semicolon-separated string, which
 * UserStatusParser parses against the original list; its contacts, or error 6, go to the callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

public class UserStatusTask implements Runnable {


	private WeakReference<List<String>> uidList;
	private IWxCallback callback;

	public UserStatusTask(List<String> uidList, IWxCallback callback) {
		this.uidList = new WeakReference<List<String>>(uidList);
		this.callback = callback;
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

		StringBuilder sb = new StringBuilder();
		int size = uids.size();
		int requestIndex = 0;
		StringBuilder sb1 = new StringBuilder();
		while (true) {
			// 每批最多50个ID
			for (int i = requestIndex * 50; i < (requestIndex + 1) * 50 && i < size; i++) {
				sb1.append(UserIdUtil.hupanIdToTbId(uids
						.get(i))).append(";");
			}

			if (sb1.length() <= 0) {
				break;
			}

			StringBuilder requestURL = new StringBuilder();
			requestURL.append(HttpChannel.getUserStatusUrl()).append(
					"mullidstatus.aw?");
			requestURL.append("charset=utf-8&beginnum=");

			requestURL.append(requestIndex * 50);

			requestURL.append("&uids=");

			// The trailing semicolon is cut before the joined IDs are URL-encoded; beginnum
			// carries the batch's start offset, such as 50 for the second batch.
			String tbUserIds = sb1.substring(0, sb1.length() - 1);
			try {
				requestURL.append(URLEncoder.encode(tbUserIds, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			++requestIndex;
			byte[] userStatusByte = HttpChannel.getInstance()
					.syncRequestResource(requestURL.toString());
			// A batch with no reply is skipped, and each reply is made to end in one semicolon so
			// replies stay separated once joined.
			if (userStatusByte != null) {
				String userStatusResult = new String(userStatusByte);
				if (userStatusResult.endsWith(";")) {
					sb.append(userStatusResult);
				}else {
					sb.append(userStatusResult).append(";");
				}
			}

			sb1 = new StringBuilder();
		}

		UserStatusParser contactsSyncUtil = new UserStatusParser(uids);
		int ret = contactsSyncUtil.unpackData(sb.toString());

		if ( ret == 0 ) {
			if (callback != null) {
				callback.onSuccess(contactsSyncUtil.getContacts());
			}
		} else {
			if (callback != null) {
				callback.onError(6, "");
			}
		}

	}
}
