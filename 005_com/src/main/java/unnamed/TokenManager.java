/*
 * Keeps two credentials per session, a web token and a sign key/token pair, each with an absolute
 * expiry in server-time milliseconds. Getters check the cache, then the store, then compare the
 * expiry with session.getServerTime(). An absent or expired credential comes back as a sentinel
 * ("wrongWebToken", or {"dumyKey", ""}). isTokenValid and the TokenCheck request classes test for
 * those sentinels rather than for null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide token store: an in-memory map by session ID in front of SecurityStoreWrapper; the
 * maps are synchronized HashMaps.
 */
public class TokenManager {

    /**
     * expire holds an absolute server time in milliseconds, as computed in setSignKeyAndToken.
     */
    public static class SignTokenEntry {
        private String uniqKey;
        private String token;
        private long expire;

        public String getUniqKey() {
            return uniqKey;
        }

        public void setUniqKey(String uniqKey) {
            this.uniqKey = uniqKey;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

    }

    public static class WebTokenEntry {
        private String token;
        private long expire;

        public WebTokenEntry() {
            super();
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }

    private static TokenManager self = new TokenManager();
    /**
     * Each setter clears its cache before adding the new entry, so only the last session set stays
     * cached; other sessions reload from the store on their next get.
     */
    private static final Map<String, WebTokenEntry> webTokenCache = Collections.synchronizedMap(new HashMap<String, WebTokenEntry>());
    private static final Map<String, SignTokenEntry> signTokenCache = Collections.synchronizedMap(new HashMap<String, SignTokenEntry>());

    public static TokenManager getInstance() {
        return self;
    }

    private TokenManager() {}

    /**
     * tokenType is compared with the byte values of the two token types; any other value is
     * invalid. For sign tokens only key[0] is checked, because both return paths of
     * getSignKeyAndToken build a two-element array.
     */
    public boolean isTokenValid(ImAccountSession session, byte tokenType) {
        boolean result = true;
        String token;
        if (tokenType == WXAppTokenType.webToken.getValue()) {
            token = getWxWebToken(session);
            if (TextUtils.isEmpty(token) || token.equals("wrongWebToken")) {
                result = false;
            }
        } else if (tokenType == WXAppTokenType.signToken.getValue()) {
            String[] key = getSignKeyAndToken(session);
            if (null == key || (key.length != 2) || key[0].equals("dumyKey")) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public String getWxWebToken(ImAccountSession session) {
        String token;
        long expire;
        if (session != null) {
            // A cache hit skips the store, but the expiry check below still applies.
            WebTokenEntry entry = webTokenCache.get(session.getID());
            if (entry != null) {
                token = entry.getToken();
                expire = entry.getExpire();
            } else {
                token = SecurityStoreWrapper.getString(session.getID() + "_wxwebtoken");
                expire = SecurityStoreWrapper.getLong(session.getID() + "_wxwebtoken_expire");
                // An empty stored token is not cached, so each call reads the store again until a
                // token is set.
                if (TextUtils.isEmpty(token)) {
                    token = "wrongWebToken";
                } else {
                    WebTokenEntry we = new WebTokenEntry();
                    we.setToken(token);
                    we.setExpire(expire);
                    webTokenCache.put(session.getID(), we);
                }
            }

            // The expiry is exclusive: with expire 1,000,000 and server time 1,000,000 the
            // sentinel is returned. An expired entry stays cached but keeps being reported as the
            // sentinel.
            if (session.getServerTime() >= expire) {
                token = "wrongWebToken";
            }
        } else {
            token = "wrongWebToken";
        }
        return token;
    }

    /**
     * expire is in seconds; 3600 gives serverTime + 3,600,000 ms. The product is computed as a
     * long.
     */
    public void setWxWebToken(ImAccountSession session, String token, int expire) {
        if (session != null) {
            long expireTime = session.getServerTime() + expire * 1000L;
            SecurityStoreWrapper.putString(session.getID() + "_wxwebtoken", token);
            SecurityStoreWrapper.putLong(session.getID() + "_wxwebtoken_expire", expireTime);
            // Evicts every other session's cached web token, not just this session's.
            webTokenCache.clear();
            WebTokenEntry we = new WebTokenEntry();
            we.setToken(token);
            we.setExpire(expireTime);
            webTokenCache.put(session.getID(), we);
        }
    }

    /**
     * Returns {uniqKey, token} only while server time is before expire; every other case,
     * including a null session, returns {"dumyKey", ""}.
     */
    public String[] getSignKeyAndToken(ImAccountSession session) {
        long expire;
        String token;
        String dumyKey = "dumyKey";
        String uniqKey;
        if (session != null) {
            SignTokenEntry entry = signTokenCache.get(session.getID());
            if (entry != null) {
                uniqKey = entry.getUniqKey();
                token = entry.getToken();
                expire = entry.getExpire();
            } else {
                uniqKey = SecurityStoreWrapper.getString(session.getID() + "_uniqKey");
                token = SecurityStoreWrapper.getString(session.getID() + "_uniqToken");
                expire = SecurityStoreWrapper.getLong(session.getID() + "_expire");
                // An empty key or token is not cached and falls through to the sentinel; any
                // stored expiry does not change that result.
                if (TextUtils.isEmpty(uniqKey) || TextUtils.isEmpty(token)) {
                    token = "";
                    uniqKey = dumyKey;
                } else {
                    SignTokenEntry token_entry = new SignTokenEntry();
                    token_entry.setUniqKey(uniqKey);
                    token_entry.setToken(token);
                    token_entry.setExpire(expire);
                    signTokenCache.put(session.getID(), token_entry);
                }
            }

            // Strict less-than, matching the exclusive expiry in getWxWebToken.
            if (session.getServerTime() < expire) {
                return new String[] {
                        uniqKey, token
                };
            }
        }
        return new String[] {
                dumyKey, ""
        };
    }

    /**
     * Same seconds-to-milliseconds rule as setWxWebToken.
     */
    public void setSignKeyAndToken(ImAccountSession session, String key, String token, int expire) {
        if (session != null) {
            long expireTime = session.getServerTime() + expire * 1000L;
            SecurityStoreWrapper.putString(session.getID() + "_uniqKey", key);
            SecurityStoreWrapper.putString(session.getID() + "_uniqToken", token);
            SecurityStoreWrapper.putLong(session.getID() + "_expire", expireTime);
            String[] ret = new String[2];
            ret[0] = key;
            ret[1] = token;
            // As with the web token, this clears all sessions' cached pairs before caching this
            // one.
            signTokenCache.clear();
            SignTokenEntry entry = new SignTokenEntry();
            entry.setUniqKey(key);
            entry.setToken(token);
            entry.setExpire(expireTime);
            signTokenCache.put(session.getID(), entry);
        }
    }
}
