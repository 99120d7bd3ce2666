/*
 * Wraps an IEgoAccount and exposes its state (ids, tokens, sign pair, login and online state,
 * cloud settings) through typed getters and setters. Account-backed getters re-read the wrapped
 * account on every call and copy the value into a local field. Setters write the account first and
 * then the field. getID caches its converted id after the first call and checks it against lastId,
 * which setID seeds only while it is empty. The PC-online flags are pushed into the PcWWStatus
 * singleton on every read and write, so PcWWStatus.isDingdong sees the values last touched here.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.WXContextDefault;
import com.alibaba.wxlib.exception.WXRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应IEgoAccount
 */
public class ImAccountSession {
    private static final String TAG = ImAccountSession.class.getSimpleName();
    private static final String API_TAG = TAG + ".api";
    /**
     * The wrapped account. It is non-null after construction because the constructor throws on
     * null.
     */
    private IEgoAccount egoAccount;
    private boolean notifyMsgWhenPcOnline = true;
    private WXType.WXOnlineState onlineState = WXType.WXOnlineState.online;
    private String loginToken;
    /**
     * Kept only locally and never synced with egoAccount. It holds the raw int from
     * WXInitState.getValue() and is 0 until setInitState is called.
     */
    private int initState;
    private String authUrl;
    private String account;
    /**
     * Created once per session. getLoginParam hands out this same instance, so callers fill it in
     * place.
     */
    private LoginParam loginParam = new LoginParam();


    private String signKey;
    private String signValue;

    private long cloudOpenTime;

    /**
     * Id recorded by the first getID or setID. getID stores the raw id here, while setID stores
     * the id after getLAccountOrId conversion.
     */
    private String lastId;
    /**
     * Incremented on each getID mismatch. Only the first ten mismatches may throw.
     */
    private int idMismatchCount;
    /**
     * Null until the first getID. After that getID returns it without consulting egoAccount, and
     * setID does not reset it.
     */
    private String cachedLAccountId;

    private boolean pcWWOnline;

    private boolean pushMsgWhenPcOnline;

    /**
     * Package-private, so sessions are built inside this package, for example by
     * IoChannelDispatcher.getEgoAccount. The account name is captured here, and getAccount
     * refreshes it later.
     */
    ImAccountSession(IEgoAccount egoAccount) {
        if (egoAccount == null) {
            throw new WXRuntimeException("IWXContext object is null.");
        }
        this.egoAccount = egoAccount;
        account= egoAccount.getAccount();
    }

    public LoginParam getLoginParam() {
        LogUploader2.v(API_TAG, "getLoginParam");
        return loginParam;
    }

    public IEgoAccount asInterface() {
        return egoAccount;
    }

    public WXType.WXOnlineState getOnlineState() {
        // Converts the account's int state through valueOf on every call, so the field reflects
        // the last read.
        onlineState = WXType.WXOnlineState.valueOf(egoAccount.getOnlineState());
        LogUploader2.i(API_TAG, "getOnlineState:" + onlineState);
        return onlineState;
    }

    public void setOnlineState(WXType.WXOnlineState s) {
        LogUploader2.i(API_TAG, "setOnlineState:" + s);
        // The account is written before the local field, so if the account call throws, the field
        // keeps its old state.
        egoAccount.setOnlineState(s.getValue());
        onlineState = s;
    }

    public WXType.WXLoginState getLoginState() {
        WXType.WXLoginState state = WXType.WXLoginState.valueOf(egoAccount.getLoginState());
        LogUploader2.i(API_TAG, "getLoginState:" + state.getValue());
        return state;
    }

    public WXType.WXInitState getInitState() {
        WXType.WXInitState s;
        try {
            s = WXType.WXInitState.valueOf(initState);
        } catch (Exception e) {
            LogUploader2.w(TAG, e);
            s = WXType.WXInitState.idle;
        }
        return s;
    }

    public void setInitState(WXType.WXInitState s) {
        initState = s.getValue();
    }

    public String getAccount() {
        // The field keeps the raw account name, but the returned value is converted by
        // UserIdUtil.getLAccountOrId with IMChannel.b.
        account= egoAccount.getAccount();
        LogUploader2.d(API_TAG, "getAccount:"+account+" appId:"+ IMChannel.b);
        return UserIdUtil.getLAccountOrId(account, IMChannel.b);
    }

    public String getToken() {
        loginToken = egoAccount.getLoginToken();
        return loginToken;
    }

    public void setSignWebToken(String key, String value) {
        // Pushes the pair into the account. getSignKey and getSignValue read it back from the
        // account rather than from these fields.
        egoAccount.setSignWebToken(key, value);
        signKey = key;
        signValue = value;
    }

    public void resetToken(String newToken) {
        // The account is updated first, so loginToken matches what getToken would read next.
        egoAccount.updateTokenAfterBindPhone(newToken);
        loginToken = newToken;
    }


    public String getEgoId() {
        // Returns the raw id with no conversion and no caching, unlike getID.
        return egoAccount.getId();
    }

    public String getID() {
        if (cachedLAccountId == null) {
            String tempID = egoAccount.getId();
            // A mismatch is a non-empty lastId that UserIdUtil.equalAccount judges different from
            // the current id. Because the increment is a post-increment, counts 0 to 9 can throw
            // when IMChannel.a_4 is true. Later mismatches pass silently and overwrite lastId.
            if (!TextUtils.isEmpty(lastId) && !UserIdUtil.equalAccount(tempID, lastId)) {
                if (idMismatchCount++ < 10) {
                    String err = "tempID=" + tempID + " mId=" + lastId;
                    if (IMChannel.a_4) throw new WXRuntimeException(err);
                }
            }
            lastId = tempID;
            LogUploader2.v(API_TAG, "getID(), id=" + lastId);
            cachedLAccountId = UserIdUtil.getLAccountOrId(lastId, IMChannel.b);
        }

        return cachedLAccountId;
    }

    public void setID(String id) {
        LogUploader2.d(API_TAG, "setID, id=" + id + " appid:" + IMChannel.b);
        String err = "";
        if(!TextUtils.isEmpty(id)){
            UserIdUtil.getShortUserID(id);
        }
        // The id reaches the account before the comparison below. A throw at the mismatch check
        // therefore leaves the account already updated.
        egoAccount.setId(id);

        String newId= UserIdUtil.getLAccountOrId(id, IMChannel.b);

        // Compares the stored lastId with the converted new id, and throws only when IMChannel.a_4
        // is true.
        if (!TextUtils.isEmpty(lastId) && !UserIdUtil.equalAccount(lastId,newId )) {
            err = " mid=" + lastId + " newId=" + newId + " account="+account;
            if (IMChannel.a_4) throw new WXRuntimeException(err);
        }

        // Only the first id sticks. Later setID calls never replace a non-empty lastId.
        if(TextUtils.isEmpty(lastId)) {
            lastId = newId;
        }

        if(!TextUtils.isEmpty(err)){
            err+="-------"+ ProcessUtils.dumpCallStackTrace();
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
        LogUploader2.d(API_TAG, "getAuthUrl:" + authUrl);
        return authUrl;
    }

    public boolean isLoginSuccess() {
        // Reads the state fresh from the account, like getLoginState, but without logging.
        return WXType.WXLoginState.valueOf(egoAccount.getLoginState()) == WXType.WXLoginState.success;
    }

    public long getServerTime() {
        return egoAccount.getServerTime();
    }

    public long getCloudOpenTime() {
        // Reads the same account value that getExtraInfo stores under CloudGetQStatBtime.
        cloudOpenTime = egoAccount.getCloudGetQStatBTime();
        return cloudOpenTime;
    }

    public String getExtraInfo() {
        // Serialises seven cloud values under the same keys setExtraInfo reads, so its output can
        // be fed straight back. If a put throws JSONException, the keys written so far are still
        // returned.
        JSONObject object = new JSONObject();
        try {
            object.put("CloudExpire", egoAccount.getCloudExpire());
            object.put("CloudGetQStatBtime", egoAccount.getCloudGetQStatBTime());
            object.put("CloudQToken", egoAccount.getCloudQToken());
            object.put("CloudState", egoAccount.isCloudOpened());
            object.put("CloudToken", egoAccount.getCloudToken());
            object.put("CloudTokenTime", egoAccount.getCloudTokenTime());
            object.put("CloudUniqKey", egoAccount.getCloudUniqKey());
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return object.toString();
    }

    public void setExtraInfo(String s) {
        // Null or empty input is ignored. Only keys present are applied. A JSONException (bad
        // syntax or a wrong value type) stops processing after any earlier keys were already
        // applied. For example, {"CloudState":true} changes only the cloud-opened flag.
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                if (object.has("CloudExpire"))
                    egoAccount.setCloudExpire(object.getLong("CloudExpire"));
                if (object.has("CloudGetQStatBtime"))
                    egoAccount.setCloudGetQStatBTime(object.getLong("CloudGetQStatBtime"));
                if (object.has("CloudQToken"))
                    egoAccount.setCloudQToken(object.getString("CloudQToken"));
                if (object.has("CloudState"))
                    egoAccount.setCloudIsOpened(object.getBoolean("CloudState"));
                if (object.has("CloudToken"))
                    egoAccount.setCloudToken(object.getString("CloudToken"));
                if (object.has("CloudTokenTime"))
                    egoAccount.setCloudTokenTime(object.getLong("CloudTokenTime"));
                if (object.has("CloudUniqKey"))
                    egoAccount.setCloudUniqKey(object.getString("CloudUniqKey"));
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
    }


    /**
     * 接受PC发消息的提示
     */
    public boolean isNotifyMsgWhenPCWWOnline() {
        // Reading also re-pushes the flag into PcWWStatus, keeping that singleton in step with
        // this session.
        PcWWStatus.getInstance().setReceive(notifyMsgWhenPcOnline);
        return notifyMsgWhenPcOnline;
    }

    public void setNotifyMsgWhenPCWWOnline(boolean notify) {
        this.notifyMsgWhenPcOnline = notify;
        PcWWStatus.getInstance().setReceive(notify);
    }

    public boolean isPCWWOnline() {
        PcWWStatus.getInstance().setPcWWOnline(pcWWOnline);
        return pcWWOnline;
    }

    /**
     * Updates the PcWWStatus singleton before the local field.
     */
    protected void setPcWWOnline2(boolean pcWWOnline) {
        PcWWStatus.getInstance().setPcWWOnline(pcWWOnline);
        this.pcWWOnline = pcWWOnline;
    }

    /**
     * 是否是代理帐号
     */
    public boolean isProxy() {
        // True for any account type other than WXContextDefault. Subclasses of WXContextDefault
        // also count as non-proxy because of instanceof.
        return !(egoAccount instanceof WXContextDefault);
    }

    public boolean isPushMsgWhenPCWWOnline() {
        // Held only here, defaulting to false. Unlike the notify flag, it is not mirrored to
        // PcWWStatus or the account.
        return pushMsgWhenPcOnline;
    }

    public void setPushMsgWhenPCWWOnline(boolean pushMsgWhenPcOnline) {
        this.pushMsgWhenPcOnline = pushMsgWhenPcOnline;

    }


}
