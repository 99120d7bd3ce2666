// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Handler the app sets for clicks on a contact's head picture. */
public interface IYWContactHeadClickCallback {
}
