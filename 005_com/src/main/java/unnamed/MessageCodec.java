/*
 * Builds and parses binary frames with a 40-byte header, a payload and a 16-byte trailer. toBytes
 * and encryptString fill the instance fields, then buildFrame (signed) or buildRawFrame (trailer
 * left zero) lays them out. fromBytes checks the start marker and trailer signature, reads header
 * fields and decrypts the payload; decryptString does the same for frames carried as AES-encoded
 * decimal strings. ApplianceMessageCodec converts payloads to and from DataMessageAppliances. The
 * fields are scratch state overwritten on every build, and message ids come from one static
 * counter.
 */
package unnamed;

import android.util.Log;

import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class MessageCodec {

    /**
     * Shared by all instances and starting at 0, so the first id handed out is 1 and ids stay
     * within 1 to 32767.
     */
    private static short messageSeq;

    /**
     * Header offsets used by buildFrame: magic 0-1, version 2, mode byte 3, length 4-5, type 6-7,
     * id 8-11, timestamp 12-19, device id 20-25, sub-version 26-27, reserved 28-33, extra 34-35,
     * control flags 36, padding 37-39.
     */
    private short magic;
    private byte version;
    private byte signMode;
    private byte encryptMode;
    private short length;
    private short messageType;
    private int messageId;
    private long timestamp;
    /**
     * reserved and padding are never reassigned, so their bytes are always zero in built frames.
     */
    private byte[] reserved = new byte[6];
    /**
     * buildFrame copies all of this array from offset 20, so only a 6-byte value fills exactly the
     * device-id slot before the sub-version at 26.
     */
    private byte[] deviceIdBytes = new byte[6];
    private short subVersion;
    private short extra;
    private byte controlFlags;
    private byte[] padding = new byte[3];
    /**
     * Holds the body, possibly already encrypted; computeLength must run after it has its final
     * value.
     */
    private byte[] payload;
    /**
     * The first 16 characters of the lowercased Base32 form of a fixed string; it is used only to
     * decrypt the per-device key given to encryptString and decryptString.
     */
    public static final String aesKey = Base32Util.encode32("YOUR_DEVELOPER_KEY").toLowerCase(Locale.getDefault()).substring(0, 16);
    /**
     * Key bytes used by encryptBytes and decryptBytes in mode 1.
     */
    public static final byte[] defaultKey = Utils.hexStringToBytes(Base32Util.encode32("YOUR_SIGN_KEY"));


    public static String getDeviceId(byte[] data) {
        String deviceID = null;
        // At least 26 bytes are needed because the id occupies offsets 20 to 25; shorter or null
        // input yields null.
        if (data != null && data.length >= 20 + 6) {
            byte[] bytes = new byte[6];
            System.arraycopy(data, 20, bytes, 0, bytes.length);
            deviceID = Utils.bytesToHexString(bytes);
        }
        return deviceID;
    }

    // Sequence wraps back to 1 after Short.MAX_VALUE
    protected static short nextMessageId() {
        // Example: 32766 becomes 32767; on the next call the check sees 0x7fff and returns 1.
        if (messageSeq == 0x7fff) {
            messageSeq = 1;
        } else {
            messageSeq++;
        }
        return messageSeq;
    }

    public byte[] toBytes(DataMessageAppliances dataMessage, boolean enableEncrypt) {
        byte[] result = null;
        // Invalid input is only logged and yields null, and no field is changed.
        if (dataMessage == null || dataMessage.mDataBody == null ||
                dataMessage.mDeviceID == null || dataMessage.mDeviceID.isEmpty()) {
            Log.e("MessageManager", "dataMessage:" + dataMessage);
        } else {
            // Bit 0 of controlFlags is set when encryption is off, and bit 1 (value 2) is added
            // for every type except 6 and 64. Example: encrypted type 3 gives 0|2 = 2, and
            // unencrypted type 6 gives 1.
            int encryptFlag = enableEncrypt ? 0 : 1;
            magic = (short) 0x5a5a;
            version = (byte) 0x01;
            // The mode byte records 1 for both encryption and signing whatever enableEncrypt is;
            // only controlFlags reflects that choice.
            encryptMode = (byte) 1;
            signMode = (byte) 1;
            messageType = dataMessage.mMessageType;
            // The new id is also written back into dataMessage.mMessageId.
            messageId = dataMessage.mMessageId = nextMessageId();
            timestamp = buildTimestamp();
            subVersion = (short) 0x0a;
            deviceIdBytes = Utils.hexStringToBytes(dataMessage.mDeviceID);
            extra = (short) 0x0000;
            controlFlags = (byte) encryptFlag;
            byte flag;
            if (dataMessage.mMessageType == 6 || dataMessage.mMessageType == 64) {
                flag = 0;
            } else {
                flag = 2;
            }
            controlFlags |= flag;

            ApplianceMessageCodec codec = new ApplianceMessageCodec();
            payload = codec.parcel(dataMessage);

            // Encryption runs before computeLength, so the length counts the ciphertext size
            // rather than the plain payload.
            if (enableEncrypt)
                payload = encryptBytes(encryptMode, payload, 0, payload.length);

            length = computeLength(payload);
            result = buildFrame();
        }
        return result;
    }


    public byte[] toBytes(byte[] data, String uid) {
        byte[] result = null;
        if (data != null && uid != null) {
            // uid is a decimal string; it is turned into hex text and then bytes for the device-id
            // slot.
            byte[] bytes = Utils.hexStringToBytes(Utils.decToHexString(uid));
            magic = (short) 0x5a5a;
            version = (byte) 0x01;
            encryptMode = (byte) 1;
            signMode = (byte) 1;
            messageType = (short) 0x20;
            messageId = nextMessageId();
            timestamp = buildTimestamp();
            subVersion = (short) 0x0a;
            deviceIdBytes = bytes;
            extra = (short) 0x0000;
            // This variant always uses type 0x20, flags 2 and mode-1 encryption of the payload.
            controlFlags = 0;
            controlFlags |= 2;
            payload = data;
            payload = encryptBytes(encryptMode, payload, 0, payload.length);
            length = computeLength(payload);
            result = buildFrame();
        } else {
            Log.e("MessageManager", "invalid");
        }
        return result;
    }

    protected String encodeWithKey(String data, String keyStr) {
        String str = null;
        try {
            str = AesCipher2.encode(data, keyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public String encryptString(byte[] bytes, String uid, String encryptedKey) {
        String handledData = null;

        if (bytes != null && uid != null) {
            // The per-device key arrives encrypted and is first decrypted with aesKey.
            final String keyStr = AesCipher2.decode(encryptedKey, aesKey);

            byte[] bytes_dv_id = Utils.hexStringToBytes(Utils.decToHexString(uid));
            magic = (short) 0x5a5a;
            version = (byte) 0x01;
            encryptMode = (byte) 1;
            signMode = (byte) 1;
            messageType = (short) 0x20;
            messageId = nextMessageId();
            timestamp = buildTimestamp();
            subVersion = (short) 0x0a;
            deviceIdBytes = bytes_dv_id;
            extra = (short) 0x0000;
            controlFlags = 0;
            controlFlags |= 2;
            // The payload is not byte-encrypted here. Instead, the whole unsigned frame is
            // rendered as a decimal string and that string is AES-encoded with the per-device key,
            // and null is returned if encoding throws.
            payload = bytes;
            length = computeLength(payload);
            // buildRawFrame leaves the last 16 bytes zero, because length still counts the
            // trailer.
            String dt = Utils.bytesToDecString(buildRawFrame());
            handledData = encodeWithKey(dt, keyStr);
        } else {
            Log.e("MessageManager", "invalid");
        }
        return handledData;
    }


    protected String decodeWithKey(String result, String keyStr) {
        String dt = null;
        try {
            dt = AesCipher2.decode(result, keyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    public DataMessageAppliances decryptString(String encryptedKey, String data) {
        if (encryptedKey == null || data == null)
            return null;

        final String keyStr = AesCipher2.decode(encryptedKey, aesKey);
        String result = decodeWithKey(data, keyStr);
        if (result == null)
            return null;

        byte[] bytesData = Utils.decStringToBytes(result);
        // 56 bytes is a 40-byte header plus a 16-byte trailer, the smallest frame with an empty
        // payload.
        if (bytesData == null || bytesData.length < 40 + 16)
            return null;
        DataMessageAppliances messageAppliances = new DataMessageAppliances();
        messageAppliances.mDeviceID = MessageCodec.getDeviceId(bytesData);
        byte[] bytes_message_id = new byte[4];
        System.arraycopy(bytesData, 8, bytes_message_id, 0, bytes_message_id.length);
        messageAppliances.mMessageId = (int) Utils.byteToShort(bytes_message_id);
        byte[] bytes_message_type = new byte[2];
        System.arraycopy(bytesData, 6, bytes_message_type, 0, 2);
        messageAppliances.mMessageType = Utils.byteToShort(bytes_message_type);

        byte[] bytes_de = new byte[1];
        System.arraycopy(bytesData, 3, bytes_de, 0, bytes_de.length);
        // Byte 3 holds two 4-bit fields: the masked high bits go to encryptMode and the low bits
        // to signMode. The payload is handed on without byte-level decryption, because the string
        // layer already decoded the frame.
        byte encryptMode = (byte) (bytes_de[0] & 0xf0);
        byte signMode = (byte) (bytes_de[0] & 0x0f);

        byte[] payload_encrypted = this.extractPayload(encryptMode, bytesData);
        DataBodyBytesAppliances dataBodyBytesAppliances = new DataBodyBytesAppliances();
        dataBodyBytesAppliances.mBytes = payload_encrypted;
        messageAppliances.mDataBody = dataBodyBytesAppliances;
        ApplianceMessageCodec codec = new ApplianceMessageCodec();
        codec.parse(messageAppliances);

        return messageAppliances;
    }

    public DataMessageAppliances fromBytes(byte[] bytes) {

        DataMessageAppliances messageAppliances = null;

        if (bytes == null ||
                bytes.length < 40 + 16 )
            return null;

        // The frame must start with the 0x5a5a marker; GetMessageHeader returns -1 when it is
        // absent, and any index other than 0 is rejected too.
        if (GetMessageHeader(bytes) != 0) {
            return null;
        }

        // The signature mode comes from the high nibble of byte 3, and signData covers everything
        // before the 16-byte trailer. A null signature (any mode other than 1) skips the check,
        // while a mismatch rejects the frame.
        byte[] signature = signData((byte) ((bytes[3] >> 4) & 0x0f), bytes, 0, bytes.length - 16);
        if (signature != null && !Arrays.equals(signature, Arrays.copyOfRange(bytes, bytes.length - 16, bytes.length))) {
            return null;
        }

        messageAppliances = new DataMessageAppliances();


        messageAppliances.mDeviceID = MessageCodec.getDeviceId(bytes);
        byte[] bytes_message_id = new byte[4];

        System.arraycopy(bytes, 8, bytes_message_id, 0, bytes_message_id.length);
        messageAppliances.mMessageId = (int) Utils.byteToShort(bytes_message_id);

        byte[] bytes_message_type = new byte[2];
        System.arraycopy(bytes, 6, bytes_message_type, 0, 2);
        messageAppliances.mMessageType = Utils.byteToShort(bytes_message_type);

        byte[] bytes_de = new byte[1];
        System.arraycopy(bytes, 3, bytes_de, 0, bytes_de.length);
        byte encryptMode = (byte) (bytes_de[0] & 0xf0);
        byte signMode = (byte) (bytes_de[0] & 0x0f);

        byte[] payload_encrypted = this.extractPayload(encryptMode, bytes);

        // The low nibble of byte 3 selects decryption: 1 means AES with defaultKey, and any other
        // value leaves the payload as is.
        byte[] payload_bytes = decryptBytes(signMode, payload_encrypted, 0, payload_encrypted.length);
        DataBodyBytesAppliances dataBodyBytesAppliances = new DataBodyBytesAppliances();
        dataBodyBytesAppliances.mBytes = payload_bytes;
        messageAppliances.mDataBody = dataBodyBytesAppliances;

        ApplianceMessageCodec codec = new ApplianceMessageCodec();
        codec.parse(messageAppliances);

        return messageAppliances;

    }

    // Payload sits between the 40-byte header and the 16-byte signature
    private byte[] extractPayload(byte enMode, byte[] frameData) {
        // Example: an 80-byte frame gives a 24-byte payload copied from offset 40.
        byte[] result = null;

        if (frameData == null || frameData.length < 40 + 16)
            return null;

        result = new byte[frameData.length - 40 - 16 ];
        System.arraycopy(frameData, 40, result, 0, frameData.length - 40 - 16 );

        return result;
    }

    private long buildTimestamp() {
        long result;
        byte[] timestampBytes = new byte[8];
        Calendar mCal = Calendar.getInstance();
        String mYear = String.valueOf(mCal.get(Calendar.YEAR));
        // Each calendar part takes one byte: a four-digit year splits into its first and last two
        // digits, the month is made 1-based, and milliseconds keep only their low 8 bits after the
        // byte cast. Utils.bytesToLong then packs the eight bytes.
        timestampBytes[7] = (byte) Integer.parseInt(mYear.substring(0, 2));
        timestampBytes[6] = (byte) Integer.parseInt(mYear.substring(2, 4));
        timestampBytes[5] = (byte) (mCal.get(Calendar.MONTH) + 1);
        timestampBytes[4] = (byte) mCal.get(Calendar.DATE);
        timestampBytes[3] = (byte) mCal.get(Calendar.HOUR_OF_DAY);
        timestampBytes[2] = (byte) mCal.get(Calendar.MINUTE);
        timestampBytes[1] = (byte) mCal.get(Calendar.SECOND);
        timestampBytes[0] = (byte) mCal.get(Calendar.MILLISECOND);
        result = Utils.bytesToLong(timestampBytes);
        return result;
    }

    private short computeLength(byte[] payload) {
        short result;
        // Example: a 24-byte payload gives 40 + 24 + 16 = 80; the cast to short wraps once the
        // total passes 32767.
        result = (short) (40 + payload.length + 16 );
        return result;
    }

    public static short GetMessageLength(byte[] bytes) {
        short length = 0;
        // Reads offsets 4-5; input shorter than 6 bytes gives 0.
        if (bytes != null && bytes.length >= 6) {
            byte[] temp = {bytes[4], bytes[5]};
            length = Utils.byteToShort(temp);
        }
        return length;
    }

    // Returns the index of the first 0x5a 0x5a marker, or -1 if none
    public static int GetMessageHeader(byte[] bytes) {

        // Example: {0x00, 0x5a, 0x5a} returns 1, and a frame beginning 0x5a 0x5a returns 0, which
        // is what fromBytes requires.
        int header = -1;
        if (bytes == null || bytes.length < 2)
            return header;

        for (int i = 1; i < bytes.length; ++i) {
            byte pre = bytes[i - 1];
            if (bytes[i] == (byte) 0x5a && pre == (byte) 0x5a) {
                header = --i;
                break;
            }
        }
        return header;
    }

    private byte[] signData(byte signMode, byte[] _data, int start, int end) {
        byte[] data = null;
            // Only mode 1 signs: the covered bytes are joined with the bytes of a fixed key string
            // and Base32-encoded. Other modes return null, which callers treat as no signature.
            if (signMode == 0x01 ) {
                byte[] bytes_key = "YOUR_SIGN_KEY".getBytes();
                byte[] bytes_handle = Arrays.copyOfRange(_data, start, end);
                byte[] keys = Utils.combine(bytes_handle, bytes_key);
                data = Base32Util.encode32(keys);
            }

        return data;
    }


    private byte[] encryptBytes(byte encryptMode, byte[] _data, int start, int end) {
        byte[] data;
        // Mode 1 AES-encodes the range with defaultKey; any other mode returns the input array
        // itself, ignoring start and end.
        switch (encryptMode) {
            case 1: {
                byte[] bytes_handle = Arrays.copyOfRange(_data, start, end);
                Log.d("MessageManager", "encrypt bytes:" + Utils.bytesToSpaceHexString(bytes_handle));
                data = AesCipher2.encode(bytes_handle, defaultKey);
            }
            break;
            default:
                data = _data;
                break;
        }


        return data;
    }

    private byte[] decryptBytes(byte encryptMode, byte[] _encryptedData, int start, int end) {
        byte[] data;

        // Mirrors encryptBytes: mode 1 AES-decodes the range with defaultKey, and other modes
        // return the input unchanged.
        switch (encryptMode) {
            case 1: {
                byte[] encryptedData = Arrays.copyOfRange(_encryptedData, start, end);
                data = AesCipher2.decode(encryptedData, defaultKey);
                Log.d("MessageManager", "decrypt bytes:" + Utils.bytesToSpaceHexString(data));
            }
            break;
            default:
                data = _encryptedData;
                break;
        }

        return data;
    }

    // Full frame: 40-byte header, payload, then signature
    private byte[] buildFrame() {
        // The array is sized from length, so computeLength must have run for the current payload.
        byte[] result = new byte[length];

        byte[] mg = Utils.shortToByte(magic);
        System.arraycopy(mg, 0, result, 0, mg.length);
        result[2] = version;

        // The encryption mode goes in the low nibble and the signature mode in the high nibble;
        // with both at 1 the byte is 0x11.
        result[3] = (byte) (encryptMode | (signMode << 4));

        byte[] bytes_len = Utils.shortToByte(length);
        System.arraycopy(bytes_len, 0, result, 4, bytes_len.length);

        byte[] bytes_type = Utils.shortToByte(messageType);
        System.arraycopy(bytes_type, 0, result, 6, bytes_type.length);

        byte[] bytes_mid = Utils.intToBytes(messageId);
        System.arraycopy(bytes_mid, 0, result, 8, bytes_mid.length);

        byte[] bytes_timestamp = Utils.longToBytes(timestamp);
        System.arraycopy(bytes_timestamp, 0, result, 12, bytes_timestamp.length);

        System.arraycopy(deviceIdBytes, 0, result, 20, deviceIdBytes.length);

        byte[] bytes_sub_ver = Utils.shortToByte(subVersion);
        System.arraycopy(bytes_sub_ver, 0, result, 26, bytes_sub_ver.length);

        // reserved lands at offsets 28 to 33, just before extra at 34.
        System.arraycopy(reserved, 0, result, 34 - reserved.length, reserved.length);

        byte[] bytes_extra = Utils.shortToByte(extra);
        System.arraycopy(bytes_extra, 0, result, 34, bytes_extra.length);

        result[36] = controlFlags;
        System.arraycopy(padding, 0, result, 37, padding.length);

        System.arraycopy(payload, 0, result, 40, payload.length);

        // The signature covers the header and payload, from offset 0 up to 40 plus the payload
        // length, and fills the trailer; a null signature leaves the trailer zero.
        byte[] signature = signData(signMode, result, 0, payload.length + 40 );
        if (signature != null)
            System.arraycopy(signature, 0, result, payload.length + 40, signature.length);

        return result;
    }

    // Same layout as buildFrame, without the signature
    private byte[] buildRawFrame() {
        // Uses the same length as buildFrame, so the 16 trailer bytes are allocated but stay zero.
        byte[] result = new byte[length];

        byte[] mg = Utils.shortToByte(magic);
        System.arraycopy(mg, 0, result, 0, mg.length);
        result[2] = version;

        result[3] = (byte) (encryptMode | (signMode << 4));

        byte[] bytes_len = Utils.shortToByte(length);
        System.arraycopy(bytes_len, 0, result, 4, bytes_len.length);

        byte[] bytes_type = Utils.shortToByte(messageType);
        System.arraycopy(bytes_type, 0, result, 6, bytes_type.length);

        byte[] bytes_mid = Utils.intToBytes(messageId);
        System.arraycopy(bytes_mid, 0, result, 8, bytes_mid.length);

        byte[] bytes_timestamp = Utils.longToBytes(timestamp);
        System.arraycopy(bytes_timestamp, 0, result, 12, bytes_timestamp.length);

        System.arraycopy(deviceIdBytes, 0, result, 20, deviceIdBytes.length);

        byte[] bytes_sub_ver = Utils.shortToByte(subVersion);
        System.arraycopy(bytes_sub_ver, 0, result, 26, bytes_sub_ver.length);

        System.arraycopy(reserved, 0, result, 34 - reserved.length, reserved.length);

        byte[] bytes_extra = Utils.shortToByte(extra);
        System.arraycopy(bytes_extra, 0, result, 34, bytes_extra.length);

        result[36] = controlFlags;
        System.arraycopy(padding, 0, result, 37, padding.length);

        System.arraycopy(payload, 0, result, 40, payload.length);


        return result;
    }


}
