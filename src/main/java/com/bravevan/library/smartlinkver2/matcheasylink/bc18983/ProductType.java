package com.bravevan.library.smartlinkver2.matcheasylink.bc18983;

/** Whose device a smart-link run serves: the cloud's (Alibaba), the speaker maker's own, or a local tester. */
public enum ProductType {
    ALIBABA, MAINMUZO, LOCAL_TESTER
}
