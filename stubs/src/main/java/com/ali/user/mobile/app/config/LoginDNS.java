// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.config;

/** The RPC gateway's host of the current environment, and the address it stands for. */
public class LoginDNS {
    public static String getCurrentEnvDomain() {
        return "mobilegw.example";
    }

    public static String getCurrentEnvIp() {
        return "127.0.0.1";
    }
}
