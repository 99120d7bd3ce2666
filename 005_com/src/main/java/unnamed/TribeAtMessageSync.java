/*
 * Builds the tribe message sync requests for command 4110, using etime, btime, count, nextKey and
 * cancelled as inherited through AbstractLogSync. syncFull sends paged parameters signed with the
 * key, token and Q password, and carries the next key when present. syncFast sends unread-mode
 * history parameters, gated on isTokenExpired(). Both send only over the TCP channel and start a
 * cost timer first, and parseMessages turns a result object into messages through
 * CloudChatSyncUtil.b.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

import org.json.JSONObject;

public class TribeAtMessageSync extends AbstractLogSync {
	private long tribeId;

	/**
	 * 群@消息请求
	 * @param egoAccount
	 * @param mode
	 * @param callback
	 * @param etime
	 * @param btime
	 * @param count 期望同步消息数量
	 * @param nextkey
	 * @param needOpen
	 * @param tribeId 群Id
	 */
	public TribeAtMessageSync(ImAccountSession egoAccount, int mode,
			IWxCallback callback, long etime, long btime, int count,
			String nextkey, boolean needOpen, long tribeId) {
		super(egoAccount, mode, callback, etime, btime, count, nextkey, needOpen);
		this.tribeId = tribeId;
	}

	@Override
	protected int getCmd() {
		return 4110;
	}

	@Override
	protected List<IMsg> parseMessages(JSONObject result) {
		return CloudChatSyncUtil.b(result, null,
				channel.getID());
	}

	@Override
	protected void syncFull(boolean useCache) {
		if (cancelled)
			return;
		TribePagedParams params = new TribePagedParams();
		String actor = getEncodedUserId();
		long now = channel.getServerTime() / 1000;
		params.addActor(actor);
		params.addCount(count);

		try {
			params.addKey(egoAccount.getCloudUniqKey());
			params.addToken(egoAccount.getCloudToken(), now, actor);
			params.addPwd(egoAccount.getCloudQToken(), now, actor);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		params.addBtime(btime);
		params.addEtime(etime);
		params.addNow(now);
		params.addTribeid(tribeId);
		params.addOrder("1");

		// Only a non-null nextKey is added, so a request without one goes out with no next key.
		if (nextKey != null) {
			params.addNextkey(nextKey);
		}
		LogUploader2.d(TAG, "quanyun.wqy "
				+ params.getParams().toString());
		timer = new CostTimer("syncTribeAtMessages", isUseTcpChannel());
		timer.begin();
		if (isUseTcpChannel()) {
			this.sendRequest(params.getRequestParamForTcpChannel());
		}

	}

	@Override
	protected void syncFast(boolean useCache) {
		if (cancelled) {
			return;
		}
		TribeHistoryParams params = new TribeHistoryParams();
		String actor = getEncodedUserId();
		long now = channel.getServerTime() / 1000;
		params.addActor(actor);
		params.addNow(now);
		params.addCount(count);
		// A count of 0 or below is followed by a second addCount(20); for example, count -1 adds
		// -1 and then 20.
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
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// A false result ends with error 6 and nothing is sent; a true result adds the time
		// window, the optype values and the tribe id, then sends.
		boolean isTokenExpired = isTokenExpired();
		if (!isTokenExpired) {
			onError(6, "");
		} else {
			params.addBtime(btime);
			params.addEtime(etime);
			params.addOptype("auto");
			params.addOptype(1);
			params.addTribeid(tribeId);
			LogUploader2.d(TAG,
					"quanyun.wqy syncFastAtMessages "
							+ params.getParams().toString());
			timer = new CostTimer("fastSyncTribeAtMessage", isUseTcpChannel());
			timer.begin();
			if (isUseTcpChannel()) {
				this.sendRequest(params.getRequestParamForTcpChannel());
			}

		}

	}
}
