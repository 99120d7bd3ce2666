// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
