// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The in-process channel. It keeps the accounts, signs them in when they bring a credential and
 * answers each request: a signed-in account gets retcode 0, the server time and the fields it sent;
 * the last request of each command is kept per account. It keeps each tribe's messages: a tribe
 * request (command 16777473) whose operation is sendTribeMsg adds the message it packs, with its
 * sender, to the tribe's, and pushes it to every other signed-in account (onTribeMessage of the
 * listener it logged in with); an account whose app is gone misses it, as a dropped connection would,
 * and so does one that set the tribe's messages not to be received (a tribe receive setting, command
 * 301991425, with flag 0). The kept messages are also the tribe's history in the cloud: a common command
 * (16778240) for the tribe message log (4104) is answered with the tribe's messages between its btime and
 * etime (seconds), the newest count of them, oldest first.
 */
public class InetIO implements InetIOInterface {
    private static final InetIO INSTANCE = new InetIO();

    private final Map<String, WXContextDefault> accounts = new HashMap<String, WXContextDefault>();
    private final Map<String, IChannelListener> listeners = new HashMap<String, IChannelListener>();
    private final Map<String, Map<Integer, JSONObject>> lastRequests = new HashMap<String, Map<Integer, JSONObject>>();
    private final Map<Long, List<JSONObject>> tribeMessages = new HashMap<Long, List<JSONObject>>();
    /** Account and tribe id of the tribes whose messages an account does not receive. */
    private final java.util.Set<String> blockedTribes = new java.util.HashSet<String>();
    private final Map<IWXSysListener, DataNetworkManager> sysListeners = new HashMap<IWXSysListener, DataNetworkManager>();
    private int foreground;
    private int inetModeConfig;

    public static InetIO getInstance() {
        return INSTANCE;
    }

    /** Bit flags of the connection mode; bit 0 set means the push-only mode. */
    public synchronized int getInetModeConfig() {
        return inetModeConfig;
    }

    public synchronized void java_nSetForeground(int foreground) {
        this.foreground = foreground;
    }

    public synchronized IEgoAccount getEgoAccount(String account) {
        WXContextDefault ctx = accounts.get(account);
        if (ctx == null) {
            ctx = new WXContextDefault(account);
            accounts.put(account, ctx);
        }
        return ctx;
    }

    public void login(IEgoAccount account, LoginParam param) {
        long start = System.currentTimeMillis();
        IChannelListener listener = param.getListener();
        synchronized (this) {
            listeners.put(account.getAccount(), listener);
        }
        String credential = param.getPassword();
        if (TextUtils.isEmpty(credential)) {
            credential = param.getToken();
        }
        if (TextUtils.isEmpty(credential)) {
            credential = param.getSsoParam();
        }
        WXContextDefault ctx = account instanceof WXContextDefault ? (WXContextDefault) account : null;
        if (listener != null) {
            listener.doLogining();
        }
        if (TextUtils.isEmpty(credential)) {
            if (ctx != null) {
                ctx.setLoginState(WXType.WXLoginState.fail);
            }
            if (listener != null) {
                listener.loginFail(account.getAccount(), -3, "no credential", IMChannel.getIMVersion(), IMChannel.getIMVersion());
            }
            return;
        }
        String token = UUID.nameUUIDFromBytes((account.getAccount() + ":" + credential).getBytes(StandardCharsets.UTF_8)).toString();
        if (ctx != null) {
            ctx.onLogin(token, System.currentTimeMillis() / 1000L);
        }
        if (listener != null) {
            listener.loginSuccess(account.getAccount(), account.getId(), new String[0], "0", "",
                    IMChannel.getIMVersion(), token, IMChannel.getIMVersion(), System.currentTimeMillis() - start);
        }
    }

    public void logout(IEgoAccount account, int action) {
        IChannelListener listener;
        synchronized (this) {
            listener = listeners.remove(account.getAccount());
        }
        if (account instanceof WXContextDefault) {
            ((WXContextDefault) account).setLoginState(WXType.WXLoginState.idle);
        }
        if (listener != null) {
            listener.logout();
        }
    }

    public void asyncCall(IEgoAccount account, int cmdId, byte[] data, int timeout, int appId, int collectionType, int flag, IIChannelCallback callback) {
        if (account == null || account.getLoginState() != WXType.WXLoginState.success.getValue()) {
            if (callback != null) {
                callback.ResponseFail(cmdId, -1, data);
            }
            return;
        }
        JSONObject answer;
        JSONObject kept = null;
        try {
            answer = data == null || data.length == 0 ? new JSONObject() : new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        synchronized (this) {
            Map<Integer, JSONObject> sent = lastRequests.get(account.getAccount());
            if (sent == null) {
                sent = new HashMap<Integer, JSONObject>();
                lastRequests.put(account.getAccount(), sent);
            }
            sent.put(cmdId, answer);
            if (cmdId == TRIBE_CMD && "sendTribeMsg".equals(answer.optString("operation"))) {
                kept = keepTribeMessage(account.getAccount(), answer.optString("reqData"));
            }
            if (cmdId == TRIBE_SETTINGS_CMD) {
                keepTribeSettings(account.getAccount(), answer.optString("reqData"));
            }
            if (cmdId == COMMON_CMD && answer.optInt("cmd") == TRIBE_LOG_CMD) {
                answerTribeLog(answer);
            }
        }
        if (kept != null) {
            pushTribeMessage(account.getAccount(), kept);
        }
        try {
            answer.put("retcode", 0);
            answer.put("timestamp", account.getServerTime());
        } catch (JSONException e) {
            // both values are plain numbers
        }
        if (callback != null) {
            callback.ResponseSuccess(cmdId, answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final int TRIBE_CMD = 16777473;
    private static final int TRIBE_SETTINGS_CMD = 301991425;
    private static final int COMMON_CMD = 16778240;
    private static final int TRIBE_LOG_CMD = 4104;

    /** The tribe's kept messages that the log request asks for, as the cloud's answer ("rsp"). */
    private void answerTribeLog(JSONObject request) {
        try {
            JSONObject req = new JSONObject(request.optString("req", "{}"));
            List<JSONObject> kept = tribeMessages.get(Long.parseLong(req.optString("tribeid", "0")));
            org.json.JSONArray msgs = new org.json.JSONArray();
            for (int i = kept == null ? -1 : kept.size() - 1; i >= 0 && msgs.length() < req.optInt("count", 20); i--) {
                MessageItem item = toItem(kept.get(i));
                if (item.getTime() >= req.optLong("btime") && item.getTime() <= req.optLong("etime", Long.MAX_VALUE)) {
                    msgs.put(new JSONObject().put("uuid", item.getMsgId()).put("time", item.getTime())
                            .put("fromId", item.getAuthorId()).put("type", item.getSubType()).put("content", item.getContent())
                            .put("playTime", item.getPlayTime()).put("fileSize", item.getFileSize()));
                }
            }
            org.json.JSONArray oldestFirst = new org.json.JSONArray();
            for (int i = msgs.length() - 1; i >= 0; i--) {
                oldestFirst.put(msgs.get(i));
            }
            request.put("rsp", new JSONObject().put("code", 0).put("result", new JSONObject().put("msgs", oldestFirst)).toString());
        } catch (JSONException | NumberFormatException e) {
            // a request without its parameters gets no log
        }
    }

    private void keepTribeSettings(String account, String reqData) {
        try {
            org.json.JSONArray tribes = new JSONObject(reqData).getJSONArray("tribe");
            for (int i = 0; i < tribes.length(); i++) {
                JSONObject tribe = tribes.getJSONObject(i);
                String key = account + "/" + tribe.optLong("tid");
                if (tribe.optInt("flag", 2) == 0) {
                    blockedTribes.add(key);
                } else {
                    blockedTribes.remove(key);
                }
            }
        } catch (JSONException e) {
            // a request without tribe settings changes none
        }
    }

    private JSONObject keepTribeMessage(String fromId, String reqData) {
        try {
            JSONObject message = new JSONObject(new String(Base64.getDecoder().decode(reqData), StandardCharsets.UTF_8));
            message.put("fromId", fromId);
            long tid = message.optLong("tid");
            List<JSONObject> kept = tribeMessages.get(tid);
            if (kept == null) {
                kept = new ArrayList<JSONObject>();
                tribeMessages.put(tid, kept);
            }
            kept.add(message);
            return message;
        } catch (JSONException | IllegalArgumentException e) {
            // a request that packs no message keeps nothing
            return null;
        }
    }

    private void pushTribeMessage(String fromId, JSONObject kept) {
        List<IChannelListener> others = new ArrayList<IChannelListener>();
        synchronized (this) {
            for (Map.Entry<String, IChannelListener> e : listeners.entrySet()) {
                if (!e.getKey().equals(fromId) && e.getValue() != null
                        && !blockedTribes.contains(e.getKey() + "/" + kept.optLong("tid"))) {
                    others.add(e.getValue());
                }
            }
        }
        for (IChannelListener listener : others) {
            List<MessageItem> items = new ArrayList<MessageItem>();
            items.add(toItem(kept));
            try {
                listener.onTribeMessage(kept.optLong("tid"), items, kept.optString("uuid"), false);
            } catch (RuntimeException e) {
                // that account's app is gone
            }
        }
    }

    /** A kept tribe message as the channel hands it on: a voice message's file description gives its url, length and size. */
    public static MessageItem toItem(JSONObject kept) {
        MessageItem item = new MessageItem();
        item.setMsgId(kept.optLong("uuid"));
        item.setTime(kept.optLong("msgTime"));
        item.setSubType(kept.optInt("msgType"));
        item.setAuthorId(kept.optString("fromId", null));
        item.setContent(kept.optString("msgContent", null));
        if (item.getSubType() == 2) {
            JSONObject audio = new JSONObject();
            try {
                audio = new JSONObject(String.valueOf(item.getContent()));
            } catch (JSONException e) {
                // a voice message without its file description keeps the content as it came
            }
            item.setContent(audio.optString("url", item.getContent()));
            item.setPlayTime(audio.optInt("duration"));
            item.setFileSize(audio.optInt("fileSize"));
        }
        return item;
    }

    /** The messages kept for a tribe, oldest first. */
    public synchronized List<JSONObject> getTribeMessages(long tid) {
        List<JSONObject> kept = tribeMessages.get(tid);
        return kept == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(kept);
    }

    public synchronized void addWXSysListener(IWXSysListener listener, int accountFlag, DataNetworkManager dataNetworkManager) {
        if (listener != null) {
            sysListeners.put(listener, dataNetworkManager);
        }
    }
}
