/*
 * Extends the P2P conversation with target-agent selection for a shop chat. The model's contact
 * lids act as an ordered list whose last entry is the most recent other author; updateConversation
 * keeps that order and may switch the target to a new author. setTargetId takes the requested id
 * if its contact is online, else an online id from the list, else an online message author, and
 * finally the conversation id. checkTargetId reruns that choice on the current target, and when
 * assignTargetId has set targetChanged, it posts a notice to the message list before clearing the
 * flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.IShopConversation;

/**
 * P2P conversation with a shop.
 * Picks the target agent from the conversation's messages and the contacts' online state.
 */
public class ShopConversation extends P2PConversation implements IShopConversation {
    /**
     * Set by assignTargetId when the target differs from the conversation id; cleared only by
     * checkTargetId.
     */
    private boolean targetChanged;

    public ShopConversation(LoginAccount account, IConversation.IConversationListListener listener,
                            ConversationModel conversationModel, Context context) {
        super(account, listener, conversationModel, context);
        String[] userids = conversationModel.getContactLids();
        if (userids != null && userids.length > 0) {
            // Because this class overrides setTargetId, construction runs the online selection
            // with the newest listed id rather than assigning it directly.
            setTargetId(userids[userids.length - 1]);
        }
    }

    // picks the last online agent of the attached contact list as target
    private boolean findOnLineFromAttach(String newTargetId){
        String[] attachUserIds = conversationModel.getContactLids();
        if (attachUserIds != null) {
            // Scans from the end, so the most recently active listed id is tried first; the
            // requested id and the conversation id are skipped.
            for (int i = attachUserIds.length - 1; i >= 0; i--) {
                String attachUserId = attachUserIds[i];
                if (TextUtils.equals(newTargetId, attachUserId) || TextUtils.equals(conversationModel.getConversationId(),attachUserId)) {
                    continue;
                }
                IWxContact wxContact = contactManager
                        .getContact(attachUserId);
                if (wxContact != null && wxContact.getOnlineStatus() == 0) {
                    // an attached user is online: make it the target
                    changeTarget(attachUserId);
                    return true;
                }
            }
        }
        return false;
    }

    // picks an online author of the conversation's messages as target
    private boolean findOnLineFromCvs(String newTargetId){
        // Walks the messages in list order, skipping the current user's own messages, the
        // requested id and the conversation id; the first author whose contact has status 0 wins.
        for(YWMessage message : messageList.getList()){
            IMsg msg = (IMsg)message;
            if(UserIdUtil.equalAccount(msg.getAuthorId(),account.getLid())){
                continue;
            }
            if(TextUtils.equals(msg.getAuthorId(),newTargetId) || TextUtils.equals(msg.getAuthorId(),conversationModel.getConversationId())){
                continue;
            }
            IWxContact wxContact = contactManager.getContact(msg.getAuthorId());
            if(wxContact != null  && wxContact.getOnlineStatus() == 0){
                changeTarget(msg.getAuthorId());
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTargetId(String newTargetId) {
        // An empty id or the current user's own id leaves the target unchanged.
        if (TextUtils.isEmpty(newTargetId) || TextUtils.equals(newTargetId, account.getLid())) {
            return;
        }
        // the target agent is online
        IWxContact wxContact = contactManager.getContact(newTargetId);
        if (wxContact != null && wxContact.getOnlineStatus() == 0) {
            changeTarget(newTargetId);
            return;
        }
        // look for an online agent in the attached contacts
        if(findOnLineFromAttach(newTargetId)){
            return;
        }
        // If no candidate is online, the fallback below uses the conversation id even when that
        // contact is offline.
        if(findOnLineFromCvs(newTargetId)){
            return;
        }
        // otherwise fall back to the conversation id
        changeTarget(conversationModel.getConversationId());
    }

    @Override
    public boolean isP2PConversation() {
        // Returns true regardless of the model's conversation type.
        return true;
    }

    @Override
    public void checkTargetId() {
        String oldTarget = targetId;
        // Reselection can move targetId away from oldTarget when that contact is offline; which
        // text is built depends on whether it moved.
        setTargetId(targetId);
        if(targetChanged){
            if(TextUtils.equals(oldTarget,targetId)){
                // The target is unchanged: the text starts with its show name, or with the raw id
                // when no contact is found.
                IWxContact wxContact = contactManager.getContact(targetId);
                // An unknown target shows its id instead of a name.
                String msg = (wxContact != null ? wxContact.getShowName() : targetId)+"\u4e3a\u60a8\u670d\u52a1";
                messageList.changeTarget(oldTarget,msg);
            }else{
                // The target moved: the text starts with the old target's show name or id, and it
                // is still keyed by oldTarget.
                IWxContact wxContact = contactManager.getContact(oldTarget);
                String msg = (wxContact != null ? wxContact.getShowName() : oldTarget)+"\u4e0d\u5728\u7ebf\uff0c\u5c06\u5206\u914d\u5176\u5b83\u5ba2\u670d\u4e3a\u60a8\u670d\u52a1";
                messageList.changeTarget(oldTarget,msg);
            }
        }
        // The flag is cleared even when no text was posted, so each flagged assignment produces at
        // most one notice.
        targetChanged = false;
    }

    public void changeTarget(String newTarget){
        // Assigns directly, skipping setTargetId's online checks and leaving targetChanged
        // untouched.
        targetId = newTarget;
    }

    @Override
    protected IMsg updateConversation(int isUnreadInc, boolean sendNotify,
                                      int source,int direction) {
        IMsg imMsg = super.updateConversation(isUnreadInc, sendNotify,
                source,direction);
        // Only a latest message from another user reorders the contact list.
        IMsg lastestMsg = (IMsg) messageList.getLastestMsg();
        if(lastestMsg != null){
            if(UserIdUtil.equalAccount(account.getLid(),lastestMsg.getAuthorId())){
                // own message: the contact list stays as it is
            }else{
                // message from another user: move the author to the end of the contact list
                String authorId = lastestMsg.getAuthorId();
                String[] attachIds = conversationModel.getContactLids();

                boolean find = false;

                if(attachIds != null && attachIds.length != 0){
                    // When the author is already last, the list is left as it is.
                    if(!TextUtils.equals(attachIds[attachIds.length-1], authorId)){
                        int len = attachIds.length;
                        // Example: [a, b, c] with author a. From i=0 on, each slot takes its
                        // successor and the last slot gets a, giving [b, c, a].
                        for(int i = 0; i < len; i++){
                            String attchId = attachIds[i];
                            if(!find && TextUtils.equals(attchId,authorId)){
                                find = true;
                            }
                            if(find){
                                // from the author on, shift the following entries forward
                                if(i+1 < len){
                                    attachIds[i] = attachIds[i+1];
                                }else{
                                    attachIds[i] = authorId;
                                }
                            }
                        }
                        // An author not yet listed is appended: [a, b] with author d becomes [a,
                        // b, d].
                        if(!find){
                            String[] newAttaches = new String[attachIds.length + 1];
                            newAttaches[attachIds.length] = authorId;
                            int idLen = attachIds.length;
                            for(int i = 0; i < idLen; i++){
                                newAttaches[i] = attachIds[i];
                            }
                            conversationModel.setUserIds(newAttaches);
                        }else{
                            conversationModel.setUserIds(attachIds);
                        }


                    }
                }else{
                    // no contact list yet
                    String[] newAttaches = new String[1];
                    // The first author starts the list.
                    newAttaches[0] = authorId;
                    conversationModel.setUserIds(newAttaches);
                }
                // Only a notifying update with a positive unread increment makes the author the
                // new target, through changeTarget, so targetChanged stays as it is.
                if(sendNotify && isUnreadInc > 0 && !TextUtils.equals(authorId,account.getLid())){
                    this.changeTarget(authorId);
                }
            }
        }
        return imMsg;
    }

    protected void assignTargetId(String id) {
        this.targetId = id;
        // Assigning the conversation's own id never sets the flag, and this method never clears
        // it; only checkTargetId does.
        if (!TextUtils.equals(conversationModel.getConversationId(),targetId)) {
            // the target differs from the conversation's user: mark it for checkTargetId
            targetChanged = true;
        }
    }

}
