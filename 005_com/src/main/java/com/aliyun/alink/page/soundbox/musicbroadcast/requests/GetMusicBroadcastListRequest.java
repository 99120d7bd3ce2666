/*
 * Request with no parameters under the getMusicBroadcastList sub-method. Its context is
 * MusicBroadcastList, the page type that MusicBroadcastFragment casts the result to.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.musicbroadcast.modules.MusicBroadcastList;

public class GetMusicBroadcastListRequest extends DRequest {
    public GetMusicBroadcastListRequest() {
        setSubMethod("getMusicBroadcastList");
        setContext(MusicBroadcastList.class);
    }
}
