package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AFragment;

/**
 * The signed-in user's page that the older home opens from its user logo: the user's nick. It has
 * no bottom bar anchor, so the bar hides over it.
 */
public class UserCenterPage extends AFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView nick = new TextView(inflater.getContext());
        nick.setText(LoginBusiness.getNick());
        nick.setPadding(48, 48, 48, 48);
        return nick;
    }
}
