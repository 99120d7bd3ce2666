// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** A tribe (group chat) as the app sees it. */
public interface YWTribe {
    long getTribeId();

    String getTribeName();

    String getTribeBulletin();

    int getMemberCount();

    /** This user's role in the tribe; null when not known. */
    YWTribeRole getTribeRole();

    int getAtFlag();

    /** How this user receives the tribe's messages: 0 not at all, 1 without alert, 2 with alert. */
    int getMsgRecType();
}
