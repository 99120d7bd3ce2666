/*
 * Wraps an IEgoAccount and exposes its login, token, signing and cloud data. Most getters re-read
 * the wrapped object on each call and copy the value into a field. The init state, the push flag
 * and the two PC-online flags are stored only here; the PC-online flags are also mirrored into
 * DingdongState on both get and set. Account ids are normalised through UserIdUtil.getLAccountOrId
 * with IMChannel.b. getID memoises that normalised id and compares the wrapped id with the one
 * seen before. The cloud fields travel as one JSON string through getExtraInfo and setExtraInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.constant.WXType.WXInitState;
import com.alibaba.mobileim.channel.constant.WXType.WXLoginState;
import com.alibaba.mobileim.channel.constant.WXType.WXOnlineState;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.WXContextDefault;
import com.alibaba.wxlib.exception.WXRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账户信息类
 *
 */
public class EgoAccountWrapper {

    /**
     * Never null: the constructor throws otherwise, so methods call it without checks.
     */
    private IEgoAccount egoAccount;

    private String loginToken;

    private String signKey;

    private String signValue;

    private String authUrl;

    private WXOnlineState onlineState = WXOnlineState.online;

    private boolean pcwwOnline;

    /**
     * Defaults to true, so the notify flag is true until setNotifyMsgWhenPCWWOnline is called.
     */
    private boolean notifyMsgWhenPCWWOnline = true;

    private boolean pushMsgWhenPCWWOnline;

    /**
     * getLoginParam returns this same instance on every call, so callers fill it in place.
     */
    private LoginParam loginParam = new LoginParam();

    /**
     * Holds the raw int of a WXInitState. It stays 0 until setInitState runs, and getInitState
     * maps it back.
     */
    private int initStateValue;

    private String account;

    private long cloudOpenTime;

    private String lAccountId;

    /**
     * The first non-empty id seen; both getID and setID compare against it.
     */
    private String cachedId;

    /**
     * Grows only when getID sees a mismatch. From the eleventh mismatch on, nothing is thrown.
     */
    private int idCheckCount;

    private static final String TAG = EgoAccountWrapper.class.getSimpleName();

    private static final String API_TAG = TAG + ".api";

    /**
     * Captures the account name once. getAccount refreshes it later.
     */
    EgoAccountWrapper(IEgoAccount egoAccount) {
        if (egoAccount == null) {
            throw new WXRuntimeException("IWXContext object is null.");
        }
        this.egoAccount = egoAccount;
        this.account = egoAccount.getAccount();
    }

    public LoginParam getLoginParam() {
        LogUploader2.v(API_TAG, "getLoginParam");
        return loginParam;
    }

    public IEgoAccount asInterface() {
        return egoAccount;
    }

    /**
     * 获取当前在线状态
     */
    public WXOnlineState getOnlineState() {
        // The wrapped account is read again on each call, so a change made directly on it is seen
        // here and overwrites the cached field.
        onlineState = WXType.WXOnlineState.valueOf(egoAccount.getOnlineState());
        LogUploader2.i(API_TAG, "getOnlineState:" + onlineState);
        return onlineState;
    }

    /**
     * 设置用户的当前在线状态
     */
    public void setOnlineState(WXOnlineState state) {
        LogUploader2.i(API_TAG, "setOnlineState:" + state);
        // The wrapped account is updated first, then the local copy.
        egoAccount.setOnlineState(state.getValue());
        onlineState = state;
    }

    /**
     * 获取登录状态
     */
    public WXLoginState getLoginState() {
        WXLoginState pre = WXType.WXLoginState.idle;
        WXLoginState ret = WXType.WXLoginState.valueOf(egoAccount.getLoginState());
        LogUploader2.i(API_TAG, "getLoginState:" + ret.getValue());
        return ret;
    }

    /**
     * 获取初始化状态
     */
    public WXInitState getInitState() {
        WXInitState initState;
        try {
            // If valueOf throws, for example for an unrecognised value, the exception is logged
            // and idle is returned instead.
            initState = WXType.WXInitState.valueOf(initStateValue);
        } catch (Exception e) {
            LogUploader2.w(TAG, e);
            initState = WXType.WXInitState.idle;

        }

        return initState;

    }

    public void setInitState(WXInitState initState) {
        this.initStateValue = initState.getValue();
    }

    public String getAccount() {
        this.account = egoAccount.getAccount();
        LogUploader2.d(API_TAG, "getAccount:" + account + " appId:" + IMChannel.b);

        // Returns the normalised form of the account, not the raw name stored in the field.
        return UserIdUtil.getLAccountOrId(account, IMChannel.b);

    }


    public String getToken() {
        loginToken = egoAccount.getLoginToken();
        return loginToken;
    }

    public void setSignWebToken(String newKey, String newValue) {
        egoAccount.setSignWebToken(newKey, newValue);
        signKey = newKey;
        signValue = newValue;
    }

    public void resetToken(String newToken) {
        egoAccount.updateTokenAfterBindPhone(newToken);
        loginToken = newToken;
    }

    public String getEgoId() {
        return egoAccount.getId();
    }

    public String getID() {
        // Once lAccountId is set it is returned unchanged, even if the wrapped id later changes.
        if (lAccountId == null) {
            String tempID = egoAccount.getId();
            if (!TextUtils.isEmpty(cachedId)) {
                // On a mismatch between the wrapped id and cachedId, the first ten times, an
                // exception is thrown only when IMChannel.a_3 is true; otherwise the call carries
                // on.
                if (!UserIdUtil.equalAccount(tempID, cachedId)) {
                    if (idCheckCount++ < 10) {
                        String msg = "tempID=" + tempID + " mId=" + cachedId;
                        if (IMChannel.a_3) {
                            throw new WXRuntimeException(msg);
                        }
                    }
                }
            }
            // The current wrapped id replaces cachedId before normalisation, so the memoised value
            // is built from it.
            cachedId = tempID;
            LogUploader2.v(API_TAG, "getID(), id=" + cachedId);


            lAccountId = UserIdUtil.getLAccountOrId(cachedId, IMChannel.b);
        }

        return lAccountId;
    }

    public void setID(String id) {
        LogUploader2.d(API_TAG, "setID, id=" + id + " appid:" + IMChannel.b);
        String msg = "";
        if (!TextUtils.isEmpty(id)) {
            String lid = UserIdUtil.getShortUserID(id);
        }
        // The raw id reaches the wrapped account before the check below, so the account already
        // holds it even if that check throws.
        egoAccount.setId(id);

        String newId = UserIdUtil.getLAccountOrId(id, IMChannel.b);
        if (!TextUtils.isEmpty(cachedId)) {
            // A normalised new id that differs from cachedId builds a message and throws when
            // IMChannel.a_3 is true.
            if (!UserIdUtil.equalAccount(cachedId, newId)) {
                msg = " mid=" + cachedId + " newId=" + newId + " account=" + account;
                if (IMChannel.a_3) {
                    throw new WXRuntimeException(msg);
                }

            }
        }
        // cachedId is set only while empty, so a later setID with another id leaves both cachedId
        // and the getID memo as they were.
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = newId;
        }

        if (!TextUtils.isEmpty(msg)) {
            msg += "-------" + ProcessUtils.dumpCallStackTrace();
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
        WXLoginState loginState = WXType.WXLoginState.valueOf(egoAccount.getLoginState());
        // Any state other than success, including idle, gives false.
        return loginState == WXLoginState.success;
    }

    public long getServerTime() {
        return egoAccount.getServerTime();
    }

    public long getCloudOpenTime() {
        cloudOpenTime = egoAccount.getCloudGetQStatBTime();
        return cloudOpenTime;
    }

    public String getExtraInfo() {
        // Its keys are exactly those setExtraInfo reads, so its output is valid input there. On a
        // JSONException, the partly filled object is still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("CloudExpire", egoAccount.getCloudExpire());
            obj.put("CloudGetQStatBtime", egoAccount.getCloudGetQStatBTime());
            obj.put("CloudQToken", egoAccount.getCloudQToken());
            obj.put("CloudState", egoAccount.isCloudOpened());
            obj.put("CloudToken", egoAccount.getCloudToken());
            obj.put("CloudTokenTime", egoAccount.getCloudTokenTime());
            obj.put("CloudUniqKey", egoAccount.getCloudUniqKey());
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return obj.toString();
    }

    public void setExtraInfo(String info) {
        // Null or empty input is ignored. Each key is applied only if present, so partial JSON
        // changes only those fields. A type error stops at the failing key, leaving earlier keys
        // already applied.
        if (TextUtils.isEmpty(info))
            return;
        try {
            JSONObject object = new JSONObject(info);
            if (object.has("CloudExpire")) {
                egoAccount.setCloudExpire(object.getLong("CloudExpire"));
            }
            if (object.has("CloudGetQStatBtime")) {
                egoAccount.setCloudGetQStatBTime(object.getLong("CloudGetQStatBtime"));
            }
            if (object.has("CloudQToken")) {
                egoAccount.setCloudQToken(object.getString("CloudQToken"));
            }
            if (object.has("CloudState")) {
                egoAccount.setCloudIsOpened(object.getBoolean("CloudState"));
            }
            if (object.has("CloudToken")) {
                egoAccount.setCloudToken(object.getString("CloudToken"));
            }
            if (object.has("CloudTokenTime")) {
                egoAccount.setCloudTokenTime(object.getLong("CloudTokenTime"));
            }
            if (object.has("CloudUniqKey")) {
                egoAccount.setCloudUniqKey(object.getString("CloudUniqKey"));
            }
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
    }

    public boolean isNotifyMsgWhenPCWWOnline() {
        // Reading the flag also pushes it into DingdongState, so that state matches even if the
        // flag was never set.
        DingdongState.getInstance().setReceive(notifyMsgWhenPCWWOnline);
        return notifyMsgWhenPCWWOnline;
    }

    public void setNotifyMsgWhenPCWWOnline(boolean notifyMsgWhenPCWWOnline) {
        this.notifyMsgWhenPCWWOnline = notifyMsgWhenPCWWOnline;
        DingdongState.getInstance().setReceive(notifyMsgWhenPCWWOnline);
    }

    public boolean isPCWWOnline() {
        DingdongState.getInstance().setPcWWOnline(pcwwOnline);
        return pcwwOnline;
    }

    /**
     * Protected, so only subclasses or package code can change the PC-online flag.
     */
    protected void setPCWWOnline(boolean pcwwOnline) {
        DingdongState.getInstance().setPcWWOnline(pcwwOnline);
        this.pcwwOnline = pcwwOnline;
    }


    public boolean isProxy() {
        // Any IEgoAccount that is not a WXContextDefault, or a subclass of it, counts as a proxy.
        return !(egoAccount instanceof WXContextDefault);
    }

    public boolean isPushMsgWhenPCWWOnline() {
        return pushMsgWhenPCWWOnline;
    }

    public void setPushMsgWhenPCWWOnline(boolean pushMsgWhenPCWWOnline) {
        this.pushMsgWhenPCWWOnline = pushMsgWhenPCWWOnline;
    }
}
