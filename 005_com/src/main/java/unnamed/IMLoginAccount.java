/*
 * Presents an AccountService as the public login facade. The account returns itself as its login
 * service, and the tribe, conversation, contact, data-loaded, user-id and login-state getters each
 * hand back the inherited result unchanged.
 */
package unnamed;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class IMLoginAccount extends AccountService {
	protected IMLoginAccount(String accountName) {
		super(accountName);
	}

	protected IMLoginAccount() {
	}

	protected IMLoginAccount(String prefix, String id) {
		super(prefix, id);
	}

	public IYWLoginService getLoginService() {
		// Returning this compiles only because the account type is itself an IYWLoginService.
		return this;
	}
	
	@Override
	public IYWTribeService getTribeService() {
		return super.getTribeService();
	}
	
	@Override
	public IYWConversationService getConversationService() {
		return super.getConversationService();
	}
	
	/**
	 * Returns the inherited contact manager under the ContactService name, with no conversion.
	 */
	public ContactService getContactService(){
		return super.getContactManager();
	}
	
	@Override
	public boolean isDataLoaded() {
		return super.isDataLoaded();
	}
	
	@Override
	public String getLoginUserId() {
		return super.getLoginUserId();
	}
	
	@Override
	public YWLoginState getLoginState() {
		return super.getLoginState();
	}

	
	
	
}
