/*
 * Holds one process-wide IM login state. init stores the user id, obtains the IM kit for it and
 * re-registers a connection listener; login then signs in with a password derived from that id.
 * login depends on init having stored a non-empty id, and release clears the state so the next
 * getInstance builds a new helper.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWPwdType;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.NotificationInitHelper;
import com.aliyun.alink.utils.ALog;

import java.security.MessageDigest;

public class WxLoginHelper {

    private String userId;

    private static WxLoginHelper instance;

    private YWIMKit imKit;

    /**
     * There is one listener instance per helper, so the remove-then-add below can undo an earlier
     * registration.
     */
    private LoginConnectionListener connectionListener = new LoginConnectionListener();

    public static WxLoginHelper getInstance() {
        if (instance == null) {
            instance = new WxLoginHelper();
        }
        return instance;
    }

    public YWIMKit getIMKit() {
        return this.imKit;
    }

    public void setIMKit(YWIMKit imKit) {
        this.imKit = imKit;
    }

    /**
     * 初始化 IM 实例
     * @param userId 用户的id
     */
    public void init(String userId) {
        // An empty id shows a failure toast and leaves any earlier user id and kit unchanged.
        if (TextUtils.isEmpty(userId)) {
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), "登陆OpenIM失败，请稍后再试");
            return;
        }
        this.userId = userId;
        bindIMKit(userId, "YOUR_OPENIM_APP_KEY");
        NotificationInitHelper.init();
    }

    /**
     * 获取 IM 实例并注册连接状态监听
     *
     * @param userId
     * @param appKey
     */
    private void bindIMKit(String userId, String appKey) {
        this.imKit = (YWIMKit) AccountRegistry.getIMKitInstance(userId, appKey);
        registerConnectionListener();
    }

    /**
     * 重新注册连接状态的监听
     */
    private void registerConnectionListener() {
        if (this.imKit != null) {
            LoginServiceImpl microbbloginService = this.imKit.getIMCore();
            // Removing first stops repeated init calls from registering the same listener twice.
            microbbloginService.removeConnectionListener(this.connectionListener);
            microbbloginService.addConnectionListener(this.connectionListener);

        }
    }

    /**
     * 登陆
     */
    public void login(IWxCallback callback) {
        // Without a prior successful init there is no user id, so the call only logs and the
        // callback is not invoked.
        if (TextUtils.isEmpty(userId)) {
            ALog.i("WXLoginHelper", "auid must not empty, need relogin");
            return;
        }
        performLogin(userId, computeAuthPassword(userId), "YOUR_OPENIM_APP_KEY", callback);
    }

    /**
     * 真正的登陆
     *
     * @param userId   登录用的userId
     * @param pwd      登录用的密码
     * @param callback 登录回调
     */
    private void performLogin(String userId, String pwd, String appKey, IWxCallback callback) {
        // A null kit also returns without invoking the callback.
        if (this.imKit != null) {

            ALog.i("WXLoginHelper", "userID" + userId + " appkey:" + appKey);
            LoginParam2 loginParam = LoginParam2.createLoginParam(userId, pwd);
            // For an empty key or either of the two listed keys, server type 0 and password type
            // pwd are set; other keys keep the parameter defaults.
            if (TextUtils.isEmpty(appKey) || appKey.equals("cntaobao") || appKey.equals("cnhhupan")) {
                loginParam.setServerType(0);
                //使用指定pwd登录
                loginParam.setPwdType(YWPwdType.pwd);
            }

            this.imKit.getLoginService().login(loginParam, callback);
        }
    }

    /**
     * 根据userId计算password
     */
    private static String computeAuthPassword(String auid) {
        // The password is the uppercased hex MD5 of the id plus a fixed suffix. md5Hex lowercases
        // the input first, so ids that differ only in letter case get the same password.
        String query = auid + "intelli";
        String pwd = md5Hex(query);
        return pwd.toUpperCase();
    }


    private static String md5Hex(String id) {
        String encoded = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] data = id.toLowerCase().getBytes("UTF-8");
            byte[] md5sum = md5.digest(data);
            StringBuffer hexString = new StringBuffer();
            for (byte b : md5sum) {
                int v = b & 0xff;
                // Bytes below 16 get a leading zero so each byte yields two hex digits, e.g. 0x0a
                // becomes 0a, keeping the digest at 32 characters.
                if (v < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(v));
            }
            encoded = hexString.toString();
        } catch (Exception e) {
            ALog.i("WXLoginHelper", "MD5 :" + id + " Get Error:" + e.toString());
        }
        // If hashing throws, the error is logged and the empty initial value is returned.
        return encoded;
    }

    /**
     * Clears the old instance's fields before dropping it, so code still holding that object sees
     * no kit and an empty user id.
     */
    public static void release() {
        if (instance != null) {
            instance.imKit = null;
            instance.userId = "";
        }
        instance = null;
    }
}
