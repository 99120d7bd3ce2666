// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.constant.WXType;

/** Network type and strength changes. */
public interface ICommuStateListener {

    void onCommuTypeChange(WXType.WXCommuType type);

    void onCommuStrengthChange(int strength);
}
