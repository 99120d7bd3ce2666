// Stand-in for the TCMS push SDK's native push connection (a push server is not rebuilt): it keeps,
// per app key, the client id it gave out and that client's tags, aliases and push switch.
package com.alibaba.tcms.service;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Codes: 0 done, 2 a missing argument, 203 no client id for the app key (the caller fetches one and retries). */
public class TCMPush {
    private static final TCMPush INSTANCE = new TCMPush();

    /** A registered client of one app key. */
    public static class Client {
        public final String clientId = UUID.randomUUID().toString().replace("-", "");
        public final Set<String> tags = new HashSet<>();
        public final Set<String> aliases = new HashSet<>();
        public boolean msgPush = true;
    }

    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Integer> heartbeats = new HashMap<>();
    private ITCMPushListener listener;
    private String deviceId;
    private boolean started;

    public static TCMPush getInstance() {
        return INSTANCE;
    }

    public synchronized Client client(String appKey) {
        return clients.get(appKey);
    }

    public synchronized int getClientIdV1(String appKey, String appName, Map<Integer, String> props, StringBuffer out) {
        if (appKey == null || appKey.isEmpty()) return 2;
        Client c = clients.get(appKey);
        if (c == null) clients.put(appKey, c = new Client());
        out.append(c.clientId);
        return 0;
    }

    private int change(String appKey, String value, Set<String> set, boolean add) {
        Client c = appKey == null ? null : clients.get(appKey);
        if (c == null) return 203;
        if (value == null || value.isEmpty()) return 2;
        if (add) set.add(value); else set.remove(value);
        return 0;
    }

    public synchronized int bindAlias(String appKey, String alias) {
        Client c = clients.get(appKey);
        return change(appKey, alias, c == null ? null : c.aliases, true);
    }

    public synchronized int unbindAlias(String appKey, String alias) {
        Client c = clients.get(appKey);
        return change(appKey, alias, c == null ? null : c.aliases, false);
    }

    public synchronized int setTag(String appKey, String tag) {
        Client c = clients.get(appKey);
        return change(appKey, tag, c == null ? null : c.tags, true);
    }

    public synchronized int unsetTag(String appKey, String tag) {
        Client c = clients.get(appKey);
        return change(appKey, tag, c == null ? null : c.tags, false);
    }

    public synchronized int unregClientId(String appKey) {
        return clients.remove(appKey) == null ? 203 : 0;
    }

    public synchronized int enableMsgPush(String appKey, int enable) {
        Client c = clients.get(appKey);
        if (c == null) return 203;
        c.msgPush = enable == 1;
        return 0;
    }

    /** Registers the device: one id for this device, whatever its attributes. */
    public synchronized int register(Map<String, String> info, String version, StringBuffer did, StringBuffer token) {
        if (deviceId == null) deviceId = UUID.randomUUID().toString().replace("-", "");
        did.append(deviceId);
        token.append(Integer.toHexString((deviceId + version).hashCode()));
        return 0;
    }

    public synchronized int getTcmsStatus() {
        return started ? 1 : 0;
    }

    public synchronized void setListener(ITCMPushListener listener) {
        this.listener = listener;
    }

    public void start(String allotUrl, String ipList, String defaultIp, String did, String version, String channel) {
        ITCMPushListener l;
        synchronized (this) {
            started = true;
            l = listener;
        }
        if (l != null) l.onXpushStatus(1, channel);
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized void setHeartbeatInterval(String appKey, int interval, boolean save) {
        heartbeats.put(appKey, interval);
    }

    /** Reports a message upstream: only a registered client with a body can. */
    public synchronized int report(String appKey, int pri, String content) {
        if (clients.get(appKey) == null) return 203;
        return content == null ? 2 : 0;
    }
}
