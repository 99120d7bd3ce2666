/*
 * Builds and parses framed device messages. parcel lays out a frame as a 0xAA start byte, a length
 * byte, the device type, six zero bytes, the command type, the body from index 10 and a trailing
 * checksum. parse first turns a raw byte body into a device-bytes body, reading the device type at
 * index 2, the protocol at 8, the command at 9 and the payload after it. It then asks newDevBody
 * for a typed body, keyed by sub-command and command, and lets that body decode the payload.
 * newDevBody and getSubCmd2 are protected hooks that subclasses override to change the lookup.
 */
package unnamed;

import android.util.Log;

import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataBodyDevAppliances;

public class DevBodyManager implements IDataBodyDevAppliances {

    public DevBodyManager() {
    }

    public static byte[] parcel(DataMessageAppliances dataMessage) {
        byte[] msg = dataMessage.mDataBody.toBytes();
        byte[] buf = null;

        if (msg == null) {
            // A null body still gets one payload byte, set to 0, so the frame is 12 bytes long.
            buf = new byte[11 + 1];
            buf[10] = 0;// subcmd
        } else {
            // The frame holds 10 header bytes, the body, and one checksum byte.
            buf = new byte[11 + msg.length];
            System.arraycopy(msg, 0, buf, 10, msg.length);
        }

        //========Header start==========================
        buf[0] = (byte) 0xAA;
        buf[1] = getFrameLength(dataMessage.mDeviceID, msg);
        buf[2] = dataMessage.mDeviceType;
        buf[3] = (byte) 0;
        buf[4] = (byte) 0;
        buf[5] = (byte) 0;
        buf[6] = (byte) 0;
        buf[7] = (byte) 0;
        buf[8] = (byte) 0;
        buf[9] = ((DataBodyDevAppliances) dataMessage.mDataBody).mCommandType;
        // Computed last, after every other byte has been set.
        buf[buf.length - 1] = checksum(buf);
        return buf;
    }

    protected static byte getDeviceType(byte[] data) {
        return data != null ? data[2] : (byte) 0xFF;
    }

    protected static byte getDeviceProtocol(byte[] data) {
        return data != null ? data[8] : (byte) 0xFF;
    }

    /**
     * For example, a device ID that decodes to 2 bytes and a 5-byte body give 2 + 5 + 4 = 11. The
     * cast keeps only the low byte, so totals above 255 wrap.
     */
    private static byte getFrameLength(String deviceId, byte[] msg) {
        int length = 0;
        length += deviceId == null ? 0 : Utils.hexStringToBytes(deviceId).length;
        length += (msg == null ? 1 : msg.length);// 1存0字节的子命令
        Log.d("DevBodyManager","msgLength="+(msg == null ? 1 : msg.length));
        length += 4;
        Log.d("DevBodyManager","deviceIdLength="+(deviceId == null ? 0 : Utils.hexStringToBytes(deviceId).length));
        return  (byte) length;
    }


    /**
     * The checksum is the two's complement of the signed sum of the bytes from index 1 to the one
     * before the checksum; the 0xAA start byte is left out. Adding those bytes and the checksum
     * gives 0 modulo 256. For example, bytes 0x02 and 0x03 sum to 5, so the checksum is 0xFB.
     */
    private static byte checksum(byte[] buf) {
        int sum = 0;
        for (int i = 1; i < buf.length - 1; i++) {// 从1开始
            sum = sum + buf[i];
        }
        sum = (~sum) + 1;
        return (byte) sum;
    }

    public DataBodyAppliances parse(DataMessageAppliances dataMessage) {
        dataMessage = toDevBytesBody(dataMessage);
        return parseDevBody(dataMessage);
    }


    /**
     * Only a raw DataBodyBytesAppliances body is converted, and other bodies pass through
     * unchanged. The message's device type and protocol are overwritten from the raw bytes.
     */
    private DataMessageAppliances toDevBytesBody(DataMessageAppliances dataMessage) {
        byte[] rawBytes = getRawBytes(dataMessage);
        if (dataMessage.mDataBody instanceof DataBodyBytesAppliances) {
            dataMessage.mDeviceType = getDeviceType(rawBytes);
            dataMessage.mDeviceProtocol = getDeviceProtocol(rawBytes);
            byte commandType = getCommandType(rawBytes);
            byte[] payload = getPayload(rawBytes);
            DataBodyDevBytesAppliances dataDevBytes = new DataBodyDevBytesAppliances();
            dataDevBytes.mCommandType = commandType;
            dataDevBytes.mBytes = payload;
            dataMessage.mDataBody = dataDevBytes;
        }
        return dataMessage;
    }

    protected DataBodyDevAppliances parseDevBody(DataMessageAppliances dataMessage) {
        DataBodyDevAppliances body = null;
        if (dataMessage.mDataBody instanceof DataBodyDevBytesAppliances) {
            DataBodyDevBytesAppliances dataBodyDevBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
            Log.i("test123","parseBody  dataBodyDevBytes.mCommandType:"+dataBodyDevBytes.mCommandType+"getSubCmd(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol)"+getSubCmd2(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol));
            // The lookup key puts the sub-command above the command byte. For example, sub-command
            // 0x01 and command 0x02 give 0x0102. With the base getSubCmd2, the key is the command
            // alone.
            body = newDevBody(((getSubCmd2(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol) << 8) | dataBodyDevBytes.mCommandType), dataMessage.mDeviceProtocol);
            Log.i("test123","parseBody dataBodyDev:"+body);
            if (body != null) {
                body.mCommandType = dataBodyDevBytes.mCommandType;
                body.setBytes(dataBodyDevBytes.mBytes);
                // mDataBody receives the result of toObject, while the method returns the body
                // itself.
                dataMessage.mDataBody = body.toObject(dataBodyDevBytes.mBytes);
            }
        } else if (dataMessage.mDataBody instanceof DataBodyDevAppliances) {

        }
        return body;
    }

    /**
     * Looks the body up by cmd only; the protocol version is passed so that overrides can use it.
     */
    protected DataBodyDevAppliances newDevBody(int cmd, byte version) {
        return DataBodyDevAppliances.getBody(cmd);
    }

    protected short getSubCmd2(byte[] msg, byte protocol) {
        return 0;
    }

    private static byte getCommandType(byte[] msg) {
        byte commandType = -1;
        // Needs at least 12 bytes: 10 header bytes, one payload byte and the checksum. Shorter or
        // null input gives -1.
        if (msg != null && msg.length > 11) {
            commandType = msg[9];
        }

        return commandType;
    }

    private static byte[] getPayload(byte[] msg) {
        byte[] payload = null;
        if (msg != null && msg.length > 11) {
            // The payload runs from index 10 up to, but not including, the last byte. For example,
            // a 15-byte frame gives 15 - 11 = 4 bytes, from index 10 to 13.
            payload = new byte[msg.length - 2 - 9];// crc + header - (1 + 8);
            System.arraycopy(msg, 9 + 1, payload, 0, msg.length - 2 - 9);
        }
        return payload;
    }

    private static byte[] getRawBytes(DataMessageAppliances dataMessage) {
        byte[] rawBytes = null;
        if (dataMessage.mDataBody instanceof DataBodyBytesAppliances) {
            rawBytes = ((DataBodyBytesAppliances) dataMessage.mDataBody).mBytes;
        } else if (dataMessage.mDataBody instanceof DataBodyDevBytesAppliances) {
            rawBytes = ((DataBodyDevBytesAppliances) dataMessage.mDataBody).mBytes;
        }
        return rawBytes;
    }

}
