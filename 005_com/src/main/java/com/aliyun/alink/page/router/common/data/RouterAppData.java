/*
 * Describes one app on a router and compares by value over four fields. The when field takes no
 * part in equals or hashCode.
 */
package com.aliyun.alink.page.router.common.data;

/** 路由器的app 对象 */
public class RouterAppData {
    
    public String appId;
    public String appName;
    public String iconUrl;
    public String internetState;
    public String when;
    
    /**
     * Returns true for the same object. Otherwise it needs another RouterAppData in which appId,
     * appName, iconUrl and internetState are all non-null on this side and equal to the other's. A
     * null in any of these fields makes a distinct object unequal.
     */
    @Override
    public boolean equals(Object o) {
        boolean res = false;
        // 判断是否为空
        if (o != null) {
            // 是否自身
            if (super.equals(o)) {
                res = true;
            } else {
                if (o instanceof RouterAppData) {
                    RouterAppData other = (RouterAppData) o;
                    if (other != null && appId != null && appId.equals(other.appId) && appName != null
                        && appName.equals(other.appName) && iconUrl != null && iconUrl.equals(other.iconUrl)
                        && internetState != null && internetState.equals(other.internetState)) {
                        res = true;
                    }
                }
            }
        }
        
        return res;
    }
    
    @Override
    public int hashCode() {
        // Combines the same four fields using the usual multiplier of 31 and counts a null field
        // as 0. For example, if all four fields are null the result is 0.
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (internetState != null ? internetState.hashCode() : 0);
        return result;
    }
    
}
