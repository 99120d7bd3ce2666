/*
 * First step of a network probe. On success it passes loginTimeOutEvent to DegradeStrategyMgr.a
 * with 2 when IMChannel.b is 2, and with 1 otherwise. On error it starts a second asynchronous GET
 * whose callback makes the same choice.
 */
package unnamed;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

class BaiduProbeCallback implements IWxCallback { // 百度探测回调

    final NetworkProbeTask parent;

    BaiduProbeCallback(NetworkProbeTask parent) {
        this.parent = parent;
    }

    public void onSuccess(Object... result) {
        if (IMChannel.b == 2) {
            DegradeStrategyMgr.a(parent.manager, "loginTimeOutEvent", 2);
        } else {
            DegradeStrategyMgr.a(parent.manager, "loginTimeOutEvent", 1);
        }
    }

    public void onError(int errCode, String errMsg) {
        HttpChannel.getInstance().asyncGetRequest("http://www.taobao.com", new TaobaoProbeCallback(this));
    }

    public void onProgress(int progress) {
    }
}
