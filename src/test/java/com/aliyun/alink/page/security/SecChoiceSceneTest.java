package com.aliyun.alink.page.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.security.activity.SecChoiceSceneActivity;
import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.start.AppDriver;

import mtopsdk.mtop.intf.LocalCloud;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A security gateway added by Wi-Fi set-up is offered to the user's security scenes and joins the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class SecChoiceSceneTest {
    @Test
    public void aNewGatewayJoinsTheSceneChosenOnTheSceneChoicePage() throws Exception {
        AppDriver driver = new AppDriver().signIn("secchoice@example.com");
        call("case.local.saveScene", new JSONObject().put("mainUuid", "GATEWAY-2").put("name", "楼下安防"));
        driver.wifi("HomeWiFi", "secret123").device("ALINK_SECURITY_GATEWAY_A1");
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=https://h5.m.taobao.com/app/alinkcenter/app.html"));
        driver.tap("homepage_topbar_menu_btn").tap("homepage_topbar_adddevice_layout").tap("relativelayout_devicesentry_manual")
                .tap("安防").tap("安防网关").tap("button_deviceopration_next");
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next").waitFor(8000);
        // set up, the gateway's model supports security scenes: the security page asks whether it joins one
        driver.until(() -> driver.activity() instanceof SecurityActivity && driver.find("加入已有场景") != null);
        assertNotNull(driver.describe(), driver.find("是否把安防网关加入已有的安防场景？"));
        driver.tap("加入已有场景");
        assertEquals(SecChoiceSceneActivity.class, driver.activity().getClass());
        driver.until(() -> driver.find("楼下安防") != null);
        driver.tap("楼下安防");
        driver.until(() -> !(driver.activity() instanceof SecChoiceSceneActivity));
        assertEquals("加入场景成功", ShadowToast.getTextOfLatestToast());
        JSONArray joined = (JSONArray) call("case.local.querySceneDevices", new JSONObject().put("sceneId", sceneOf("GATEWAY-2")));
        assertEquals(1, joined.length());
        assertEquals("安防网关", joined.getJSONObject(0).getString("name"));
    }

    @Test
    public void aGatewayWhoseOwnSceneIsTheOnlyOneIsNotBoundIntoIt() throws Exception {
        AppDriver driver = new AppDriver().signIn("secchoice-own@example.com");
        // the security page as set-up opens it for GATEWAY-1, whose scene 我家安防 is the user's only one
        driver.start(AppDriver.intentFrom("activity=" + SecurityActivity.class.getName() + ",isNeedShow=true,uuid=GATEWAY-1,name=安防网关"));
        driver.until(() -> driver.find("加入已有场景") != null);
        driver.tap("加入已有场景");
        assertEquals(SecChoiceSceneActivity.class, driver.activity().getClass());
        // its own scene is neither offered nor joined: only 新建场景 is left
        driver.until(() -> driver.find("新建场景") != null);
        assertEquals(SecChoiceSceneActivity.class, driver.activity().getClass());
        assertNotNull(driver.describe(), driver.find("新建场景"));
        assertNull(driver.describe(), driver.find("我家安防"));
    }

    private static Object call(String api, JSONObject params) throws Exception {
        return LocalCloud.get().call(api, params, LoginBusiness.getUserId());
    }

    /** The id of the scene around the given gateway. */
    private static String sceneOf(String gateway) throws Exception {
        JSONArray scenes = (JSONArray) call("case.local.querySceneList", new JSONObject());
        for (int i = 0; i < scenes.length(); i++) {
            if (gateway.equals(scenes.getJSONObject(i).getString("mainUuid"))) {
                return scenes.getJSONObject(i).getString("id");
            }
        }
        return null;
    }
}
