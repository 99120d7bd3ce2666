/*
 * Protocol type parser that CloudManagerFactory installs for the at-message manager built with
 * flags; it returns 0 for every input.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;

final class CloudAtMessageProtocolTypeParser
implements CloudChatSyncUtil.ProcotolTypeParser {
    CloudAtMessageProtocolTypeParser() {
    }

    @Override
    public int parseProcotolType(int protocolType) {
        return 0;
    }
}
