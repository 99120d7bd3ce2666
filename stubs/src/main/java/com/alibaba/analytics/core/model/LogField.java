// Stand-in for the user-tracking SDK: only the members this project calls.
package com.alibaba.analytics.core.model;

/** The keys of a tracking hit's fields. */
public enum LogField {
    PAGE, EVENTID, ARG1, ARGS
}
