/*
 * Deletes one shop contact. Once the token is ready, it fills a UidBatchParams with the actor,
 * time, key, token and target user id, then sends it over TCP or HTTP.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import org.json.JSONArray;

public class DelShopContactRequest extends DelLatestContactRequest {
    String userId;

    public DelShopContactRequest(ImAccountSession channel, String userId, int mode, IWxCallback callback) {
        // Passes null up to the parent and keeps the target user in its own field.
        super(channel, null, mode, callback);
        this.userId = userId;
    }

    @Override
    protected void onTokenReady(boolean sync) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        UidBatchParams params = new UidBatchParams();
        String uid = getLongUserId();
        params.addActor(uid);
        // Server time is divided by 1000, so 5000 becomes 5.
        params.addNow(accountContext.getServerTime() / 1000);
        // If reading the key or token fails, the error is logged and the request still goes out
        // without them.
        try {
            params.addKey(egoAccount.getCloudUniqKey());
            params.addToken(egoAccount.getCloudToken(), accountContext.getServerTime() / 1000, uid);
        } catch (Exception ex) {
            LogUploader2.e("WxException", ex.getMessage(), ex);
        }
        // The id is converted and encoded, then sent both as a single uid and as a one-element
        // uids array.
        params.addUid(Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(userId)));
        JSONArray array = new JSONArray();
        array.put(Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(userId)));
        params.addUids(array);
        // TCP sends the JSON string; otherwise a sync call posts and handles the bytes at once,
        // and an async call passes this object as the callback.
        if (this.isUseTcpChannel()) {
            sendRequest(params.getRequestParamForTcpChannel());
        } else if (sync) {
            byte[] result = HttpClient2.getInstance().syncPostRequest(HttpClient2.getCloudBaseUrl() + "imcloud/contact/delshoprcnt", params.getParams());
            handleResponse(result);
        } else {
            HttpClient2.getInstance().asyncPostRequest(HttpClient2.getCloudBaseUrl() + "imcloud/contact/delshoprcnt", params.getParams(), this);
        }
    }

    @Override
    protected int getCommand() {
        return 4103;
    }
}
