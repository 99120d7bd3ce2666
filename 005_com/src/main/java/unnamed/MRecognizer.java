/*
 * Runs a voice recognition session and a set of one-shot gateway requests. A recorder feeds
 * samples to a voice engine, which computes volume and detects speech. The detected audio is
 * either streamed through a speech connector or, when the connector is disabled, collected in
 * memory. Results from the connector become listener callbacks, each posted through the Handler
 * made on the constructing thread; the started and cancelled flags decide which late callbacks
 * still act. The static product, key and secret arrays and their selected indexes must be set
 * through configure and the initWith methods before newInstance. They also sign the JSON sent by
 * the WebSocket request methods, whose first text reply goes to the event listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pnf.dex2jar3;
import com.taobao.speech.asr.RecEventListener;
import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.internal.ServiceStatusChecker;
import com.taobao.speech.asr.internal.connector.ConnectorCallback;
import com.taobao.speech.asr.internal.connector.FrameDataPosterFactory;
import com.taobao.speech.asr.internal.connector.websockets.WebSocketClient;
import com.taobao.speech.asr.internal.recorder.VoiceRecorderCallback;
import com.taobao.speech.asr.internal.utils.JoyPrint;
import com.taobao.speech.asr.internal.vad.VoiceActDetectorCallback;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class MRecognizer implements ConnectorCallback, VoiceRecorderCallback,
        VoiceActDetectorCallback {

    static {
        // Logging is switched off when the class loads; openLog(true) turns it back on, and the
        // setting lives in JoyPrint, so it applies to every instance.
        JoyPrint.closePrint();
    }

    private Context appContext = null;

    /**
     * Created in the constructor; every listener callback in this class is posted through it, so
     * listeners run on the constructing thread rather than on the recorder or connector thread.
     */
    private Handler mainHandler = null;
    /**
     * 录音回调
     */
    private SessionListener2 listener = null;
    /**
     * 语音识别回调
     */
    private RecognizeListener recognizeListener = null;
    /**
     * event的回调
     */
    private RecEventListener eventListener  = null;

    /**
     * 录音部分
     */
    private AudioRecorder recorder = null;
    /**
     * VAD
     */
    private VoiceEngine voiceEngine = null;
    /**
     * 建立链接
     */
    private SpeechConnector connector = null;

    /**
     * Holds detected audio only while the connector is disabled; start() clears it and
     * onRecorderStop hands its whole content to the listener. The 64 KB is only the starting
     * capacity and the stream grows as needed.
     */
    private ByteArrayOutputStream audioBuffer = new ByteArrayOutputStream(64 * 1024);
    /**
     * 是否开始
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * 间隔200毫秒
     */
    private int minVoiceInterval = 200;
    /**
     * 上次回调音量的时间
     */
    private long lastVoiceTime = 0L;
    /**
     * 是否取消了
     */
    private volatile boolean cancelled = false;
    /**
     * 最短语音长度
     */
    private int minSpeechLength = 500;

    /**
     * Toggles JoyPrint output for the whole process; until this is called with true, the static
     * initializer keeps logs off.
     */
    public static void openLog(boolean enable) {
        if (enable) {
            JoyPrint.openPrint();
        } else {
            JoyPrint.closePrint();
        }
    }

    public static String getBuildVersion() {
        return "sdk-refactoring-79c0427";
    }

    public static String getBuildTime() {
        return "2015-01-20T09:26:29Z";
    }

    /**
     * 是否启用连接器
     */
    private boolean connectorEnabled = true;

    /**
     * 构造函数
     * */
    private MRecognizer(ConnectionParams params) {
        // Session identity and scene come from params; uuid and token also go into the signatures
        // of the WebSocket requests, and contextText can later be replaced through setContextStr.
        uuid = params.uuid;
        token = params.token;
        contextText = params.contextText;
        sceneType = params.sceneType;

        listener = params.sessionListener;
        recognizeListener = params.recognizeListener;
        eventListener = params.eventListener;

        // new Handler() binds to the Looper of the calling thread, so the instance must be built
        // on a thread that has one; all callbacks posted later run on that thread.
        mainHandler = new Handler();

        appContext = params.context;

        // The voice engine reports back to this object and is opened here; finalize closes it
        // again through releaseEngine.
        voiceEngine = new VoiceEngine(this);
        voiceEngine.open();

        // The recorder reports through the VoiceRecorderCallback methods of this class.
        recorder = new AudioRecorder(1, 16000,
                2, 2, this);


        // If configure was never called, the secret array is empty, the indexing throws, and the
        // secret simply stays null.
        String appSecret = null;
        try {
            appSecret = appSecrets[appSecretIndex];
        } catch (Throwable ex) {
        }
        // The key index chosen by initWithAppKey is read here, so it must be set before
        // newInstance. When the key array is empty or null the lookup throws, and the catch builds
        // the connector with a built-in fallback key pair instead.
        try {
            connector = new SpeechConnector(productName, appKeys[appKeyIndex],
                    appSecret, params, this, FrameDataPosterFactory.a);
        } catch (Throwable ex) {// 出错时使用默认的key
            connector = new SpeechConnector(productName, "123456", "654321",
                    params, this, FrameDataPosterFactory.a);
        }

        // After construction, the recognize listener gets the service status already cached by the
        // last check, delivered on the handler thread.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                if (recognizeListener != null) {
                    recognizeListener.onServiceStatChanged(isSerivceAvailable(), ServiceStatusChecker.isRpcAvailable());
                }
            }
        });
    }

    /**
     * Shared by all instances: configure replaces the arrays, and the two indexes pick the entries
     * every instance and every request uses. The arrays stay empty until configure runs.
     */
    private static String productName = "tb";
    private static String appKeys[] = new String[0];
    private static String appSecrets[] = new String[0];
    private static int appKeyIndex = 0;
    private static int appSecretIndex = 0;

    /**
     * Stores the product and the key arrays, starts a service check with no listener, then
     * prepares the cache directory and loads the session store. Call it before the initWith
     * methods, which search these arrays, and before newInstance.
     */
    public static void configure(Context context, String product,
                                 String[] appKeys, String[] appSecrets) {
        MRecognizer.productName = product;
        MRecognizer.appKeys = appKeys;
        MRecognizer.appSecrets = appSecrets;
        ServiceStatusChecker.check(null, context);
        CacheDir.init(context);
        SessionStore.load();
    }

    /**
     * Linear search for the first equal entry; on a match its position becomes appKeyIndex and
     * true is returned. A null key, a null array or no match returns false and keeps the old
     * index. Example: with keys {"a","b"}, initWithAppKey("b") sets the index to 1.
     */
    public static boolean initWithAppKey(String key) {
        boolean bS = false;
        if (appKeys != null && appSecrets != null) {
            if (key != null) {
                for (int i = 0; i < appKeys.length; i++) {
                    if (key.equals(appKeys[i])) {
                        appKeyIndex = i;
                        bS = true;
                        break;
                    }
                }
            }
        }
        return bS;
    }

    /**
     * Same search over the secret array. The secret index is chosen independently of the key
     * index, so a matching pair needs both calls, and both arrays must be non-null even though
     * only one is searched.
     */
    public static boolean initWithAppSec(String appSec) {
        boolean bS = false;
        if (appKeys != null && appSecrets != null) {
            if (appSec != null) {
                for (int i = 0; i < appSecrets.length; i++) {
                    if (appSec.equals(appSecrets[i])) {
                        appSecretIndex = i;
                        bS = true;
                        break;
                    }
                }
            }
        }
        return bS;
    }

    /**
     * Filled from ConnectionParams in the constructor.
     */
    private String uuid;
    private String token;
    private String contextText;
    private int sceneType;

    /**
     * Builds params with a fixed scene type of 101 and no event listener, so for instances made
     * this way the replies to the WebSocket requests reach no one.
     */
    public static MRecognizer newInstance(Context context, String uuid,
                                          String token, String contextText,
                                          RecognizeListener recognizeListener_,
                                          SessionListener2 listener_) {
        ConnectionParams params = new ConnectionParams();
        params.context = context;
        params.uuid = uuid;
        params.token = token;
        params.contextText = contextText;
        params.sceneType = 101;

        params.recognizeListener = recognizeListener_;
        params.sessionListener = listener_;

        return new MRecognizer(params);
    }

    /**
     * Uses the params as given, including their event listener and scene type.
     */
    public static MRecognizer newInstance(ConnectionParams params) {
        return new MRecognizer(params);
    }

    public byte[] getObject(){
        return voiceEngine.getObject();
    }

    private String host;

    /**
     * An empty host makes most WebSocket requests return without doing anything. The ws and wss
     * URLs are static, so setting the host on one instance changes the endpoint for every
     * instance; the connector receives the host as well.
     */
    public void setHost(String host) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        this.host = host;
        wsUrl = "ws://" + host;
        wssUrl = "wss://" + host;
        if (connector != null) {
            connector.setHost(host);
        }
    }

    /**
     * Stores the context text and passes it on to the connector.
     */
    public void setContextStr(String context) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        this.contextText = context;
        if (connector != null) {
            connector.setContextStr(this.contextText);
        }
    }

    /**
     * Writes a static flag in VersionConstants, so it applies process-wide.
     */
    public static void setAutoLoadLibs(boolean flag) {
        VersionConstants.enabledFlag = flag;
    }

    public static void setServiceCheckUrl(String url) {
        ServiceStatusChecker.setServiceCheckUrl(url);
    }

    /**
     * Reads the status cached by ServiceStatusChecker; start() refuses to record while this is
     * false.
     */
    public static boolean isSerivceAvailable() {
        return ServiceStatusChecker.isServiceAvailable();
    }

    /**
     * 设置音量的回调时间
     */
    public void setMinVoiceValueInterval(int interval) {
        // Minimum gap in milliseconds between volume callbacks, enforced in onVoiceValue.
        minVoiceInterval = interval;
    }

    public void setMinRecordTime(int interval) {
        // Both record-time limits are static fields of VoiceEngine, so these setters change them
        // for every instance.
        VoiceEngine.minRecordTime = interval;
    }

    public void setMaxRecordTime(int interval) {
        VoiceEngine.maxRecordTime = interval;
    }

    public void setMaxStallTime(int interval) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // The milliseconds are divided by 20 with integer division before reaching the mute gate:
        // 1000 becomes 50, and any value under 20 becomes 0.
        int newInterval = interval / 20;
        voiceEngine.setMuteGate(newInterval);
    }

    public void setMinimalSpeechLength(int interval) {
        minSpeechLength = interval;
    }

    public void setMinMuteValue(int value) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Passes the value as VAD parameter 2; it is ignored when there is no engine.
        if (voiceEngine != null) {
            voiceEngine.setVADParam(2, value);
        }
    }

    public void setConnectorEnabled(boolean enable) {
        // When false, detected audio is buffered locally and onRecorderStop returns it as bytes
        // instead of closing the connector. The flag is read at each callback, so changing it
        // mid-session switches paths partway through.
        this.connectorEnabled = enable;
    }

    public boolean isConnectorEnabled() {
        return connectorEnabled;
    }


    /**
     * Holds the client of the most recent request; each request method overwrites it.
     */
    private WebSocketClient socketClient;
    /**
     * Both URLs are static and are rebuilt from the host by setHost.
     */
    private static String wsUrl = "ws://10.218.129.125:80/websocket";
    private static String wssUrl = "asr-gateway.example:443/websocket";


    public void getTTSResult(final String text, final String context) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Requires setHost to have been called; otherwise the request is skipped silently.
        if(TextUtils.isEmpty(this.host)){
            return;
        }
        try {
            // disabledFlag selects the plain ws URL, otherwise the secure wss URL is used; a
            // malformed URL throws and is caught below.
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            // A one-element final array lets the listener reach the client that is created
            // together with that same listener.
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    // The millisecond clock serves as the nonce and, divided by 1000, as the time
                    // in seconds: a nonce of 12345678 gives a time of 12345.
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    // The signature string lists version, key, secret, uuid, time, nonce, command
                    // and token in a fixed order and is hashed with HttpUtils.getMD5. Only the
                    // hash is sent; the secret itself never goes into the JSON.
                    String sign = "version=" + VersionConstants.VERSION_2_0 + "&app_key=" + appKeys[MRecognizer.appKeyIndex] + "&app_secret=" + appSecrets[MRecognizer.appSecretIndex] + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=getTts"
                            + "&token=" + token;
                    try {
                        // The text is URL-encoded as UTF-8 because it sits inside the gw_service
                        // query; the context argument is sent unchanged.
                        jsonObject.put("version", VersionConstants.VERSION_2_0)
                                .put("app_key", appKeys[MRecognizer.appKeyIndex])
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "getTts?text=" + URLEncoder.encode(text, "UTF-8"))
                                .put("context", context);
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    // The first text reply goes to the event listener and ends the connection, so
                    // each call carries exactly one request and one reply.
                    if (eventListener != null) {
                        eventListener.onTTSResult(s);
                    }
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    // On error the client is closed only if it is still connected; the caller gets
                    // no callback for a failed request.
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            // The request is sent from onConnect once connected; exceptions while building the URI
            // or connecting are only printed.
            client[0].connect();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Signs with the given key and secret instead of the selected static pair, and uses the code
     * as the uuid in both the signature and the query. As a version-1.0 request it has no token in
     * its signature.
     */
    public void getBindInfo(String code, final String key, final String sec) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        if(TextUtils.isEmpty(this.host)){
            return;
        }
        final String uuid = code;
        try {
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    String sign = "version=" + VersionConstants.VERSION_1_0 + "&app_key=" + key + "&app_secret=" + sec + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=getBindInfo";
                    try {
                        jsonObject.put("version", VersionConstants.VERSION_1_0)
                                .put("app_key", key)
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "getBindInfo?uuid=" + uuid)
                                .put("context", "");
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    if (eventListener != null) {
                        // The reply goes to onBindInfo, then the connection closes.
                        eventListener.onBindInfo(s);
                    }
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            client[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBindInfo(String code) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Uses the key and secret chosen by the initWith methods; with empty arrays the indexing
        // throws here, before any connection is opened.
        getBindInfo(code, appKeys[appKeyIndex], appSecrets[appSecretIndex]);
    }

    public void requestSong(final int playType, final int channelId, final int itemId, final int id) {
        // Sends the four ids as query parameters of a getPlayMeta request, signed without a token;
        // the reply goes to onMusicInfo.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        try {
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    String sign = "version=" + VersionConstants.VERSION_1_0 + "&app_key=" + appKeys[MRecognizer.appKeyIndex] + "&app_secret=" + appSecrets[MRecognizer.appSecretIndex] + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=getPlayMeta";
                    try {
                        jsonObject.put("version", "1.0")
                                .put("app_key", appKeys[MRecognizer.appKeyIndex])
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "getPlayMeta?needTTS=true&needErrorTTS=true&uuid=" + uuid + "&channelId=" + channelId + "&itemId=" + itemId + "&playType=" + playType + "&id=" + id)
                                .put("context", "");
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    if (eventListener != null) {
                        eventListener.onMusicInfo(s);
                    }
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            client[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMusicDetail(final String itemId) {
        // Same getPlayMeta request as requestSong, but with channelId 0, playType 6 and id 0 fixed
        // and only itemId supplied. The reply also arrives through onMusicInfo, so the callback
        // alone does not tell the two apart.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        if(TextUtils.isEmpty(this.host)){
            return;
        }
        try {
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    String sign = "version=" + VersionConstants.VERSION_1_0 + "&app_key=" + appKeys[MRecognizer.appKeyIndex] + "&app_secret=" + appSecrets[MRecognizer.appSecretIndex] + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=getPlayMeta";
                    try {
                        jsonObject.put("version", VersionConstants.VERSION_1_0)
                                .put("app_key", appKeys[MRecognizer.appKeyIndex])
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "getPlayMeta?needTTS=true&needErrorTTS=true&uuid=" + uuid + "&channelId=" + 0 + "&itemId=" + itemId + "&playType=" + 6 + "&id=" + 0)
                                .put("context", "");
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    if (eventListener != null) {
                        eventListener.onMusicInfo(s);
                    }
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            client[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProductDetail(final String sequence) {
        // Sends the sequence in a version-2.0 setBuySequence request, which includes the token in
        // its signature; the reply goes to onProductInfo.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        if(TextUtils.isEmpty(this.host)){
            return;
        }

        try {
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    String sign = "version=" + VersionConstants.VERSION_2_0 + "&app_key=" + appKeys[MRecognizer.appKeyIndex] + "&app_secret=" + appSecrets[MRecognizer.appSecretIndex] + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=setBuySequence"
                            + "&token=" + token;
                    try {
                        jsonObject.put("version", VersionConstants.VERSION_2_0)
                                .put("app_key", appKeys[MRecognizer.appKeyIndex])
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "setBuySequence?uuid=" + uuid + "&sequence=" + sequence)
                                .put("context", "");
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    if (eventListener != null) {
                        eventListener.onProductInfo(s);
                    }
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            client[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getResultByAsr(final String query) {
        // Sends the query, URL-encoded, to nlpService with the uuid and the selected key in the
        // query string. The reply is not passed to any listener; receiving it only closes the
        // connection.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        if(TextUtils.isEmpty(this.host)){
            return;
        }
        try {
            URI uri = VersionConstants.disabledFlag ? new URI(wsUrl) : new URI(wssUrl);
            final WebSocketClient[] client = new WebSocketClient[1];
            socketClient = client[0] = new WebSocketClient(uri, new WebSocketClient.Listener() {
                @Override
                public void onConnect() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    long nonce = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    long time = nonce / 1000;
                    String sign = "version=" + VersionConstants.VERSION_2_0 + "&app_key=" + appKeys[MRecognizer.appKeyIndex] + "&app_secret=" + appSecrets[MRecognizer.appSecretIndex] + "&uuid=" + uuid + "&time=" + time + "&nonce=" + nonce + "&gw_command=nlpService"
                            + "&token=" + token;
                    try {
                        jsonObject.put("version", VersionConstants.VERSION_2_0)
                                .put("app_key", appKeys[MRecognizer.appKeyIndex])
                                .put("uuid", uuid).put("time", time).put("nonce", nonce)
                                .put("sign", HttpUtils.getMD5(sign))
                                .put("gw_service", "nlpService?text=" + URLEncoder.encode(query, "UTF-8") + "&uuid=" + uuid + "&appkey=" + appKeys[MRecognizer.appKeyIndex])
                                .put("context", "");
                        client[0].send(jsonObject.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String s) {
                    client[0].disconnect();
                }

                @Override
                public void onMessage(byte[] bytes) {
                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onError(Exception e) {
                    if (client[0].isConnected()) {
                        client[0].disconnect();
                    }
                }
            }, null);
            client[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 联网，并获取服务器状况
     */
    public void checkService() {
        // Runs a fresh status check and relays both flags to the recognize listener through
        // postToHandler.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        ServiceStatusChecker.check(new ServiceStatusChecker.ServiceStatusListener() {
            @Override
            public void onServiceStatus(final boolean avaiable,
                                        final boolean rpcAvaiable) {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                postToHandler(new Runnable() {
                    @Override
                    public void run() {
                        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                        if (recognizeListener != null) {
                            recognizeListener.onServiceStatChanged(avaiable, rpcAvaiable);
                        }
                    }
                });
            }
        }, appContext);
    }

    /**
     * Drops the runnable when there is no handler; the constructor always creates one, so in
     * practice every callback is posted.
     */
    private void postToHandler(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }


    /**
     * 检查服务是否可用，并开始录音
     */
    public boolean start() {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        boolean bStartSuccess = false;
        // Refuses while the cached service status is unavailable, leaving the started flag
        // untouched.
        if (!isSerivceAvailable()) {
            JoyPrint.e("MRecognizer", "Start failed: service unavailable");
        } else {
            // compareAndSet lets only one caller move started from false to true; a second start()
            // during a session returns false.
            if (started.compareAndSet(false, true)) {//多线程安全
                // cancelled is cleared and the engine and buffer are reset before recording
                // begins, so results and audio from the previous session do not carry over.
                cancelled = false;
                voiceEngine.reset();
                audioBuffer.reset();
                recorder.start();//开始录音
                JoyPrint.d("MRecognizer", "engine Started");//引擎开始了
                bStartSuccess = true;
            } else {
                JoyPrint.e("MRecognizer", "Start failed: already started");
            }
        }
        return bStartSuccess;
    }

    public void stop() {
        // Stops the recorder immediately whether or not a session is running. started is left as
        // it is; it is cleared only by a final result, by cancel, or by onRecorderStop when the
        // connector is off.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.e("MRecognizer", "stop is called");
        if (started.get()) {
            if (voiceEngine.getRecordTime() < minSpeechLength) {
                recorder.immediateStop();
            } else {
                recorder.immediateStop();
            }
        } else {
            if (recorder != null) {
                recorder.immediateStop();
            }
        }
    }

    private void releaseEngine() {
        // Closes the voice engine, ignoring any error thrown by close.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.e("MRecognizer", "close is called");
        if (voiceEngine != null) {
            try {
                voiceEngine.close();
            } catch (Throwable e) {
            }
        }
    }

    public boolean isStarted() {
        return started.get();
    }

    public void cancel() {
        // Acts only on a running session. It stops recording, clears started and sets cancelled,
        // so onRecognizeResult ignores any result that arrives afterwards.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.e("MRecognizer", "cancel is called");
        if (started.get()) {//停止录音
            recorder.immediateStop();
            started.compareAndSet(true, false);
            cancelled = true;
            if (mainHandler != null) {
                // After 800 ms the listener gets result code 3 with no result; the connector is
                // then shut down and onStopRecognizing follows.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                        if (recognizeListener != null) {
                            recognizeListener.onRecognizingResult(3, null);
                        }
                        finishRecognizing();//停止识别
                        JoyPrint.e("MRecognizer", "cancel: engine end");
                    }
                }, 800);
            }
        } else {
            JoyPrint.e("MRecognizer", "cancel: the mrecognizer isn't started");
        }
    }

    /**
     * VoiceRecorderCallback
     */
    @Override
    public boolean onRecorderStart() {
        // Tells the session listener that recording has begun, on the handler thread; the recorder
        // always gets true back.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                if (listener != null) {
                    listener.onStartRecording(MRecognizer.this);
                }
                JoyPrint.d("MRecognizer", "onRecorderStart");
            }
        });
        return true;
    }

    @Override
    public boolean onRecorderReady() {//连接器开始
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // With the connector enabled, the result of connector.startup() is returned to the
        // recorder; otherwise nothing is started and true is returned.
        boolean flag = true;
        if (isConnectorEnabled()) {
            JoyPrint.d("MRecognizer", "onRecorderReady: start connector");
            flag = connector.startup();//开始链接
        } else {
            JoyPrint.d("MRecognizer", "onRecorderReady: connector already started");
        }
        return flag;
    }

    @Override
    public void onRecorderStop() {//针对socket
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // With the connector, the listener gets onStopRecording with this instance and the
        // connector is closed, while started stays true until a final result arrives.
        if (isConnectorEnabled()) {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    if (listener != null) {
                        listener.onStopRecording(MRecognizer.this);//发送完毕接口
                    }
                }
            });

            JoyPrint.d("MRecognizer", "onRecorderStop: close connector");
            connector.close();//关闭socket连接
        } else {
            // Without the connector, the buffered audio is copied out when the runnable runs and
            // started is cleared. The two connector callbacks are then called directly, so the
            // listener still receives onStartRecognizing.
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    if (listener != null) {
                        listener.onStopRecording(audioBuffer.toByteArray());
                    }
                }
            });
            JoyPrint.d("MRecognizer", "onRecorderStop: connector is not opened");
            started.set(false);
            onRecognizeStart();//开始说话识别
            onRecognizeEnd();//停止说话识别
        }
    }

    @Override
    public void onRecorded(final short[] samples) {
        // Samples that arrive while no session is running are dropped. Otherwise the engine
        // updates VAD and volume first, then the throttled volume and the raw samples go to the
        // listener.
        if (isStarted()) {//VAD
            voiceEngine.update(samples);//计算VAD，音量
            onVoiceValue(voiceEngine.getVoiceValue());
            postToHandler(new Runnable() {//数据回调，给用户调用层
                @Override
                public void run() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    if (listener != null) {
                        listener.onVoiceData(samples, samples == null ? 0
                                : samples.length);
                    }
                }
            });
        }
    }

    @Override
    public void onVoiceValue(final int value) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Throttles volume callbacks: with the default 200 ms and a last callback at 1000, a value
        // at 1150 is dropped and one at 1200 is posted, moving the mark to 1200. The first call
        // always passes because the mark starts at 0.
        final long lastTime = this.lastVoiceTime;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime >= minVoiceInterval) {
            lastVoiceTime = currentTime;
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    if (listener != null) {
                        listener.onVoiceVolume(value);
                    }
                }
            });
        }
    }

    @Override
    public void onRecordedFail(final int errorCode) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Every recorder failure is reported as result code 2; the error code itself is not passed
        // on, and started is left unchanged.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                if (recognizeListener != null) {
                    recognizeListener.onRecognizingResult(
                            2,
                            null);
                }
            }
        });
        JoyPrint.d("MRecognizer", "onRecorderFailed");
    }

    @Override
    public void onVoiceStart() {
    }

    @Override
    public void onVoiceEnd() {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.d("MRecognizer", "onVoiceEnd");
        // When the voice engine reports the end of speech, the recorder is stopped with stop()
        // rather than immediateStop().
        recorder.stop();
    }

    @Override
    public void onVoiceDetected(final byte[] data, final int size) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        // Acts only while started. With the connector enabled, the chunk is streamed out directly;
        // otherwise it is appended to audioBuffer and also handed to the listener on the handler
        // thread.
        if (isStarted()) {
            if (isConnectorEnabled()) {
                connector.send(data, size);//socket发送
            } else {
                audioBuffer.write(data, 0, size);
                postToHandler(new Runnable() {
                    @Override
                    public void run() {
                        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                        if (listener != null) {
                            listener.onVoiceDetected(data, size);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRecognizeResult(final RecognizeListener.RecognizedResult result, final int errorCode, final String errorStr) {
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.d("MRecognizer", "onRecognizeResult come: parsing flag : "
                + errorCode);
        // Results are ignored after cancel or once started is false, so only the first final
        // result of a session ends it.
        if (!cancelled && started.get()) {
            // A null result or a finish value of "1" ends the session: started is cleared, stop()
            // halts the recorder, and finishRecognizing shuts down the connector. Any other result
            // is partial, and the session keeps running.
            if (result == null || "1".equals(result.finish)) {
                started.compareAndSet(true, false);
                stop();
                finishRecognizing();//停止了
            }
            JoyPrint.d("MRecognizer",
                    "onRecognizeResult 22: parsing flag : " + errorCode);
            // Every accepted result is posted, partial ones included.
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                    JoyPrint.d("MRecognizer",
                            "onRecognizeResult: parsing result : " + result);

                    if (result != null) {
                        JoyPrint.d("MRecognizer",
                                "onRecognizeResult: parsing result.result : "
                                        + result.result);
                    }

                    // Success means result.result is non-null and is reported as code 0. Otherwise
                    // the connector error code is mapped by ErrorMapper, so -2 becomes 3.
                    if (result != null && result.result != null) {
                        // 识别正确的情况
                        JoyPrint.d("MRecognizer", "onRecognizeResult SUCCESS 1");
                        if (recognizeListener != null) {
                            recognizeListener.onRecognizingResult(
                                    0,
                                    result);
                        }
                    } else {
                        // 识别错误的情况
                        if (recognizeListener != null) {
                            JoyPrint.d("MRecognizer",
                                    "onRecognizeResult getErrorCode 1");
                            if (recognizeListener != null) {
                                recognizeListener
                                        .onRecognizingResult(
                                                ErrorMapper
                                                        .getErrorCode(errorCode),
                                                result);
                            }
                        }
                    }
                }
            });
        }
        JoyPrint.d("MRecognizer", "onRecognizeResult parsed");
    }

    /**
     * ConnectorCallback
     */
    @Override
    public void onRecognizeStart() {
        // Called by the connector, and directly from onRecorderStop when the connector is off; it
        // only posts onStartRecognizing.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.d("MRecognizer", "onRecognizeStart");
        postToHandler(new Runnable() {
            @Override
            public void run() {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                if (listener != null) {
                    listener.onStartRecognizing(MRecognizer.this);//识别开始
                }
            }
        });
    }

    @Override
    public void onRecognizeEnd() {//socket关闭了
        // Only logs; the end of a session is handled through onRecognizeResult and
        // finishRecognizing.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.e("MRecognizer", "onRecognizeEnd "
                + "");
    }

    private void finishRecognizing() {// 回调到外部
        // Reached from a final result or from cancel. It shuts the connector down when enabled,
        // then posts onStopRecognizing.
        dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
        JoyPrint.d("MRecognizer", "onRealRecogizeEnd");
        if (isConnectorEnabled()) {
            connector.shutdown();//socket 关闭
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                dex2jar3.mark(dex2jar3.isActive() ? 1 : 0);
                if (listener != null) {
                    listener.onStopRecognizing(MRecognizer.this);
                }
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The voice engine opened in the constructor is closed when the instance is collected.
        releaseEngine();
    }

    public static class ErrorMapper {
        /**
         * Maps connector error codes to listener result codes: 0 to 0, -1 to 4, -2 to 3 and -4 to
         * 2. Anything else, including -3 and any positive code, becomes 1.
         */
        static int getErrorCode(int code) {
            switch (code) {
                case 0:
                    return 0;
                case -1:
                    return 4;
                case -2:
                    return 3;
                case -4:
                    return 2;
                default:
                    return 1;
            }
        }
    }
}
