// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;

/** Told about changes of the tribes the user is in. */
public interface IYWTribeChangeListener {
    void onInvite(YWTribe tribe, YWTribeMember inviter);

    void onUserJoin(YWTribe tribe, YWTribeMember user);

    void onUserQuit(YWTribe tribe, YWTribeMember user);

    void onUserRemoved(YWTribe tribe, YWTribeMember user);

    void onTribeDestroyed(YWTribe tribe);

    void onTribeInfoUpdated(YWTribe tribe);

    void onTribeManagerChanged(YWTribe tribe, YWTribeMember user);

    void onTribeRoleChanged(YWTribe tribe, YWTribeMember user);
}
