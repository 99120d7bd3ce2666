package com.ali.user.mobile.login.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The risk data of a sign-in page: the page and what was done on it, sealed for the service. */
@RunWith(RobolectricTestRunner.class)
public class RDSWraperTest {

    @Test
    public void aPagesEventsAreCollectedAndSealedOnceTheEngineIsUp() throws Exception {
        Application app = new AppDriver().agreed().app();
        assertNull(RDSWraper.getRdsData(app));

        RDSWraper.initPage(app, "demo", "P_login", "P_login");
        EditText account = new EditText(app);
        Button login = new Button(app);
        RDSWraper.initObserveViews(Collections.singletonList(account), null, Collections.<android.view.View>singletonList(login), null);
        account.setText("demo");
        JSONObject data = (JSONObject) JSON.parse(unnamed.Rds.getData());
        assertEquals("P_login", data.getJSONObject("page").getString("page"));
        assertEquals(2, data.getJSONArray("events").size());

        RDSWraper.initSO(app);
        for (int i = 0; i < 100 && !RDSWraper.isApseInited; i++) {
            Thread.sleep(20);
        }
        String sealed = RDSWraper.getRdsData(app);
        assertNotNull(sealed);
        assertTrue(!sealed.contains("P_login"));

        JSONObject safe = (JSONObject) JSON.parse(RDSWraper.getSafeData(app));
        assertEquals(new com.taobao.securityjni.SecBody(new android.content.ContextWrapper(app)).getSecBodyData(safe.getString("t")),
                safe.getString("wua"));
    }
}
