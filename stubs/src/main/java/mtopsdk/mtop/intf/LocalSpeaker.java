// Stand-in for the smart speakers behind the cloud (part of LocalCloud): play state, volume, queue and favourites.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The speaker APIs whose answers the general rules can't give. A speaker is a device whose status
 * record (LocalHome.STATUS) carries "RunningAudioInfo"; its attributes are {"value", "when"}. Its
 * channels' items are the record of "mtop.alink.pal.home" (channel type -> items), its channels the
 * record of "mtop.alink.pal.config"; the favourites are the items of the favourite channel (type 3), which a like (a radio's: the broadcasts)
 * or an "itemtofav.add" joins (of the lists, or the item playing); an item loved is one of the favourites or broadcasts, as
 * a provider's radios, an album's tracks and a programme's episodes are marked. PlayControl 1 pauses, 2 plays, 3 and 4 go to the next and previous item of the playing
 * channel (a thomas's: its channel's programmes, LocalSpeakerChannels), 5 stops; SetPlayMode sets the playing item's
 * playMode; SwitchChannel (with SwitchAudio, an item of it, else its first) plays a channel (the item's own, "theChannelId"), and with a
 * programme of one of the speaker's own channels ("mtop.alink.pal.channeldetail": a recording) that programme; PlayStatus is "0" playing, "1" paused, "2" stopped. An item played replaces the one playing (the channel and play mode stay). Its play queue ("playlist.get") is the items of the playing channel, else the item playing, numbered, a page at a time around the item asked for. Each change of the status is pushed
 * to the app over the long connection ("deviceStatusChange"), as a speaker reports it. A device's
 * timers are the template cases of its scene group whose values name the device, of the templates
 * asked for ("templateId", comma-separated). A list of the
 * speaker (its record under the uuid), an album's tracks ("mtop.alink.pal.albumdetail" under the
 * albumId) and a programme's episodes ("mtop.alink.pal.programdetail" under the outId) answer a
 * page: "size" rows after the row whose id is "from" (else from that offset). A programme subscribed (or
 * unsubscribed) joins (or leaves) the speaker's subscribed programmes, the items of its subscriptions channel,
 * which their list answers with a summary (how many, when last changed); its broadcasts' and casual listening's
 * lists are likewise the items of those channels, as the home shows them.
 * Its caches are the files of the record of "mtop.alink.pal.cache" (uuid -> {"datas"}): a
 * "CacheFile" status (action "new") downloads a programme into it, once, with its cache type; a
 * "GetCacheFileList" status is answered by the speaker's push
 * "GetCacheFileListComplete" with a page (from, size) of the files of the type asked ("all": every one);
 * a "DeleteCacheFile" status deletes one.
 */
final class LocalSpeaker {
    static final String HOME = "mtop.alink.pal.home";
    static final String CONFIG = "mtop.alink.pal.config";
    private static final String CACHE = "mtop.alink.pal.cache";
    private static final String FAVORITES = "3";
    private static final String TRACKS = "mtop.alink.pal.albumdetail";
    private static final String EPISODES = "mtop.alink.pal.programdetail";
    private static final String SUBSCRIBED = "mtop.alink.pal.subcribedprogramlist";
    /** The channel types of the speaker's broadcasts, subscriptions and casual listening. */
    private static final String BROADCASTS = "4";
    private static final String SUBSCRIPTIONS = "6";
    private static final String CASUAL = "7";
    private static final java.util.List<String> CHANNEL_LISTS = java.util.Arrays.asList(
            "mtop.alink.pal.mybroadcastlist.get", "mtop.alink.pal.casuallistenlist.get", SUBSCRIBED + ".get");
    /** What the running item keeps of the speaker's playing, not of the item: its play mode and the channel played. */
    private static final java.util.List<String> PLAYING = java.util.Arrays.asList("playMode", "channelId", "theChannelId", "channelName");

    private LocalSpeaker() {
    }

    /** The data answer of a speaker API, or null when the name is not one of them or the device is no speaker. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("mtop.alink.case.template.case.query".equals(name) && p.has("deviceUuid")) {
            // a device's timers: the template cases of its scene group whose values name it, of the templates asked for
            JSONArray timers = new JSONArray();
            java.util.List<String> templates = java.util.Arrays.asList(p.optString("templateId").split(","));
            for (JSONObject c : cloud.records(user, LocalScenes.TEMPLATE_CASES).values()) {
                if (c.optString("sceneGroup").equals(p.optString("sceneGroup"))
                        && c.optString("jsonValues").contains(p.getString("deviceUuid"))
                        && (!p.has("templateId") || templates.contains(c.optString("templateId")))) {
                    timers.put(LocalScenes.templateCase(c));
                }
            }
            return new JSONObject().put("sceneList", timers);
        }
        JSONObject status = cloud.records(user, LocalHome.STATUS).get(p.optString("uuid"));
        if (status == null || !status.has("RunningAudioInfo")) {
            return null;
        }
        JSONObject running = status.getJSONObject("RunningAudioInfo").getJSONObject("value");
        JSONObject channels = cloud.record(user, HOME, p.optString("uuid"), true);
        String api = LocalSpeakerChannels.api(name, p);
        if (CHANNEL_LISTS.contains(api)) {
            return channelPage(cloud, user, api, channels, p);
        }
        switch (name) {
            case "mtop.alink.app.core.device.set.status":
                JSONObject set = new JSONObject(p.optString("setParams", "{}"));
                JSONArray attrs = set.optJSONArray("attrSet");
                for (int i = 0; attrs != null && i < attrs.length(); i++) {
                    String attr = attrs.getString(i);
                    String value = set.getJSONObject(attr).optString("value");
                    JSONObject config = cloud.records(user, CONFIG).get(p.optString("uuid"));
                    if ("PlayControl".equals(attr)) {
                        control(status, running, playing(cloud, user, p.optString("uuid"), channels, running.optLong("channelId")),
                                Integer.parseInt(value));
                    } else if ("SetPlayMode".equals(attr)) {
                        running.put("playMode", Integer.parseInt(value));
                    } else if ("SwitchChannel".equals(attr)) {
                        String audio = set.has("SwitchAudio") ? set.getJSONObject("SwitchAudio").optString("value", "0") : "0";
                        JSONObject programme = cloud.records(user, "mtop.alink.pal.channeldetail").get(audio);
                        if (programme != null && programme.optString("channelId").equals(value)) {
                            // a programme of one of the speaker's own channels (a recording of the record channel)
                            running.put("channelId", Long.parseLong(value)).put("theChannelId", Long.parseLong(value));
                            play(status, running, programme);
                        } else {
                            JSONArray all = config != null ? config.getJSONArray("channels") : new JSONArray(
                                    LocalSpeakerChannels.sorted(cloud.records(user, "mtop.alink.pal.channel"), p.optString("uuid")));
                            switchTo(status, running, playing(cloud, user, p.optString("uuid"), channels, Long.parseLong(value)), all,
                                    Long.parseLong(value), Long.parseLong(audio));
                        }
                    } else if ("GetCacheFileList".equals(attr)) {
                        pushCaches(cloud.record(user, CACHE, p.optString("uuid"), true), p.optString("uuid"),
                                set.getJSONObject(attr).getJSONObject("value"));
                    } else if ("CacheFile".equals(attr)) {
                        cache(cloud.record(user, CACHE, p.optString("uuid"), true), set.getJSONObject(attr).getJSONObject("value"));
                    } else if ("DeleteCacheFile".equals(attr)) {
                        // the speaker deletes a cached file
                        JSONArray files = cloud.record(user, CACHE, p.optString("uuid"), true).optJSONArray("datas");
                        int at = indexOf(files, Long.parseLong(set.getJSONObject(attr).getJSONObject("value").optString("id", "0")));
                        if (at >= 0) {
                            files.remove(at);
                        }
                    } else if (!"SwitchAudio".equals(attr)) {
                        put(status, attr, value);
                    }
                }
                return pushed(status);
            case "mtop.alink.pal.playmode.get":
                return new JSONObject().put("playMode", running.optInt("playMode", 1))
                        .put("loved", loved(channels, running.optLong("id")));
            case "mtop.alink.pal.playmode.set":
                running.put("playMode", Integer.parseInt(p.optString("playMode", "1")));
                return new JSONObject();
            case "mtop.alink.pal.like":
            case "mtop.alink.pal.itemtofav.add":
                // a radio liked (of the broadcast lists) joins the speaker's broadcasts (我的电台), anything else the favourites
                long liked = Long.parseLong(p.optString("itemId", "0"));
                JSONObject item = find(cloud, user, channels, liked);
                if (item == null && running.optLong("id") == liked) {
                    // the item playing, though in none of the lists (un-loved from the bar): the speaker knows it
                    item = new JSONObject(running.toString());
                    for (String k : PLAYING) {
                        item.remove(k);
                    }
                }
                String joins = name.endsWith(".like") && item != null && radio(cloud, user, item.optLong("id")) ? BROADCASTS : FAVORITES;
                JSONArray joined = channels.optJSONArray(joins);
                if (joined == null) {
                    channels.put(joins, joined = new JSONArray());
                }
                if (item != null && indexOf(joined, item.optLong("id")) < 0) {
                    joined.put(new JSONObject(item.toString()));
                }
                return new JSONObject();
            case "mtop.alink.pal.itemfromfav.remove":
                // the item leaves the channel named (favourites, radio ...; none, channel 0: the favourites); a programme of it (a
                // recording of the record channel) too
                JSONObject programme = cloud.records(user, "mtop.alink.pal.channeldetail").get(p.optString("itemId"));
                if (programme != null && programme.optString("channelId").equals(p.optString("channelId"))) {
                    cloud.records(user, "mtop.alink.pal.channeldetail").remove(p.optString("itemId"));
                }
                JSONArray list = p.optLong("channelId") == 0 ? channels.optJSONArray(FAVORITES)
                        : queue(channels, cloud.records(user, CONFIG).get(p.optString("uuid")), p.optLong("channelId"));
                int at = indexOf(list, Long.parseLong(p.optString("itemId", "0")));
                if (at >= 0) {
                    list.remove(at);
                }
                return new JSONObject();
            case "mtop.alink.pal.myfavoritelist.get":
                JSONArray all = channels.optJSONArray(FAVORITES);
                return new JSONObject().put("datas", all != null ? all : new JSONArray())
                        .put("from", Integer.parseInt(p.optString("from", "0"))).put("size", Integer.parseInt(p.optString("size", "20")));
            case "mtop.alink.pal.playlist.get":
                // the playing channel's items (a douglas's or a thomas's channel), else the item playing alone
                JSONArray queue = playing(cloud, user, p.optString("uuid"), channels, running.optLong("channelId"));
                if (indexOf(queue, running.optLong("id")) < 0) {
                    JSONObject alone = find(cloud, user, channels, running.optLong("id"));
                    queue = alone != null ? new JSONArray().put(alone) : new JSONArray();
                }
                return playPage(queue, p);
            case "mtop.alink.pal.ringtonglist.get":
                // an alarm's ringtones: a page of the items of the channel asked for (favourites, radio)
                JSONArray tones = queue(channels, cloud.records(user, CONFIG).get(p.optString("uuid")),
                        Long.parseLong(p.optString("channelId", "0")));
                return page(new JSONObject().put("datas", tones != null ? tones : new JSONArray()), p);
            case "mtop.alink.pal.program.subcribe":
            case "mtop.alink.pal.program.unsubcribe":
                // the speaker's subscriptions: the items of its subscriptions channel, which the home shows and its
                // subscribed programme list pages; the record keeps their summary
                JSONObject subscribed = cloud.record(user, SUBSCRIBED, p.optString("uuid"), true);
                JSONArray programmes = channels.optJSONArray(SUBSCRIPTIONS);
                if (programmes == null) {
                    channels.put(SUBSCRIPTIONS, programmes = new JSONArray());
                }
                long programId = Long.parseLong(p.optString("programId", "0"));
                int known = indexOf(programmes, programId);
                if (name.endsWith(".unsubcribe") && known >= 0) {
                    programmes.remove(known);
                }
                for (JSONObject listed : cloud.records(user, "mtop.alink.pal.programlist").values()) {
                    int row = indexOf(listed.optJSONArray("datas"), programId);
                    if (name.endsWith(".subcribe") && known < 0 && row >= 0) {
                        programmes.put(new JSONObject(listed.getJSONArray("datas").getJSONObject(row).toString()));
                        known = programmes.length() - 1;
                    }
                }
                subscribed.put("summary", new JSONObject().put("count", programmes.length())
                        .put("gmt_modified", programmes.length() == 0 ? 0 : System.currentTimeMillis()));
                return new JSONObject();
            case "mtop.alink.pal.quick.play":
                // an item, else (itemId 0: a thomas home's section plays a collection so) the collection asked for
                boolean collection = p.optLong("itemId") == 0;
                long asked = p.optLong(collection ? "collectionId" : "itemId");
                JSONObject chosen = find(cloud, user, channels, asked);
                if (chosen != null) {
                    play(status, running, chosen);
                    if (collection) {
                        running.put("collectionId", asked);
                    }
                    pushed(status);
                }
                return new JSONObject();
            case TRACKS + ".get":
            case EPISODES + ".get":
                String resource = name.substring(0, name.length() - ".get".length());
                JSONObject detail = cloud.records(user, resource).get(p.optString(TRACKS.equals(resource) ? "albumId" : "outId"));
                return detail != null ? marked(page(detail, p), channels) : null;
            default:
                JSONObject paged = name.endsWith("list.get") && p.has("from")
                        ? cloud.records(user, name.substring(0, name.length() - ".get".length())).get(p.optString("uuid")) : null;
                // a provider's radios (broadcasts, music broadcasts) are marked as the tracks are
                return paged == null ? null : name.contains("broadcastlist") ? marked(page(paged, p), channels) : page(paged, p);
        }
    }

    /**
     * The lists of the speaker's own channels (its broadcasts, casual listening, subscribed programmes): a page of
     * the items the home shows under the channel asked for ("channelId"), else under the channel type of the list;
     * the subscribed programmes under the summary of their last change (none yet: 0).
     */
    private static JSONObject channelPage(LocalCloud cloud, String user, String name, JSONObject channels, JSONObject p)
            throws Exception {
        JSONArray items = queue(channels, cloud.records(user, CONFIG).get(p.optString("uuid")), p.optLong("channelId"));
        if (items == null) {
            items = channels.optJSONArray(name.startsWith(SUBSCRIBED) ? SUBSCRIPTIONS : name.contains("casual") ? CASUAL : BROADCASTS);
        }
        JSONObject list = new JSONObject().put("datas", items != null ? items : new JSONArray());
        if (name.startsWith(SUBSCRIBED)) {
            JSONObject subscribed = cloud.records(user, SUBSCRIBED).get(p.optString("uuid"));
            list.put("summary", subscribed != null && subscribed.has("summary") ? subscribed.getJSONObject("summary")
                    : new JSONObject().put("count", list.getJSONArray("datas").length()).put("gmt_modified", 0));
        }
        return page(list, p);
    }

    /**
     * A page of a list record (a copy: its rows are not the record's): each of its arrays cut to "size" rows after the
     * row whose id is "from" (else from that offset); asked for a category ("categoryId"), the rows of that category,
     * under the record's category name only when it is the record's own category.
     */
    private static JSONObject page(JSONObject list, JSONObject p) throws Exception {
        JSONObject page = new JSONObject(list.toString());
        int size = Integer.parseInt(p.optString("size", "10"));
        long from = Long.parseLong(p.optString("from", "0"));
        String category = p.optString("categoryId", "0");
        for (java.util.Iterator<String> it = list.keys(); it.hasNext(); ) {
            String k = it.next();
            JSONArray rows = page.optJSONArray(k);
            if (rows != null) {
                JSONArray kept = new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    if ("0".equals(category) || row == null || !row.has("categoryId") || category.equals(row.optString("categoryId"))) {
                        kept.put(rows.get(i));
                    }
                }
                int after = indexOf(kept, from);
                JSONArray part = new JSONArray();
                for (int i = from == 0 ? 0 : after >= 0 ? after + 1 : (int) from; i < kept.length() && part.length() < size; i++) {
                    part.put(kept.get(i));
                }
                page.put(k, part);
            }
        }
        if (!"0".equals(category) && list.has("categoryId") && !category.equals(list.optString("categoryId"))) {
            page.put("categoryId", Long.parseLong(category)).remove("category");
        }
        return page.put("from", from).put("size", size);
    }

    /** The speaker pushes the page of its caches that the app asked for (a cache type, or "all"). */
    private static void pushCaches(JSONObject caches, String uuid, JSONObject asked) throws Exception {
        JSONArray files = caches.optJSONArray("datas");
        JSONArray page = new JSONArray();
        int from = Integer.parseInt(asked.optString("from", "0"));
        int count = 0;
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            if ("all".equals(asked.optString("type")) || asked.optString("type").equals(file.optString("type"))) {
                if (count++ >= from && page.length() < Integer.parseInt(asked.optString("size", "8"))) {
                    page.put(file);
                }
            }
        }
        JSONObject cached = new JSONObject().put("from", from).put("size", page.length()).put("count", count).put("datas", page);
        LocalGateway.start().push(new JSONObject().put("method", "deviceStatusChange").put("params", new JSONObject()
                .put("uuid", uuid).put("GetCacheFileListComplete", new JSONObject().put("value", cached))).toString());
    }

    /** The speaker downloads a programme into its caches (the newest first), unless it holds it already. */
    private static void cache(JSONObject caches, JSONObject file) throws Exception {
        JSONArray files = caches.optJSONArray("datas");
        if (files == null) {
            caches.put("datas", files = new JSONArray());
        }
        if (!"new".equals(file.optString("action")) || indexOf(files, file.optLong("id")) >= 0) {
            return;
        }
        JSONArray newest = new JSONArray().put(new JSONObject().put("id", file.optLong("id")).put("name", file.optString("name"))
                .put("artist", file.optString("artist")).put("logo", file.optString("logo"))
                .put("collectionName", file.optString("collectionName")).put("type", file.optString("type"))
                .put("palyUrl", file.optString("playUrl")).put("status", 0));
        for (int i = 0; i < files.length(); i++) {
            newest.put(files.get(i));
        }
        caches.put("datas", newest);
    }

    /** Pushes the device's status to the app; answers a copy of it. */
    private static JSONObject pushed(JSONObject status) throws Exception {
        LocalGateway.start().push(new JSONObject().put("method", "deviceStatusChange")
                .put("params", new JSONObject(status.toString())).toString());
        return new JSONObject(status.toString());
    }

    private static void control(JSONObject status, JSONObject running, JSONArray queue, int command) throws Exception {
        if (command == 1) {
            put(status, "PlayStatus", "1");
        } else if (command == 2) {
            put(status, "PlayStatus", "0");
        } else if (command == 5) {
            put(status, "PlayStatus", "2");
        } else if (command == 3 || command == 4) {
            if (queue != null && queue.length() > 0) {
                int at = indexOf(queue, running.optLong("id"));
                int next = ((at < 0 ? 0 : at) + (command == 3 ? 1 : -1) + queue.length()) % queue.length();
                play(status, running, queue.getJSONObject(next));
            }
        }
    }

    /**
     * The speaker plays the channel (of all its channels: a douglas's configuration's, a thomas's own) from the item asked
     * for, else from the first of its queue (a douglas's channel's items, a thomas's channel's programmes), and names it.
     */
    private static void switchTo(JSONObject status, JSONObject running, JSONArray queue, JSONArray all,
            long channelId, long itemId) throws Exception {
        if (queue != null && queue.length() > 0) {
            int at = indexOf(queue, itemId);
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optLong("id") == channelId) {
                    running.put("channelName", all.getJSONObject(i).optString("name"));
                }
            }
            running.put("channelId", channelId).put("theChannelId", channelId);
            play(status, running, queue.getJSONObject(at < 0 ? 0 : at));
        }
    }

    /** The queue of the playing channel: a douglas's channel's items, else a thomas's channel's programmes (LocalSpeakerChannels). */
    private static JSONArray playing(LocalCloud cloud, String user, String uuid, JSONObject channels, long channelId) throws Exception {
        JSONObject config = cloud.records(user, CONFIG).get(uuid);
        return config != null ? queue(channels, config, channelId)
                : new JSONArray(LocalSpeakerChannels.details(cloud, user, String.valueOf(channelId)));
    }

    /**
     * A page ("size" rows) of the play queue, each row numbered by its place (seqNum): the page that holds the item
     * "from" ("direct" 3), the rows before it, nearest first (2), or after it (1; from 0: the first page).
     */
    private static JSONArray playPage(JSONArray queue, JSONObject p) throws Exception {
        int size = Integer.parseInt(p.optString("size", "10"));
        int at = indexOf(queue, Long.parseLong(p.optString("from", "0")));
        String direct = p.optString("direct", "1");
        int first = "3".equals(direct) ? Math.max(at, 0) / size * size : "2".equals(direct) ? at - 1 : at + 1;
        int step = "2".equals(direct) ? -1 : 1;
        JSONArray rows = new JSONArray();
        for (int i = first; i >= 0 && i < queue.length() && rows.length() < size; i += step) {
            rows.put(new JSONObject(queue.getJSONObject(i).toString()).put("seqNum", i + 1));
        }
        return rows;
    }

    /** The items of the playing channel: its type names the list in the home record. */
    private static JSONArray queue(JSONObject channels, JSONObject config, long channelId) throws Exception {
        JSONArray all = config != null ? config.optJSONArray("channels") : null;
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optLong("id") == channelId) {
                return channels.optJSONArray(String.valueOf(all.getJSONObject(i).optInt("channelType")));
            }
        }
        return null;
    }

    /** The item replaces the one playing; the play mode and the channel played stay. */
    private static void play(JSONObject status, JSONObject running, JSONObject item) throws Exception {
        for (java.util.Iterator<String> it = new JSONObject(running.toString()).keys(); it.hasNext(); ) {
            String k = it.next();
            if (!PLAYING.contains(k)) {
                running.remove(k);
            }
        }
        for (java.util.Iterator<String> it = item.keys(); it.hasNext(); ) {
            String k = it.next();
            running.put(k, item.get(k));
        }
        status.getJSONObject("RunningAudioInfo").put("when", String.valueOf(System.currentTimeMillis()));
        put(status, "PlayStatus", "0");
    }

    /**
     * An item of the speaker's channels, or else a track of an album, an episode of a programme, a radio of a provider's
     * broadcasts or music broadcasts or an item of a section of a thomas home ("mtop.alink.pal.thomashome": its "datas",
     * each with its "items").
     */
    static JSONObject find(LocalCloud cloud, String user, JSONObject channels, long id) throws Exception {
        java.util.List<JSONArray> lists = new java.util.ArrayList<JSONArray>();
        for (java.util.Iterator<String> it = channels.keys(); it.hasNext(); ) {
            lists.add(channels.optJSONArray(it.next()));
        }
        for (String resource : new String[] {TRACKS, EPISODES, "mtop.alink.pal.broadcastlist", "mtop.alink.pal.musicbroadcastlist"}) {
            for (JSONObject detail : cloud.records(user, resource).values()) {
                for (java.util.Iterator<String> it = detail.keys(); it.hasNext(); ) {
                    lists.add(detail.optJSONArray(it.next()));
                }
            }
        }
        for (JSONObject home : cloud.records(user, "mtop.alink.pal.thomashome").values()) {
            JSONArray sections = home.optJSONArray("datas");
            for (int i = 0; sections != null && i < sections.length(); i++) {
                lists.add(sections.getJSONObject(i).optJSONArray("items"));
            }
        }
        for (JSONArray items : lists) {
            int at = indexOf(items, id);
            if (at >= 0) {
                return items.getJSONObject(at);
            }
        }
        return null;
    }

    /** Whether an item is a radio: a row of a provider's broadcasts or music broadcasts. */
    private static boolean radio(LocalCloud cloud, String user, long id) {
        for (JSONObject row : LocalSpeakerChannels.rows(cloud, user, "broadcastlist", "musicbroadcastlist")) {
            if (row.optLong("id") == id) {
                return true;
            }
        }
        return false;
    }

    /** Whether an item is one of the favourites or broadcasts (a radio loved) of the speaker whose channels' items these are (null: none). */
    static boolean loved(JSONObject channels, long id) {
        return channels != null
                && (indexOf(channels.optJSONArray(FAVORITES), id) >= 0 || indexOf(channels.optJSONArray(BROADCASTS), id) >= 0);
    }

    /** The page, each of its rows marked loved when it is one of the speaker's favourites or broadcasts. */
    private static JSONObject marked(JSONObject page, JSONObject channels) throws Exception {
        for (java.util.Iterator<String> it = page.keys(); it.hasNext(); ) {
            JSONArray rows = page.optJSONArray(it.next());
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                row.put("loved", loved(channels, row.optLong("id")));
            }
        }
        return page;
    }

    private static int indexOf(JSONArray items, long id) {
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject o = items.optJSONObject(i);
            if (o != null && o.optLong("id") == id) {
                return i;
            }
        }
        return -1;
    }

    private static void put(JSONObject status, String attr, String value) throws Exception {
        status.put(attr, new JSONObject().put("value", value).put("when", String.valueOf(System.currentTimeMillis())));
    }
}
