// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.contact.callback;

/** Progress of a contact or group fetch. */
public enum CONTACTS_STATE {
    STATE_INIT, STATE_SUCCESS, STATE_FAILED
}
