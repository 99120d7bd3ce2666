/*
 * Turns system events from the service into channel listener calls. Network state codes update
 * HttpChannel's commu type and reach every listener from IMChannel.g(). Strength codes are passed
 * through unchanged. An account logout notifies each listener from IMChannel.h().
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IAccountChangeListener;
import com.alibaba.mobileim.channel.event.ICommuStateListener;
import com.alibaba.mobileim.channel.service.IWXSysListener;

import java.util.Iterator;

public final class WXSysEventListener implements IWXSysListener {

    @Override
    public void onWXSysListener(int type, int code) {

        Logger2.v("IMChannel.api", "onWXInfoSysListener type:" + type
                + " code:" + code);

        if (WXType.WXSysEventType.net_state.getValue() == type) {
            // The commu type is set on HttpChannel before the listeners run, so any listener
            // reading it sees the new value.
            HttpChannel.getInstance().setCommuType(WXType.WXCommuType.valueOf(code));
            Iterator<ICommuStateListener> iterator = IMChannel.g().iterator();
            while (iterator.hasNext()) {
                iterator.next().onCommuTypeChange(WXType.WXCommuType.valueOf(code));
            }
        } else if (WXType.WXSysEventType.net_strength.getValue() == type) {
            Iterator<ICommuStateListener> iterator = IMChannel.g().iterator();
            while (iterator.hasNext()) {
                iterator.next().onCommuStrengthChange(code);
            }
        }
    }

    @Override
    public void onWXInfoSysListener(int type, String info) {
        Logger2.v("IMChannel.api", "onWXInfoSysListener type:" + type
				+ " info:" + info);
		// account_login is matched but triggers nothing, and any other unmatched type is only
		// logged.
		if (WXType.WXSysEventType.account_login.getValue() == type) {

		} else if (WXType.WXSysEventType.account_logout.getValue() == type) {
            Iterator<IAccountChangeListener> list = IMChannel.h().iterator();
            while (list.hasNext()) {
                list.next().onAccountLogOut();
			}
		}
	}
}
