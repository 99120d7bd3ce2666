// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

import java.util.List;

public interface IGroup {
    long getId();
    String getName();
    long getParentId();
    List<IWxContact> getContacts();
}
