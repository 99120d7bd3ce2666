/*
 * Holds cached channel items parsed from JSON and pushes them into the channels held by
 * DeviceHolder. setData must run before appendIntoConfig, because the map is null until then. Each
 * JSON value is serialized and reparsed as a SubItem list, keyed by its original string key.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceHolder;

public class HomeInfo {
    // channel id (as string) -> cached items of that channel
    HashMap<String, List<SubItem>> data;

    public void setData(JSONObject jsonObject) {
        data = new HashMap<>();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            List<SubItem> caches = JSON.parseArray(JSON.toJSONString(entry.getValue()), SubItem.class);
            data.put(entry.getKey(), caches);
        }
    }

    /**
     * Fixed channels are looked up by their type constant, for example favorites under "3". Custom
     * channels are looked up by their own id, so id 1024 uses "1024". A missing key sets that
     * channel's items to null.
     */
    public void appendIntoConfig() {
        DeviceHolder.getInstance().getFavoriteChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_FAVORITE)));
        DeviceHolder.getInstance().getBroadcastChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_BROADCAST)));
        DeviceHolder.getInstance().getMusicBroadcastChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_MUSIC_BROADCAST)));
        DeviceHolder.getInstance().getProgramChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_PROGRAM)));
        DeviceHolder.getInstance().getCasualChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_CASUAL)));

        List<Channel> cachedCustoms = DeviceHolder.getInstance().findCustomChannels();

        for (Channel channel : cachedCustoms) {
            List<SubItem> caches = data.get(String.valueOf(channel.getId()));
            channel.setItems(caches);
        }
    }
}
