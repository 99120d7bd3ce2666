// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

import java.util.EnumMap;
import java.util.Map;

/** Body of an image message: the image URL (or local path) for each resolution. */
public class YWImageMessageBody {

    private final Map<YWEnum.ShowImageResolutionType, String> contents =
            new EnumMap<YWEnum.ShowImageResolutionType, String>(YWEnum.ShowImageResolutionType.class);

    public void setContent(YWEnum.ShowImageResolutionType type, String url) {
        contents.put(type, url);
    }

    /** The URL or path of that resolution, or null when the message has none. */
    public String getContent(YWEnum.ShowImageResolutionType type) {
        return contents.get(type);
    }
}
