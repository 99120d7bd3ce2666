// Stand-in for the cloud behind the mtop SDK: the speaker's (pal) channel and collection APIs whose answers the general rules can't give.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A speaker's channels are the "mtop.alink.pal.channel" records that carry its uuid, listed by
 * their seqNum ("mychannellist.get"); "channel.add" makes a channel of a collection (an
 * "mtop.alink.pal.collection" record or an item of the speaker's home sections, by the itemId asked for) at the end and answers its channelId, "channel.del" removes
 * one, "channel.top" moves one to the front. "collectionlistbytag.get" lists the collections of a
 * tag (tagCode), content type (the records' contentType; 0: any) and provider (0: any), with the items of the speaker's
 * home sections of that tag and type, a page (from, size) at a time, each marked with the channel it became, if any; "thomasSearch" (thomas.search) the same of those whose name holds its
 * keyWords, of the provider chosen (albums, programmes), or of the channels' programmes (singles).
 * The long connection's "audio.appService" calls name the same APIs by their sub-method. "playitemdetail.get" answers
 * the item asked for (itemId): its detail record, a programme of a channel (a recording), or an item the speaker plays
 * (an item of its channels, an album's track, a programme's episode or an item of a thomas home's sections), loved when
 * one of the speaker's favourites or broadcasts. The douglas "search" answers a page of the rows of one kind (type 2 albums, 3 programmes,
 * 5 songs: albums' tracks and the speakers' channels' songs, 6 broadcasts) of the provider asked for whose name holds the keyWords.
 * A channel's programmes are "mtop.alink.pal.channeldetail" records carrying its channelId:
 * "recorddetail.add" keeps each recording of its metaListStr in the speaker's channel of its
 * channelType (the record channel), newest first; "channeldetail.top" puts one (itemId) before the
 * others, "channeldetailname.update" renames those of its metaListStr (id, name) ("itemfromfav.remove",
 * which the speaker answers, removes one);
 * "channeldetaillist.get" lists them a page at a time, with the channel's cacheType; "lyrics.get"
 * (getLyrics) answers the lyrics that a programme's detail record keeps. "collectiondetaillist.get" lists a collection's
 * items (an album's tracks, a programme's episodes) a page at a time. The recording service's "getCredential"
 * (audioser.appService) gives the user a temporary object-store credential, valid for an hour.
 */
final class LocalSpeakerChannels {
    private static final String PAL = "mtop.alink.pal.";

    private LocalSpeakerChannels() {
    }

    /** The data answer of a speaker API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("audioser.appService".equals(name) && "getCredential".equals(p.opt("method"))) {
            return new JSONObject().put("accessKeyId", "STS." + cloud.newId()).put("accessKeySecret", cloud.newId())
                    .put("securityToken", java.util.UUID.randomUUID().toString())
                    .put("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        }
        String named = api(name, p);
        if (!named.equals(name)) {
            name = named;
            p.remove("method");
        }
        if (!name.startsWith(PAL)) {
            return null;
        }
        String api = name.substring(PAL.length());
        Map<String, JSONObject> channels = cloud.records(user, PAL + "channel");
        String uuid = p.optString("uuid");
        if ("mychannellist.get".equals(api)) {
            JSONArray out = new JSONArray();
            for (JSONObject c : sorted(channels, uuid)) {
                out.put(new JSONObject(c.toString()));
            }
            return out;
        }
        if ("channel.add".equals(api)) {
            JSONObject collection = collections(cloud, user, uuid).get(p.optString("itemId"));
            if (collection == null) {
                return Boolean.FALSE;
            }
            List<JSONObject> mine = sorted(channels, uuid);
            String id = cloud.newId();
            channels.put(id, new JSONObject().put("id", Long.parseLong(id)).put("uuid", uuid)
                    .put("name", collection.optString("name")).put("logo", collection.optString("logo"))
                    .put("channelType", collection.optInt("channelType", 33))
                    .put("itemId", collection.getLong("id"))
                    .put("seqNum", mine.isEmpty() ? 1 : mine.get(mine.size() - 1).optInt("seqNum") + 1));
            return new JSONObject().put("channelId", id);
        }
        if ("lyrics.get".equals(api)) {
            // the lyrics of a programme, as its detail record keeps them (none: empty)
            for (JSONObject d : cloud.records(user, PAL + "playitemdetail").values()) {
                if (d.optString("id").equals(p.optString("itemId"))) {
                    return d.optString("lyrics");
                }
            }
            return "";
        }
        if ("playitemdetail.get".equals(api)) {
            // the item asked for: its detail record, else a programme of the speaker's channels (a recording), else an item
            // the speaker plays (LocalSpeaker.find: of its channels, an album's track, a programme's episode, a thomas home's item),
            // loved when it is one of the speaker's favourites or broadcasts
            String itemId = p.optString("itemId");
            JSONObject item = cloud.records(user, PAL + "channeldetail").get(itemId);
            for (JSONObject d : cloud.records(user, PAL + "playitemdetail").values()) {
                if (d.optString("id").equals(itemId)) {
                    item = d;
                }
            }
            JSONObject speaker = cloud.record(user, LocalSpeaker.HOME, uuid, true);
            item = item != null ? item : LocalSpeaker.find(cloud, user, speaker, p.optLong("itemId"));
            return item != null ? new JSONObject(item.toString()).put("loved", LocalSpeaker.loved(speaker, item.optLong("id")))
                    : new JSONObject();
        }
        if ("search".equals(api)) {
            // the douglas search of a kind (2 albums, 3 programmes, 5 singles: the songs, itemType 1, of albums and of the
            // speakers' channels, 6 broadcasts): the rows of that kind's lists, of the provider asked for, whose name holds the words
            String kind = p.optString("type");
            String[] lists = "2".equals(kind) ? new String[] {"albumlist"} : "3".equals(kind) ? new String[] {"programlist"}
                    : "5".equals(kind) ? new String[] {"albumdetail", "home"} : new String[] {"broadcastlist", "musicbroadcastlist"};
            Map<String, JSONObject> found = new java.util.LinkedHashMap<String, JSONObject>();
            JSONObject speaker = cloud.record(user, LocalSpeaker.HOME, uuid, false);
            for (JSONObject row : rows(cloud, user, lists)) {
                // a row is marked loved when it is one of the speaker's favourites or broadcasts
                found.put(row.optString("id"), new JSONObject(row.toString()).put("loved", LocalSpeaker.loved(speaker, row.optLong("id"))));
            }
            return page(found, channels, uuid, p, c -> c.optString("providerId").equals(p.optString("provider"))
                    && c.optString("name").contains(p.optString("keyWords")) && (!"5".equals(kind) || c.optInt("itemType") == 1));
        }
        if ("channel.del".equals(api)) {
            return channels.remove(p.optString("channelId")) != null;
        }
        if ("channel.top".equals(api)) {
            JSONObject c = channels.get(p.optString("channelId"));
            if (c == null) {
                return Boolean.FALSE;
            }
            c.put("seqNum", sorted(channels, uuid).get(0).optInt("seqNum") - 1);
            return Boolean.TRUE;
        }
        if ("recorddetail.add".equals(api)) {
            // a recording goes to the speaker's channel of its type (the record channel, 32)
            String channelId = p.optString("channelId");
            for (JSONObject c : sorted(channels, uuid)) {
                if (c.optString("channelType").equals(p.optString("channelType"))) {
                    channelId = c.optString("id");
                }
            }
            JSONArray metas = new JSONArray(p.optString("metaListStr", "[]"));
            for (int i = 0; metas != null && i < metas.length(); i++) {
                String id = cloud.newId();
                cloud.records(user, PAL + "channeldetail").put(id, new JSONObject(metas.getJSONObject(i).toString())
                        .put("id", Long.parseLong(id)).put("channelId", channelId)
                        .put("seqNum", first(cloud, user, channelId) + 1));
            }
            return Boolean.TRUE;
        }
        if ("channeldetail.top".equals(api)) {
            JSONObject d = cloud.records(user, PAL + "channeldetail").get(p.optString("itemId"));
            if (d == null) {
                return Boolean.FALSE;
            }
            d.put("seqNum", first(cloud, user, d.optString("channelId")) + 1);
            return Boolean.TRUE;
        }
        if ("channeldetailname.update".equals(api)) {
            Map<String, JSONObject> details = cloud.records(user, PAL + "channeldetail");
            JSONArray metas = new JSONArray(p.optString("metaListStr", "[]"));
            for (int i = 0; i < metas.length(); i++) {
                JSONObject d = details.get(metas.getJSONObject(i).optString("id"));
                if (d != null) {
                    d.put("name", metas.getJSONObject(i).optString("name"));
                }
            }
            return Boolean.TRUE;
        }
        if ("channeldetaillist.get".equals(api)) {
            // newest (or topped) first; "from" is the id of the last programme of the page before (0: the first page)
            List<JSONObject> details = details(cloud, user, p.optString("channelId"));
            long from = p.optLong("from", 0);
            boolean after = from == 0;
            JSONArray datas = new JSONArray();
            for (JSONObject d : details) {
                if (after && datas.length() < p.optInt("size", 10)) {
                    datas.put(new JSONObject(d.toString()));
                }
                after |= d.optLong("id") == from;
            }
            JSONObject channel = channels.get(p.optString("channelId"));
            return new JSONObject().put("from", from).put("size", datas.length()).put("count", details.size())
                    .put("cacheType", channel != null ? channel.optInt("cacheType") : 0).put("datas", datas);
        }
        if ("collectionlistbytag.get".equals(api)) {
            return collectionsByTag(cloud, user, channels, uuid, p);
        }
        if ("collectiondetaillist.get".equals(api)) {
            Map<String, JSONObject> items = new java.util.LinkedHashMap<String, JSONObject>();
            for (JSONObject row : rows(cloud, user, "albumdetail", "programdetail")) {
                items.put(row.optString("id"), row);
            }
            return page(items, channels, uuid, p, c -> c.optString("collectionId").equals(p.optString("collectionId")));
        }
        if ("thomas.search".equals(api)) {
            // "thomasSearch": of the provider chosen, the programmes of its speaker's channels (type 5: singles) or the
            // collections (with the home sections' items) of the content type (3: programmes "2", 2: albums "1") whose name holds the words
            String searched = providerName(cloud, user, uuid, p.optString("provider"));
            String contentType = "3".equals(p.optString("type")) ? "2" : "1";
            boolean singles = "5".equals(p.optString("type"));
            return page(singles ? cloud.records(user, PAL + "channeldetail") : collections(cloud, user, uuid), channels, uuid, p,
                    c -> c.optString("provider").equals(searched) && c.optString("name").contains(p.optString("keyWords"))
                            && (singles || c.optString("contentType").equals(contentType)));
        }
        return null;
    }

    /**
     * The API a call names: the long connection's speaker service ("audio.appService") names the same calls by
     * sub-method: "delChannel" is "mtop.alink.pal.channel.del", "getMyChannelList" "...mychannellist.get", and a method
     * of one word ("search") is the API of that name.
     */
    static String api(String name, JSONObject p) {
        if (!"audio.appService".equals(name) || !(p.opt("method") instanceof String)) {
            return name;
        }
        String[] verbAndWhat = ((String) p.opt("method")).split("(?<=[a-z])(?=[A-Z])", 2);
        return PAL + (verbAndWhat.length == 2 ? verbAndWhat[1].toLowerCase(java.util.Locale.ROOT) + "." : "") + verbAndWhat[0];
    }

    /**
     * The collection records, then the items of the speaker's home sections, which count as collections of their section's
     * tag and type (the home shows them under it).
     */
    private static Map<String, JSONObject> collections(LocalCloud cloud, String user, String uuid) throws Exception {
        Map<String, JSONObject> collections = new java.util.LinkedHashMap<String, JSONObject>(cloud.records(user, PAL + "collection"));
        JSONObject home = cloud.records(user, PAL + "thomashome").get(uuid);
        JSONArray sections = home != null ? home.optJSONArray("datas") : null;
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            JSONArray items = section.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject item = new JSONObject(items.getJSONObject(j).toString());
                collections.putIfAbsent(item.optString("id"), item.put("tagCode", section.optString("tagCode"))
                        .put("contentType", section.optString("type")).put("type", item.optInt("type", section.optInt("type"))));
            }
        }
        return collections;
    }

    /**
     * "collectionlistbytag.get": the collections of the tag (tagCode), of the content type asked for (type; 0: any) and of
     * the provider asked for (provider; 0: any), a page at a time.
     */
    private static JSONObject collectionsByTag(LocalCloud cloud, String user, Map<String, JSONObject> channels, String uuid,
            JSONObject p) throws Exception {
        String type = p.optString("type", "0");
        String provider = providerName(cloud, user, uuid, p.optString("provider"));
        boolean anyProvider = p.optLong("provider", 0) == 0;
        return page(collections(cloud, user, uuid), channels, uuid, p, c -> c.optString("tagCode").equals(p.optString("tagCode"))
                && ("0".equals(type) || c.optString("contentType").equals(type)) && (anyProvider || c.optString("provider").equals(provider)));
    }

    /** The name of the speaker's provider of this id, as its configuration lists it; null when it lists none of that id. */
    private static String providerName(LocalCloud cloud, String user, String uuid, String id) throws Exception {
        JSONObject config = cloud.records(user, PAL + "thomasconfig").get(uuid);
        JSONArray providers = config != null ? config.optJSONArray("providers") : null;
        for (int i = 0; providers != null && i < providers.length(); i++) {
            if (providers.getJSONObject(i).optString("id").equals(id)) {
                return providers.getJSONObject(i).optString("name");
            }
        }
        return null;
    }

    /** A page (from, size) of the records that match, each marked with the channel it became, if any. */
    private static JSONObject page(Map<String, JSONObject> records, Map<String, JSONObject> channels, String uuid, JSONObject p,
            java.util.function.Predicate<JSONObject> match) throws Exception {
        JSONArray datas = new JSONArray();
        int from = p.optInt("from", 0);
        int size = p.optInt("size", 20);
        int at = 0;
        List<JSONObject> speakerChannels = sorted(channels, uuid);
        for (JSONObject c : records.values()) {
            if (match.test(c) && at++ >= from && datas.length() < size) {
                JSONObject row = new JSONObject(c.toString());
                for (JSONObject channel : speakerChannels) {
                    if (channel.optLong("itemId") == c.optLong("id")) {
                        row.put("isUserChannel", true).put("channelId", channel.getLong("id"));
                    }
                }
                datas.put(row);
            }
        }
        return new JSONObject().put("from", from).put("size", datas.length())
                .put("count", at).put("datas", datas);
    }

    /** The rows (objects in arrays) of all the records of these speaker lists. */
    static List<JSONObject> rows(LocalCloud cloud, String user, String... lists) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String list : lists) {
            for (JSONObject record : cloud.records(user, PAL + list).values()) {
                for (java.util.Iterator<String> it = record.keys(); it.hasNext(); ) {
                    JSONArray array = record.optJSONArray(it.next());
                    for (int i = 0; array != null && i < array.length(); i++) {
                        if (array.optJSONObject(i) != null) {
                            rows.add(array.optJSONObject(i));
                        }
                    }
                }
            }
        }
        return rows;
    }

    /** A channel's programmes, first the one of the highest seqNum (else id). */
    static List<JSONObject> details(LocalCloud cloud, String user, String channelId) {
        List<JSONObject> details = new ArrayList<JSONObject>();
        for (JSONObject d : cloud.records(user, PAL + "channeldetail").values()) {
            if (d.optString("channelId").equals(channelId)) {
                details.add(d);
            }
        }
        Collections.sort(details, (a, b) -> Long.compare(b.optLong("seqNum", b.optLong("id")), a.optLong("seqNum", a.optLong("id"))));
        return details;
    }

    /** The seqNum of a channel's first programme (0 when it has none). */
    private static long first(LocalCloud cloud, String user, String channelId) {
        List<JSONObject> details = details(cloud, user, channelId);
        return details.isEmpty() ? 0 : details.get(0).optLong("seqNum", details.get(0).optLong("id"));
    }

    /** The channels of one speaker, by seqNum. */
    static List<JSONObject> sorted(Map<String, JSONObject> channels, String uuid) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : channels.values()) {
            if (uuid.equals(c.optString("uuid"))) {
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> Integer.compare(a.optInt("seqNum"), b.optInt("seqNum")));
        return out;
    }
}
