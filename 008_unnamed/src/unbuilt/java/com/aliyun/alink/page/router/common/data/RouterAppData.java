/*
 * App entry whose equality compares appId, appName, iconUrl and internetState and ignores when;
 * hashCode combines the same four fields and counts null as 0.
 */
package com.aliyun.alink.page.router.common.data;

public class RouterAppData {
    public String appId;
    public String appName;
    public String iconUrl;
    public String internetState;
    public String when;

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == null) {
            return z;
        }
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RouterAppData) {
            RouterAppData data = (RouterAppData) obj;
            // If any of the four fields is null on this object, the result is false, even against
            // a different object with the same nulls; the same reference was already accepted by
            // super.equals.
            if (!(data == null || this.appId == null || !this.appId.equals(data.appId) || this.appName == null || !this.appName.equals(data.appName) || this.iconUrl == null || !this.iconUrl.equals(data.iconUrl) || this.internetState == null || !this.internetState.equals(data.internetState))) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (internetState != null ? internetState.hashCode() : 0);
        return result;
    }
}
