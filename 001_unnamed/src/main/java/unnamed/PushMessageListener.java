/*
 * Receives pushed messages for one YWUIAPI, shows a system notification when its settings allow
 * it, then tells each registered IYWUIPushListener that a message came. The one-to-one and tribe
 * overloads follow the same steps. Nothing is notified for a transparent custom message, when
 * isTrip() is true, when notifications are disabled, or for the user's own messages. The tribe
 * overload also skips at-message acks. It returns early on member-nick updates, which then skips
 * the listeners too. The handler's need-show flag is rewritten on every notified message, based on
 * whether the conversation is the one in mTopConversationId.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.IYWUIPushListener;
import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.wxlib.log.LogHelper;

/**
 * 推送消息监听器
 */
public class PushMessageListener implements IYWPushListener {

    final YWUIAPI ywUIAPI;

    public PushMessageListener(YWUIAPI ywUIAPI) {
        this.ywUIAPI = ywUIAPI;
    }

    @Override
    public void onPushMessage(IYWContact fromContact, YWMessage message) {
        LogUploader2.i("YWUIAPI", "onPushMessage:" + message.getConversationId());

        // Only a YWCustomMessageBody with transparent flag 1 and subtype 66 or 17 counts as
        // transparent; such a message still reaches the listeners below but never produces a
        // notification.
        boolean isTransparent = false;
        if (message.getSubType() == 66
                || message.getSubType() == 17) {
            if (message.getMessageBody() instanceof YWCustomMessageBody) {
                YWCustomMessageBody customMessageBody = (YWCustomMessageBody) message.getMessageBody();
                if (customMessageBody.getTransparentFlag() == 1) {
                    isTransparent = true;
                }
            }
        }

        if (!ywUIAPI.isTrip() && !isTransparent) {
            if (ywUIAPI.mEnableNotification) {
                // A message for the conversation stored in mTopConversationId sets the need-show
                // flag to false and any other sets it true, so a false left by an earlier message
                // never carries over.
                if (TextUtils.equals(ywUIAPI.mTopConversationId, message.getConversationId())) {
                    IMPushNotificationHandler.getInstance().setNeedShowNotification(false);
                } else {
                    IMPushNotificationHandler.getInstance().setNeedShowNotification(true);
                }
                // 非自己发的消息才显示消息提醒
                if (!TextUtils.equals(message.getAuthorUserId(), ywUIAPI.mAccount.getLoginUserId())) {
                    // The receiver id is set before showNotification on every call, so the handler
                    // always holds the current login user id for this message.
                    IMPushNotificationHandler.getInstance().setMsgReceiverId(ywUIAPI.mAccount.getLongLoginUserId());
                    IMPushNotificationHandler.getInstance().showNotification(message,
                            ywUIAPI.mAccount.getConversationService().getConversationByConversationId(message.getConversationId()),
                            ywUIAPI.mAccount.getConversationManager().getConversationList(), YWConversationType.P2P,
                            ywUIAPI.mType);
                }
            }
        }


        // Listeners learn only that a message came, not which one; a null or empty mPushListeners
        // skips the loop.
        if (ywUIAPI.mPushListeners != null && ywUIAPI.mPushListeners.size() > 0) {
            for (IYWUIPushListener listener : ywUIAPI.mPushListeners) {
                listener.onMessageComing();
            }
        }
    }

    @Override
    public void onPushMessage(YWTribe tribe, YWMessage message) {

        LogHelper.d("im@msgrecv", "[MsgRecv-onPushMessage]onPushMessage" + ywUIAPI.isTrip());

        boolean isTransparent = false;
        if (message.getSubType() == 66
                || message.getSubType() == 17) {
            if (message.getMessageBody() instanceof YWCustomMessageBody) {
                YWCustomMessageBody customMessageBody = (YWCustomMessageBody) message.getMessageBody();
                if (customMessageBody.getTransparentFlag() == 1) {
                    isTransparent = true;
                }
            }
        }

        if (!ywUIAPI.isTrip() && !isTransparent) {
            // At-message acks do not notify in a tribe, a check the one-to-one overload does not
            // make.
            if (ywUIAPI.mEnableNotification && !message.isAtMsgAck()) {
                // This return leaves the whole method, so with notifications enabled a member-nick
                // update never reaches the listener loop; with notifications disabled or isTrip()
                // true it still does.
                if (message.getSubType() == WXType.WXTribeMsgType.updateMemberNick.getValue()) {
                    return;
                }
                if (TextUtils.equals(ywUIAPI.mTopConversationId, message.getConversationId())) {
                    IMPushNotificationHandler.getInstance().setNeedShowNotification(false);
                } else {
                    IMPushNotificationHandler.getInstance().setNeedShowNotification(true);
                }
                // 非自己发的消息才显示消息提醒
                if (!TextUtils.equals(message.getAuthorUserId(), ywUIAPI.mAccount.getLoginUserId())) {
                    // Same steps as the one-to-one overload, with Tribe as the conversation type
                    // passed to the handler.
                    IMPushNotificationHandler.getInstance().setMsgReceiverId(ywUIAPI.mAccount.getLongLoginUserId());
                    IMPushNotificationHandler.getInstance().showNotification(message,
                            ywUIAPI.mAccount.getConversationService().getConversationByConversationId(message.getConversationId()),
                            ywUIAPI.mAccount.getConversationManager().getConversationList(), YWConversationType.Tribe,
                            ywUIAPI.mType);
                }
            }
        }

        if (ywUIAPI.mPushListeners != null && ywUIAPI.mPushListeners.size() > 0) {
            for (IYWUIPushListener listener : ywUIAPI.mPushListeners) {
                // Both log lines read the body's content once per listener, so each listener adds
                // two log entries for the same message.
                LogHelper.i("im@msgrecv", "[MsgRecv-onPushMessage]你设置的消息监听器收到消息 ："
                        + message.getMessageBody().getContent());

                LogHelper.d("im@msgrecv",
                        "[MsgRecv-onPushMessage]notify user Listener message comming msg="
                                + message.getMessageBody().getContent());
                listener.onMessageComing();
            }
        }
    }
}
