/*
 * Static forwarder for tribe @-messages to SocketChannelApi. The two public entry points take a
 * ChunkPosition that is never passed on, then call private overloads. Those overloads reorder the
 * arguments, putting the group id before the message. A private constructor prevents instances.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.util.HashMap;
import java.util.List;

public class TribeMessageSender {

    public static final String logTag = TribeMessageSender.class.getSimpleName();

    private TribeMessageSender() {
        super();
    }

    
    /**
     * atlist holds plain strings; cp is ignored.
     */
    public static void sendAtMessage(ImAccountSession account, ChunkPosition cp,
            IWxCallback callback, IMsg imMessage, long ww_tribe_group_id,int min, List<String> atlist, int flags) {
        sendAtMessage(account, callback, imMessage, ww_tribe_group_id, min, atlist, flags);
    }

    /**
     * Takes a list of string maps instead and ends in sendTribeAtMessageWithNick; cp is ignored.
     */
    public static void sendAtMessageWithNick(ImAccountSession account, ChunkPosition cp,
            IWxCallback callback, IMsg imMessage, long ww_tribe_group_id,int min, List<HashMap<String, String>> atlist, int flags) {
        sendAtMessageWithNick(account, callback, imMessage, ww_tribe_group_id, min, atlist, flags);
    }	
    
    private static void sendAtMessage(ImAccountSession account, IWxCallback callback,
            IMsg imMessage, long ww_tribe_group_id,int min, List<String> atlist, int flags) {
        // Argument order changes here: group id comes before the message in the channel call.
        SocketChannelApi.getInstance().sendTribeAtMessage(account, callback, ww_tribe_group_id, imMessage, min, atlist, flags);
    }


    private static void sendAtMessageWithNick(ImAccountSession account, IWxCallback callback,
            IMsg imMessage, long ww_tribe_group_id,int min, List<HashMap<String, String>> atlist, int flags) {
        SocketChannelApi.getInstance().sendTribeAtMessageWithNick(account, callback, ww_tribe_group_id, imMessage, min, atlist, flags);
    }	
}
