/*
 * Starts the probe chain. run issues an asynchronous GET whose result goes to BaiduProbeCallback,
 * which reaches back through manager to record the outcome.
 */
package unnamed;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;

public class NetworkProbeTask implements Runnable { // 网络探测任务

    final DegradeStrategyMgr manager;

    public NetworkProbeTask(DegradeStrategyMgr manager) {
        this.manager = manager;
    }

    public void run() {
        HttpChannel.getInstance().asyncGetRequest("http://www.baidu.com", new BaiduProbeCallback(this));
    }
}
