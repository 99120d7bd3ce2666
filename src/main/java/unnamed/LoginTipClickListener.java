package unnamed;

import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home.message.MessageFragment;

/**
 * The older home's message tab, the tip asking to sign in (shown when the tab opens signed out): opens sign-in.
 */
public class LoginTipClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public LoginTipClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginBusiness.showLogin();
    }
}
