// Stand-in for the login4android sign-in SDK: only the members this project calls.
package com.taobao.login4android.constants;

public enum LoginEnvType {
    DEV, PRE, ONLINE
}
