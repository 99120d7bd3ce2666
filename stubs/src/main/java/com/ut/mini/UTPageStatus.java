// Stand-in for the user-tracking SDK: only the members this project calls.
package com.ut.mini;

/** How a page is shown, for its page view. */
public enum UTPageStatus {
    UT_H5_IN_WebView
}
