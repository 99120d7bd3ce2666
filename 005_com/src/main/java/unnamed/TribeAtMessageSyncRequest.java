/*
 * Synchronises the @-messages of one tribe by supplying CloudSyncRequest with command 4110, a
 * message parser and two request builders. The base class chooses between the builders.
 * syncMessages sends a paged query over a time window that includes the QToken password.
 * syncFastMessages sends an unread-mode history query that first consults the inherited
 * isTokenExpired. Timeout state, timing, paging fields and reply handling all come from the base
 * class.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONObject;

public class TribeAtMessageSyncRequest extends CloudSyncRequest {
	private long tribeId;

	/**
	 * tribeId is the last parameter here but comes right after callback in
	 * TribeMessageSyncRequest, so call sites are not interchangeable.
	 */
	public TribeAtMessageSyncRequest(ImAccountSession mImContext, int requestType,
			IWxCallback callback, long endTime, long time, int count,
			String nextkey, boolean isNewAddedConv, long tribeId) {
		super(mImContext, requestType, callback, endTime, time, count, nextkey,
				isNewAddedConv);
		this.tribeId = tribeId;
	}

	@Override
	protected int getCommand() {
		return 4110;
	}

	@Override
	protected List<IMsg> parseMessages(JSONObject result) {
		List<IMsg> atMessageList = CloudChatSyncUtil.b(result,
				null, accountContext.getID());
		return atMessageList;
	}

	/**
	 * Paged query from syncTime to endTime in order "1", signed with the token and QToken. nextKey
	 * is added only when non-null, so a request without it carries no paging key.
	 */
	@Override
	protected void syncMessages(boolean isSync) {
		if (!timedOut) {
			TribePagedParams params = new TribePagedParams();
			String actor = getLongUserId();
			long now = accountContext.getServerTime() / 1000;

			params.addActor(actor);
			params.addCount(count);

			try {
				params.addKey(egoAccount.getCloudUniqKey());
				params.addToken(egoAccount.getCloudToken(), now, actor);
				params.addPwd(egoAccount.getCloudQToken(), now, actor);
			} catch (Exception exception) {
				LogUploader2.error("WxException", exception.getMessage(), exception);
			}

			params.addBtime(syncTime);
			params.addEtime(endTime);
			params.addNow(now);
			params.addTribeid(tribeId);
			params.addOrder("1");
			if (nextKey != null) {
				params.addNextkey(nextKey);
			}

			LogUploader2.debug(TAG, "dev.beta ");

			timer = new CloudPerfTimer("syncTribeAtMessages", isUseTcpChannel());
			timer.begin();
			if (isUseTcpChannel()) {
				sendRequest(params.getRequestParamForTcpChannel());
			}
		}
	}

	/**
	 * Unread-mode query with autoflag "1". A false result from the inherited isTokenExpired
	 * reports error 6 and sends nothing; true adds the time window and tribe and sends.
	 */
	@Override
	protected void syncFastMessages(boolean isSync) {
		if (!timedOut) {
			TribeHistoryParams params = new TribeHistoryParams();
			String actor = getLongUserId();
			long now = accountContext.getServerTime() / 1000;

			params.addActor(actor);
			params.addNow(now);
			params.addCount(count);
			// The raw count is added first, then added again as 20 when it is 0 or negative, or as
			// itself otherwise. For example, -3 leads to a second add of 20.
			if (count <= 0) {
				params.addCount(20);
			} else {
				params.addCount(count);
			}
			params.addAutoflag("1");
			params.addMode("unread");
			params.addOrder("1");

			try {
				params.addKey(egoAccount.getCloudUniqKey());
				params.addToken(egoAccount.getCloudToken(), now, actor);
			} catch (Exception exception) {
				LogUploader2.error("WxException", exception.getMessage(), exception);
			}
			if (!isTokenExpired()) {
				onError(6, "");
			} else {
				params.addBtime(syncTime);
				params.addEtime(endTime);
				params.addOptype("auto");
				params.addOptype(1);
				params.addTribeid(tribeId);
				LogUploader2.debug(TAG, "dev.beta syncFastAtMessages ");
				timer = new CloudPerfTimer("fastSyncTribeAtMessage", isUseTcpChannel());
				timer.begin();
				if (isUseTcpChannel()) {
					sendRequest(params.getRequestParamForTcpChannel());
				}
			}
		}
	}

}
