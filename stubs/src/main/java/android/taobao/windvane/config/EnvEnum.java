// Stand-in for the WindVane hybrid web SDK: only the members this project calls.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
