/*
 * Synchronises the ordinary messages of one tribe for CloudSyncRequest, supplying command 4104, a
 * parser and two request builders. syncMessages sends a paged query over a time window including
 * the QToken password, and syncFastMessages sends an unread-mode history query. Besides the TCP
 * channel, both can post to the cloud HTTP paths imcloud/tribe/log and imcloud/tribe/log/fast.
 * isSync chooses between a blocking post, whose bytes go to the inherited handleSyncResponse, and
 * an asynchronous post that calls back into this object.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONObject;

public class TribeMessageSyncRequest extends CloudSyncRequest {
	private long tribeId;

	/**
	 * tribeId comes right after callback here, unlike TribeAtMessageSyncRequest where it is last.
	 */
	public TribeMessageSyncRequest(ImAccountSession mImContext, int requestType,
			IWxCallback callback, long tribeId, long endTime, long time, int count,
			String nextkey, boolean isNewAddedConv) {
		super(mImContext, requestType, callback, endTime, time, count, nextkey,
				isNewAddedConv);
		this.tribeId = tribeId;
	}

	/**
	 * Paged window query from syncTime to endTime. nextKey is appended only when non-null to
	 * continue an earlier page.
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

			LogUploader2.verbose(TAG, "dev.alpha ");

			timer = new CloudPerfTimer("syncTribeMessages", isUseTcpChannel());
			timer.begin();
			if (isUseTcpChannel()) {
				sendRequest(params.getRequestParamForTcpChannel());
			} else {
				// With isSync true the calling thread blocks until the reply bytes are handed to
				// handleSyncResponse. Otherwise the post returns at once and the reply arrives
				// through this object's own callback methods.
				if (isSync) {
					handleSyncResponse(HttpChannel.getInstance().syncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log", params.getParams()));
				} else {
					HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log", params.getParams(), this);
				}
			}
		}
	}

	/**
	 * Unread-mode query. A count of 0 or less is added again as 20. If the inherited
	 * isTokenExpired returns false, error 6 is reported and nothing is sent.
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
				LogUploader2.debug(TAG, "dev.alpha syncFastMessages ");
				timer = new CloudPerfTimer("fastSyncTribeMessage", isUseTcpChannel());
				timer.begin();
				if (isUseTcpChannel()) {
					sendRequest(params.getRequestParamForTcpChannel());
				} else {
					if (isSync) {
						handleSyncResponse(HttpChannel.getInstance().syncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log/fast", params.getParams()));
					} else {
						HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log/fast", params.getParams(), this);
					}
				}
			}
		}
	}

	/**
	 * Builds the list of IMsg from the result using this account's ID. The argument order differs
	 * from the @-message parser, so the two calls are not interchangeable.
	 */
	@Override
	protected List<IMsg> parseMessages(JSONObject result) {
		List<IMsg> msgList = CloudChatSyncUtil.a(result, accountContext.getID(),
				null);
		return msgList;
	}

    @Override
    protected int getCommand() {
        return 4104;
    }

}
