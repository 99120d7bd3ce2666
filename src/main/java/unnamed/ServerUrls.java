package unnamed;

/**
 * Where the remote-help SDK's HTTP requests go. The service's base URL is a setting
 * (system property "cchelper.server"); unset, it is this machine.
 */
public class ServerUrls {
    public static final String base = System.getProperty("cchelper.server", "http://127.0.0.1:8089");
    public static final String updateCheckUrl = base + "/smartsdk/update_check";
    public static final String queryUrl = base + "/smartsdk/query_broker";
    public static final String autoRegisterUrl = base + "/smartsdk/auto_register";
}
