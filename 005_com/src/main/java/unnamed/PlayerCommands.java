/*
 * Sends player requests (query and set function options, list and play files, playback control,
 * sleep button, state query) and decodes their replies. Senders use the same TransDataPacket and
 * SendMsgTask sequence, with the message type a 16-bit code shifted left 16, e.g. 0x0907 << 16 =
 * 0x09070000. The length is 124 plus the payload size, or the bare 124 when the payload is null.
 * Function options use a fixed layout of one 41-byte SleepPara block and three 51-byte
 * WakeUpTimerPara records. writeSleepPara and writeWakeUpTimerParas produce that layout,
 * parseSleepPara and parseWakeUpTimerPara read it back, and the two pairs must stay in step.
 * Parsers read from offset 125 and only when getDeviceOpCode returns 0.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 播放器控制命令
 */
public class PlayerCommands extends DeviceProtocol{
    /**
     * Holds decoded options, set only through the private constructor; the public constructor
     * leaves both fields null.
     */
    private SleepPara sleepPara;
    /**
     * Number of wake-up timer records in every options payload; it fixes both the send buffer size
     * and how many records are parsed.
     */
    private final static int WAKETIMERLENGTH = 3;
    private WakeUpTimerPara[] wakeUpTimerParas;

    public PlayerCommands() {
    }

    /**
     * Used by getFunCoptFromAcceptData to return the sleep block and the timers together.
     */
    private PlayerCommands(SleepPara sleepPara, WakeUpTimerPara[] wakeUpTimerParas) {
        this.sleepPara = sleepPara;
        this.wakeUpTimerParas = wakeUpTimerParas;
    }

    public SleepPara getSleepPara() {
        return sleepPara;
    }

    public WakeUpTimerPara[] getWakeUpTimerPara() {
        return wakeUpTimerParas;
    }

    /**
     * 查询当前功能设置
     */
    public static void SEND_QUERYFUNCOPT(List<SmartDevice> deviceList) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        // The payload is null, so the length is the bare 124; message type 0x0901 << 16 =
        // 0x09010000.
        transDataPacket.setUlMsgType(0x0901 << 16);
        transDataPacket.setLengthTransData(124);
        transDataPacket.InitPacket(transDataPacket, null, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * 清空本地音乐列表后重新查询
     */
    public static void SEND_REFRESHMUSICLIST(List<SmartDevice> deviceList) {
        //清空音乐列表
        for(int i=0;i<deviceList.size();i++){
            // Empties each device's stored music list first; the request sent afterwards is
            // identical to SEND_QUERYLISTMP3FILE's.
            deviceList.get(i).getMusicList().clear();
        }

        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x0905 << 16);
        transDataPacket.setLengthTransData(124);
        transDataPacket.InitPacket(transDataPacket, null, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * 查询MP3文件列表
     */
    public static void SEND_QUERYLISTMP3FILE(List<SmartDevice> deviceList) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x0905 << 16);
        transDataPacket.setLengthTransData(124);
        transDataPacket.InitPacket(transDataPacket, null, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);

    }

    /**
     * 播放音乐
     */
    public static void SEND_PLAYMP3FILE(List<SmartDevice> deviceList, byte flag, byte reserve, String fileName) {

        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x0907 << 16);
        transDataPacket.setLengthTransData(190);
        // Holds 66 bytes: flag, reserve, then a 64-byte file name field left zero past the name.
        byte[] data = new byte[64 + 2];
        data[0] = flag;
        data[1] = reserve;

        byte[] bName = null;
        try {
            // The name is encoded as GBK bytes here, not through ByteConverter.StringTobyte as
            // elsewhere.
            bName = fileName.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int ptr = 2;
        // Copies until either the name or the buffer ends, so a name over 64 GBK bytes is cut at
        // 64. For example, a 3-byte name fills bytes 2 to 4 and leaves 5 to 65 zero.
        for (int i = 0; i < bName.length && ptr < data.length; i++) {
            data[ptr++] = bName[i];
        }

        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);
    }

    /**
     * 设置音乐参数，可以带灯光，音量调节参数
     */
    public static void SEND_SETFUNCOPT(List<SmartDevice> deviceList, SleepPara sleepPara, WakeUpTimerPara[] wakeUpTimerParas) {
        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x0903 << 16);
        transDataPacket.setLengthTransData(318);
        // The buffer is 41 + 3 * 51 = 194 bytes, hence length 318. The sleep block sits at 0 and
        // the timers at 41, 92 and 143.
        byte[] data = new byte[41 + WAKETIMERLENGTH * 51];
        // A null argument leaves its region zero, because both writers return early on null.
        writeSleepPara(sleepPara, data, 0);
        writeWakeUpTimerParas(wakeUpTimerParas, data, 41);
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList,transDataPacket.encodedPackets,transDataPacket.cloudPackets);

        // After sending, passes the same sleepPara and timer array objects to each listed device's
        // setters.
        for (int index = 0; index < deviceList.size(); index++) {
            (deviceList.get(index)).setSleepPara(sleepPara);
            (deviceList.get(index)).setWakeUpPara(wakeUpTimerParas);
        }

    }

    /**
     * 播放控制, 下面index是在列表中那个歌曲
     */
    public static void SEND_PLAYMP3CONTROL(List<SmartDevice> deviceList, byte ctrl, short index, short volume, short volume1) {

        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x0909 << 16);
        transDataPacket.setLengthTransData(131);
        // Seven bytes: ctrl, then index, volume and volume1 as two bytes each in shortToByte's
        // order, so length 131.
        byte[] data = {ctrl, ByteConverter.shortToByte(index)[0], ByteConverter.shortToByte(index)[1],

                ByteConverter.shortToByte(volume)[0], ByteConverter.shortToByte(volume)[1],

                ByteConverter.shortToByte(volume1)[0], ByteConverter.shortToByte(volume1)[1]

        };
        transDataPacket.InitPacket(transDataPacket, data, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * 睡眠按键
     */
    public static void SEND_SLEEPBUTTON(List<SmartDevice> deviceList) {

        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        // The payload is null; message type 0x090b << 16 = 0x090b0000.
        transDataPacket.setUlMsgType(0x090b << 16);
        transDataPacket.setLengthTransData(124);
        transDataPacket.InitPacket(transDataPacket, null, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /**
     * 查询播放器的状态
     */
    public static void SEND_QUERYSTATE(List<SmartDevice> deviceList) {

        SendMsgTask sendMsgTask = SendMsgTask.getSendMsgAsyncTaskInstance();
        TransDataPacket transDataPacket = new TransDataPacket();
        transDataPacket.setUlMsgType(0x090e << 16);
        transDataPacket.setLengthTransData(124);
        transDataPacket.InitPacket(transDataPacket, null, deviceList);
        sendMsgTask.send(deviceList, transDataPacket.encodedPackets, transDataPacket.cloudPackets);
    }

    /*******************以后为解析内容*********************/
    public static PlayerCommands getFunCoptFromAcceptData(byte[] bytes) {
        // These defaults are returned when the opcode is nonzero: an all-zero SleepPara and a
        // timer array holding three nulls.
        SleepPara sleepPara=new SleepPara();
        WakeUpTimerPara[] wakeUpTimerParas = new WakeUpTimerPara[WAKETIMERLENGTH];

        if(getDeviceOpCode(bytes) == 0){
            // The sleep block occupies bytes 125 to 165, so the timers start at 166, 217 and 268.
            int index = 125;
            sleepPara = parseSleepPara(bytes, index);
            for (int i = 0; i < wakeUpTimerParas.length; i++) {
                // 睡眠参数占41字节，每个唤醒定时参数占51字节
                wakeUpTimerParas[i] = parseWakeUpTimerPara(bytes, index + 41 + i * 51);
            }
        }

        return new PlayerCommands(sleepPara, wakeUpTimerParas);
    }

    /**
     * Returns the empty string unless the opcode is 0 and the two ints read at 125 and 129 satisfy
     * 0 <= from <= to. In that case the name is decoded from offset 133, with length argument 32 *
     * 8 = 256 passed to byteToString.
     */
    public static String getListMp3FileFromAcceptData(byte[] bytes) {
        String name = "";
        if(getDeviceOpCode(bytes) == 0){
            int ptr = 125;
            int from = ByteConverter.byteToInt(bytes, ptr);
            // Integer.SIZE / Byte.SIZE is 4, stepping past each int.
            ptr += Integer.SIZE / Byte.SIZE;

            int to = ByteConverter.byteToInt(bytes, ptr);
            ptr += Integer.SIZE / Byte.SIZE;

            if (from >= 0 && to >= from) {
                name = ByteConverter.byteToString(bytes, ptr, 32 * 8);
            }
        }

        return name;
    }

    /**
     * Returns byte 125 of the reply, or 0 when the opcode is nonzero, so a 0 result alone does not
     * tell a nonzero opcode from a zero state.
     */
    public static byte getDeviceStateFromAcceptData(byte[] bytes) {
        byte state = 0;
        if(getDeviceOpCode(bytes) == 0){
            state = bytes[125];
        }
        return state;
    }

    /**
     * Light and volume settings for one sleep program, serialised as a 41-byte block; that layout
     * expects ucMusicFile to hold 32 bytes.
     */
    public static class SleepPara {
        private byte ucLumiFlag;
        private short ucLumiRunTime;
        private short ucLumiFrom;
        private short ucLumiTo;
        //哪一首歌曲
        private byte[] ucMusicFile;
        private short ucVolumeRunTime;
        private byte ucVolumeFrom;
        private byte ucVolumeTo;

        public SleepPara() {
            this.ucLumiFlag = 0;
            this.ucLumiRunTime = 0;
            this.ucLumiFrom = 0;
            this.ucLumiTo = 0;
            // Starts with 32 zero bytes, the size the layout reserves for the file name.
            this.ucMusicFile = new byte[32];
            this.ucVolumeRunTime = 0;
            this.ucVolumeFrom = 0;
            this.ucVolumeTo = 0;
        }

        public SleepPara(byte ucLumiFlag, short ucLumiRunTime, short ucLumiFrom, short ucLumiTo,
                         byte[] ucMusicFile, short ucVolumeRunTime,
                         byte ucVolumeFrom, byte ucVolumeTo) {
            this.ucLumiFlag = ucLumiFlag;
            this.ucLumiRunTime = ucLumiRunTime;
            this.ucLumiFrom = ucLumiFrom;
            this.ucLumiTo = ucLumiTo;
            this.ucMusicFile = ucMusicFile;
            this.ucVolumeRunTime = ucVolumeRunTime;
            this.ucVolumeFrom = ucVolumeFrom;
            this.ucVolumeTo = ucVolumeTo;
        }

        public String getUcMusicFile() {
            // Decodes the 32-byte name field with ByteConverter.byteToString.
            return ByteConverter.byteToString(this.ucMusicFile, 0, 32);
        }

        public void setUcMusicFile(byte[] bytes) {
            this.ucMusicFile = bytes;
        }

        public void setUcMusicFile(String str) {
            // Accepts only names that convert to 1 to 32 bytes, zero-padded to 32. A null, empty
            // or longer conversion leaves the previous value unchanged.
            byte[] bytes = new byte[32];
            byte[] strBytes = ByteConverter.StringTobyte(str);
            if (strBytes != null && strBytes.length > 0 && strBytes.length <= 32) {
                for (int i = 0; i < strBytes.length; i++) {
                    bytes[i] = strBytes[i];
                }
                this.ucMusicFile = bytes;
            }
        }

        /**
         * 以下get/set方法
         */
        public short getUcLumiRunTime() {
            return ucLumiRunTime;
        }

        public void setUcLumiRunTime(short ucLumiRunTime) {
            this.ucLumiRunTime = ucLumiRunTime;
        }

        public byte getUcLumiFlag() {
            return ucLumiFlag;
        }

        public void setUcLumiFlag(byte ucLumiFlag) {
            this.ucLumiFlag = ucLumiFlag;
        }

        public short getUcLumiFrom() {
            return ucLumiFrom;
        }

        public void setUcLumiFrom(short ucLumiFrom) {
            this.ucLumiFrom = ucLumiFrom;
        }

        public short getUcLumiTo() {
            return ucLumiTo;
        }

        public void setUcLumiTo(short ucLumiTo) {
            this.ucLumiTo = ucLumiTo;
        }

        public short getUcVolumeRunTime() {
            return ucVolumeRunTime;
        }

        public void setUcVolumeRunTime(short ucVolumeRunTime) {
            this.ucVolumeRunTime = ucVolumeRunTime;
        }

        public void setUcVolumeFrom(byte ucVolumeFrom) {
            this.ucVolumeFrom = ucVolumeFrom;
        }

        public byte getUcVolumeFrom() {
            return ucVolumeFrom;
        }

        public void setUcVolumeTo(byte ucVolumeTo) {
            this.ucVolumeTo = ucVolumeTo;
        }

        public byte getUcVolumeTo() {
            return ucVolumeTo;
        }
    }

    /**
     * One wake-up timer: hour, minute, a disable byte, seven flag bytes and its own SleepPara,
     * serialised as 3 + 7 + 41 = 51 bytes.
     */
    public static class WakeUpTimerPara {
        private SleepPara sleepPara;
        private byte[] ucTimerFlag;
        private byte ucHour;
        private byte ucMin;
        private byte ucDisable;

        public WakeUpTimerPara() {
            this.sleepPara = new SleepPara();
            // Seven flag bytes, matching the seven that writeWakeUpTimerParas copies.
            this.ucTimerFlag = new byte[7];
            this.ucHour = 0;
            this.ucMin = 0;
            this.ucDisable = 0;
        }

        public WakeUpTimerPara(SleepPara sleepPara, byte[] ucTimerFlag, byte ucHour, byte ucMin, byte ucDisable) {
            this.sleepPara = sleepPara;
            this.ucTimerFlag = ucTimerFlag;
            this.ucHour = ucHour;
            this.ucMin = ucMin;
            this.ucDisable = ucDisable;
        }

        public SleepPara getSleepPara() {
            return sleepPara;
        }

        public void setSleepPara(SleepPara sleepPara) {
            this.sleepPara = sleepPara;
        }

        public byte[] getUcTimerFlag() {
            return ucTimerFlag;
        }

        public void setUcTimerFlag(byte[] ucTimerFlag) {
            this.ucTimerFlag = ucTimerFlag;
        }

        public byte getUcHour() {
            return ucHour;
        }

        public void setUcHour(byte ucHour) {
            this.ucHour = ucHour;
        }

        public byte getUcMin() {
            return ucMin;
        }

        public void setUcMin(byte ucMin) {
            this.ucMin = ucMin;
        }

        public byte getUcDisable() {
            return ucDisable;
        }

        public void setUcDisable(byte ucDisable) {
            this.ucDisable = ucDisable;
        }
    }

    /**
     * Writes one block at pos. Order: flag, run time as two bytes, ucLumiFrom and ucLumiTo cut to
     * their low byte by the cast, the file bytes from pos + 5, then volume run time, from and to
     * at pos + 37 to pos + 40.
     */
    private static void writeSleepPara(SleepPara sleepPara, byte[] data, int pos) {
        if (sleepPara == null) {
            return;
        }
        int ptr = pos;
        data[ptr++] = sleepPara.ucLumiFlag;

        byte[] bValue = ByteConverter.shortToByte(sleepPara.ucLumiRunTime);
        data[ptr++] = bValue[0];
        data[ptr++] = bValue[1];

        data[ptr++] = (byte) sleepPara.ucLumiFrom;
        data[ptr++] = (byte) sleepPara.ucLumiTo;
        for (int i = 0; i < sleepPara.ucMusicFile.length; i++) {
            data[ptr++] = sleepPara.ucMusicFile[i];
        }

        // 音量参数固定从第37字节开始
        ptr = pos + 37;
        data[ptr] = ByteConverter.shortToByte(sleepPara.ucVolumeRunTime)[0];
        ptr += 1;
        data[ptr] = ByteConverter.shortToByte(sleepPara.ucVolumeRunTime)[1];
        ptr += 1;

        data[ptr++] = sleepPara.ucVolumeFrom;
        data[ptr++] = sleepPara.ucVolumeTo;
    }

    /**
     * Writes exactly three 51-byte records, record i starting at pos + i * 51. The array therefore
     * needs at least three non-null elements, each with a flag array of at least seven bytes.
     */
    private static void writeWakeUpTimerParas(WakeUpTimerPara[] wakeUpTimerParas, byte[] data, int pos) {
        if (wakeUpTimerParas == null) {
            return;
        }

        for (int i = 0; i < WAKETIMERLENGTH; i++) {
            int ptr = pos + i * 51;
            data[ptr++] = wakeUpTimerParas[i].ucHour;
            data[ptr++] = wakeUpTimerParas[i].ucMin;
            data[ptr++] = wakeUpTimerParas[i].ucDisable;

            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[0];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[1];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[2];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[3];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[4];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[5];
            data[ptr++] = wakeUpTimerParas[i].ucTimerFlag[6];
            // The timer's SleepPara starts 10 bytes into the record and fills its remaining 41
            // bytes.
            writeSleepPara(wakeUpTimerParas[i].sleepPara, data, ptr);
        }
    }

    /**
     * Mirrors writeSleepPara: 1 + 2 + 1 + 1 + 32 + 2 + 1 + 1 = 41 bytes. ucLumiFrom and ucLumiTo
     * take one byte each, as the ptr step of Byte.SIZE / Byte.SIZE = 1 shows.
     */
    private static SleepPara parseSleepPara(byte[] bytes, int pos) {
        int ptr = pos;

        byte ucLumiFlag = bytes[ptr++];
        short ucLumiRunTime = ByteConverter.byteToShort(bytes, ptr);
        ptr += Short.SIZE / Byte.SIZE;
        short ucLumiFrom = ByteConverter.byteToByte(bytes, ptr);
        ptr += Byte.SIZE / Byte.SIZE;
        short ucLumiTo = ByteConverter.byteToByte(bytes, ptr);
        ptr += Byte.SIZE / Byte.SIZE;

        byte[] ucMusicFile = ByteConverter.byteToByteArray(bytes, ptr, 32);
        ptr += 32;

        short ucVolumeRunTime = ByteConverter.byteToShort(bytes, ptr);
        ptr += Short.SIZE / Byte.SIZE;

        byte ucVolumeFrom = bytes[ptr++];
        byte ucVolumeTo = bytes[ptr++];

        return new SleepPara(ucLumiFlag, ucLumiRunTime, ucLumiFrom, ucLumiTo,
                ucMusicFile, ucVolumeRunTime, ucVolumeFrom, ucVolumeTo);
    }

    /**
     * Reads hour, minute, disable and the seven flag bytes, then the nested SleepPara at pos + 10,
     * the same order writeWakeUpTimerParas writes them.
     */
    private static WakeUpTimerPara parseWakeUpTimerPara(byte[] bytes, int pos) {
        int ptr = pos;
        byte ucHour = bytes[ptr++];
        byte ucMin = bytes[ptr++];
        byte ucDisable = bytes[ptr++];
        byte[]ucTimerFlag = ByteConverter.byteToByteArray(bytes, ptr, 7);

        ptr += 7;
        SleepPara sleepPara = parseSleepPara(bytes, ptr);

        return new WakeUpTimerPara(sleepPara, ucTimerFlag, ucHour, ucMin, ucDisable);
    }
}
