package unnamed;

import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the "args" of a chunked file upload: who sends to whom, the message id and type, the
 * direction flag ("1"/"0", as uploadFile sends msgType), and the media fields of an image (size,
 * width, height, mime type) or a voice message (size, duration, mime type).
 */
public final class ArgCreatorFactory {

    public interface ArgCreator {
        JSONObject createArgs(ImAccountSession account, String receiverId, IMsg message, boolean flag);
    }

    private static final ArgCreator MEDIA_ARGS = new ArgCreator() {
        @Override
        public JSONObject createArgs(ImAccountSession account, String receiverId, IMsg message, boolean flag) {
            JSONObject args = new JSONObject();
            try {
                args.put("uid", account.getEgoId());
                args.put("receiver_id", receiverId);
                args.put("message_id", String.valueOf(message.getMsgId()));
                args.put("type", String.valueOf(message.getSubType()));
                args.put("msgType", flag ? "1" : "0");
                if (message instanceof IImageMsg) {
                    IImageMsg image = (IImageMsg) message;
                    args.put("mediaSize", String.valueOf(image.getFileSize()));
                    args.put("width", String.valueOf(image.getWidth()));
                    args.put("height", String.valueOf(image.getHeight()));
                    args.put("mimetype", image.getMimeType());
                } else if (message instanceof IAudioMsg) {
                    IAudioMsg audio = (IAudioMsg) message;
                    args.put("mediaSize", String.valueOf(audio.getFileSize()));
                    args.put("duration", String.valueOf(audio.getPlayTime()));
                    args.put("mimetype", audio.getMimeType());
                }
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
            return args;
        }
    };

    private ArgCreatorFactory() {
    }

    /** Every uploaded kind shares one creator; the media fields follow the message's own type. */
    public static ArgCreator fetchArgCreator(int subType) {
        return MEDIA_ARGS;
    }
}
