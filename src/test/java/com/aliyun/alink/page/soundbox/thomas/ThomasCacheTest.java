package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The speaker's caches: a programme of a channel that supports caching is cached, and the cache list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasCacheTest {

    /** From the speaker's home, 我的频道, then 宝宝儿歌's programmes: 两只老虎 is cached. */
    private static AppDriver cachedTwoTigers() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("我的频道");
        await(driver, () -> driver.find("宝宝儿歌") != null);
        tapIn(driver, "宝宝儿歌", "textview_soundbox_thomas_mychannel_go_detail");
        // the channel's programmes, newest first, each with its cache button
        await(driver, () -> driver.find("两只老虎") != null && driver.find("小星星") != null);
        tapIn(driver, "两只老虎", "textview_soundbox_thomas_channel_detail_cache");
        await(driver, () -> "缓存".equals(ShadowToast.getTextOfLatestToast()));
        return driver;
    }

    @Test
    public void aCachedProgrammeStandsInTheCacheList() throws Exception {
        AppDriver driver = cachedTwoTigers();
        // the channel's cache list, from its top bar, opens on the channel's cache type (儿歌)
        driver.tap("缓存列表");
        await(driver, () -> "缓存列表".equals(text(driver, "textview_atopbar_title")) && driver.find("已缓存") != null);
        View cached = (View) driver.find("已缓存").getParent();
        assertEquals("两只老虎", ((TextView) ((ViewGroup) cached).getChildAt(0)).getText().toString());
        assertNull(driver.find("小星星"));
    }

    @Test
    public void aCachedFileIsDeletedFromItsMenu() throws Exception {
        AppDriver driver = cachedTwoTigers();
        // back to the speaker's home, whose 缓存 lists every cached file
        driver.back();
        await(driver, () -> driver.find("我的频道") != null);
        driver.back();
        await(driver, () -> driver.find("缓存") != null);
        driver.tap("缓存");
        await(driver, () -> driver.find("两只老虎") != null && driver.find("龟兔赛跑") != null);
        driver.hold("龟兔赛跑");
        driver.tap("删除");
        await(driver, () -> driver.find("龟兔赛跑") == null);
        // the speaker deleted it: the list, asked again, lists only what it keeps
        driver.back();
        await(driver, () -> driver.find("缓存") != null);
        driver.tap("缓存");
        await(driver, () -> driver.find("两只老虎") != null);
        assertNull(driver.find("龟兔赛跑"));
    }

    /** Taps the view of that id name in the list row that shows the text. */
    private static void tapIn(AppDriver driver, String rowText, String idName) {
        int id = driver.app().getResources().getIdentifier(idName, "id", driver.app().getPackageName());
        View row = driver.find(rowText);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        driver.settle();
    }
}
