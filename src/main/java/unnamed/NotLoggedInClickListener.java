package unnamed;

import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home.message.MessageFragment;

/**
 * The older home's message tab, the tip shown after the user signed out: opens sign-in.
 */
public class NotLoggedInClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public NotLoggedInClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginBusiness.showLogin();
    }
}
