/*
 * Long-pressing a message row in a tribe chat inserts an @ mention of that message's author into
 * the reply bar. The handler returns false only when the tribe @ feature is disabled; in non-tribe
 * chats and on the user's own messages it consumes the press without acting. The map passed to
 * handleAtMembers holds one entry whose key and value depend on the app id and on whether tribe
 * member nicks are cached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.HashMap;

public class TribeAtLongClickListener implements View.OnLongClickListener {

    final ChattingFragment fragment;

    public TribeAtLongClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!AccountManager.getYWSDKGlobalConfig().enableTheTribeAtRelatedCharacteristic()) {
            return false;
        }
        if(fragment.mCvsType != YWConversationType.Tribe.getValue())
            return true;
        // The position tag indexes fragment.list; that message's author is the one mentioned.
        Integer position = (Integer)view.getTag(R.id.position);
        YWMessage msg = (YWMessage)fragment.list.get(position);
        boolean isSelf = WXAPI.getInstance().getLoginUserId().equals(msg.getAuthorUserId());
        if(isSelf)
            return true;
        else {
            final HashMap serCustomIds = new HashMap();
            final String userId = msg.getAuthorId();
            String userId1 = msg.getAuthorUserId();
            // The contact service is fetched lazily and kept on the fragment for later presses.
            if(fragment.contactService == null) {
                fragment.contactService = WXAPI.getInstance().getContactService();
            }

            IYWContact contact = null;
            if(fragment.contactService != null) {
                contact = fragment.contactService.getContactProfileInfo(userId1, msg.getAuthorAppkey());
            }

            if (fragment.tribeMembers != null) {
                // With app id 2 the map goes from author user id to author id; for the open IM app
                // it goes from author id to a display name.
                if (IMChannel.getAppId() == 2) {
                    serCustomIds.put(userId1, msg.getAuthorId());
                } else if (IMChannel.getAppId() == TcmsConstants.AppNames.OPEN_IM_ID) {
                    // The contact's display name is used when the cached tribe nick is empty
                    // or equals the author user id; otherwise the cached nick is used
                    // as is.
                    if(contact != null && (userId1.equals(fragment.tribeMembers.get(userId)) ||
                            TextUtils.isEmpty((CharSequence)fragment.tribeMembers.get(userId)))) {
                        serCustomIds.put(userId, contact.getShowName());
                    } else {
                        serCustomIds.put(userId, fragment.tribeMembers.get(userId));
                    }
                }
            } else if (IMChannel.getAppId() == 2) {
                serCustomIds.put(userId1, msg.getAuthorId());
            } else if (IMChannel.getAppId() == TcmsConstants.AppNames.OPEN_IM_ID) {
                // Without cached members, the open IM branch falls back from the contact's display
                // name to the author user id.
                if(contact != null) {
                    serCustomIds.put(userId, contact.getShowName());
                } else {
                    serCustomIds.put(userId, msg.getAuthorUserId());
                }
            }

            // Nothing is inserted when the reply bar is absent, but the press is still consumed.
            if(fragment.chattingReplyBar != null)
                fragment.chattingReplyBar.handleAtMembers(serCustomIds, false);
        }
        return true;
    }
}
