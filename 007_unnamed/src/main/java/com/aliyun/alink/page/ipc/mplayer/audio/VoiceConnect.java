/*
 * Runs one voice intercom session: it connects a socket client to the configured server, records
 * microphone audio and sends it encoded, and plays audio received from the server. tryToConnect,
 * called directly or through run, moves the volatile connectStatus to connected or failed. On
 * success it starts a watcher thread that marks the connection failed when a read returns -1 or
 * throws. Each ClientSendTask records into config.voiceBuffer until its flag is cleared or the
 * buffer fills, waits while the status is still connecting or unconnected, and then sends the
 * encoded block once. Results and errors reach the UI as message codes through the static handler
 * that reloadParams sets.
 */
package com.aliyun.alink.page.ipc.mplayer.audio;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * 这个类管理语音对讲的socket连接
 */

public class VoiceConnect implements Runnable {
    /**
     * Written by the connecting thread, the watcher thread and the send thread, and polled by the
     * send thread in a sleep loop, so volatile keeps each write visible to the other threads.
     */
    private volatile int connectStatus = CON_STATUS_UNCONNECTED;
    /**
     * Return codes of stopVoiceSendTask: success, or the code returned when its wait for a
     * non-null sendTask is interrupted.
     */
    static public int VS_RET_SUCCESS = 0; // VS: VoiceSend
    static public int VS_RET_EXCEPTION_ERR = 7;
    // 控制对讲状态
    public final static int CON_STATUS_NEVER_INIT = -4; // 从来没有初始化过
    public final static int CON_STATUS_UNCONNECTED = -1; // 未连接
    public final static int CON_STATUS_CONNECTING = -2; // 连接中
    public final static int CON_STATUS_CONNECT_FAILED = -3; // 连接失败
    public final static int CON_STATUS_CONNECTED = 0; // 已连接

    /**
     * Message "what" codes posted to the handler. A full buffer posts MSG_VS_FULL_BUFFER and then
     * still leads to a second result message from the same send task.
     */
    public final static int MSG_THREAD_FINISH = 1;
    public final static int MSG_INFO = 2;
    public final static int MSG_CONNECTION_OK = 3;
    public final static int MSG_VS_AUDIORECORD_INIT_FAILED = 5;
    public final static int MSG_VS_FULL_BUFFER = 6; // 不一定需要提示给用户，除非频繁进入该状态
    public final static int MSG_VS_MIC_CANNOT_READ = 7;
    public final static int MSG_VS_NOT_ENOUGH_BYTES = 8;
    public final static int MSG_VS_SERVER_CONNECT_FAILED = 9;
    public final static int MSG_VS_NET_BREAK = 10;
    public final static int MSG_VS_UNKNOWN_ERR = 11;
    public final static int MSG_VS_SEND_SUCCESS = 12; // 不一定需要提示给用户，除非想知道发送效果
    public final static int MSG_VS_OCCUPIED = 13;
    public final static int MSG_VS_DEV_OFFLINE = 14;
    public final static int MSG_VS_DO_NOTHING = 15;

    /**
     * Replaced on every reloadParams. tryToConnect, the watcher thread and the send task all use
     * whichever instance is current.
     */
    private SSPVoiceClient voiceClient;
    public VoiceClientConfig config;

    /**
     * Static, so one handler serves every instance, and each reloadParams call overwrites it.
     */
    public static Handler handler;
    /**
     * Only the accessors touch this flag; the receive loop checks ClientRecvTask's own
     * keepReceiving field instead.
     */
    boolean keepReceiving;
    ClientRecvTask recvTask = null;
    /**
     * Starts as an unstarted thread, so stopVoiceSendTask and closeAllResource have a non-null
     * target before the first startVoiceSendTask.
     */
    ClientSendTask sendTask = new ClientSendTask();
    AudioVolumeCallback audioVolumeCallback = null;
    boolean ifStartRecvThread = false;
    boolean keepRecording = true;

    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * onAudioVolume is called from ClientSendTask.run, on the send thread, once for each chunk
     * read that fits in the buffer.
     */
    public interface AudioVolumeCallback {
        void onAudioVolume(double volume);
    }

    /**
     * 初始化.
     *
     * @param connectStatus 当前是否连接状态
     */
    public VoiceConnect(VoiceClientConfig config, Handler handler,
                 int connectStatus) {
        keepReceiving = true; // 默认为true
        // Builds the socket client and stores handler and status; no connection is made until
        // tryToConnect runs.
        reloadParams(config, handler, connectStatus);
    }

    public void setAudioVolumeCallback(AudioVolumeCallback audioVolumeCallback) {
        this.audioVolumeCallback = audioVolumeCallback;
    }

    public boolean isSocketConnected() {
        // Returns false before any client exists; otherwise it reports the current client's own
        // state.
        if (voiceClient == null) {
            return false;
        }
        return voiceClient.isConnected();
    }

    public boolean isKeepReceiving() {
        return keepReceiving;
    }

    public void setKeepReceiving(boolean keepReceiving) {
        this.keepReceiving = keepReceiving;
    }

    /**
     * 读取配置参数
     */
    public void reloadParams(VoiceClientConfig config, Handler handler,
                      int connectStatus) {
        this.config = config; // 配置参数
        VoiceConnect.handler = handler; // UI线程传递，用于通信
        // A previous client is closed and any close error is ignored, so reloading works whether
        // or not the old client ever connected.
        if (voiceClient != null) {
            try {
                voiceClient.close();
            } catch (Exception ignore) {
            }
        }
        voiceClient = new SSPVoiceClient(config.serverHost,
                config.serverPort, config.connectTimeOutMs, config.sspParams);
        // The caller's status is taken as is; tryToConnect skips connecting the new client only
        // when this value is CON_STATUS_CONNECTED.
        this.connectStatus = connectStatus; // 状态
    }

    /**
     * 开始语音发送任务
     */
    public void startVoiceSendTask() {
        // 如果当前仍有ClientSendTask，则停止它
        if (sendTask != null) {
            if (sendTask.isAlive()) {
                Log.i("voicelog",
                        "previous send-task is still running, set keepRecording false to stop it");
            }
            // The old thread is only signalled, not joined, so it may still be finishing its own
            // send while the new one starts recording.
            sendTask.keepRecording = false;

        }
        // 重新启动一个新的发送任务
        sendTask = new ClientSendTask();
        sendTask.start();
        Log.i("voicelog", "start voice-send task");
    }

    /**
     * 停止语音发送线程
     */
    public int stopVoiceSendTask() {
        // Polls every 10 ms until a send task exists; an interrupted sleep still clears the flag
        // if possible and returns VS_RET_EXCEPTION_ERR.
        while (sendTask == null) {
            Log.i("voicelog", "wait, sendTask cannot to be null.");
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                if (sendTask != null) {
                    sendTask.keepRecording = false;
                }
                return VS_RET_EXCEPTION_ERR;
            }
        }
        // Only clears the flag: the recording loop exits after its current read, and the encode
        // and send then happen on the send thread, not here.
        sendTask.keepRecording = false;
        return VS_RET_SUCCESS;
    }

    /**
     * 关闭Socket连接
     */
    public void closeVoiceClient() {
        if (recvTask != null) {
            // Cancels with interruption, so a receive task blocked in the background can be woken
            // before the socket is closed.
            recvTask.cancel(true);
            recvTask = null;
        }
        try {
            // IOException from close is ignored so that MSG_THREAD_FINISH is still posted.
            voiceClient.close();
        } catch (IOException e) {
        }
        handler.obtainMessage(MSG_THREAD_FINISH).sendToTarget();
    }

    /**
     * 关闭所有
     */
    public void closeAllResource() {

        // 关闭Socket连接
        closeConnectResource();

        // 停止语音发送的循环
        if (sendTask != null) {
            Log.i("voicelog",
                    "when closeResource(), whether send-task is still running, set keepRecording false to stop it");
            // The socket is closed before the recording flag is cleared.
            sendTask.keepRecording = false;
        }

    }

    /**
     * 用来尝试关闭socket连接
     */
    public void closeConnectResource() {
        try {
            Log.i("voicelog", "stop the old voiceClient");
            // Closes the client but leaves connectStatus unchanged, and swallows any exception.
            voiceClient.close();
        } catch (Exception e) {
            Log.i("voicelog", "exception happens when stop previous voiceClient");
        }

    }

    /**
     * 尝试去连接服务器，使用SSPVoiceClient
     */
    public void tryToConnect() {
        // Returns early when already connected, so repeated run calls do not reconnect.
        if (connectStatus == CON_STATUS_CONNECTED) {
            return; // 如果状态是已连接，什么也不做
        }
        // Set before the blocking connect, so a send task that finishes recording meanwhile waits
        // in its status loop instead of sending.
        connectStatus = CON_STATUS_CONNECTING; // 正在连接

        // Zero means connected; any other return value is logged and becomes
        // CON_STATUS_CONNECT_FAILED.
        int ret = this.voiceClient.connectToServer();
        if (ret != 0) {
            connectStatus = CON_STATUS_CONNECT_FAILED; // 连接失败
            Log.i("voicelog", "connect error: " + ret);
        } else {
            connectStatus = CON_STATUS_CONNECTED; // 连接成功
            Log.i("voicelog", "connect succeed: " + ret);
            Log.i("voicelog", "开启异步检测线程");
            // A new watcher is started for each successful connect.
            new AsyncDetectConnect().start(); // 用异步的思路去检测socket连接

        }
    }

    /**
     * 连接线程，尝试连接服务器
     */
    @Override
    public void run() {
        // Lets the blocking connect run on a background thread, for example new
        // Thread(voiceConnect).start().
        tryToConnect();
    }

    /**
     * AudioVoice的recv任务AsyncTask, 循环等待服务器回传，如果收到字节流，立即进行解码并发送给AudioTrack播放
     */
    class ClientRecvTask extends
            AsyncTask<VoiceClientConfig, String, Void> {
        public boolean keepReceiving = true; // 保持对讲Task的循环
        public ActionStatus status = ActionStatus.ACTION_RECV_NORMAL;
        public int dropDataTime = 0; //针对异常包,丢弃的total time
        private int loopByteLeft = 0;

        /**
         * Extra bytes added to every loopback countdown.
         */
        private int loopDelayByteNum = 10000;// 对讲回环延时
        private byte weakenFactor = 40;// 对增益因子

        public void startReceiveReturnBytes(int expectByteLeft) {
        // Example: expectByteLeft 2000 gives loopByteLeft 12000, and received bytes are played
        // until that count is used up.
        this.loopByteLeft = loopDelayByteNum + expectByteLeft;
        this.status = ActionStatus.ACTION_RECV_RETURN;
    }

        protected Void doInBackground(VoiceClientConfig... param) {
            // 获取采样率
            VoiceClientConfig config = param[0];
            // Receives through the client held in the config, not through the outer voiceClient
            // field.
            SSPVoiceClient signalVoiceClient = config.voiceClient;
            AudioTrack audioTrack = null;

            // Without a client the task posts an MSG_INFO text and returns without creating an
            // AudioTrack.
            if (signalVoiceClient == null) {
                keepReceiving = false;
                handler.obtainMessage(MSG_INFO,
                        "ClientRecvTask:voiceClient is not initialized.")
                        .sendToTarget();
            } else {

                G711 g711 = new G711Java();

                try {
                    int bufferSize = AudioTrack.getMinBufferSize(
                            config.frequency, config.channelConfig,
                            config.audioEncoding);
                    // The receive buffer is a quarter of the track's minimum buffer; a minimum of
                    // 4096 bytes gives 1024 bytes per recv.
                    byte[] recvBuff = new byte[bufferSize / 4]; // 接收用字节缓冲区
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                            config.frequency, config.channelConfig,
                            config.audioEncoding, bufferSize,
                            AudioTrack.MODE_STREAM);
                    audioTrack.play();
                    Log.i("VoiceClient", "AudioTrack has been played.");

                    long currentTime = System.nanoTime();
                    double currentByteFlow = (1.0 * config.frequency * 1);
                    double perNanosecond = (1.0 * config.frequency * 1) / 1000000000;
                    while (true) {
                        // A recv result of zero or less ends the loop. The keepReceiving flag is
                        // checked only after a recv returns, so clearing it takes effect on the
                        // next packet.
                        int recvLen = signalVoiceClient.recv(recvBuff);
                        if (recvLen <= 0)
                            break;
                        if (!keepReceiving)
                            break;
                        Log.i("VoiceClient", "socket input stream received "
                                + recvLen + " bytes");

                        if (this.status == ActionStatus.ACTION_RECV_NORMAL) {
                            // In normal mode every packet is decoded to 16-bit PCM and written to
                            // the track as a whole.
                            byte[] transData = g711.G711AToPCM16bit(recvBuff,
                                    0, recvLen);
                            audioTrack.write(transData, 0, transData.length);
                        } else if (this.status == ActionStatus.ACTION_RECV_RETURN) {
                            // In return mode the countdown shrinks by received byte count. The
                            // first packet that arrives after it reaches zero or below only
                            // switches back to normal mode and is not played.
                            if (loopByteLeft > 0) {
                                byte[] transData = g711.G711AToPCM16bit(recvBuff, 0, recvLen);
                                audioTrack.write(transData, 0, transData.length);
                                loopByteLeft -= recvLen;
                            }else{
                                this.status = ActionStatus.ACTION_RECV_NORMAL;
                            }
                        }
                    }
                    keepReceiving = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    keepReceiving = false;
                    // The finally block still stops and releases the track on this early return.
                    return null;
                } finally {
                    // Runs on every path once the track exists, including a failed recv or decode.
                    if (audioTrack != null) {
                        audioTrack.stop();
                        audioTrack.release();
                    }
                }

            }
            return null;
        }

        /**
         * Divides each byte from offset up to, but not including, index dataLength by
         * weakenFactor. Example: offset 4 and dataLength 10 touch indexes 4 to 9, and a byte of
         * 100 becomes 2.
         */
        void loopVoiceProcess(byte[] bytes, int offset, int dataLength) {

            for (int i = offset; i < dataLength; i++)
                bytes[i] /= weakenFactor;
        }
    } // AsyncTask ClientRecvTask

    enum ActionStatus {
        ACTION_RECV_NORMAL,
        ACTION_RECV_RETURN //对讲,录音语音回传
    }

    /**
     * 用于检测发现对端关闭、网络不通情况
     */
    class AsyncDetectConnect extends Thread {

        /**
         * 在子线程里运行Task
         */
        public void run() {
            // Whatever is read here is discarded; the reads only probe whether the socket is still
            // alive.
            byte[] buffer = new byte[64]; // 实际上这个buffer不应该有数据读进来
            int recvLen = 0;
            try {
                while (true) {
                    Log.i("voicelog", "socket检测进入read函数");
                    // A blocking read on the outer voiceClient, sharing it with the send task.
                    recvLen = voiceClient.recv(buffer); // 阻塞读操作
                    Log.i("voicelog", "socket检测返回值:" + recvLen);

                    // Any result other than -1 keeps the loop going after a 200 ms pause; -1 or
                    // any thrown exception ends the watcher.
                    if (recvLen == -1) { // 如果读到-1，那么认为连接断开
                        throw new Exception("socket connect is failed");
                    }
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                Log.i("voicelog", "检测到socket连接出现异常或关闭，更改连接状态");
                // A send task waiting for the connection sees this value and reports the server's
                // return code instead of sending.
                connectStatus = CON_STATUS_CONNECT_FAILED;
                return;
            } // catch (Exception e)

        }

    } // class AsyncDetectConnect

    /**
     * AudioVoice的语音发送任务, 录音并把字节流发给服务器
     */
    class ClientSendTask extends Thread {
        /**
         * Set to the number of bytes handed to send after a successful send.
         */
        public int sendBytes = 0; // 最终发出去的字节数
        public int bufferBytes = -1; // 缓存空间总共可容纳的字节数
        /**
         * Minimum sample count: a recording of this many or fewer is not sent.
         */
        public int enoughBytes = 10; // 多少字节是最少发送的数目
        /**
         * Volatile, because startVoiceSendTask, stopVoiceSendTask and closeAllResource clear it
         * from other threads.
         */
        public volatile boolean keepRecording = true;

        /**
         * 通过handler发送结果消息
         */
        void sendResultMessage(int messageId) {
            // Posts nothing when no handler has been set.
            if (handler != null) {
                handler.obtainMessage(messageId).sendToTarget();
            }
        }

        public void run() {
            bufferBytes = config.voiceBuffer.length;
            // unsigned仅是标示,可以用short代替
            short[] buffer;
            byte[] g711Buffer;
            int bufferSize;
            // 语音采样类
            AudioRecord audioRecord = null;
            G711 g711 = new G711Java();

            try {

                // 创建录音缓冲
                bufferSize = AudioRecord.getMinBufferSize(config.frequency,
                        config.channelConfig, config.audioEncoding);
                buffer = new short[256];
                // 实例化录音类
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        config.frequency, config.channelConfig,
                        config.audioEncoding, bufferSize);
                // 监测是否初始化成功
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    // The finally block still releases the recorder after this return.
                    sendResultMessage(MSG_VS_AUDIORECORD_INIT_FAILED);
                    return;
                }
                // 开始监听录音
                audioRecord.startRecording();
                int bufferReadResult; // 接收录音数据的临时变量

                // Counts every pass, including reads that returned nothing.
                int fillEmptyBuffer = 0; // 记录while循环的次数
                int addedShortBytes = 0; // 当发送速度跟不上录音速度时，缓存区将被写满短整型Short，区别于enoughBytes
                while (keepRecording) {
                    fillEmptyBuffer++;
                    bufferReadResult = audioRecord.read(buffer, 0,
                            buffer.length);
                    // Zero or an error code from read skips the pass without ending recording.
                    if (bufferReadResult <= 0) {
                        continue; // 继续进行while循环，找有没有新的录音内容被录制
                    }

                    Log.i("voicelog", "read " + bufferReadResult + " shorts");
                    // This branch runs when the new chunk fits in the remaining room of
                    // voiceBuffer.
                    if (addedShortBytes + bufferReadResult <= config.voiceBuffer.length) {
                        // 如果追加的录音内容没有填满缓存
                        double sum = 0; // 用来计算平方和
                        // 在voiceBuffer字节流中，追加
                        for (int i = 0; i < bufferReadResult; i++) {
                            config.voiceBuffer[i + addedShortBytes] = buffer[i];

                            sum += Math.pow(buffer[i], 2);
                        }

                        // 平方和除以数据总长度，得到音量大小
                        double volume = 10 * Math.log10(sum / bufferReadResult); // 分贝公式
                        if (audioVolumeCallback != null) {
                            audioVolumeCallback.onAudioVolume(volume);
                        }
                        addedShortBytes += bufferReadResult;
                        continue;
                    }else{
                        // 填满缓冲区剩余部分
                        for (int i = addedShortBytes; i < config.voiceBuffer.length; i++) {
                            // 后面读到的字节数在此被丢弃
                            config.voiceBuffer[i] = buffer[i - addedShortBytes];
                        }
                        addedShortBytes = config.voiceBuffer.length;
                        // 缓冲区已满
                        sendResultMessage(MSG_VS_FULL_BUFFER);
                        // Recording stops here without clearing keepRecording, and the collected
                        // samples are then checked and sent.
                        break;
                    }

                }

                // 检查连接状态
                if (connectStatus == CON_STATUS_NEVER_INIT) {
                    sendResultMessage(MSG_VS_DO_NOTHING);
                    Log.i("voicelog", "参数设置未初始化，显然是设备固件版本不支持");
                    return;
                }else if (addedShortBytes == 0) {
                    // No samples after more than three passes means the mic could not be read; no
                    // samples after three or fewer passes falls through to the not-enough-bytes
                    // message.
                    if (fillEmptyBuffer > 3) {
                        sendResultMessage(MSG_VS_MIC_CANNOT_READ);
                        return;
                    }
                }

                // Compares the sample count, not a byte count, with enoughBytes.
                if (addedShortBytes <= enoughBytes) {
                    sendResultMessage(MSG_VS_NOT_ENOUGH_BYTES);
                    return;
                }

                // 把录音转换为G711A数据

                g711Buffer = g711.PCM16bitToG711A(config.voiceBuffer, 0,
                        addedShortBytes);

                // 系统状态可能需要一定时间才能切换
                while (connectStatus == CON_STATUS_CONNECTING
                    || connectStatus == CON_STATUS_UNCONNECTED) {
                    Thread.sleep(10);
            }
                if (connectStatus == CON_STATUS_CONNECT_FAILED) {
                    // 发送失败，根据错误码判断错误原因
                    int errorCode = voiceClient.getServerReturnValue(); // 服务器返回送语音失败信息时，给出
                    if (errorCode == -99999) {
                        sendResultMessage(MSG_VS_SERVER_CONNECT_FAILED);
                    } else if (errorCode == -999) {
                        sendResultMessage(MSG_VS_OCCUPIED);
                    }else if (errorCode == -997) {
                        sendResultMessage(MSG_VS_DEV_OFFLINE);
                    }else {
                        Log.i("voicelog",
                                "unknown server return " + errorCode);
                        sendResultMessage(MSG_VS_UNKNOWN_ERR);
                    }

                    return;
                } else {
                    // 发送
                    try {
                        // Sends addedShortBytes bytes of the encoded buffer, which is one byte per
                        // recorded sample.
                        voiceClient.send(g711Buffer, 0, addedShortBytes);
                        sendBytes = addedShortBytes;
                        Thread.sleep(500);
                        Log.i("voicelog", "ClientSendTask: send voice bytes amount is " + sendBytes);

                    } catch (Exception e) {
                        Log.i("voicelog", "voice send failed for (maybe) IO problems.");
                        e.printStackTrace();

                        // Marking the status failed makes the next send task report a server error
                        // code instead of trying to send.
                        connectStatus = CON_STATUS_CONNECT_FAILED; // 显示当前对讲为失败
                        sendResultMessage(MSG_VS_NET_BREAK);
                        return;
                    }
                    sendResultMessage(MSG_VS_SEND_SUCCESS);
                    return;
                }

            } catch (IllegalArgumentException e) {
                // The AudioRecord constructor throws this for invalid audio parameters, so it is
                // reported as a recorder init failure.
                Log.i("voicelog", e.toString());
                sendResultMessage(MSG_VS_AUDIORECORD_INIT_FAILED);
            } catch (Exception e) {
                Log.i("voicelog", "unknown exception: " + e.toString());
                sendResultMessage(MSG_VS_UNKNOWN_ERR);
            } finally {
                // The recorder is stopped only when it reached the initialised state, and is always released.
                if (audioRecord != null) {
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        audioRecord.stop();
                    }
                    audioRecord.release();
                }
            }
            return;
        }

    } // end of class ClientSendTask

}
