// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

import com.alibaba.mobileim.contact.IYWContact;

/** A contact with its long id (app prefix + user id). */
public interface IWxContact extends IYWContact {
    String getLid();

    /** 1 for a user of the IM service, others for other kinds of contact. */
    int getType();

    int getOnlineStatus();

    /** True for a contact in the account's black list. */
    boolean isBlocked();

    /** The spelling of the show name, and its first letters, word group by word group (same length). */
    String[] getPinyins();

    String[] getShortPinyins();
}
