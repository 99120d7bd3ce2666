/*
 * Static entry points for sending a tribe @ message whose targets are given either as plain
 * strings or as string maps. Each public method drops its ChunkPosition argument and forwards the
 * rest to a private helper. That helper reorders the arguments, putting tribeId before msg, for
 * the matching MessageSender method. The private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.util.HashMap;
import java.util.List;

public class TribeAtMessageSender {
    public static final String TAG = TribeAtMessageSender.class.getSimpleName();

    private TribeAtMessageSender() {
    }

    /**
     * chunkPosition is accepted but never read, so passing null has no effect on the send.
     */
    @SuppressWarnings("unused")
    public static void sendAtMessage(EgoAccountWrapper account, ChunkPosition chunkPosition, IWxCallback callback,
                                     IMsg msg, long tribeId, int yel, List<String> atTarget, int mode) {
        sendAtMessageDirect(account, callback, msg, tribeId, yel, atTarget, mode);
    }

    /**
     * Same path as sendAtMessage, except each target is a HashMap of strings passed unchanged to
     * sendTribeAtMessageWithNick.
     */
    @SuppressWarnings("unused")
    public static void sendAtMessageWithNick(EgoAccountWrapper account, ChunkPosition chunkPosition,
                                             IWxCallback callback, IMsg msg, long tribeId, int yel, List<HashMap<String, String>> atTargets, int mode) {
        sendAtMessageWithNickDirect(account, callback, msg, tribeId, yel, atTargets, mode);
    }

    private static void sendAtMessageDirect(EgoAccountWrapper account, IWxCallback callback, IMsg msg, long tribeId, int yel,
                                            List<String> atTarget, int mode) {
        MessageSender.getInstance().sendTribeAtMessage(account, callback, tribeId, msg, yel, atTarget, mode);
    }

    private static void sendAtMessageWithNickDirect(EgoAccountWrapper account, IWxCallback callback, IMsg msg, long tribeId, int yel,
                                                    List<HashMap<String, String>> atTargets, int mode) {
        MessageSender.getInstance().sendTribeAtMessageWithNick(account, callback, tribeId, msg, yel, atTargets, mode);
    }
}
