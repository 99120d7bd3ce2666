/*
 * Protocol type parser installed when the seven-argument CloudMessageManager is created; it
 * returns 0 for every input.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;

final class CloudMessageProtocolTypeParser
implements CloudChatSyncUtil.ProcotolTypeParser {
    CloudMessageProtocolTypeParser() {
    }

    @Override
    public int parseProcotolType(int protocolType) {
        return 0;
    }
}
