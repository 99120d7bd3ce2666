// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

/** State of one signed-in account on the channel. */
public interface IEgoAccount {

    String getAccount();

    String getId();

    void setId(String id);

    int getOnlineState();

    void setOnlineState(int state);

    int getLoginState();

    String getLoginToken();

    void setSignWebToken(String key, String value);

    String getSignKey();

    String getSignValue();

    void updateTokenAfterBindPhone(String token);

    String getAuthUrl();

    long getServerTime();

    long getCloudGetQStatBTime();

    void setCloudGetQStatBTime(long time);

    long getCloudExpire();

    void setCloudExpire(long expire);

    String getCloudQToken();

    void setCloudQToken(String token);

    boolean isCloudOpened();

    void setCloudIsOpened(boolean opened);

    String getCloudToken();

    void setCloudToken(String token);

    long getCloudTokenTime();

    void setCloudTokenTime(long time);

    String getCloudUniqKey();

    void setCloudUniqKey(String key);
}
