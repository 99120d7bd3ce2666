/*
 * Callback contract for the host app, covering login outcomes, update notices, broker and server
 * errors and a stopped connection. The int constants fall into groups by prefix: RESULT_ outcome
 * codes, two TYPE_ event codes, TYPE_BROKER_ERROR_ codes and TYPE_SERVER_ERROR_ codes. Values
 * repeat across groups, so a number has meaning only together with the group it belongs to.
 */
package com.zalnolio.smartsdk;

public interface ControlledCallbacks {
    int UNKNOWN = -1;
    int RESULT_ALREADY_STARTED = 0;
    int RESULT_LOGIN_FAILED = 1;
    int RESULT_LOGIN_SUCCESS = 2;
    int RESULT_PROVIDER_BUSYING = 3;
    int RESULT_PROVIDER_OFFLINE = 4;
    int RESULT_LOGIN_FAILED_UNREGISTER = 5;
    int RESULT_LOGIN_FAILED_UNABLE = 6;
    int RESULT_COMPANY_ID_UBAVAILABLE = 7;
    int RESULT_GROUP_ID_UNVALID = 8;
    int RESULT_WIAT_TIMEOUT = 9;
    int RESULT_AUDIO_DETECT_TIMEOUT = 10;
    int RESULT_PROVIDER_AUDIO_DETECT_TIMEOUT = 11;
    /**
     * Result codes skip 12 through 16, and the switch-provider results begin at 17.
     */
    int RESULT_SWITCH_PROVIDER_FAILED = 17;
    int RESULT_SWITCH_PROVIDER_OFFLINE = 18;
    int RESULT_SWITCH_PROVIDER_STOP_LINE = 19;
    int RESULT_SWITCH_PROVIDER_EXIT = 20;
    int RESULT_SWITCH_PROVIDER_BUSYING = 21;
    int RESULT_SWITCH_PROVIDER_TIMEOUT = 22;
    /**
     * These reuse 7 and 8, which are also result codes, and 7 is also a broker error code.
     */
    int TYPE_PROVIDER_LEAVE = 7;
    int TYPE_SERVER_STOP = 8;
    /**
     * Broker codes run from 0 to 7, and the server codes below start again at 0, so the same int
     * names different errors in each group.
     */
    int TYPE_BROKER_ERROR_CONNECT_FAILED = 0;
    int TYPE_BROKER_ERROR_LOGIN_TIMEOUT = 1;
    int TYPE_BROKER_ERROR_LOGIN_FAILED = 2;
    int TYPE_BROKER_ERROR_SOCKET_DISCONNECT = 3;
    int TYPE_BROKER_ERROR_GET_ADDRESS_FAILED = 4;
    int TYPE_BROKER_ERROR_IP_ADDRESS_INVALID = 5;
    int TYPE_BROKER_ERROR_RECEIVE_SERVER_IP_FAILED = 6;
    int TYPE_BROKER_ERROR_APP_KEY_INVALID = 7;
    int TYPE_SERVER_ERROR_CONNECTED_FAILED = 0;
    int TYPE_SERVER_ERROR_SOCKET_DISCONNECTED = 1;
    int TYPE_SERVER_ERROR_AUDIO_P2P_SOCKET_DISCONNECTED = 2;
    int TYPE_SERVER_ERROR_LOGIN_FAILED = 3;
    int TYPE_SERVER_ERROR_IP_ADDRESS_INVALID = 4;
    int TYPE_SERVER_ERROR_IP_PORT_INVALID = 5;
    int TYPE_SERVER_ERROR_SHARE_SCREEN_DISCONNECTED = 6;

    void onLoginRespond(int i);

    void onSDKUpdateTips(String version, String description);

    void onBrokerError(int i);

    void onServerError(int i);

    void onStopConnect();
}
