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
 * The sign-in service: accounts (login id, password, user id, nick), the sessions and
 * auto-login tokens it handed out, and one-time login tokens. It signs in an account with the
 * right password and refuses any other; a session it ended (logout) is answered as expired.
 * Accounts come from registration, or from the setting alink.accounts ("id:password,...").
 */
public final class SignInServer {
    private static final SignInServer INSTANCE = new SignInServer();
    private static final long SESSION_MILLIS = 24L * 3600 * 1000;

    /** login id -> account {loginId, password, userId, nick} */
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> autoLoginTokens = new HashMap<String, String>();
    private final Map<String, String> loginTokens = new HashMap<String, String>();
    private final Set<String> endedSessions = new HashSet<String>();
    private long nextUserId = 2000001;

    private SignInServer() {
        String seed = System.getProperty("alink.accounts", "");
        for (String pair : seed.split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                addAccount(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
            }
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
                return refuse(1001, "accountError", "Please enter your account and password");
            }
            JSONObject account = accounts.get(loginId);
            if (account == null || !password.equals(account.optString("password"))) {
                return refuse(3, "pwdError", "The account or password is incorrect");
            }
            return session(account);
        }
        if (api.endsWith("mloginService.mloginTokenLogin") || api.endsWith("unifyssotokenlogin")
                || api.endsWith("mloginService.ssoLogin")) {
            String loginId = loginTokens.remove(object(params, "tokenInfo").optString("token"));
            return loginId == null || !accounts.containsKey(loginId)
                    ? refuse(14, "tokenError", "The login has expired, please sign in again")
                    : session(accounts.get(loginId));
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
        if (api.equals("com.taobao.mtop.login.logout")) {
            endSession(sid);
            return new JSONObject();
        }
        if (api.equals("com.taobao.mtop.login.getWapLoginCookies") || api.equals("com.taobao.mtop.login.getAlipayCookies")) {
            return new JSONObject().put("cookies", new JSONArray().put("sid=" + sid + "; Path=/"));
        }
        return null;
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
