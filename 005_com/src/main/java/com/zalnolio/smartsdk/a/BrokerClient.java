/*
 * A SocketClient for the broker that sends a framed login request and parses incoming frames made
 * of a 2-byte type, a 4-byte length and a payload. Incoming JSON and connection status changes are
 * not handed to the listener directly: they are posted as Messages to a BrokerMessageHandler built
 * around this client. The static accessors expose the listener and the inherited released flag to
 * other classes.
 */
package com.zalnolio.smartsdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

import unnamed.BrokerMessageHandler;
import unnamed.DeviceInfoProvider;
import unnamed.ServerJsonBuilder;
import unnamed.SmartLog;
import unnamed.SocketClient;

public class BrokerClient extends SocketClient {

    private BrokerListener listener;
    private DeviceInfoProvider codec = null;
    /**
     * Created when the client is constructed and used both for JSON frames (what 4) and status
     * changes.
     */
    private Handler handler = new BrokerMessageHandler(this);

    public static BrokerListener getListener(BrokerClient client) {
        return client.listener;
    }

    public static boolean isStopped(BrokerClient client) {
        return client.released;
    }


    public void setMessageListener(BrokerListener listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }
    }

    public interface BrokerListener {
        public void onJsonReceived(String content);

        public void onDisconnected();

        public void onConnected();

        public void onError();

    }


    public void connectTo(String host, int port) {
        this.connect(host, port);
    }

    @Override
    protected boolean handleCommand(InputStream input) throws IOException {
        boolean success = false;
        // Locking on the stream keeps concurrent readers from interleaving the parts of one frame.
        synchronized (input) {
            SmartLog.logDebug("Thread " + Thread.currentThread().getName()
                    + " decodeServerMessage");
            final byte[] data = new byte[2];
            if (readFully(input, data, 2)) {

                // Created on the first frame and reused; only its readShort and readInt are used
                // here.
                if (codec == null) {
                    codec = new DeviceInfoProvider();
                }

                short type = codec.readShort(data, 0);
                SmartLog.logDebug("Broker return Type is:"+type);
                switch (type) {
                    // After the type comes a 4-byte length and then that many payload bytes of
                    // JSON text; a payload "{}" carries length 2.
                    case 2561: {
                        SmartLog.logDebug("TYPE_BROKER_RERURN_RESULT");
                        byte[] content = new byte[4];
                        if (!readFully(input, content, 4)) {
                            break;
                        }
                        final int contentLen = codec.readInt(content, 0);
                        if (contentLen < 0) {
                            SmartLog.logError("Receive broker return invalid length:" + contentLen);
                            break;
                        }
                        // A length of 0 gives an empty string, which is still posted.
                        content = new byte[contentLen];
                        if (!readFully(input, content, contentLen)) {
                            break;
                        }
                        // Bytes are decoded with the platform default charset.
                        final String jsonData = new String(content);
                        SmartLog.logDebug("TYPE_BROKER_RERURN_RESULT "
                                + "jsonData= " + jsonData);
                        Message msg = handler.obtainMessage(4);
                        msg.obj = jsonData;
                        msg.sendToTarget();
                    }
                    success = true;
                    break;
                    default:
                        SmartLog.logError("Receive broker return invalid type:" + type);
                        // The unread rest of the frame is consumed, and success is set so an
                        // unknown type is not reported as a read failure.
                        discardUnknownType(input);
                        success = true;
                        break;
                }
            }
        }

        return success;
    }

    /**
     * Builds the login JSON from DeviceInfoProvider values and the given credentials,
     * Base64-encodes it, and sends it as type bytes 10, 0 followed by the length and the encoded
     * bytes. An encoded string of 100 bytes gives a 106-byte frame whose bytes 2 to 5 are 0, 0, 0,
     * 100.
     */
    public void sendLogin(Context ctx, String userName, String appPsw) {
        DeviceInfoProvider provider = new DeviceInfoProvider();
        String appUUID = provider.getSdkPackageName(ctx);
        String appKey = provider.getAppKey(ctx);
        String deviceID = provider.getAppUUID(ctx);
        SmartLog.logDebug("sendLoginMessage /" + appUUID + ", / " + appKey + ", /" + deviceID + "/ " + userName + "/ ***");
        String jsonStr = ServerJsonBuilder.buildLoginBrokerJson(appUUID, appKey, deviceID, userName, appPsw);
        // Base64.DEFAULT inserts line breaks and a trailing newline, and those bytes count toward
        // the length.
        String encodeJson = Base64.encodeToString(jsonStr.getBytes(), Base64.DEFAULT);
        int length = encodeJson.getBytes().length;
        byte[] out = new byte[length + 6];
        out[0] = 10;
        out[1] = 0;
        // The length is written big-endian, high byte first.
        out[2] = (byte) (length >> 24);
        out[3] = (byte) (length >> 16);
        out[4] = (byte) (length >> 8);
        out[5] = (byte) length;
        System.arraycopy(encodeJson.getBytes(), 0, out, 6, length);
        this.sendBytes(out);
    }

    @Override
    protected void onStatusChanged(int status) {
        handler.obtainMessage(status).sendToTarget();
    }

}
