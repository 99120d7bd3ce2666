package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;
import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Cloud-config script action "muticastSendWithIP": sends the text of param "data" (or the previous
 * event's result) as one datagram to param "ip" and "port", param "times" times (once by default).
 */
public class MulticastSendAction extends ACPAction {
    @Override
    public void onStart() {
        try (DatagramSocket socket = new DatagramSocket()) {
            String data = params.containsKey("data") ? params.getString("data") : String.valueOf(eventData);
            byte[] bytes = data.getBytes("UTF-8");
            InetAddress address = InetAddress.getByName(params.getString("ip"));
            int times = params.containsKey("times") ? params.getIntValue("times") : 1;
            for (int i = 0; i < times; i++) {
                socket.send(new DatagramPacket(bytes, bytes.length, address, params.getIntValue("port")));
            }
            if (listener != null) {
                listener.onAction(id, IACPActionListner.ACPActionStatus.onComplete, data);
            }
        } catch (Exception e) {
            ALog.d("MulticastSendAction", "onStart()," + e);
            if (listener != null) {
                listener.onAction(id, IACPActionListner.ACPActionStatus.onFailed, e.toString());
            }
        }
    }

    @Override
    public void onStop() {
    }
}
