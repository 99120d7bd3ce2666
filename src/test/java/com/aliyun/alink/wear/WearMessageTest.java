package com.aliyun.alink.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.start.AppDriver;
import com.aliyun.alink.start.PhoneWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WearMessageSender;

/** The messages a connected wearable sends the phone, and what the phone answers it. */
@RunWith(RobolectricTestRunner.class)
public class WearMessageTest {

    @Test
    public void loginAndAlinkRequestsAreAnsweredToTheWatchThatAsked() throws Exception {
        AppDriver driver = new AppDriver().signIn("wearer");
        PhoneWatch watch = new PhoneWatch();
        WearMessageSender.connect(null, watch, "watch-1");
        WearMessageReceiver receiver = new WearMessageReceiver();

        receiver.onMessageReceived(PhoneWatch.message("/alibaba/alinkapp/wear/loginRequest", 7, ""));
        String[] login = watch.received.get(0);
        assertEquals("watch-1", login[0]);
        assertEquals("/alibaba/alinkapp/wear/loginResponse", login[1]);
        JSONObject answer = JSON.parseObject(login[2]);
        assertEquals(7, answer.getIntValue("requestId"));
        assertTrue(answer.getJSONObject("data").getBooleanValue("isLogin"));
        assertEquals("wearer", answer.getJSONObject("data").getString("nick"));

        receiver.onMessageReceived(PhoneWatch.message("/alibaba/alinkapp/wear/alinkRequest", 8, "{\"method\":\"loginUser\",\"params\":{}}"));
        driver.until(() -> watch.received.size() == 2);
        String[] alink = watch.received.get(1);
        assertEquals("/alibaba/alinkapp/wear/alinkResponse", alink[1]);
        JSONObject result = JSON.parseObject(alink[2]).getJSONObject("data").getJSONObject("result");
        assertEquals(8, JSON.parseObject(alink[2]).getIntValue("requestId"));
        assertEquals("1000", result.getString("code"));
        assertTrue(result.getJSONObject("data").getString("auid").length() > 0);
    }
}
