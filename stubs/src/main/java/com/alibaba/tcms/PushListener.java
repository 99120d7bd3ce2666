// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Listener the app hands to the push channel for pushed data. */
public interface PushListener {
}
