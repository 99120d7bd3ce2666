/*
 * Syncs the messages of one tribe through two overridden paths: a history query with time range,
 * count and paging key, and a fast unread query. Both stop at once when cancelled and build signed
 * parameters from the actor, server time in seconds and account credentials. Both time the call
 * with a TimeCostLogger and send over TCP or HTTP. A blocking HTTP post is handled right here; an
 * async one answers through this object as callback. parseMessages turns reply JSON into messages.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONObject;

public class TribeMessageSyncRequest extends BaseMessageSyncRequest {

	private long tribeId;

	public TribeMessageSyncRequest(EgoAccountWrapper channel, int timeout, IWxCallback callback, long tribeId, long btime,
			long etime, int count, String type, boolean isHistory) {
		super(channel, timeout, callback, btime, etime, count, type, isHistory);

		this.tribeId = tribeId;
	}

	@Override
	protected void syncTribeMessages(boolean useCache) {

		if (cancelled) {
			return;
		}

		TribeMessageSyncParams builder = new TribeMessageSyncParams();
		String actor = this.getActor();
		final long serverTime = account.getServerTime() / 1000;
		builder.addActor(actor);
		builder.addCount(this.count);
		try {
			String uniqkey = accountWrapper.getCloudUniqKey();
			builder.addKey(uniqkey);
			String token = accountWrapper.getCloudToken();
			builder.addToken(token, serverTime, actor);
			String qtoken = accountWrapper.getCloudQToken();
			// The history query also carries the cloud Q token, signed with the same time and
			// actor; a failure in any credential read skips the ones after it.
			builder.addPwd(qtoken, serverTime, actor);
		} catch (Exception e) {
			Logger3.e("WxException", e.getMessage(), e);
		}
		builder.addBtime(this.beginTime);
		builder.addEtime(this.endTime);
		builder.addNow(serverTime);
		builder.addTribeid(tribeId);
		builder.addOrder("1");

		// The paging key is left out when null.
		if (this.nextKey != null) {
			builder.addNextkey(this.nextKey);
		}

		Logger3.v(TAG, "jdoe.dev " + builder.getParams().toString());

		// A new logger is created per send, replacing any earlier one held in the field.
		timeCostLogger = new TimeCostLogger("syncTribeMessages", this.isUseTcpChannel());
		timeCostLogger.begin();

		if (this.isUseTcpChannel()) {
			sendTcpRequest(builder.getRequestParamForTcpChannel());
		} else {
			// With useCache the POST blocks and the reply is handled on this thread; otherwise the
			// call returns at once.
			if (useCache) {
				byte[] byteData = HttpChannel.getInstance()
						.syncPostRequest(
								HttpChannel.getCloudBaseUrl()
										+ "imcloud/tribe/log",
								builder.getParams());
				this.handleResponse(byteData);
			} else {
				HttpChannel.getInstance().asyncPostRequest(
						HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log",
						builder.getParams(), this);
			}
		}
	}

	@Override
	protected void syncFastMessages(boolean useCache) {

		if (cancelled) {
			return;
		}

		FastSyncParams builder = new FastSyncParams();

		String actor = this.getActor();
		final long now = account.getServerTime() / 1000;
		builder.addActor(actor);
		builder.addNow(now);
		builder.addCount(this.count);

		// A count of zero or less is sent as 20.
		if (this.count <= 0) {
			builder.addCount(20);// 默认count=20
		} else {
			builder.addCount(this.count);
		}
		builder.addAutoflag("1");
		builder.addMode("unread");
		builder.addOrder("1");

		try {
			String uniqkey = accountWrapper.getCloudUniqKey();
			builder.addKey(uniqkey);
			String token = accountWrapper.getCloudToken();
			builder.addToken(token, now, actor);
		} catch (Exception e) {
			Logger3.e("WxException", e.getMessage(), e);
		}

		// Validity is checked only after the credentials are added; an invalid request reports
		// error 6 and sends nothing.
		if (!isRequestValid()) {
			this.onError(6,
					"");
			return;
		}

		builder.addBtime(this.beginTime);
		builder.addEtime(this.endTime);
		builder.addOptype("auto");
		builder.addOptype(1);
		builder.addTribeid(tribeId);

		Logger3.d(TAG, "jdoe.dev syncFastMessages " + builder.getParams().toString());
		timeCostLogger = new TimeCostLogger("fastSyncTribeMessage", this.isUseTcpChannel());
		timeCostLogger.begin();

		if (this.isUseTcpChannel()) {
			sendTcpRequest(builder.getRequestParamForTcpChannel());
		} else {
			if (useCache) {
				byte[] byteDate = HttpChannel.getInstance().syncPostRequest(
						HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log/fast",
						builder.getParams());
				this.handleResponse(byteDate);
			} else {
				HttpChannel.getInstance().asyncPostRequest(HttpChannel.getCloudBaseUrl() + "imcloud/tribe/log/fast",
						builder.getParams(), this);
			}
		}
	}

	@Override
	protected List<IMsg> parseMessages(JSONObject data) {
		// Passes the reply and the account's ID to CloudChatSyncUtil.a and returns its list as is.
		List<IMsg> fetchMessages = CloudChatSyncUtil.a(data,
				account.getID(), null);
		return fetchMessages;
	}

	@Override
	protected int getCommandId() {
		return 4104;
	}

}
