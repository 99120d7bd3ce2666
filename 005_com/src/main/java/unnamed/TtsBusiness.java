/*
 * Runs text-to-speech on its own HandlerThread. The constructor initialises the SDK, builds a
 * TtsEngine and picks an MP3 player for cloud cap keys or a PCM player otherwise. textToSpeech
 * only checks readiness and posts message 1, and the handler thread then calls hciTtsSynth, whose
 * callback feeds the player. After three failed synth calls in a row, the whole stack is
 * destroyed, rebuilt with the local cap key and the text is posted again.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;
import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.api.tts.HciCloudTts;
import com.velvalia.hcicloudsdk.common.HciErrorCode;
import com.velvalia.hcicloudsdk.common.tts.ITtsSynthCallback;

/**
 * Tts 业务流程控制类
 * <p>
 * 创建时初始化引擎。
 * 若能力为云端能力，则执行云端合成，多次调用云失败后，切换到本地合成；
 * 否则直接进行本地合成
 */

public class TtsBusiness {

    /**
     * Written on the TTS thread and reset to 0 on any success and on the switch to the local key.
     */
    private volatile int errorCount = 0;
    private Context context;
    private BaseMusicPlayer player;

    private TtsEngine engine;
    private ITtsSynthCallback synthCallback;
    private HandlerThread thread;
    private TtsHandler handler;
    /**
     * All setup, SDK init included, runs synchronously on the caller's thread.
     */
    public TtsBusiness(Context context, String capKey) {
        this.context = context;
        this.initEngine(capKey);
    }

    private void initEngine(String capKey) {
        // The thread must be started before getLooper. Each initEngine call creates a new thread
        // and handler.
        thread = new HandlerThread("TTS-Thread");
        thread.start();
        handler = new TtsHandler(thread.getLooper());

        // 初始化合成引擎
        HciConfigHelper.initHciSDK(context);
        // An empty capKey makes TtsEngine read its key from string resources.
        if (TextUtils.isEmpty(capKey)) {
            engine = new TtsEngine(context);
        } else {
            engine = new TtsEngine(context, capKey);
        }
        engine.init();
        // initSynthesizer sees the capKey passed here, not the engine's resource key, so an empty
        // key always gets the PCM player.
        this.initSynthesizer(capKey);
    }

    /**
     * 初始化合成器，并赋值各种参数
     *
     * @param capKey 合成引擎能力
     */
    private void initSynthesizer(String capKey) {
        // Any key containing tts.cloud.synth counts as cloud; for example, tts.local.synth takes
        // the PCM branch.
        if (!TextUtils.isEmpty(capKey) && capKey.indexOf("tts.cloud.synth") != -1) {//初始化云端能力

            // 初始化mediaplayer
            this.player = new Mp3Player();

            // 初始化合成回调
            this.synthCallback = new TtsMp3SynthCallback(this.context, (Mp3Player) this.player);

        } else {//初始化本地能力

            // 初始化mediaplayer
            this.player = new PcmPlayer(createAudioConfig(), null);

            // 初始化合成回调
            this.synthCallback = new TtsPcmSynthCallback(this.context, (PcmPlayer) this.player);
            ((TtsPcmSynthCallback) this.synthCallback).setIsDebug(true);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Pending synth messages are dropped first so that none runs after the engine below is
        // released.
        this.handler.removeCallbacksAndMessages(null);

        if(engine != null){
            engine.destory();
            engine = null;
        }

        if (this.player != null) {
            this.player.release();
            this.player = null;
        }

        thread.quit();
        this.synthCallback = null;
        // The context becomes null; the local fallback restores it before calling initEngine,
        // which uses it again.
        this.context = null;
        // Because the SDK is released here, a later initEngine re-runs initHciSDK before building
        // the engine.
        HciConfigHelper.releaseSDK();


    }

    /**
     * 语音合成
     *
     * @param str    合成的字符串
     */
    public void textToSpeech(String str) {
        if (TextUtils.isEmpty(str))
            return;

        // Text arriving before the session is up is dropped with a log, not queued.
        if (engine == null || !engine.isTtsSessionReady()) {
            log("TTs session is not ready");
            return;
        }

        // 1: 合成并播放
        this.sendToHandler(1, str);
    }

    private void sendToHandler(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {

        if (player != null)
            player.stop();
    }

    /**
     * 调用hciClouldTTS.hciTtsSynth()进行语音合成
     *
     * @param str 合成的字符串
     */
    private void synthesize(String str) {

        if (engine == null) {
            log("mTtsConfig must not be null in this place,sth must be wrong");
            return;
        }

        // 开始合成
        int nRet = 0;
        // Runs on the TTS thread. The session and its string config come from the engine, and the
        // audio goes to synthCallback.
        nRet = HciCloudTts.hciTtsSynth(engine.getSession(), str, engine.getSessionConfig().getStringConfig(), this.synthCallback);

        if (nRet == HciErrorCode.HCI_ERR_NONE) {// 成功
            log("hciTtsSynth Success");
            errorCount = 0;
        } else { // 失败
            log("hciTtsSynth error:" + HciCloudSys.hciGetErrorInfo(nRet));
            errorCount++;
            // On the third failure in a row the engine is torn down and rebuilt here with
            // the local cap key.
            if(errorCount > 2){
                log("switch to local key");
                // destroy clears context, so it is saved here and put back for initEngine.
                Context ctx = this.context;
                this.destroy();
                this.context = ctx;
                errorCount = 0;
                // 切换到本地能力
                initEngine("tts.local.synth");
                // Posts to the handler made by the new initEngine call, because destroy quit the
                // old thread.
                this.sendToHandler(1,str);
                log("send init msg");
            }else{
                // Example: the first and second failures re-post through textToSpeech, and the
                // third makes errorCount 3, which triggers the switch.
                textToSpeech(str);
            }
        }
    }

    /**
     * 创建mediaplayer配置信息
     *
     * @return PCM 播放的音频参数
     */
    private AudioParam createAudioConfig() {

        // 合成音频的采样率
        int nSampleRate = 8000;
        // 8000 Hz sample rate, stereo output, 16-bit PCM samples.
        AudioParam config = new AudioParam(nSampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        return config;
    }


    private void log(String msg){
        ALog.i("TTS - TTSBussiness",msg);
    }

    class TtsHandler extends Handler {

        public TtsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 synthesizes msg.obj; message 0 rebuilds with the local key and re-posts
            // the text as message 1.
            switch (msg.what) {
                case 1:

                    log("TTS start play String:" + (String) msg.obj);
                    synthesize((String)msg.obj);
                    break;
                case 0:
                    initEngine("tts.local.synth");
                    sendToHandler(1, msg.obj);
                    log("TTS change to local capkey success, retry play str:" + (String) msg.obj);
                    break;
            }
        }
    }
}
