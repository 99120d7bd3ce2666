/*
 * Runs a cloud-driven music player on the device. startALinkPlayer takes audio focus, attaches a
 * playback listener, asks the event listener to send an ASR token request, and fetches the channel
 * list. Recognition results (receiveRecMsg) and attribute-set commands (receiveDeviceCommand)
 * write shared fields such as playControlCommand, volume, ttsUrl, channelId and itemId, then
 * dispatchCommand acts on a numeric command id. Play metadata replies pass through applyPlayMeta,
 * which starts TTS or music, reports status JSON and saves the channel and item ids.
 * stopALinkPlayer clears the service, listener, request client and audio manager, so their setters
 * must be called again before another start.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.BluetoothDeviceListCallback;
import unnamed.BluetoothSpeechManager;
import unnamed.ConfigFetcher2;
import unnamed.MusicPlaybackListener;
import unnamed.MusicRetryCallback;
import unnamed.PlayerPrefs;

public class BluetoothDeviceBusiness {

    /**
     * Created on first use by fetchChannels or requestPlayMeta and dropped by stopALinkPlayer, so
     * the next request builds a new one.
     */
    private ConfigFetcher2 requestClient = null;

    private String                                     deviceUuid;
    private int                                        channelId;
    private String                                     playUrl;
    /**
     * JSON text of the last play metadata, with channelId and channelName added; it is embedded
     * unquoted as the RunningAudioInfo value, and while it is empty getDeviceStatusInfo defers its
     * report.
     */
    private String                                     statusInfo;
    /**
     * Incremented by every status message built here and sent as the id parameter of play meta
     * requests.
     */
    private int                                        sequenceId;
    private int                                        itemId;
    private String                                     ttsUrl;
    private int                                        playMode;
    private MusicPlaybackService                       playbackService;
    private Map<Integer, String>                       channelNames;
    /**
     * Last status given to buildPlayStatus, reused when a volume or play mode change is reported.
     */
    private int                                        playStatus;
    /**
     * Percent of the music stream's maximum, clamped to 0..100 in dispatchCommand before use.
     */
    private int                                        volume                = 20;
    private boolean                                    focusLost;
    /**
     * Set only when a focus loss paused music that was playing, so regaining focus resumes only in
     * that case.
     */
    private boolean                                    pausedByFocus;
    /**
     * Seek target in seconds, converted to ms when dispatched.
     */
    private int                                        seekTime;
    /**
     * Playback position in ms, written through setProgressMs and sent to the server in whole
     * seconds.
     */
    private int                                        currentPosition;

    public boolean isRecToPause() {
        return recToPause;
    }

    /**
     * True after a PlayControl value 1; cleared by play control values 2 to 4, by channel or item
     * switches and by a SwitchAudio result with codeId 1000.
     */
    private boolean                                    recToPause;
    /**
     * Set when getDeviceStatusInfo arrives before any play metadata; applyPlayMeta then sends the
     * deferred report and clears it.
     */
    private boolean                                    statusInfoPending;
    private int                                        statusType;
    private String                                     statusMessage;
    private int                                        retryCount;
    private AudioManager                               audioManager;
    private int                                        defaultChannelId;
    private int                                        fallbackChannelId;

    private onALinkStatusEventListener                 eventListener;

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, so abandoning
     * releases the request made at start.
     */
    private AudioManager.OnAudioFocusChangeListener    audioFocusListener    = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            handleAudioFocus(focusChange);
        }
    };
    /**
     * PlayControl value: 1 pauses and may play TTS, 2 resumes, 3 and 4 request new metadata with
     * play types 4 and 5, 5 only reports status 2.
     */
    private int                                        playControlCommand;

    private String                                     asrToken;
    /**
     * True between a pause command (PlayControl 1) and the next resume, next or switch command.
     */
    private boolean                                    speaking              = false;
    /**
     * Duration text from play metadata in "mm:ss" form, parsed by parseDurationMs.
     */
    private String                                     duration;
    /**
     * Token lifetime in ms after the adjustment made in receiveDeviceCommand.
     */
    private int                                        asrTokenExpire;


    // what the player's, channel list's and play meta's listeners read and set
    public static void setProgressMs(BluetoothDeviceBusiness b, int position) {
        b.currentPosition = position;
    }

    public static int getPlayMode(BluetoothDeviceBusiness b) {
        return b.playMode;
    }

    /**
     * Lets the retry callback issue another metadata request with the current channelId, itemId
     * and sequenceId.
     */
    public static void requestPlayMeta(BluetoothDeviceBusiness b, int type) {
        b.requestPlayMeta(type);
    }

    public static String getPlayUrl(BluetoothDeviceBusiness b) {
        return b.playUrl;
    }

    public static MusicPlaybackService getPlaybackService(BluetoothDeviceBusiness b) {
        return b.playbackService;
    }

    public static onALinkStatusEventListener getEventListener(BluetoothDeviceBusiness b) {
        return b.eventListener;
    }

    public static String buildPlayStatusJsonFor(BluetoothDeviceBusiness b, int status) {
        return b.buildPlayStatus(status);
    }

    public static boolean isDeviceStatusPending(BluetoothDeviceBusiness b) {
        return b.statusInfoPending;
    }

    public static void setDeviceStatusPending(BluetoothDeviceBusiness b, boolean pending) {
        b.statusInfoPending = pending;
    }

    public static int getDeviceStatusCode(BluetoothDeviceBusiness b) {
        return b.statusType;
    }

    public static String getRunningAudioInfo(BluetoothDeviceBusiness b) {
        return b.statusInfo;
    }

    public static String getDeviceStatus(BluetoothDeviceBusiness b) {
        return b.statusMessage;
    }

    public static String getPlayDuration(BluetoothDeviceBusiness b) {
        return b.duration;
    }

    public static int parseDurationMsOf(BluetoothDeviceBusiness b, String duration) {
        return b.parseDurationMs(duration);
    }

    public static String buildPlayDurationJsonFor(BluetoothDeviceBusiness b, int duration) {
        return b.buildDurationJson(duration);
    }

    public static String buildProgressJsonFor(BluetoothDeviceBusiness b, int position) {
        return b.buildProgressJson(position);
    }

    public static boolean isTtsPlaying(BluetoothDeviceBusiness b) {
        return b.speaking;
    }

    public static Map<Integer, String> getChannelNames(BluetoothDeviceBusiness b) {
        return b.channelNames;
    }

    public static void setChannelNames(BluetoothDeviceBusiness b, Map<Integer, String> names) {
        b.channelNames = names;
    }

    public static int getDefaultChannelId(BluetoothDeviceBusiness b) {
        return b.defaultChannelId;
    }

    public static void setDefaultChannelId(BluetoothDeviceBusiness b, int id) {
        b.defaultChannelId = id;
    }

    public static int getFallbackChannelId(BluetoothDeviceBusiness b) {
        return b.fallbackChannelId;
    }

    public static void setFallbackChannelId(BluetoothDeviceBusiness b, int id) {
        b.fallbackChannelId = id;
    }

    public static String getDeviceUuid(BluetoothDeviceBusiness b) {
        return b.deviceUuid;
    }

    public static void setChannelId(BluetoothDeviceBusiness b, int id) {
        b.channelId = id;
    }

    public static void setItemId(BluetoothDeviceBusiness b, int id) {
        b.itemId = id;
    }

    public static int getRetryCount(BluetoothDeviceBusiness b) {
        return b.retryCount;
    }

    public static void setRetryCount(BluetoothDeviceBusiness b, int count) {
        b.retryCount = count;
    }

    public static void nextRetry(BluetoothDeviceBusiness b) {
        b.retryCount++;
    }

    public static void applyPlayInfoFor(BluetoothDeviceBusiness b, JSONObject data) {
        b.applyPlayMeta(data);
    }

    public void setOnALinkEventListener(onALinkStatusEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Must be set before startALinkPlayer, because focus requests and volume changes do nothing
     * while this is null.
     */
    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * Must be set before startALinkPlayer so the playback listener is attached to it.
     */
    public void setMusicPlaybackService(MusicPlaybackService playbackService) {
        this.playbackService = playbackService;
    }

    public void startALinkPlayer(String deviceId) {
        // Focus is requested first so music started by the later metadata reply is not paused by a
        // focus loss it never asked about.
        adjustAudioManagerListener(true);
        if (null != playbackService) {
            playbackService.setMusicPlayEventListener(new MusicPlaybackListener(this));
        }
        // Stored before fetchChannels, whose URL carries the uuid.
        deviceUuid = deviceId;

        updateToken();

        fetchChannels();
    }

    /**
     * Does nothing without an event listener, since the request goes out only through sendMsg.
     */
    public void updateToken() {
        if (null != eventListener) {
            eventListener.sendMsg(buildAsrTokenRequest());
        }
    }

    public void stopALinkPlayer() {
        if (null != playbackService) {
            // The player is stopped and its listener removed before the reference is dropped, so
            // no playback callback reaches this object afterwards.
            playbackService.stopMedia();
            playbackService.setMusicPlayEventListener(null);
            playbackService = null;
        }

        // Focus is abandoned before audioManager is cleared below; in the other order the abandon
        // call would be skipped.
        adjustAudioManagerListener(false);
        eventListener = null;
        requestClient = null;
        audioManager = null;
    }

    /**
     * Pauses first, then seeks; progress is in ms.
     */
    private void seekMusic(int progress) {
        if (playbackService != null) {
            playbackService.pauseMusic();
            playbackService.seekMusicTo(progress);
        }
    }

    /**
     * Persists {"channelId":..,"itemId":..} under the device uuid through PlayerPrefs.
     */
    private void saveMusicPlayParams(String uuid, int channelId, int itemId) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("itemId", itemId);
        PlayerPrefs.setMusicPlayParams(uuid, new JSONObject(map).toJSONString());
    }

    /**
     * Stores the status type and message and reports them once the play status info is known.
     */
    public void getDeviceStatusInfo(String itemInfo, int deviceStatus) {
        this.statusType = deviceStatus;
        this.statusMessage = itemInfo;
        // Reports now only if play metadata has already filled statusInfo; otherwise applyPlayMeta
        // sends this report when metadata arrives.
        if (!TextUtils.isEmpty(statusInfo)) {
            if (null != eventListener) {
                eventListener.onDeviceStatusInfo(statusType, statusInfo, statusMessage);
            }
        } else {
            statusInfoPending = true;
        }
    }

    /**
     * Asks for the channel list with id 0; BluetoothDeviceListCallback receives the reply and
     * fills the channel fields through the static setters.
     */
    private void fetchChannels() {
        ARequest request = new ARequest();
        request.data = "https://iot.aliyun.com/device/audio/getChannel" + "?uuid=" + deviceUuid + "&id=" + 0;
        if (null == requestClient) {
            requestClient = new ConfigFetcher2(AApplication.getInstance());
        }
        requestClient.request(request, new BluetoothDeviceListCallback(this));
    }

    /**
     * Requests the play metadata for the current channel and item.
     * @param type play type sent to the server
     */
    private void requestPlayMeta(int type) {
        ARequest request = new ARequest();
        // Play type 1 sends only the channel and item; other types, such as 2 for switches and 4
        // or 5 for play controls, also send the position in seconds, e.g. currentPosition 83500
        // gives currentPlayProgress=83.
        if (1 == type) {
            request.data = "https://iot.aliyun.com/device/audio/getPlayMeta" + "?needTTS=" + true + "&needErrorTTS=" + true + "&uuid=" + deviceUuid
                           + "&channelId=" + channelId + "&itemId="
                           + itemId + "&playType=" + type + "&id=" + sequenceId;
        } else {
            // other play types also send the current progress
            request.data = "https://iot.aliyun.com/device/audio/getPlayMeta" + "?needTTS=" + true + "&needErrorTTS=" + true + "&uuid=" + deviceUuid
                           + "&channelId=" + channelId + "&itemId="
                           + itemId + "&playType=" + type + "&id=" + sequenceId + "&version=" + "1.0.0"
                           + "&currentPlayProgress=" + (currentPosition / 1000) + "&currentItemId=" + itemId;
        }
        if (null == requestClient) {
            requestClient = new ConfigFetcher2(AApplication.getInstance());
        }
        // MusicRetryCallback receives the reply and uses retryCount and applyPlayInfoFor through
        // the static accessors.
        requestClient.request(request, new MusicRetryCallback(this));
    }

    /**
     * Turns one "mm" or "ss" field into an int: "00" to "09" are matched directly, anything else
     * goes to Integer.parseInt, whose NumberFormatException is caught by parseDurationMs.
     */
    private int parseDigits(String minutes) {
        int ret = 0;
        if ("00".equals(minutes))
            ret = 0;
        else if ("01".equals(minutes))
            ret = 1;
        else if ("02".equals(minutes))
            ret = 2;
        else if ("03".equals(minutes))
            ret = 3;
        else if ("04".equals(minutes))
            ret = 4;
        else if ("05".equals(minutes))
            ret = 5;
        else if ("06".equals(minutes))
            ret = 6;
        else if ("07".equals(minutes))
            ret = 7;
        else if ("08".equals(minutes))
            ret = 8;
        else if ("09".equals(minutes))
            ret = 9;
        else
            ret = Integer.parseInt(minutes);

        return ret;
    }

    /**
     * Converts "mm:ss" to ms, e.g. "03:25" gives (60*3+25)*1000 = 205000; null, a string without
     * exactly one colon, or non-numeric fields yield 0.
     */
    private int parseDurationMs(String duration) {
        int total = 0;
        if (null != duration) {
            try {
                String[] split = duration.split(":");
                if (null != split && 2 == split.length) {
                    int minutes = parseDigits(split[0]);
                    int seconds = parseDigits(split[1]);
                    total = (60 * minutes + seconds) * 1000;
                }
            } catch (Exception e) {

            }
        }
        return total;
    }

    /**
     * 根据播放元信息组合报文
     */
    private void applyPlayMeta(JSONObject jsonData) {
        String channelName;
        if (null != jsonData) {
            // The channel list may not have arrived yet, in which case the name is sent as an
            // empty string.
            if (null != channelNames) {
                channelName = channelNames.get(channelId);
            } else {
                channelName = "";
            }
            jsonData.put("channelId", channelId);
            jsonData.put("channelName", channelName);

            // Captured after channelId and channelName are added so status messages carry both.
            statusInfo = jsonData.toJSONString();
            playUrl = jsonData.getString("playUrl");
            ttsUrl = jsonData.getString("ttsUrl");
            playMode = jsonData.getIntValue("playMode");
            // The item id from the reply replaces the requested one, so later requests and the
            // saved params use the item actually served.
            itemId = jsonData.getIntValue("id");

            duration = jsonData.getString("duration");
        }

        // With a TTS URL the speech plays before the music; either way status 0 is reported only
        // when a play URL and player exist.
        if (!TextUtils.isEmpty(ttsUrl)) {
            if (null != playUrl && null != playbackService) {
                playbackService.playTTSAndMusic(ttsUrl, playUrl);
                if (null != eventListener) {
                    eventListener.sendMsg(buildPlayStatus(0));
                }
            }
        } else {
            if (null != playUrl && null != playbackService) {
                playbackService.playMusic(playUrl);
                if (null != eventListener) {
                    eventListener.sendMsg(buildPlayStatus(0));
                }
            }
        }

        // Sends the report getDeviceStatusInfo deferred, now that statusInfo holds the metadata.
        if (statusInfoPending) {
            statusInfoPending = false;
            if (null != eventListener) {
                eventListener.onDeviceStatusInfo(statusType, statusInfo, statusMessage);
            }
        }

        if (null != eventListener) {
            // Duration goes out in seconds with progress reset to 0, e.g. "03:25" is sent as
            // duration "205".
            eventListener.sendMsg(buildDurationJson(parseDurationMs(duration)));
            eventListener.sendMsg(buildProgressJson(0));
        }

        // Saved even when jsonData is null, using the channel and item ids already held.
        saveMusicPlayParams(deviceUuid, channelId, itemId);
    }

    /**
     * All three attributes share one timestamp; statusInfo is inserted as raw JSON text, so it
     * must already be a JSON object string.
     */
    private String buildPlayStatus(int status) {
        sequenceId++;
        playStatus = status;
        long currentTimeMillis = System.currentTimeMillis();
        String retMsg =
            "{\"attrSet\":[\"PlayStatus\",\"RunningAudioInfo\",\"SoundVolume\"]," +
            "\"RunningAudioInfo\":{\"when\":\""+currentTimeMillis+"\",\"value\":" + statusInfo + "},"+
            "\"SoundVolume\":{\"when\":\""+currentTimeMillis+"\",\"value\":\"" + volume + "\"},"+
            "\"uuid\":\"" + deviceUuid + "\","+
            "\"PlayStatus\":{\"when\":\""+currentTimeMillis+"\",\"value\":\"" + status + "\"}"+
            "}";
        return retMsg;
    }

    /**
     * Adds playMode into statusInfo and keeps the updated text, then reports it with the unchanged
     * playStatus.
     */
    private String buildPlayModeStatus () {
        String retMsg = null;
        try {
            sequenceId++;
            long currentTimeMillis = System.currentTimeMillis();
            // A null or unparsable statusInfo leaves retMsg null, and then nothing is sent.
            JSONObject jSONObject = JSONObject.parseObject(statusInfo);
            jSONObject.put("playMode", playMode);
            statusInfo = jSONObject.toJSONString();
            retMsg =
                "{\"attrSet\":[\"PlayStatus\",\"RunningAudioInfo\",\"SoundVolume\"]," +
                "\"RunningAudioInfo\":{\"when\":\""+currentTimeMillis+"\",\"value\":" + statusInfo + "},"+
                "\"SoundVolume\":{\"when\":\""+currentTimeMillis+"\",\"value\":\"" + volume + "\"},"+
                "\"uuid\":\"" + deviceUuid + "\","+
                "\"PlayStatus\":{\"when\":\""+currentTimeMillis+"\",\"value\":\"" + playStatus + "\"}"+
                "}";
        } catch (Exception e) {
        }
        return retMsg;
    }

    /**
     * Whole seconds by integer division, e.g. 83500 ms is sent as "83".
     */
    private String buildProgressJson(int position) {
        return "{\"ProgressTime\":{\"when\":\"0\",\"value\":\"" + position / 1000 + "\"}}";
    }

    private String buildDurationJson(int duration) {
        return "{\"PlayDuration\":{\"when\":\"" + "0\",\"value\":{\"duration\":\"" + duration / 1000 + "\"}}}";
    }

    /**
     * RequestId is the current time in epoch seconds; duration is written as "3.0".
     */
    private String buildAsrTokenRequest () {
        float duration = 3.0f;
        long RequestId = System.currentTimeMillis()/1000;
        return "{\"GetAsrAuthToken\":{\"when\":\"" + "0\",\"value\":{\"duration\":" +
                "\"" + duration + "\",\"RequestId\":" + "\"" + RequestId + "\"}}}";
    }

    /**
     * Handles a recognition result message.
     * @return whether the message carried a playback command or TTS
     */
    public boolean receiveRecMsg(String msg) {
        boolean bStartMusic = false;
        try {
            JSONObject jSONObject = JSONObject.parseObject(msg);
            if (null == jSONObject) {
                return false;
            }
            // Any of these three parts may be absent; each present part is handled in turn, so one
            // message can both switch audio and play TTS.
            JSONArray commandList = jSONObject.getJSONArray("commandList");
            JSONObject serviceDataMap = jSONObject.getJSONObject("serviceDataMap");
            JSONArray ttsUrlArray = jSONObject.getJSONArray("ttsUrl");// 部分TTS用这个字段下发

            if (null != commandList && commandList.size() > 0) {
                JSONObject singleCmd;
                for (int i = 0; i < commandList.size(); i++) {
                    int commandId = 0;

                    // Each entry is handled and dispatched before the next is read, so a later
                    // entry sees fields set by earlier ones.
                    singleCmd = JSONObject.parseObject(commandList.getString(i));

                    if (singleCmd.containsKey("PlayControl")) {
                        JSONObject playControl = singleCmd.getJSONObject("PlayControl");
                        // A missing or non-numeric value throws here; the catch below then returns
                        // the flag gathered so far, and earlier entries have already run.
                        playControlCommand = Integer.parseInt(playControl.getString("value"));
                        ttsUrl = playControl.getString("url");
                        commandId = 201;
                        bStartMusic = true;
                    } else if (singleCmd.containsKey("SoundVolume")) {
                        JSONObject SoundVolume = singleCmd.getJSONObject("SoundVolume");
                        volume = Integer.parseInt(SoundVolume.getString("value"));
                        ttsUrl = SoundVolume.getString("url");
                        commandId = 202;
                        bStartMusic = true;
                    }
                    // An entry holding neither key dispatches 0, which does nothing.
                    dispatchCommand(commandId);
                }
            }

            if (null != serviceDataMap) {
                JSONObject SwitchAudio = serviceDataMap.getJSONObject("SwitchAudio");
                if (null != SwitchAudio) {
                    int codeId = SwitchAudio.getIntValue("codeId");
                    // Only codeId 1000 switches audio; channelId is set to 0 first, so
                    // applyPlayMeta looks up the name of channel 0.
                    if (1000 == codeId) {

                        this.recToPause = false;
                        channelId = 0;
                        bStartMusic = true;
                        JSONObject data = SwitchAudio.getJSONObject("data");
                        applyPlayMeta(data);
                    }
                }
            }

            if (null != ttsUrlArray && ttsUrlArray.size() > 0) {

                for (int i = 0; i < ttsUrlArray.size(); i++) {
                    // Each item is dispatched as 204, so several TTS URLs are handed to playTTS
                    // one after another; an empty URL only skips playback.
                    JSONObject ttsItem = JSONObject.parseObject(ttsUrlArray.getString(i));
                    ttsUrl = ttsItem.getString("tts_url");
                    if (!TextUtils.isEmpty(ttsUrl)) {
                        bStartMusic = true;
                    }

                    dispatchCommand(204);
                }
            }
        } catch (Exception e) {
            return bStartMusic;
        }

        return bStartMusic;
    }

    /**
     * Handles an attribute-set command sent to the device.
     */
    public void receiveDeviceCommand(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Cleared so a command without a URL does not replay speech from an earlier message;
            // volume changes then resume music instead.
            ttsUrl = null;

            JSONObject root = JSONObject.parseObject(msg);
            JSONArray attrSet = root.getJSONArray("attrSet");
            JSONObject object;
            int commandId = -1;

            // PlayControl, SoundVolume and TTS_Speak stop the scan; the other attributes set their
            // fields and let the scan continue, so only the last commandId is dispatched, e.g.
            // ["SwitchChannel","SetPlayMode"] changes channelId but sends only the play mode
            // report.
            for (int i = 0; i < attrSet.size(); i++) {
                //提取要执行的命令ID
                if ("PlayControl".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("PlayControl");
                    playControlCommand = Integer.parseInt(object.getString("value"));
                    ttsUrl = object.getString("url");
                    commandId = 201;
                    break;
                } else if ("SoundVolume".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("SoundVolume");
                    volume = Integer.parseInt(object.getString("value"));
                    ttsUrl = object.getString("url");
                    commandId = 202;

                    break;
                } else if ("TTS_Speak".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("TTS_Speak");
                    ttsUrl = object.getString("value");
                    commandId = 204;

                    break;
                } else if ("SwitchChannel".equals(attrSet.getString(i))) {

                    if (null != playbackService) {
                        // Pending music start is cancelled so the old channel does not begin
                        // before the new metadata arrives.
                        playbackService.removeStartMusic();
                    }
                    object = root.getJSONObject("SwitchChannel");
                    channelId = Integer.parseInt(object.getString("value"));
                    commandId = 203;
                } else if ("SwitchAudio".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("SwitchAudio");
                    itemId = Integer.parseInt(object.getString("value"));
                    commandId = 203;
                } else if ("SetPlayMode".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("SetPlayMode");
                    playMode = Integer.parseInt(object.getString("value"));
                    commandId = 205;
                } else if ("SeekProgressTime".equals(attrSet.getString(i))) {
                    object = root.getJSONObject("SeekProgressTime");
                    seekTime = Integer.parseInt(object.getString("value"));
                    commandId = 206;
                } else if ("AsrAuthToken".equals(attrSet.getString(i))) {
                    // expiry comes in seconds: shorten it by 100 s and convert to ms, default to one hour when negative
                    object = root.getJSONObject("AsrAuthToken");
                    JSONObject value = object.getJSONObject("value");
                    asrToken = value.getString("token");
                    asrTokenExpire = value.getIntValue("expire");
                    // E.g. expire 7200 becomes 7100000 ms, while expire 50 becomes -50000 and is
                    // replaced by 3600000.
                    asrTokenExpire-=100;
                    asrTokenExpire*=1000;
                    if (asrTokenExpire < 0) {
                        asrTokenExpire = 60*60*1000;
                    }
                    commandId = 207;
                }
            }


            // A commandId of -1, left when no known attribute is present, matches no case and does
            // nothing.
            dispatchCommand(commandId);
        } catch (Exception e) {

        }
    }


    /**
     * Acts on the fields set by the two receive methods; ids 201 to 207 cover play control,
     * volume, channel or item switch, TTS, play mode, seek and token.
     */
    private void dispatchCommand(int commandId) {
        switch (commandId) {
            case 201:
                // Status 1 is reported before pausing; TTS then plays only when a URL came with
                // the command.
                if (1 == playControlCommand) {
                    recToPause = true;
                    if (null != eventListener) {
                        eventListener.sendMsg(buildPlayStatus(1));
                    }
                    if (playbackService != null && playbackService.isPlaying()) {
                        playbackService.pauseMusic();
                    }
                    speaking = true;
                    if (!TextUtils.isEmpty(ttsUrl) && (playbackService != null)) {
                        playbackService.playTTS(ttsUrl);
                    }
                } else if (2 == playControlCommand) {
                    recToPause = false;
                    speaking = false;
                    if (null != eventListener) {
                        eventListener.sendMsg(buildPlayStatus(0));
                    }

                    // A TTS URL takes the place of resuming music.
                    if (playbackService != null) {
                        if (!TextUtils.isEmpty(ttsUrl)) {
                            playbackService.playTTS(ttsUrl);
                        } else {
                            playbackService.startMusic();
                        }
                    }
                } else if (3 == playControlCommand) {
                    recToPause = false;
                    speaking = false;
                    // Sends play type 4 with the current position, and the reply starts playback
                    // through applyPlayMeta.
                    BluetoothDeviceBusiness.this.requestPlayMeta(4);
                } else if (4 == playControlCommand) {
                    recToPause = false;
                    speaking = false;
                    BluetoothDeviceBusiness.this.requestPlayMeta(5);
                } else if (5 == playControlCommand) {
                    if (null != eventListener) {
                        eventListener.sendMsg(buildPlayStatus(2));
                    }
                }
                break;
            case 202:
                // E.g. 130 becomes 100 and -5 becomes 0 before reporting and applying.
                if (volume < 0) {
                    volume = 0;
                } else if (volume > 100) {
                    volume = 100;
                }

                if (null != eventListener) {
                    // Reports the new volume with the unchanged play status; this still increments
                    // sequenceId.
                    eventListener.sendMsg(buildPlayStatus(playStatus));
                }

                applyVolume(volume);
                if (playbackService != null) {
                    if (!TextUtils.isEmpty(ttsUrl)) {
                        playbackService.playTTS(ttsUrl);
                    } else {
                        playbackService.startMusic();
                    }
                }
                break;
            case 203:
                recToPause = false;
                speaking = false;
                // Uses play type 2 with the channelId or itemId just written by the command.
                requestPlayMeta(2);
                break;
            case 204:
                if (!TextUtils.isEmpty(ttsUrl) && playbackService != null) {
                    playbackService.playTTS(ttsUrl);
                }
                break;
            case 205:
                String playModeStatus = buildPlayModeStatus();
                if (null != eventListener && null != playModeStatus) {
                    eventListener.sendMsg(playModeStatus);
                }
                break;
            case 206:
                // seekTime is in seconds, e.g. 90 becomes 90000 ms.
                seekMusic(seekTime * 1000);
                break;
            case 207:
                if (null != eventListener) {
                    // Passes the lifetime in ms computed in receiveDeviceCommand.
                    eventListener.onReceivedToken(asrTokenExpire, asrToken);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Receives everything this class reports: sendMsg gets the JSON strings built here, and
     * onDeviceStatusInfo gets the status type, metadata JSON and status text.
     */
    public interface onALinkStatusEventListener {
        public void sendMsg(String msg);

        public void onDeviceStatusInfo(int type, String msg, String message);
        /**
         * Token更新
         * @param time 过期时间 ms
         * @param token token
         */
        public void onReceivedToken(int time, String token);

        public void onTTSUrlReceive();
    }

    private void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            // All three kinds of loss, including the one that allows ducking, pause playing music.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                focusLost = true;
                if (null != playbackService && playbackService.isPlaying()) {
                    pausedByFocus = true;
                    playbackService.pauseMusic();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                focusLost = false;
                // Resumes only music that a focus loss paused, not music the user or a command
                // paused.
                if (null != playbackService && pausedByFocus) {
                    pausedByFocus = false;
                    playbackService.startMusic();
                }
                break;
            // Other focus changes, such as transient gains, leave playback as it is.
            default:

        }
    }

    /**
     * Does nothing while audioManager is null, e.g. before setAudioManager or after
     * stopALinkPlayer.
     */
    public void adjustAudioManagerListener(boolean request) {
        if (null != audioManager) {
            if (request) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    }

    private void applyVolume(int volume) {
        if (null != audioManager) {
            // Scales percent to the stream's index with integer division, e.g. 20% of a maximum of
            // 15 gives 300/100 = 3; flags 0 change volume without showing UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        }
    }

}
