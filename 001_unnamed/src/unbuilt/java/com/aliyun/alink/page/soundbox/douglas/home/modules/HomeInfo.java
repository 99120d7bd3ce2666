/*
 * Turns a JSON object of per-channel sub-item lists into a map, then pushes those lists onto the
 * channels held by AppManager. setData must run before appendIntoConfig, because data stays null
 * until then. Keys are decimal strings: the CHANNEL_ type constants for fixed channels, such as
 * "3" for favorites, and the channel id for each custom channel.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;

public class HomeInfo {
    /**
     * key -> channelId
     * value -> List<SubItem>
     */
    HashMap<String,List<SubItem>> data;

    public void setData(JSONObject jsonObject){
        data = new HashMap<>();
        for (Map.Entry<String,Object> entry : jsonObject.entrySet()){
            // Each value is re-serialised and then parsed, so it must be a JSON array of sub-item
            // objects.
            List<SubItem> subItem = JSON.parseArray(JSON.toJSONString(entry.getValue()), SubItem.class);
            data.put(entry.getKey(),subItem);
        }
    }

    /**
     * A channel whose key is absent gets null items, which replace any list it had.
     */
    public void appendIntoConfig(){
        AppManager.getInstance().getFavoriteChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_FAVORITE)));
        AppManager.getInstance().getBroadcastChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_BROADCAST)));
        AppManager.getInstance().getMusicBroadcastChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_MUSIC_BROADCAST)));
        AppManager.getInstance().getProgramChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_PROGRAM)));
        AppManager.getInstance().getCasualChannel().setItems(data.get(String.valueOf(Channel.CHANNEL_CASUAL)));
        for (Channel channel : AppManager.getInstance().findCustomChannels()) {
            channel.setItems(data.get(String.valueOf(channel.getId())));
        }
    }
}
