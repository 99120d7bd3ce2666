package com.alibaba.tcms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.tcms.client.ResultMessage;
import com.alibaba.wxlib.util.SysUtil;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import unnamed.VConnManager;

/**
 * The push SDK's commands: the client (VConnManager) starts the push service with a command and a
 * receiver and waits for the answer; the service runs the command's action, which answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceCommandTest {
    private AppDriver driver;
    private final List<String> clientIdUpdates = new ArrayList<>();

    @Before
    public void start() {
        driver = new AppDriver().agreed();
        SysUtil.setApplication(driver.app());
        driver.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.alibaba.tcms.CLIENTID_UPDATE".equals(intent.getStringExtra("xpush_type"))) {
                    clientIdUpdates.add(intent.getStringExtra("xpush_data"));
                }
            }
        }, new IntentFilter("com.alibaba.tcms.TCMSRECEIVER"));
    }

    /** Runs the client's call on its own thread, as the client demands, serving the push service meanwhile. */
    private <T> T call(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        driver.until(task::isDone);
        assertTrue("the push service answered", task.isDone());
        return task.get();
    }

    private JSONObject command(String name, String param) throws Exception {
        ResultMessage answer = call(() -> VConnManager.getInstance().callPushService(param, "xpushnative://xpush/" + name));
        assertNotNull(answer);
        JSONObject data = new JSONObject(answer.getResult());
        data.put("resultCode", answer.getCode());
        return data;
    }

    @Test
    public void theClientAsksThePushServiceForItsChannelNumber() throws Exception {
        SysUtil.setShareChannelDomain(3);
        assertEquals("3", call(() -> VConnManager.getInstance().refreshPrivateChannelNo()));
        SysUtil.setShareChannelDomain(1);
        assertEquals("3", call(() -> VConnManager.getInstance().getPrivateChannelNo()));
        assertEquals("1", call(() -> VConnManager.getInstance().refreshPrivateChannelNo()));
    }

    @Test
    public void tagsAndAliasesFetchAClientIdFirstAndAreKeptPerClient() throws Exception {
        JSONObject set = command("setTag", "{\"appKey\":\"k1\",\"str1\":\"kitchen\"}");
        assertEquals(0, set.getInt("code"));
        assertTrue(set.getBoolean("data"));
        assertEquals(1, clientIdUpdates.size());
        TCMPush.Client client = TCMPush.getInstance().client("k1");
        assertEquals(clientIdUpdates.get(0), client.clientId);
        assertTrue(client.tags.contains("kitchen"));

        assertEquals(0, command("bindAlias", "{\"appKey\":\"k1\",\"str1\":\"mum\"}").getInt("code"));
        assertEquals(0, command("unsetTag", "{\"appKey\":\"k1\",\"str1\":\"kitchen\"}").getInt("code"));
        assertFalse(client.tags.contains("kitchen"));
        assertTrue(client.aliases.contains("mum"));
        assertEquals(1, clientIdUpdates.size());

        JSONObject unreg = command("unregClient", "k1");
        assertTrue(unreg.getBoolean("data"));
        assertEquals(203, command("unregClient", "k1").getInt("code"));
    }

    @Test
    public void aCommandWithoutItsAppKeyOrValueIsRefused() throws Exception {
        JSONObject noTag = command("setTag", "{\"appKey\":\"k2\"}");
        assertEquals(-1, noTag.getInt("resultCode"));
        assertEquals(2, noTag.getInt("code"));
        assertEquals(-1, command("getClientId", "{}").getInt("resultCode"));
        assertEquals(-1, command("unregClient", "").getInt("resultCode"));
        assertTrue(clientIdUpdates.isEmpty());
    }
}
