/*
 * Deletes one shop recent contact. It reuses the parent's response handling and callback flow but
 * builds its own parameters for a single shop id. Requests go over TCP, a blocking HTTP post to
 * the shop endpoint, or an async post whose result comes back through the inherited onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONArray;

/**
 * 删除最近联系人请求（店铺）
 */
public class DelShopLatestContactRequest extends DelLatestContactRequest {
	
	String hupanId;

	public DelShopLatestContactRequest(ImAccountSession imSession,
			String hupanId, int requestType, IWxCallback callback) {
		// The parent gets null ids because this class never uses that list and builds its uid
		// itself.
		super(imSession, null, requestType, callback);
		this.hupanId = hupanId;
	}
	 
	@Override
	protected void onTokenReady(boolean requestSync) {
		UidListParams params = new UidListParams();
		String longUserId = getLongUserId();
		params.addActor(longUserId);
		params.addNow(accountContext.getServerTime() / 1000);
		
		try {
			params.addKey(egoAccount.getCloudUniqKey());
			params.addToken(egoAccount.getCloudToken(), accountContext.getServerTime() / 1000, longUserId);
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		// The encoded shop id is sent twice, as a single uid and as a one-element JSON array.
		params.addUid(Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(hupanId)));
		JSONArray shopUidsList = new JSONArray();
		shopUidsList.put(Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(hupanId)));
		params.addUids(shopUidsList);
		
		if(isUseTcpChannel()) {
			sendRequest(params.getRequestParamForTcpChannel());
		} else if(requestSync) {
			HttpChannel httpChannel = HttpChannel.getInstance();
			String urlPath = "imcloud/contact/delshoprcnt";
			byte[] response = httpChannel.syncPostRequest(HttpChannel.getCloudBaseUrl() + urlPath, params.getParams());
			handleResponse(response);
		} else {
			HttpChannel httpChannel = HttpChannel.getInstance();
			String urlPath = "imcloud/contact/delshoprcnt";
			httpChannel.asyncPostRequest(HttpChannel.getCloudBaseUrl() + urlPath, params.getParams(), this);
		}
	}

    @Override
    protected int getCommand() {
        return 4103;
    }
    
}
