// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface YWCloudManager {
    void setCloudState(boolean open, IWxCallback callback);
    void getCloudState(IWxCallback callback);
    void verifyCloudPassword(String password, IWxCallback callback);
}
