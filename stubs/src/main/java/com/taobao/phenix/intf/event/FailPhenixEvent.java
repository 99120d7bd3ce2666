// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.PhenixTicket;

public class FailPhenixEvent extends PhenixEvent {
    private final String reason;

    public FailPhenixEvent(String url, PhenixTicket ticket, String reason) {
        super(url, ticket);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
