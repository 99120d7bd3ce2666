/*
 * Holds the settings for one login call: user id, password, password type, timeout, channel and
 * server types, extra attributes, app key and an auto-login flag. The constructor lower-cases the
 * user id. When YWChannelManager's app id is 100, it also sets the server type to 0, so that id
 * must be set before parameters are built. The plain setters store values unchanged.
 */
package unnamed;

import com.alibaba.mobileim.login.YWPwdType;

import java.util.Locale;
import java.util.Map;

public class LoginParam2 {
	private String userId; // 用户帐号
	private String passWord; // 登录的密码
	private YWPwdType pwdType = YWPwdType.yw;
	/**
	 * Starts at 120000, which setLoginTimeOut also treats as the lowest accepted value.
	 */
	private long loginTimeOut = 120000; // 默认为两分钟超时
	private int tcpChannelType = 1;
	private int serverType = 1;

	private Map<String, String> attrs;
	private String appKey;
	private boolean autoLogin;

	public LoginParam2(String userId, String password, String appKey) {
		if (userId != null) {
			// Locale.US keeps the result independent of the device locale, so "Alice" becomes
			// "alice". setUserId later skips this step.
			this.userId = userId.toLowerCase(Locale.US);
		} else {
			this.userId = userId;
		}
		this.passWord = password;
		if (YWChannelManager.getAppId() == 100) {
			serverType = 0;
			LogUploader2.d("YWLoginParam", "loginParam tripApp defalut mTcpChannelType="
					+ tcpChannelType + " mServerType=" + serverType);
		}
		this.appKey =  appKey;
	}

	public static LoginParam2 createLoginParam(String userId, String password, String appKey){
		return new LoginParam2(userId, password, appKey);
	}
	
	public static LoginParam2 createLoginParam(String userId, String password) {
		// The app key stays null unless setAppKey is called.
		return new LoginParam2(userId, password, null);
		
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the passWord
	 */
	public String getPassWord() {
		return passWord;
	}

	/**
	 * @param passWord
	 *            the passWord to set
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setPwdType(YWPwdType pwdType) {
		this.pwdType = pwdType;
	}

	public YWPwdType getPwdType() {
		return pwdType;
	}

	@Deprecated
	public void setTcpChannelType(int tcpChannelType) {
		this.tcpChannelType = tcpChannelType;
	}

	public int getTcpChannelType() {
		return tcpChannelType;
	}

	public long getLoginTimeOut() {
		return loginTimeOut;
	}

	public void setLoginTimeOut(long loginTimeOut) {
		// Only timeouts of at least 120000 are kept; for example, 60000 leaves the current value
		// in place.
		if (loginTimeOut >= 120000) {
			this.loginTimeOut = loginTimeOut;
		}
	}

	public int getServerType() {
		return serverType;
	}

	@Deprecated
	public void setServerType(int serverType) {
		this.serverType = serverType;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public String getAppKey() {
		return appKey;
	}
	
	public void setAutoLogin(boolean autoLogin){
		this.autoLogin=autoLogin;
	}
	public boolean isAutoLogin(){
		return autoLogin;
	}

    public Map<String,String> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String,String> attrs) {
        this.attrs = attrs;
    }
}
