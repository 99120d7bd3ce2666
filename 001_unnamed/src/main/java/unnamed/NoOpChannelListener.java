/*
 * A ChannelConnectionListener that ignores both connect success and connect failure. It can be
 * used wherever a listener is required but no reaction is needed.
 */
package unnamed;

import com.alibaba.tcms.vconn.ChannelConnectionListener;

/**
 * 通道连接通知的空实现
 *
 */
public final class NoOpChannelListener implements ChannelConnectionListener {

    @Override
    public void channelConnectSuccess() {
    }

    @Override
    public void channelConnectFails() {
    }
}
