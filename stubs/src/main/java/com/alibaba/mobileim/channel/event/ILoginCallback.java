// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

/** Login state events of an account. */
public interface ILoginCallback {

    void onServerAddressNotify(String ip);

    void onFail(int errorCode);

    void onLoginSuccess(String lid, String nick);

    void onVersionNotify(String version, String url);

    void onForceDisconnect(byte crowdId, String platform, String fromIp);

    void onOtherPlatformLoginStateChange(int code, int platformType, int state);

    void onLogining();

    void onReLoginSuccess();

    void onLogout();

    void onEServiceStatusUpdate(byte status);
}
