package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speed, time and version rules the router pages show their numbers by. */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {

    @Test
    public void speedsTakeTheLargestUnitBelow1024() {
        assertEquals("0B/s", RouterUtils.adjustSpeed(null));
        assertEquals("1023B/s", RouterUtils.adjustSpeed("1023"));
        assertEquals("1.0KB/s", RouterUtils.adjustSpeed("1024"));
        assertEquals("2.5MB/s", RouterUtils.adjustSpeed("2621440"));
        assertEquals("0B/s", RouterUtils.adjustSpeed("fast"));
        assertTrue(RouterUtils.bigger("2048", "1024.5"));
        assertFalse(RouterUtils.bigger("", "0"));
    }

    @Test
    public void timesShowTheTwoLargestUnits() {
        assertEquals("1分钟30秒", RouterUtils.adjustTime(90000));
        assertEquals("2小时", RouterUtils.adjustTime(2 * 3600000L + 20000));
        assertEquals("3天4小时", RouterUtils.adjustTime((3 * 24 + 4) * 3600000L));
        assertEquals("0秒", RouterUtils.adjustTime(-5));
    }

    @Test
    public void modeSwitchNeedsFirmware2() {
        RouterUtils.version = "1.9.12";
        assertFalse(RouterUtils.isRouterVersionSupportModelSwitch());
        RouterUtils.version = "2.0.0-beta";
        assertTrue(RouterUtils.isRouterVersionSupportModelSwitch());
        RouterUtils.version = "";
        assertFalse(RouterUtils.isRouterVersionSupportModelSwitch());
    }
}
