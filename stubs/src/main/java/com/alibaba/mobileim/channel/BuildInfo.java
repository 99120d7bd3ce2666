// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel;

/** Build data of the channel library. */
public class BuildInfo {
    private final String packageTime;

    public BuildInfo(String packageTime) {
        this.packageTime = packageTime;
    }

    public String getPackageTime() {
        return packageTime;
    }
}
