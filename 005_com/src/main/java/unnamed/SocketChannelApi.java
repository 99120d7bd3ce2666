/*
 * Turns high-level instant-messaging calls (login, online status, contacts, groups, blacklist,
 * rooms, tribes, P2P messages, profile settings) into packed protocol requests and hands each one
 * to IoChannelDispatcher.sendAsync with a command id, timeout, app id and collection type. The
 * static fields that initApp and configHosts fill (sdk version, device type, both app ids, the two
 * hosts, the environment value) are read by later calls, so initApp must run before login or any
 * request. Most request methods report progress 0, check the session with isLoginValid, wrap the
 * caller's callback in an ApiCallback bound to the command id and response class, send, then
 * record the id in SentCmdIds. Message payloads come from buildMessageBody or buildTribeContent,
 * and tribe operations pass through doTribeOperation or internalReqTribe.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.constant.WXType.MsgCollectionType;
import com.alibaba.mobileim.channel.constant.WXType.WXAddContactType;
import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.constant.WXType.WXEnvType;
import com.alibaba.mobileim.channel.constant.WXType.WXInpuState;
import com.alibaba.mobileim.channel.constant.WXType.WXLatentContactType;
import com.alibaba.mobileim.channel.constant.WXType.WXLoginState;
import com.alibaba.mobileim.channel.constant.WXType.WXOnlineState;
import com.alibaba.mobileim.channel.constant.WXType.WXPwdType;
import com.alibaba.mobileim.channel.constant.WXType.WXTribeOperation;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.ItfPacker;
import com.alibaba.mobileim.channel.itf.mimsc.ASRTextAnalysisReq;
import com.alibaba.mobileim.channel.itf.mimsc.ASRTextAnalysisRsp;
import com.alibaba.mobileim.channel.itf.mimsc.AuthCodeReq;
import com.alibaba.mobileim.channel.itf.mimsc.CardMsg;
import com.alibaba.mobileim.channel.itf.mimsc.CascReqSiteApp;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;
import com.alibaba.mobileim.channel.itf.mimsc.ChgContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqAddblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqAddgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqChgContact;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqDelblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqDelgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntReqGetblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChgContact;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspGetblack;
import com.alibaba.mobileim.channel.itf.mimsc.ContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqAddcntackNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqAddcontactNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqChgstatus;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqCommoncmd;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqDelcontact;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqEhelpChgSrvMode;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqEhelpGetSrvMode;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqGetContactsFlag;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqGetLogonInfo;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqGetToken;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqGetUnionContact;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqGetWwGroup;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqMessageRead;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqOfflinemsg;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqReadTimes;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqSearchLatentContact;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqSendimmessage;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqSendmulimmessage;
import com.alibaba.mobileim.channel.itf.mimsc.ImReqTribe;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcntackNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcontactNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspCommoncmd;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspDelcontact;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspEhelpChgSrvMode;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspEhelpGetSrvMode;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetContactsFlag;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetLogonInfo;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetToken;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetUnionContact;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetWwGroup;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspOfflinemsg;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspReadTimes;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspSearchLatentContact;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspSendimmessage;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspSendmulimmessage;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.channel.itf.mimsc.Inputstatus;
import com.alibaba.mobileim.channel.itf.mimsc.MessageBody;
import com.alibaba.mobileim.channel.itf.mimsc.MiscReqGetRequest;
import com.alibaba.mobileim.channel.itf.mimsc.MiscRspGetRequest;
import com.alibaba.mobileim.channel.itf.mimsc.MsgItem;
import com.alibaba.mobileim.channel.itf.mimsc.ReadTimes;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqCreateroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqExitroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqGetroominfo;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqInviteroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqRoomidlist;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsReqSendMsg;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspCreateroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspExitroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspGetroominfo;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspInviteroom;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspRoomidlist;
import com.alibaba.mobileim.channel.itf.mpcsc.MpcsRspSendMsg;
import com.alibaba.mobileim.channel.itf.mpcsc.RoomUserInfo;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.IGeoMsg;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.ITribeImageMsg;
import com.alibaba.mobileim.channel.message.card.ICardMsg;
import com.alibaba.mobileim.channel.message.profilecard.IProfileCardPackerMessage;
import com.alibaba.mobileim.channel.message.share.ISharePackerMsg;
import com.alibaba.mobileim.channel.service.IChannelListener;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.util.OriginalImageRelatedBasicProcesser;
import com.alibaba.wxlib.util.Base64Util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketChannelApi {
    /**
     * Lazily created by getInstance; the private constructor means this is the only instance that
     * the class hands out.
     */
    private static SocketChannelApi instance = null;
    /**
     * Written only by initApp; login copies it into the login param and logs it, so it stays null
     * if initApp was never called or was called with an empty version.
     */
    private static String sdkVersion;
    /**
     * Device type set by initApp and copied into every send-message request and into the login
     * param.
     */
    private static byte devType;
    /**
     * App id passed to sendAsync by most requests and checked in several branches (appId 2 picks
     * the allot host, support flag 9 and the xpush unset on logout; appId 1 changes the contact
     * flag).
     */
    private static int appId;
    /**
     * Second app id, used only by sendP2PMessage and sendP2PInputStatus when building
     * ImReqSendimmessage; initApp resets it to appId, so setDefaultAppId only sticks when called
     * after initApp.
     */
    private static int defaultAppId;
    /**
     * Host given to the login param for every password type except the two freeopenim types;
     * chosen by configHosts.
     */
    private static String allotHost;
    /**
     * Host given to the login param only for WXPwdType.freeopenim and freeopenimtoken logins.
     */
    private static String freeOpenimHost;
    /**
     * Environment value sent at login as a byte; the two reallot environments are folded into
     * their base environments by configHosts.
     */
    private static int envValue;

    private SocketChannelApi() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each build and keep a
     * separate instance.
     */
    public synchronized static SocketChannelApi getInstance() {
        if (null == instance) {
            instance = new SocketChannelApi();
        }
        return instance;
    }

    /**
     * Changes only the app id used for P2P message and input-status requests; any later initApp
     * call overwrites it with the app id given there.
     */
    public static void setDefaultAppId(int defaultAppId) {
        SocketChannelApi.defaultAppId = defaultAppId;
    }

    /**
     * An empty or null sdkV makes the whole call a no-op apart from an error log: no field changes
     * and configHosts is not run, so hosts stay null until a later successful initApp.
     */
    public static void initApp(String sdkV, WXType.WXEnvType envtype, byte devtype, int appid) {
        if (TextUtils.isEmpty(sdkV)) {
            LogUploader2.e("SocketChannel", "initApp fail.", new RuntimeException());
        } else {
            sdkVersion = sdkV;
            devType = devtype;
            appId = appid;
            // Both app ids start equal; setDefaultAppId can split them afterwards.
            defaultAppId = appid;
            // Runs after appId is assigned because configHosts reads appId when choosing the allot
            // host for non-special environments.
            configHosts(envtype);
        }
    }

    // picks the allot server and the free openim server for the environment
    public static void configHosts(WXType.WXEnvType envtype) {
        // The five named environments each pin the allot host; every other environment falls
        // through to the appId test. Example: an online environment with appId 2 takes the first
        // fallback host, the same environment with appId 5 takes the second; calling configHosts
        // before initApp sees appId 0 and takes the second.
        if (envtype == WXType.WXEnvType.daily) {
            allotHost = "10.125.5.127:8081";
        } else if (envtype == WXType.WXEnvType.pre) {
            allotHost = "allot.pre.im-service.example";
        } else if (envtype == WXType.WXEnvType.test) {
            allotHost = "10.125.5.127:8081";
        } else if (envtype == WXType.WXEnvType.onlineReallot) {
            allotHost = "10.232.129.213:8082";
        } else if (envtype == WXType.WXEnvType.dailyReallot) {
            allotHost = "10.232.136.85:8082";
        } else if (appId == 2) {
            allotHost = "allot.im-service.example";
        } else {
            allotHost = "sdkallot.im-service.example";
        }

        // The free openim host is chosen from the environment alone, independent of appId.
        if (envtype == WXEnvType.daily) {
            freeOpenimHost = "10.125.55.30:8084";
        } else if (envtype == WXEnvType.test) {
            freeOpenimHost = "10.125.55.30:8084";
        } else if (envtype == WXEnvType.pre) {
            freeOpenimHost = "10.125.55.30:8084";
        } else {
            freeOpenimHost = "10.125.55.30:8084";
        }

        // Reallot environments are sent as their base values: onlineReallot reports
        // WXEnvType.online's value and dailyReallot reports WXEnvType.daily's value, while any
        // other environment sends its own value unchanged.
        envValue = envtype.getValue();
        if (envtype == WXEnvType.onlineReallot) {
            envValue = WXEnvType.online.getValue();
        }
        if (envtype == WXEnvType.dailyReallot) {
            envValue = WXEnvType.daily.getValue();
        }
    }

    // keeps credentials out of the log
    private static String maskSecret(String value) {
        // Returns "empty" for null or empty input and "***" otherwise, so logs show whether a
        // credential was present without its content.
        return TextUtils.isEmpty(value) ? "empty" : "***";
    }

    /**
     * Validates the session for its password type, fills the login param from the static
     * configuration and hands it to loginAsync; results arrive later through the listener stored
     * in the param. Any validation failure goes through notifyLoginFail, which throws when
     * IMChannel.a_4 is set and otherwise reports loginFail to the listener, then login returns
     * without dispatching.
     */
    public void login(final ImAccountSession ego, ChannelEventDispatcher listener, String lastIp) {
        if (ego == null) {
            notifyLoginFail("ego = null", listener);
            return;
        }
        if (ego.getAccount() == null) {
            notifyLoginFail("ego.account = null", listener);
            return;
        }

        // A null listener is fatal only when IMChannel.a_4 is set; otherwise login continues with
        // a null listener and later failures are simply not reported.
        if ((listener == null) && (IMChannel.a_4)) {
            throw new IllegalArgumentException("listener = null");
        }

        // getLoginParam() must be non-null here; the checks above cover only the session and its
        // account.
        WXPwdType pwdtype = ego.getLoginParam().getPwdType();
        // Password login needs both account and password to be non-empty; the log line masks the
        // password.
        if (pwdtype == WXPwdType.password) {
            if (TextUtils.isEmpty(ego.getAccount())
                    || TextUtils
                    .isEmpty(ego.getLoginParam().getPassword())) {
                LogUploader2.d("SocketChannel", "account:" + ego.getAccount() + " password:" + maskSecret(ego.getLoginParam().getPassword()));
                notifyLoginFail("pwdtype password with empty account or password", listener);
                return;
            }
        } else if (pwdtype == WXPwdType.auth) {
            // Auth login needs four non-empty values: account, password, auth code and auth URL.
            // The URL is logged as is while password and code are masked.
            if (TextUtils.isEmpty(ego.getAccount())
                    || TextUtils
                    .isEmpty(ego.getLoginParam().getPassword())
                    || TextUtils
                    .isEmpty(ego.getLoginParam().getAuthCode())
                    || TextUtils
                    .isEmpty(ego.getLoginParam().getAuthUrl())) {
                LogUploader2.d("SocketChannel", "account:" + ego.getAccount() + " password:" + maskSecret(ego.getLoginParam().getPassword()) + " authCode:" + maskSecret(ego.getLoginParam().getAuthCode()) + " authUrl:" + ego.getLoginParam().getAuthUrl());
                notifyLoginFail("pwdtype auth with empty account or password or auth code or auth url", listener);
                return;
            }
        } else if (pwdtype == WXPwdType.token || pwdtype == WXPwdType.openimToken) {
            if (TextUtils.isEmpty(ego.getID())
                    || TextUtils.isEmpty(ego.getLoginParam().getToken())) {
                LogUploader2.d("SocketChannel", "id:" + ego.getID() + " token:" + maskSecret(ego.getLoginParam().getToken()));
                notifyLoginFail("pwdtype token with empty id or token", listener);
                return;
            }
        } else if (pwdtype == WXPwdType.ssoToken) {
            // SSO token login needs the ID and a non-empty SSO param.
            if (TextUtils.isEmpty(ego.getID())
                    || TextUtils.isEmpty(ego.getLoginParam().getSsoParam())) {
                LogUploader2.d("SocketChannel", "id:" + ego.getID() + " sso Param:" + maskSecret(ego.getLoginParam().getSsoParam()));
                notifyLoginFail("pwdtype ssoToken with empty id or ssoParam", listener);
                return;
            }
        } else if (pwdtype == WXPwdType.openimToken) {
            if (TextUtils.isEmpty(ego.getAccount())
                    || TextUtils
                    .isEmpty(ego.getLoginParam().getPassword())) {
                LogUploader2.d("SocketChannel", "account:" + ego.getAccount() + " password:" + maskSecret(ego.getLoginParam().getPassword()));
                notifyLoginFail("pwdtype openimToken with empty account or password", listener);
                return;
            }
        } else if (pwdtype == WXPwdType.trust_token) {
            // Trust token accepts either an ID or an account, but the SSO param is required.
            // Example: empty ID with account "u1" and a non-empty SSO param passes; empty ID,
            // empty account and any SSO param fails.
            if ((TextUtils.isEmpty(ego.getID()) && TextUtils.isEmpty(ego.getAccount()))
                    || TextUtils.isEmpty(ego.getLoginParam().getSsoParam())) {
                String detail = "id:" + ego.getID() + " account:" + ego.getAccount() + " sso Param:" + maskSecret(ego.getLoginParam().getSsoParam());
                LogUploader2.d("SocketChannel", detail);
                notifyLoginFail("pwdtype trustToken with empty id or ssoParam" + ",detail=" + detail, listener);
                return;
            }
        }

        // For token logins, a session id and secret saved earlier under "<id>_sessionId" and
        // "<id>_secret" are restored into the param; an empty stored value leaves the param's
        // current value in place.
        if (pwdtype == WXPwdType.token) {
            String sessionId = SecurityStoreWrapper.getString(ego.getID() + "_sessionId");
            if (!TextUtils.isEmpty(sessionId)) {
                ego.getLoginParam().setSessionId(sessionId);
            }
            String secret = SecurityStoreWrapper.getString(ego.getID() + "_secret");
            if (!TextUtils.isEmpty(secret)) {
                ego.getLoginParam().setSecret(secret);
            }
        }

        ego.getLoginParam().a(appId);

        ego.getLoginParam().d(sdkVersion);

        // The two freeopenim password types get freeOpenimHost; every other type, including types
        // with no validation branch above, gets allotHost.
        if (pwdtype == WXPwdType.freeopenim || pwdtype == WXPwdType.freeopenimtoken) {
            ego.getLoginParam().c(freeOpenimHost);
        } else {
            ego.getLoginParam().c(allotHost);
        }
        // envValue is narrowed to a byte before it is stored.
        ego.getLoginParam().b((byte) envValue);
        ego.getLoginParam().b("android");
        ego.getLoginParam().a(Build.VERSION.SDK);
        ego.getLoginParam().a(devType);

        // The last known IP is stored first, then cleared when IMChannel.a_4 is set and the
        // application's domain is one of the reallot environments.
        ego.getLoginParam().setLastIp(lastIp);
        if (IMChannel.a_4) {
            WXEnvType env = IMChannel.getDomain(IMChannel.getApplication());
            if (env == WXEnvType.dailyReallot || env == WXEnvType.onlineReallot) {
                ego.getLoginParam().setLastIp(null);
            }
        }
        // The listener and password type are written back into the param so loginAsync receives
        // them with the rest of the configuration.
        ego.getLoginParam().setListener(listener);
        ego.getLoginParam().setPwdType(pwdtype);

        // Copies IMChannel.d when it is non-empty, otherwise an empty string.
        if (!TextUtils.isEmpty(IMChannel.d)) {
            ego.getLoginParam().a = IMChannel.d;
        } else {
            ego.getLoginParam().a = "";
        }
        boolean offlineXpushEnable = ProcessUtils.getOfflineXpushEnable();
        int inetMode = InetIO.getInstance().getInetModeConfig();
        // The value just copied is cleared again unless bit 0 of the inet mode config is set and
        // offline xpush is enabled. Example: inetMode 2 gives 2 & 1 = 0, so the field becomes
        // empty even with xpush enabled.
        if ((inetMode & 1) == 0 || !offlineXpushEnable) {
            ego.getLoginParam().a = "";
        }

        // Dispatch happens only after all param fields are set, because loginAsync receives the
        // param object itself.
        IoChannelDispatcher.getInstance().loginAsync(ego.asInterface(), ego.getLoginParam());
        DegradeStrategyMgr.a().b();
        // Timeout negotiation is told about the login for the current appId, then initialised for
        // the application.
        TimeOutNegotiator.getInstance().onTimeOutEvent(appId, IMChannel.getApplication());
        TimeOutNegotiator.getInstance().onInit(IMChannel.getApplication());

        LogUploader2.i("SocketChannel.api", "nlogin start_login version=" + sdkVersion);
    }

    /**
     * With IMChannel.a_4 set the detail text is thrown as IllegalArgumentException; otherwise the
     * detail is dropped and the listener receives loginFail with code -6 and null for the other
     * arguments. A null listener makes the failure silent, and any exception thrown by the
     * listener is logged instead of escaping login.
     */
    private void notifyLoginFail(String detail, IChannelListener listener) {
        if (IMChannel.a_4) {
            throw new IllegalArgumentException(detail);
        } else {
            if (listener != null) {
                try {
                    listener.loginFail(null, -6, null, null, null);
                } catch (Exception ex) {
                    LogUploader2.e("WxException", ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Sends a status change with no response callback, so the caller learns nothing about
     * delivery. An invalid session only logs a warning.
     */
    public void changeOnlineStatus(ImAccountSession ego, WXOnlineState state, int timeout) {
        if (!isLoginValid(ego)) {
            LogUploader2.w("SocketChannel", "ego null");
            return;
        }
        ImReqChgstatus status = new ImReqChgstatus();
        status.setBasicStatus(state.getValue());
        // The predefined status byte is fixed at 2 for every state.
        status.setPredefStatus((byte) 2);
        // The local online state is updated before sending, so it changes even when packing or
        // sending then fails.
        ego.setOnlineState(state);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777244,
                            status.packData(), timeout, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, null);
            // The command id is recorded only after sendAsync returns normally; an exception skips
            // this line.
            SentCmdIds.add(16777244);

        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (UnsatisfiedLinkError e) {
            // native packing is not available: hand over the unpacked request
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 16777244,
                            status, timeout, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, null);
        }
        LogUploader2.i("SocketChannel.api", "reqChgStatus");
    }

    /**
     * Builds the add-contact request, checks the session, then sends with the caller's callback
     * wrapped for command 33554434. The callback first gets onProgress(0) and, on an invalid
     * session, onError(2, "").
     */
    public void addContact(ImAccountSession ego, IWxCallback cb,
                           String contactId, String nickName,
                           String md5Phone, WXAddContactType type,
                           String msg, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqAddcontactNew req = new ImReqAddcontactNew();
        ContactInfo contact = new ContactInfo();
        // The contact id is stored in the form produced by Base64Util.fetchEcodeLongUserId rather
        // than as passed in.
        contact.setContactId(Base64Util.fetchEcodeLongUserId(contactId));
        contact.setNickName(nickName);
        // A null md5Phone leaves the field at whatever ContactInfo holds by default.
        if (md5Phone != null) {
            contact.setMd5Phone(md5Phone);
        }
        req.setContact(contact);
        req.setType(type.getValue());
        req.setMessage(msg);

        // appId 2 sends support flag 9; every other app id sends 1.
        if (appId == 2) {
            req.setSupportFlag(9);
        } else {
            req.setSupportFlag(1);
        }

        // The request is already built at this point, but nothing is sent when the session is null
        // or not in the success login state.
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqAddContactNew invalid");
            return;
        }
        // The same command id is given to ApiCallback and sendAsync, together with the response
        // class ImRspAddcontactNew.
        ApiCallback wrapciimpl = new ApiCallback(cb, 33554434, ImRspAddcontactNew.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554434,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            // Reached only after a normal return from sendAsync; when packData or sendAsync
            // throws, the exception is logged and the callback receives nothing beyond the initial
            // progress.
            SentCmdIds.add(33554434);
            // The full request is logged only when IMChannel.a_4 is set.
            if (IMChannel.a_4) {
                LogUploader2.d("SocketChannel@contact", "imReqAddcontactNew = " + req.toString());
            }
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqAddContactNew");
    }

    /**
     * Unlike most requests here, there is no isLoginValid check. A null ego throws
     * NullPointerException at ego.asInterface() inside the try, which the Exception handler logs,
     * so the callback never hears an outcome.
     */
    public void getAppToken(final ImAccountSession ego, final IWxCallback cb,
                            WXAppTokenType type, int timeOut, String clientData) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqGetToken req = new ImReqGetToken();
        req.setType(type.getValue());
        // Client data is passed through unchanged alongside the token type value.
        req.setClientusedata(clientData);
        ApiCallback wrapciimpl = new ApiCallback(cb, 16777222, ImRspGetToken.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777222,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777222);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqGetToken");
    }

    /**
     * Answers an add-contact request. succ true sends opcode 0, false sends opcode 1; the contact
     * id is sent as given, without the encoding that addContact applies.
     */
    public void ackAddContact(ImAccountSession ego, final IWxCallback cb,
                              boolean succ, String contact, String nickname,
                              String msg, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqAddcntackNew req = new ImReqAddcntackNew();
        req.setOpcode(succ ? (byte) 0 : (byte) 1);
        req.setContactId(contact);
        req.setNickName(nickname);
        req.setMessage(msg);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqAckContacts invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 33554437, ImRspAddcntackNew.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554437,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554437);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqAckContacts");
    }

    /**
     * Sends the contact list as given; nothing checks for null or empty lists before packing.
     */
    public void deleteContact(ImAccountSession ego, final IWxCallback cb,
                              ArrayList<String> contactList, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqDelcontact req = new ImReqDelcontact();
        req.setContactList(contactList);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqDelContact invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 33554436, ImRspDelcontact.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554436,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554436);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqDelContact");
    }

    /**
     * Routes through the internal sender with defaultAppId, which becomes both the request's app
     * id and the app id passed to sendAsync.
     */
    public void sendP2PMessage(ImAccountSession ego, final IWxCallback cb, IMsg ssimMsg, String target, int outTime) {
        sendP2PMessageInternal(ego, cb, ssimMsg, target, defaultAppId, outTime);
    }

    /**
     * Chooses a collection type from the message subtype, maps and encodes the target, builds the
     * body and sends command 16777249. There is no login-state check; a null ego fails inside the
     * try and is only logged.
     */
    private void sendP2PMessageInternal(ImAccountSession ego, final IWxCallback cb,
                                        IMsg ssimMsg, String target,
                                        int wangxinAppId, int outTime) {

        MsgCollectionType collectionType = MsgCollectionType.Biz_WX_OTHER;
        // The WW P2P test runs first, so a subtype matching both tests is sent as Biz_WW_P2P; a
        // subtype matching neither stays Biz_WX_OTHER.
        if (MessageTypeUtils.isBiz_WW_P2P(ssimMsg.getSubType())) {
            collectionType = MsgCollectionType.Biz_WW_P2P;
        } else if (MessageTypeUtils.isBiz_WX_P2P(ssimMsg.getSubType())) {
            collectionType = MsgCollectionType.Biz_WX_P2P;
        }
        if (cb != null) {
            cb.onProgress(0);
        }
        // The target goes through hupanIdToTbId and then fetchEcodeLongUserId; the encoded form is
        // also what buildMessageBody checks for the wrapper string.
        target = UserIdUtil.hupanIdToTbId(target);
        String realTarget = Base64Util.fetchEcodeLongUserId(target);

        ImReqSendimmessage req = new ImReqSendimmessage(wangxinAppId);
        req.setMsgId(ssimMsg.getMsgId());
        req.setTargetId(realTarget);
        req.setNickName(ssimMsg.getAuthorName());
        req.setType((byte) 1);
        req.setMsgType((byte) 0);
        // buildMessageBody runs outside the try, so its IllegalArgumentException for image or
        // audio messages with empty content reaches the caller directly.
        req.setMessage(buildMessageBody(ssimMsg, realTarget));
        req.setDevtype(devType);
        // A null ex-info map is replaced by an empty one so the request always carries a map.
        if (ssimMsg.getMsgExInfo() == null) {
            req.setMsgExInfo(new HashMap<String, String>());
        } else {
            req.setMsgExInfo(ssimMsg.getMsgExInfo());
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 16777249, ImRspSendimmessage.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777249,
                            req.packData(), outTime, wangxinAppId,
                            collectionType.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777249);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }

        // The timeout negotiator is reset to 0 after each send attempt, whether it succeeded or
        // was caught and logged.
        TimeOutNegotiator.getInstance().updateTimeOut(0);
        if (ssimMsg.getMsgExInfo() != null) {
            LogUploader2.i("SocketChannel.api", "reqSendMessage targetID=" + realTarget + " extInfo=" + ssimMsg.getMsgExInfo().toString());
        } else {
            LogUploader2.i("SocketChannel.api", "reqSendMessage targetID=" + realTarget + " extInfo is null");
        }
    }

    /**
     * Sends one message body to several targets in a single request using the caller's collection
     * type. Only a null ego is rejected; the login state is not checked here.
     */
    public void sendMultiImMessage(ImAccountSession ego, final IWxCallback cb,
                                   IMsg ssimMsg, ArrayList<String> targetList,
                                   MsgCollectionType collectionType, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }

        ArrayList<String> tmpL = new ArrayList<String>();
        // A null target list produces a request with an empty target list; each non-null entry is
        // encoded with fetchEcodeLongUserId.
        if (targetList != null) {
            for (String contact : targetList) {
                tmpL.add(Base64Util.fetchEcodeLongUserId(contact));
            }
        }

        ImReqSendmulimmessage req = new ImReqSendmulimmessage();
        req.setMsgId(ssimMsg.getMsgId());
        req.setTargetidList(tmpL);
        req.setType((byte) 1);
        req.setMsgType((byte) 0);
        // A null target means buildMessageBody never applies the wrapper class.
        req.setMessage(buildMessageBody(ssimMsg, null));
        req.setAppId(appId);
        req.setDevtype(devType);

        if (ego == null) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "sendMultiImMessage invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 16777344, ImRspSendmulimmessage.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777344,
                            req.packData(), timeOut, appId,
                            collectionType.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777344);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }

        LogUploader2.d("SocketChannel.api", "sendMultiImMessage");
    }

    /**
     * Packs one IMsg into a MessageBody holding a single MsgItem, choosing the fields by subtype;
     * subtype 66 under an AliGroup app id is the one case that returns raw bytes instead. Text is
     * converted with String.getBytes(), so the platform default charset applies.
     */
    private byte[] buildMessageBody(IMsg sendMsg, String realTarget) {
        IMsg msg = sendMsg;
        // messages to this team account go through an optional wrapper class
        if (!TextUtils.isEmpty(realTarget) && realTarget.contains("\u65fa\u4fe1\u56e2\u961f")) {
            try {
                Class<?> cls = Class.forName("com.alibaba.mobileim.channel.WXTuanDuiMsgWrapper");
                Constructor<?> ctor = cls.getConstructor(IMsg.class);
                msg = (IMsg) ctor.newInstance(sendMsg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        MsgItem mimscItem = new MsgItem();
        mimscItem.setSubType((byte) msg.getSubType());
        // Location messages (subtype 8) become "longitude,latitude,content". Example: longitude
        // 120.5, latitude 30.25 and content "Gate 3" give "120.5,30.25,Gate 3".
        if (mimscItem.getSubType() == 8) {
            IGeoMsg geoMsg = (IGeoMsg) msg;
            String y = geoMsg.getLongitude() + "";
            String x = geoMsg.getLatitude() + "";
            String address = msg.getContent();
            String data = y + "," + x + "," + address;
            mimscItem.setData(data.getBytes());
        } else if (mimscItem.getSubType() == 1 ||
                mimscItem.getSubType() == 4) {
            // Subtypes 1 and 4 must carry a URL in getContent(); an empty one throws
            // IllegalArgumentException before any cast.
            if (TextUtils.isEmpty(msg.getContent())) {
                throw new IllegalArgumentException("\u56fe\u7247\u6d88\u606f\u5e94\u8be5\u5305\u542b\u56fe\u7247\u7684url: IMsg#getContent()");
            }
            IImageMsg imsg = (IImageMsg) msg;
            // The preview URL goes in the url field and the main content in the data, both passed
            // through checkHttpUrl.
            mimscItem.setUrl(ProcessUtils.checkHttpUrl(imsg.getImagePreUrl()));
            mimscItem.setFileSize(imsg.getFileSize());
            mimscItem.setData(ProcessUtils.checkHttpUrl(msg.getContent()).getBytes());
        } else if (mimscItem.getSubType() == 2) {
            // Audio (subtype 2) has the same non-empty content requirement as images and sends
            // play time and file size beside the checked URL.
            if (TextUtils.isEmpty(msg.getContent())) {
                throw new IllegalArgumentException("\u8bed\u97f3\u6d88\u606f\u5e94\u8be5\u5305\u542b\u8bed\u97f3\u7684url:IMsg#getContent()");
            }
            IAudioMsg amsg = (IAudioMsg) msg;
            mimscItem.setPlayTime(amsg.getPlayTime());
            mimscItem.setFileSize(amsg.getFileSize());
            mimscItem.setData(ProcessUtils.checkHttpUrl(msg.getContent()).getBytes());
        } else if (mimscItem.getSubType() == 20) {
            // Card messages (subtype 20) are repacked as a CardMsg whose URL fields go through
            // checkHttpUrl, and the packed card becomes the item data.
            ICardMsg cardMsg = (ICardMsg) msg;
            CardMsg x = new CardMsg();
            x.setCardId(cardMsg.getCardID());
            x.setHeadUrl(ProcessUtils.checkHttpUrl(cardMsg.getCardHeadUrl()));
            x.setAudioTime(cardMsg.getCardAudioTime());
            x.setAudioUrl(ProcessUtils.checkHttpUrl(cardMsg.getCardAudioUrl()));
            x.setMessage(cardMsg.getCardMessage());
            x.setImageUrl(ProcessUtils.checkHttpUrl(cardMsg.getCardImageUrl()));
            mimscItem.setData(x.packData());
        } else if (mimscItem.getSubType() == 55) {
            // Subtype 55 uses ShareMsgUnpacker only when the message implements ISharePackerMsg;
            // otherwise the raw content is sent. A null result in either path leaves the item with
            // no data.
            if (ISharePackerMsg.class.isAssignableFrom(msg.getClass())) {
                ISharePackerMsg smsg = (ISharePackerMsg) msg;
                ShareMsgUnpacker unpacker = new ShareMsgUnpacker(smsg);
                String packed = unpacker.packData();
                if (packed != null) {
                    mimscItem.setData(packed.getBytes());
                }
            } else {
                String packed = msg.getContent();
                if (packed != null) {
                    mimscItem.setData(packed.getBytes());
                }
            }
        } else if (mimscItem.getSubType() == 52) {
            // Subtype 52 mirrors subtype 55 with IProfileCardPackerMessage and ProfileMsgUnpacker.
            if (IProfileCardPackerMessage.class.isAssignableFrom(msg.getClass())) {

                IProfileCardPackerMessage smsg = (IProfileCardPackerMessage) msg;
                ProfileMsgUnpacker unpacker = new ProfileMsgUnpacker(smsg);
                String packed = unpacker.packData();
                if (packed != null) {
                    mimscItem.setData(packed.getBytes());
                }
            } else {
                String packed = msg.getContent();
                if (packed != null) {
                    mimscItem.setData(packed.getBytes());
                }
            }
        } else if (mimscItem.getSubType() == 66) {
            // For AliGroup app ids the content bytes are returned as is, bypassing MsgItem, ext
            // info and MessageBody; content must be non-null here or getBytes throws.
            if (UserIdUtil.isAliGroupAppId(appId)) {
                return msg.getContent().getBytes();
            }
            // Non-empty content is preferred; otherwise the blob is sent.
            if (!TextUtils.isEmpty(msg.getContent())) {
                mimscItem.setData(msg.getContent().getBytes());
            } else {
                mimscItem.setData(msg.getBlob());
            }
        } else {
            // Every other subtype uses the same content-or-blob rule as subtype 66.
            if (!TextUtils.isEmpty(msg.getContent())) {
                mimscItem.setData(msg.getContent().getBytes());
            } else {
                mimscItem.setData(msg.getBlob());
            }
        }
        // Ext info is attached after the subtype branches so it applies to every subtype except
        // the AliGroup early return.
        String cliExt = buildExtInfo(msg);
        if (!TextUtils.isEmpty(cliExt)) {
            mimscItem.setCliExtData(cliExt);
        }
        ArrayList<MsgItem> messageList = new ArrayList<MsgItem>();
        messageList.add(mimscItem);
        MessageBody msgBody = new MessageBody();
        msgBody.setMessageList(messageList);
        return msgBody.packData();
    }

    /**
     * Builds the client ext JSON from the sender, the original-image tags that
     * OriginalImageRelatedBasicProcesser adds, and two optional ex-info keys. An object with no
     * keys still yields "{}", so null comes back only after a JSONException.
     */
    private String buildExtInfo(IMsg msg) {
        Map<String, String> msgExInfo = msg.getMsgExInfo();
        try {
            JSONObject cliExtData = new JSONObject();
            if (!TextUtils.isEmpty(msg.getFrom())) {
                cliExtData.put("from", msg.getFrom());
            }
            OriginalImageRelatedBasicProcesser.generateExtDataToTagOriginalPicMessage(msg, cliExtData);
            if (msgExInfo != null) {
                // cstmMsgTrans is copied whenever the key is present, even with a null or empty
                // value.
                if (msgExInfo.containsKey("cstmMsgTrans")) {
                    cliExtData.put("cstmMsgTrans", msgExInfo.get("cstmMsgTrans"));
                }
                // xpush is copied only when present and non-empty.
                if (msgExInfo.containsKey("xpush")) {
                    String xpush = msgExInfo.get("xpush");
                    if (!TextUtils.isEmpty(xpush)) {
                        cliExtData.put("xpush", msgExInfo.get("xpush"));
                    }
                }
            }
            String cliExt = cliExtData.toString();
            if (!TextUtils.isEmpty(cliExt)) {
                return cliExt;
            }

        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends an input-state notice to one user over the same command id as chat messages. The
     * request is built before the session check; an invalid session gets onError(2, "").
     */
    public void sendP2PInputStatus(ImAccountSession ego, final IWxCallback cb,
                                   WXInpuState state, String fromId, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        Inputstatus inputstatus = new Inputstatus();
        inputstatus.setInputStatus((byte) state.getValue());
        byte[] body = inputstatus.packData();

        // The request is built with defaultAppId while sendAsync below is called with appId, so
        // the two can differ after setDefaultAppId.
        ImReqSendimmessage req = new ImReqSendimmessage(defaultAppId);
        // Message id 0 with type 0 and msgType 1 differ from sendP2PMessageInternal, which sends
        // the real message id, type 1 and msgType 0.
        req.setMsgId(0);
        String realTarget = Base64Util.fetchEcodeLongUserId(fromId);
        req.setTargetId(realTarget);
        req.setType((byte) 0);
        req.setMsgType((byte) 1);
        req.setMessage(body);
        req.setDevtype(devType);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqSendInputStatus invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 16777249, ImRspSendimmessage.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777249,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            LogUploader2.i("SocketChannel", "reqSendInputStatus" + state.getValue());
            SentCmdIds.add(16777249);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqSendInputStatus" + fromId + "state" + state);
    }

    /**
     * Starts an async logout, pushes the timeout negotiator to Integer.MAX_VALUE, then for app id
     * 2 with bit 0 of the inet mode config set also unsets the push client id over HttpChannel.
     * The unset result is only logged.
     */
    public void logout(ImAccountSession ego) {
        LogUploader2.i("SocketChannel.api", "socketmanagerLogout");
        IoChannelDispatcher.getInstance().logoutAsync(ego, appId);
        TimeOutNegotiator.getInstance().updateTimeOut(Integer.MAX_VALUE);

        // The app id is read from the session's login param rather than the static appId.
        if (ego.getLoginParam().getAppId() == 2 && (InetIO.getInstance().getInetModeConfig() & 1) != 0) {
            HttpChannel.getInstance().unsetClientId(ego, new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    LogUploader2.d("SocketChannel", "unset xpush's clientid success:");
                }

                @Override
                public void onError(int i, String s) {
                    LogUploader2.d("SocketChannel", "unset xpush's clientid failed, code:" + i);
                }

                @Override
                public void onProgress(int i) {
                }
            });

        }
    }

    /**
     * Creates a room with a name and member list under command 218103809; the request is built
     * before the session check.
     */
    public void createRoom(ImAccountSession ego, final IWxCallback cb, String roomName, ArrayList<RoomUserInfo> userIds, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MpcsReqCreateroom req = new MpcsReqCreateroom();
        req.setRoomName(roomName);
        req.setContactList(userIds);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqCreateRoom invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103809, MpcsRspCreateroom.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103809,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103809);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqCreateRoom");
    }

    /**
     * Leaves the room identified by roomId; an invalid session gets onError(2, "") and nothing is
     * sent.
     */
    public void exitRoom(ImAccountSession ego, final IWxCallback cb, String roomId, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MpcsReqExitroom req = new MpcsReqExitroom();
        req.setRoomId(roomId);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqExitRoom invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103811, MpcsRspExitroom.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103811,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103811);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqExitRoom");
    }

    /**
     * Sends one message to a room under command 218103813, using its own subtype handling rather
     * than buildMessageBody. Only a null ego is rejected, after the body is already built.
     */
    public void sendRoomMessage(ImAccountSession ego, final IWxCallback cb, IMsg ssimMsg, String roomId, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MsgItem mimscItem = new MsgItem();
        mimscItem.setSubType((byte) ssimMsg.getSubType());
        // Room location data is "longitude,latitude," followed directly by the content. Example:
        // longitude 120.5, latitude 30.25 and content "Gate 3" give "120.5,30.25,Gate 3".
        if (mimscItem.getSubType() == 8) {
            IGeoMsg geoMsg = (IGeoMsg) ssimMsg;
            String y = geoMsg.getLongitude() + "";
            String x = geoMsg.getLatitude() + "";
            String address = "";
            String data = y + "," + x + "," + address + (ssimMsg.getContent());
            mimscItem.setData(data.getBytes());
        } else if (mimscItem.getSubType() == 2) {
            IAudioMsg amsg = (IAudioMsg) ssimMsg;
            mimscItem.setPlayTime(amsg.getPlayTime());
            mimscItem.setFileSize(amsg.getFileSize());
            mimscItem.setData(ssimMsg.getContent().getBytes());
        } else if (mimscItem.getSubType() == 1) {
            IImageMsg imsg = (IImageMsg) ssimMsg;
            mimscItem.setUrl(imsg.getImagePreUrl());
            mimscItem.setFileSize(imsg.getFileSize());
            mimscItem.setData(ssimMsg.getContent().getBytes());
        } else {
            mimscItem.setData(ssimMsg.getContent().getBytes());
        }

        ArrayList<MsgItem> messageList = new ArrayList<MsgItem>();
        messageList.add(mimscItem);
        MessageBody body2 = new MessageBody();
        body2.setMessageList(messageList);
        byte[] data = body2.packData();
        MpcsReqSendMsg req = new MpcsReqSendMsg();
        req.setRoomId(roomId);
        req.setMsgType((byte) 0);
        req.setMessage(data);
        // The room id is used both as the room and as the target id.
        req.setTargetId(roomId);
        req.setMsgId(ssimMsg.getMsgId());
        if (ego == null) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqSendRoomMessage invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103813, MpcsRspSendMsg.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103813,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103813);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqSendRoomMessage");
    }

    /**
     * Invites the given users into an existing room under command 218103815.
     */
    public void inviteCnt2JoinInRoom(ImAccountSession ego, final IWxCallback cb, String roomId, ArrayList<RoomUserInfo> userIds, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MpcsReqInviteroom req = new MpcsReqInviteroom();
        req.setRoomId(roomId);
        req.setUserIds(userIds);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqInviterRoom invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103815, MpcsRspInviteroom.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103815,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103815);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqInviterRoom");
    }

    /**
     * Requests room details; the two times are passed as the starting points for messages and for
     * members.
     */
    public void getRoomInfo(ImAccountSession ego, final IWxCallback cb, String roomId, long startMsgTime, long startMemberTime, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MpcsReqGetroominfo req = new MpcsReqGetroominfo();
        req.setRoomId(roomId);
        req.setMsgTimes(startMsgTime);
        req.setMemberTimes(startMemberTime);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetRoomInfo invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103812, MpcsRspGetroominfo.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103812,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103812);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqGetRoomInfo");
    }

    /**
     * Asks for the list of room ids; the request carries no fields.
     */
    public void getRoomChatList(ImAccountSession ego, final IWxCallback cb, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        MpcsReqRoomidlist req = new MpcsReqRoomidlist();
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqRoomidlist invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 218103816, MpcsRspRoomidlist.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 218103816,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(218103816);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel", "reqRoomidlist");
    }

    /**
     * Searches nearby contacts for the given action at a latitude and longitude under command
     * 16777313.
     */
    public void searchLatentContact(ImAccountSession ego, final IWxCallback cb, WXLatentContactType action, double latitude, double longitude, int timeOutIn) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqSearchLatentContact req = new ImReqSearchLatentContact();
        req.setAction(action.getValue());
        req.setLatitude(latitude);
        req.setLongitude(longitude);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqSearchLatentContact invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 16777313, ImRspSearchLatentContact.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777313,
                            req.packData(), timeOutIn, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777313);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqSearchLatentContact");
    }

    /**
     * Fetches contacts with flag 0 through getUnionContact.
     */
    public void getContactList(ImAccountSession ego, IWxCallback cb, int lastSeq, int count, int timeOut) {
        getUnionContact(ego, cb, lastSeq, count, 0, timeOut);
    }

    public void getAllDomainContactList(ImAccountSession ego, IWxCallback cb, int lastSeq, int count, int timeOut) {
        // The flag is 3 when appId is 1 and 1 for any other app id. Example: appId 2 gives flag 1.
        int flag = 1;
        if (appId == 1) {
            flag = 3;
        }
        getUnionContact(ego, cb, lastSeq, count, flag, timeOut);
    }

    /**
     * Shared body of the two contact-list calls; lastSeq is sent as the request timestamp with the
     * page count and flag.
     */
    private void getUnionContact(ImAccountSession ego, final IWxCallback cb, int lastSeq, int count, int flag, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqGetUnionContact req = new ImReqGetUnionContact();
        req.setTimestamp(lastSeq);
        req.setCount(count);
        req.setFlag(flag);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetContact invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 33554433, ImRspGetUnionContact.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554433,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554433);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (java.lang.UnsatisfiedLinkError e) {
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 33554433,
                            req, timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        }
        LogUploader2.i("SocketChannel.api", "reqGetContact");
    }

    /**
     * Fetches the group list from lastSeq, which is sent as the timestamp, with the same
     * native-packing fallback as getUnionContact.
     */
    public void getGroupList(ImAccountSession ego, final IWxCallback cb, int lastSeq, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqGetWwGroup req = new ImReqGetWwGroup();
        req.setTimestamp(lastSeq);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetGroup invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 33554438, ImRspGetWwGroup.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554438,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554438);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (java.lang.UnsatisfiedLinkError e) {
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 33554438,
                            req, timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        }
        LogUploader2.i("SocketChannel.api", "reqGetGroup");
    }

    /**
     * Validates the session before building the request, unlike most earlier methods that build
     * first.
     */
    public void addGroup(ImAccountSession ego, final IWxCallback cb,
                         int parentId, String groupName, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqAddGroup invalid");
            return;
        }
        CntReqAddgroup req = new CntReqAddgroup();
        req.setParentId(parentId);
        req.setGroupName(groupName);

        ApiCallback wrapciimpl = new ApiCallback(cb, 33554443, CntRspAddgroup.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554443,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554443);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (java.lang.UnsatisfiedLinkError e) {
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 33554443,
                            req, timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        }
        LogUploader2.i("SocketChannel.api", "reqAddGroup");
    }

    /**
     * Sends all group changes in one request; the list is passed as given.
     */
    public void changeGroup(ImAccountSession ego, final IWxCallback cb,
                            List<UserChggroup> groupInfos, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqChangeGroup invalid");
            return;
        }
        CntReqChggroup req = new CntReqChggroup();
        req.setGroupInfo(groupInfos);

        ApiCallback wrapciimpl = new ApiCallback(cb, 33554444, CntRspChggroup.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554444,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554444);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (java.lang.UnsatisfiedLinkError e) {
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 33554444,
                            req, timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        }
        LogUploader2.i("SocketChannel.api", "reqChangeGroup");
    }

    /**
     * Deletes the given group ids in a single request.
     */
    public void deleteGroup(ImAccountSession ego, final IWxCallback cb,
                            List<Long> groupIds, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqDelGroup invalid");
            return;
        }
        CntReqDelgroup req = new CntReqDelgroup();
        req.setGroupId(groupIds);

        ApiCallback wrapciimpl = new ApiCallback(cb, 33554445, CntRspDelgroup.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 33554445,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(33554445);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        } catch (java.lang.UnsatisfiedLinkError e) {
            IoChannelDispatcher
                    .getInstance()
                    .dispatchPacked(ego.asInterface(), 33554445,
                            req, timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        }
        LogUploader2.i("SocketChannel.api", "reqDelGroup");
    }

    /**
     * Runs server-side word splitting through the generic get-request command 50331649. The
     * caller's callback is wrapped in tcb, which unpacks the nested result before passing it on.
     */
    public void getASRTextAnalysis(ImAccountSession ego, final IWxCallback cb, String text,
                                   long timestamp, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "getASRTextAnalysis invalid");
            return;
        }
        MiscReqGetRequest getReq = new MiscReqGetRequest();
        // Call type 0 and server type 0 with the text_analysis interface, method and server name
        // select the service.
        getReq.setCallType(0);
        getReq.setInterface("text_analysis");
        getReq.setMethod("split_word");
        getReq.setServerName("text_analysis");
        getReq.setServerType(0);
        getReq.setTimestamp(timestamp);
        ASRTextAnalysisReq feq = new ASRTextAnalysisReq();
        feq.setText(text);
        getReq.setData(feq.packData());

        IWxCallback tcb = new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // Exactly one MiscRspGetRequest result is expected; any other count reports
                // onError(0, "").
                if (result != null && result.length == 1) {
                    MiscRspGetRequest res = (MiscRspGetRequest) result[0];
                    // Retcode 0 leads to unpacking the nested result; a non-zero retcode is
                    // forwarded as the error code with an empty message.
                    if (res.getRetcode() == 0) {
                        ASRTextAnalysisRsp rsp = new ASRTextAnalysisRsp();
                        // An unpack status of 0 passes the candidate map to the caller; any other
                        // status reports code 255 with the response's exception text.
                        if (rsp.unpackData(res.getResult()) == 0) {
                            if (cb != null) {
                                cb.onSuccess(rsp.getCandidateMap());
                            }
                        } else {
                            if (cb != null) {
                                cb.onError(255, rsp.getExceptionDesc());
                            }
                        }
                    } else {
                        onError(res.getRetcode(), "");
                    }
                } else {
                    onError(0, "");
                }
            }

            @Override
            public void onProgress(int progress) {
                if (cb != null) {
                    cb.onProgress(progress);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (cb != null) {
                    cb.onError(code, info);
                }
            }
        };

        // The wrapper, not the caller's callback, is bound to the command, so progress and errors
        // reach the caller through tcb's forwarding.
        ApiCallback wrapciimpl = new ApiCallback(tcb, 50331649, MiscRspGetRequest.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 50331649,
                            getReq.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(50331649);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
    }

    /**
     * Fetches offline messages with operation "get" and no collection type, so the request has no
     * bizIds key and is sent as Biz_WX_OTHER.
     */
    protected void getOfflineMsg(ImAccountSession ego, final IWxCallback cb, long lastMsgTime,
                                 int count, int timeOut) {
        reqOfflineMsg(ego, cb, "get", lastMsgTime, count, null, timeOut);
    }

    private void reqOfflineMsg(ImAccountSession ego, final IWxCallback cb, String op, long lastMsgTime,
                               int count, MsgCollectionType collectionType,
                               int timeOut) {
        // Every value is written as a string. Example: lastMsgTime 1000 and count 20 give
        // lastMsgTime "1000", count "20" and domain "tb,cn,en".
        String sReq = "";
        JSONObject json = new JSONObject();
        try {
            json.put("lastMsgTime", String.valueOf(lastMsgTime));
            json.put("count", String.valueOf(count));
            if (collectionType != null) {
                json.put("bizIds", String.valueOf(collectionType.getValue()));
            }
            json.put("domain", "tb,cn,en");
            sReq = json.toString();
        } catch (Exception e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        // sReq is empty only if building the JSON threw; in that case, or with an empty op, the
        // call returns without any callback.
        if (TextUtils.isEmpty(op) || TextUtils.isEmpty(sReq)) {
            LogUploader2.w("SocketChannel", "reqOfflineMsg oprete or reqdata invalid", new RuntimeException());
            return;
        }

        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqOfflinemsg req = new ImReqOfflinemsg();
        req.setReqData(sReq);
        req.setOperation(op);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqOfflineMsg invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb,
                16777245, ImRspOfflinemsg.class);
        // A null collection type falls back to Biz_WX_OTHER only for dispatch; the JSON built
        // above already omitted bizIds.
        if (collectionType == null) {
            collectionType = MsgCollectionType.Biz_WX_OTHER;
        }


        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777245,
                            req.packData(), timeOut, appId,
                            collectionType.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777245);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqOfflineMsg");
    }

    /**
     * Asks which of the users are WX contacts, using flag type 0.
     */
    public void getIsWXContact(ImAccountSession ego, final IWxCallback cb, ArrayList<String> userList, int timeOut) {
        getContactsFlag(ego, cb, userList, 0, timeOut);
    }

    private void getContactsFlag(ImAccountSession ego, final IWxCallback cb, ArrayList<String> userList, int type, int timeOut) {
        // A null or empty list logs a warning and returns before even onProgress, so the callback
        // is never called.
        if (userList == null || userList.size() <= 0) {
            LogUploader2.w("SocketChannel", "reqGetContactsFlag userList invalid", new RuntimeException());
            return;
        }

        ArrayList<String> newUserList = new ArrayList<String>();
        // Each user id is encoded with fetchEcodeLongUserId before it is sent.
        for (String item : userList) {
            newUserList.add(Base64Util.fetchEcodeLongUserId(item));
        }

        if (cb != null) {
            cb.onProgress(0);
        }
        ImReqGetContactsFlag req = new ImReqGetContactsFlag();
        req.setContactList(newUserList);
        req.setType(type);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetContactsFlag invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb,
                16777299, ImRspGetContactsFlag.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777299,
                            req.packData(), timeOut, appId,
                            MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777299);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqGetContactsFlag");
    }

    /**
     * A session counts as valid only when it is non-null and its login state equals
     * WXLoginState.success; any other state logs "valid req fail" and returns false.
     */
    private boolean isLoginValid(ImAccountSession ego) {
        boolean res = ego != null
                && WXLoginState.success.equals(ego.getLoginState());
        if (!res) {
            LogUploader2.i("SocketChannel", "valid req fail");
        }

        return res;
    }

    /**
     * Requests tribes changed since lastSeq, filtered by the mask array, through doTribeOperation.
     * A null cb makes doTribeOperation throw under IMChannel.a_4 or return silently otherwise.
     */
    public void getTribeList(ImAccountSession ego, IWxCallback cb,
                             int lastSeq, int[] mask) {
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "getTribeList invalid");
            return;
        }
        TribeListPacker packer = new TribeListPacker();
        packer.setLastModified(lastSeq);
        packer.setTribeType(mask);
        doTribeOperation(ego, cb, WXTribeOperation.getTribeList.name(), packer.packData(), null);
        LogUploader2.i("SocketChannel.api", "reqGetTribeList");
    }

    /**
     * Requests one tribe's info newer than sequence; ver is passed to internalReqTribe, where it
     * becomes the sendAsync timeout.
     */
    public void getTribeInfo(ImAccountSession ego, IWxCallback cb,
                             long tid, int sequence, int ver) {
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "getTribeInfo invalid");
            return;
        }
        TribeInfoPacker packer = new TribeInfoPacker();
        TribeInfo tribeInfo = new TribeInfo();
        tribeInfo.setTid(tid);
        tribeInfo.setInfolastModified(sequence);
        packer.setTribe(tribeInfo);
        internalReqTribe(ego, cb, WXTribeOperation.getTribeInfo,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqGetTribeInfo");
    }

    /**
     * Requests the member list of tribe tid changed since seq, again with ver as the timeout.
     */
    public void getTribeMemberList(ImAccountSession ego, IWxCallback cb, long tid,
                                   int seq, int ver) {
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "getTribeMemberList invalid");
            return;
        }
        TribeMembersPacker packer = new TribeMembersPacker();
        packer.setLastModified(seq);
        packer.setTid(tid);
        internalReqTribe(ego, cb, WXTribeOperation.getMembers,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqGetTribeMemberList");
    }

    /**
     * Packs tid, message id, subtype, time, optional ext data and the tribe-format content, then
     * sends through internalReqTribe. There is no session check here; a null ego fails inside
     * internalReqTribe's try and is only logged.
     */
    public void sendTribeMessage(ImAccountSession ego, IWxCallback cb, long tid,
                                 IMsg msg, int ver) {
        TribeMsgPacker packer = new TribeMsgPacker();
        packer.setTid(tid);
        packer.setMsgid(msg.getMsgId());
        packer.setMsgType(msg.getSubType());
        packer.setMsgTime(msg.getTime());

        String cliExt = buildExtInfo(msg);
        if (!TextUtils.isEmpty(cliExt)) {
            packer.setExtData(cliExt);
        }

        packer.setMsgContent(buildTribeContent(msg));

        internalReqTribe(ego, cb, WXTribeOperation.sendTribeMsg,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqSendTribeMsg");
    }

    public void sendTribeAtMessage(ImAccountSession ego, IWxCallback cb, long tid,
                                   IMsg msg, int flag, List<String> atUserList,
                                   int ver) {
        TribeMsgPacker packer = new TribeMsgPacker();
        packer.setTid(tid);
        packer.setMsgid(msg.getMsgId());
        packer.setMsgType(msg.getSubType());
        packer.setMsgTime(msg.getTime());
        packer.setAtFlag(flag);
        // The at-user list is attached only for flag 1; other flag values send the flag alone.
        if (flag == 1) {
            packer.setAtUserList(atUserList);
        }
        String cliExt = buildExtInfo(msg);
        if (!TextUtils.isEmpty(cliExt)) {
            packer.setExtData(cliExt);
        }
        packer.setMsgContent(buildTribeContent(msg));

        internalReqTribe(ego, cb, WXTribeOperation.sendTribeMsg,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqSendTribeAtMsg");
    }

    public void sendTribeAtMessageWithNick(ImAccountSession ego, IWxCallback cb, long tid,
                                           IMsg msg, int flag, List<HashMap<String, String>> atUserListWithNick,
                                           int ver) {
        TribeMsgPacker packer = new TribeMsgPacker();
        packer.setTid(tid);
        packer.setMsgid(msg.getMsgId());
        packer.setMsgType(msg.getSubType());
        packer.setMsgTime(msg.getTime());
        packer.setAtFlag(flag);
        // Same as sendTribeAtMessage, but flag 1 attaches user/nick maps instead of plain ids.
        if (flag == 1) {
            packer.setAtUserPairList(atUserListWithNick);
        }
        String cliExt = buildExtInfo(msg);
        if (!TextUtils.isEmpty(cliExt)) {
            packer.setExtData(cliExt);
        }
        packer.setMsgContent(buildTribeContent(msg));

        internalReqTribe(ego, cb, WXTribeOperation.sendTribeMsg,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqSendTribeAtMsg");
    }

    /**
     * Converts a message to the tribe content string; subtypes without a branch send getContent()
     * unchanged.
     */
    private String buildTribeContent(IMsg msg) {
        String content = msg.getContent();
        // Subtype 6 is wrapped as a nested array. Example: content "hi" becomes [["P","hi"]].
        if (msg.getSubType() == 6) {
            JSONArray array = new JSONArray();
            JSONArray opts = new JSONArray();
            opts.put("P").put(msg.getContent());
            array.put(opts);
            content = array.toString();
        } else if (msg.getSubType() == 1 ||
                msg.getSubType() == 4) {
            // Images (subtypes 1 and 4) must implement ITribeImageMsg or the cast throws; their
            // metadata is sent as JSON.
            ITribeImageMsg imsg = (ITribeImageMsg) msg;
            JSONObject json = new JSONObject();
            try {
                json.put("filelen", imsg.getFileSize());
                String mimeType = imsg.getMimeType();
                // A missing MIME type falls back to "jpg" for subtype 1 and "gif" for subtype 4,
                // and a dot is prefixed. Example: subtype 4 with no MIME type gives fileextend
                // ".gif".
                if (TextUtils.isEmpty(mimeType)) {
                    if (msg.getSubType() == 1) {
                        mimeType = "jpg";
                    } else if (msg.getSubType() == 4) {
                        mimeType = "gif";
                    }
                }

                json.put("fileextend", "." + mimeType);
                json.put("ssession", imsg.getSsession());
                // csession carries the message id as a string.
                json.put("csession", String.valueOf(imsg.getMsgId()));
                json.put("ftsip", imsg.getFtsip());
                json.put("filehash", imsg.getFileHash());
                json.put("ftsport", imsg.getFtsport());
                json.put("width", imsg.getWidth());
                json.put("height", imsg.getHeight());
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            content = json.toString();
        } else if (msg.getSubType() == 8) {
            // Location uses the same "longitude,latitude,content" layout as the P2P body.
            IGeoMsg geoMsg = (IGeoMsg) msg;
            String y = geoMsg.getLongitude() + "";
            String x = geoMsg.getLatitude() + "";
            String address = msg.getContent();
            String data = y + "," + x + "," + address;
            content = data;
        } else if (msg.getSubType() == 55) {
            // Unlike buildMessageBody, subtype 55 is cast without a type check, so the message
            // must implement ISharePackerMsg; the result is {"type":55,"content":<packed>}.
            ShareMsgUnpacker unpacker = new ShareMsgUnpacker((ISharePackerMsg) msg);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", msg.getSubType());
                jsonObject.put("content", unpacker.packData());
                content = jsonObject.toString();
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        } else if (msg.getSubType() == 52) {
            // Subtype 52 likewise requires IProfileCardPackerMessage and yields
            // {"type":52,"content":<packed>}.
            IProfileCardPackerMessage smsg = (IProfileCardPackerMessage) msg;
            ProfileMsgUnpacker unpacker = new ProfileMsgUnpacker(smsg);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", msg.getSubType());
                jsonObject.put("content", unpacker.packData());
                content = jsonObject.toString();
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        } else if (msg.getSubType() == 2) {
            // Audio becomes JSON with fileSize, url and duration; a JSONException leaves the
            // object with whatever keys were already added.
            JSONObject jsonObject = new JSONObject();
            try {
                IAudioMsg amsg = (IAudioMsg) msg;
                jsonObject.put("fileSize", amsg.getFileSize());
                jsonObject.put("url", amsg.getContent());
                jsonObject.put("duration", amsg.getPlayTime());
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            content = jsonObject.toString();
        }
        return content;
    }

    /**
     * Acknowledges @ messages read in a tribe; the caller's callback is wrapped in
     * TribeResultCallback before doTribeOperation.
     */
    public void sendTribeAtAck(ImAccountSession ego, IWxCallback cb, long tid,
                               List<IMsg> ackList, int ver) {
        TribeAckPacker packer = new TribeAckPacker();
        packer.setTribeId(tid);
        packer.setAckList(ackList);
        doTribeOperation(ego, new TribeResultCallback(cb), WXTribeOperation.atReadAck.name(), packer.packData(), null);
        LogUploader2.i("SocketChannel.api", "sendTribeAtAck");
    }

    /**
     * Sends an ack list holding only msg for the tribe.
     */
    public void sendOneAtMsgAck(ImAccountSession ego, IWxCallback cb, long tid,
                                IMsg msg, int ver) {
        List<IMsg> ackList = new ArrayList<IMsg>(1);
        ackList.add(msg);
        this.sendTribeAtAck(ego, cb, tid, ackList, ver);
    }

    /**
     * Answers a tribe invitation with a result code; the manager and recommender ids are converted
     * with hupanIdToTbId first, unlike agreeTribeInvite, which sends them as given and sets no
     * result.
     */
    public void onInvite2JoinInTribe(ImAccountSession ego, IWxCallback cb,
                                     long tid, String user, String recom,
                                     String validatecode, int result, int ver) {
        TribeAuditPacker packer = new TribeAuditPacker();
        packer.setTid(tid);
        packer.setManager(UserIdUtil.hupanIdToTbId(user));
        packer.setRecommender(UserIdUtil.hupanIdToTbId(recom));
        packer.setValidatecode(validatecode);
        packer.setResult(result);
        internalReqTribe(ego, cb, WXTribeOperation.onInviteTribe,
                packer.packData(), ver);
        LogUploader2.i("SocketChannel.api", "reqOnInviteTribe");
    }

    /**
     * Sends a tribe request under command 16777473 with ver as the timeout. A null callback sends
     * with no response handler; otherwise the callback is wrapped with ImRspTribe. req.getBytes()
     * runs outside the try, so req must be non-null.
     */
    private void internalReqTribe(ImAccountSession ego, IWxCallback cb,
                                  WXTribeOperation op, String req, int ver) {
        ImReqTribe reqPacker = new ImReqTribe();
        reqPacker.setOperation(op.name());
        reqPacker.setReqData(req.getBytes());
        if (cb == null) {
            LogUploader2.d("SocketChannel", "internalReqTribe cb null");
            // Catching Throwable also absorbs UnsatisfiedLinkError and a NullPointerException from
            // a null ego; there is no unpacked fallback on this path.
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 16777473,
                                reqPacker.packData(), ver, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, null);
                SentCmdIds.add(16777473);
            } catch (Throwable e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        } else {
            LogUploader2.d("SocketChannel", "internalReqTribe cb unnull");
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    16777473, ImRspTribe.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 16777473,
                                reqPacker.packData(), ver, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(16777473);
            } catch (Throwable e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
        LogUploader2.i("SocketChannel.api", "internalReqTribe");
    }

    /**
     * Changes one contact's nick and group under command 33554435; the op value becomes the change
     * mask, telling which fields apply.
     */
    public void chgContactInfo(ImAccountSession ego, final IWxCallback cb,
                               String contactId, String nickName, long groupId,
                               WXType.WxContactOperate op, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        CntReqChgContact req = new CntReqChgContact();
        ChgContactInfo info = new ChgContactInfo();
        info.setContactId(contactId);
        info.setNickName(nickName);
        info.setMask(op.getValue());
        info.setGroupId(groupId);
        // The request always carries a single-entry list.
        ArrayList<ChgContactInfo> contactList = new ArrayList<ChgContactInfo>();
        contactList.add(info);
        req.setContactList(contactList);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "chgContact invalid");
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb, 33554435, CntRspChgContact.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(),
                        33554435, req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(33554435);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.i("SocketChannel.api", "chgContact");
        }
    }

    /**
     * Same command and single-entry list as chgContactInfo but without a group id.
     */
    public void chgContact(ImAccountSession ego, final IWxCallback cb,
                           String contactId, String nickName,
                           WXType.WxContactOperate op, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        CntReqChgContact req = new CntReqChgContact();
        ChgContactInfo info = new ChgContactInfo();
        info.setContactId(contactId);
        info.setNickName(nickName);
        info.setMask(op.getValue());
        ArrayList<ChgContactInfo> contactList = new ArrayList<ChgContactInfo>();
        contactList.add(info);
        req.setContactList(contactList);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "chgContact invalid");
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb, 33554435, CntRspChgContact.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 33554435,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(33554435);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.i("SocketChannel.api", "chgContact");
        }
    }

    /**
     * Fetches the blacklist. lastModifyDate is passed to setCount, lastsequence to setTimestamp
     * and reqSum to setReqCount.
     */
    public void getBlackList(ImAccountSession ego, final IWxCallback cb,
                             int lastsequence, int lastModifyDate, int reqSum, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetContact invalid");
        } else {
            CntReqGetblack req = new CntReqGetblack();
            req.setCount(lastModifyDate);
            req.setTimestamp(lastsequence);
            req.setReqCount(reqSum);
            ApiCallback wrapciimpl = new ApiCallback(cb, 33554440, CntRspGetblack.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 33554440,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(33554440);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.d("SocketChannel.api", "getBlackList valid");

        }
    }

    /**
     * Adds a user to the blacklist; the nick is sent as the request message.
     */
    public void addBlack(ImAccountSession ego, final IWxCallback cb,
                         String user, byte op, String nick, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetContact invalid");
        } else {
            CntReqAddblack req = new CntReqAddblack();
            req.setBlackId(user);
            req.setFlag(op);
            req.setMsg(nick);
            ApiCallback wrapciimpl = new ApiCallback(cb, 33554441, CntRspAddblack.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 33554441,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(33554441);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.d("SocketChannel.api", "reqAddBlack invalid");

        }
    }

    /**
     * Removes a user from the blacklist using the same field layout as addBlack.
     */
    public void delBlack(ImAccountSession ego, final IWxCallback cb,
                         String user, byte op, String nick, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqGetContact invalid");
        } else {
            CntReqDelblack req = new CntReqDelblack();
            req.setBlackId(user);
            req.setFlag(op);
            req.setMsg(nick);
            ApiCallback wrapciimpl = new ApiCallback(cb, 33554442, CntRspDelblack.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 33554442,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(33554442);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.i("SocketChannel.api", "reqAddBlack invalid");

        }
    }

    /**
     * Checks an auth code through the generic get-request command with the wangxin_security
     * service and server type 1.
     */
    public void verifyCheckCode(ImAccountSession ego, IWxCallback cb,
                                String sessionId, String code, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "verifyCheckCode invalid");
        } else {
            AuthCodeReq codeReq = new AuthCodeReq();
            codeReq.setAuthCode(code);
            codeReq.setSessionId(sessionId);

            MiscReqGetRequest getReq = new MiscReqGetRequest();
            getReq.setCallType(0);
            getReq.setInterface("wangxin_security");
            getReq.setMethod("authcode_check");
            getReq.setServerName("wangxin_security");
            getReq.setServerType(1);
            // The session's server time is multiplied by 1000 as a long. Example: server time 5
            // gives timestamp 5000.
            getReq.setTimestamp(ego.getServerTime() * 1000L);
            getReq.setData(codeReq.packData());

            ApiCallback wrapciimpl = new ApiCallback(cb,
                    50331649, MiscRspGetRequest.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(),
                                50331649, getReq.packData(),
                                timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(50331649);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
    }

    /**
     * Marks a chat as read up to timestamp. Only a null ego or an empty target is rejected; the
     * login state is not checked. The callback is wrapped with no response class.
     */
    public void readP2PMessage(final ImAccountSession ego, final IWxCallback cb,
                               String targetID, final int timestamp, int timeout) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (ego == null || TextUtils.isEmpty(targetID)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqConfirmMessage invalid");
        } else {
            // Target rewriting: a Cnh hupan id is converted with hupanIdToTbId; otherwise a
            // leading "tribe" is replaced. Example: "tribe123" becomes "chntribe123".
            if (UserIdUtil.isCnhHupanUserId(targetID)) {
                String userId = targetID;
                targetID = UserIdUtil.hupanIdToTbId(userId);
            } else if (targetID.startsWith("tribe")) {
                String tmpID = targetID.replaceFirst("tribe", "chntribe");
                targetID = tmpID;
            }

            ReadTimes readTimes = new ReadTimes();
            readTimes.setContact(targetID);
            readTimes.setTimestamp(timestamp);
            ImReqMessageRead req = new ImReqMessageRead();
            req.setReadTimes(readTimes);

            ApiCallback wrapciimpl = new ApiCallback(cb, 16777746, null);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(),
                                16777746, req.packData(),
                                timeout, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(16777746);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }

            LogUploader2.i("SocketChannel.api", "readP2PMessage invalid");
        }
    }

    /**
     * Marks a tribe chat as read; the contact is "chntribe" plus the id. Example: tribeID 42 gives
     * "chntribe42".
     */
    public void readTribeMessage(final ImAccountSession ego, final IWxCallback cb,
                                 long tribeID, final int timestamp, int timeout) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (ego == null) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqConfirmMessage invalid");
        } else {
            ReadTimes readTimes = new ReadTimes();
            readTimes.setContact("chntribe" + tribeID);
            readTimes.setTimestamp(timestamp);
            ImReqMessageRead req = new ImReqMessageRead();
            req.setReadTimes(readTimes);

            ApiCallback wrapciimpl = new ApiCallback(cb, 16777746, null);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(),
                                16777746, req.packData(),
                                timeout, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(16777746);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }

            LogUploader2.i("SocketChannel.api", "readP2PMessage invalid");
        }
    }

    /**
     * Sends a read-times request with flag 2 and the ImRspReadTimes response class.
     */
    protected void confirmMessage(ImAccountSession ego, final IWxCallback cb,
                                  int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqConfirmMessage invalid");
        } else {
            ImReqReadTimes req = new ImReqReadTimes();
            req.setFlag(2);

            ApiCallback wrapciimpl = new ApiCallback(cb,
                    16777745, ImRspReadTimes.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 16777745,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(16777745);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
    }

    /**
     * Requests the logon session info; like the contact calls it falls back to dispatching the
     * unpacked request when native packing is missing.
     */
    protected void getLogonSessionInfo(ImAccountSession ego, final IWxCallback cb,
                                       int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqConfirmMessage invalid");
        } else {
            LogUploader2.i("SocketChannel", "start getLogonSessionInfo");
            ImReqGetLogonInfo req = new ImReqGetLogonInfo();

            ApiCallback wrapciimpl = new ApiCallback(cb,
                    67108865, ImRspGetLogonInfo.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(), 67108865,
                                req.packData(), timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(67108865);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            } catch (java.lang.UnsatisfiedLinkError e) {
                IoChannelDispatcher
                        .getInstance()
                        .dispatchPacked(ego.asInterface(),
                                67108865, req, timeOut, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(),
                                0, wrapciimpl);
            }

        }
    }

    /**
     * Wraps one message in a list and uses the list overload.
     */
    public void reqSetMsgReaded(final ImAccountSession ego, final IMsg msg, final IWxCallback cb) {
        List<IMsg> list = new ArrayList<IMsg>(1);
        list.add(msg);
        reqSetMsgReaded(ego, list, cb);
    }

    /**
     * Reports read messages to the private_chat_readflag site app with a fixed timeout of 120.
     * msgList must hold at least one message: get(0) on an empty list throws
     * IndexOutOfBoundsException, which the JSONException handler does not catch.
     */
    public void reqSetMsgReaded(final ImAccountSession ego, final List<IMsg> msgList, final IWxCallback cb) {
        if (cb != null) {
            cb.onProgress(0);
        }
        if (ego == null) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqSetMsgReaded invalid");
        } else {
            JSONObject data = new JSONObject();
            try {
                // fromid comes from the first message only, so the list should hold messages from
                // a single author.
                data.put("fromid", msgList.get(0).getAuthorId());
                data.put("toid", ego.getID());
                JSONArray readArray = new JSONArray();
                // Each message contributes one {"time", "uuid"} entry, in list order.
                for (IMsg msg : msgList) {
                    JSONObject object = new JSONObject();
                    object.put("time", msg.getTime());
                    object.put("uuid", msg.getMsgId());
                    readArray.put(object);
                }
                data.put("msgs", readArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CascReqSiteApp req = new CascReqSiteApp();
            req.setAppid("private_chat_readflag");
            req.setReqData(data.toString());
            req.setSite("openim");

            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher
                        .getInstance()
                        .sendAsync(ego.asInterface(),
                                301991425,
                                req.packData(), 120, appId,
                                MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }

            LogUploader2.i("SocketChannel.api", "reqSetMsgReaded data=" + data.toString());
        }
    }

    /**
     * Sends a sync-contact message. The target goes through hupanIdToTbId but not
     * fetchEcodeLongUserId, msgType is 0x11 (17), and the collection is fixed to Biz_WW_P2P. Only
     * a null ego is rejected, after the body is built.
     */
    public void sendSyncContactMessageFromAppId(ImAccountSession ego, final IWxCallback cb, IMsg ssimMsg, String targetStr, int timeout) {
        if (cb != null) {
            cb.onProgress(0);
        }
        targetStr = UserIdUtil.hupanIdToTbId(targetStr);
        ImReqSendimmessage req = new ImReqSendimmessage(appId);
        req.setMsgId(ssimMsg.getMsgId());
        req.setTargetId(targetStr);
        req.setType((byte) 1);
        req.setMsgType((byte) 0x11);
        req.setMessage(buildMessageBody(ssimMsg, targetStr));
        req.setDevtype(devType);
        if (ego == null) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqSendMessage invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 16777249, ImRspSendimmessage.class);
        try {
            IoChannelDispatcher
                    .getInstance()
                    .sendAsync(ego.asInterface(), 16777249,
                            req.packData(), timeout, appId,
                            MsgCollectionType.Biz_WW_P2P.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777249);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqSendMessage");
    }

    /**
     * Sends a generic command under 16778240 with a fixed timeout of 10; the service code, cmd and
     * request string are passed through unchanged.
     */
    public void reqCommonCmd(ImAccountSession ego, final IWxCallback cb, int serviceCode, int cmd, String reqPara) {
        if (cb != null) {
            cb.onProgress(0);
        }
        LogUploader2.d("SocketChannel", "reqCommonCmd, cmdid = " + cmd + "reqPara = " + reqPara);
        ImReqCommoncmd req = new ImReqCommoncmd();
        req.setServiceCode(serviceCode);
        req.setCmd(cmd);
        req.setReq(reqPara);
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqCommonCmd invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(cb, 16778240, ImRspCommoncmd.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(), 16778240,
                    req.packData(), 10, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(cmd);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxSdk", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqCommonCmd");
    }

    /**
     * Requests the current e-service mode with no caller callback, so only ApiCallback sees the
     * response; an invalid session is only logged.
     */
    public void getEServicceStatus(ImAccountSession ego) {
        ImReqEhelpGetSrvMode req = new ImReqEhelpGetSrvMode();
        if (!isLoginValid(ego)) {
            LogUploader2.d("SocketChannel", "updateEServiceStatus ego is invalid");
            return;
        }
        ApiCallback wrapciimpl = new ApiCallback(null, 16777345, ImRspEhelpGetSrvMode.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(), 16777345, req.packData(), 10, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777345);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxSdk", e.getMessage(), e);
        }
    }

    /**
     * Changes the e-service mode; uid is the encoded session id and fid the main account id
     * derived from it.
     */
    public void updateEServiceStatus(ImAccountSession ego, byte mode) {
        if (ego == null) {
            return;
        }
        if (!isLoginValid(ego)) {
            LogUploader2.d("SocketChannel", "updateEServiceStatus ego is invalid");
            return;
        }
        ImReqEhelpChgSrvMode req = new ImReqEhelpChgSrvMode();
        req.setStatus(mode);
        req.setUid(Base64Util.fetchEcodeLongUserId(ego.getID()));
        req.setFid(UserIdUtil.getMainAccouintId(ego.getID()));
        ApiCallback wrapciimpl = new ApiCallback(null, 16777332, ImRspEhelpChgSrvMode.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(), 16777332, req.packData(), 10, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(16777332);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxSdk", e.getMessage(), e);
        }

    }


    /**
     * Joins a tribe with empty verification info and check mode 0.
     */
    public void joinTribe(final ImAccountSession ego, final IWxCallback cb, long tid) {
        VerifyInfoPacker tidPacker = new VerifyInfoPacker();
        tidPacker.setTid(tid);
        tidPacker.setVinfo("");
        tidPacker.setCheckMode(0);
        doTribeOperation(ego, cb, WXTribeOperation.join.name(), tidPacker.packData(), null);
    }

    public void inviteTribeUsers(final ImAccountSession ego, final IWxCallback cb, long tribeId, List<String> tribeMembers) {
        // A null or empty member list reports onError(0, ...) and sends nothing; otherwise the
        // tribe type is fixed at 1.
        if (tribeMembers != null && !tribeMembers.isEmpty()) {
            InvitePacker invitePacker = new InvitePacker();
            invitePacker.setTribeId(tribeId);
            invitePacker.setTribeMembers(tribeMembers);
            invitePacker.setTribeType(1);
            doTribeOperation(ego, cb, WXTribeOperation.invite.name(), invitePacker.packData(), null);
        } else {
            if (cb != null) {
                cb.onError(0, "user must not be null");
            }
        }
    }

    /**
     * A null ego throws under IMChannel.a_4 and otherwise reports onError(6, ...); users is passed
     * as a single string.
     */
    public void expelTribeMember(final ImAccountSession ego, final IWxCallback cb, long tid, String users) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            } else {
                if (cb != null) {
                    cb.onError(6, "egoAccount object is null.");
                }
            }
            return;
        }
        TransferPacker packer = new TransferPacker();
        packer.setTid(tid);
        packer.setUsers(users);
        doTribeOperation(ego, cb, WXTribeOperation.expel.name(), packer.packData(), null);
    }

    /**
     * Sends quitTribe with the tid in a TidJsonPacker; doTribeOperation does the null and session
     * checks.
     */
    public void quiteTribe(final ImAccountSession ego, final IWxCallback cb, long tid) {
        TidJsonPacker tidPacker = new TidJsonPacker();
        tidPacker.setTid(tid);
        doTribeOperation(ego, cb, WXTribeOperation.quitTribe.name(), tidPacker.packData(), null);
    }

    public void modifyTribeInfo(final ImAccountSession ego, final IWxCallback cb, long tribeId, String tribeName, String announce) {
        // At least one of name and announcement must be non-empty; the empty one is still passed
        // to the packer, and the check mode is fixed at 0.
        if (TextUtils.isEmpty(tribeName) && TextUtils.isEmpty(announce)) {
            if (cb != null) {
                cb.onError(0, "illegal param ,tribeName and announce can't be both null");
            }
            return;
        }
        UpdateTribePacker packer = new UpdateTribePacker();
        packer.setTid(tribeId);
        packer.setName(tribeName);
        packer.setBulletin(announce);
        packer.setCheckmode(0);
        getInstance().doTribeOperation(ego, cb, WXTribeOperation.updateInfo.name(), packer.packData(), null);
    }


    /**
     * Common path for most tribe operations. Checks run in order: null ego or cb throws
     * NullPointerException under IMChannel.a_4 or returns silently, empty op or req reports
     * onError(0, ...), an invalid session reports onError(0, ...); only then is ImReqTribe packed
     * and sent through doAsyncCall with the ImRspTribe response class.
     */
    public void doTribeOperation(ImAccountSession ego, IWxCallback cb, String op, String req, String cliData) {
        if (ego == null || cb == null) {
            if (IMChannel.a_4) {
                throw new NullPointerException("\u8fd9\u4e48\u5927\u80c6\uff01\uff01");
            } else {
                return;
            }
        }
        if (TextUtils.isEmpty(op) || TextUtils.isEmpty(req)) {
            LogUploader2.e("SocketChannel", "IllegalArgumentException doTribeOperation operation=" + op + " reqData=" + req);
            cb.onError(0, "IllegalArgumentException");
            return;
        }
        if (!isLoginValid(ego)) {
            LogUploader2.d("SocketChannel", "doTribeOperation ego is invalid");
            cb.onError(0, "doTribeOperation ego is invalid");
            return;
        }
        ImReqTribe tribe = new ImReqTribe();
        tribe.setOperation(op);
        tribe.setReqData(req.getBytes());
        tribe.setCliData(cliData);
        // The request data is masked in the log.
        LogUploader2.d("SocketChannel", "doTribeOperation:::op:" + op + " reqData:" + maskSecret(req));
        doAsyncCall(ego, cb, 16777473, tribe.packData(), ImRspTribe.class);
        SentCmdIds.add(16777473);
    }

    public void enableAtAllForAllTribeMember(ImAccountSession ego, long tid, IWxCallback cb) {
        // Turning @all on or off is an updateInfo operation carrying only tid and the at-all
        // value, 1 for enable and 0 for disable.
        AtAllSettingPacker packer = new AtAllSettingPacker();
        packer.setAtAll(1);
        packer.setTid(tid);
        doTribeOperation(ego, new TribeRspCallback(cb), WXTribeOperation.updateInfo.name(), packer.packData(), null);
    }

    public void disableAtAllForAllTribeMember(ImAccountSession ego, long tid, IWxCallback cb) {
        AtAllSettingPacker packer = new AtAllSettingPacker();
        packer.setTid(tid);
        packer.setAtAll(0);
        doTribeOperation(ego, new TribeRspCallback(cb), WXTribeOperation.updateInfo.name(), packer.packData(), null);
    }


    /**
     * Same operation as getMySelfInfoInTribe, but the callback is wrapped in TribeResultCallback.
     */
    public void getAtAllSettingsForAllTribeMember(ImAccountSession ego, long tid, IWxCallback cb) {
        TribeInfoPacker packer = new TribeInfoPacker();
        packer.setTid(tid);
        doTribeOperation(ego, new TribeResultCallback(cb), WXTribeOperation.getMySelfInfoInTribe.name(), packer.packData(), null);
    }

    /**
     * Sends with a fixed timeout of 10 and the Biz_WX_OTHER collection. Only Exception is caught,
     * so an Error such as UnsatisfiedLinkError propagates, and a caught exception never reaches
     * the callback.
     */
    private void doAsyncCall(ImAccountSession ego, IWxCallback cb, int cmdId, byte[] data, Class<? extends ItfPacker> clazz) {
        ApiCallback callback = new ApiCallback(cb, cmdId, clazz);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(), cmdId, data, 10, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, callback);
            SentCmdIds.add(cmdId);
            LogUploader2.d("SocketChanneldoAsyncCall", "reqCmdId:" + cmdId + " reqData:" + data + " sAppId:" + appId);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            e.printStackTrace();
        }
    }



    /**
     * Sends an auto-reply request to the given site app on the cntaobao site, wrapping reqData
     * with the IM version and the from and to ids.
     */
    public void reqAutoReply(ImAccountSession ego, final IWxCallback cb, String appid, JSONObject reqData, String contact, String mcontact, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("version", IMChannel.getIMVersion());
            json.put("data", reqData);
            json.put("fromId", contact);
            json.put("toId", mcontact);
        } catch (JSONException e) {
            LogUploader2.e("WXException", e.getMessage(), e);
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("cntaobao");
        req.setReqData(json.toString());
        req.setAppid(appid);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqAutoReply invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 301991425, CascRspSiteApp.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(),
                    301991425, req.packData(), timeOut, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
            SentCmdIds.add(301991425);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqAutoReply");
    }

    /**
     * Sends caller-supplied data to a site app on the fixed cntaobao site.
     */
    public void reqCascSiteApp(ImAccountSession ego, final IWxCallback cb, String reqData, String appid, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("cntaobao");
        req.setReqData(reqData);
        req.setAppid(appid);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqCascSiteApp invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 301991425, CascRspSiteApp.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(),
                    301991425, req.packData(), timeOut, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqCascSiteApp");
    }

    /**
     * Same as the other overload but with the site chosen by the caller.
     */
    public void reqCascSiteApp(ImAccountSession ego, final IWxCallback cb, String reqData, String appid, String site, int timeOut) {
        if (cb != null) {
            cb.onProgress(0);
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite(site);
        req.setReqData(reqData);
        req.setAppid(appid);

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(2, "");
            }
            LogUploader2.d("SocketChannel", "reqCascSiteApp invalid");
            return;
        }

        ApiCallback wrapciimpl = new ApiCallback(cb, 301991425, CascRspSiteApp.class);
        try {
            IoChannelDispatcher.getInstance().sendAsync(ego.asInterface(),
                    301991425, req.packData(), timeOut, appId,
                    MsgCollectionType.Biz_WX_OTHER.getValue(), 0, wrapciimpl);
        } catch (Exception e) {
            LogUploader2.w("SocketChannel", e);
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        LogUploader2.i("SocketChannel.api", "reqCascSiteApp");
    }

    /**
     * Changes a member's nick in a tribe; the callback is wrapped in TribeRspCallback.
     */
    public void modifyTribeUserNick(ImAccountSession ego, long tid, String longUserId, String userNick, IWxCallback callback) {
        TribeNickPacker packer = new TribeNickPacker();
        packer.setTid(tid);
        packer.setUserNick(userNick);
        packer.setLongUserId(longUserId);

        doTribeOperation(ego, new TribeRspCallback(callback), WXTribeOperation.updateMemberNick.name(),
                packer.packData(), null);

        LogUploader2.d("SocketChannel", " modifyTribeUserNick: tid: " + tid + " longUserId:" + longUserId + "  userNick: " + userNick);
    }

    /**
     * Answers join applications. members is sent as the long user id, mask as the type and
     * validateCode as the info.
     */
    public void examAskJoinTribe(ImAccountSession ego, long tid, String members, int mask, String validateCode, IWxCallback callback) {
        TribeApplyPacker applyPacker = new TribeApplyPacker();
        applyPacker.setTid(tid);
        applyPacker.setLongUserId(members);
        applyPacker.setType(mask);
        applyPacker.setInfo(validateCode);
        doTribeOperation(ego, callback, WXTribeOperation.examAskJoinTribe.name(), applyPacker.packData(), null);
    }


    /**
     * Writes four profile settings in one request to the openim_profile app. A null ego throws
     * under IMChannel.a_4 and otherwise reports onError(6, ...); an invalid session reports code 2
     * with a fixed message.
     */
    public void configCommonSettings(ImAccountSession ego, int receiveMsgOnPc, int keepAppOnLine, int receivePushOnPc, int receiveMsgAtNight, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        // The payload is {"set":{...}} with one key for each argument; the single-setting methods
        // below send the same shape with one key.
        try {
            json.put("keepOnline", keepAppOnLine);
            json.put("pushWwPcOL", receivePushOnPc);
            json.put("nonPushAtNight", receiveMsgAtNight);
            json.put("receiveWwPcOL", receiveMsgOnPc);
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configCommonSettings():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configCommonSettings");

        }

    }

    /**
     * Sets only keepOnline, using the same checks and dispatch as configCommonSettings.
     */
    public void configKeepAppOnLine(ImAccountSession ego, int keepAppOnLine, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("keepOnline", keepAppOnLine);
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configKeepAppOnLine():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");

        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configKeepAppOnLine");

        }
    }

    /**
     * Sets only pushWwPcOL.
     */
    public void configReceivePushWhenPcOnLine(ImAccountSession ego, int receivePushOnPc, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("pushWwPcOL", receivePushOnPc);
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configReceivePushWhenPcOnLine():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configReceivePushWhenPcOnLine");
        }
    }

    /**
     * Sets only nonPushAtNight.
     */
    public void configReceiveMsgAtNight(ImAccountSession ego, int receiveMsgAtNight, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("nonPushAtNight", receiveMsgAtNight);
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configReceiveMsgAtNight():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configReceiveMsgAtNight");
        }
    }

    /**
     * Sets only receiveWwPcOL.
     */
    public void configReceiveMsgWhenPcOnLine(ImAccountSession ego, int receiveMsgOnPc, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("receiveWwPcOL", receiveMsgOnPc);
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configReceiveMsgWhenPcOnLine():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configReceiveMsgWhenPcOnLine");
        }
    }

    /**
     * Sets the no-disturb window. The inner object is serialized to a string and stored under
     * msgRemindNoDisturb inside "set".
     */
    public void configReceiveMsgNoDisturb(ImAccountSession ego, int type, String start, String end, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            JSONObject msgRemindNoDisturb = new JSONObject();
            msgRemindNoDisturb.put("type", type);
            msgRemindNoDisturb.put("start", start);
            // An end of "2400" is sent as "2359"; other values pass unchanged. A null end throws
            // NullPointerException, which the JSONException handler does not catch.
            msgRemindNoDisturb.put("end", end.equals("2400") ? "2359" : end);

            json.put("msgRemindNoDisturb", msgRemindNoDisturb.toString());
            data.put("set", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configReceiveMsgNoDisturb():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configReceiveMsgNoDisturb");
        }
    }

    /**
     * Sets receive flags for one peer as {"peer":[{"nick":...,"flag":...}]}.
     */
    public void configPeerMsgReceiveSettings(ImAccountSession ego, String nick, int mask, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        try {

            json.put("nick", nick);
            json.put("flag", mask);
            array.put(json);
            data.put("peer", array);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configPeerMsgReceiveSettings():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configPeerMsgReceiveSettings");
        }
    }

    /**
     * Sets receive and @ flags for one tribe as {"tribe":[{"tid","flag","atFlag"}]}.
     */
    public void configTribeMsgReceiveSettings(ImAccountSession ego, long tid, int mask, int atFlag, int timeOut, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            json.put("tid", tid);
            json.put("flag", mask);
            json.put("atFlag", atFlag);
            array.put(json);
            data.put("tribe", array);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configTribeMsgReceiveSettings():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configTribeMsgReceiveSettings");
        }
    }

    /**
     * Copies every key/value pair into an "extra" object. A null map throws NullPointerException
     * outside the JSONException handler, and in org.json a null value removes rather than sets its
     * key.
     */
    public void configCustomSettings(ImAccountSession ego, HashMap<String, String> kvs, int timeOut, IWxCallback cb) {

        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            Set<Entry<String, String>> entrySet = kvs.entrySet();
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator
                    .hasNext(); ) {
                Entry<String, String> entry = iterator.next();
                json.put(entry.getKey(), entry.getValue());
            }
            data.put("extra", json);
        } catch (JSONException e) {
            LogUploader2.e("SocketChannel",
                    "JSONException in configCustomSettings():"
                            + e.getMessage());
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
            }
            LogUploader2.d("SocketChannel", ".api configCustomSettings");
        }
    }

    /**
     * Queries settings with one query object: "tribe" puts values under tid, "peer" under nick and
     * "extra" under item, and any other name sends only the name. Example: "tribe" with values [1,
     * 2] gives {"query":[{"name":"tribe","tid":[1,2]}]}. A null queryName throws
     * NullPointerException.
     */
    public void asyncGetSetting(ImAccountSession ego, IWxCallback cb, String queryName, List<Object> values, int timeOut) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            JSONArray valueArray = new JSONArray();
            json.put("name", queryName);
            if (queryName.equals("tribe")) {
                if (values != null) {
                    for (Object obj : values) {
                        valueArray.put(obj);
                    }
                }
                json.put("tid", valueArray);
            }
            if (queryName.equals("peer")) {
                if (values != null) {
                    for (Object obj : values) {
                        valueArray.put(obj);
                    }
                }
                json.put("nick", valueArray);
            }
            if (queryName.equals("extra")) {
                if (values != null) {
                    for (Object obj : values) {
                        valueArray.put(obj);
                    }
                }
                json.put("item", valueArray);
            }
            array.put(json);
            data.put("query", array);
            LogUploader2.d("SocketChannel", "query param:" + data.toString());
        } catch (JSONException e) {
            LogUploader2.e("WXException", e.getMessage(), e);
        }
        CascReqSiteApp req = new CascReqSiteApp();
        req.setSite("openim");
        req.setReqData(data.toString());
        req.setAppid("openim_profile");
        if (!isLoginValid(ego)) {
            if (cb != null) {
                cb.onError(
                        2,
                        "\u767b\u5f55\u72b6\u6001\u51fa\u9519\u4e86\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u6389\u7ebf\uff01");
            }
        } else {
            ApiCallback wrapciimpl = new ApiCallback(cb,
                    301991425, CascRspSiteApp.class);
            try {
                IoChannelDispatcher.getInstance().sendAsync(
                        ego.asInterface(), 301991425,
                        req.packData(), timeOut, appId,
                        MsgCollectionType.Biz_WX_OTHER.getValue(), 0,
                        wrapciimpl);
                SentCmdIds.add(301991425);
            } catch (Exception e) {
                LogUploader2.w("SocketChannel", e);
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            LogUploader2.d("SocketChannel", ".api asyncGetSetting");
        }
    }




    /**
     * Creates a tribe with an explicit type and check mode. With a null ego and a null callback,
     * and IMChannel.a_4 off, the method ends without sending anything.
     */
    public void createTribe(ImAccountSession ego, IWxCallback cb, String tribeName, String announce, List<String> userList, int tribeType, int checkmode) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
        } else {
            CreateTribePacker packer = new CreateTribePacker();
            packer.setMembers(userList);
            packer.setName(tribeName);
            packer.setNotice(announce);
            packer.setTribeType(tribeType);
            packer.setCheckmode(checkmode);
            doTribeOperation(ego, cb, WXTribeOperation.create.name(), packer.packData(), null);
        }
    }

    /**
     * Requires a non-empty name and member list and reports onError(0, ...) otherwise; the tribe
     * type is 0 and no check mode is set.
     */
    public void createTribe(ImAccountSession ego, IWxCallback cb, String tribeName, String announce, List<String> userList) {
        if (TextUtils.isEmpty(tribeName)) {
            if (cb != null) {
                cb.onError(0, "tribe Name must not be null");
            }
            return;
        }
        if (userList == null || userList.isEmpty()) {
            if (cb != null) {
                cb.onError(0, "tribe userList must not be null");
            }
            return;
        }
        CreateTribePacker packer = new CreateTribePacker();
        packer.setMembers(userList);
        packer.setName(tribeName);
        packer.setNotice(announce);
        packer.setTribeType(0);
        doTribeOperation(ego, cb, WXTribeOperation.create.name(), packer.packData(), null);
    }

    /**
     * Accepts a tribe invitation, sending the manager and recommender ids as given and no result
     * code.
     */
    public void agreeTribeInvite(ImAccountSession ego, long tid, String managerId, String recommender, String validCode, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        TribeAuditPacker afirm = new TribeAuditPacker();
        afirm.setTid(tid);
        afirm.setManager(managerId);
        afirm.setRecommender(recommender);
        afirm.setValidatecode(validCode);
        doTribeOperation(ego, cb, WXTribeOperation.onInviteTribe.name(), afirm.packData(), null);
    }

    /**
     * Updates name, bulletin, check mode and password together; unlike the shorter overload it
     * does not require a name or announcement.
     */
    public void modifyTribeInfo(ImAccountSession ego, IWxCallback cb, long tid, String tribeName, String announce, int checkmode, String password) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        UpdateTribePacker packer = new UpdateTribePacker();
        packer.setTid(tid);
        packer.setName(tribeName);
        packer.setBulletin(announce);
        packer.setCheckmode(checkmode);
        packer.setPassword(password);
        doTribeOperation(ego, cb, WXTribeOperation.updateInfo.name(), packer.packData(), null);
    }

    /**
     * Closes a tribe; the tid goes in a TidPacker rather than the TidJsonPacker used by the quit
     * calls.
     */
    public void closeTribe(ImAccountSession ego, IWxCallback cb, long tid) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        TidPacker tidPacker = new TidPacker();
        tidPacker.setTid(tid);
        doTribeOperation(ego, cb, WXTribeOperation.closeTribe.name(), tidPacker.packData(), null);
    }

    /**
     * Sets a member's level in a tribe by long user id.
     */
    public void setMemberLevel(ImAccountSession ego, long tid, String longUserId, int level, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        MemberLevelPacker packer = new MemberLevelPacker();
        packer.setLevel(level);
        packer.setTid(tid);
        packer.setUserId(longUserId);
        doTribeOperation(ego, cb, WXTribeOperation.setMemberLevel.name(), packer.packData(), null);
    }

    /**
     * Fetches the current user's own info in a tribe, passing the callback unwrapped.
     */
    public void getMySelfInfoInTribe(final ImAccountSession ego, final long tid, final IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        TribeInfoPacker packer = new TribeInfoPacker();
        packer.setTid(tid);
        getInstance().doTribeOperation(ego, cb, WXTribeOperation.getMySelfInfoInTribe.name(), packer.packData(), null);
    }

    /**
     * Fetches nicks for the listed members of a tribe.
     */
    public void getTribeMemberNickFromServer(ImAccountSession ego, long tid, List<String> memberList, IWxCallback cb) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        MemberListPacker packer = new MemberListPacker();
        packer.setTid(tid);
        packer.setMemberList(memberList);
        doTribeOperation(ego, cb, WXTribeOperation.getMemberNick.name(), packer.packData(), null);
    }

    /**
     * Joins a tribe with a caller-chosen check mode and verification text, unlike the overload
     * that sends mode 0 and empty text.
     */
    public void joinTribe(ImAccountSession ego, IWxCallback cb, long tid, int mask, String validCode) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        VerifyInfoPacker packer = new VerifyInfoPacker();
        packer.setTid(tid);
        packer.setVinfo(validCode);
        packer.setCheckMode(mask);
        doTribeOperation(ego, cb, WXTribeOperation.join.name(), packer.packData(), null);
    }

    /**
     * Invites members with a caller-chosen tribe type; unlike the other overload, an empty or null
     * member list is not rejected here.
     */
    public void inviteTribeUsers(ImAccountSession ego, IWxCallback cb, int tribeType, long tribeId, List<String> tribeMembers) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        InvitePacker packer = new InvitePacker();
        packer.setTribeId(tribeId);
        packer.setTribeMembers(tribeMembers);
        packer.setTribeType(tribeType);

        doTribeOperation(ego, cb, WXTribeOperation.invite.name(), packer.packData(), null);
    }

    /**
     * Same quitTribe request as quiteTribe, with the ego null check up front.
     */
    public void quitTribe(ImAccountSession ego, IWxCallback cb, long tid) {
        if (ego == null) {
            if (IMChannel.a_4) {
                throw new IllegalArgumentException("egoAccount object is null.");
            }
            if (cb != null) {
                cb.onError(6, "egoAccount object is null.");
                return;
            }
            return;
        }
        TidJsonPacker tidPacker = new TidJsonPacker();
        tidPacker.setTid(tid);
        getInstance().doTribeOperation(ego, cb, WXTribeOperation.quitTribe.name(), tidPacker.packData(), null);
    }



}
