/*
 * Seeds the login history with four fixed sample accounts, two with login type alipay and two with
 * taobao. Each is stamped with the current time and saved one by one through LoginHistoryOperater.
 */
package com.ali.user.mobile.test.mock;

import android.content.Context;

import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.history.LoginHistory;

public class RecentAccountMock {
		
	public static void saveHistory(Context context) {
		LoginHistory history= new LoginHistory();
		history.loginAccount="13900000000";
		history.loginType="alipay";
		// Each record reads the clock separately, so the four times can differ by a few
		// milliseconds, in creation order.
		history.loginTime=System.currentTimeMillis();
		
		LoginHistory history2= new LoginHistory();
		history2.loginAccount="test.user1@mail.example";
		history2.loginType="alipay";
		history2.loginTime=System.currentTimeMillis();
		
		LoginHistory history3= new LoginHistory();
		history3.loginAccount="test.user2@mail.example";
		history3.loginType="taobao";
		history3.loginTime=System.currentTimeMillis();
		
		LoginHistory history4= new LoginHistory();
		history4.loginAccount="ewrwerewrw";
		history4.loginType="taobao";
		history4.loginTime=System.currentTimeMillis();
		
		LoginHistoryOperater operater=new LoginHistoryOperater();
		operater.saveHistory(history);
		operater.saveHistory(history2);
		operater.saveHistory(history3);
		operater.saveHistory(history4);
	}
}
