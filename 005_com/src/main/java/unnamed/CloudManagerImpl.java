/*
 * Forwards requests to read or set the cloud state, and to verify the cloud password, to the
 * ICloudMessageManager of the current account. setCurrentAccount must run before getCloudState or
 * verifyCloudPassword. setCloudState is the only method that checks for a manager, and it does
 * nothing when there is none.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.cloud.YWCloudManager;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;

public class CloudManagerImpl implements YWCloudManager {
	
	private ICloudMessageManager cloudMessageManager;
	private IAccount account;
	
	/**
	 * Replaces both the account and its manager. The manager is read from account at once, so the
	 * account passed in must be non-null.
	 */
	public void setCurrentAccount(IAccount account){
		this.account = account;
		cloudMessageManager = account.getCloudMessageManager();
	}

	@Override
	public void setCloudState(boolean open, IWxCallback callback) {
		if(cloudMessageManager != null){
			cloudMessageManager.setCloudState(open, callback);
		}
	}

	@Override
	public void getCloudState(IWxCallback callback) {
		cloudMessageManager.getCloudState(callback);
	}

	@Override
	public void verifyCloudPassword(String password, IWxCallback callback) {
		// The password goes to the manager's setCloudPassword, and the outcome arrives only
		// through callback.
		cloudMessageManager.setCloudPassword(password, callback);
	}
}
