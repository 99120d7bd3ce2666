/*
 * Reacts to new items by inspecting the newest entry of the fragment's list for tribe system
 * events. A nickname-update message refreshes that author's entry in tribeMembers from the tribe
 * nick cache and is removed from the list before the adapter is notified, so it does not stay as a
 * chat row. A tribe system message of type 3 or 10 renames the cached tribe from the message's
 * tribe info and redraws the title.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.lib.model.message.Message;

public class ChattingMessageListener implements IYWMessageListener {

    final ChattingFragment fragment;

    public ChattingMessageListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputStatus(byte inputStatus) {

    }

    @Override
    public void onItemUpdated() {

    }

    @Override
    public void onItemComing() {
        int size = fragment.list.size();
        if(size > 0) {
            YWMessage message = (YWMessage)fragment.list.get(size - 1);
            if(message instanceof IMsg) {
                if(message.getSubType() == WXType.WXTribeMsgType.updateMemberNick.getValue()) {
                    if(fragment.tribeMembers != null) {
                        // The nick cache key is tid concatenated with the author id.
                        fragment.tribeMembers.put(message.getAuthorId(), fragment.tribeCache.getTribeNickCache().get(fragment.tid + message.getAuthorId()));
                        // Removal happens only when tribeMembers exists; otherwise the update
                        // message stays in the list.
                        fragment.list.remove(size - 1);
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else if(message.getSubType() == -1 && message instanceof Message) {
                    Message message2 = (Message)message;
                    if(message2.getTribeSysMsgType() == 3 ||
                            message2.getTribeSysMsgType() == 10) {
                        ((TribeEntity)fragment.tribeManager.getTribe(fragment.tribeId)).setTribeName(message2.getTribeInfo());
                        fragment.initTitle();
                    }
                }
            }

        }
    }
}
