package com.aliyun.alink.page.devicedetail;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    /** Signed in, on the home, with a device of the given model whose route is the given page. */
    static AppDriver homeWith(String uuid, String name, String model, JSONObject route) throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", uuid)
                .put("nickname", name).put("displayName", name).put("model", model).put("mac", "aa:bb:cc:00:00:99")
                .put("brand", "Alink").put("category", "LIGHT"));
        cloud("mtop.alink.alinkapp.dsir.router.update", new JSONObject().put("bizCode", "ALINK::" + model)
                .put("v1", new JSONObject().put("router", route)));
        cloud("app.support.maint.call.update", new JSONObject().put("maintenanceCall", "400-800-1234"));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> {
            // as a user scrolls the device list down to it
            RecyclerView list = (RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find(name) != null;
        });
        return driver;
    }

    private static String menu(AppDriver driver, String item) {
        View row = driver.find(item); // null while the row is hidden
        return null == row ? null : ((TextView) row.findViewById(unnamed.ResourceIds.ViewIds.textview_device_detail_menu)).getText().toString();
    }

    @Test
    public void aDeviceWhoseRouteIsTheDetailPageOpensItFilledFromTheCloud() throws Exception {
        AppDriver driver = homeWith("LAMP-8", "过道灯", "LAMP_PLAIN", new JSONObject()
                .put("uri", "https://guide.example/guide/device_normal.php").put("type", "ALINK"));

        driver.tap("过道灯");
        driver.until(() -> driver.activity() instanceof DeviceDetailActivity && "Alink".equals(menu(driver, "device_detail_brand"))
                && "400-800-1234".equals(menu(driver, "device_detail_phone")));

        assertEquals("过道灯", text(driver, "textview_device_detail_devicename"));
        assertEquals("过道灯", menu(driver, "device_detail_remarks"));
        assertEquals("个人", menu(driver, "device_detail_house")); // in no home: the user's own device
        assertEquals("aa:bb:cc:00:00:99", menu(driver, "device_detail_identify"));
        assertEquals("400-800-1234", menu(driver, "device_detail_phone")); // the model's service phone

        // unbinding it, once confirmed, removes it from the account
        driver.tap("button_device_detail_unbind").tap("解绑");
        driver.until(() -> !(driver.activity() instanceof DeviceDetailActivity));
        assertFalse(cloud("mtop.alink.app.core.device.detail.list", new JSONObject()).toString().contains("LAMP-8"));
    }

    @Test
    public void theHomesOwnerUnbindsAHomeDeviceFromItsDetail() throws Exception {
        AppDriver driver = homeWith("LAMP-9", "门厅灯", "LAMP_PLAIN", new JSONObject()
                .put("uri", "https://guide.example/guide/device_normal.php").put("type", "ALINK"));
        cloud("mtop.alink.uc.device.home.set", new JSONObject().put("uuid", "LAMP-9").put("groupId", "g1"));

        driver.tap("门厅灯");
        driver.until(() -> driver.activity() instanceof DeviceDetailActivity && "我的家".equals(menu(driver, "device_detail_house")));

        // the user owns 我的家: its row leads on (切换归属) and the device may be unbound
        View next = driver.find("device_detail_house").findViewById(unnamed.ResourceIds.ViewIds.imageview_device_detail_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        driver.tap("解除绑定").tap("解绑");
        driver.until(() -> !(driver.activity() instanceof DeviceDetailActivity) && driver.find("我的设备") != null);
        assertNull(driver.find("门厅灯"));
    }
}
