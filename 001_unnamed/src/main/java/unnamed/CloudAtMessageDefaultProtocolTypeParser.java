/*
 * Protocol type parser that CloudManagerFactory installs for the at-message manager built without
 * flags; it returns 0 for every input.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;

final class CloudAtMessageDefaultProtocolTypeParser
implements CloudChatSyncUtil.ProcotolTypeParser {
    CloudAtMessageDefaultProtocolTypeParser() {
    }

    @Override
    public int parseProcotolType(int protocolType) {
        return 0;
    }
}
