/*
 * Requests profile data for a list of users and, on success, hands the raw reply string to the
 * callback. The constructor copies the ids, and startRequest encodes each one, signs the request
 * with key and token at the current server time, and sends it over TCP or HTTP. Replies go to
 * handleProfileResponse, either directly on the synchronous HTTP path or through onSuccess. That
 * method checks the return code and may call fetchAppToken on code 51001 or 51003.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.Base64Util;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFetcher extends CloudRequestBase {
    /**
     * Own copy of the ids; a null or empty list leaves it empty, and the request is then sent with
     * an empty array.
     */
    private List<String> userIds = new ArrayList<String>();

    public UserProfileFetcher(ImAccountSession account, int mode, List<String> userIds,
            IWxCallback callback) {
        super(account, mode, callback);

        if (userIds != null && !userIds.isEmpty())
            this.userIds.addAll(userIds);
    }

    /**
     * A malformed asynchronous reply reports error 11 straight to the callback, without going
     * through onError.
     */
    @Override
    public void onSuccess(Object... arg0) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (arg0 != null && arg0.length == 1) {
            String msgs = (String) arg0[0];
            if (msgs != null) {
                handleProfileResponse(msgs.getBytes());
                return;
            }
        }
        if (this.callback != null)
            this.callback.onError(11, "");
    }

    @Override
    protected void startRequest(boolean syncRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        UidsParams params = new UidsParams();
        String actor = this.getEncodedUserId();
        params.addActor(actor);
        params.addNow(this.channel.getServerTime() / 1000);

        try {
            params.addKey(egoAccount.getCloudUniqKey());
            params.addToken(egoAccount.getCloudToken(), this.channel.getServerTime() / 1000, actor);
        } catch (Exception E) {
            LogUploader2.e("WxException", E.getMessage(), E);
        }
        JSONArray array = new JSONArray();
        if (!this.userIds.isEmpty()) {
            try {
                int i = 0;
                // Indices are set explicitly, so the array keeps the list's order; each id passes
                // through hupanIdToTbId and is then encoded.
                for (String cid : userIds) {
                    array.put(i++, Base64Util.fetchEcodeLongUserId(UserIdUtil.hupanIdToTbId(cid)));
                }
            } catch (JSONException e1) {
                LogUploader2.e("WxException", e1.getMessage(), e1);
            }
        }
        // The uids are added twice, once as the array's JSON text and once as the array itself.
        params.addUids(array.toString());
        params.addUids(array);
        if (isUseTcpChannel()) {
            sendRequest(params.getRequestParamForTcpChannel());
        } else {
            if (syncRequest) {
                byte[] msgs = HttpClient2.getInstance().syncPostRequest(
                        HttpClient2.getCloudBaseUrl() + "imcloud/openim/user/profile",
                        params.getParams());
                handleProfileResponse(msgs);
            } else {
                HttpClient2.getInstance()
                        .asyncPostRequest(
                                HttpClient2.getCloudBaseUrl() + "imcloud/openim/user/profile",
                                params.getParams(), this);
            }
        }
    }

    @Override
    protected int getCmd() {
        return 12289;
    }

    /**
     * Code 0 passes the decoded reply text unchanged to the callback. Codes 51001 and 51003 call
     * fetchAppToken while the counter stays below 3 after incrementing. Once those retries are
     * used up, and for other codes or parse failures, mode 2 commits a statistics event, and the
     * method ends with error 254 through onError.
     */
    protected void handleProfileResponse(byte[] msgs) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String response = this.decodeResponse(msgs);
        try {
            if (IMChannel.a_4)
                LogUploader2.d(TAG, "openIMProfile:" + response);
            JSONObject result = new JSONObject(response);
            int retCode = result.getInt(ChannelConfig.getRetCodeName(isUseTcpChannel()));
            if (retCode == 0) { // 成功
                if (this.callback != null) {
                    this.callback.onSuccess(response);
                }
                return;
            } else if (retCode == 51001 ||
                    retCode == 51003) {
                if (++code < 3) {
                    fetchAppToken();
                    return;
                }
            }
            if (mode == 2) {
                TBS.Ext.commitEvent(24207, 0, response, "0");
            }
        } catch (JSONException e1) {
            if (!TextUtils.isEmpty(response)) {
                if (mode == 2) {
                    TBS.Ext.commitEvent(24207, 0, response, "0");
                }
            }
            LogUploader2.e("WxException", e1.getMessage(), e1);
        }
        onError(254, "");
    }
}
