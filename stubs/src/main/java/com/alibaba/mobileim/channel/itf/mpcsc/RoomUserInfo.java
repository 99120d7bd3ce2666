// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mpcsc;

import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class RoomUserInfo {

    JSONObject toJson() {
        return new JSONObject();
    }
}
