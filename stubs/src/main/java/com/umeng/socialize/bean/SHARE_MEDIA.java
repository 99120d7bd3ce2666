// Stand-in for the social share SDK: only the members this project calls.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE
}
