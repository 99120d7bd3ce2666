/*
 * Builds the cloud message, recent-conversation and at-message managers, and for most of them
 * installs a matching protocol type parser into CloudChatSyncUtil after creation.
 * setProcotolTypeParser is a static call that takes no manager, so the parser is not bound to the
 * manager returned. The two-argument overloads build managers without setting any parser.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudConversationManager;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;
import com.alibaba.mobileim.lib.presenter.cloud.callback.ICloudAtMessageManager;

public class CloudManagerFactory {
    /**
     * The parser is set after the constructor runs, so construction happens under whatever parser
     * was installed before.
     */
    public static ICloudMessageManager createCloudMessageManager(String conversationId, Context context, AccountImpl accountImpl, YWConversationType yWConversationType, long time, String extra, int flags) {
        CloudMessageManager cloudMessageManager = new CloudMessageManager(conversationId, context, accountImpl, yWConversationType, time, extra, flags);
        CloudChatSyncUtil.setProcotolTypeParser(new CloudMessageProtocolTypeParser());
        return cloudMessageManager;
    }

    /**
     * No parser is set on this path.
     */
    public static ICloudMessageManager createCloudMessageManager(Context context, AccountImpl accountImpl) {
        return new CloudMessageManager(context, accountImpl);
    }

    public static ICloudConversationManager createCloudConversationManager(Context context, EgoAccountWrapper egoAccountWrapper) {
        // Obtained through getInstance rather than constructed, and the conversation parser is
        // installed again on every call.
        CloudRecentMsgManager cloudRecentMsgManager = CloudRecentMsgManager.getInstance(context, egoAccountWrapper);
        CloudChatSyncUtil.setProcotolTypeParser(new CloudConversationProtocolTypeParser());
        return cloudRecentMsgManager;
    }

    /**
     * The overload with flags installs CloudAtMessageProtocolTypeParser; the one below, without
     * flags, installs the default parser instead.
     */
    public static ICloudAtMessageManager createCloudAtMessageManager(String conversationId, Context context, AccountImpl accountImpl, YWConversationType yWConversationType, long time, int flags) {
        TribeAtMessageManager tribeAtMessageManager = new TribeAtMessageManager(context, accountImpl, conversationId, yWConversationType, time, flags);
        CloudChatSyncUtil.setProcotolTypeParser(new CloudAtMessageProtocolTypeParser());
        return tribeAtMessageManager;
    }

    public static ICloudAtMessageManager createCloudAtMessageManager(String conversationId, Context context, AccountImpl accountImpl, YWConversationType yWConversationType, long time) {
        TribeAtMessageManager tribeAtMessageManager = new TribeAtMessageManager(context, accountImpl, conversationId, yWConversationType, time);
        CloudChatSyncUtil.setProcotolTypeParser(new CloudAtMessageDefaultProtocolTypeParser());
        return tribeAtMessageManager;
    }

    /**
     * Returns the at-message manager typed as ICloudMessageManager and sets no parser.
     */
    public static ICloudMessageManager createCloudAtMessageManager(Context context, AccountImpl accountImpl) {
        return new TribeAtMessageManager(context, accountImpl);
    }
}
