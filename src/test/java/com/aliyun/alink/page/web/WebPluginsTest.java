package com.aliyun.alink.page.web;

import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web page's calls on the navigation bar plug-in, which the web container registers for each page. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginsTest {

    @Test
    public void aWebPageSetsItsTitleOnTheTopBarAndAnEmptyTitleLeavesIt() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/guide/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && driver.find("textview_atopbar_title") != null);

        driver.step("js:AlinkComponentNavigationBar.setTitle={\"title\":\"使用帮助\"}");
        driver.until(() -> "使用帮助".equals(text(driver, "textview_atopbar_title")));

        driver.step("js:AlinkComponentNavigationBar.setTitle={\"title\":\"\"}");
        driver.settle();
        assertEquals("使用帮助", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void anEmptyProgressForTheTopBarIsAnsweredAsRefused() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/guide/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && driver.find("textview_atopbar_title") != null);
        android.webkit.WebView web = driver.viewOf(android.webkit.WebView.class);

        driver.step("js:AlinkComponentNavigationBar.setSwitchProgress={\"progress\":\"\"}");
        driver.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).contains("onFailure"));
        String answer = String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        // the bar refuses it, rather than the bridge finding no handler for a call that threw
        assertTrue(answer, answer.contains("onFailure") && answer.contains("HY_FAILED"));
    }

    @Test
    public void aStorageCallWithAnUnknownMethodIsAnsweredWithAParamError() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/guide/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && driver.viewOf(android.webkit.WebView.class) != null);
        android.webkit.WebView web = driver.viewOf(android.webkit.WebView.class);

        driver.step("js:AlinkSdkStorage.storage={\"method\":\"clear\",\"params\":{}}");
        driver.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).contains("onFailure"));
        String answer = String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(answer, answer.contains("onFailure") && answer.contains("param error."));
    }

    @Test
    public void aValueAPageStoresAsNoIsReadBackAsStored() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/guide/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && driver.viewOf(android.webkit.WebView.class) != null);
        android.webkit.WebView web = driver.viewOf(android.webkit.WebView.class);

        driver.step("js:AlinkSdkStorage.storage={\"method\":\"setItem\",\"params\":{\"itemKey\":\"remind\",\"itemValue\":\"no\"}}");
        driver.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).contains("onSuccess"));
        String stored = String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        driver.step("js:AlinkSdkStorage.storage={\"method\":\"getItem\",\"params\":{\"itemKey\":\"remind\"}}");
        driver.until(() -> !stored.equals(String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript())));
        String answer = String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        // "no" is a value like any other, not the mark of a missing key
        assertTrue(answer, answer.contains("onSuccess") && answer.contains("remind") && answer.contains("no"));
    }
}
