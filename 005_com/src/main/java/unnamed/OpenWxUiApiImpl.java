package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.IWMContactProfileCallback;
import com.alibaba.mobileim.IWMLoginStateListener;
import com.alibaba.mobileim.IWMUIPushListener;
import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IWMContact;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.WMLoginState;
import com.alibaba.sdk.android.wx.WxService.IOpenWxUiApi;

import java.util.Set;

/**
 * Adapts the IM client to two UI API interfaces. The fields are never assigned in this class, so
 * they must be set elsewhere before any method is called.
 */
public class OpenWxUiApiImpl implements IOpenWxUiApi, com.taobao.tae.sdk.api.IOpenWxUiApi {
	private Set<IWMUIPushListener> pushListeners;
	private AccountLoginService imClient;
	private String appKey;
	private YWUIAPI uiApi;

	@Override
	public void unRegisterPushListener(IWMUIPushListener callback) {
		pushListeners.remove(callback);
	}

	@Override
	public void registerPushListener(IWMUIPushListener callback) {
		pushListeners.add(callback);
	}

	@Override
	public void prepare(int resId, final IWMLoginStateListener loginStateListener, final IWMContactProfileCallback callback) {
		uiApi.setResId(resId);

		if (loginStateListener != null) {
			imClient.addConnectionListener(new IYWConnectionListener() {

				@Override
				public void onReConnecting() {
					loginStateListener.onReLogining();
				}

				@Override
				public void onReConnected() {
					loginStateListener.onReLoginSuccess();
				}

				@Override
				public void onDisconnect(int code, String info) {
					// A dropped connection is reported as a login failure with the same code and
					// info.
					loginStateListener.onFail(code, info);
				}
			});
		}

		if (callback != null) {
			imClient.getContactManager().setContactProfileCallback(new IYWContactProfileCallback() {

				@Override
				public Intent onShowProfileActivity(String targetId) {
					return callback.onNeedShowProfileActivity(targetId);
				}

				@Override
				public IYWContact onFetchContactInfo(String targetId) {
					final IWMContact contact = callback.onFetchContactInfo(targetId);
					// Wraps the caller's contact lazily; each getter reads from it on every call.
					// A null contact from the callback stays null.
					return contact != null ? new IYWContact() {

						@Override
						public String getUserId() {
							return contact.getTargetId();
						}

						@Override
						public String getShowName() {
							return contact.getShowName();
						}

						@Override
						public String getAvatarPath() {
							return contact.getAvatarPath();
						}

						@Override
						public String getAppKey() {
							// The app key comes from this instance, not from the contact.
							return appKey;
						}
					} : null;
				}
			});
		}
	}

	@Override
	public void logout(IWxCallback callback) {
		imClient.logout(callback);
	}

	@Override
	public void login(String accountId, String password, IWxCallback callback) {
		// Login waits at most 60 * 1000 ms, that is 60 seconds.
		imClient.login(accountId, password, 60 * 1000L, callback);
	}

	@Override
	public int getUnreadCount() {
		return imClient.getConversationManager().getAllUnreadCount();
	}

	@Override
	public WMLoginState getLoginState() {
		// Maps between the two login-state enums by numeric value, so both must share the same
		// values.
		return WMLoginState.valueOf(imClient.getLoginState().getValue());
	}

	@Override
	public Fragment getConversationFragment() {
		return uiApi.getConversationFragment();
	}

	@Override
	public Intent getConversationActivityIntent() {
		return uiApi.getConversationActivityIntent();
	}

	@Override
	public Intent getChattingActivityIntent(String targetId) {
		return uiApi.getChattingActivityIntent(targetId);
	}

}
