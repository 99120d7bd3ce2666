/*
 * Protocol type parser that CloudManagerFactory installs alongside the recent-conversation
 * manager; it returns 0 for every input.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;

final class CloudConversationProtocolTypeParser
implements CloudChatSyncUtil.ProcotolTypeParser {
    CloudConversationProtocolTypeParser() {
    }

    @Override
    public int parseProcotolType(int protocolType) {
        return 0;
    }
}
