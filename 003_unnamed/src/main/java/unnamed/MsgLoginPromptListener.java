/*
 * Click handler for the message screen's login prompt that calls LoginBusiness.showLogin. The held
 * activity reference plays no part in the click.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgLoginPromptListener implements View.OnClickListener {
    final MsgActivity activity;

    public MsgLoginPromptListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginBusiness.showLogin();
    }
}
