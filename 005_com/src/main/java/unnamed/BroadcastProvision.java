/*
 * Sends Wi-Fi credentials to a device by broadcasting UDP packets whose lengths, not their
 * contents, carry the data. startProvison first has buildPacket fill headerBuffer with a count
 * byte, a flag byte, lengths, the shifted or bit-packed SSID, the shifted password and a two-part
 * checksum. It then starts a sending thread that replays that buffer as packet lengths in rounds,
 * while the provisioning thread switches the shared timing fields between phase 1 and phase 2
 * every phaseDelay. prepareProvision runs its own thread that only sends fixed-length packets;
 * both sending threads go through sendPacket and share socket, sequence and the gap fields, and
 * stopProvison ends them by clearing flags and interrupting their sleeps.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.IPrepareCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BroadcastProvision {

    /**
     * Created lazily by getInstance; every caller shares its threads, socket and flags.
     */
    private static BroadcastProvision instance = null;

    /**
     * Length of each sync packet and of every packet sent by prepareProvision.
     */
    private final int sendLength = 1248;
    private final int dataLength = 1248;
    private final int fallbackLength = 1248;
    /**
     * Base destination port; sendPacket adds the sequence number, so the first packet of a round
     * goes to port 50001.
     */
    private final int defaultPort = 50000;
    /** The network's broadcast address; the setting "alink.lan.broadcast" points it elsewhere (tests: this machine). */
    private final String broadcastAddressText = System.getProperty("alink.lan.broadcast", "255.255.255.255");

    private int currentPort;
    /**
     * How long the provisioning thread stays in each phase before switching; setPhase makes it 10
     * seconds in every phase.
     */
    private long phaseDelay;
    private long fastDelay = 10 * 1000;
    private long slowDelay = 10 * 1000;

    private int phase;
    /**
     * Sleep after each packet, copied from a phase gap by setPhase and read by sendPacket on every
     * send, so a phase switch changes pacing in the middle of a round.
     */
    private long gapAfterSend;
    private long phase0Gap = 40; //两个udp包之间的间隔时间
    private long phase1Gap = 20; //两个udp包之间的间隔时间
    private long phase2Gap = 100; //两个udp包之间的间隔时间

    /**
     * Pause between rounds of the sending loop: 200 ms in phases 0 and 1, none in phase 2.
     */
    private long roundGap;
    private long fastRoundGap = 200; //整个配网发送过程的循环间隔
    private long slowRoundGap = 0; //整个配网发送过程的循环间隔

    /**
     * Read by the sending and provisioning loops on other threads; clearing it ends both at their
     * next check.
     */
    private volatile boolean running = false;
    private boolean sending = false;
    private boolean preparing = false;
    /**
     * When set, rounds skip the six sync packets, the marker packets and the two checksum bytes.
     */
    private boolean fake = false;
    private InetAddress broadcastAddr = null;
    private DatagramPacket packet = null;
    private DatagramSocket socket;
    /**
     * Holds the frame: byte 0 total count, byte 1 flags, then lengths, SSID, password and two
     * checksum bytes; the whole frame must fit in these 128 bytes.
     */
    private byte[] headerBuffer = new byte[128];
    /**
     * Contents are never written; only the length passed to sendPacket carries information.
     */
    private byte[] sendBuffer = new byte[1500];
    /**
     * Incremented before each send and wrapped modulo 10000; the sending loop resets it to 0 each
     * round, so a round's first packet uses 1.
     */
    private int sequence = 0;
    /**
     * Set by encodeData and read by buildHeader, so encodeData must run first.
     */
    private boolean encoded = false;
    private Thread prepareThread = null;
    private Thread sendThread = null;
    private Thread provisonThread = null;

    private BroadcastProvision() {
    }

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static BroadcastProvision getInstance() {
        if (instance == null) {
            instance = new BroadcastProvision();
        }
        return instance;
    }

    /**
     * 设置是否假包，假包不会发送同步包和端口标志包
     *
     * @param fake
     */
    public void setFake(boolean fake) {
        this.fake = fake;
    }

    public void stopProvison() {
        ALog.d("AlinkDC_AlinkBroadcastProvision", "stopProvison()");
        // Clearing running stops both loops at their next check; the interrupts cut short any
        // sleep, so threads exit without waiting out a 10-second phase or a packet gap.
        this.running = false;
        if (provisonThread != null) {
            provisonThread.interrupt();
        }
        if (preparing) {
            prepareThread.interrupt();
        }
        if (sending) {
            sendThread.interrupt();
        }

    }

    /**
     * 开始广播配网
     *
     * @param context
     * @param ssid
     * @param password
     */
    public void startProvison(final Context context, final String ssid, final String password) {
        // A second call while a session is running is ignored.
        if (this.running) {
            return;
        }

        ALog.d("AlinkDC_AlinkBroadcastProvision", "startProvison(),fake=" + fake);
        this.running = true;
        // Cleared so that startSending below does not return early.
        this.sending = false;
        this.preparing = false;
        ProvisionReceiver.getInstance().startReceiving(context);

        provisonThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // headerBuffer must be filled before startSending, since the sending thread
                    // reads it every round.
                    buildPacket(ssid, password);

                    //发送配网过程
                    setPhase(1);
                    startSending();

                    // Alternates phase 1 and phase 2, phaseDelay each, until running is cleared or
                    // the sleep is interrupted, which lands in the catch below.
                    while (running) {
                        setPhase(1);
                        Thread.sleep(phaseDelay);

                        setPhase(2);
                        Thread.sleep(phaseDelay);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        provisonThread.start();
    }

    public void prepareProvision() {
        if (preparing) {
            return;
        }

        ALog.d("AlinkDC_AlinkBroadcastProvision", "prepareProvision(),ing");
        preparing = true;
        prepareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Phase 1 sets a 20 ms gap between packets.
                setPhase(1);
                DatagramSocket prepareSocket = null;
                try {
                    broadcastAddr = InetAddress.getByName(broadcastAddressText);
                    prepareSocket = new DatagramSocket();
                    prepareSocket.setBroadcast(true);
                    prepareSocket.setReuseAddress(true);
                    // Stored in the shared field because sendPacket always sends through socket.
                    socket = prepareSocket;

                    // Sends fixed-length packets only; currentPort is set only by the sending
                    // loop, so before any round it is 0 and the destination port equals the
                    // sequence number.
                    while (preparing) {
                        BroadcastProvision.this.sendPacket(sendLength);
                    }
                    ALog.d("AlinkDC_AlinkBroadcastProvision", "prepareProvision(),finish");
                } catch (InterruptedException e) {
                    ALog.d("AlinkDC_AlinkBroadcastProvision", "prepareProvision(),thread Interrupted!");
                } catch (Exception e) {
                    // Other failures, such as an unresolvable address or a socket error, go to the
                    // prepare callback when one is registered.
                    e.printStackTrace();
                    ALog.d("AlinkDC_AlinkBroadcastProvision", "prepareProvision(),error!");
                    IPrepareCallback prepareCallback = AlinkDeviceConfigBiz.getInstance().getPrepareCallback();
                    if (prepareCallback != null) {
                        prepareCallback.onFailure(DCErrorCode.SYSTEM_ERROR().setMsg("borcast prepare error," + e));
                    }
                }
                // Closed on every exit path, then preparing is cleared so a later prepareProvision
                // call can start again.
                if (prepareSocket != null && !prepareSocket.isClosed()) {
                    prepareSocket.close();
                }
                preparing = false;
            }
        });
        prepareThread.start();

    }

    /**
     * 建立配网数据包
     *
     * @param ssid
     * @param password
     */
    private void buildPacket(String ssid, String password) {

        try {
            // Each password byte later has 32 subtracted, mapping printable ASCII 32..126 into
            // 0..94.
            byte[] passwordBytes = password.getBytes("UTF-8");
            int index = 3;
            // With an SSID the frame has four leading bytes (count, flags, SSID length, password
            // length); without one the SSID length byte is left out.
            if (ssid != null && ssid.length() > 0) {
                byte[] actualSsidBytes = ssid.getBytes("UTF-8");
                byte[] ssidBytes = encodeData(actualSsidBytes);
                //总长度包含4个头字节和2个校验字节
                headerBuffer[0] = (byte) (ssidBytes.length + 1 + 1 + 1 + 1 + 2 + passwordBytes.length);

                // Called after encodeData so the 0x20 flag reflects how this SSID was encoded.
                headerBuffer[1] = buildHeader(true);
                headerBuffer[2] = (byte) ssidBytes.length;
                headerBuffer[3] = (byte) passwordBytes.length;

                index = 4;
                for (int i = 0; i < ssidBytes.length; i++) {
                    headerBuffer[index++] = ssidBytes[i];
                }

                for (int i = 0; i < passwordBytes.length; i++) {
                    headerBuffer[index++] = (byte) ((passwordBytes[i] & 0xFF) - 32);
                }

            } else {
                //总长度包含3个头字节和2个校验字节
                headerBuffer[0] = (byte) (1 + 1 + 1 + 2 + passwordBytes.length);

                // Cleared so a bit-packed SSID from an earlier session does not set the 0x20 flag.
                encoded = false;
                headerBuffer[1] = buildHeader(false);
                headerBuffer[2] = (byte) passwordBytes.length;

                index = 3;
                for (int i = 0; i < passwordBytes.length; i++) {
                    headerBuffer[index++] = (byte) ((passwordBytes[i] & 0xFF) - 32);
                }
            }

            // The checksum is the sum of every frame byte so far, count byte included, taken as
            // unsigned values.
            short crcValue = 0x00;
            for (int i = 0; i < index; i++) {
                crcValue += headerBuffer[i] & 0xFF;
            }

            // The sum is split into two 7-bit parts so each stays below 128; a sum of 300 gives 2
            // and 44. After both writes index equals the count in byte 0.
            headerBuffer[index++] = (byte) ((crcValue >> 7) & 0x7F);
            headerBuffer[index++] = (byte) (crcValue & 0x7F);
            ByteArrayUtils.printByteArray(headerBuffer);
        } catch (Exception e) {
            // Any exception is printed and headerBuffer keeps whatever was written before it.
            e.printStackTrace();
        }
    }

    /**
     * 判断数据是可打印字符
     *
     * @param data
     * @return
     */
    private boolean isPrintable(byte data[]) {
        boolean printable = true;
        // Null or empty counts as printable; the first byte outside 32..126 ends the scan.
        if (data == null || data.length == 0) {
            printable = true;
        } else {
            for (int i = 0; i < data.length; i++) {
                int value = data[i] & 0xFF;
                if (value >= 32 && value <= 126) {
                    continue;
                }

                printable = false;
                break;
            }
        }

        return printable;
    }

    /*
      编码数据
      内容不是可打印字符时，按位拆开后每6位重新组成一个字节。
     */
    private byte[] encodeData(byte data[]) {
        byte result[] = null;
        // Null or empty input returns null.
        if (data == null || data.length == 0) {
            result = null;
        } else {
            if (isPrintable(data)) {
                //可打印字符，每个字节减32
                encoded = false;
                result = new byte[data.length];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (byte) ((data[i] & 0xFF) - 32);
                }
            } else {
                //不可打印字符，数据按位0，1流的方式拆开
                encoded = true;
                // Bits are stored least significant first; the seven spare zero slots let the last
                // 6-bit group read past the real bits.
                byte dataBuffer[] = new byte[data.length * 8 + 7];
                int dataBufferIndex = 0;
                for (int i = 0; i < data.length; i++) {
                    dataBuffer[dataBufferIndex++] = (byte) (data[i] & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x01) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x02) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x03) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x04) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x05) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x06) & 0x01);
                    dataBuffer[dataBufferIndex++] = (byte) ((data[i] >> 0x07) & 0x01);
                }

                //采用6位数据为组进行编码，组数向上取整
                int max = (data.length * 8 + 5) / 6;
                result = new byte[max];
                for (int i = 0; i < result.length; i++) {
                    // Each group becomes a value in 0..63, lowest bit first.
                    result[i] = (byte) (dataBuffer[i * 6]
                                        | (dataBuffer[i * 6 + 1] << 0x01)
                                        | (dataBuffer[i * 6 + 2] << 0x02)
                                        | (dataBuffer[i * 6 + 3] << 0x03)
                                        | (dataBuffer[i * 6 + 4] << 0x04)
                                        | (dataBuffer[i * 6 + 5] << 0x05));
                }
            }
        }

        return result;
    }

    /**
     * 构建配网包包头标志字节
     *
     * @param fake 是否带有ssid
     * @return 返回包头
     */
    private byte buildHeader(boolean fake) {
        // Bit 0x01 marks a frame with an SSID and bit 0x20 a bit-packed SSID; both give 0x21.
        byte result = new Byte((byte) 0x00);

        if (fake) {
            result |= 0x01;
        }
        if (encoded) {
            result |= 0x20;
        }
        return result;
    }

    /**
     * 配网过程设置循环间隔
     *
     * @param phaseValue
     */
    private void setPhase(int phaseValue) {
        // Phases 1 and 2 both last 10 seconds but differ in pacing: phase 1 sends every 20 ms with
        // 200 ms between rounds, phase 2 every 100 ms with no pause. Phase 0 matches phase 1 but
        // with a 40 ms gap; any other value acts as phase 2.
        switch (phaseValue) {
            case 0:
                this.phase = 0;
                this.roundGap = this.fastRoundGap;
                this.gapAfterSend = this.phase0Gap;
                this.phaseDelay = this.fastDelay;
                break;
            case 1:
                this.phase = 1;
                this.roundGap = this.fastRoundGap;
                this.gapAfterSend = this.phase1Gap;
                this.phaseDelay = this.fastDelay;
                break;
            case 2:
                this.phase = 2;
                this.roundGap = this.slowRoundGap;
                this.gapAfterSend = this.phase2Gap;
                this.phaseDelay = this.slowDelay;
                break;
            default:
                this.phase = 2;
                this.roundGap = this.slowRoundGap;
                this.gapAfterSend = this.phase2Gap;
                this.phaseDelay = this.slowDelay;
                break;
        }
    }

    /**
     * 开始发送
     */
    private void startSending() {
        // An already running sending thread is kept.
        if (this.sending) {
            return;
        }

        this.sending = true;

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ALog.d("AlinkDC_AlinkBroadcastProvision", "send!");
                try {
                    broadcastAddr = InetAddress.getByName(broadcastAddressText);
                    // A new socket replaces the shared one before the rounds start.
                    socket = new DatagramSocket();
                    socket.setBroadcast(true);
                    socket.setReuseAddress(true);

                    while (running && sending) {
                        // Each round restarts the port count, so packets go to 50001, 50002 and so
                        // on.
                        currentPort = defaultPort;
                        sequence = 0;

                        //发送同步包
                        if (!BroadcastProvision.this.fake) {
                            sendPacket(sendLength);
                            sendPacket(sendLength);
                            sendPacket(sendLength);

                            sendPacket(sendLength);
                            sendPacket(sendLength);
                            sendPacket(sendLength);
                        }

                        //发送配置数据包
                        int packetLength = headerBuffer[0];
                        if (BroadcastProvision.this.fake) {
                            packetLength -= 2;
                        }

                        int packetAddressIndex = 2;
                        int packetPortIndex = 0;

                        for (int i = 0; i < packetLength; i++) {
                            // Each length puts a rotating slot 2..9 above bit 7 and the frame byte
                            // in the low bits; byte 20 in slot 2 gives 2*128+20 = 276.
                            int addressData = ((packetAddressIndex << 7) + (headerBuffer[i] & 0xFF));
                            sendPacket(addressData);

                            // After every eighth byte two marker packets of length 992 plus a
                            // running count are sent; after bytes 0..7 that is 993.
                            if ((i % 8 == 7)) {
                                packetPortIndex++;
                                int portData = (0x1F << 5) + packetPortIndex;

                                if (BroadcastProvision.this.fake == false) {
                                    sendPacket(portData);
                                    sendPacket(portData);
                                }

                                if (!running) {
                                    break;
                                }
                            }

                            packetAddressIndex++;
                            if (packetAddressIndex == 10) {
                                packetAddressIndex = 2;
                            }
                        }

                        if (!running) {
                            break;
                        }

                        // An interrupt here or in a packet gap throws and ends the thread through
                        // the catch.
                        Thread.sleep(roundGap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The socket is closed and sending cleared on every exit so a later startSending
                // can start a thread.
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
                sending = false;
            }
        });
        sendThread.start();
    }

    /**
     * 发送UDP包，数据通过包长度传递，端口号随序号递增
     *
     * @param length UDP包长度
     */
    private void sendPacket(int length) throws InterruptedException {
        try {
            // The port steps up with the sequence, so each packet in a round goes to the next
            // port.
            sequence = (sequence + 1) % 10000;
            packet = new DatagramPacket(sendBuffer, length, broadcastAddr, (currentPort + sequence));
            socket.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d("AlinkDC_AlinkBroadcastProvision", "UDP_SEND(),send data fail");
        }
        // The sleep is outside the try, so an interrupt reaches the caller and ends its loop,
        // while a failed send is only logged.
        Thread.sleep(gapAfterSend); //两个udp包之间的间隔时间
    }

}
