/*
 * Click handler that opens the login screen through LoginBusiness.showLogin. The stored
 * MsgActivity plays no part in the click itself.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.message.MsgActivity;

public class MsgLoginListener implements View.OnClickListener {

    final MsgActivity activity;

    public MsgLoginListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginBusiness.showLogin();
    }

}
