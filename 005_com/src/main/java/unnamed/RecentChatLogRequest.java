/*
 * Requests the latest chat message exchanged with each of a set of users, over HTTP only, and
 * returns the last message per user. onTokenReady encodes the user ids into a comma-separated
 * list, builds a RecentLogParams covering the last 30 days with count 1, and posts it either
 * blocking or with this object as the async listener. handleResponse decrypts the reply and checks
 * retCode, then parseMessages groups messages by sender and keeps the last one of each.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.exception.WXRuntimeException;
import com.alibaba.wxlib.util.Base64Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentChatLogRequest extends CloudRequest {

    private String[] sites;
    private List<String> userIds;
    private boolean isAuto;
    private static final String logTag = RecentChatLogRequest.class.getSimpleName();

    public RecentChatLogRequest(ImAccountSession account, List<String> userIds,
            String[] sites, boolean isAuto, int protocol, IWxCallback callback) {
        super(account, protocol, callback);
        this.isAuto = isAuto;
        this.userIds = userIds;
        this.sites = sites;
    }

    @Override
    protected void onTokenReady(boolean shouldBlock) {
        // Each id goes through hupanIdToTbId and the Base64Util encoding, then gets a trailing
        // comma, which is trimmed below; ids a and b become "A,B," and then "A,B", where A and B
        // are their encoded forms. An empty list gives an empty uids value.
        StringBuilder sb = new StringBuilder();
        for (String id : userIds) {
            sb.append(Base64Util.fetchEcodeLongUserId(UserIdUtil
                    .hupanIdToTbId(id))).append(",");
        }
        if (sb.length() > 0)
            sb.replace(sb.length() - 1, sb.length(), "");
        String uids = sb.toString();
        String loginedUid = getLongUserId();
        String site = "";
        if (sites != null) {
            // 多个site以","分隔
            site = TextUtils.join(",", sites);
        }
        // One value of now feeds the token, the now field and both ends of the time window.
        long now = accountContext.getServerTime() / 1000L;
        RecentLogParams params = new RecentLogParams();
        try {
            params.addToken(
                    egoAccount.getCloudToken(),
                    now,
                    loginedUid);
            params.addKey(egoAccount.getCloudUniqKey());
        } catch (Exception e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        params.addNow(now);
        params.addActor(loginedUid);
        params.addCount(1);
        params.addSite(site);
        params.addOrder(1);
        params.addETime(now);
        // With now at 1000000000 the window runs from 997408000 to 1000000000.
        params.addBTime(now - 2592000L); // 过去30天
        params.addUids(uids);

        // Only the automatic case sets optype; manual requests leave it out of the map.
        if (isAuto) {
            params.addOpType("auto");
        }

        // Blocking mode handles the reply on this thread; otherwise the reply comes back later
        // through onSuccess.
        if (shouldBlock) {
            byte[] response =
                    HttpChannel.getInstance().syncPostRequest(
                            HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/rcntlog", params.getParams());
            handleResponse(response);
        } else {
            HttpChannel.getInstance().asyncPostRequest(
                    HttpChannel.getCloudBaseUrl() + "imcloud/chat/log/rcntlog", params.getParams(), this);
        }

    }

    @Override
    public void onSuccess(Object... args) {
        // Exactly one argument, the reply text, is expected; any other count, or a null text,
        // reports error 11.
        if (args == null || args.length != 1) {
            onError(11, "");
            return;
        }

        String content = (String) args[0];
        if (content != null)
            handleResponse(content.getBytes());
        else
            onError(11, "");
    }

    private void handleResponse(byte[] respose) {
        // Decryption runs before the try, so only the JSON parsing below is covered by its catch.
        String content = decryptResponse(respose);
        try {
            JSONObject responseJson = new JSONObject(content);
            int retCode = responseJson.getInt("retCode");
            if (retCode == 0) {
                Map<String,IMsg> messages = parseMessages(responseJson
                        .getJSONObject("result"));

                if (this.callback != null) {
                    callback.onSuccess(messages);
                }
                return;
            } else {
                // Nonzero codes log the raw content and then end in error 254.
                LogUploader2.debug(logTag, content);
            }
        } catch (JSONException e) {
            LogUploader2.warn(logTag, e);
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        onError(254, "");
    }

    /**
     * Returns an empty map if actor is missing or decodes to empty. The messages are parsed
     * against accountContext.getID(); the decoded actor serves only for that check and for
     * logging.
     */
    private Map<String,IMsg> parseMessages(JSONObject result) {
        Map<String,IMsg> lastMsgMap = new HashMap<>();
        String userId = "";
        try {
            userId = result.getString("actor");
            userId = Base64Util.fetchDecodeLongUserId(userId);
            LogUploader2.info(logTag, "parCloudMsgContentWrapper userId--------" + userId);
        } catch (JSONException e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }
        if (!TextUtils.isEmpty(userId)) {
            Map<String,List<IMsg>> parMulCloudMsgContent = CloudChatSyncUtil.parseMulCloudMsgContent(result,
                    accountContext.getID());

            for(Map.Entry<String,List<IMsg>> entry:parMulCloudMsgContent.entrySet()){
                String fromId = entry.getKey();
                LogUploader2.info(logTag, "parCloudMsgContentWrapper fromId--------" + fromId);
                // Ids accepted by isCnTaobaoUserId are converted before use as keys, so two
                // senders that map to the same key overwrite each other.
                if(UserIdUtil.isCnTaobaoUserId(fromId))
                    fromId = UserIdUtil.tbIdToHupanId(fromId);
                List<IMsg> messages = entry.getValue();
                // Keeps only the last message of each sender; null or empty lists add no entry.
                if(messages!=null&&messages.size()>0)
                    lastMsgMap.put(fromId,messages.get(messages.size()-1));
            }
        }
        return lastMsgMap;
    }

    @Override
    protected int getCommand() {
        // Always throws WXRuntimeException, so nothing may ask this request for a command number.
        throw new WXRuntimeException("just for debug");
    }
}
