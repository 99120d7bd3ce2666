package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWPwdType;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.NotificationInitHelper;
import com.aliyun.alink.utils.ALog;

import java.security.MessageDigest;

public class IMLoginManager {

    private static IMLoginManager instance;
    private ConnectionListener connectionListener = new ConnectionListener();
    private YWIMKit imKit;
    private String userId;

    public static IMLoginManager getInstance() {
        if (instance == null) {
            instance = new IMLoginManager();
        }
        return instance;
    }

    public YWIMKit getIMKit() {
        return imKit;
    }

    public void setIMKit(YWIMKit imKit) {
        this.imKit = imKit;
    }

    public void init(String userId) {
        if (TextUtils.isEmpty(userId)) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), "登陆OpenIM失败，请稍后再试");
        } else {
            this.userId = userId;
            initIMKit(userId, "YOUR_OPENIM_APP_KEY");
            NotificationInitHelper.init();
        }
    }

    private void initIMKit(String userId, String appKey) {
        imKit = (YWIMKit) AccountManager.getIMKitInstance(userId, appKey);
        registerConnectionListener();
    }

    private void registerConnectionListener() {
        if (imKit != null) {
            IMCoreAccount imCore = imKit.getIMCore();
            imCore.removeConnectionListener(connectionListener);
            imCore.addConnectionListener(connectionListener);
        }
    }

    public void login(IWxCallback wxCallback) {
        if (TextUtils.isEmpty(userId)) {
            ALog.i("WXLoginHelper", "auid must not empty, need relogin");
            return;
        }
        String appLoc = "YOUR_OPENIM_APP_KEY";
        String pwd = encryptPassword(userId);
        doLogin(userId, pwd, appLoc, wxCallback);
    }

    private void doLogin(String userId, String password, final String appKey, IWxCallback callback) {
        if (imKit != null) {
            ALog.i("WXLoginHelper", "userID" + userId + " appkey:" + appKey);
            LoginParam2 loginParam = LoginParam2.createLoginParam(userId, password);
            if (TextUtils.isEmpty(appKey) || appKey.equals("cntaobao")
                    || appKey.equals("cnhhupan")) {
                loginParam.setServerType(0);
                loginParam.setPwdType(YWPwdType.pwd);
            }
            imKit.getLoginService().login(loginParam, callback);
        }
    }

    private static String encryptPassword(String password) {
        return md5Hex(password + "YOUR_PASSWORD_SALT").toUpperCase();
    }

    private static String md5Hex(String message) {
        String md5Str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = md.digest((message.toLowerCase()).getBytes("UTF-8"));
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            md5Str = hexValue.toString();
        } catch (Exception e) {
            ALog.i("WXLoginHelper", "MD5 Get Error:" + e.toString());
        }
        return md5Str;
    }

    public static void release() {
        if (instance != null) {
            instance.imKit = null;
            instance.userId = "";
        }
        instance = null;
    }
}
