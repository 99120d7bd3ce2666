/*
 * Receives the UDP message a device sends once it has joined the network, acknowledges it and
 * reports the outcome through the configuration callback. startReceiving resets state, restarts
 * local discovery, registers a listener and starts a thread that binds a new socket for each
 * receive of up to 10 seconds. The message's version picks the path. With no version, mac, sn or
 * ip fields lead to a PROVISION_SUCCESS report and, when only ip and port are present, to a TCP
 * bind through BindTcpClient. Version 1.1 waits until local discovery reports the same MAC, and
 * 1.6 reports CODE_CONFIG_SUCC_WAIT_ACTIVE. The receiving flag and pendingDeviceId are shared with
 * the listener callbacks and decide when a session ends.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.business.devicecenter.devicediscovery.ILocalDeviceDiscoveryListener;
import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 1. 监听设备发送过来的UDP配网信息
 * 2. 发送ack给设备
 * 3. 告诉发现到设备
 */
public class ProvisionReceiver {

    private static ProvisionReceiver instance;

    private DatagramSocket socket;

    /**
     * Local port the device's provisioning messages arrive on.
     */
    private final int recvPort = 65123;
    /**
     * Port on the device's address that acknowledgements go to; it is not the port messages arrive
     * on.
     */
    private final int sendPort = 65126;

    /**
     * Created once from the application context in startReceiving. Its multicast lock is acquired
     * by the receive thread and released by stopReceiving.
     */
    private NetworkUtils2 multicastLock;

    /**
     * One map reused for every report and cleared first, so the callback is always handed this
     * same object.
     */
    private Map<String,Object> result = new HashMap<>();

    private Thread receiveThread = null;

    private LocalDeviceListener listener = null;

    /**
     * MAC from an accepted 1.1 message whose device is not yet known locally. Once set, the
     * receive loop stops and the listener finishes the session.
     */
    private String pendingDeviceId = null;
    /**
     * Sender address of the latest packet that passed the model filter; a no-version report adds
     * it as deviceIP.
     */
    private String deviceIp = null;
    /**
     * True while a session runs. It stops a second receive thread from starting and is read by the
     * listener.
     */
    private boolean receiving = false;

    public static ProvisionReceiver getInstance() {
        if (instance == null) {
            instance = new ProvisionReceiver();
        }
        return instance;
    }

    private ProvisionReceiver() {
        listener = new LocalDeviceListener();
    }

    /**
     * Calls made while a session is already running are ignored apart from the log line.
     */
    public void startReceiving(Context ctx) {
        ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving(),call");
        if (!receiving) {
            receiving = true;
            // Clears values left from an earlier session so an old MAC or address is not carried
            // into this one.
            pendingDeviceId = null;
            deviceIp = null;
            ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving,ing");

            if (multicastLock == null) {
                multicastLock = new NetworkUtils2(ctx.getApplicationContext());
            }

            // Known local devices are cleared and discovery restarted, so a 1.1 device has to be
            // found again during this session.
            LocalDeviceManager.getInstance().clearLocalDevice();
            LocalDeviceManager.getInstance().restartDiscovery(ctx);
            LocalDeviceManager.getInstance().registerLocalDeviceListner(listener, false);

            receiveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Taken on the receive thread but released only by stopReceiving, not when
                    // this thread ends.
                    multicastLock.acquireMulticastLock();
                    // 配网发现和配网结束的回调；在发现到设备回复accept给设备，在设备联网后，上传设备信息给用户APP

                    while(receiving && TextUtils.isEmpty(pendingDeviceId)) {
                        try {
                            ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving(),recving...");
                            if (Thread.interrupted()) {
                                ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving(),interrupted!");
                                break;
                            }

                            // create udpsocket
                            socket = new DatagramSocket(null);
                            socket.setReuseAddress(true);
                            socket.bind(new InetSocketAddress(recvPort));
                            // With a 10000 ms timeout, receive throws when nothing arrives, so
                            // receiving and the interrupt flag are checked at least every 10
                            // seconds.
                            socket.setSoTimeout(10000);

                            ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving(),recv start");

                            // recv udp msg
                            byte[] udpbuffer = new byte[1024];
                            DatagramPacket packet = new DatagramPacket(udpbuffer, udpbuffer.length);
                            try {
                                socket.receive(packet);
                            } catch(Exception e) {
                                ALog.d("AlinkDC_AlinkProvisionRecv", "recv empty,"+e);
                                socket.close();
                                continue;
                            }
                            // stopReceiving may have run while receive was blocked; a packet that
                            // arrives after that is dropped.
                            if (!receiving) {
                                break;
                            }
                            String recvMsg = new String(packet.getData(), packet.getOffset(), packet.getLength());
                            if (recvMsg != null && recvMsg.length() != 0) {
                                ALog.d("AlinkDC_AlinkProvisionRecv", "startReceiving(),recv = " + recvMsg);
                                // A null parse result skips the packet. A parse exception goes to
                                // the outer catch, which logs it and closes the socket.
                                JSONObject recvJsonObj = JSONObject.parseObject(recvMsg);
                                if (recvJsonObj == null) {
                                    socket.close();
                                    continue;
                                }

                                // 检查model是否与传入参数一致
                                String uiModel = recvJsonObj.getString("model");
                                String version = recvJsonObj.getString("version");
                                // With filtering on, a message whose model is present but matches
                                // neither the expected model nor modelX is dropped, and a message
                                // with no model passes. Example: expected "A", modelX empty,
                                // message model "B" makes all three tests true, so the packet is
                                // dropped.
                                if (AlinkDeviceConfigBiz.getInstance().shouldFilterModel()) {
                                    String model = AlinkDeviceConfigBiz.getInstance().getModel();
                                    String modelX = AlinkDeviceConfigBiz.getInstance().getModelX();
                                    if (!TextUtils.isEmpty(uiModel)
                                            && (TextUtils.isEmpty(model) || !uiModel.equals(model))
                                            && (TextUtils.isEmpty(modelX) || !uiModel.equals(modelX))) {
                                        socket.close();
                                        continue;
                                    }
                                }

                                try {
                                    InetAddress addr = packet.getAddress();
                                    if (addr != null) {
                                        deviceIp = addr.getHostAddress();
                                    }
                                    ALog.d("AlinkDC_AlinkProvisionRecv", "get Device IP, host= " + deviceIp);
                                } catch (Exception e) {
                                    ALog.d("AlinkDC_AlinkProvisionRecv", "get device IP error:"+e.toString());
                                }

                                // 1. 判断设备类型
                                if (TextUtils.isEmpty(version)) {
                                    ALog.d("AlinkDC_AlinkProvisionRecv", "version empty");
                                    String mac = recvJsonObj.getString("mac");
                                    String sn = recvJsonObj.getString("sn");
                                    String ip = recvJsonObj.getString("ip");
                                    int port = recvJsonObj.getIntValue("port");
                                    // A message with none of mac, sn or ip gets no acknowledgement
                                    // and is ignored.
                                    if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn) && TextUtils.isEmpty(ip)) {
                                        // 不带任何数据时，不回复ACK
                                        socket.close();
                                        continue;
                                    } else {
                                        // The device has reported in, so the ongoing provisioning
                                        // for the current mode is stopped before the
                                        // acknowledgement goes out.
                                        stopProvisioning();
                                        // sendAck
                                        sendAck(packet.getAddress(), recvJsonObj);
                                        result.clear();
                                        result.put("state", "PROVISION_SUCCESS");
                                        result.put("msg", "设备已连上路由器");
                                        result.put("model", uiModel);
                                        if (!TextUtils.isEmpty(deviceIp)) {
                                            result.put("deviceIP", deviceIp);
                                        }
                                        // v1.0
                                        if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn)) {
                                            if (!(TextUtils.isEmpty(ip) || port == 0)) {
                                                ALog.d("AlinkDC_AlinkProvisionRecv", "1.0, get ip and port, to connect");
                                                AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(result);
                                                // The TCP client runs on its own thread and later
                                                // sends the device's JSON replies to the same
                                                // callback.
                                                BindTcpClient.getInstance().connect(ip, port);
                                            }
                                        }
                                        else {
                                            ALog.d("AlinkDC_AlinkProvisionRecv", "1.0, get mac or sn");
                                            result.put("mac", mac);
                                            result.put("sn", sn);
                                            AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(result);
                                        }
                                        // Ends the receive loop after this packet.
                                        receiving = false;
                                    }
                                } else {
                                    // A 1.1 message needs macAddr and a model equal to the
                                    // expected model or modelX, whatever the filter setting above.
                                    if ("1.1".equals(version)) {
                                        String macAddr = recvJsonObj.getString("macAddr");
                                        if (TextUtils.isEmpty(macAddr) || TextUtils.isEmpty(uiModel)
                                                || !(uiModel.equals(AlinkDeviceConfigBiz.getInstance().getModel())
                                                || uiModel.equals(AlinkDeviceConfigBiz.getInstance().getModelX()))) {
                                            ALog.d("AlinkDC_AlinkProvisionRecv", "1.1 protocol,but macAddr or model not correct");
                                            // 当macaddr 或 model不对时，不回复ACK
                                            socket.close();
                                            continue;
                                        } else {
                                            stopProvisioning();
                                            sendAck(packet.getAddress(), recvJsonObj);

                                            // 3. 检查是否已发现该设备。
                                            if (LocalDeviceManager.getInstance().getLocalDeviceWithId(macAddr) == null) {
                                                ALog.d("AlinkDC_AlinkProvisionRecv", "1.1 protocol, wait Local Device finding");
                                                pendingDeviceId = macAddr;
                                            } else {
                                                ALog.d("AlinkDC_AlinkProvisionRecv", "1.1 protocol, succ");
                                                // 4. 通知App，发现到配网设备
                                                notifyDeviceFound(macAddr);
                                            }
                                        }
                                    } else if ("1.6".equals(version)) {
                                        // Version 1.6 needs mac or sn. Unlike the no-version path,
                                        // its report carries no deviceIP.
                                        String mac = recvJsonObj.getString("mac");
                                        String sn = recvJsonObj.getString("sn");
                                        if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn)) {
                                            socket.close();
                                            continue;
                                        } else {
                                            stopProvisioning();
                                            sendAck(packet.getAddress(), recvJsonObj);
                                            result.clear();
                                            result.put("state", "CODE_CONFIG_SUCC_WAIT_ACTIVE");
                                            result.put("msg", "设备已连上路由器,等待激活");
                                            result.put("model", uiModel);
                                            result.put("mac", mac);
                                            result.put("sn", sn);
                                            AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(result);
                                            receiving = false;
                                        }
                                    } else {
                                        // Unknown versions get no acknowledgement, and the loop
                                        // keeps listening.
                                        ALog.d("AlinkDC_AlinkProvisionRecv", "Protocol cannot match！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ALog.d("AlinkDC_AlinkProvisionRecv", "reving,error" + e);
                        }
                        // Closed after every pass so that the next pass can bind the port again.
                        if (socket != null) {
                            socket.close();
                        }
                    }

                    // 结束接收
                    if (socket != null) {
                        socket.close();
                    }
                }
            });
            receiveThread.start();
        }
    }

    /**
     * Clearing the flag and interrupting the thread make the loop exit at its next check. That can
     * mean waiting for the current receive to time out, because the interrupt does not end a
     * blocked DatagramSocket.receive.
     */
    public void stopReceiving() {
        ALog.d("AlinkDC_AlinkProvisionRecv", "stopReceiving()");
        receiving = false;
        if (listener != null) {
            LocalDeviceManager.getInstance().unRegisterLocalDeviceListner(listener);
        }
        if (receiveThread != null) {
            receiveThread.interrupt();
        }

        if (multicastLock != null) {
            multicastLock.releaseMulticastLock();
        }
    }


    /**
     * 回复Ack消息给设备，需在另外线程做，避免阻塞
     */
    private void sendAck(final InetAddress address, JSONObject ackJsonObj) {
        if (ackJsonObj != null) {
            // The received object is changed in place and turned into text right away, before the
            // sending thread starts.
            ackJsonObj.put("status", "success");

            final String jsonText = ackJsonObj.toJSONString();

            // 开始发送ACK
            Thread sendAckThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] msg = jsonText.getBytes("UTF-8");
                        DatagramPacket sendPacket = new DatagramPacket(msg, msg.length, address, sendPort);
                        DatagramSocket socket = new DatagramSocket();
                        socket.send(sendPacket);
                        Thread.sleep(100);
                        socket.send(sendPacket);
                        Thread.sleep(100);
                        socket.send(sendPacket);
                        Thread.sleep(100);

                        ALog.d("AlinkDC_AlinkProvisionRecv", "" + jsonText);
                        socket.close();

                    } catch (Exception e) {
                        ALog.d("AlinkDC_AlinkProvisionRecv", "ack(),error");
                        e.printStackTrace();
                    }
                }
            });
            sendAckThread.start();
        }
    }


    /**
     * 停止配网设置
     */
    private void stopProvisioning() {
        ALog.d("AlinkDC_AlinkProvisionRecv", "stopDataSend()");
        // Only Broadcast and SoftAP modes have a sender to stop; for any other mode nothing is
        // done.
        switch (AlinkDeviceConfigBiz.getInstance().getMode()) {
            case Broadcast:
                BroadcastProvision.getInstance().stopProvison();
                break;
            case SoftAP:
                SoftApProvision.getInstance().stopProvision();
                break;
        }

    }

    /**
     * Reports the expected model rather than the one in the message, and passes the state string
     * exactly as written, including its trailing space. It then calls stopReceiving, which
     * unregisters the listener and releases the multicast lock.
     */
    private void notifyDeviceFound(String deviceId) {
        result.clear();
        result.put("state", "CODE_FOUND_WAIT_AUTH_DEVICE ");
        result.put("msg", "");
        result.put("deviceID", deviceId);
        result.put("model", AlinkDeviceConfigBiz.getInstance().getModel());
        AlinkDeviceConfigBiz.getInstance().getCallback().onSuccess(result);

        stopReceiving();
    }

    /**
     * Gets local discovery events; only onDeviceReady4Auth acts on them, to finish a 1.1 session.
     */
    class LocalDeviceListener implements ILocalDeviceDiscoveryListener  {
        @Override
        public void onDeviceFound(DeviceInfo2 deviceInfo) {
            ALog.d("AlinkDC_AlinkProvisionRecv", "onDeviceFound()," + deviceInfo.toString());
        }

        @Override
        public void onDeviceReady4Auth(DeviceInfo2 deviceInfo) {
            ALog.d("AlinkDC_AlinkProvisionRecv", "onDeviceReady4Auth()," + deviceInfo.toString());
            // Acts only while a session runs and the ready device's mac equals the stored
            // pendingDeviceId. notifyDeviceFound then clears receiving, so later ready events are
            // ignored.
            if (receiving && !TextUtils.isEmpty(deviceInfo.mac) && !TextUtils.isEmpty(pendingDeviceId) && pendingDeviceId.equals(deviceInfo.mac)) {
                ALog.d("AlinkDC_AlinkProvisionRecv", "onDeviceReady4Auth(),recv found device");
                notifyDeviceFound(deviceInfo.mac);
            }
        }
    }

}
