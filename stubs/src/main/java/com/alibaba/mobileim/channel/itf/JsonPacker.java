// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf;

/** A channel payload in JSON text form. */
public interface JsonPacker {

    String packData();

    int unpackData(String data);
}
