/*
 * Runs a voice-control screen that starts listening as soon as it opens and drives the mic icon,
 * wave and text animations from recognizer callbacks. Each recognised utterance arrives with JSON
 * context and result strings. handleQueryResult maps these to SpeechConfig error-table messages,
 * which are shown and spoken. A result asking for a device choice hands off to DeviceQueryClient,
 * whose outcome returns as a QueryDeviceListEvent. The uuid and appliance saved from one result go
 * into the next recognition's context, and static accessors let helper listeners and runnables
 * reach private state.
 */
package com.aliyun.alink.page.speech;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.message.event.QueryDeviceListEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.page.speech.views.CircleArc;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.speech.asr.RecognizeListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.CloseClickListener3;
import unnamed.BackClickListener3;
import unnamed.DelayedClearRunnable;
import unnamed.DelayedUnsupportedRunnable;
import unnamed.DeviceQueryClient;
import unnamed.HidePanelRunnable;
import unnamed.MicClickListener;
import unnamed.PromptRunnable;
import unnamed.RecognizerCallbacks;
import unnamed.ResetDataRunnable;
import unnamed.ResourceIds3;
import unnamed.SpeechConfig;
import unnamed.SpeechRecognizer;
import unnamed.SpeechResultDialog;
import unnamed.SuccessHintRunnable;
import unnamed.TextAnimator;
import unnamed.ThreadUtils;
import unnamed.ToastHelper3;
import unnamed.ToastRunnable3;
import unnamed.WaitWindowRunnable;
import unnamed.WaveAnimationController;

/**
 * Wires QueryDeviceListEvent on the Self channel to onQueryDeviceListEvent by method name as a
 * string, so renaming that method breaks delivery without a compile error.
 */
@InjectAEvent(
        @InjectAEvent.Listener(eventClass = QueryDeviceListEvent.class,
                channel = InjectAEvent.Channel.Self,
                method = "onQueryDeviceListEvent")
)
public class SpeechControlActivity extends AActivity {
    @InjectView("listview_speechcontrol_deviceslist")
    public ListView deviceList;
    @InjectView("textview_speechcontrol_hint1")
    View hintText1;
    @InjectView("textview_speechcontrol_hint2")
    View hintText2;
    @InjectView("textview_speechcontrol_hint3")
    View hintText3;
    @InjectView("textview_speechcontrol_hint4")
    View hintText4;
    @InjectView("imageview_speechcontrol_close")
    View closeButton;
    @InjectView("imageview_speechcontrol_back")
    private View backButton;
    @InjectView("textview_speechcontrol_spresult")
    private TextView resultText;
    @InjectView("textview_speechcontrol_spaction")
    private TextView actionText;
    @InjectView("view_speechcontrol_start")
    private ImageView startButton;
    @InjectView("view_speechcontrol_smallwave")
    private View smallWave;
    @InjectView("view_speechcontrol_largewave")
    private CircleArc largeWave;
    @InjectView("linearlayout_speechcontrol_hint")
    View hintLayout;
    @InjectView("relativelayout_speechcontrol_retry")
    View retryLayout;

    /**
     * recognizer and callback
     */
    private SpeechRecognizer recognizer;
    /**
     * Created together in initRecognizer and handed to the recognizer. onDestroy sets both to
     * null.
     */
    private RecognizeResultHandler resultHandler;
    private RecognizeCallback callback;

    private View[] hintViews;
    /**
     * Volatile because it is read through isRecording and written through setRecording and
     * stopRecognize, not only from one callback path.
     */
    private volatile boolean isRecognizing = false;
    /**
     * animators
     */
    private TextAnimator textAnimator;
    /**
     * Both animators are built in initViews. The recognizer callbacks use them, so recognition
     * must not begin before initViews has run.
     */
    private WaveAnimationController waveAnimator;
    /**
     * TTS
     */
    private SpeechResultDialog ttsPlayer;
    private DeviceListAdapter deviceAdapter = null;

    /**
     * Set from getChannelID in onCreate. It picks the DeviceQueryClient instance for both the
     * device-list query and device operation.
     */
    int channelId = 0;

    /**
     * Only read and written through getLastClickTime and setLastClickTime.
     */
    private long queryTime = 0;

    /**
     * uuid and appliance start empty and are set by result codes 1000 and 8022. startRecognize
     * sends them in the next context, so a follow-up utterance carries that device.
     */
    String uuid = "";
    String appliance = "";
    /**
     * Set on a list tap or a 1000 result, and cleared when each new recording starts.
     */
    DeviceData selectedDevice;
    /**
     * Set by result status 4 and consumed in onStopRecognizing, which shows the error only once
     * recognition has ended.
     */
    private volatile boolean pendingError = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(ResourceIds3.layout.speech_control_laout);
        super.onCreate(savedInstanceState);
        channelId = getChannelID();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        new View(this).post(new HidePanelRunnable(this));
        ThreadUtils.submitTask(new PromptRunnable(this), false);
        // Creating the recognizer before the views is fine because it only starts at performClick
        // below, once the animators and click listeners exist.
        initRecognizer();
        initViews();
        setClickListeners();
        // Starts the first listening session through the same MicClickListener a user tap would
        // trigger, so setClickListeners must run first.
        startButton.performClick();
    }

    @Override
    protected void onDestroy() {
        // Cancels the recognizer, so nothing heard is recognised or acted on, releases the speech
        // player and drops the listener references held for the recognizer.
        if (recognizer != null) {
            recognizer.cancel();
        }
        recognizer = null;
        if (ttsPlayer != null) {
            ttsPlayer.destroy();
        }
        ttsPlayer = null;
        resultHandler = null;
        callback = null;
        super.onDestroy();
    }

    private void initViews() {
        hintViews = new View[]{hintText1, hintText2, hintText3, hintText4};
        textAnimator = new TextAnimator(this, actionText, hintLayout, resultText, hintViews);
        waveAnimator = new WaveAnimationController(smallWave, largeWave);
        new View(this).post(new WaitWindowRunnable(this));
        closeButton.setOnClickListener(new CloseClickListener3(this));
        initDeviceList();
    }

    private void showActionText(String str) {
        actionText.setText(str);
        speak(str);
    }

    /**
     * Does nothing until setResultDialog has assigned ttsPlayer, which is its only assignment.
     */
    private void speak(String message) {
        if (ttsPlayer != null) {
            ttsPlayer.textToSpeech(message);
        }
    }

    /**
     * 控制设备列表展示
     */
    private void initDeviceList() {
        // The list stays hidden until setDeviceListShowing makes it visible.
        deviceList.setVisibility(View.GONE);
        // The header is added before setAdapter, which older Android versions require.
        addListHeader();
        // The adapter copies SpeechConfig.deviceDataCache at this moment. Later cache changes
        // reach it only through resetData.
        deviceAdapter = new DeviceListAdapter(this, SpeechConfig.deviceDataCache);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position != 0) {
                    logInfo("operate device");
                    // parent.getAdapter() is the header-wrapping adapter, so getItem(position)
                    // already skips the header. Position 1 is the first device.
                    DeviceQueryClient.getInstance(channelId).operatingDevice((DeviceData) parent.getAdapter().getItem(position));
                    selectedDevice = new DeviceData((DeviceData) parent.getAdapter().getItem(position));
                }
            }
        });
    }

    //跳转设备详情页
    private void navigateToDevice(DeviceData data) {
        if (data == null) {
            logInfo("to device page error, data is null");
        } else {
            logInfo("to device page:" + data.toString());
            URL url = new URL("https://api.smarthome.example/common/router");
            url.addParameter("model", data.getModel());
            url.addParameter("uuid", data.getUuid());
            url.addParameter("name", data.getName());
            url.addParameter("nickname", data.getNickName());
            url.addParameter("env", AConfigure.getH5Env());
            ARouter.navigate(this, url.toString());
            finish();
        }
    }

    //    显示请求结果
    private void showResultWithLink(String str) {
        SpannableString ss = new SpannableString(str + "\n查看设备");
        int counter = 0;
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds3.color.common_txt_blue_for_mode_settings)), ss.length() - counter - 5, ss.length() - counter, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.8f), ss.length() - 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan span = new UnderlineSpan();
        ss.setSpan(span, ss.length() - 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionText.setText(ss);
        speak(str);
    }

    /**
     * 显示列表头
     */
    private void addListHeader() {
        View headerView = LayoutInflater.from(this).inflate(ResourceIds3.layout.speech_control_listheader_layout, null);
        deviceList.addHeaderView(headerView);
    }

    private void setTextAnimating(boolean isTrue) {
        if (isTrue) {
            textAnimator.startActionTextAnim(true);
            textAnimator.startHintTextAnim(true);
        } else {
            textAnimator.startActionTextAnim(false);
            textAnimator.startHintTextAnim(false);
        }
    }

    private void clearDeviceList() {
        // Clears the shared dataReset flag, hides the list and empties the adapter, leaving no
        // device rows on screen.
        SpeechConfig.dataReset = false;
        deviceList.setVisibility(View.GONE);
        deviceAdapter.clearData();
        deviceAdapter.notifyDataSetChanged();
    }

    private void setClickListeners() {
        startButton.setOnClickListener(new MicClickListener(this));
        backButton.setOnClickListener(new BackClickListener3(this));
    }

    private void initRecognizer() {
        resultHandler = new RecognizeResultHandler();
        callback = new RecognizeCallback();
        // The first context has an empty uuid and appliance. startRecognize replaces it before
        // every start.
        recognizer = SpeechRecognizer.newInstance(this, this.buildContextJson("", ""),
                resultHandler, callback);
        recognizer.setHost(SpeechConfig.getSpeechServerUrl());
        recognizer.setMaxStallTime(1200);
        recognizer.setMinRecordTime(2000);
        recognizer.setMinMuteValue(400);
        recognizer.setMinVoiceValueInterval(500);
    }

    /**
     * Returns JSON with keys token, uuid and appliance. A null login token is sent as "". Any
     * failure returns "" instead of throwing.
     */
    private String buildContextJson(String uuid, String appliance) {
        String contextString = "";
        try {
            String token = TaoLoginBusiness.getTaobaoSID();
            if (token == null) {
                token = "";
            }
            // Logs only whether a token exists, never its value.
            logInfo("token :" + (TextUtils.isEmpty(token) ? "empty" : "present"));
            Map<String, Object> contextMap = new HashMap<String, Object>();
            //获token
            contextMap.put("token", token);
            //添加uuid
            contextMap.put("uuid", uuid);
            contextMap.put("appliance", appliance);
            JSONObject contextJB = new JSONObject(contextMap);
            contextString = contextJB.toJSONString();
        } catch (Exception e) {
            ALog.e("SpeechControlActivity", e.toString());
        }
        return contextString;
    }

    private void startRecognize() {
        // Hides the retry panel left from a previous failure.
        setRetryVisible(false);
        // Rebuilds the recognizer if it has been set to null, for example after onDestroy has run.
        if (recognizer == null) {
            logInfo("mrecognizer is null");
            initRecognizer();
        }
        logInfo("set context, uuid:" + uuid + " appliance:" + appliance);
        if (ttsPlayer != null) {
            // Stops any speech playback before recording begins.
            ttsPlayer.stopPlay();
        }
        // Rebuilt on every start so the latest uuid and appliance from the previous result go with
        // this request.
        recognizer.setContextStr(buildContextJson(uuid, appliance));
        // When start reports false, only a toast appears and the running session is left as it is.
        if (!recognizer.start()) {
            new ToastHelper3().toast(this, "the recognizer is already started");
        }
    }

    private void stopRecognize() {
        if (recognizer != null) {
            recognizer.stop();
            // The recording flag is cleared only when a recognizer exists. With none, it keeps its
            // value.
            isRecognizing = false;
        }
    }

    private void setRetryVisible(boolean isError) {
        if (isError) {
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * RecognizeCallback.
     */
    class RecognizeCallback extends RecognizerCallbacks {
        @Override
        public void onVoiceVolume(int volume) {
            // 音量
            waveAnimator.startWave(volume);
        }

        @Override
        public void onStartRecognizing(SpeechRecognizer recognizer) {
            // 开始识别
            logInfo("onStartRecognizing");
        }

        @Override
        public void onStopRecognizing(SpeechRecognizer recognizer) {
            // 结束识别，UI复位
            logInfo("onStopRecognizing");
            // Resets the mic icon and text animations. A deferred status-4 error shows message
            // "100" and the retry panel here. All of this, including clearing pendingError, is
            // skipped if startButton is null.
            stopRecognize();
            if (startButton != null) {
                startButton.setImageResource(ResourceIds3.drawable.mic_icon_normal);
                if(pendingError) {
                    showActionText(SpeechConfig.getErrorCodeTable().get("100"));
                    setRetryVisible(true);
                }
                textAnimator.stopTextAnim();
                setTextAnimating(false);
                pendingError = false;
            }
        }

        @Override
        public void onStartRecording(SpeechRecognizer recognizer) {
            // 开始录音
            logInfo("onStartRecording");
            textAnimator.stopTextAnim();
            resultText.setText("正在聆听...");
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // A 50 ms vibration marks the start of recording.
            vibrator.vibrate(50);
            startButton.setImageResource(ResourceIds3.drawable.mic_icon_active);
            // Drops any device chosen in the previous round.
            selectedDevice = null;
            setTextAnimating(true);
        }

        @Override
        public void onStopRecording(SpeechRecognizer recognizer) {
            // 录音完毕
            waveAnimator.startWave(0);
            logInfo("onStopRecording");
        }

        @Override
        public void onStopRecording(byte[] record) {
            // 录音完毕
            waveAnimator.startWave(0);
            logInfo("onStopRecording：" + record.length);
        }
    }

    /**
     * Handles recognition results.
     */
    class RecognizeResultHandler implements RecognizeListener {

        @Override
        public void onRecognizingResult(int status, RecognizedResult result) {
            // Results that arrive when actionText is null are ignored.
            if (actionText == null) {
                return;
            }
            switch (status) {
                case 0:
                    // 识别成功
                    if (result.recognizedString != null) {
                        // lastQuery is only replaced by a successful status-0 result with text.
                        lastQuery = result;
                        logInfo("识别结果：" + result.recognizedString);
                        // The utterance is quoted with "。" removed, so 打开空调。 becomes “打开空调”.
                        String tempStr = "“" + result.recognizedString.replace("。", "") + "”";
                        textAnimator.startActionTextAnim(tempStr);
                        if(!TextUtils.isEmpty(result.context)){
                            // When a context is present, the action text is then replaced by its
                            // action field, using "" if it cannot be parsed.
                            actionText.setText(parseAction(result.context));
                        }
                        // This runs even for an empty context. handleQueryResult turns the
                        // resulting parse failure into message "103" and the retry panel.
                        handleQueryResult(result.context, result.result);
                        if (result.results != null) {
                            logInfo("results:" + result.results.toString());
                        }
                        logInfo("nlpString:" + result.nlpString +
                                " result: " + result.result +
                                " context：" + result.context);
                    }
                    break;
                case 1:
                    // Status 1 shows and speaks message "100" in the action text and offers retry.
                    showActionText(SpeechConfig.getErrorCodeTable().get("100"));
                    resultText.setText("");
                    setRetryVisible(true);
                    break;
                case 2:
                    // Statuses 2 and 3 speak message "100", leave the result text empty and offer
                    // retry.
                    resultText.setText(SpeechConfig.getErrorCodeTable().get("100"));
                    speak(SpeechConfig.getErrorCodeTable().get("100"));
                    resultText.setText("");
                    setRetryVisible(true);
                    break;
                case 3:
                    resultText.setText(SpeechConfig.getErrorCodeTable().get("100"));
                    speak(SpeechConfig.getErrorCodeTable().get("100"));
                    resultText.setText("");
                    setRetryVisible(true);
                    break;
                case 4:
                    // error is shown once recognizing stops
                    resultText.setText("");
                    pendingError = true;
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onServiceStatChanged(boolean isAvailable, boolean isRpcAvailable) {
            // 服务状态发生变化
            logInfo("isAvailable:" + isAvailable + "  isRpcAvailable" + isRpcAvailable);
        }
    }

    /** The last recognised result: tapping the answer sends it again. */
    private RecognizeListener.RecognizedResult lastQuery;

    /**
     * The static methods below forward to private members so that helper classes outside this
     * class can read and change this screen's state.
     */
    public static void logMessage(SpeechControlActivity a, String message) {
        a.logInfo(message);
    }

    public static void clearDeviceList(SpeechControlActivity a) {
        a.clearDeviceList();
    }

    public static boolean isRecording(SpeechControlActivity a) {
        return a.isRecognizing;
    }

    public static void setRecording(SpeechControlActivity a, boolean recording) {
        a.isRecognizing = recording;
    }

    public static long getLastClickTime(SpeechControlActivity a) {
        return a.queryTime;
    }

    public static void setLastClickTime(SpeechControlActivity a, long time) {
        a.queryTime = time;
    }

    public static void startSpeech(SpeechControlActivity a) {
        a.startRecognize();
    }

    public static SpeechRecognizer getRecognizer(SpeechControlActivity a) {
        return a.recognizer;
    }

    public static ImageView getMicButton(SpeechControlActivity a) {
        return a.startButton;
    }

    public static void setMicActive(SpeechControlActivity a, boolean active) {
        a.setTextAnimating(active);
    }

    public static WaveAnimationController getWaveView(SpeechControlActivity a) {
        return a.waveAnimator;
    }

    public static TextView getActionText(SpeechControlActivity a) {
        return a.actionText;
    }

    public static void showActionText(SpeechControlActivity a, String text) {
        a.showActionText(text);
    }

    public static void setDeviceListShowing(SpeechControlActivity a, boolean showing) {
        a.deviceList.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public static DeviceListAdapter getDeviceAdapter(SpeechControlActivity a) {
        return a.deviceAdapter;
    }

    public static void setHintText(SpeechControlActivity a, String text) {
        a.resultText.setText(text);
    }

    public static void setResultDialog(SpeechControlActivity a, SpeechResultDialog dialog) {
        a.ttsPlayer = dialog;
    }

    public static RecognizeListener.RecognizedResult getLastQuery(SpeechControlActivity a) {
        return a.lastQuery;
    }

    /**
     * Re-runs result handling for a stored result, such as lastQuery, without recognising again. A
     * null query does nothing.
     */
    public static void handleQuery(SpeechControlActivity a, RecognizeListener.RecognizedResult query) {
        if (query != null) {
            a.handleQueryResult(query.context, query.result);
        }
    }

    private void logInfo(final String log) {
        ALog.i("SpeechControlActivity", log);
    }

    /**
     * Returns the context's action field, or "" when the JSON cannot be parsed.
     */
    private String parseAction(final String context){
        String result = "";
        try {
            JSONObject jsonObject = JSONObject.parseObject(context);
            result = jsonObject.getString("action");
        } catch (Exception e) {
            ALog.e("SpeechControlActivity", e.toString());
        }
        return result;
    }


    private void handleQueryResult(final String context,final String result) {
        try {
            JSONObject contextObjec = JSONObject.parseObject(context);
            // Without an alink code, the result's success flag decides the outcome. True or a
            // missing flag gives "101", and false gives "102" with retry.
            if (!contextObjec.containsKey("alink")) {
                JSONObject resultObject = JSONObject.parseObject(result);
                if (resultObject.containsKey("success")) {
                    if (resultObject.getBoolean("success")) {
                        showActionText(SpeechConfig.getErrorCodeTable().get("101"));
                    } else {
                        showActionText(SpeechConfig.getErrorCodeTable().get("102"));
                        setRetryVisible(true);
                    }
                } else {
                    showActionText(SpeechConfig.getErrorCodeTable().get("101"));
                }
                return;
            }
            // Dispatches on the alink code. Codes not handled below use their own table message if
            // one exists, otherwise "103".
            int statsCode = contextObjec.getInteger("alink");
            if (statsCode == 3026) {
                showActionText(SpeechConfig.getErrorCodeTable().get("103"));
                setRetryVisible(true);
                // Code 3026 shows "103", offers retry and restarts the text animations.
                setTextAnimating(true);
            } else if (statsCode == 1000) {
                //普通返回
                JSONObject resultJB = JSONObject.parseObject(result);
                logInfo("resultJB:" + resultJB.toJSONString());
                // With context {"alink":1000,"uuid":"u1","model":"m1"} and result
                // {"data":{"appliance":"lamp"}}, uuid becomes "u1", appliance becomes "lamp" and
                // selectedDevice gets uuid u1 and model m1.
                appliance = resultJB.getJSONObject("data").getString("appliance");
                uuid = contextObjec.getString("uuid");
                logInfo("appliance:" + appliance);
                logInfo("uuid:" + uuid);
                selectedDevice = new DeviceData();
                selectedDevice.setUuid(contextObjec.getString("uuid"));
                selectedDevice.setModel(contextObjec.getString("model"));
                // SuccessHintRunnable runs 500 ms later on the looper of the thread that handled
                // the result.
                new Handler().postDelayed(new SuccessHintRunnable(this), 500l);
            } else if (statsCode == 8022) {
                //需要控制的设备列表，展示列表，获取deviceid
                logInfo("start query server");
                // Code 8022 stores uuid and appliance, then passes the raw result string to
                // DeviceQueryClient. The answer comes back as a QueryDeviceListEvent.
                actionText.setText("");
                uuid = contextObjec.getString("uuid");
                appliance = JSONObject.parseObject(result).getJSONObject("data").getString("appliance");
                DeviceQueryClient.getInstance(channelId).queryDeviceList(result);
            } else if (statsCode == 8023) {
                showActionText(SpeechConfig.getErrorCodeTable().get(statsCode + ""));
            } else {
                if (SpeechConfig.getErrorCodeTable().containsKey(statsCode + "")) {
                    showActionText(SpeechConfig.getErrorCodeTable().get(statsCode + ""));
                } else {
                    showActionText(SpeechConfig.getErrorCodeTable().get("103"));
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure, such as a missing data object or alink value, shows
            // "103" with the retry panel.
            ALog.e("SpeechControlActivity", e.toString());
            showActionText(SpeechConfig.getErrorCodeTable().get("103"));
            setRetryVisible(true);
        }
    }

    /**
     * Events may arrive off the UI thread, so every branch that touches views posts a runnable
     * through runOnUiThread.
     */
    public void onQueryDeviceListEvent(final QueryDeviceListEvent event) {
        logInfo("query deviceslist complete");
        int flag = event.getFlag();
        logInfo("flag:" + flag);
        switch (flag) {
            case 1:
                // Flag 1 refreshes the list only when the shared cache exists.
                if(SpeechConfig.deviceDataCache != null) {
                    runOnUiThread(new ResetDataRunnable(this));
                }
                break;
            case 3:
                logInfo("success opearte success");
                runOnUiThread(new DelayedClearRunnable(this));
                break;
            case 4:
                // Flag 4 is ignored, while flags 5 and 6 both show the same network-error toast.
                break;
            case 5:
            case 6:
                showMessage("网络错误，请稍后再试");
                break;
            case 7:
                runOnUiThread(new DelayedUnsupportedRunnable(this));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the toast to the UI thread so the event handler can call it directly.
     */
    private void showMessage(String str) {
        runOnUiThread(new ToastRunnable3(this, str));
    }

    private void setHintVisible(boolean isError) {
        if (isError) {
            retryLayout.setVisibility(View.INVISIBLE);
            hintLayout.setVisibility(View.INVISIBLE);
            actionText.setVisibility(View.INVISIBLE);
        } else {
            retryLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
        }
    }
}
