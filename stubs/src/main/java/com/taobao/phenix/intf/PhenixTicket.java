// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

import unnamed.ImageRequestContext;
import unnamed.ImageTicket;

/** Handle of one load; a load cancelled before it is done calls no listener. */
public class PhenixTicket extends ImageTicket {
    private final ImageRequestContext context;

    PhenixTicket(String url, ImageRequestContext context) {
        super(context);
        this.context = context;
        setUrl(url == null ? "" : url);
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return context.isCancelledInMultiplex();
    }
}
