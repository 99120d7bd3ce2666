// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** A contact kept in the local store. */
public interface IYWDBContact extends IYWContact {
}
