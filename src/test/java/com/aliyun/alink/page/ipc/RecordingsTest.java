package com.aliyun.alink.page.ipc;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.mplayer.HLSPlayer2;
import com.aliyun.alink.page.ipc.touchgallery.TouchView.TouchImageView;
import com.aliyun.alink.page.ipc.view.PictureActivity;
import com.aliyun.alink.page.ipc.view.PicturePanelActivity;
import com.aliyun.alink.page.ipc.view.TFVideoPlayActivity;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.page.ipc.view.VideoListActivity;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;
import com.aliyun.alink.start.AppDriver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A camera's recordings and pictures from the cloud, reached from its live page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RecordingsTest {

    @Test
    public void aChosenCloudRecordingIsDeletedAndThePicturesAreListedByDay() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        driver.tap("buyCancelButton").tap("myVideo");
        assertEquals(VideoListActivity.class, driver.activity().getClass());
        await(driver, () -> "3个报警录像".equals(text(driver, "ipc_video_numbers")));

        driver.tap("ipc_actionbar_right").tap("ipc_video_item_container").tap("ipc_video_delete").tap("确定");
        await(driver, () -> "2个报警录像".equals(text(driver, "ipc_video_numbers")));
        assertEquals("2个报警录像", text(driver, "ipc_video_numbers"));

        driver.back().tap("myPicture");
        assertEquals(PicturePanelActivity.class, driver.activity().getClass());
        await(driver, () -> "3条报警信息".equals(text(driver, "ipc_picture_numbers")));

        // a picture opens whole in the gallery; a double tap zooms it, and the gallery then stays on it
        driver.tap("ipc_album_gridview_item_container");
        assertEquals(PictureActivity.class, driver.activity().getClass());
        TouchImageView picture = picture(driver.activity().getWindow().getDecorView());
        assertTrue(picture.pagerCanScroll());
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        }
        assertEquals(picture.maxScale, picture.saveScale, 0f);
        assertFalse(picture.pagerCanScroll());
    }

    @Test
    public void aCloudRecordingOpensInItsPlayerAndItsFileIsDownloaded() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        driver.tap("buyCancelButton").tap("myVideo");
        await(driver, () -> "3个报警录像".equals(text(driver, "ipc_video_numbers")));
        driver.tap("ipc_video_item_container");
        assertEquals(VideoPlayActivity.class, driver.activity().getClass());

        driver.tap("ipc_history_video_download").tap("确定");
        await(driver, () -> "开始下载，请到系统下载中查看".equals(ShadowToast.getTextOfLatestToast()));
        DownloadManager downloads = (DownloadManager) driver.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        // the newest recording's file, as the cloud keeps it
        assertEquals("http://127.0.0.1/ipc/CAMERA-1/V3.m3u8", Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri().toString());

        // 全屏 turns the player at the first tap
        driver.tap("changeSize");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, driver.activity().getResources().getConfiguration().orientation);
        assertEquals("退出全屏", text(driver, "changeSize"));
    }

    @Test
    public void chosenPicturesAndAPicturesOwnDownloadAreSavedOnThePhone() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        File saved = new File(Environment.getExternalStorageDirectory(), "IPCamera");
        driver.tap("buyCancelButton").tap("myPicture");
        await(driver, () -> "3条报警信息".equals(text(driver, "ipc_picture_numbers")));
        // all chosen, then the first one taken off: two
        driver.tap("ipc_actionbar_right").tap("ipc_picture_selectAll").tap("ipc_album_gridview_item_container");
        assertEquals("共选择2项", text(driver, "ipc_remoteAlbum_selectedNum"));
        driver.tap("ipc_remoteAlbum_download");
        await(driver, () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, saved.list().length);

        driver.tap("ipc_actionbar_right").tap("ipc_album_gridview_item_container");
        assertEquals(PictureActivity.class, driver.activity().getClass());
        ShadowToast.reset();
        driver.tap("ipc_album_picture_detail_download");
        await(driver, () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, saved.list().length);
    }

    @Test
    public void aRecordingStoppedBeforeItsSurfaceIsReadyStaysStoppedWhenTheSurfaceComes() {
        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
        HLSPlayer2 player = new HLSPlayer2(RuntimeEnvironment.getApplication(), view);
        player.start();
        player.stop();
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }

    private static TouchImageView picture(View view) {
        if (view instanceof TouchImageView) {
            return (TouchImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TouchImageView found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMemoryCardTabListsTheCardsRecordingsAndOneOpensInItsPlayer() throws Exception {
        AppDriver driver = LiveVideoTest.livePage();
        driver.tap("buyCancelButton").tap("myVideo").tap("ipc_TF_video_tab");
        assertTrue(driver.activity().getFragmentManager().findFragmentById(unnamed.ResourceIds.ViewIds.ipc_video_container)
                instanceof TFVideoListFragment);
        // the choose button is the cloud list's only
        assertEquals(View.INVISIBLE, ((VideoListActivity) driver.activity()).rightButton.getVisibility());
        // the camera pushes its card's records for the list's session
        await(driver, () -> "2个存储卡录像".equals(text(driver, "ipc_video_numbers")));
        assertEquals("09:00:00", text(driver, "ipc_video_item_time"));

        driver.tap("ipc_video_item_container");
        assertEquals(TFVideoPlayActivity.class, driver.activity().getClass());
        assertEquals("05:00", text(driver, "tfVideoEndTime"));
        // its 返回 leaves at the first press
        driver.tap("returnBtn");
        assertEquals(VideoListActivity.class, driver.activity().getClass());
    }
}
