// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.contact;

/** A contact of the cloud message history. */
public interface ICloudContact {

    String getLid();

    long getLatestTime();
}
