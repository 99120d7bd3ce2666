// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.account;

/** Settings of the signed-in profile. */
public interface IProfileAccountSetting {

    int getFriendVerifyFlag();

    int getLogisticsAlarmFlag();

    int getHotBuyAlarmFlag();

    int getIntValue(String key);

    String getStringValue(String key);

    long getLongValue(String key);
}
