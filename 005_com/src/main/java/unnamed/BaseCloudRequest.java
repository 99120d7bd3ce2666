/*
 * Builds a cloud request's parameters in two forms at once: a string map sent as HTTP form fields,
 * and a JSON object sent as text over the TCP channel. The constructor seeds the defaults. Most
 * add methods write the same key into both forms, but a few write into only one. Callers should
 * finish all adds before reading the result through getParams or getRequestParamForTcpChannel.
 * Token and password values are built from a fixed prefix plus the caller's inputs, then passed
 * through ProcessUtils.getMD5Value.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseCloudRequest {

    /**
     * 请求的参数
     */
    Map<String, String> params = new HashMap<String, String>();

    /**
     * TCP——json格式请求参数
     */
    JSONObject jsonParams = new JSONObject();

    private static String version = "2";

    /**
     * 追加Key值
     */
    public void addKey(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The map is written first, so if the JSON put fails the key is still in the HTTP form.
        params.put("key", key);
        try {
            jsonParams.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 追加当前时间值
     */
    public void addNow(long now) {
        // The map gets a decimal string and the JSON gets a number: 1500 becomes "1500" in the map
        // and 1500 in the JSON.
        params.put("now", String.valueOf(now));
        try {
            jsonParams.put("now", now);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取请求参数的列表
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 获取请求参数的json格式字符串
     */
    public String getRequestParamForTcpChannel() {
        return jsonParams.toString();
    }

    public String getVersion() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return params.get("version");
    }

    protected void addPwd(String pwd) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("pwd", pwd);
        try {
            jsonParams.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addQpwd(String qpwd) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("qpwd", qpwd);
        try {
            jsonParams.put("qpwd", qpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseCloudRequest() {
        // A later add with the same key replaces these defaults, as addActor does for the empty
        // JSON actor.
        params.put("version", version);
        params.put("appid", "wx_android");
        params.put("out", "mobile");
        params.put("charset", "UTF-8");
        try {
            jsonParams.put("actor", "");
            jsonParams.put("appid", IMChannel.getAppId());
            jsonParams.put("device", WXType.WXDevType.androidphone.getValue());
            // The JSON optype starts at 0; the HTTP optype is set only through addOpType.
            jsonParams.put("optype", 0);
            jsonParams.put("out", "mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setToken(String token) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("token", token);
        try {
            jsonParams.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅用于HTTP参数的操作类型
     */
    @Deprecated
    public void addOpType(String optype) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("optype", optype);
    }

    /**
     * 操作类型
     */
    public void addopType(int opType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            jsonParams.put("optype", opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addActor(String actor) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        params.put("actor", actor);
        try {
            jsonParams.put("actor", actor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 以MD5签名生成token
     */
    public void addToken(String oToken, long currTime, String user) {
        StringBuilder builder = new StringBuilder();
        // The prefix, oToken, the app id, the time and the user are joined with no separator, and
        // the digest goes through setToken into both forms.
        builder.append("TOKEN_SALT_PLACEHOLDER");
        builder.append(oToken);
        builder.append("wx_android");
        builder.append(currTime);
        builder.append(user);
        setToken(ProcessUtils.getMD5Value(builder.toString()));

    }


    public void addPwd(String token, long currTime, String user) {

        // The parameter order here is token, time, user, while addQpwd takes time first; the
        // result is an underscore plus the digest, passed on to the single-argument addPwd.
        token = "_" + ProcessUtils.getMD5Value("PWD_SALT_PLACEHOLDER" + token + currTime + user);
        addPwd(token);
    }

    public void addQpwd(long currTime, String token, String user) {

        // The user's digest loses its first character before being joined to the prefix; the time
        // and token are then appended and hashed again.
        String seed = "PWD_SALT_PLACEHOLDER" + ProcessUtils.getMD5Value(user).substring(1);
        addQpwd("_" + ProcessUtils.getMD5Value(seed + currTime + token));
    }

    private static final String tag = BaseCloudRequest.class.getSimpleName();
}
