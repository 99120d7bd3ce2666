package com.aliyun.alink.page.livePlayer;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.aliyun.alink.page.livePlayer.view.PictureActivity;
import com.aliyun.alink.page.livePlayer.view.PicturePanelActivity;
import com.aliyun.alink.page.livePlayer.view.VideoListActivity;
import com.aliyun.alink.page.livePlayer.view.VideoPlayActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** page.livePlayer's picture page and cloud recording player, opened from its own lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PictureAndRecordingPagesTest {

    @Test
    public void aPictureIsPagedThroughAndDeletedAndThePanelDropsIt() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), PicturePanelActivity.class).putExtra("uuid", "CAMERA-1"));
        await(driver, () -> "3条报警信息".equals(text(driver, "ipc_picture_numbers")));
        driver.tap("ipc_album_gridview_item_container");
        assertEquals(PictureActivity.class, driver.activity().getClass());
        assertEquals("1/3", text(driver, "picture_index"));
        driver.tap("picture_prev");
        assertEquals("1/3", text(driver, "picture_index"));
        driver.tap("picture_next").tap("picture_next");
        assertEquals("3/3", text(driver, "picture_index"));

        driver.tap("ipc_actionbar_right").tap("确定");
        await(driver, () -> driver.activity() instanceof PicturePanelActivity
                && "2条报警信息".equals(text(driver, "ipc_picture_numbers")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlarmRecordingOpensThisVersionsPlayerWhichWaitsForItsStream() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), VideoListActivity.class).putExtra("uuid", "CAMERA-1"));
        driver.tap("tab_alarm");
        await(driver, () -> "3个报警录像".equals(text(driver, "ipc_video_numbers")));
        driver.tap("ipc_video_item_container");
        assertEquals(VideoPlayActivity.class, driver.activity().getClass());
        assertEquals("http://127.0.0.1/ipc/CAMERA-1/V3.m3u8", driver.activity().getIntent().getStringExtra("Play_Url_Extra"));
        // the recording's playlist is not served here, so the stream fails to load and the page says so
        assertEquals("播放失败", text(driver, "player_status"));
        driver.tap("ipc_actionbar_return");
        assertEquals(VideoListActivity.class, driver.activity().getClass());
    }
}
