package com.aliyun.alink.page.message;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static JSONArray history() {
        try {
            return (JSONArray) cloud("mtop.alink.message.history.list", new JSONObject());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHomesMessageButtonListsTheAccountsMessagesAndMarksThemRead() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> HomeGroupStore.groupList != null);

        driver.tap("homepage_topbar_msg_btn");
        driver.until(() -> driver.find("卧室音箱的闹钟响了") != null);

        assertEquals(MsgActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("客厅音箱已连接到家里的网络"));
        driver.until(() -> !history().optJSONObject(0).optBoolean("isUnread"));
        JSONArray after = history();
        assertFalse(after.getJSONObject(0).getBoolean("isUnread"));
        assertFalse(after.getJSONObject(1).getBoolean("isUnread"));
    }
}
