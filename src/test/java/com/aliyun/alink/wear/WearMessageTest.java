package com.aliyun.alink.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.start.AppDriver;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.WearMessageSender;

/** The messages a connected wearable sends the phone, and what the phone answers it. */
@RunWith(RobolectricTestRunner.class)
public class WearMessageTest {

    /** The wearable's end: it keeps what the phone sends it (path and text). */
    static final class Watch implements MessageApi {
        final List<String[]> received = new ArrayList<>();

        @Override
        public PendingResult<SendMessageResult> sendMessage(TorsazoApiClient client, String nodeId, String path, byte[] data) {
            received.add(new String[] {nodeId, path, new String(data)});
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
    }

    private static MessageEvent message(String path, int requestId, String data) {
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

    @Test
    public void loginAndAlinkRequestsAreAnsweredToTheWatchThatAsked() throws Exception {
        AppDriver driver = new AppDriver().signIn("wearer");
        Watch watch = new Watch();
        WearMessageSender.connect(null, watch, "watch-1");
        WearMessageReceiver receiver = new WearMessageReceiver();

        receiver.onMessageReceived(message("/alibaba/alinkapp/wear/loginRequest", 7, ""));
        String[] login = watch.received.get(0);
        assertEquals("watch-1", login[0]);
        assertEquals("/alibaba/alinkapp/wear/loginResponse", login[1]);
        JSONObject answer = JSON.parseObject(login[2]);
        assertEquals(7, answer.getIntValue("requestId"));
        assertTrue(answer.getJSONObject("data").getBooleanValue("isLogin"));
        assertEquals("wearer", answer.getJSONObject("data").getString("nick"));

        receiver.onMessageReceived(message("/alibaba/alinkapp/wear/alinkRequest", 8, "{\"method\":\"loginUser\",\"params\":{}}"));
        driver.until(() -> watch.received.size() == 2);
        String[] alink = watch.received.get(1);
        assertEquals("/alibaba/alinkapp/wear/alinkResponse", alink[1]);
        JSONObject result = JSON.parseObject(alink[2]).getJSONObject("data").getJSONObject("result");
        assertEquals(8, JSON.parseObject(alink[2]).getIntValue("requestId"));
        assertEquals("1000", result.getString("code"));
        assertTrue(result.getJSONObject("data").getString("auid").length() > 0);
    }
}
