/*
 * Builds the cloud message, conversation and at-message managers from account and conversation
 * data. Most factory methods also install on CloudChatSyncUtil a protocol-type parser that returns
 * 0 for every input. The two-argument message-manager overloads only construct and return.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudConversationManager;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;
import com.alibaba.mobileim.lib.presenter.cloud.callback.ICloudAtMessageManager;

public class CloudManagerFactory {
	public static ICloudMessageManager createCloudMessageManager(String sourceID, Context context, LoginAccount account, YWConversationType type, long conversationBaseId, String auth,
			int localTimeOffsetInSec) {
		CloudMessageManager ret = new CloudMessageManager(sourceID, context, account, type, conversationBaseId, auth, localTimeOffsetInSec);
		// The parser is set through a static call on CloudChatSyncUtil, not on the returned
		// manager, so the factory call made last decides which parser is in place.
		CloudChatSyncUtil.setProcotolTypeParser(new CloudChatSyncUtil.ProcotolTypeParser() {

			@Override
			public int parseProcotolType(int procotolType) {
				return 0;
			}
		});
		return ret;
	}

	public static ICloudMessageManager createCloudMessageManager(Context context, IAccount account) {
		return new CloudMessageManager(context, account);
	}

	/**
	 * Returns the shared CloudRecentMessageManager; when one already exists, the given context and
	 * session are not used.
	 */
	public static ICloudConversationManager createCloudConversationManager(Context context, ImAccountSession account) {
		ICloudConversationManager ret = CloudRecentMessageManager.getInstance(context, account);
		CloudChatSyncUtil.setProcotolTypeParser(new CloudChatSyncUtil.ProcotolTypeParser() {

			@Override
			public int parseProcotolType(int procotolType) {
				return 0;
			}
		});
		return ret;
	}

	public static ICloudAtMessageManager createCloudAtMessageManager(String sourceID, Context context, LoginAccount account, YWConversationType type, long conversationBaseId,
			int localTimeOffsetInSec) {
		// Unlike the overload below, this passes the local clock offset in seconds on to the tribe
		// at-message manager.
		ICloudAtMessageManager ret = new TribeCloudAtMessageManager(context, account, sourceID, type, conversationBaseId, localTimeOffsetInSec);
		CloudChatSyncUtil.setProcotolTypeParser(new CloudChatSyncUtil.ProcotolTypeParser() {

			@Override
			public int parseProcotolType(int procotolType) {
				return 0;
			}
		});
		return ret;
	}

	public static ICloudAtMessageManager createCloudAtMessageManager(String sourceID, Context context, LoginAccount account, YWConversationType type, long conversationBaseId) {
		ICloudAtMessageManager ret = new TribeCloudAtMessageManager(context, account, sourceID, type, conversationBaseId);
		CloudChatSyncUtil.setProcotolTypeParser(new CloudChatSyncUtil.ProcotolTypeParser() {

			@Override
			public int parseProcotolType(int procotolType) {
				return 0;
			}
		});
		return ret;
	}

	/**
	 * Typed as ICloudMessageManager rather than ICloudAtMessageManager, and installs no parser.
	 */
	public static ICloudMessageManager createCloudAtMessageManager(Context context, LoginAccount account) {
		return new TribeCloudAtMessageManager(context, account);
	}
}
