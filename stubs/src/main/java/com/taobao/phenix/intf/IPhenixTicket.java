// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

/** Handle of one image load, as the app keeps it. */
public interface IPhenixTicket {
    boolean theSame(String url);

    boolean cancel();
}
