/*
 * Wraps a caller's callback and turns a reply that quotes a full user ID into the short ID,
 * passing errors through unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class ShortUserIdCallback implements IWxCallback {

	private IWxCallback callback;

	public ShortUserIdCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {

		if (callback != null) {
			// 非法参数
			if (result == null || result.length == 0) {
				onError(
						1,
						"");
				return;
			}

			String json = (String)result[0];
			// The text is split on single quotes and the second piece is the ID; e.g. x='abc';
			// yields "abc". A reply with no quote, or with the fixed unknown-user marker, goes on
			// as error 255 carrying the raw text.
			String[] fullList = json.split("\'");

			if (fullList.length > 1) {
				String fullUserId = fullList[1].trim();
				// 判断用户是否存在
				if (!fullUserId
						.equals("cntaobaounknown")) {
					String id = UserIdUtil.getShortUserID(fullUserId);
					callback.onSuccess(id);
					return;
				}
			}
			onError(
					255,
					json);
			
		}
	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onError(int code, String info) {
		if (callback != null) {
			callback.onError(code, info);
		}
	}

}
