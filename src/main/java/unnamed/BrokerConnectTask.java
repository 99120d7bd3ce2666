package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that the broker the query named answers on its port (5 seconds), then hands its address
 * on for the session (message 12); a broker that does not answer is message 13 (broker error 0).
 */
class BrokerConnectTask implements Runnable {
    private final SdkController controller;
    private final String ip;
    private final int port;

    BrokerConnectTask(SdkController controller, String ip, int port) {
        this.controller = controller;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void run() {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(ip, port), 5000);
        } catch (Exception e) {
            controller.logger.e("broker " + ip + ":" + port + " does not answer: " + e);
            controller.sendEvent(13);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("serverIp", ip);
        bundle.putInt("port", port);
        Message m = controller.messageHandler.obtainMessage(12);
        m.setData(bundle);
        m.sendToTarget();
    }
}
