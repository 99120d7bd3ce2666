// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** A receipt for a group update: group, version, time, id and error code (null: applied). */
public class ReceiptInfo {
    public String g;
    public Long v;
    public Long t;
    public Long i;
    public String e;

    public ReceiptInfo() {
    }

    public ReceiptInfo(String g, Long v, Long t, Long i, String e) {
        this.g = g;
        this.v = v;
        this.t = t;
        this.i = i;
        this.e = e;
    }
}
