// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Cloud (roaming) message store of an account. */
public interface ICloudMessageManager {
    void setCloudState(boolean enable, IWxCallback callback);

    void getCloudState(IWxCallback callback);

    void setCloudPassword(String password, IWxCallback callback);
}
