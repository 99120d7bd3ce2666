// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.contact;

/** One profile extension entry. */
public interface IContactExt {
}
