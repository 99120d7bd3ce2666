/*
 * Builds and sends device-control command payloads: adding devices by type code, deleting a
 * virtual device, general and air-conditioner control, key and scene learning, and eota start and
 * version check. Every sender follows the same sequence. It obtains the task from
 * SendMsgTask.getSendMsgAsyncTaskInstance, creates a TransDataPacket, sets message type 0x12700ADD
 * and a transfer length, calls InitPacket with the payload and target list, then passes the
 * packet's encodedPackets and cloudPackets to send. The length set is always 124 plus the payload
 * size, e.g. a 23-byte payload gives 147. In most payloads the first byte selects the command.
 * Single-device methods wrap their device in a one-element list, and getAIRCTLFromAcceptData
 * decodes a reply instead of sending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备控制命令，
 */

public class DeviceCommands extends DeviceProtocol {

    /**
     * 删除虚拟设备
     */
    public static void SEND_DELETE_VIR_DEVICE(SmartDevice device) {
        // Sends the single payload byte 0x03 to the one given device; length 125 is 124 plus that
        // byte.
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(125);
        transDataPacket.InitPacket(transDataPacket, new byte[]{0x03}, deviceList);
        // The packet fields are read only after InitPacket, which every sender calls after setting
        // the message type and length.
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * Sends a payload of 20 zero bytes to one device; length 144 is 124 plus 20, and unlike the
     * other payloads its first byte is 0.
     */
    public static void SEND_TEST(SmartDevice device) {
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(144);
        transDataPacket.InitPacket(transDataPacket, new byte[20], deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * 增加灯类设备
     */
    public static void SEND_ADD_LIGHT(SmartDevice device, String str) {
        // Delegates to add_device with type code 259; among the SEND_ADD_* wrappers that call
        // add_device, only this code differs.
        add_device(device, str, (short) 259);
    }


    /**
     * 增加空调类设备,未开放下面参数
     */
    public static void SEND_ADD_AIRCONDITION(SmartDevice device, String str) {
        // Builds the same 23-byte add layout as add_device, with type code 260: byte 0 is 0x01,
        // bytes 1 and 2 hold the type code, bytes 3 to 6 stay zero and the name sits at bytes 7 to
        // 22.
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(147);
        byte[] data = new byte[23];
        data[0] = 0x01;
        data[1] = ByteConverter.shortToByte((short) 260)[0];
        data[2] = ByteConverter.shortToByte((short) 260)[1];
        byte[] deviceName = ByteConverter.StringTobyte(str);
        // A name over 16 bytes is left out entirely, leaving bytes 7 to 22 zero; 16 is the most
        // that fits because 7 + 16 = 23.
        if (deviceName.length <= 16) {
            for (int i = 0; i < deviceName.length; i++) {
                data[i + 7] = deviceName[i];
            }
        }
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * Air-conditioner settings copied byte for byte, in the field order below, into the sync,
     * control and scene-learning payloads; a new instance carries the defaults shown.
     */
    public static class AirConditionState {
        public byte temperature = 25;
        public byte mode = 0x01;
        public byte fanSpeed = 0x09;
        public byte swingMode = 0x00;
        public byte power = 0x01;
        public byte sleepMode = 0x01;
    }

    /**
     * Sends command 0x10 followed by the six AirConditionState bytes to one device, seven bytes in
     * all, hence length 131.
     */
    public static void SEND_SYNC_AIRCONDITION(SmartDevice device, AirConditionState airConditionState) {
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(131);
        byte[] data = {0x10, airConditionState.temperature, airConditionState.mode, airConditionState.fanSpeed,
                airConditionState.swingMode, airConditionState.power, airConditionState.sleepMode};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * 增加电视类设备,
     */
    public static void SEND_ADD_TV(SmartDevice device, String str) {
        add_device(device, str, (short) 261);
    }

    /**
     * 增加小米盒子类设备
     */
    public static void SEND_ADD_BOX_XIAOMI(SmartDevice device, String str) {
        add_device(device, str, (short) 266);
    }

    /**
     * 增加天猫盒子类设备
     */
    public static void SEND_ADD_BOX_TMALL(SmartDevice device, String str) {
        add_device(device, str, (short) 267);
    }

    /**
     * 增加乐视盒子类设备
     */
    public static void SEND_ADD_BOX_LETV(SmartDevice device, String str) {
        add_device(device, str, (short) 268);
    }

    /**
     * 增加另外编号的红外设备1
     */
    public static void SEND_ADD_OTHERS_TYPE1(SmartDevice device, String str) {
        add_device(device, str, (short) 269);
    }

    /**
     * 增加另外编号的红外设备2
     */
    public static void SEND_ADD_OTHERS_TYPE2(SmartDevice device, String str) {
        add_device(device, str, (short) 270);
    }

    /**
     * Type code 271, one above the 270 used by SEND_ADD_OTHERS_TYPE2.
     */
    public static void SEND_ADD_OTHERS_TYPE3(SmartDevice device, String str) {
        add_device(device, str, (short) 271);
    }

    /**
     * 控制空调类设备
     */
    public static void SEND_CTLAIRCONDITION(List<SmartDevice> deviceList, AirConditionState airConditionState) {
        // Carries the same six state bytes as SEND_SYNC_AIRCONDITION but leads with 0x05, and goes
        // to every device in the given list rather than a single one.
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(131);
        byte[] data = {0x05, airConditionState.temperature, airConditionState.mode, airConditionState.fanSpeed,
                airConditionState.swingMode, airConditionState.power, airConditionState.sleepMode};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);

    }

    /**
     * 进入空调研码状态
     */
    public static void SEND_STUDYAIRCONDITION(List<SmartDevice> deviceList, short deviceType) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(127);
        // Payload is 0x07 followed by the two bytes ByteConverter.shortToByte returns for
        // deviceType, in its order; three bytes give length 127.
        byte[] data = {0x07, ByteConverter.shortToByte(deviceType)[0], ByteConverter.shortToByte(deviceType)[1]};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * 进入灯类研码状态
     */
    public static void SEND_STUDYLIGHT(List<SmartDevice> deviceList) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(126);
        // Command 0x06 with a second byte of 0x00; SEND_STUDYDEVICE sends the same command with a
        // caller-chosen key code in that byte.
        byte[] data = {0x06, 0x00};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * Shared builder for most SEND_ADD_* wrappers. It sends the one device a 23-byte payload of
     * 0x01, the two deviceType bytes, four zero bytes and up to 16 name bytes from
     * ByteConverter.StringTobyte, with length 147. For example, a 5-byte name fills bytes 7 to 11
     * and bytes 12 to 22 stay zero.
     */
    public static void add_device(SmartDevice device, String str, short deviceType) {
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(147);
        byte[] data = new byte[23];
        data[0] = 0x01;
        data[1] = ByteConverter.shortToByte(deviceType)[0];
        data[2] = ByteConverter.shortToByte(deviceType)[1];
        byte[] deviceName = ByteConverter.StringTobyte(str);
        // An over-long name is skipped, not truncated, so the add command still goes out with an
        // all-zero name field.
        if (deviceName.length <= 16) {
            for (int i = 0; i < deviceName.length; i++) {
                data[i + 7] = deviceName[i];
            }
        }
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * Sends command 0x04 with one key code to every listed device; two bytes give length 126.
     */
    public static void SEND_CTLDEVICE(List<SmartDevice> deviceList, byte keyCode) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(126);
        byte[] data = {0x04, keyCode};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * 学习按键
     */
    public static void SEND_STUDYDEVICE(List<SmartDevice> deviceList, byte keyCode) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(126);
        byte[] data = {0x06, keyCode};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * Five-byte payload: 0x02, the two deviceType bytes, then the two RFAddrCode bytes, each pair
     * in shortToByte's order; length 129.
     */
    public static void SEND_MODIFYAIRCONTION(List<SmartDevice> deviceList, short deviceType, short RFAddrCode) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(129);
        byte[] data = {0x02,
                ByteConverter.shortToByte(deviceType)[0], ByteConverter.shortToByte(deviceType)[1],
                ByteConverter.shortToByte(RFAddrCode)[0], ByteConverter.shortToByte(RFAddrCode)[1]};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * Decodes six shorts from a received packet, starting at offset 125 and stepping Short.SIZE /
     * Byte.SIZE = 2 bytes. The reads are at offsets 125, 127, 129, 131, 133 and 135, so the
     * caller's array must cover that range.
     */
    public static short[] getAIRCTLFromAcceptData(byte[] bytes) {
        short[] array = new short[6];
        for (int i = 0; i < array.length; i++) {
            array[i] = ByteConverter.byteToShort(bytes, 125 + i * Short.SIZE / Byte.SIZE);
        }
        return array;
    }

    /**
     * 设置场景学习按键
     */
    public static void SEND_SCENESTUDY(List<SmartDevice> deviceList, byte keyCode, byte slotId) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(127);
        // Command 0x0c, then the key code and slot id, three bytes for length 127.
        byte[] data = {0x0c, keyCode, slotId};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * 设置空调类场景学习
     */
    public static void SEND_SCENESTUDY_AIRCONDITION(List<SmartDevice> deviceList, byte slotId, AirConditionState airConditionState) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(132);
        // Command 0x0d and the slot id come before the six air-conditioner bytes, eight bytes in
        // all, so length 132.
        byte[] data = {0x0d, slotId, airConditionState.temperature, airConditionState.mode, airConditionState.fanSpeed,
                airConditionState.swingMode, airConditionState.power, airConditionState.sleepMode};

        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);

    }

    /**
     * 删除场景学习效果
     */
    public static void SEND_SCENEDELETE(SmartDevice device, byte activeSlot) {
        // Wraps the one device in a list and sends 0x0e with the slot to clear, two bytes for
        // length 126.
        List<SmartDevice> deviceList = new ArrayList<>();
        deviceList.add(device);
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(126);
        byte[] data = {0x0e, activeSlot};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);

    }

    /**
     * 开始eota
     */
    public static void SEND_STARTEOTA(List<SmartDevice> deviceList) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(125);
        // A single command byte 0x0a with no arguments; SEND_CHECKEOTA has the same shape with
        // 0x09.
        byte[] data = {0x0a};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);

    }

    /**
     * 查看eota版本号
     */
    public static void SEND_CHECKEOTA(List<SmartDevice> deviceList) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x12700ADD);
        transDataPacket.setLengthTransData(125);
        byte[] data = {0x09};
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);

    }


}
