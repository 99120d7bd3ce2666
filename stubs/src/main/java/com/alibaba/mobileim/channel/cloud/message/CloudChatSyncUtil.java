// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.cloud.message;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns the cloud message history answers into messages. An answer holds its messages in a
 * "msgs" array; each message has "uuid", "time" (seconds), "fromId", "toId", "type" and
 * "content" (a voice message's file address, with its "playTime" and "fileSize"). A message whose
 * sender is the signed-in user is marked as sent (direction 0).
 */
public class CloudChatSyncUtil {
    private static volatile ProcotolTypeParser procotolTypeParser;
    private static volatile String cdnImageUrlRegex;
    private static volatile String tribeImageUrlRegex;
    private static volatile String mobileImageUrlRegex;

    /** Maps the wire protocol type of a message to the app's. */
    public interface ProcotolTypeParser {
        int parseProcotolType(int procotolType);
    }

    public static void setProcotolTypeParser(ProcotolTypeParser parser) {
        procotolTypeParser = parser;
    }

    /** Keeps the patterns of the image hosts whose URLs messages may carry. */
    public static void initDomainCache(String cdnImageUrl, String tribeImageUrl, String mobileImageUrl) {
        cdnImageUrlRegex = cdnImageUrl;
        tribeImageUrlRegex = tribeImageUrl;
        mobileImageUrlRegex = mobileImageUrl;
    }

    /** One-to-one history between selfId and the contact. */
    public static List<IMsg> a(JSONObject result, String selfId, String contactId) {
        return parse(result, selfId);
    }

    /** Tribe at-message history. */
    public static List<IMsg> b(JSONObject result, String contactId, String selfId) {
        return parse(result, selfId);
    }

    /** History of one contact inside a batch answer. */
    public static List<IMsg> d(JSONObject result, String selfId, String contactId) {
        return parse(result, selfId);
    }

    /** The latest message(s) of one contact in the recent-contacts answer. */
    public static List<IMsg> parseOneCloudMsgContent(JSONObject result, String selfId, String contactId) {
        return parse(result, selfId);
    }

    /** An answer keyed by contact id, each holding that contact's messages. */
    public static Map<String, List<IMsg>> parseMulCloudMsgContent(JSONObject result, String selfId) {
        Map<String, List<IMsg>> map = new HashMap<String, List<IMsg>>();
        if (result == null) {
            return map;
        }
        for (Iterator<String> it = result.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject value = result.optJSONObject(key);
            if (value != null) {
                map.put(key, parse(value, selfId));
            }
        }
        return map;
    }

    /** Splits the query of a URL into decoded name/value pairs. */
    public static Map<String, String> parseQueryString(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                params.put(name, value);
            }
        }
        return params;
    }

    private static List<IMsg> parse(JSONObject result, String selfId) {
        List<IMsg> list = new ArrayList<IMsg>();
        JSONArray msgs = result == null ? null : result.optJSONArray("msgs");
        for (int i = 0; msgs != null && i < msgs.length(); i++) {
            JSONObject m = msgs.optJSONObject(i);
            if (m == null) {
                continue;
            }
            MessageItem item = new MessageItem();
            item.setMsgId(m.optLong("uuid"));
            item.setTime(m.optLong("time"));
            item.setAuthorId(m.optString("fromId", null));
            item.setAuthorName(m.optString("fromNick", null));
            int type = m.optInt("type");
            ProcotolTypeParser parser = procotolTypeParser;
            item.setSubType(parser == null ? type : parser.parseProcotolType(type));
            item.setContent(m.optString("content", null));
            item.setPlayTime(m.optInt("playTime"));
            item.setFileSize(m.optInt("fileSize"));
            item.setDirection(selfId != null && selfId.equals(item.getAuthorId()) ? 0 : 1);
            list.add(item);
        }
        return list;
    }
}
