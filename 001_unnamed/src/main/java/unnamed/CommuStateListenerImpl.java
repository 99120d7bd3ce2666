/*
 * Copies connection type and signal strength changes from the IM channel into YWChannelManager's
 * shared static NetWorkState, which getNetWorkState returns. Type changes are also logged.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.ICommuStateListener;

class CommuStateListenerImpl implements ICommuStateListener {
    final YWChannelManager owner;

    CommuStateListenerImpl(YWChannelManager channelManager) {
        this.owner = channelManager;
    }

    @Override
    public void onCommuTypeChange(WXType.WXCommuType type) {
        YWChannelManager.netWorkState.setCommuType(type);
        LogUploader2.i("YWChannel", "commu state change" + type.getValue());
    }

    @Override
    public void onCommuStrengthChange(int strength) {
        YWChannelManager.netWorkState.setCommuStrength(strength);
    }
}
