// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** A tribe (group chat) as the app sees it. */
public interface YWTribe {
    long getTribeId();

    String getTribeName();

    String getTribeBulletin();
}
