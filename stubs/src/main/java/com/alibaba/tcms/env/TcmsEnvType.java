// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.env;

/** Server environments of the push service. */
public enum TcmsEnvType {
    ONLINE, PRE, DAILY, TEST, SANDBOX
}
