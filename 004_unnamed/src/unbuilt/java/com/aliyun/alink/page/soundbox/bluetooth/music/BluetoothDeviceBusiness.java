/*
 * Connects cloud device commands to a local music playback service for one device UUID.
 * startALinkPlayer takes audio focus, hooks a playback listener, asks for an ASR token through
 * sendMsg and requests the channel list. Command JSON arriving through receiveDeviceCommand or
 * receiveRecMsg is parsed into shared fields such as controlCode, volume, channelId, itemId and
 * ttsUrl, and dispatchCommand then acts on a numeric index that reads those fields. Play metadata
 * is applied by applyPlayInfo, which starts playback, reports status, duration and progress
 * strings, and persists the channel and item. stopALinkPlayer detaches the service and clears the
 * listener, request client and audio manager.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.media.AudioManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.sdk.net.anet.ARequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudioFocusListener;
import unnamed.BluetoothDeviceListCallback;
import unnamed.MusicPlayParamsStore;
import unnamed.MusicPlaybackListener;
import unnamed.MusicRetryCallback;
import unnamed.RequestClient;

public class BluetoothDeviceBusiness {

    private MusicPlaybackService playbackService;
    private AudioManager audioManager;

    private boolean focusLost;
    /**
     * Set only when a focus loss actually paused a playing service, so regaining focus resumes
     * only music that this class paused.
     */
    private boolean pausedByFocus;
    private onALinkStatusEventListener eventListener;

    private String deviceUuid;
    /**
     * JSON text of the current item plus channelId and channelName. It is spliced unquoted into
     * status messages as a JSON value.
     */
    private String runningAudioInfo;
    private String deviceStatus;
    private int deviceStatusCode;
    /**
     * Set when device status arrives before any runningAudioInfo exists; applyPlayInfo later
     * delivers the held status and clears the flag.
     */
    private boolean deviceStatusPending;
    private String ttsUrl;
    private String playUrl;
    private String duration;
    private int asrTokenExpire;
    private String asrToken;


    /**
     * Incremented by both status builders and sent as the id parameter of play-meta requests.
     */
    private int messageId;
    /**
     * Last PlayStatus value built by buildPlayStatusJson (0, 1 or 2). It is reused for volume and
     * play-mode reports.
     */
    private int playStatus;

    private int channelId;
    private int itemId;
    private int controlCode;
    private int playMode;
    private int seekTime;
    private int progressMs;
    private int sequence;
    private int currentState;
    private int extraCode;
    private boolean recToPause;
    private boolean ttsPlaying;
    /**
     * Looked up by channelId in applyPlayInfo; while it is null the reported channel name is
     * empty.
     */
    private Map<Integer, String> channelNames;

    private RequestClient requestClient = null;
    //default 20
    private int volume = 20;

    /**
     * The same listener instance is passed to both requestAudioFocus and abandonAudioFocus, so
     * abandoning matches the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    /**
     * Outbound side of this class: sendMsg carries the JSON strings built here, and the other
     * callbacks carry TTS, token and status events.
     */
    public interface onALinkStatusEventListener {

        void sendMsg(String message);

        void onTTSUrlReceive();

        void onReceivedToken(int expire, String token);

        void onDeviceStatusInfo(int status, String runningAudioInfo, String message);
    }

    public void setOnALinkEventListener(onALinkStatusEventListener listener) {
        eventListener = listener;
    }

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setMusicPlaybackService(MusicPlaybackService service) {
        playbackService = service;
    }

    public boolean isRecToPause() {
        return recToPause;
    }

    /**
     * Builds the channel-list URL from deviceUuid with id=0, creates the request client on first
     * use, and leaves the response to BluetoothDeviceListCallback bound to this instance.
     */
    private void requestChannelInfo() {
        ARequest request = new ARequest();
        String url = "https://iot-api.example/device/audio/getChannel?uuid=";
        url += deviceUuid;
        url += "&id=0";
        request.data = url;
        if (requestClient == null) {
            requestClient = new RequestClient(AApplication.getInstance());
        }

        requestClient.request(request, new BluetoothDeviceListCallback(this));
    }

    /**
     * Audio focus is requested only if setAudioManager was called earlier. deviceUuid must be
     * assigned before requestChannelInfo because the URL is built from it, and the token request
     * is sent only if a status listener is already set.
     */
    public void startALinkPlayer(String uuid) {
        adjustAudioManagerListener(true);
        if (playbackService != null) {
            playbackService.setMusicPlayEventListener(new MusicPlaybackListener(this));
        }
        this.deviceUuid = uuid;
        updateToken();
        requestChannelInfo();
    }

    public void updateToken() {
        if (eventListener != null) {
            eventListener.sendMsg(buildTokenRequestJson());
        }
    }

    public void stopALinkPlayer() {
        if (playbackService != null) {
            playbackService.stopMedia();
            playbackService.setMusicPlayEventListener(null);
            playbackService = null;
        }
        // Must run before audioManager is cleared below; otherwise the null check would skip
        // abandoning focus.
        adjustAudioManagerListener(false);
        eventListener = null;
        requestClient = null;
        audioManager = null;
    }

    /**
     * Time is in milliseconds. Pausing before seeking leaves playback paused at the new position.
     */
    private void pauseAndSeek(int time) {
        if (playbackService != null) {
            playbackService.pauseMusic();
            playbackService.seekMusicTo(time);
        }
    }

    /**
     * Save music play params of the device
     *
     * @param uuid      device identifier
     * @param channelId current channel id
     * @param itemId    current item id
     */
    private void saveMusicPlayParams(String uuid, int channelId, int itemId) {
        // Persists a JSON object with channelId and itemId keys under the device UUID, for example
        // channel 3 and item 42.
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("itemId", itemId);
        JSONObject object = new JSONObject(map);
        String playParams = object.toJSONString();
        MusicPlayParamsStore.setMusicPlayParams(uuid, playParams);
    }

    public void getDeviceStatusInfo(String message, int status) {
        deviceStatusCode = status;
        deviceStatus = message;
        // With no current audio info yet, the status is only stored and flagged; it is reported
        // after the next applyPlayInfo.
        if (TextUtils.isEmpty(runningAudioInfo)) {
            deviceStatusPending = true;
            return;
        }
        if (eventListener != null) {
            eventListener.onDeviceStatusInfo(deviceStatusCode, runningAudioInfo, deviceStatus);
        }
    }

    /**
     * The action becomes playType. Action 1 sends only the base parameters. Any other action also
     * adds version, the current progress in whole seconds and the current item; for example, a
     * progressMs of 65432 is sent as currentPlayProgress=65. In this class the callers pass 2, 4
     * and 5.
     */
    private void requestPlayMeta(int action) {

        ARequest request = new ARequest();
        String url = "https://iot-api.example/device/audio/getPlayMeta";
        if (1 == action) {

            url += "?needTTS=true&needErrorTTS=true";
            url += "&uuid=";
            url += deviceUuid;
            url += "&channelId=";
            url += channelId;
            url += "&itemId=";
            url += itemId;
            url += "&playType=";
            url += action;
            url += "&id=";
            url += messageId;
        } else {
            url += "?needTTS=true&needErrorTTS=true";
            url += "&uuid=";
            url += deviceUuid;
            url += "&channelId=";
            url += channelId;
            url += "&itemId=";
            url += itemId;
            url += "&playType=";
            url += action;
            url += "&id=";
            url += messageId;
            url += "&version=1.0.0&currentPlayProgress=";
            url += progressMs/1000;
            url += "&currentItemId=";
            url += itemId;
        }
        request.data = url;
        if (requestClient == null) {
            requestClient = new RequestClient(AApplication.getInstance());
        }
        requestClient.request(request, new MusicRetryCallback(this));
    }

    /**
     * "00" to "09" are matched directly. Any other text goes to Integer.parseInt, whose
     * NumberFormatException on non-numeric input is caught by parseDurationMs.
     */
    private int parseTimeField(String time) {

        if ("00".equals(time)) {
            return 0;
        } else if ("01".equals(time)) {
            return 1;
        } else if ("02".equals(time)) {
            return 2;
        } else if ("03".equals(time)) {
            return 3;
        } else if ("04".equals(time)) {
            return 4;
        } else if ("05".equals(time)) {
            return 5;
        } else if ("06".equals(time)) {
            return 6;
        } else if ("07".equals(time)) {
            return 7;
        } else if ("08".equals(time)) {
            return 8;
        } else if ("09".equals(time)) {
            return 9;
        } else {
            return Integer.parseInt(time);
        }
    }

    /**
     * Converts "mm:ss" to milliseconds: "03:25" gives (3*60+25)*1000 = 205000. Null input, a value
     * that does not split into exactly two parts, or a parse failure all give 0.
     */
    private int parseDurationMs(String duration) {
        int durationMs = 0;
        try {
            if (duration != null) {
                String[] times = duration.split(":");
                int min = 0;
                int second = 0;
                if (times != null && times.length == 2) {
                    min = parseTimeField(times[0]);
                    second = parseTimeField(times[1]);
                }
                durationMs = (min * 60 + second) * 1000;
            }
        } catch (Exception e) {
            durationMs = 0;
        }

        return durationMs;
    }

    /**
     * With a null object, the fields from the previous item are reused and played again.
     */
    private void applyPlayInfo(JSONObject jObject) {
        if (jObject != null) {
            String channelName = channelNames != null ? channelNames.get(channelId) : "";
            // Channel data is added before serialising, so runningAudioInfo and every later status
            // report carry the channel id and name.
            jObject.put("channelId", channelId);
            jObject.put("channelName", channelName);
            runningAudioInfo = jObject.toJSONString();

            playUrl = jObject.getString("playUrl");
            ttsUrl = jObject.getString("ttsUrl");
            playMode = jObject.getIntValue("playMode");
            itemId = jObject.getIntValue("id");
            duration = jObject.getString("duration");
        }

        // A non-empty TTS URL plays TTS followed by the music. Otherwise the music plays alone.
        // Both paths report PlayStatus 0 only when a play URL and service exist.
        if (!TextUtils.isEmpty(ttsUrl)) {
            if (playUrl != null && playbackService != null) {
                playbackService.playTTSAndMusic(ttsUrl, playUrl);
                if (eventListener != null) {
                    eventListener.sendMsg(buildPlayStatusJson(0));
                }
            }
        } else if (playUrl != null && playbackService != null) {
            playbackService.playMusic(playUrl);
            if (eventListener != null) {
                eventListener.sendMsg(buildPlayStatusJson(0));
            }
        }
        // Flushes a device status that getDeviceStatusInfo held back because no audio info existed
        // at that point.
        if (deviceStatusPending) {
            deviceStatusPending = false;
            if (eventListener != null) {
                eventListener.onDeviceStatusInfo(deviceStatusCode, runningAudioInfo, deviceStatus);
            }
        }
        if (eventListener != null) {
            // Reports the parsed duration and a reset progress of 0 after every item change, even
            // when nothing was played.
            eventListener.sendMsg(buildPlayDurationJson(parseDurationMs(duration)));
            eventListener.sendMsg(buildProgressJson(0));
        }
        saveMusicPlayParams(deviceUuid, channelId, itemId);
    }

    /**
     * Apart from returning the message, it increments messageId and stores status in playStatus,
     * so later volume reports repeat this status. The timestamp is shared by all three attributes,
     * and a null runningAudioInfo is written as the literal null.
     */
    private String buildPlayStatusJson(int status) {
        messageId++;
        playStatus = status;
        long current = System.currentTimeMillis();
        String playStatJson = "{\"attrSet\":[\"PlayStatus\",\"RunningAudioInfo\",\"SoundVolume\"],";
        playStatJson += "\"RunningAudioInfo\":{\"when\":\"";
        playStatJson += current;
        playStatJson += "\",\"value\":";
        playStatJson += runningAudioInfo;
        playStatJson += "},\"SoundVolume\":{\"when\":\"";
        playStatJson += current;
        playStatJson += "\",\"value\":\"";
        playStatJson += volume;
        playStatJson += "\"},\"uuid\":\"";
        playStatJson += deviceUuid;
        playStatJson += "\",\"PlayStatus\":{\"when\":\"";
        playStatJson += current;
        playStatJson += "\",\"value\":\"";
        playStatJson += status;
        playStatJson += "\"}}";
        return playStatJson;
    }

    /**
     * Returns null if runningAudioInfo is not parseable; the caller then sends nothing.
     */
    private String buildRunningAudioInfoJson() {

        try {
            messageId++;
            long currentTime = System.currentTimeMillis();
            String playStatJson = null;
            JSONObject jObject = JSONObject.parseObject(runningAudioInfo);
            jObject.put("playMode", playMode);
            runningAudioInfo = jObject.toJSONString();
            playStatJson = "{\"attrSet\":[\"PlayStatus\",\"RunningAudioInfo\",\"SoundVolume\"],";
            playStatJson += "\"RunningAudioInfo\":{\"when\":\"";
            playStatJson += currentTime;
            playStatJson += "\",\"value\":";
            playStatJson += runningAudioInfo;
            playStatJson += "},\"SoundVolume\":{\"when\":\"";
            playStatJson += currentTime;
            playStatJson += "\",\"value\":\"";
            playStatJson += volume;
            playStatJson += "\"},\"uuid\":\"";
            playStatJson += deviceUuid;
            playStatJson += "\",\"PlayStatus\":{\"when\":\"";
            playStatJson += currentTime;
            playStatJson += "\",\"value\":\"";
            playStatJson += playStatus;
            playStatJson += "\"}}";
            return playStatJson;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Integer division truncates, so 1999 ms is reported as 1 second.
     */
    private String buildProgressJson(int curMs) {
        String progressJson = "{\"ProgressTime\":{\"when\":\"0\",\"value\":\"";
        progressJson += (curMs / 1000);
        progressJson += "\"}}";
        return progressJson;
    }

    private String buildPlayDurationJson(int durationMs) {
        String durationJson = "{\"PlayDuration\":{\"when\":\"0\",\"value\":{\"duration\":\"";
        durationJson += (durationMs / 1000);
        durationJson += "\"}}}";
        return durationJson;
    }

    /**
     * RequestId is the current Unix time in seconds.
     */
    private String buildTokenRequestJson() {
        String requestJson = "{\"GetAsrAuthToken\":{\"when\":\"0\",\"value\":{\"duration\":\"3.0\",\"RequestId\":\"";
        requestJson += (System.currentTimeMillis() / 1000);
        requestJson += "\"}}}";
        return requestJson;
    }

    /**
     * Processes three sections in order: commandList entries, a SwitchAudio result in
     * serviceDataMap, then ttsUrl entries. It returns true once any command, a matching
     * SwitchAudio or a non-empty TTS URL is seen. An exception returns whatever was gathered
     * before it.
     */
    public boolean receiveRecMsg(String response) {

        boolean reset = false;
        try {
            JSONObject jRet = JSONObject.parseObject(response);
            if (jRet == null) {
                return reset;
            }
            JSONArray commandArray = jRet.getJSONArray("commandList");
            JSONObject dataArray = jRet.getJSONObject("serviceDataMap");
            JSONArray ttsJsonArray = jRet.getJSONArray("ttsUrl");

            int index = -1;

            if (commandArray != null && commandArray.size() > 0) {
                for (int i = 0; i < commandArray.size(); i++) {
                    index = -1;
                    String command = commandArray.getString(i);
                    // An entry matching neither key resets the index, so nothing is dispatched for
                    // it.
                    JSONObject controller = JSONObject.parseObject(command);
                    if (controller.containsKey("PlayControl")) {
                        JSONObject object = controller.getJSONObject("PlayControl");
                        // The value arrives as a string and is parsed to an int; a non-numeric
                        // value throws and ends the whole message.
                        controlCode = Integer.parseInt(object.getString("value"));
                        ttsUrl = object.getString("url");
                        index = 0;
                        reset = true;
                    } else if (controller.containsKey("SoundVolume")) {
                        JSONObject object = controller.getJSONObject("SoundVolume");
                        volume = Integer.parseInt(object.getString("value"));
                        ttsUrl = object.getString("url");
                        index = 2;
                        reset = true;
                    }
                    dispatchCommand(index);
                }
            }
            if (dataArray != null) {
                JSONObject audioObject = dataArray.getJSONObject("SwitchAudio");
                if (audioObject != null) {
                    // Only this codeId applies the data. channelId is forced to 0 first, so
                    // applyPlayInfo reports the name of channel 0.
                    if (1000 == audioObject.getIntValue("codeId")) {
                        recToPause = false;
                        channelId = 0;
                        reset = true;
                        JSONObject jobject = audioObject.getJSONObject("data");
                        applyPlayInfo(jobject);
                        reset = true;
                    }
                }
            }

            if (ttsJsonArray != null) {

                if (ttsJsonArray.size() > 0) {
                    for (int i = 0; i < ttsJsonArray.size(); i++) {
                        String command = ttsJsonArray.getString(i);
                        JSONObject controller = JSONObject.parseObject(command);
                        ttsUrl = controller.getString("tts_url");
                        if (!TextUtils.isEmpty(ttsUrl)) {
                            reset = true;
                        }
                        // Every entry is dispatched as index 4, even when its URL is empty; case 4
                        // then does nothing.
                        index = 4;
                        dispatchCommand(index);
                    }
                }
            }


        } catch (Exception e) {
            return reset;
        }
        return reset;
    }

    /**
     * Walks attrSet and dispatches once at the end. PlayControl, SoundVolume and TTS_Speak stop
     * the walk at once. The other recognised attributes keep looping, so the last one wins unless
     * a stopping attribute follows it. Parse errors are swallowed, and dispatch is then skipped.
     */
    public void receiveDeviceCommand(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // Cleared first so that a URL from an earlier command is not replayed by a command
            // that carries none.
            ttsUrl = null;

            JSONObject jObject = JSONObject.parseObject(message);
            JSONArray attrSet = jObject.getJSONArray("attrSet");
            int index = -1;
            for (int i = 0; i < attrSet.size(); i++) {
                if ("PlayControl".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("PlayControl");
                    controlCode = Integer.parseInt(object.getString("value"));
                    ttsUrl = object.getString("url");
                    index = 0;
                    break;
                }

                if ("SoundVolume".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("SoundVolume");
                    volume = Integer.parseInt(object.getString("value"));
                    ttsUrl = object.getString("url");
                    index = 2;
                    break;
                }

                if ("TTS_Speak".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("TTS_Speak");
                    ttsUrl = object.getString("value");
                    index = 4;
                    break;
                }

                if ("SwitchChannel".equals(attrSet.getString(i))) {
                    if (playbackService != null) {
                        // Any pending start is removed before the channel changes, ahead of the
                        // play-meta request made by case 1.
                        playbackService.removeStartMusic();
                    }
                    JSONObject object = jObject.getJSONObject("SwitchChannel");
                    channelId = Integer.parseInt(object.getString("value"));
                    index = 1;
                } else if ("SwitchAudio".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("SwitchAudio");
                    itemId = Integer.parseInt(object.getString("value"));
                    index = 1;
                } else if ("SetPlayMode".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("SetPlayMode");
                    playMode = Integer.parseInt(object.getString("value"));
                    index = 3;
                } else if ("SeekProgressTime".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("SeekProgressTime");
                    seekTime = Integer.parseInt(object.getString("value"));
                    index = 5;
                } else if ("AsrAuthToken".equals(attrSet.getString(i))) {
                    JSONObject object = jObject.getJSONObject("AsrAuthToken");
                    JSONObject value = object.getJSONObject("value");
                    asrToken = value.getString("token");
                    asrTokenExpire = value.getIntValue("expire");
                    // The server expiry is in seconds: 100 seconds are taken off and the result is
                    // converted to milliseconds, so 3600 becomes 3500000. Anything under 100,
                    // including a missing value read as 0, falls back to 3600000.
                    asrTokenExpire -= 100;
                    asrTokenExpire *= 1000;
                    if (asrTokenExpire < 0) {
                        asrTokenExpire = 3600000;
                    }
                    index = 6;
                }
            }

            dispatchCommand(index);
        } catch (Exception e) {
        }
    }

    /**
     * Dispatch command
     *
     * @param commandIndex command index
     */
    private void dispatchCommand(int commandIndex) {
        // PlayStatus values reported: 0 playing, 1 paused, 2 stopped
        switch (commandIndex) {
            // controlCode 1 reports status 1, pauses playback and plays any TTS. Code 2 reports 0
            // and plays TTS if present, otherwise restarts music. Codes 3 and 4 request metadata
            // with playType 4 and 5. Code 5 reports status 2 without touching playback.
            case 0:
                if (1 == controlCode) {

                    recToPause = true;
                    if (eventListener != null) {
                        eventListener.sendMsg(buildPlayStatusJson(1));
                    }
                    if (playbackService != null && playbackService.isPlaying()) {
                        playbackService.pauseMusic();
                    }
                    // Set even when no TTS URL is present.
                    ttsPlaying = true;
                    if (!TextUtils.isEmpty(ttsUrl) && playbackService != null) {
                        playbackService.playTTS(ttsUrl);
                    }

                } else if (2 == controlCode) {
                    recToPause = false;
                    ttsPlaying = false;
                    if (eventListener != null) {
                        eventListener.sendMsg(buildPlayStatusJson(0));
                    }
                    if (playbackService != null) {
                        if (!TextUtils.isEmpty(ttsUrl)) {
                            playbackService.playTTS(ttsUrl);
                        } else {
                            playbackService.startMusic();
                        }
                    }

                } else if (3 == controlCode) {
                    recToPause = false;
                    ttsPlaying = false;
                    requestPlayMeta(4);
                } else if (4 == controlCode) {
                    recToPause = false;
                    ttsPlaying = false;
                    requestPlayMeta(5);
                } else if (5 == controlCode) {
                    if (eventListener != null) {
                        eventListener.sendMsg(buildPlayStatusJson(2));
                    }
                }
                break;
            // Reached from SwitchChannel or SwitchAudio, after the new channelId or itemId has
            // been stored.
            case 1:
                recToPause = false;
                ttsPlaying = false;
                requestPlayMeta(2);
                break;
            case 2:
                // Clamps to the 0–100 range before both reporting and applying; for example, 130
                // is reported and applied as 100.
                if (volume < 0) {
                    volume = 0;
                } else if (volume > 100) {
                    volume = 100;
                }
                if (eventListener != null) {
                    eventListener.sendMsg(buildPlayStatusJson(playStatus));
                }
                setVolume(volume);
                if (playbackService != null) {
                    if (!TextUtils.isEmpty(ttsUrl)) {
                        playbackService.playTTS(ttsUrl);
                    }
                }

                break;
            case 3:
                if (eventListener != null) {
                    String infoJson = buildRunningAudioInfoJson();
                    if (infoJson != null) {
                        eventListener.sendMsg(infoJson);
                    }
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(ttsUrl) && playbackService != null) {
                    playbackService.playTTS(ttsUrl);
                }
                break;
            case 5:
                pauseAndSeek(seekTime * 1000);
                break;
            // Falls through to default, which only breaks.
            case 6:
                if (eventListener != null) {
                    eventListener.onReceivedToken(asrTokenExpire, asrToken);
                }
            default:
                break;
        }
    }

    /**
     * Adjust audio focus change listener
     *
     * @param on whether on
     */
    public void adjustAudioManagerListener(boolean on) {
        // Does nothing while no audio manager is set.
        if (audioManager != null) {
            if (on) {
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                audioManager.abandonAudioFocus(focusListener);
            }
        }
    }

    private void setVolume(int volume) {
        if (audioManager != null) {
            // Maps the 0–100 percentage onto the stream range with integer division: 50 percent of
            // a maximum of 15 gives 750/100 = 7.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        }
    }

    /**
     * All three loss kinds are handled the same way, so a loss that allows ducking pauses playback
     * instead of lowering it.
     */
    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusLost = true;
                if (playbackService != null && playbackService.isPlaying()) {
                    pausedByFocus = true;
                    playbackService.pauseMusic();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                focusLost = false;
                if (playbackService != null && pausedByFocus) {
                    pausedByFocus = false;
                    playbackService.startMusic();
                }
                break;
        }
    }

}
