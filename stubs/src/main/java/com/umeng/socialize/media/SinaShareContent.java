// Stand-in for the social share SDK: only the members this project calls.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
