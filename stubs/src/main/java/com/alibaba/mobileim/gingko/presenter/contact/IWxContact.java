// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

import com.alibaba.mobileim.contact.IYWContact;

/** A contact with its long id (app prefix + user id). */
public interface IWxContact extends IYWContact {
    String getLid();
}
