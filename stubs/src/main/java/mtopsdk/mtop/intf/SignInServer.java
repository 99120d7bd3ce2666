// Stand-in for the sign-in service behind the mtop SDK: keeps accounts and sessions as state.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The sign-in service: accounts (login id, password, user id, nick, the key its phones sign the
 * login cookie with), the sessions and
 * auto-login tokens it handed out, and one-time login tokens. It signs in an account with the
 * right password and refuses any other; a session it ended (logout) is answered as expired.
 * An outside account bound to an account (bindAndLogin) signs it in (tryBindLogin).
 * Accounts come from registration, or from the class path resource localcloud/accounts.json
 * (login id -> password), the demo accounts of tests and the start. The account centre
 * (getAccountCenterUrl) names the page of a scene: the password recovery page of an account.
 */
public final class SignInServer {
    private static final SignInServer INSTANCE = new SignInServer();
    private static final long SESSION_MILLIS = 24L * 3600 * 1000;

    /** login id -> account {loginId, password, userId, nick} */
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> autoLoginTokens = new HashMap<String, String>();
    private final Map<String, String> loginTokens = new HashMap<String, String>();
    private final Set<String> endedSessions = new HashSet<String>();
    /** outside account id -> login id of the account it is bound to */
    private final Map<String, String> bindings = new HashMap<String, String>();
    /** register session id -> {mobile, smsCode, verified} */
    private final Map<String, JSONObject> registrations = new HashMap<String, JSONObject>();
    /** login QR code (its short URL) -> {state: scanned, confirmed or cancelled; by: the session that scanned it} */
    private final Map<String, JSONObject> qrCodes = new HashMap<String, JSONObject>();
    /** mobile -> the code the RPC gateway sent it and has not checked yet */
    private final Map<String, String> gatewayCodes = new HashMap<String, String>();
    /** mobile -> the last SMS sent to it */
    private final Map<String, String> sms = new HashMap<String, String>();
    private final java.util.Random random = new java.util.Random();
    /** The regions a phone number can be registered in, grouped by the pinyin letter of their names ("#": the common ones). */
    private static final JSONArray REGIONS = regions(new String[][] {
            {"#", "中国大陆", "86", "CN", "^1\\d{10}$"},
            {"M", "美国", "1", "US", "^\\d{10}$"},
            {"X", "新加坡", "65", "SG", "^\\d{8}$"},
            {"Z", "中国香港", "852", "HK", "^\\d{8}$"}});
    private long nextUserId = 2000001;

    private SignInServer() {
        try (java.io.InputStream in = SignInServer.class.getClassLoader().getResourceAsStream("localcloud/accounts.json")) {
            if (in != null) {
                JSONObject seed = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                for (java.util.Iterator<String> it = seed.keys(); it.hasNext(); ) {
                    String loginId = it.next();
                    addAccount(loginId, seed.getString(loginId));
                }
            }
        } catch (Exception e) {
            System.err.println("[SignInServer] accounts not read: " + e);
        }
    }

    public static SignInServer get() {
        return INSTANCE;
    }

    /** Registers an account; answers its user id (an existing login id keeps its account). */
    public synchronized String addAccount(String loginId, String password) {
        JSONObject account = accounts.get(loginId);
        if (account == null) {
            account = new JSONObject();
            put(account, "loginId", loginId);
            put(account, "userId", String.valueOf(nextUserId++));
            put(account, "nick", loginId);
            accounts.put(loginId, account);
        }
        put(account, "password", password);
        return account.optString("userId");
    }

    /** The nick of the account with this user id; null when none has it. */
    public synchronized String nick(String userId) {
        for (JSONObject account : accounts.values()) {
            if (account.optString("userId").equals(userId)) {
                return account.optString("nick");
            }
        }
        return null;
    }

    public synchronized boolean hasAccount(String loginId) {
        return loginId != null && accounts.containsKey(loginId);
    }

    /** Whether the service ended this session (signed out, or expired by endSession). */
    public synchronized boolean isEnded(String sid) {
        return sid != null && endedSessions.contains(sid);
    }

    /** Ends a session on the service side; calls made with it are answered as expired. */
    public synchronized void endSession(String sid) {
        if (sid != null) {
            endedSessions.add(sid);
        }
    }

    /** A one-time token that signs the account in once (handed out after registration). */
    public synchronized String issueLoginToken(String loginId) {
        String token = UUID.randomUUID().toString();
        loginTokens.put(token, loginId);
        return token;
    }

    /** The last SMS the service sent to a phone number (what the phone received), or null. */
    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /**
     * Answers a sign-in API (the data part of the body), or null when the API is not one of the
     * sign-in service's.
     */
    public synchronized Object answer(String api, JSONObject params, String sid) throws Exception {
        if (api.endsWith("mloginService.login") || api.endsWith("mEasyLoginService.login")) {
            JSONObject info = object(params, "loginInfo");
            String loginId = info.optString("loginId", "").trim();
            String password = info.optString("password", "");
            if (loginId.length() == 0 || password.length() == 0) {
                return refuse(1001, "accountError", "请输入账号和密码");
            }
            JSONObject account = accounts.get(loginId);
            if (account == null || !password.equals(account.optString("password"))) {
                return refuse(3, "pwdError", "账号或密码错误");
            }
            return session(account);
        }
        if (api.endsWith("mloginService.mloginTokenLogin") || api.endsWith("unifyssotokenlogin")
                || api.endsWith("mloginService.ssoLogin")) {
            String loginId = loginTokens.remove(object(params, "tokenInfo").optString("token"));
            return loginId == null || !accounts.containsKey(loginId)
                    ? refuse(14, "tokenError", "登录已过期，请重新登录")
                    : session(accounts.get(loginId));
        }
        if (api.endsWith("mloginService.tryBindLogin")) {
            String loginId = bindings.get(object(params, "loginInfo").optString("externalAccount"));
            if (loginId == null) {
                return refuse(13034, "bindError", "该账号尚未绑定");
            }
            JSONObject out = session(accounts.get(loginId));
            out.getJSONObject("returnValue").put("taobaoNick", accounts.get(loginId).getString("nick"));
            return out;
        }
        if (api.endsWith("mloginService.bindAndLogin")) {
            JSONObject info = object(params, "loginInfo");
            JSONObject account = accounts.get(info.optString("loginId", "").trim());
            if (account == null || !info.optString("password", "").equals(account.optString("password"))) {
                return refuse(3, "pwdError", "账号或密码错误");
            }
            String external = info.optString("externalAccount", "");
            if (external.length() > 0) {
                bindings.put(external, account.getString("loginId"));
            }
            return session(account);
        }
        if (api.equals("com.taobao.mtop.login.autoLogin")) {
            String loginId = autoLoginTokens.get(params.optString("autoLoginToken"));
            JSONObject out = new JSONObject();
            if (loginId != null && accounts.containsKey(loginId)) {
                JSONObject model = new JSONObject(session(accounts.get(loginId))
                        .getJSONObject("returnValue").getString("data"));
                out.put("model", model);
            }
            return out;
        }
        if (api.startsWith("com.taobao.mtop.login.sso.")) {
            return singleSignOn(api.substring("com.taobao.mtop.login.sso.".length()), params);
        }
        if (api.startsWith("com.taobao.mtop.login.qrcode.")) {
            return qrLogin(api.substring("com.taobao.mtop.login.qrcode.".length()), params, sid);
        }
        if (api.startsWith("ali.user.gw.sms.")) {
            return gatewaySms(api.substring("ali.user.gw.sms.".length()), params);
        }
        if (api.startsWith("mtop.havana.register.")) {
            return register(api.substring("mtop.havana.register.".length()), params);
        }
        if (api.equals("mtop.taobao.havanabiz.getAccountCenterUrl")) {
            return accountCenterUrl(params.optString("scene", ""), params.optString("userInputName", "").trim());
        }
        if (api.equals("com.taobao.mtop.login.logout")) {
            endSession(sid);
            return new JSONObject();
        }
        if (api.equals("com.taobao.mtop.login.getWapLoginCookies") || api.equals("com.taobao.mtop.login.getAlipayCookies")) {
            return new JSONObject().put("cookies", new JSONArray().put("sid=" + sid + "; Path=/"));
        }
        return null;
    }

    /**
     * Registration by SMS: initcontext opens a register session; checkimagecodeandmobile4register
     * takes a phone number not yet registered; sendcheckinfobysms sends it a 6-digit code;
     * checksmscheckinfo checks that code; join sets the password and creates the account (its
     * login id is the phone number), answering H5 with a one-time login token.
     */
    private Object register(String step, JSONObject params) throws Exception {
        String sessionId = params.optString("sessionId", "");
        JSONObject info = object(params, "info");
        if (step.equals("initcontext")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            registrations.put(id, new JSONObject());
            return ok(new JSONObject().put("sessionId", id).put("countrycodes", REGIONS));
        }
        JSONObject reg = registrations.get(sessionId);
        if (reg == null) {
            return refuse(20, "sessionError", "注册已过期，请重新开始");
        }
        if (step.equals("checkimagecodeandmobile4register")) {
            String mobile = info.optString("mobileNum", "").trim();
            if (!mobile.matches("\\d{6,15}")) {
                return refuse(21, "mobileError", "请输入正确的手机号码");
            }
            if (accounts.containsKey(mobile)) {
                return refuse(22, "mobileExist", "该手机号码已注册");
            }
            reg.put("mobile", mobile);
            return ok(new JSONObject().put("sessionId", sessionId));
        }
        if (step.equals("sendcheckinfobysms")) {
            String mobile = reg.optString("mobile", "");
            if (mobile.length() == 0 || !mobile.equals(info.optString("mobileNum", mobile))) {
                return refuse(23, "mobileError", "请输入正确的手机号码");
            }
            reg.put("smsCode", sendCode(mobile));
            return ok(new JSONObject().put("sessionId", sessionId));
        }
        if (step.equals("checksmscheckinfo")) {
            if (!reg.has("smsCode") || !reg.getString("smsCode").equals(info.optString("checkcode"))) {
                return refuse(24, "checkcodeError", "验证码错误");
            }
            reg.put("verified", true);
            return ok(new JSONObject().put("sessionId", sessionId).put("loginId", reg.getString("mobile")));
        }
        if (step.equals("join")) {
            String password = info.optString("password", "");
            if (!reg.optBoolean("verified")) {
                return refuse(25, "checkcodeError", "请先验证手机号码");
            }
            if (password.length() < 6 || password.length() > 20) {
                return refuse(26, "pwdError", "密码须为6到20位字符");
            }
            String mobile = reg.getString("mobile");
            String userId = addAccount(mobile, password);
            registrations.remove(sessionId);
            JSONObject out = ok(new JSONObject().put("havanaId", Long.parseLong(userId))
                    .put("token", issueLoginToken(mobile)));
            out.put("actionType", "H5");
            return out;
        }
        return null;
    }

    /**
     * The account centre's page for a scene: foundpassword, the service's recovery page (for the
     * account typed, when one is); an account it does not hold, or another scene, its message.
     */
    private Object accountCenterUrl(String scene, String loginId) throws Exception {
        if (!scene.equals("foundpassword")) {
            return new JSONObject().put("errorCode", "sceneError").put("errorMesssage", "暂不支持该操作");
        }
        if (loginId.length() > 0 && !accounts.containsKey(loginId)) {
            return new JSONObject().put("errorCode", "accountError").put("errorMesssage", "该账号不存在");
        }
        return new JSONObject().put("h5Url", "https://passport.example/account/foundpassword.htm"
                + (loginId.length() > 0 ? "?loginId=" + java.net.URLEncoder.encode(loginId, "UTF-8") : ""));
    }

    /**
     * Single sign-on between the apps of a phone (the SSO token is a one-time login token):
     * getSsoViewInfo names the account a token signs in, invalidSsoToken ends a token, and
     * getSsoProperties answers how long a token lasts (14 days) and the apps allowed (none listed).
     */
    private Object singleSignOn(String op, JSONObject params) throws Exception {
        String loginId = loginTokens.get(params.optString("ssoToken"));
        if (op.equals("getSsoViewInfo")) {
            return loginId == null ? new JSONObject()
                    : new JSONObject().put("accountName", accounts.get(loginId).getString("nick")).put("logo", "");
        }
        if (op.equals("invalidSsoToken")) {
            loginTokens.remove(params.optString("ssoToken"));
            return new JSONObject();
        }
        return op.equals("getSsoProperties") ? new JSONObject().put("httpsSupport", false)
                .put("ssoExpireTime", 14L * 24 * 3600).put("version", "1").put("whiteList", new JSONArray()) : null;
    }

    /**
     * QR login for another device: the device shows a code (its short URL, "https://" or
     * "http://"); a signed-in phone scans it (scan: the confirm page's texts), then confirms the
     * login or cancels it. A code is taken once: a confirmed or cancelled code has expired.
     */
    private Object qrLogin(String op, JSONObject params, String sid) throws Exception {
        String key = params.optString("key", "");
        JSONObject code = qrCodes.get(key);
        if (sid == null || isEnded(sid)) {
            return refuse(15, "sessionError", "请先在本手机上登录");
        }
        if (!key.startsWith("https://") && !key.startsWith("http://")) {
            return refuse(16, "qrcodeError", "这不是登录二维码");
        }
        if (code != null && !code.optString("state").equals("scanned") || code == null && !op.equals("scan")) {
            return refuse(14, "qrcodeError", "二维码已过期，请在另一台设备上刷新");
        }
        if (op.equals("scan")) {
            qrCodes.put(key, new JSONObject().put("state", "scanned").put("by", sid));
            return new JSONObject().put("code", 3000).put("success", true).put("actionType", "SUCCESS")
                    .put("returnValue", new JSONObject().put("titleMsg", "是否在其他设备上登录？")
                            .put("subTitleMsg", "请仅确认您本人发起的登录")
                            .put("confirmMsg", "有设备请求使用您的账号登录"));
        }
        code.put("state", op.equals("confirm") ? "confirmed" : "cancelled");
        return new JSONObject().put("code", 3000).put("success", true).put("actionType", "SUCCESS");
    }

    /** The state of a login QR code (scanned, confirmed, cancelled), or null when no phone scanned it. */
    public synchronized String qrCodeState(String key) {
        JSONObject code = qrCodes.get(key);
        return code == null ? null : code.optString("state");
    }

    /** Sends a new 6-digit check code to a phone (what the phone receives); answers the code. */
    private String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, "您的验证码是" + code);
        System.out.println("[sms to " + mobile + "] 您的验证码是" + code);
        return code;
    }

    /**
     * The RPC gateway's SMS codes (ali.user.gw.sms.send / verify): send gives a phone a new code;
     * verify takes that code once and answers a token for the checked phone (a one-time login
     * token when the phone is an account's: SMS login).
     */
    private Object gatewaySms(String op, JSONObject params) throws Exception {
        String mobile = params.optString("mobile", "").trim();
        JSONObject out = new JSONObject().put("success", false).put("resultCode", "mobileError")
                .put("message", "请输入正确的手机号码");
        if (!mobile.matches("\\d{6,15}")) {
            return out;
        }
        if (op.equals("send")) {
            gatewayCodes.put(mobile, sendCode(mobile));
        } else if (!params.optString("ackCode").equals(gatewayCodes.get(mobile))) {
            return out.put("resultCode", "checkcodeError").put("message", "验证码错误");
        } else {
            gatewayCodes.remove(mobile);
            out.put("token", accounts.containsKey(mobile) ? issueLoginToken(mobile) : UUID.randomUUID().toString());
        }
        return out.put("success", true).put("resultCode", "SUCCESS").put("message", "success");
    }

    private static JSONArray regions(String[][] rows) {
        JSONArray groups = new JSONArray();
        for (String[] r : rows) {
            try {
                JSONObject code = new JSONObject().put("name", r[1]).put("code", r[2]).put("domain", r[3])
                        .put("checkPattern", r[4]);
                groups.put(new JSONObject().put("index", r[0]).put("countryCodeList", new JSONArray().put(code)));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return groups;
    }

    private static JSONObject ok(JSONObject returnValue) throws Exception {
        return new JSONObject().put("code", 200).put("success", true).put("actionType", "SUCCESS")
                .put("message", "success").put("returnValue", returnValue);
    }

    private JSONObject session(JSONObject account) throws Exception {
        String sid = UUID.randomUUID().toString().replace("-", "");
        String autoLoginToken = UUID.randomUUID().toString();
        autoLoginTokens.put(autoLoginToken, account.getString("loginId"));
        JSONObject data = new JSONObject();
        data.put("sid", sid);
        data.put("userId", account.getString("userId"));
        data.put("nick", account.getString("nick"));
        data.put("autoLoginToken", autoLoginToken);
        data.put("expires", System.currentTimeMillis() + SESSION_MILLIS);
        data.put("cookies", new JSONArray().put("sid=" + sid + "; Path=/"));
        if (!account.has("deviceTokenKey")) {
            account.put("deviceTokenKey", UUID.randomUUID().toString().replace("-", ""));
        }
        data.put("deviceToken", new JSONObject().put("key", account.getString("deviceTokenKey")));
        JSONObject returnValue = new JSONObject();
        returnValue.put("showLoginId", account.getString("loginId"));
        returnValue.put("data", data.toString());
        JSONObject out = new JSONObject();
        out.put("code", 3000);
        out.put("success", true);
        out.put("actionType", "SUCCESS");
        out.put("message", "success");
        out.put("returnValue", returnValue);
        return out;
    }

    private static JSONObject refuse(int code, String codeGroup, String message) throws Exception {
        return new JSONObject().put("code", code).put("codeGroup", codeGroup).put("actionType", "TOAST")
                .put("message", message).put("success", false);
    }

    /** A parameter that the request carries as JSON text (or as an object). */
    static JSONObject object(JSONObject params, String key) throws Exception {
        Object v = params.opt(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        return v instanceof String && ((String) v).trim().startsWith("{") ? new JSONObject((String) v) : new JSONObject();
    }

    private static void put(JSONObject o, String k, String v) {
        try {
            o.put(k, v);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
