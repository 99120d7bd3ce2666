// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.contact;

/** Told when the contact list changes. */
public interface IContactListListener {
    void onChange(int changeType);

    void onDeleteContact(String[] contactIds);
}
