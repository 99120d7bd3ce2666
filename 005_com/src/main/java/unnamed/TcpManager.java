/*
 * Process-wide singleton that sends a DataMessageAppliances to a TCP endpoint and answers each
 * request through a BindCallBack. create must run with a non-null Context before getInstance
 * returns anything but null. send checks its arguments, stores the callback and starts a SendTask.
 * ensureChannel keeps a single SocketChannel, which passes incoming bytes to onReceive. Parsed
 * replies go to ReceiveHandler on the main looper, which pairs them with the stored callback or
 * with the timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataHeaderAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ITcpManager;
import com.branoro.ai.binddevice.sdk.net.IReceiver;

public class TcpManager implements IDataHeaderAppliances, ITcpManager, IReceiver {

    private Context context;
    private BaseChannel channel;
    /**
     * Callback of the request in flight. send sets it, ReceiveHandler takes it and nulls it, and a
     * new send overwrites it.
     */
    BindCallBack<Bundle> callBack;

    /**
     * ReceiveHandler on the main looper; SendTask posts the timeout to it and onReceive posts
     * replies to it.
     */
    Handler handler ;

    private static TcpManager instance;


    /**
     * To get the instance of TcpManager
     */
    public static TcpManager getInstance() {
        return (instance);
    }

    private TcpManager(Context context) {
        this.context = context;
        initHandler();

    }

    /**
     * To create the instance of TcpManager
     * @return true if the instance was created or already exists; false if the context is null
     */
    public static boolean create(Context context) {

        boolean ret = false;

        // A null context leaves ret false and creates nothing.
        if (context == null) {

        } else {
            // Later calls keep the first instance and its context.
            if (instance == null) {
                instance = new
                        TcpManager(context);
            }
            ret = true;
        }

        return (ret);
    }

    private void initHandler(){
        handler = new ReceiveHandler(this,context.getMainLooper());
    }

    /**
     * Connect to the given host and port if needed, send the message and wait for the reply
     * @param time milliseconds to wait for the reply before reporting a timeout
     */
    @Override
    public void send(String host, int port, int time, DataMessageAppliances msg, BindCallBack<Bundle> callBack) {


        BindHelper.notNull(callBack,"send callBack");

        // Ports outside 0..65535 are rejected, for example 70000; the failure is reported on the
        // caller's thread.
        if (host == null || msg == null || port < 0 || port > 65535) {
            Logger2.e("TcpManager", "send failed : "+ BindErrorCode.TCP_SEND_PARAMS_INVALID);
            BindHelper.callOnFailure(callBack, BindErrorCode.TCP_SEND_PARAMS_INVALID);
            return;
        }
        // Stored so ReceiveHandler can answer it when the reply or the timeout arrives.
        this.callBack = callBack;

        new SendTask(this,host,port,time,msg,callBack).execute();
    }

    /**
     * Drop pending messages and disconnect if connected
     */
    @Override
    public void reset(BindCallBack<Void> resetCallBack) {
        if (handler != null) {
            // Removes a pending timeout and queued replies, so neither reaches the callback after
            // reset.
            handler.removeCallbacksAndMessages(null);
        }
        closeChannel();
        if (resetCallBack != null) {
            resetCallBack.onSuccess(null);
        }
        Logger2.d("TcpManager", "reset success");
    }


    @Override
    public int onReceive(byte[] data) {
        // Only the logging needs non-null data; parse is still called with null.
        if (data != null) {
            Logger2.d("TcpManager", "receive data :"+ BindHelper.bytesToSpaceHexString(data));
        }

        DataMessageAppliances msg = BindHelper.parse(data);

        if (null == msg) {
            Logger2.e("TcpManager", "onReceive  parse bytes:" + data);
            // Returns 1 when the bytes do not parse and 0 otherwise.
            return 1;
        }
        // messages of this type are accepted but not passed to the handler
        if(msg.mMessageType != (short) 0x807B){
            Log.d("ReceiveFromDevice", "Receive : " + BindHelper.bytesToSpaceHexString(new MessageParcel().parcel(msg))+"\nMessageId : " + msg.mMessageId);
            // what = 1 selects the reply case of ReceiveHandler and moves delivery onto the main
            // thread.
            Message message = handler.obtainMessage(1, msg);
            message.sendToTarget();
        }
        return 0;
    }

    final Bundle buildBundle(DataMessageAppliances msg){
        Bundle bundle = new Bundle();
        // Receivers read the message back under the key "data".
        bundle.putSerializable("data", msg);

        return bundle;
    }

    /**
     * Runs on SendTask's background thread. It returns true when a usable channel to host:port
     * exists. With no channel, a new one is created. On the same endpoint, the channel is reused
     * if isOk, or reinitialised otherwise. A different endpoint is uninit and then init on the
     * same object. On any failure the channel is uninit and dropped, so the next call starts
     * fresh.
     */
    final boolean ensureChannel(String host, int port) {
        boolean ret = true;
        
        if (channel == null) {
            channel = new SocketChannel();
            if (0 == channel.init(host, port)) {
                Logger2.d("TcpManager", "new :" + host + ":" + port + ",channel" + channel);
                channel.setReceiver(this);
            }else {
                channel.uninit();
                channel = null;
                ret = false;
            }

        } else {
            if (channel.match(host, port)) {
                if (true == channel.isOk()) {
                    Logger2.d("TcpManager", "match :" + host + ":" + port + ",channel" + channel);
                } else {
                    if (0 != channel.reinit()) {
                        Logger2.d("TcpManager", "reinit :" + host + ":" + port + ",channel" + channel);

                        channel.uninit();
                        channel = null;
                        ret = false;
                    }
                }
            } else {
                channel.uninit();
                if (0 != channel.init(host, port)) {
                    Logger2.d("TcpManager", "init :" + host + ":" + port + ",channel" + channel);

                    channel.uninit();
                    channel = null;
                    ret = false;
                }
            }
        }

        return (ret);
    }

    private int closeChannel() {
        int ret;

        if (channel != null) {
            ret = channel.uninit();
            Logger2.d("TcpManager", "uninit :" + "," + "channel" + channel);

            // Detaches this manager as receiver before the channel is dropped.
            channel.setReceiver(null);
            channel = null;
        } else {
            // With no channel, 2 is returned; otherwise the result of uninit is returned.
            ret = 2;
        }

        return (ret);
    }


    /**
     * Close the tcp socket and drop the singleton instance.
     */
    @Override
    public void release() {
        reset(null);
        // getInstance returns null from here until create is called again.
        instance = null;

        Logger2.d("TcpManager", "release");
    }

    final void sendDataMessage(DataMessageAppliances msg){
        byte[] data = BindHelper.parcel(msg, true);

        // Nothing is written when parcel yields null or no channel exists; the timeout armed by
        // SendTask then reports the failure.
        if (data == null || channel == null) {

        } else {
            int ret = channel.send(data);

            // A failed write leads to one reinit and, only if that returns 0, one more write.
            if (ret != 0) {
                Logger2.d("TcpManager", "sendDataMessage  DEVICE_IO resend result:" + ret);
                if (0 == channel.reinit()) {
                    ret = channel.send(data);
                }

            }
            Logger2.i("ReceiveFromDevice", "Send    : " + BindHelper.bytesToSpaceHexString(new MessageParcel().parcel(msg))+"\nMessageId : " + msg.mMessageId );
        }

    }

}
