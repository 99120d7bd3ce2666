// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.PhenixTicket;

/** An event of one image load: its url and ticket. */
public class PhenixEvent {
    private final String url;
    private final PhenixTicket ticket;

    public PhenixEvent(String url, PhenixTicket ticket) {
        this.url = url;
        this.ticket = ticket;
    }

    public String getUrl() {
        return url;
    }

    public PhenixTicket getTicket() {
        return ticket;
    }
}
