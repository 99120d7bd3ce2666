/*
 * Wraps a caller's callback for an add-to-blacklist request and applies the result locally.
 * Success needs return code 0 and a black id equal to the contact's lid. On success the contact's
 * user type becomes 5, its values are saved for the current account, its conversation is removed,
 * the wrapped callback gets onSuccess, and listener.onChange(1) is posted to the main thread.
 * Request errors pass straight through.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;

public class BlacklistCallback implements IWxCallback {

	private IWxCallback callback;
	private Contact contact;
	private LoginAccount presenter;
	private ContactCache contactManager;
	private WxContactManager listener;
	
	public BlacklistCallback(LoginAccount presenter,IWxCallback callback,Contact c,ContactCache contactManager,WxContactManager listener){
		this.callback = callback;
		this.contact = c;
		this.presenter = presenter;
		this.contactManager = contactManager;
		this.listener=listener;
	}
	@Override
	public void onSuccess(Object... result) {
		// Anything other than exactly one CntRspAddblack result falls through to the error 11
		// report below, as does a nonzero return code.
		if(result != null && result.length == 1 && result[0] instanceof CntRspAddblack){
			CntRspAddblack rsp = (CntRspAddblack)result[0];
			if(rsp.getRetcode() == 0){
				if(IMChannel.a_4)
					LogUploader2.d("test", "加入黑名单成功");
				String realTimeQuitID = rsp.getBlackId();	
				// A reply for a different id, or a null contact, counts as failure.
				if(contact != null && contact.getLid().equals(realTimeQuitID)){
					contactManager.changeUserType(contact,5);
					DataBaseUtils.replaceValue(IMChannel.getApplication(), ContactsConstract.m.a, presenter.getWXContext().getID(), contact.getContentValues());
					IConversationManager conversationManager = presenter.getConversationManager();
					if(conversationManager != null){
						conversationManager.removeConversation(contact.getLid());
					}
					if (callback != null) {
						callback.onSuccess();
					}
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onChange(1);
						}
					});
					// Returning here keeps the success path from also reaching the failure report
					// below.
					return;
				}
			}
		}
		if(IMChannel.a_4)
			LogUploader2.d("test", "加入黑名单失败");

		if (callback != null) {
			callback.onError(11, "");
		}
	}

	@Override
	public void onError(int errCode, String msg) {
		if (callback != null) {
			callback.onError(errCode, msg);
		}
	}

	@Override
	public void onProgress(int progress) {
	}

}
