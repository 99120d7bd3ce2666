/*
 * Adapts a reply string into a user id for the wrapped callback. The id is the text after the
 * first single quote, up to the next one, so x='abc' yields abc. It is then shortened with
 * UserIdUtil.getShortUserID.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * 获取用户userid成功的回调
 * 
 */
public class UserIdParseCallback implements IWxCallback {
	private IWxCallback callback;

	public UserIdParseCallback(IWxCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object... result) {
		if (callback != null) {
			if (result == null || result.length == 0) {
				onError(1, "");
				return;
			}
			
			String jsonString = (String) result[0];
			String[] id = jsonString.split("'");
			if (id.length > 1) {
				String userId = id[1].trim();
				// This sentinel value, or a reply with no quote, is reported as error 255 with the
				// raw reply.
				if (userId.equals("cntaobaounknown")) {
					onError(255,
							(String) result[0]);
					return;
				}
				callback.onSuccess(UserIdUtil.getShortUserID(userId));
			} else {
				onError(255,
						(String) result[0]);
			}
		}
	}

	@Override
	public void onError(int code, String detail) {
		if (callback != null) {
			callback.onError(code, detail);
		}
	}

	@Override
	public void onProgress(int progress) {}
}
