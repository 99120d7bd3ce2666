// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import java.util.List;

public interface ITribe extends YWTribe {
    YWTribeType getTribeType();
    int getCacheType();
    String getFormalIconUrl();
    int getMemberCount();
    String getTribeName();
    String getTribeIcon();
    String getTribeDesc();
    String getMasterId();
    String getTribeBulletin();
    long getTribeId();
    String getShowName();
    int getCheckMode();
    YWTribeCheckMode getTribeCheckMode();
    YWTribeRole getTribeRole();
    String getRole();
    String getMyTribeNick();
    int getAtFlag();
    ITribe getTribeIntroduction(IWxCallback callback);
    List<IContact> getTribeContacts(IWxCallback callback);
    String getTribeNotice();
    int getMsgRecType();
}
