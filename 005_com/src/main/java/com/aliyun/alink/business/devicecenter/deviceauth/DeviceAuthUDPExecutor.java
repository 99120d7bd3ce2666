/*
 * Sends JSON commands to the device as UDP datagrams and passes text replies back, over one socket
 * that all calls share. Whichever call comes first creates the socket, bound locally to the same
 * port number it sends to. acquireUUID and sendBindAuthToken resend their command every second
 * until the thread is interrupted or a send fails. ackBindResul sends its reply twice. recvData
 * loops until interrupted and hands each non-empty datagram to a listener. The constructor throws
 * when the host or port is invalid.
 */
package com.aliyun.alink.business.devicecenter.deviceauth;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class DeviceAuthUDPExecutor {

    private static final String TAG = "DeviceAuthUDPExecutor";

    private String host = null;
    private int port = -1;
    /**
     * Resolved from host in initSocket2 and used as the destination of every send.
     */
    private InetAddress address = null;

    private DatagramSocket socket;
    /**
     * Each sending call replaces sendPacket before use, while recvData reuses recvPacket for every
     * receive.
     */
    private DatagramPacket sendPacket = null;
    private DatagramPacket recvPacket = null;


    public DeviceAuthUDPExecutor(String host, int port) {
        this.host = host;
        this.port = port;

        // checkArguments在参数非法时抛出异常
        if (!checkArguments()) {
        }
    }


    /**
     * Either throws or returns true. The host must be non-empty and the port within 0 to 65535
     * inclusive, so -1 or 65536 throws.
     */
    private boolean checkArguments() {
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("DeviceAuthUDPExecutor,host empty");
        }

        if (port < 0 || port > 65535) {
            throw new RuntimeException("DeviceAuthUDPExecutor,port error");
        }
        return true;
    }


    /**
     * Synchronized, so callers that all saw a null socket create only one; the null check is
     * repeated inside. Resolution or bind failures are rethrown unchecked, which ends the calling
     * task.
     */
    synchronized private void initSocket2() {
        if (socket == null) {
            ALog.d(TAG, "initSocket()");

            if (!checkArguments()) {
                return;
            }

            try {
                address = InetAddress.getByName(host);
                socket = new DatagramSocket(null);
                // Reuse must be set before binding, which is why the socket is created unbound by
                // passing null.
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(port));
                // receive() ignores interrupts, so it wakes up each second to let recvData see one.
                socket.setSoTimeout(1000);
                ALog.d(TAG, "initSocket(),init done");
            } catch (Exception e) {
                ALog.d(TAG, "initSocket(),error" + e);
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * 反复下发获取uuid命令，直到超时外层取消此任务
     */
    public void acquireUUID() {
        ALog.d(TAG, "acquireUUID");

        if (socket == null) {
            initSocket2();
        }

        try {
            // {"method":"getUuid"}
            String req = "{\"method\":\"getUuid\"}";
            byte[] data = req.getBytes("UTF-8");
            sendPacket = new DatagramPacket(data, data.length, address, port);

            // Ends only by exception. The interrupt from cancel(true) makes sleep throw, and the
            // catch logs it. Sends happen at 0, 1, 2 s and so on.
            while (true) {
                socket.send(sendPacket);
                ALog.d(TAG, "send 1 time");
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            ALog.d(TAG, "acquireUUID(),error," + e);
        }
    }


    /**
     * 反复下发鉴权信息，直到超时外层取消此任务
     */
    public void sendBindAuthToken(String authToken) {
        ALog.d(TAG, "sendBindAuthToken()");

        // Checked outside the try, so an empty token throws out of the task instead of only being
        // logged.
        if (TextUtils.isEmpty(authToken)) {
            throw new RuntimeException("DeviceAuthUDPExecutor,authToken is empty!");
        }

        if (socket == null) {
            initSocket2();
        }

        try {
            // {"method":"setBindingAuthToken","authToken":"xxxxxxxxxxxxx"}
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("method", "setBindingAuthToken");
            m.put("authToken", authToken);

            JSONObject jo = new JSONObject(m);

            String sendStr = jo.toJSONString();
            ALog.d(TAG, "sendAuthToken(),sendStr length = " + sendStr.length());
            byte[] data = sendStr.getBytes("UTF-8");
            sendPacket = new DatagramPacket(data, data.length, address, port);

            while (true) {
                socket.send(sendPacket);
                ALog.d(TAG, "send 1 time");
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            ALog.d(TAG, "sendBindAuthToken(),error," + e);
        }
    }


    /**
     * 给下位机反馈绑定结果,收到绑定结果通知后，给下位机回复
     */
    public void ackBindResul() {
        ALog.d(TAG, "ackBindResul");

        if (socket == null) {
            initSocket2();
        }

        try {
            // {"method":"notifyBindingResultResponse","code":"0"}
            String req = "{\"method\":\"notifyBindingResultResponse\",\"code\":\"0\"}";
            byte[] data = req.getBytes("UTF-8");
            sendPacket = new DatagramPacket(data, data.length, address, port);

            // 发2次
            socket.send(sendPacket);
            // The second copy goes out 100 ms later. No reply is awaited, and a failure is only
            // logged.
            Thread.sleep(100);
            socket.send(sendPacket);
        } catch (Exception e) {
            ALog.d(TAG, "ackBindResul(),error," + e);
        }
    }


    /**
     * 等待下位机反馈
     */
    public void recvData(IDeviceAuthUDPRecvListener listener) {
        ALog.d(TAG, "recvData()");

        if (listener == null) {
            return;
        }

        if (!checkArguments()) {
            return;
        }

        if (socket == null) {
            initSocket2();
        }

        try {
            // The datagram API truncates any reply longer than 1024 bytes, and the text is decoded
            // with the platform default charset.
            byte[] data = new byte[1024];
            recvPacket = new DatagramPacket(data, data.length);

            // Checked about once a second at most, since each timed-out receive returns through
            // the catch below.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    ALog.d(TAG, "recvData(),recv...");
                    socket.receive(recvPacket);
                } catch (Exception e) {
                    ALog.d(TAG, "recvData(),recv error," + e);
                    // Receive errors are retried at once, unless the socket is closed or the
                    // thread is interrupted, in which case the loop ends.
                    if (socket.isClosed() || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    continue;
                }

                // Uses this receive's offset and length, so bytes past the datagram are left out.
                String recvStr = new String(recvPacket.getData(), recvPacket.getOffset(), recvPacket.getLength());
                if (!TextUtils.isEmpty(recvStr)) {
                    ALog.d(TAG, "recvData(),recv=" + recvStr);
                    // The listener runs on this thread, so the next receive waits until it
                    // returns.
                    listener.onReceive(recvStr);
                }
            }
        } catch (Exception e) {
            ALog.d(TAG, "recvData(),error," + e);
        }
    }


    /**
     * 对收到的数据进行解析
     */
    public interface IDeviceAuthUDPRecvListener {
        void onReceive(String recvStr);
    }


}
