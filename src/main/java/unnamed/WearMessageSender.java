package unnamed;

import com.aliyun.alink.wear.connect.IWearMessageSendListener;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;

/**
 * Sends messages to the wearable through the wearable message API. There is one while a wearable
 * is connected (connect); until then getInstance is null and the app sends nothing.
 */
public class WearMessageSender {
    private static WearMessageSender instance;

    private final TorsazoApiClient client;
    private final MessageApi messageApi;
    private final String nodeId;

    private WearMessageSender(TorsazoApiClient client, MessageApi messageApi, String nodeId) {
        this.client = client;
        this.messageApi = messageApi;
        this.nodeId = nodeId;
    }

    public static WearMessageSender getInstance() {
        return instance;
    }

    /** A wearable (its node) connected through the given client and message API. */
    public static WearMessageSender connect(TorsazoApiClient client, MessageApi messageApi, String nodeId) {
        instance = new WearMessageSender(client, messageApi, nodeId);
        return instance;
    }

    /**
     * Sends the message to its node (the connected one when it names none); the listener, when
     * given, hears whether it arrived. Every caller passes false as the last argument, and what true
     * would ask for is not known: it is not read.
     */
    public void sendWearMessage(final WearMessage message, final IWearMessageSendListener listener, boolean unknown) {
        String to = message.nodeId != null ? message.nodeId : nodeId;
        messageApi.sendMessage(client, to, message.path, message.data)
                .setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult result) {
                        if (listener == null) {
                            return;
                        }
                        if (result.getStatus().isSuccess()) {
                            listener.onSuccess(result.getRequestId(), message);
                        } else {
                            listener.onFailed(message);
                        }
                    }
                });
    }
}
