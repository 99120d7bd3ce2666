/*
 * Listener that reacts to contact profile changes for the chatting fragment's current target. When
 * the updated id matches the target, it reloads the profile, copies the new show name into the
 * conversation's contact and posts RefreshTitleTask to the UI handler so the title is rebuilt.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class ProfileUpdateListener implements IContactProfileUpdateListener {

    final ChattingFragment fragment;

    public ProfileUpdateListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 如果targetId用户资料更新，刷新profile资料
     */
    @Override
    public void onProfileUpdate(String targetId, String userid) {
        Logger3.d(ChattingFragment.TAG, "onProfileUpdate, targetId = " + fragment.targetId + " userid="+targetId);
        // An empty or null fragment targetId never matches, so no lookup happens.
        if (!TextUtils.isEmpty(fragment.targetId) && TextUtils.equals(fragment.targetId, targetId)) {
            IYWContact profileContact = AppUtil.getContactProfileInfo(fragment.targetId, fragment.appKey);
            if (fragment.presenter != null && profileContact != null) {
                Logger3.d(ChattingFragment.TAG, "targetId = " + profileContact.getUserId() + "appKey = " + fragment.appKey + ", nick = " + profileContact.getShowName());
                Conversation conversation = fragment.presenter.getConversation();
                if (conversation != null) {
                    // Only P2P and SHOP conversations have their body's contact renamed; other
                    // types are left alone.
                    if (conversation.getConversationType() == YWConversationType.P2P
                            || conversation.getConversationType() == YWConversationType.SHOP) {
                        IYWContact iywContact = ((ConversationBody)conversation.getConversationBody()).getContact();
                        // The name is set only on YWAppContactImpl contacts, and the title refresh
                        // is posted only then.
                        if (iywContact instanceof YWAppContactImpl) {
                            ((YWAppContactImpl) iywContact).setShowName(profileContact.getShowName());
                            fragment.mUIHandler.post(new RefreshTitleTask(this));
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument form does nothing.
     */
    @Override
    public void onProfileUpdate() {

    }
}
