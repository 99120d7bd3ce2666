/*
 * Second step of the probe chain, created when the first GET fails. On success it reaches the
 * manager through parent.parent and passes loginTimeOutEvent with 2 when IMChannel.b is 2, or 1
 * otherwise. A failure here ends the chain with nothing recorded.
 */
package unnamed;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

class TaobaoProbeCallback implements IWxCallback { // 淘宝探测回调

    final BaiduProbeCallback parent;

    TaobaoProbeCallback(BaiduProbeCallback parent) {
        this.parent = parent;
    }

    public void onSuccess(Object... result) {
        if (IMChannel.b == 2) {
            DegradeStrategyMgr.a(parent.parent.manager, "loginTimeOutEvent", 2);
        } else {
            DegradeStrategyMgr.a(parent.parent.manager, "loginTimeOutEvent", 1);
        }
    }

    public void onError(int errCode, String errMsg) {
    }

    public void onProgress(int progress) {
    }
}
