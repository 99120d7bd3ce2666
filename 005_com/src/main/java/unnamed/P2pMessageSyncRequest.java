/*
 * Fetches the chat history with one peer between syncTime and endTime, paged by nextKey. Both sync
 * modes start a perf timer and share sendSyncRequest, which differs only in setting op type 1 for
 * the fast mode. TCP requests go out through sendRequest; a blocking HTTP reply goes straight to
 * the base class's handleSyncResponse, and an async one arrives via onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;

import java.util.List;

import org.json.JSONObject;

/**
 * P2P消息同步请求
 * 
 */
public class P2pMessageSyncRequest extends CloudSyncRequest {

	/**
	 * Peer id as given: converted and base64-encoded before sending, but passed unconverted to
	 * parseMessages.
	 */
	private String uid;

	public P2pMessageSyncRequest(ImAccountSession account, int requestType, IWxCallback callback, String uid,
			long endTime, long syncTime, int count, String nextKey, boolean useCloudCheck) {
		super(account, requestType, callback, endTime, syncTime, count, nextKey, useCloudCheck);
		this.uid = uid;
	}

	@Override
	protected void syncMessages(boolean sync) {
		timer = new CloudPerfTimer("syncP2pMessages", isUseTcpChannel());
		timer.begin();
		sendSyncRequest(sync, false);
	}

	@Override
	protected void syncFastMessages(boolean sync) {
		timer = new CloudPerfTimer("syncFastP2pMessages", isUseTcpChannel());
		timer.begin();
		sendSyncRequest(sync, true);
	}

	private void sendSyncRequest(boolean sync, boolean fast) {
		if (!timedOut) {
			ChatQueryParams chatQueryParams = new ChatQueryParams();
			String actorLongUserId = getLongUserId();
			long now = accountContext.getServerTime() / 1000;
			// Despite the variable name, this is the peer's converted and encoded id.
			String groupLongUserId = Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(uid));
			chatQueryParams.addActor(actorLongUserId);
			chatQueryParams.addUid(groupLongUserId);
			try {
				// A failure reading the credentials is only logged, and the query is still sent.
				chatQueryParams.addPwd(egoAccount.getCloudQToken(), now, actorLongUserId);
				chatQueryParams.addKey(egoAccount.getCloudUniqKey());
				chatQueryParams.addToken(egoAccount.getCloudToken(), now, actorLongUserId);
			} catch (Exception e) {
				LogUploader2.error("WxSdk", e.getMessage(), e);
			}
			chatQueryParams.addCount(count);
			chatQueryParams.addOrder("1");
			chatQueryParams.addNow(now);
			chatQueryParams.addBtime(syncTime);
			chatQueryParams.addEtime(endTime);
			// With no paging key, the key is removed from the parameters so the query starts at
			// the first page.
			if (nextKey == null) {
				chatQueryParams.removeNextKey();
			} else {
				chatQueryParams.addNextkey(nextKey);
			}
			// The fast mode differs from the full sync only by this op type parameter.
			if (fast){
				chatQueryParams.addopType(1);
			}
			if (isUseTcpChannel()) {
				sendRequest(chatQueryParams.getRequestParamForTcpChannel());
			} else if (sync) {
				byte[] bytes = HttpChannel.getInstance().syncPostRequest(
						HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/binaryex", chatQueryParams.getParams());
				handleSyncResponse(bytes);
			} else {
				HttpChannel.getInstance().asyncPostRequest(
						HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/binaryex",
						chatQueryParams.getParams(), this);
			}
		}
	}

	@Override
	protected int getCommand() {
		return 4098;
	}

	@Override
	protected List<IMsg> parseMessages(JSONObject resultObject) {
		return CloudChatSyncUtil.a(resultObject, accountContext.getID(), uid);
	}

	protected String getSyncFastMessagePath() {
		return "imcloud/chat/log/binary/fast";
	}
}
