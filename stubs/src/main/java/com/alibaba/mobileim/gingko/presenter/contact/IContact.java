// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

/** A contact of the account's list. */
public interface IContact extends IWxContact {
    String getMd5Phone();

    int getMsgRecFlag();
}
