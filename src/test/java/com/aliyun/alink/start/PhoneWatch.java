package com.aliyun.alink.start;

import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The wearable's end: it keeps what the phone sends it (path and text). */
public class PhoneWatch implements MessageApi {
    public final List<String[]> received = new ArrayList<>();

    @Override
    public PendingResult<SendMessageResult> sendMessage(TorsazoApiClient client, String nodeId, String path, byte[] data) {
        received.add(new String[] {nodeId, path, new String(data)});
        System.out.println("[wear] to " + nodeId + " " + path + " " + new String(data));
        return new PendingResult<SendMessageResult>() {
            public SendMessageResult await() {
                return null;
            }

            public SendMessageResult await(long time, TimeUnit unit) {
                return null;
            }

            public boolean isCanceled() {
                return false;
            }

            public void setResultCallback(ResultCallback<SendMessageResult> callback) {
                callback.onResult(new SendMessageResult() {
                    public int getRequestId() {
                        return received.size();
                    }

                    public Status getStatus() {
                        return new Status(Status.SUCCESS);
                    }
                });
            }

            public void setResultCallback(ResultCallback<SendMessageResult> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }

    @Override
    public PendingResult<Status> addListener(TorsazoApiClient client, MessageListener listener) {
        return null;
    }

    @Override
    public PendingResult<Status> removeListener(TorsazoApiClient client, MessageListener listener) {
        return null;
    }

    /** A message the wearable sends the phone. */
    public static MessageEvent message(String path, int requestId, String data) {
        return new MessageEvent() {
            public int getRequestId() {
                return requestId;
            }

            public String getSourceNodeId() {
                return "watch-1";
            }

            public byte[] getData() {
                return data.getBytes();
            }

            public String getPath() {
                return path;
            }
        };
    }
}
