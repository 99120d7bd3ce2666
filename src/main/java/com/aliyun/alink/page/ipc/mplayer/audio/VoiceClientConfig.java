package com.aliyun.alink.page.ipc.mplayer.audio;

import android.media.AudioFormat;

/**
 * Settings of a voice session with a camera: the voice server's address, the connect timeout, the
 * session parameters, the audio format (8 kHz mono 16 bit, sent as G.711) and the record buffer.
 */
public class VoiceClientConfig {
    public String serverHost;
    public int serverPort;
    public int connectTimeOutMs;
    public SSPClientParams sspParams;
    public SSPVoiceClient voiceClient;
    public int frequency = 8000;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    public short[] voiceBuffer = new short[8000];

    public VoiceClientConfig(String serverHost, int serverPort, int connectTimeOutMs, SSPClientParams sspParams) {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        this.connectTimeOutMs = connectTimeOutMs;
        this.sspParams = sspParams;
    }
}
