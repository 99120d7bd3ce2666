/*
 * Holds one TTS engine init and one session for a single cap key, taken from the constructor or
 * from a string resource. init builds the init param and calls hciTtsInit, then starts a session
 * only if that succeeded, recording each outcome in the initialized and sessionReady flags.
 * Callers read the session and its config to synthesize, and destory uses the same flags to stop
 * only what was started. The SDK system layer must already be initialised, which TtsBusiness does
 * before creating this.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;
import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.api.tts.HciCloudTts;
import com.velvalia.hcicloudsdk.common.HciErrorCode;
import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.tts.TtsConfig;
import com.velvalia.hcicloudsdk.common.tts.TtsInitParam;

/**
 * 辅助TTS做必要参数的初始化，以及
 * 开启关闭TTS 引擎，开启关闭TTS相应的session
 */
public class TtsEngine {

    private Context context;
    private String logTag = "TTS - TtsConfigHelper";
    
    private String capKey = "";
    private TtsInitParam initParam;
    /**
     * Both flags stay false until init runs, and sessionReady can only be true if initialized is.
     */
    private boolean initialized = false;
    private boolean sessionReady = false;
    private TtsConfig sessionConfig;
    private Session session;


    public boolean isTtsSessionReady() {
        return sessionReady;
    }
    public Session getSession() {
        return session;
    }

    public boolean getIsReady() {
        return initialized;
    }

    public TtsConfig getSessionConfig() {
        return sessionConfig;
    }

    public TtsEngine(Context context) {

        this.context = context;
        this.capKey = this.context.getString(R.string.tts_capKey);
    }

    public TtsEngine(Context context, String capKey) {

        this.context = context;
        this.capKey = capKey;
    }

    /**
     * startSession checks initialized, so a session is attempted only after hciTtsInit succeeded.
     */
    public void init() {
        // step 1
        initParam = buildInitParam();
        initialized = initTts();

        // step 2
        sessionReady = startSession();
    }

    public TtsInitParam getTtsInitParam() {
        return initParam;
    }

    /**
     * 创建TTS的初始化参数。
     *
     * @return TTS 初始化参数实例
     */
    private TtsInitParam buildInitParam() {
        // Example: a files directory of /data/data/com.x/files becomes /data/data/com.x/lib, which
        // is passed as dataPath.
        String packagePath = context.getFilesDir().getAbsolutePath();
        packagePath = packagePath.replace("files", "lib");
        TtsInitParam initParam = new TtsInitParam();
        // 合成所需要的资源文件所在路径，使用绝对路径
        initParam.addParam("dataPath", packagePath);

        initParam.addParam("fileFlag", "android_so");

        // 能力Key，需要传入的初始化能力
        initParam.addParam("initCapKeys", this.capKey);

        log("hciTtsInit config :" + initParam.getStringConfig());

        return initParam;
    }

    /**
     * 初始化TTS
     *
     * @return boolean 是否初始化成功
     */
    private boolean initTts() {

        int nRet = HciCloudTts.hciTtsInit(initParam.getStringConfig());
        if (nRet != HciErrorCode.HCI_ERR_NONE) {
            log("hciTtsInit error:" + HciCloudSys.hciGetErrorInfo(nRet));
            return false;

        } else {
            log("hciTtsInit Success");
            return true;
        }
    }

    /**
     * 启动TTS session, 执行tts合成之前，必须start
     *
     * @return session 是否启动成功
     */
    private boolean startSession() {

        if (!this.initialized)
            return false;

        boolean result = false;

        // 配置session参数
        this.sessionConfig = new TtsConfig();
        this.sessionConfig.addParam("capKey", this.capKey);

        //云端能力
        if (!TextUtils.isEmpty(this.capKey) && this.capKey.indexOf("tts.cloud.synth") != -1) {
            log("ues cloud capkey");
            this.sessionConfig.addParam("property", this.context.getString(R.string.tts_key_property));
            this.sessionConfig.addParam("tagmode", this.context.getString(R.string.tts_key_tag_mode));
            this.sessionConfig.addParam("audioFormat", this.context.getString(R.string.tts_key_format));
        }

        // 开启session
        session = new Session();
        int nRet = HciCloudTts.hciTtsSessionStart(this.sessionConfig.getStringConfig(), session);

        if (nRet != HciErrorCode.HCI_ERR_NONE) { // 失败
            log("hciTtsSessionStart error:" + HciCloudSys.hciGetErrorInfo(nRet));
        } else { // 成功
            log("hciTtsSessionStart Success");
            result = true;
        }

        return result;
    }

    /**
     * 关闭 session 和关闭 TTS engine
     */
    public void destory() {
        // tts 结束，关闭
        if (sessionReady) {
            // The session is stopped before the engine is released, and each step runs only if its
            // start had succeeded.
            HciCloudTts.hciTtsSessionStop(session);
        }
        // tts 释放
        if (initialized) {
            HciCloudTts.hciTtsRelease();
        }
    }

    private void log(String msg) {
        ALog.i(logTag, msg);
    }
}
