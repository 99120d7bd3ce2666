// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf.event;

/** Called with an event of the image load; returns whether it handled the event. */
public interface IPhenixListener<T> {
    boolean onHappen(T event);
}
