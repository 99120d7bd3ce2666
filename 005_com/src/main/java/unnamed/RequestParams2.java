/*
 * Base for all request parameter sets, holding two parallel forms of the same request: a string
 * map posted over HTTP and a JSON object serialized for the TCP channel. The constructor seeds
 * both with defaults, and subclasses add fields through the package-visible members, mostly
 * writing the same key into both. Token, pwd and qpwd values are MD5 hashes of a salt joined with
 * the caller's token, time and ids, computed here before they are stored.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class RequestParams2 {
    private static final String logTag = RequestParams2.class.getSimpleName();
    /**
     * Sent only as the version entry of the HTTP map; getVersion reads it back from there.
     */
    private static String version = "2";

    /**
     * HTTP form, where every value is a string, so numbers are converted before they go in.
     */
    Map<String, String> params;
    /**
     * TCP form; keys can differ from the map and numbers stay numeric.
     */
    JSONObject jsonParams;

    public RequestParams2() {
        params = new HashMap<String, String>();
        params.put("version", version);
        params.put("appid", "wx_android");
        params.put("out", "mobile");
        params.put("charset", "UTF-8");

        jsonParams = new JSONObject();
        try {
            // optype：手动为0、自动为1
            jsonParams.put("actor", "");
            jsonParams.put("appid", IMChannel.getAppId());
            jsonParams.put("device", WXType.WXDevType.androidphone.getValue());
            // Default that addopType overwrites.
            jsonParams.put("optype", 0);
            jsonParams.put("out", "mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setToken(String token) {
        params.put("token", token);
        try {
            jsonParams.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void addOpType(String opType) {
        params.put("optype", opType);
    }

    /**
     * Changes only the JSON, replacing the default 0.
     */
    public void addopType(int opTpye) {
        try {
            jsonParams.put("optype", opTpye);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addActor(String uid) {
        params.put("actor", uid);
        try {
            jsonParams.put("actor", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addKey(String uniqKey) {
        params.put("key", uniqKey);
        try {
            jsonParams.put("key", uniqKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addNow(long now) {
        params.put("now", String.valueOf(now));
        try {
            jsonParams.put("now", now);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, so later add calls still change what a holder of this map sees.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Serialized at call time, so every add call must come first.
     */
    public String getRequestParamForTcpChannel() {
        return jsonParams.toString();
    }

    public String getVersion() {
        return params.get("version");
    }

    /**
     * Stores the text unchanged; a subclass override also changes where the three-argument addPwd
     * puts its hash, since that method calls this one.
     */
    protected void addPwd(String password) {
        params.put("pwd", password);
        try {
            jsonParams.put("pwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addQpwd(String qpwd) {
        params.put("qpwd", qpwd);
        try {
            jsonParams.put("qpwd", qpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * token = MD5(salt + cloudToken + "wx_android" + now + actor), with now in decimal; token T,
     * now 1700 and actor u hash the salt followed by Twx_android1700u.
     */
    public void addToken(String cloudToken, long now, String actor) {
        // 计算token
        StringBuilder cookieSb = new StringBuilder();
        cookieSb.append("<SESSION_TOKEN_SALT>");
        cookieSb.append(cloudToken);
        cookieSb.append("wx_android");
        cookieSb.append(now);
        cookieSb.append(actor);

        // The hash is stored under token in both the map and the JSON.
        setToken(ProcessUtils.getMD5Value(cookieSb.toString()));
    }

    public void addPwd(String cloudToken, long now, String actor) {
        // pwd = "_" + MD5(SALT + cloudToken + now + actor)
        StringBuilder sb = new StringBuilder();
        sb.append("<PASSWORD_SALT>");
        sb.append(cloudToken);
        sb.append(now);
        sb.append(actor);
        // The hash gets an underscore prefix and then goes through addPwd(String), so an override
        // there decides which forms receive it.
        String temp = "_" + ProcessUtils.getMD5Value(sb.toString());

        addPwd(temp);
    }

    public void addQpwd(long now, String cloudToken, String password) {
        // qpwd = "_" + MD5(SALT + substr(MD5(password), 1) + now + cloudToken)
        StringBuilder sb = new StringBuilder();
        sb.append("<PASSWORD_SALT>");
        // substring(1) drops the first character of the password's MD5 text.
        sb.append(ProcessUtils.getMD5Value(password).substring(1));

        sb.append(now);
        sb.append(cloudToken);

        String orgPwd = ProcessUtils.getMD5Value(sb.toString());

        orgPwd = "_" + orgPwd;

        // Passes through addQpwd(String), which QpwdParams and StatParams override to write only
        // the HTTP map.
        addQpwd(orgPwd);
    }
}
