// Stand-in for the event-tracking SDK: only the members this project calls; events are logged.
package com.taobao.statistic;

/** Kind of control a click-tracking event names. */
public enum CT {
    Button, Image, Text, List, Dialog, Other
}
