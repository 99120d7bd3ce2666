/*
 * Wraps one IEgoAccount and exposes its login, token, id and cloud settings. Most getters read the
 * current value from the wrapped object on each call and keep a copy in a field. The account id is
 * the exception: getID computes it once and then returns the cached value. The PC-client online
 * flags are copied into the PcOnlineStatus singleton on both reads and writes, so that shared
 * object follows this session. getExtraInfo and setExtraInfo carry the cloud fields as a JSON
 * string with matching keys.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.constant.WXType.WXInitState;
import com.alibaba.mobileim.channel.constant.WXType.WXLoginState;
import com.alibaba.mobileim.channel.constant.WXType.WXOnlineState;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.WXContextDefault;
import com.alibaba.wxlib.exception.WXRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;

public class EgoAccountSession {
    private static final String LOG_TAG = EgoAccountSession.class.getSimpleName();
    private static final String API_LOG_TAG = LOG_TAG + ".api";
    private IEgoAccount egoAccount;

    private String userId;//UID
    private String account;
    private int initState;
    private String token;
    private String signKey;
    private String signValue;
    private String accountId;//LID
    /**
     * Counts the id mismatches seen in getID; only the first 10 may throw.
     */
    private int idMismatchCount;
    private String authUrl;
    /**
     * Starts true, matching the default receive value in PcOnlineStatus.
     */
    private boolean notifyMsgWhenPcWwOnline = true;
    private boolean pcWwOnline;
    private WXOnlineState onlineState = WXOnlineState.online;
    private long cloudOpenTime;
    private boolean pushMsgWhenPcWwOnline;
    /**
     * Created here and returned as the same instance by getLoginParam; it is not read from the
     * wrapped account.
     */
    private LoginParam loginParam = new LoginParam();

    /**
     * Package-private; a null account is rejected at once, since most methods below call through
     * it.
     */
    EgoAccountSession(IEgoAccount obj) {
        if (obj == null) {
            throw new WXRuntimeException("IWXContext object is null.");
        }
        this.egoAccount = obj;
        this.account = egoAccount.getAccount();
    }

    public LoginParam getLoginParam() {
        Logger4.v(API_LOG_TAG, "getLoginParam");
        return loginParam;
    }

    public IEgoAccount asInterface() {
        return this.egoAccount;
    }

    public WXOnlineState getOnlineState() {
        // Refreshes the field from the wrapped account's int state on each call.
        onlineState = WXOnlineState.valueOf(egoAccount.getOnlineState());
        Logger4.i(API_LOG_TAG, "getOnlineState:" + onlineState);
        return onlineState;
    }

    public void setOnlineState(WXOnlineState onlineState) {
        Logger4.i(API_LOG_TAG, "setOnlineState:" + onlineState);
        egoAccount.setOnlineState(onlineState.getValue());
        this.onlineState = onlineState;
    }

    public WXLoginState getLoginState() {
        WXLoginState wxLoginState = WXLoginState.idle;
        wxLoginState = WXLoginState.valueOf(egoAccount.getLoginState());
        Logger4.i(API_LOG_TAG, "getLoginState:" + wxLoginState.getValue());
        return wxLoginState;
    }

    public WXInitState getInitState() {
        WXInitState wxInitState;
        try {
            // initState defaults to 0, and any value that makes valueOf throw falls back to idle
            // instead of propagating.
            wxInitState = WXInitState.valueOf(initState);
        } catch (Exception e) {
            Logger4.w(LOG_TAG, e);
            wxInitState = WXInitState.idle;
        }
        return wxInitState;
    }

    public void setInitState(WXInitState initState) {
        // Kept only in this object; unlike the online state, it is not pushed to the wrapped
        // account.
        this.initState = initState.getValue();
    }

    public String getAccount() {
        account = egoAccount.getAccount();
        Logger4.d(API_LOG_TAG, "getAccount:" + account + " appId:" + IMChannel.b);
        // The raw account string is converted using IMChannel.b before it is returned, so the
        // result may differ from what the wrapped account holds.
        return IdConverter.getLAccountOrId(account, IMChannel.b);
    }

    public String getToken() {
        token = egoAccount.getLoginToken();
        return token;
    }

    public void setSignWebToken(String signKey, String signValue) {
        egoAccount.setSignWebToken(signKey, signValue);
        this.signKey = signKey;
        this.signValue = signValue;
    }

    public void resetToken(String newToken) {
        // Writes the new token to the wrapped account first, so a later getToken reads it back
        // from there.
        egoAccount.updateTokenAfterBindPhone(newToken);
        token = newToken;
    }

    /**
     * 获取用户自己的ID
     */
    public String getEgoId() {
        return egoAccount.getId();
    }

    public String getID() {
        // Computed only while accountId is null; once it is set, later changes to the wrapped
        // account's id are not seen here.
        if (accountId == null) {
            String tempID = egoAccount.getId();
            //ID与之前的不一致
            if(!TextUtils.isEmpty(userId) && !IdConverter.equalAccount(tempID, userId)) {
                // The post-increment compares the old count, so the first 10 mismatches can throw
                // when IMChannel.a_4 is true. Later mismatches pass silently, and the count keeps
                // rising either way.
                if (idMismatchCount++ < 10) {
                    String msg = "tempID=" + tempID + " mId=" + userId;
                    if (IMChannel.a_4) {
                        throw new WXRuntimeException(msg);
                    }
                }
            }
            userId = tempID;
            Logger4.v(API_LOG_TAG, "getID(), id=" + userId);
            //长短ID转换
            accountId = IdConverter.getLAccountOrId(userId, IMChannel.b);
        }
        return accountId;
    }

    public void setID(String id) {
        Logger4.d(API_LOG_TAG, "setID, id=" + id + " appid:" + IMChannel.b);
        String error = "";
        if(!TextUtils.isEmpty(id)){
            IdConverter.getShortUserID(id);
        }

        // The wrapped account always receives the new id, even when a mismatch is found below
        // without throwing.
        egoAccount.setId(id);
        String tempID = IdConverter.getLAccountOrId(id, IMChannel.b);
        if(!TextUtils.isEmpty(userId)){
            if (!IdConverter.equalAccount(userId, tempID)) {
                error = " mid=" + userId + " newId=" + tempID + " account=" + account;
                if (IMChannel.a_4) {
                    throw new WXRuntimeException(error);
                }
            }
        }
        // userId is filled only when it is empty, so after the first id it keeps the earlier
        // value.
        if(TextUtils.isEmpty(userId)){
            userId = tempID;
        }
        if(!TextUtils.isEmpty(error)){
            error += "-------" + Md5Util.dumpCallStackTrace();
        }
    }

    public String getSignKey() {
        signKey = egoAccount.getSignKey();
        return signKey;
    }

    public String getSignValue() {
        signValue = egoAccount.getSignValue();
        return signValue;
    }

    public String getAuthUrl() {
        authUrl = egoAccount.getAuthUrl();
        Logger4.d(API_LOG_TAG, "getAuthUrl:" + authUrl);
        return authUrl;
    }

    public boolean isLoginSuccess() {
        return WXLoginState.valueOf(egoAccount.getLoginState()) == WXLoginState.success;
    }

    public long getServerTime() {
        return egoAccount.getServerTime();
    }

    public long getCloudOpenTime() {
        cloudOpenTime = egoAccount.getCloudGetQStatBTime();
        return cloudOpenTime;
    }

    public String getExtraInfo() {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("CloudExpire", egoAccount.getCloudExpire());
            extraInfo.put("CloudGetQStatBtime", egoAccount.getCloudGetQStatBTime());
            extraInfo.put("CloudQToken", egoAccount.getCloudQToken());
            // CloudState holds the boolean from isCloudOpened; each other key holds the value of
            // its matching getter.
            extraInfo.put("CloudState", egoAccount.isCloudOpened());
            extraInfo.put("CloudToken", egoAccount.getCloudToken());
            extraInfo.put("CloudTokenTime", egoAccount.getCloudTokenTime());
            extraInfo.put("CloudUniqKey", egoAccount.getCloudUniqKey());
        } catch (JSONException e) {
            Logger4.e("WxException", e.getMessage(), e);
        }

        // If a put fails, the JSON built so far is still returned.
        return extraInfo.toString();
    }

    public void setExtraInfo(String info) {
        // Null or empty input is ignored. Only the keys present are applied, in order. If one has
        // the wrong type, the exception stops the rest, but the earlier setters have already run.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject extraInfo = new JSONObject(info);

                if (extraInfo.has("CloudExpire")) {
                    egoAccount.setCloudExpire(extraInfo.getLong("CloudExpire"));
                }

                if (extraInfo.has("CloudGetQStatBtime")) {
                    egoAccount.setCloudGetQStatBTime(extraInfo.getLong("CloudGetQStatBtime"));
                }

                if (extraInfo.has("CloudQToken")) {
                    egoAccount.setCloudQToken(extraInfo.getString("CloudQToken"));
                }

                if (extraInfo.has("CloudState")) {
                    egoAccount.setCloudIsOpened(extraInfo.getBoolean("CloudState"));
                }

                if (extraInfo.has("CloudToken")) {
                    egoAccount.setCloudToken(extraInfo.getString("CloudToken"));
                }

                if (extraInfo.has("CloudTokenTime")) {
                    egoAccount.setCloudTokenTime(extraInfo.getLong("CloudTokenTime"));
                }

                if (extraInfo.has("CloudUniqKey")) {
                    egoAccount.setCloudUniqKey(extraInfo.getString("CloudUniqKey"));
                }
            } catch (JSONException e) {
                Logger4.e("WxException", e.getMessage(), e);
            }
        }
    }

    public boolean isNotifyMsgWhenPCWWOnline() {
        // Reading also pushes the value into PcOnlineStatus, so each read brings the shared
        // singleton back in line with this session.
        PcOnlineStatus.getInstance().setReceive(this.notifyMsgWhenPcWwOnline);
        return notifyMsgWhenPcWwOnline;
    }

    public void setNotifyMsgWhenPCWWOnline(boolean notifyMsgWhenPcWwOnline) {
        this.notifyMsgWhenPcWwOnline = notifyMsgWhenPcWwOnline;
        PcOnlineStatus.getInstance().setReceive(notifyMsgWhenPcWwOnline);
    }

    public boolean isPCWWOnline() {
        PcOnlineStatus.getInstance().setPcWWOnline(this.pcWwOnline);
        return pcWwOnline;
    }

    protected void setPcWwOnline(boolean pcWwOnline) {
        PcOnlineStatus.getInstance().setPcWWOnline(pcWwOnline);
        this.pcWwOnline = pcWwOnline;
    }

    public boolean isProxy() {
        // True whenever the wrapped account is anything other than a WXContextDefault.
        return !(egoAccount instanceof WXContextDefault);
    }

    /**
     * 默认情况下是false
     */
    public boolean isPushMsgWhenPCWWOnline() {
        // Stored only here; nothing in this class passes it to the wrapped account or to
        // PcOnlineStatus.
        return pushMsgWhenPcWwOnline;
    }

    public void setPushMsgWhenPCWWOnline(boolean pushMsgWhenPCWWOnline) {
        this.pushMsgWhenPcWwOnline = pushMsgWhenPCWWOnline;
    }
}
