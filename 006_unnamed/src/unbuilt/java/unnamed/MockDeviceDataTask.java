package unnamed;

import com.aliyun.alink.page.health.device.MockDeviceData;

import java.util.TimerTask;

/**
 * On each timer tick, while the device has a listener, it raises defaultRate by 100 and feeds it
 * fake data. Mode 1 sends the rate as a step count. Mode 2 sends the next point from gpsCoors,
 * advancing the static count shared by all instances until the list runs out.
 */
public class MockDeviceDataTask extends TimerTask {
    final MockDeviceData device;

    public MockDeviceDataTask(MockDeviceData device) {
        this.device = device;
    }

    @Override
    public void run() {
        if (device.listener != null) {
            device.defaultRate += 100;
            if (device.mode == 1) {
                device.listener.onInternalCallBack(new StepData(device.defaultRate));
            } else if (device.mode == 2) {
                if (device.gpsCoors != null && device.gpsCoors.size() > MockDeviceData.count) {
                    device.listener.onInternalCallBack(device.gpsCoors.get(MockDeviceData.count++));
                }
            }
        }
    }
}
