// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import java.util.List;
import unnamed.TribeCreateParams;
import unnamed.TribeInfo;

public interface IYWTribeService extends YWTribeManager {
    void getAllTribesFromServer(IWxCallback callback);
    List<YWTribe> getAllTribes();
    void getTribeFromServer(IWxCallback callback, long tribeId);
    void getMembersFromServer(IWxCallback callback, long tribeId);
    void exitFromTribe(IWxCallback callback, long tribeId);
    void createTribe(IWxCallback callback, String tribeName, String notice, List<String> user);
    void inviteMembers(IWxCallback callback, long tribeId, List<String> users);
    void joinTribe(IWxCallback callback, long tribeId);
    void joinTribe(IWxCallback callback, long tribeId, YWTribeCheckMode mode, String answer);
    void expelMember(IWxCallback callback, long tribeId, String user);
    void modifyTribeInfo(IWxCallback callback, long tribeId, String tribeName, String tribeNotice);
    void modifyTribeCheckMode(IWxCallback callback, long tribeId, int checkMode, String question);
    void modifyTribeCheckMode(IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String question);
    YWTribe getTribe(long tribeId);
    void addTribeListener(IYWTribeChangeListener listener);
    void removeTribeListener(IYWTribeChangeListener listener);
    void getMembers(IWxCallback callback, long tribeId);
    default void createTribe(IWxCallback callback, TribeCreateParams params) { }
    void setMemberRole(IWxCallback callback, long tribeId, String userId, int level);
    void disbandTribe(IWxCallback callback, long tribeId);
    void accept(IWxCallback callback, long tribeId, String inviter);
    void setTribeManager(IWxCallback callback, long tribeId, String userId);
    void cancelTribeManager(IWxCallback callback, long tribeId, String userId);
    void getTribeSystemMessages(IWxCallback callback);
    void updateTribeSystemMessage(YWMessage message);
    void modifyTribeUserNick(long tribeId, String userId, String userNick, String tribeNick, IWxCallback callback);
    void blockAtMessage(YWTribe tribe, IWxCallback callback);
    void blockTribe(YWTribe tribe, IWxCallback callback);
    void unblockAtMessage(YWTribe tribe, IWxCallback callback);
    void getMySelfInfoInTribe(long tribeId, IWxCallback callback);
    void unblockTribe(YWTribe tribe, IWxCallback callback);
    void receiveNotAlertTribeMsg(YWTribe tribe, IWxCallback callback);
    void getTribesMsgRecSettingsFromServer(List<Long> tribeIds, int type, IWxCallback callback);
    void getTribeMemberNickFromServer(long tribeId, List<String> memberIds, String cause, IWxCallback callback);
    void clearTribeSystemMessages(long tribeId);
    void clearTribeSystemMessages();
    default void createTribe(IWxCallback callback, TribeInfo tribeInfo) { }
}
