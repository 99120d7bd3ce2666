/*
 * Implements the message sync for one peer. Both the full and the fast hook start a cost timer and
 * send the same query, and the fast one adds an op type of 1. Over HTTP the reply reaches the
 * parent's handleBinaryResponse, either directly or through onSuccess, and that method calls
 * parseMessages here to build the messages between the channel's own id and the peer.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;

import java.util.List;

import org.json.JSONObject;

public class P2pLogSync extends AbstractLogSync {

    /**
     * Peer id as the caller gave it; it is converted and encoded only when the query is built.
     */
    private String userId;

    public P2pLogSync(ImAccountSession account, int mode, IWxCallback callback, String userId, long etime, long btime, int count, String nextKey, boolean queryServer) {
        super(account, mode, callback, etime, btime, count, nextKey, queryServer);
        this.userId = userId;

    }

    @Override
    protected void syncFull(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        timer = new CostTimer("syncP2pMessages", isUseTcpChannel());
        timer.begin();

        requestP2p(syncRequest, false);
    }

    @Override
    protected void syncFast(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        timer = new CostTimer("syncFastP2pMessages", isUseTcpChannel());
        timer.begin();
        requestP2p(syncRequest, true);
    }

    /**
     * Signs the query with the Q token, unique key and cloud token at the current server time in
     * seconds; if reading them throws, the failure is logged and the query is sent anyway. The
     * window, count, order 1 and cursor are added, and a null nextKey calls removeNextKey instead
     * of adding a cursor.
     */
    private void requestP2p(boolean syncRequest, boolean fast) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!cancelled) {
            SessionQueryParams params = new SessionQueryParams();
            String actor = this.getEncodedUserId();
            long now = this.channel.getServerTime() / 1000;
            // The peer id passes through hupanIdToTbId and is then encoded.
            String uid = Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(this.userId));

            params.addActor(actor);
            params.addUid(uid);
            try {
                params.addPwd(egoAccount.getCloudQToken(), now, actor);
                params.addKey(egoAccount.getCloudUniqKey());
                params.addToken(egoAccount.getCloudToken(), now, actor);
            } catch (Exception e) {
                LogUploader2.e("WxSdk", e.getMessage(), e);
            }
            params.addCount(this.count);
            params.addOrder("1");
            params.addNow(now);
            params.addBtime(this.btime);
            params.addEtime(this.etime);
            if (this.nextKey == null) {
                params.removeNextKey();
            } else {
                params.addNextkey(this.nextKey);
            }
            if (fast) {
                params.addopType(1);
            }
            if (isUseTcpChannel()) {
                sendRequest(params.getRequestParamForTcpChannel());
            } else {
                if (syncRequest) {
                    byte[] msgs = HttpClient2.getInstance().syncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/chat/log/binaryex",
                            params.getParams());
                    handleBinaryResponse(msgs);
                } else {
                    HttpClient2.getInstance().asyncPostRequest(
                            HttpClient2.getCloudBaseUrl() + "imcloud/chat/log/binaryex", params.getParams(),
                            this);
                }
            }

        }
    }

    protected String getSyncFastMessagePath() {
        return "imcloud/chat/log/binary/fast";
    }

    @Override
    protected List<IMsg> parseMessages(JSONObject content) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return CloudChatSyncUtil.a(content, channel.getID(), userId);
    }

    /**
     * Command id for the TCP request; GroupFastLogSync overrides it.
     */
    @Override
    protected int getCmd() {
        return 4098;
    }
}
