package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aliyun.alink.page.debugconfig.DebugConfigActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ActivityPageTrackerTest {
    @Test
    public void aPageThatStopsForAnotherIsLoggedAsAPageSwitch() {
        // the app's set-up (after the agreement) registers the tracker
        new AppDriver().agreed();
        ActivityController<DebugConfigActivity> first = Robolectric.buildActivity(DebugConfigActivity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();

        List<String> switches = ShadowLog.getLogsForTag("PageSwitch.navi").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        assertTrue(switches.toString(),
                switches.contains("page.debugconfig.DebugConfigActivity_pushTo_android.app.Activity"));
    }
}
