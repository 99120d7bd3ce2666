// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.vconn;

/** Listener registered for the push channel's connection; kept by its class name. */
public interface ChannelConnectionListener {
}
