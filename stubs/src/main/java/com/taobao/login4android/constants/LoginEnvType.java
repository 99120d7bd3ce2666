// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.constants;

public enum LoginEnvType {
    DEV, PRE, ONLINE
}
