// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.cache;

/** Keeps the weight of what a cache holds. */
public interface ICacheWeigher {
    void weigh(Object value);

    void unweight(Object value);

    boolean isOverweight();
}
