// Stand-in for the push channel SDK: only the members this project calls.
package com.taobao.accs;

import java.util.Map;

/** The app's side of the push channel: bind results, data, and which class serves a service id. */
public interface IAppReceiver {
    void onBindApp(int errorCode);

    void onUnbindApp(int errorCode);

    void onBindUser(String userId, int errorCode);

    void onUnbindUser(int errorCode);

    void onSendData(String dataId, int errorCode);

    void onData(String userId, String dataId, byte[] data);

    String getService(String serviceId);

    /** Every service id with the class that serves it. */
    Map<String, String> getAllServices();
}
