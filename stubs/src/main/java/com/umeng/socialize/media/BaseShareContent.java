// Stand-in for the social share SDK: only the members this project calls.
package com.umeng.socialize.media;

/** What is shared to one target. */
public abstract class BaseShareContent {
}
