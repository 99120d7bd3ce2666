package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speaker's own channels, reached from its home's "我的频道": listed from the cloud, one played, one deleted from its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasChannelsTest {

    @Test
    public void myChannelsAreListedAndOneIsDeletedFromItsMenu() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("我的频道");
        assertEquals(ThomasActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("宝宝儿歌") != null);
        assertNotNull(driver.find("录音频道"));

        View row = driver.find("宝宝儿歌");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        driver.settle();
        // not the first row: the menu offers "top" and "delete"
        assertNotNull(driver.find("置顶"));
        driver.tap("删除");
        await(driver, () -> driver.find("宝宝儿歌") == null && driver.find("录音频道") != null);
        assertNull(driver.find("宝宝儿歌"));
    }

    @Test
    public void aChannelTappedPlaysItsFirstProgrammeAndReadsAsPlaying() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("我的频道");
        await(driver, () -> driver.find("宝宝儿歌") != null);
        PlayingTextView kids = (PlayingTextView) driver.find("宝宝儿歌");
        // the speaker plays the channel's first programme (宝宝儿歌's first, 小星星), the bar reads it, the mark moves to its row
        driver.tap("宝宝儿歌");
        await(driver, () -> "虾米音乐 - 小星星 - 儿歌".equals(text(driver, "marqueuetextview_tomas_play_info"))
                && kids.getStatus() == PlayingTextView.Status.Playing && driver.find("我的收藏") != null);
        PlayingTextView favourites = (PlayingTextView) driver.find("我的收藏");
        driver.tap("我的收藏");
        await(driver, () -> "虾米音乐 - 晴天 - 周杰伦".equals(text(driver, "marqueuetextview_tomas_play_info"))
                && favourites.getStatus() == PlayingTextView.Status.Playing && kids.getStatus() == PlayingTextView.Status.Stop);
    }

    @Test
    public void aChannelHandedOnInAParcelKeepsItsItemId() {
        Channel channel = new Channel();
        channel.setName("安徒生童话");
        channel.itemId = 42;
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Channel restored = (Channel) Channel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // the detail page asks for the collection by this id
        assertEquals(42, restored.itemId);
        assertEquals("安徒生童话", restored.getName());
    }
}
