package com.aliyun.alink.scene;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

/** A signed-in user with one home "g1" in the cloud stand-in, and ways to reach and read the scene pages. */
public final class SceneTestSupport {
    /** The signed-in user's id, as the cloud keeps its state. */
    public static String user;
    /** The signed-in user's account id in the app (the owner of the home g1). */
    public static String owner;
    private static int accounts;

    private SceneTestSupport() {
    }

    /** The app with its SDKs set up and a user signed in on its login page, owner of the home "g1" (我的家). */
    public static AppDriver signedIn() throws Exception {
        // A new account each time: the cloud keeps each user's state for the whole test run.
        String account = "scene" + (++accounts) + "@example.com";
        AppDriver driver = new AppDriver();
        ((AlinkApplication) driver.app()).initAllSDK();
        driver.signIn(account);
        user = Mtop.instance(null).getUserId();
        if (LoginBusiness.getAuid() == null) {
            LoginBusiness.setAuid(user);
        }
        owner = LoginBusiness.getAuid();
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g1").put("ownerId", owner).put("locationName", "我的家"));
        return driver;
    }

    /** One call to the cloud stand-in as the signed-in user; its data answer. */
    public static Object cloud(String api, JSONObject params) throws Exception {
        return LocalCloud.get().call(api, params, user);
    }

    /** A scene of home g1 as the app's own caseData describes it; its id. */
    public static String addScene(String name, boolean withAction) throws Exception {
        JSONObject caseData = new JSONObject().put("name", name).put("iconId", "0008").put("target", "g1");
        if (withAction) {
            caseData.put("actions", new org.json.JSONArray().put(new JSONObject().put("deviceUuid", "LAMP-1")
                    .put("type", "unify_cmd").put("params", new JSONObject().put("Switch", "1"))));
        }
        JSONObject answer = (JSONObject) cloud("mtop.alink.case.case.add",
                new JSONObject().put("caseData", caseData.toString()).put("target", "g1"));
        return answer.getString("id");
    }

    /** Opens a URL as the app does (ARouter) and lets the page load. */
    public static AppDriver open(AppDriver driver, String url) {
        driver.until(() -> !android.text.TextUtils.isEmpty(ARouter.getBoneKey()));
        ARouter.navigate(driver.app(), url);
        return driver.settle();
    }

    /** Lets the app run until the condition holds (the cloud answers on its own thread). */
    public static void await(AppDriver driver, BooleanSupplier condition) {
        driver.until(condition);
    }

    public static String text(AppDriver driver, String name) {
        View v = driver.find(name);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
