package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {
    @Test
    public void savedIntervalsOutliveTheInstanceAndOthersFallBackTo300() {
        HeartbeatManager.instance = null;
        HeartbeatManager.getInstance(RuntimeEnvironment.getApplication()).saveHeartbeatConfig("tcms", 120);
        HeartbeatManager.getInstance(RuntimeEnvironment.getApplication()).saveHeartbeatConfig("push", 0);

        HeartbeatManager.instance = null;
        HeartbeatManager manager = HeartbeatManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Integer.valueOf(120), manager.getHeartbeat("tcms"));
        assertEquals(Integer.valueOf(300), manager.getHeartbeat("push"));
        assertEquals(Integer.valueOf(300), manager.getHeartbeat("other"));
    }
}
