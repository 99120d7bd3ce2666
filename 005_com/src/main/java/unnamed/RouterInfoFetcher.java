package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.ICallback;
import com.aliyun.alink.utils.ALog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterInfoFetcher {

    private Application application;
    private Boolean searching = false; //防止重复退出
    private MulticastSocket multicastSocket = null; //组播socket
    private Thread multicastThread = null; //组播线程
    private ICallback callback = null; //监听器
    /**
     * True from requestRouterInfos until stopTcp; the TCP read loop keeps going only while it
     * stays true.
     */
    private boolean requesting = false;

    /**
     * Volatile so the worker sees stopTcp setting it to null; a worker that is no longer this
     * thread stops posting results.
     */
    private volatile Thread tcpThread = null; //tcp线程
    private Socket tcpSocket = null;
    /**
     * Sent unchanged by both the TCP and the multicast stage.
     */
    private String payload = "";
    /**
     * Collects the TCP error (what 0) and the multicast error (what 2) so that the final failure
     * can report both; cleared at the start of each request.
     */
    private List<String> errors = new ArrayList<>();

    private Runnable tcpTask = new Runnable() {
        @Override
        public void run() {
            // Set once any data has been posted, so the failure message in finally is not sent as
            // well.
            boolean removeDuplicates = false;
            // Null when the gateway cannot be read; the InetSocketAddress constructor then throws,
            // which lands in the catch and reports a TCP failure.
            String str = getGatewayIp();
            String errormsg = "";
            Socket tcpSocket = null;
            try {
                //1、创建连接对象
                InetSocketAddress socAddress = new InetSocketAddress(str, 12588);
                tcpSocket = new Socket();
                // The connect waits up to 4 s. Each read then waits up to 2 s, and a read timeout
                // throws, ending the loop below.
                tcpSocket.connect(socAddress, 4000);//连接超时
                tcpSocket.setSoTimeout(2000);//读取超时
                InputStream tcpInputStream = tcpSocket.getInputStream();
                DataInputStream dis = new DataInputStream(tcpInputStream);

                //2、请求
                OutputStream outputStream = tcpSocket.getOutputStream();
                if (payload != null) {
                    outputStream.write(payload.getBytes());
                    outputStream.flush();
                }

                //3、获取信息
                byte[] buffer = new byte[4096];
                // Ends when stopTcp clears requesting or drops tcpThread, or when a read fails,
                // times out or reaches end of stream.
                while (requesting && Thread.currentThread() == tcpThread) {
                    int len;
                    try {
                        len = dis.read(buffer);  //阻塞读取，超时或出错时结束循环
                    } catch (Exception e2) {
                        break;
                    }
                    if (len < 0) {
                        break;
                    }
                    if (len > 0) {
                        String datas = new String(buffer, 0, len, "gb2312");
                        // Each read is posted as its own message. The first one handled calls
                        // stopTcp, which nulls tcpThread, so this thread posts nothing more after
                        // that.
                        if (resultHandler != null && Thread.currentThread() == tcpThread) {
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("datas", datas);
                            msg.setData(bundle);
                            resultHandler.sendMessage(msg);
                            removeDuplicates = true;
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                errormsg = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                errormsg = e.getMessage(); //异常处理
            } finally {
                try {
                    if (tcpSocket != null) {
                        tcpSocket.close();
                        tcpSocket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reports failure only if nothing was posted and this thread is still current, so
                // a superseded thread stays silent.
                if (!removeDuplicates && Thread.currentThread() == tcpThread) {
                    Message msg = new Message();
                    msg.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("errormsg", errormsg);
                    msg.setData(bundle);
                    resultHandler.sendMessage(msg); //发送失败，停止tcp，开启组播
                    ALog.e("RoterInfos", "tcp disconnt");
                }

            }

        }
    };
    /**
     * Handles messages only through the main flow's codes 0, 1 and 2, always on the creating
     * thread, so the callback and the errors list are touched only there.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                Bundle bundle = msg.getData();
                if(bundle != null) {
                    String errormsg = bundle.getString("errormsg");
                    if(!TextUtils.isEmpty(errormsg)) {
                        errors.add(errormsg);
                    }
                }
                stopTcp(); //发送失败，停止tcp，开启组播
                // Multicast reuses the callback and payload already stored for this request.
                startMulticast(callback, payload);
            } else if(msg.what == 1) {
                Bundle bundle = msg.getData();
                if(bundle != null && callback != null) {
                    String recvStr = bundle.getString("datas");
                    try {
                        // A reply that is not a JSON object is passed on as a map holding the raw
                        // text under "datas".
                        JSONObject recvJson = JSON.parseObject(recvStr); //数据回调
                        callback.success(recvJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Map<String, Object> map = new HashMap<>();
                        map.put("datas", recvStr);
                        callback.success(map);
                    }
                } else {
                    // Missing data with a callback is reported as fail(null); with no callback the
                    // reply is dropped.
                    if(callback != null) callback.fail(null);
                }
                // Called after multicast replies too; it does nothing there, because requesting is
                // already false by then.
                stopTcp(); //处理完成之后，停止tcp
            } else if(msg.what == 2) {
                Bundle bundle = msg.getData();
                if(bundle != null) {
                    String errormsg = bundle.getString("errormsg");
                    if(!TextUtils.isEmpty(errormsg)) {
                        errors.add(errormsg);
                    }
                }
                if(callback != null) {
                    // Reports fail(null) when no error text was recorded; otherwise it passes a
                    // map whose "errormsg" value is the whole error list.
                    if(errors.isEmpty()) {
                        callback.fail(null);
                    } else {
                        Map<String, Object> errormaps = new HashMap<>();
                        errormaps.put("errormsg", errors);
                        callback.fail(errormaps);
                    }
                }
                //超时后停止广播线程
                try {
                    if(multicastThread != null) {
                        multicastThread.interrupt();
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    public RouterInfoFetcher(Application context) {
        application = context;
    }

    private void stopTcp() {
        // Acts only while a request is active. The worker thread is signalled, and it leaves its
        // loop once its current read returns or times out and it sees the changed flag or thread.
        if (requesting) {
            requesting = false;
            try {
                if(tcpThread != null) {
                    tcpThread.interrupt();
                    tcpThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean requestRouterInfos(ICallback delegate, String data) {

        boolean result = true;
        // Only the TCP stage is stopped here. After stopTcp clears requesting, the recursive call
        // takes the else branch, so it recurses once and always returns true.
        if (requesting) {
            stopTcp(); //显示提示中断上次的流程
            result = requestRouterInfos(delegate, data);
        } else {
            this.callback = delegate;
            this.payload = data;
            errors.clear();
            requesting = true;

            tcpThread = new Thread(tcpTask);
            tcpThread.start();
        }
        return result;
    }

    /**
     * Returns null when the Wi-Fi service is unavailable or reading the DHCP data throws.
     */
    private String getGatewayIp() {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                ip = IpAddressUtils.longToip((long) dhcpInfo.gateway);
            }
        } catch (Exception e) {
            ALog.d("RoterInfos", "getGateway fail");
        }
        return ip;
    }

    private Runnable multicastTask = new Runnable() {

        @Override
        public void run() {
            boolean removeDuplicates = false;
            String errorString = "";
            try {
                // Binds to port 12588 so that replies sent to the group on that port are received.
                multicastSocket = new MulticastSocket(12588);
                // the setting "alink.lan.bind" keeps the asking on that address (tests: this machine)
                if (System.getProperty("alink.lan.bind") != null) {
                    multicastSocket.setInterface(InetAddress.getByName(System.getProperty("alink.lan.bind")));
                }
                InetAddress group = InetAddress.getByName("225.0.0.88");
                multicastSocket.joinGroup(group);
                // In this API, false asks for loopback to be enabled, so the sender's own packet
                // can come back; isValidResponse filters out anything that lacks a code of 0 and
                // an address field.
                multicastSocket.setLoopbackMode(false);
                DatagramPacket dp = new DatagramPacket(payload.getBytes(), payload.getBytes().length, InetAddress.getByName("225.0.0.88"), 12588);
                multicastSocket.send(dp);
                // The timeout is applied to receives only: each receive waits up to 2 s, and the
                // first timeout ends the search.
                multicastSocket.setSoTimeout(2000);
                while (searching) {
                    try {
                        byte[] storeBuffer = new byte[4096];
                        DatagramPacket receivePacket2 = new DatagramPacket(storeBuffer, storeBuffer.length);
                        multicastSocket.receive(receivePacket2);//睡眠接收
                        // Decoded with the platform default charset, unlike the TCP path, which
                        // uses gb2312.
                        String result = new String(storeBuffer, 0, receivePacket2.getLength());
                        if (result.length() > 0 && isValidResponse(result)) {
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("datas", result);
                            msg.setData(bundle);
                            resultHandler.sendMessage(msg);
                            removeDuplicates = true;
                        }
                    } catch (Exception e2) {
                        ALog.d("RoterInfos", "Timeout, ex=" + e2.toString());
                        errorString += "->broadcast read timeout  ";
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                errorString += e.getMessage();
            }

            // Closes the socket and clears searching, so that a later request can start multicast
            // again.
            stopMulticast();

            if(!removeDuplicates) { //没有数据,或是超时,那么停止搜索,并告诉上次接口结束,后续根据是否有数据来判断是否真的配置失败
                Message msg = new Message();
                msg.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("errormsg", errorString);
                msg.setData(bundle);
                resultHandler.sendMessage(msg);
            }

        }
    };

    private void startMulticast(ICallback delegate, String data) {

        if(!searching) {

            try {
                searching = true;
                // Keeps the callback and payload from the current request unless one of them is
                // missing, in which case the given ones are used.
                if(callback == null || TextUtils.isEmpty(payload)) {
                    callback = delegate;
                    payload = data;
                }
                multicastThread = new Thread(multicastTask);
                multicastThread.start();
            } catch (Exception e) {
            }
        }


    }
    private void stopMulticast() {

        if (searching) {
            searching = false;
            try {
                if (multicastSocket != null) {
                    multicastSocket.close();
                    multicastSocket = null;
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * A reply counts as valid only if it is a JSON object with code 0 and a data object holding a
     * non-empty macAddr or uuidSec. For example, {"code":0,"data":{"macAddr":"x"}} passes, while
     * {"code":1} and non-JSON text fail.
     */
    private boolean isValidResponse(String mResponse) {
        try {
            JSONObject jsoncontent = JSON.parseObject(mResponse);
            if(jsoncontent.isEmpty()) {
                return false;
            }
            if(!jsoncontent.containsKey("code") || jsoncontent.getIntValue("code") != 0) {
                return false;
            }
            JSONObject data =  jsoncontent.getJSONObject("data");
            if(data == null || (TextUtils.isEmpty(jsoncontent.getJSONObject("data").getString("macAddr")) && TextUtils.isEmpty(jsoncontent.getJSONObject("data").getString("uuidSec")))) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    static class IpAddressUtils {

        public static String longToip(long ip) {
            int[] b = new int[4];
            b[0] = (int) ((ip >> 24) & 0xff);
            b[1] = (int) ((ip >> 16) & 0xff);
            b[2] = (int) ((ip >> 8) & 0xff);
            b[3] = (int) (ip & 0xff);
            return String.valueOf(b[3]) + "." + String.valueOf(b[2]) + "." + String.valueOf(b[1]) + "." + String.valueOf(b[0]);
        }

    }

}
