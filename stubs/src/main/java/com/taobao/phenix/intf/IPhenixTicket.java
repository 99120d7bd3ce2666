// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

/** Handle of one image load. */
public interface IPhenixTicket {
    /** Whether the load is for this url. */
    boolean theSame(String url);

    boolean cancel();
}
