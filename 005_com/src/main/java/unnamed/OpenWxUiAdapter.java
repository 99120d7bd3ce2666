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

public class OpenWxUiAdapter implements IOpenWxUiApi, com.taobao.tae.sdk.api.IOpenWxUiApi{
	private AccountService imClient;
	private YWUIAPI ywUiApi;
	private String appKey;
	private Set<IWMUIPushListener> pushListeners;
	public static String getAppKey2(OpenWxUiAdapter openWxUiAdapter){
		return openWxUiAdapter.appKey;
	}

	@Override
	public void unRegisterPushListener(IWMUIPushListener listener) {
		pushListeners.remove(listener);
	}

	@Override
	public void registerPushListener(IWMUIPushListener listener) {
		pushListeners.add(listener);
	}

	@Override
	public void prepare(int pushSmallIconId, final IWMLoginStateListener stateListener,
			final IWMContactProfileCallback callback) {
		ywUiApi.setResId(pushSmallIconId);
		//LoginState
		if(stateListener!=null) {
			imClient.addConnectionListener(new IYWConnectionListener() {
				
				@Override
				public void onReConnecting() {
					stateListener.onReLogining();
				}
				
				@Override
				public void onReConnected() {
					stateListener.onReLoginSuccess();
				}
				
				@Override
				public void onDisconnect(int code, String info) {
					stateListener.onFail(code, info);
				}
			});
		}
		//callback
		if(callback!=null) {
			imClient.getContactManager().setContactProfileCallback(new IYWContactProfileCallback() {
				
				@Override
				public Intent onShowProfileActivity(String userId) {
					return callback.onNeedShowProfileActivity(userId);
				}
				
				@Override
				public IYWContact onFetchContactInfo(String userId) {
					final IWMContact contact = callback.onFetchContactInfo(userId);
					IYWContact iyw = null;
					if(contact!=null) {
						iyw = new IYWContact() {
							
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
								return getAppKey2(OpenWxUiAdapter.this);
							}
						};
					}
					return iyw ;
				}
			});
		}
	}

	@Override
	public void logout(IWxCallback callback) {
		imClient.logout(callback);
	}

	@Override
	public void login(String userId, String password, IWxCallback callback) {
		imClient.login(userId,password, 60000L, callback);
	}

	@Override
	public int getUnreadCount() {
		return imClient.getConversationManager().getAllUnreadCount();
	}

	@Override
	public WMLoginState getLoginState() {
		return WMLoginState.valueOf(imClient.getLoginState().getValue());
	}

	@Override
	public Fragment getConversationFragment() {
		
		return ywUiApi.getConversationFragment();
	}

	@Override
	public Intent getConversationActivityIntent() {
		return ywUiApi.getConversationActivityIntent();
	}

	@Override
	public Intent getChattingActivityIntent(String userId) {
		return ywUiApi.getChattingActivityIntent(userId);
	}

}
