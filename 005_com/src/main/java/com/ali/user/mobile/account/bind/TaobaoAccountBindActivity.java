/*
 * Attaches the account-bind base screen to the taobao_account_bind layout and supplies its
 * bindAccount step.
 */
package com.ali.user.mobile.account.bind;

import unnamed.ActivityLayout;

@ActivityLayout(resName = "taobao_account_bind")
public class TaobaoAccountBindActivity extends AccountBindActivity {

	@Override
	protected void bindAccount() {
	}

}
