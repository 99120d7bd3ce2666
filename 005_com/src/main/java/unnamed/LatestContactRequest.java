/*
 * Fetches the recent-contact list of the logged-in account from the cloud, over either the TCP
 * channel or HTTP. Once a token is ready, onTokenReady builds a ContactListParams with token, key,
 * actor, time, sites, count, op type and begin time, starts a perf timer and sends the request. A
 * blocking HTTP request handles its reply inline; otherwise the reply arrives later through
 * onSuccess. handleResponse records the elapsed time and then parses the TCP or HTTP reply format
 * into CloudContact items for the caller's callback. The static counters accumulate timing across
 * all instances.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestContactRequest extends CloudRequest {
    /**
     * Joined with commas into one site parameter; null gives an empty site.
     */
    private String[] sites;
    private int count;
    private boolean isAuto;
    private long beginTime;
    /**
     * Shared by all instances and guarded by the class lock in isTokenExpired; used only to log an
     * average cost.
     */
    private static long totalCostMs;
    private static long requestCount;
    private static final String logTag = LatestContactRequest.class.getSimpleName();

    public LatestContactRequest(ImAccountSession account, int count, boolean isAuto, long beginTime,
            int protocol, String[] sites, IWxCallback callback) {
        super(account, protocol, callback);
        this.count = count;
        this.isAuto = isAuto;
        this.beginTime = beginTime;
        this.sites = sites;
    }

    @Override
    protected void onTokenReady(boolean shouldBlock) {
        ContactListParams params = new ContactListParams();
        // The same id is hashed into the token and sent as the actor.
        String loginedUid = getLongUserId();
        String site = "";
        if (sites != null) {
            // 多个site以","分隔
            site = TextUtils.join(",", sites);
        }
        try {
            // Failures while building the token or key are only logged, so the request is still
            // sent without them.
            params.addToken(
                    egoAccount.getCloudToken(),
                    accountContext.getServerTime() / 1000L,
                    loginedUid);
            params.addKey(egoAccount.getCloudUniqKey());
        } catch (Exception e) {
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        params.addActor(loginedUid);
        // Server time divided by 1000, the same unit passed to addToken.
        params.addNow(accountContext.getServerTime() / 1000L);
        params.addSite(site);
        params.addCount(count);

        // TCP carries the op type as a number in the JSON (1 auto, 0 manual) while HTTP carries
        // the string auto or manual in the map; each path writes only its own form.
        if (isAuto) {
            if (isUseTcpChannel()) {
                params.addopType(1);
            } else {
                params.addOpType("auto");
            }
        } else {
            if (isUseTcpChannel()) {
                params.addopType(0);
            } else {
                params.addOpType("manual");
            }
        }

        params.addBtime(beginTime);

        // The timer has to start before sending because isTokenExpired ends it when the reply is
        // handled.
        timer = new CloudPerfTimer("getLatestContact", isUseTcpChannel());
        timer.begin();

        if (isUseTcpChannel()) {
            // Only the JSON text is sent here; the HTTP map built above goes unused on this path.
            sendRequest(params.getRequestParamForTcpChannel());
        } else {
            if (shouldBlock) {
                // Blocking mode waits for the reply bytes and handles them on the calling thread.
                byte[] response =
                        HttpChannel.getInstance().syncPostRequest(
                                HttpChannel.getCloudBaseUrl() + "imcloud/contact/recent", params.getParams());
                handleResponse(response);
            } else {
                // Non-blocking mode passes this object as the listener, so the reply comes back
                // through onSuccess.
                HttpChannel.getInstance().asyncPostRequest(
                        HttpChannel.getCloudBaseUrl() + "imcloud/contact/recent", params.getParams(), this);
            }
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

    private void handleResponse(byte[] response) {
        // Ends the perf timer and logs the running average before parsing.
        isTokenExpired();
        // The same channel flag that chose how to send decides which reply format to parse.
        if (isUseTcpChannel())
            parseTcpResponse(response);
        else
            parseHttpResponse(response);
    }

    private void parseTcpResponse(byte[] response) {
        try {
            String responseStr = new String(response);
            if (IMChannel.a_4) {
                LogUploader2.verbose(logTag, "LatestContactCallback:" + responseStr);
            }
            JSONObject responseJson = new JSONObject(responseStr);
            // TCP replies carry their status under code, HTTP replies under retCode.
            int retCode = responseJson.getInt("code");
            if (retCode == 0) {
                List<CloudContact> list = new ArrayList<CloudContact>();
                JSONObject resultJson = responseJson.getJSONObject("result");
                JSONArray contacts = resultJson.getJSONArray("cnts");
                // timestamp stays 0 when the reply has none.
                long timeStamp = 0L;
                if (resultJson.has("timestamp")) {
                    timeStamp = resultJson.getLong("timestamp");
                }

                // The actor is decoded and, if isCnTaobaoUserId accepts it, converted with
                // tbIdToHupanId, the same treatment each contact uid gets below.
                String longUserId = Base64Util.fetchDecodeLongUserId(resultJson.getString("actor"));
                String actor = longUserId;
                if (UserIdUtil.isCnTaobaoUserId(actor)) {
                    actor = UserIdUtil.tbIdToHupanId(actor);
                }
                Map<String, IMsg> lastMsgMap = new HashMap<>();
                if (contacts != null) {
                    int cntCount = contacts.length();
                    for (int i = 0; i < cntCount; i++) {
                        // A non-object entry gives null here and the getLong below throws, which
                        // the outer catch turns into error 254 for the whole reply.
                        JSONObject latestContactJson = contacts.optJSONObject(i);
                        long time = latestContactJson.getLong("time");
                        String uid = latestContactJson.getString("uid");
                        uid = Base64Util.fetchDecodeLongUserId(uid);
                        if (UserIdUtil.isCnTaobaoUserId(uid))
                            uid = UserIdUtil.tbIdToHupanId(uid);
                        LogUploader2.info(logTag, "cloudContact---------" + uid);

                        CloudContact contact = new CloudContact();
                        contact.setTime(time);
                        contact.setUserId(uid);
                        list.add(contact);

                        // Only the last parsed message per contact is kept; a later entry with the
                        // same uid overwrites the earlier one in the map.
                        List<IMsg> parCloudMsgContent = CloudChatSyncUtil
                                .parseOneCloudMsgContent(latestContactJson, actor, uid);
                        if (!parCloudMsgContent.isEmpty()) {
                            lastMsgMap.put(
                                    uid,
                                    parCloudMsgContent.get(parCloudMsgContent.size() - 1));
                        }
                    }
                }

                if (this.callback != null) {
                    // The TCP path passes three values to the callback: contacts, timestamp and
                    // the last-message map; the HTTP path passes only the first two.
                    callback.onSuccess(list, timeStamp, lastMsgMap);
                }
            } else {
                LogUploader2.debug(logTag, "LatestContactCallback retcoparseHttpResult retcode=" + retCode);
                // Any nonzero code, like any exception below, ends in onError(254).
                onError(254, "");
            }
        } catch (Exception e) {
            LogUploader2.warn(logTag, e);
            LogUploader2.error("WxSdk", e.getMessage(), e);
            onError(254, "");
        }
    }

    private void parseHttpResponse(byte[] respose) {
        try {
            // HTTP replies are decrypted first; TCP replies are read as plain text.
            String content = decryptResponse(respose);
            if (IMChannel.a_4) {
                LogUploader2.verbose(logTag, "LatestContactCallback:" + content);
            }
            JSONObject responseJson = new JSONObject(content);
            int retCode = responseJson.getInt("retCode");
            if (retCode == 0) {
                List<CloudContact> list = new ArrayList<CloudContact>();
                JSONObject resultJson = responseJson.getJSONObject("result");
                JSONArray cnts = resultJson.getJSONArray("cnts");
                long timeStamp = 0L;
                if (resultJson.has("timestamp")) {
                    timeStamp = resultJson.getLong("timestamp");
                }

                if (cnts != null) {
                    int cntCount = cnts.length();
                    for (int i = 0; i < cntCount; i++) {
                        JSONObject cntJson = cnts.optJSONObject(i);
                        // Entries that are not objects or lack cntId are skipped instead of
                        // failing the list.
                        if (cntJson == null || !cntJson.has("cntId"))
                            continue;
                        String uid = cntJson.getString("cntId");
                        uid = Base64Util.fetchDecodeLongUserId(uid);

                        // Contact time is the later of cntSnd and cntRcv; a missing cntRcv copies
                        // cntSnd and a missing cntSnd is 0. E.g. cntSnd 100 and cntRcv 250 give
                        // 250; cntSnd 100 alone gives 100.
                        long timeBySnd = 0;
                        if (cntJson.has("cntSnd"))
                            timeBySnd = cntJson.getLong("cntSnd");

                        long timeByRcv = timeBySnd;
                        if (cntJson.has("cntRcv"))
                            timeByRcv = cntJson.getLong("cntRcv");

                        long time = 0;
                        if (timeBySnd >= timeByRcv)
                            time = timeBySnd;
                        else
                            time = timeByRcv;

                        if (UserIdUtil.isCnTaobaoUserId(uid))
                            uid = UserIdUtil.tbIdToHupanId(uid);

                        CloudContact contact = new CloudContact();
                        contact.setTime(time);
                        contact.setUserId(uid);
                        list.add(contact);
                    }
                }

                if (callback != null) {
                    callback.onSuccess(list, timeStamp);
                }
                return;
            } else if (retCode == 51001 || retCode == 51003) {
                retryCount++;
                if (retryCount < 3) {
                    requestAppToken();
                    return;
                } else {
                    LogUploader2.error(logTag, "循环次数过多");
                }
            }
        } catch (JSONException e) {
            LogUploader2.warn(logTag, e);
            LogUploader2.error("WxException", e.getMessage(), e);
        }

        // Reached for other nonzero codes, for exhausted retries and for JSON errors.
        onError(254, "");
    }

    @Override
    protected int getCommand() {
        // Command number handed to the base class for this request.
        return 4100;
    }

    // 云统计：累计请求耗时并输出平均耗时
    private synchronized void isTokenExpired() {
        // The class lock, not the method's instance lock, is what protects the static totals
        // shared by every instance. E.g. costs of 120 and 80 make total 200 and count 2, and the
        // log shows 100.
        synchronized (LatestContactRequest.class) {
            totalCostMs += timer.end();
            requestCount += 1;
            if (isUseTcpChannel()) {
                LogUploader2.info("CloudPref", "getlatestcontact use tcp avg cost:" + totalCostMs / requestCount + " count=" + requestCount);
            } else {
                LogUploader2.info("CloudPref", "getlatestcontact use http avg cost:" + totalCostMs / requestCount + " count=" + requestCount);
            }
        }
    }
}
