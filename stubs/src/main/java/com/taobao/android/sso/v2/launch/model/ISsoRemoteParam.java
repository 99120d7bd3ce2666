// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.sso.v2.launch.model;

/** The app's own values that a sign-on login sends with the token. */
public interface ISsoRemoteParam {
    String getUmidToken();

    String getAtlas();

    String getTtid();

    String getServerTime();

    String getImsi();

    String getImei();

    String getDeviceId();

    String getAppKey();

    String getApdid();
}
