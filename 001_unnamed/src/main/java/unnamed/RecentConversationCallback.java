package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Reacts to the recent-conversation fetch: on success it logs and asks the loader's manager to
 * check whether recent messages should be loaded.
 */
class RecentConversationCallback implements IWxCallback {

	final RecentConversationLoader loader;

	RecentConversationCallback(final RecentConversationLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object... result) {
		Logger.d("dev", "获取最近联系人成功，开始批量同步消息");
		loader.manager.checkLoadRecentMessage();
	}

	@Override
	public void onProgress(int progress) {

	}

	/**
	 * Errors and progress are ignored, so a failed fetch starts no message loading.
	 */
	@Override
	public void onError(int errCode, String desc) {
		
	}

}
