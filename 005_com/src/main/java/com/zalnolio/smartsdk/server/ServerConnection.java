/*
 * Speaks a length-prefixed binary protocol with the remote server over the SocketClient
 * connection. handleCommand, given the connection's input stream, reads a 2-byte type, consumes
 * that frame's payload and turns it into a numbered Message on the handler. The handler is bound
 * to the looper of the thread that built this object, and it maps those numbers to Listener
 * callbacks, so listeners run there rather than on the reading thread. Outgoing methods build
 * frames of a 2-byte type, a 4-byte big-endian length and a body; some of these are wrapped again
 * by sendPacket. connectWithKey must come before sendLoginMessage, which reads the mode and token
 * that connectWithKey stores.
 */
package com.zalnolio.smartsdk.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zalnolio.smartsdk.bean.IntValueBean;
import com.zalnolio.smartsdk.bean.MediaConfigBean;
import com.zalnolio.smartsdk.bean.ServerAddressBean;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoCollector;
import unnamed.DeviceInfoProvider;
import unnamed.ServerJsonBuilder;
import unnamed.SmartLog;
import unnamed.SocketClient;

/**
 * 远端服务器连接模块.
 * 主要负责远端服务器的连接及数据的传输; <br/>
 */
public class ServerConnection extends SocketClient {

    /**
     * Created lazily on the first frame and then reused; readString relies on it already existing,
     * which holds because readString is only called from inside handleCommand.
     */
    private DeviceInfoProvider byteReader = null;
    /**
     * Read by the handler at delivery time. When it is null, every callback is skipped, and for
     * codes 14, 15 and 19 release() is skipped as well.
     */
    private Listener listener;
    /**
     * Set by connectWithKey and embedded in the login JSON; it stays empty until then.
     */
    private String authToken = "";
    /**
     * 是否是控制模式：true：控制模式，false：监视模式;defaule：false
     */
    private boolean controlMode = false;
    /** Set once a disconnect has been reported, so it is reported once per connection. */
    private boolean disconnectNotified = false;

    //************************************ 对外接口******************************************************************

    public void setListener(Listener listener) {
        // Messages already queued but not yet handled go to the new listener, because the handler
        // reads this field when each message is delivered.
        if (this.listener != listener) {
            this.listener = listener;
        }
    }

    //******************************** worker线程：处理/接收/消息 *********************************************************************

    @Override
    protected boolean handleCommand(InputStream reader) throws IOException {
        // Locks on the stream so that two callers cannot interleave reads of one frame's type and
        // payload.
        synchronized (reader) {
            logger.d("Thread " + Thread.currentThread().getName()
                    + " decodeServerMessage");

            // Every frame starts with a 2-byte type; a short read returns false at once, before
            // any payload is touched.
            byte[] readMsgTypeArray = new byte[2];
            if (!readFully(reader, readMsgTypeArray, 2)) {
                return false;
            }
            if (this.byteReader == null) {
                this.byteReader = new DeviceInfoProvider();
            }
            // The type is a signed short, so values with the top bit set are negative. For
            // example, 0xa204 becomes -24060, and that is also how the logs below print it.
            short messageType = this.byteReader.readShort(readMsgTypeArray, 0);
            byte[] mReadSizeArray;
            // Shared 4-byte buffer for the payload length that most cases read next.
            mReadSizeArray = new byte[4];

            logger.d("server return Type is:"
                    + messageType);
            logger.d("dev", "server return Type is:"
                    + messageType);
            switch (messageType) {

                // The cast is required because 0xa204 (41476) does not fit in a short; as a case
                // label it matches the signed value -24060.
                case (short) 0xa204:
                    // 服务器返回视频连接地址，内容读出后不再处理
                    logger.d("TYPE_SERVER_RETURN_PROVIDER_IP_PORT ");
                    // The length-prefixed string is read and thrown away, so the stream stays
                    // aligned on the start of the next frame.
                    readString(reader);
                    break;
                case 0x0080:
                    // 客户端回传声音，读出后丢弃
                    logger.d("TYPE_SERVER_RETURN_CLIENT_VOICE");
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int clientVoiceSize = this.byteReader.readInt(
                            mReadSizeArray, 0);
                    // The declared size sizes the buffer directly; the bytes are read only to skip
                    // past them.
                    byte[] clientVoiceData = new byte[clientVoiceSize];
                    if (!readFully(reader, clientVoiceData, clientVoiceSize)) {
                        return false;
                    }
                    break;
                // This type carries no payload; only the 2-byte type is consumed before code 8 is
                // posted.
                case 0x00a1:
                    onStatusChanged(8);
                    break;
                case 0x0201: {
                    logger.d("Received signal from callee");
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int couSize = this.byteReader.readInt(mReadSizeArray, 0);
                    byte[] couData = new byte[couSize];
                    if (!readFully(reader, couData, couSize)) {
                        return false;
                    }

                    // Decoded explicitly as UTF-8, unlike readString and the RSA and input-method
                    // cases, which use the platform default charset.
                    String signalData = new String(couData, "UTF-8");
                    postCalleeSignal(signalData);
                    break;
                }
                case 0x0400:
                    // 服务器发来 RSA公钥
                    SmartLog.logDebug("TYPE_SEND_RSA_PUBLIC_KEY_TO_CONTROLLED");
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int rsaKeySize = this.byteReader.readInt(
                            mReadSizeArray, 0);
                    byte[] rsaKeyData = new byte[rsaKeySize];
                    if (!readFully(reader, rsaKeyData, rsaKeySize)) {
                        return false;
                    }
                    String rsaKeyStr = new String(rsaKeyData);
                    SmartLog.logDebug("TYPE_SEND_RSA_PUBLIC_KEY_TO_CONTROLLED" + rsaKeyStr);
                    // Delivered as code 24, which passes the key string to onReceivedRSAPublicKey.
                    postMessage(24, rsaKeyStr);
                    break;
                case 0x0a03:
                    // 登录信息
                    logger.d("TYPE_SERVER_RETURN_CLIENT_LOGIN");
                    // readString yields null on a short read, and that null is passed on to
                    // onLoginRespond unchanged.
                    postMessage(3, readString(reader));
                    break;
                case 0x0a0c:
                    logger.d("TYPE_SERVER_RETURN_PROVIDER_RESPOND");
                    // This type has no length field: its body is exactly two single bytes, path
                    // then mode, and both are only logged.
                    byte[] readMsgPathArray = new byte[1];
                    if (!readFully(reader, readMsgPathArray, 1)) {
                        return false;
                    }
                    SmartLog.logDebug("Incoming ServerMessage path is:" + (int) readMsgPathArray[0]);
                    byte[] readModeArray = new byte[1];
                    if (!readFully(reader, readModeArray, 1)) {
                        logger.d("read provider ip error return.");
                        return false;
                    }
                    SmartLog.logDebug("Incoming ServerMessage mode is:" + (int) readModeArray[0]);
                    break;
                case 0x0a0d:
                    logger.d("TYPE_SERVER_RETURN_PROVIDER_PROVIDER");
                    // The 4-byte field is read and ignored, then a 2-byte result is read and its
                    // value dropped, so this body is always 6 bytes.
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    byte[] readMsgResultArray = new byte[2];
                    if (!readFully(reader, readMsgResultArray, 2)) {
                        return false;
                    }
                    this.byteReader.readShort(readMsgResultArray, 0);
                    break;
                case 0x0a0f:
                    // 探测不到客户端的声音
                    logger.d("TYPE_PROVIDER_AUDIO_DETECT_TIMEOUT 0xa0f");
                    onStatusChanged(23);
                    break;
                case 0x0a2c: {
                    String switchJson = readString(reader);
                    SmartLog.logDebug("TYPE_SWITCH_PROVIDER jsonData = " + switchJson);
                    postMessage(16, switchJson);
                    break;
                }
                case 0x0a3a:
                    logger.d("TYPE_REQUEST_VIDEO");
                    String schInfoStr = readString(reader);
                    // A missing or unparsable camera value ends handling with false instead of
                    // posting code 18.
                    IntValueBean cameraInfo = IntValueBean.parse(schInfoStr, "camera");
                    if (cameraInfo == null) {
                        return false;
                    } else {
                        // Handled as code 18, where the handler casts obj to Integer and unboxes
                        // it for onRequestOpenCamera.
                        postMessage(18, cameraInfo.getValue());
                    }
                    break;
                case 0x0a4b:
                    onStatusChanged(9);
                    break;
                case 0x0a4d: {
                    String videoJson = readString(reader);
                    SmartLog.logDebug("TYPE_REQUEST_VIDEO jsonData= " + videoJson);
                    postVideoRequest(videoJson);
                    break;
                }
                case 0x0a4e:
                    // 服务器将公司服务器地址返回给被控方
                    String mCompanyServerJson = readString(reader);

                    // A null parse result returns false. Otherwise the address type and the IP
                    // travel together as code 17, with the type carried in arg1.
                    ServerAddressBean mCompanyServerInfo = ServerAddressBean.parse(mCompanyServerJson);
                    if (mCompanyServerInfo == null) {
                        return false;
                    }
                    // getIpType is narrowed to short here, so only its low 16 bits survive; for
                    // example, 65537 arrives as 1.
                    short type = (short) mCompanyServerInfo.getIpType();
                    int companyRandom = mCompanyServerInfo.getCompanyId();
                    if (companyRandom == 0) {

                    }

                    String IP = mCompanyServerInfo.getIp();

                    SmartLog.logDebug("Incoming company server ip" + IP);
                    postEventWithCode(type, IP);
                    break;
                case 0x0a4f:
                    // 服务器发来输入法字符串
                    logger.d("TYPE_INPUT_METHOD_STRING");
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int inputMethodStringSize = this.byteReader.readInt(mReadSizeArray,
                            0);
                    byte[] inputMethodStringData = new byte[inputMethodStringSize];
                    if (!readFully(reader, inputMethodStringData, inputMethodStringSize)) {
                        return false;
                    }
                    postInputMethodString(new String(inputMethodStringData));
                    break;
                case 0x0a50:
                    // 被控方正常退出
                    logger.d(" TYPE_PROVIDER_LEAVE");
                    onStatusChanged(14);
                    break;
                case 0x0a54:
                    // 服务器停机
                    logger.d(" TYPE_SERVER_STOP");
                    onStatusChanged(15);
                    break;
                case 0x0a5a:
                    // 被控方非正常退出
                    logger.d(" TYPE_PROVIDER_EXCEPTION_LEAVE");
                    onStatusChanged(19);
                    break;
                case 0x0a63:
                    // 内容为Base64编码的JSON
                    String jsonStr = CChelperToolUtil.Base64DecodeToString(readString(reader));
                    SmartLog.logDebug("TYPE_PROVIDER_GET_UDP_PORT jsonData = " + jsonStr);
                    postMessage(21, jsonStr);
                    break;
                case 0x0a70:
                    // 服务器通知客户端开始音频探测
                    logger.d("TYPE_SERVER_RETURN_START_AUDIO_DETECT 0xa70");
                    onStatusChanged(22);
                    break;
                case 0x0aa7: {
                    logger.d("TYPE_CLIENT_VIDEO_ANEW_INITIAL_RESPONSE");
                    //视频重新初始化
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int videoNum = this.byteReader.readInt(
                            mReadSizeArray, 0);
                    // The payload is read only to consume it; the handler receives just code 30,
                    // with no data.
                    byte[] videoData = new byte[videoNum];
                    if (!readFully(reader, videoData, videoNum)) {
                        return false;
                    }

                    onStatusChanged(30);
                    break;
                }
                case 0x0ab8: {
                    logger.d("TYPE_CLIENT_CAMERA_ANEW_INITIAL_RESPONSE");
                    if (!readFully(reader, mReadSizeArray, 4)) {
                        return false;
                    }
                    int cameraNum = this.byteReader.readInt(
                            mReadSizeArray, 0);

                    // As with code 30, the bytes are read only to keep the stream aligned; code 31
                    // is posted with no data.
                    byte[] cameraData = new byte[cameraNum];
                    if (!readFully(reader, cameraData, cameraNum)) {
                        return false;
                    }

                    onStatusChanged(31);
                    break;
                }
                default:
                    logger.e("Receive Message Type Error:"
                            + messageType);
                    // Unknown types are passed to discardUnknownType so reading can continue, and
                    // handleCommand still returns true for them.
                    discardUnknownType(reader);
                    break;
            }

            // True means the frame was fully consumed; every short read above returns false before
            // this point is reached.
            return true;
        }
    }

    //*************************************** 向外投递消息 *******************************************************************************
    private void handleVideoRequest(String jsonData) {
        // Runs on the handler's thread through code 7. A null string or a failed MediaConfigBean
        // parse drops the request without telling the listener.
        if (jsonData != null) {
            MediaConfigBean schRequestModel = MediaConfigBean.parse(jsonData);
            if (schRequestModel != null) {
                int sh = schRequestModel.getRemoteIm();
                int sch = schRequestModel.getGraphicScale();
                int schqr = schRequestModel.getMaxSize();
                SmartLog.logError("handleVideoRequestMsg rim " + sh + ", scaled=" + sch + ", maxSize=" + schqr);
                if (listener != null) {
                    listener.onRequestSharedScreen(sh, sch, schqr);
                }
            }
        }
    }

    /**
     * 服务器发送视频偏好参数
     */
    private void postVideoRequest(String ind) {
        // Code 7 is not handed straight to a listener; handleMessage parses the JSON first in
        // handleVideoRequest.
        Message msg = handler.obtainMessage(7);
        msg.obj = ind;
        msg.sendToTarget();
    }

    /**
     * Reads a 4-byte length and then that many bytes, decoded with the platform default charset. A
     * short read or any exception yields null instead of throwing, so callers receive null on
     * failure.
     */
    private String readString(InputStream reader) {
        String readData = null;
        try {
            byte[] mReadSizeArray = new byte[4];
            if (!readFully(reader, mReadSizeArray, 4)) {
                return readData;
            }
            int couSize = this.byteReader.readInt(mReadSizeArray, 0);
            byte[] couData = new byte[couSize];
            if (!readFully(reader, couData, couSize)) {
                return readData;
            }
            readData = new String(couData);
        } catch (Exception e) {

        }
        return readData;
    }

    /**
     * The number selects the case in handleMessage, and the payload travels in obj; Messages come
     * from the handler's pool.
     */
    private void postMessage(int msgKey, Object data) {
        Message msg = handler.obtainMessage(msgKey);
        msg.obj = data;
        msg.sendToTarget();
    }

    private void postCalleeSignal(String data) {
        Message msg = handler.obtainMessage(29);
        msg.obj = data;
        msg.sendToTarget();
    }

    //******************************** 对外接口：管道建立、状态，消息发送 **************************************************************************
    public void connectWithKey(String ip, int port, boolean isConn, String company) {
        // Resets the once-only disconnect flag so the new connection can report its own socket
        // exception. Mode and token are stored before connect so that a later login sees them.
        controlMode = isConn;
        authToken = company;
        disconnectNotified = false;
        connect(ip, port);
    }

    public void sendLoginMessage(Context context, String name, String withPassword) {
        String json = ServerJsonBuilder.buildLoginServerJson(context, controlMode, authToken, name, withPassword);

        SmartLog.logDebug("sendLoginMessage user = " + name);
        // Base64.DEFAULT inserts line breaks and ends with one, and those bytes count toward the
        // length field.
        String encryjson = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        byte[] jsonByte = encryjson.getBytes();
        int length = jsonByte.length;
        byte[] sendByte = new byte[6 + length];
        // Control mode logs in with type 0x0a30 and monitor mode with 0x0a02; this frame goes
        // straight to sendBytes without the sendPacket wrapper.
        if (controlMode) {
            sendByte[0] = 0x0a;
            sendByte[1] = 0x30;//0xa30
        } else {
            sendByte[0] = 0x0a;
            sendByte[1] = 0x02;//0xa02
        }

        // The length is written big-endian: a 300-byte body gives 00 00 01 2C in bytes 2 to 5.
        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        sendBytes(sendByte);
    }

    public void sendIceServers(String json) {
        if (TextUtils.isEmpty(json)) {
            logger.e("iceServers is empty.");
            return;
        }

        byte[] jsonByte;
        try {
            // The header carries the UTF-8 byte count, not the character count, so multibyte text
            // is measured in bytes.
            jsonByte = json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonByte = json.getBytes();
        }

        int length = jsonByte.length;
        // The inner frame of type 0x0300 is itself wrapped by sendPacket. A 10-byte JSON becomes a
        // 16-byte inner frame, and 22 bytes on the wire once the outer 0x0030 header is added.
        byte[] sendByte = new byte[6 + length];
        sendByte[0] = 0x03;
        sendByte[1] = 0x00;
        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        int totalLength = 6 + length;
        sendPacket(sendByte, sendByte.length);
    }

    public void sendSignal(String msg) {
        logger.d("send signal : " + msg);
        if (TextUtils.isEmpty(msg)) {
            logger.e("signal is empty.");
            return;
        }

        byte[] jsonByte;
        try {
            jsonByte = msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonByte = msg.getBytes();
        }

        int length = jsonByte.length;
        byte[] sendByte = new byte[6 + length];
        sendByte[0] = 0x03;
        // Same layout as sendIceServers, but with inner type 0x0301.
        sendByte[1] = 0x01;
        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        int totalLength = 6 + length;
        sendPacket(sendByte, sendByte.length);
    }

    /**
     * 消息0x0a6b 满意度评分
     */
    public void sendScore(int score) {
        logger.d("sendScore score = " + score);
        byte[] json = CChelperToolUtil.Base64EncodeToString(ServerJsonBuilder.buildResultJson(score)).getBytes();
        // ByteBuffer writes big-endian by default, so this yields the same type-plus-length header
        // the other senders build by hand; it is sent without the sendPacket wrapper.
        sendBytes(java.nio.ByteBuffer.allocate(6 + json.length).putShort((short) 0x0a6b).putInt(json.length).put(json).array());
    }

    public void sendHeartbeat() {
        logger.d("send heartbeat to server");
        sendBytes(new byte[]{});
    }

    /**
     * 发送wait消息
     */
    public void sendWait() {
        logger.d("send wait message to server");
        byte[] mBuffer = new byte[]{};
        sendBytes(mBuffer);
    }
    //*************************************************************************************************************************************

    /**
     * 发送AudioDetectTimeout消息
     */
    public void sendAudioTimeout() {
        logger.d("sendAudioTimeoutMessage");
        byte[] mBuffer = new byte[]{};
        // sendPacket with an empty body still emits its 6-byte header, 00 30 00 00 00 00.
        sendPacket(mBuffer, mBuffer.length);
    }

    /**
     * 发送no wait消息
     */
    public void sendNoWait() {
        logger.d("send no wait message to server");
        byte[] mBuffer = new byte[]{};
        sendBytes(mBuffer);
    }

    /**
     * 发送停止消息
     */
    public void sendStop() {
        logger.d("send stop message to server");
        byte[] mBuffer = new byte[]{};
        sendBytes(mBuffer);
    }

    public void sendSharedScreenReturn(short type) {
        SmartLog.logDebug("send return message for sharedscreen :" + type);
        byte[] mBuffer = new byte[]{};
        sendPacket(mBuffer, mBuffer.length);
    }

    /**
     * 消息-：0x0a6a 控制方返回IM状态
     */
    public void sendImStatus(short status) {
        logger.d("sendIMStatus type = " + status);
        // The 2-byte status follows type 0x0a6a, high byte first. Status 0x0104 gives 0a 6a 01 04,
        // which sendPacket then prefixes with 00 30 00 00 00 04.
        byte[] mBuffer = new byte[]{
                (byte) 0x0a, (byte) 0x6a,
                (byte) (status >> 8), (byte) status};
        sendPacket(mBuffer, mBuffer.length);
    }

    /**
     * 消息0x0a6a 发送视频窗口的打开状态（0x0104 打开，0x0105 关闭）
     */
    public void sendViewStatus(boolean isOpen) {
        logger.e("sendViewStatus isOpen = " + isOpen);
        // Open and closed map to 0x0104 and 0x0105, and use the same 0x0a6a frame as the IM, popup
        // and recorder-permission statuses.
        int status = isOpen ? 0x0104 : 0x0105;
        byte[] mBuffer = new byte[]{
                (byte) 0x0a, (byte) 0x6a,
                (byte) (status >> 8), (byte) status};
        sendPacket(mBuffer, mBuffer.length);
    }

    public void sendPopupStatus(short status) {
        logger.d("sendPopupStatus type = " + status);
        byte[] mBuffer = new byte[]{
                (byte) 0x0a, (byte) 0x6a,
                (byte) (status >> 8), (byte) status};
        sendPacket(mBuffer, mBuffer.length);
    }

    /**
     * 消息--- 发送音频权限状态结果
     */
    public void sendRecorderPermissionStatus(short status) {
        logger.d("sendRecorderPermissonStatus type = " + status);
        logger.d("dev", "sendRecorderPermissonStatus type = " + status);
        byte[] mBuffer = new byte[]{
                (byte) 0x0a, (byte) 0x6a,
                (byte) (status >> 8), (byte) status};
        sendPacket(mBuffer, mBuffer.length);
    }

    /**
     * Wraps any body in an outer frame of type 0x0030 with a big-endian length, so the receiver
     * sees a header around the caller's own frame.
     */
    private void sendPacket(byte[] packet, int packetLength) {
        byte[] sendBuffer = new byte[2 + 4 + packetLength];
        sendBuffer[0] = 0x00;
        sendBuffer[1] = 0x30;
        sendBuffer[2] = (byte) (packetLength >> 24);
        sendBuffer[3] = (byte) (packetLength >> 16);
        sendBuffer[4] = (byte) (packetLength >> 8);
        sendBuffer[5] = (byte) packetLength;
        // sendBuffer.length - 6 equals packetLength. A packetLength larger than the packet array
        // makes arraycopy throw IndexOutOfBoundsException, so callers pass the array's full
        // length.
        System.arraycopy(packet, 0, sendBuffer, 6, sendBuffer.length - 6);
        sendBytes(sendBuffer);
    }

    /**
     * 消息0xa3b 被控方打开/关闭
     */
    public void sendOpenCamera(int status) {
        logger.d("send open camera message to server : " + status);
        SmartLog.logDebug("send open camera message to server : " + status);

        String json = ServerJsonBuilder.buildResultJson(status);
        String encryjson = CChelperToolUtil.Base64EncodeToString(json);
        byte[] jsonByte = encryjson.getBytes();
        int length = jsonByte.length;
        byte[] sendByte = new byte[6 + length];

        // Inner type 0x0a3b carrying a Base64 result JSON, then wrapped by sendPacket, unlike
        // sendUdpPortDetectResult, which sends its frame bare.
        sendByte[0] = 0x0a;
        sendByte[1] = 0x3b;//0xa3b

        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        sendPacket(sendByte, sendByte.length);
    }

    /**
     * 消息0x0a64 UDP端口探测结果反馈
     */
    public void sendUdpPortDetectResult(String json) {
        SmartLog.logDebug("sendUdpPortDetectResult json = " + json);
        String encryjson = CChelperToolUtil.Base64EncodeToString(json);
        byte[] jsonByte = encryjson.getBytes();
        int length = jsonByte.length;
        byte[] sendByte = new byte[6 + length];

        // Type 0x0a64 with a Base64 body, sent through sendBytes without the outer 0x0030 header.
        sendByte[0] = 0x0a;
        sendByte[1] = 0x64;//0xa64

        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        sendBytes(sendByte);
    }

    /**
     * 消息0x0a65 通知此局域网中已连通数量
     */
    public void sendScanHostResult(int connections) {
        logger.d("sendScanHostResult hostCount = " + connections);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("connections", connections);
            SmartLog.logDebug("sendScanHostResult json = " + jsonObject.toString());
            String encryjson = CChelperToolUtil.Base64EncodeToString(jsonObject.toString());
            byte[] jsonByte = encryjson.getBytes();
            int length = jsonByte.length;
            byte[] sendByte = new byte[6 + length];

            // Type 0x0a65 with a Base64 JSON of the form {"connections":n}, sent without the outer
            // wrapper.
            sendByte[0] = 0x0a;
            sendByte[1] = 0x65;//0xa65

            sendByte[2] = (byte) (length >> 24);
            sendByte[3] = (byte) (length >> 16);
            sendByte[4] = (byte) (length >> 8);
            sendByte[5] = (byte) length;
            System.arraycopy(jsonByte, 0, sendByte, 6, length);
            sendBytes(sendByte);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void sendDeviceInfo() {
        logger.d("sendDeviceInfo");
        String encryjson = CChelperToolUtil.Base64EncodeToString(DeviceInfoCollector.getInstance().getDeviceJsonMsg());
        byte[] jsonByte = encryjson.getBytes();
        int length = jsonByte.length;
        byte[] sendByte = new byte[6 + length];

        // Inner type 0x00a0 carrying the Base64 device JSON, wrapped by sendPacket.
        sendByte[0] = 0x00;
        sendByte[1] = (byte) 0xa0;//0xa0

        sendByte[2] = (byte) (length >> 24);
        sendByte[3] = (byte) (length >> 16);
        sendByte[4] = (byte) (length >> 8);
        sendByte[5] = (byte) length;
        System.arraycopy(jsonByte, 0, sendByte, 6, length);
        sendPacket(sendByte, sendByte.length);
    }

    /**
     * 消息--- 发送空消息
     */
    public void sendNoopMessage(int status) {
        byte[] mBuffer = new byte[]{};
        sendBytes(mBuffer);
    }

    /**
     * 消息0xa90/0xa91 暂停/恢复视频
     */
    public void sendToggleVideo(boolean pause) {
        logger.d("sendToggleVideoMsg :" + pause);
        int status = pause ? 0xa90 : 0xa91;
        byte[] mBuffer = new byte[]{};
        sendBytes(mBuffer);
    }

    @Override
    protected void onStatusChanged(int status) {
        // Each status becomes a handler message whose number picks the handleMessage case, with
        // obj left null.
        handler.obtainMessage(status).sendToTarget();
    }


    //************************************ 内部接口**********************************************************************************

    /**
     * 投递服务器发来的输入法字符串
     */
    private void postInputMethodString(String ind) {
        Message msg = handler.obtainMessage(11);
        msg.obj = ind;
        msg.sendToTarget();
    }

    /**
     * The short type is widened into arg1, and the handler casts it back for onReceivedSignal.
     */
    private void postEventWithCode(short type, String json) {
        Message msg = handler.obtainMessage(17);
        msg.obj = json;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread
     * constructing this ServerConnection. That thread must have a looper, or construction throws.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 0, 1 and 2 are never posted by this class's own parsing; they arrive only
                // through onStatusChanged.
                case 0:
                    if (listener != null) {
                        listener.onServerConnected();
                    }
                    break;
                case 1:
                    // 断开只通知一次
                    if (listener != null && !disconnectNotified) {
                        disconnectNotified = true;
                        controlMode = false;
                        listener.onServerSocketException();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        // Unlike code 1, a failed connect resets the mode only when a listener is
                        // present, and it is not limited to one report.
                        controlMode = false;
                        listener.onServerConnectedFailed();
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onLoginRespond((String) msg.obj);
                    }
                    break;
                case 7:
                    handleVideoRequest((String) msg.obj);
                    break;
                case 8:
                    if (listener != null) {
                        listener.onRequestSatisfaction();
                    }
                    break;
                case 9:
                    if (listener != null) {
                        listener.onRequestExtraParams();
                    }
                    break;
                case 11:
                    if (listener != null) {
                        listener.onReceivedText((String) msg.obj);
                    }
                    break;
                // A normal provider leave (14) and a server stop (15) both release the connection
                // before the listener is told.
                case 14:
                case 15:
                    if (listener != null) {
                        release();
                        listener.onServerDisconnected();
                    }
                    break;
                case 16:
                    if (listener != null) {
                        listener.onSwitchProvider((String) msg.obj);
                    }
                    break;
                case 17:
                    if (listener != null) {
                        // arg1 was widened from a short when posted, so this cast restores the
                        // original value.
                        listener.onReceivedSignal((short) msg.arg1, (String) msg.obj);
                    }
                    break;
                case 18:
                    if (listener != null) {
                        listener.onRequestOpenCamera((Integer) msg.obj);
                    }
                    break;
                case 19:
                    if (listener != null) {
                        // An abnormal provider leave also releases the connection first, but it
                        // reports through onProviderLeave rather than onServerDisconnected.
                        release();
                        listener.onProviderLeave();
                    }
                    break;
                case 21:
                    if (listener != null) {
                        listener.onUdpPortDetect((String) msg.obj);
                    }
                    break;
                case 22:
                    if (listener != null) {
                        listener.onStartAudioModeDetect();
                    }
                    break;
                case 23:
                    if (listener != null) {
                        listener.onProviderAudioModeDetectTimeout();
                    }
                    break;
                case 24:
                    String rsaKey = (String) msg.obj;
                    if (listener != null) {
                        listener.onReceivedRSAPublicKey(rsaKey);
                    }
                    break;
                case 29:
                    if (listener != null) {
                        listener.onCalleeSignal((String) msg.obj);
                    }
                    break;
                case 30:
                    if (listener != null) {
                        listener.onRequestScreenSize();
                    }
                    break;
                case 31:
                    if (listener != null) {
                        listener.onRequestCameraRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every method here is invoked from the handler on its looper thread, never from the thread
     * reading the socket.
     */
    public interface Listener {

        public void onLoginRespond(String result);

        public void onServerConnected();

        public void onRequestSharedScreen(int rim, int scaled, int maxSize);

        public void onRequestOpenCamera(int ind);

        public void onRequestSatisfaction();

        public void onStartAudioModeDetect();

        public void onProviderAudioModeDetectTimeout();

        public void onRequestExtraParams();

        public void onSwitchProvider(String switchProviderModel);

        public void onServerSocketException();

        public void onServerConnectedFailed();

        public void onServerDisconnected();

        public void onReceivedText(String ind);

        public void onReceivedSignal(short type, String ind);

        public void onCalleeSignal(String signal);

        public void onUdpPortDetect(String json);

        public void onReceivedRSAPublicKey(String json);

        public void onRequestScreenSize();

        public void onRequestCameraRefresh();

        public void onProviderLeave();
    }
}
