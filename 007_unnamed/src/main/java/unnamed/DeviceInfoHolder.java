/*
 * Keeps one shared device record: identifiers set by callers and a status object that absorbs
 * partial status updates. getInstance creates one instance on its first call, but the constructor
 * is public, so callers can also make separate ones. The status object is created in the
 * constructor and the field is never reassigned, so every caller of getDeviceStatus sees the same
 * object that later updates change. updateDeviceStatus merges in both directions: non-null
 * incoming fields overwrite the held ones, and null incoming fields are filled from the held ones.
 */
package unnamed;

import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.IPCSingleValue;

/**
 * 公用数据对象
 */
public class DeviceInfoHolder {
    /**
     * Stays null until the first getInstance call; it is not created when the class loads.
     */
    private static DeviceInfoHolder instance;
    private String                  uuid;
    private String                  model;
    private String                  title;
    /**
     * Set once in the constructor and never replaced, so it is never null afterwards.
     */
    private IPCDeviceStatus         deviceStatus;

    public static DeviceInfoHolder getInstance() {
        if (instance == null) {
            instance = new DeviceInfoHolder();
        }

        return instance;
    }

    public DeviceInfoHolder() {
        deviceStatus = new IPCDeviceStatus();
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Wraps the raw string in a new single-value object and replaces only the held video-quality
     * field; other status fields keep their values.
     */
    public void updateVideoQuality(String videoQuality) {
        deviceStatus.setVideo_Quality(new IPCSingleValue(videoQuality));
    }

    public void updatePicRevert(String picRevert) {
        deviceStatus.setPic_Revert(new IPCSingleValue(picRevert));
    }

    /**
     * Inside this method, bare deviceStatus is the argument and this.deviceStatus is the held
     * object. Example: the held online state is X; if the incoming state is null it is set to X,
     * and if it is Y the held state becomes Y. After the call both objects hold the same values
     * for these seven fields. A null argument throws NullPointerException at the first getter.
     */
    public void updateDeviceStatus(IPCDeviceStatus deviceStatus) {
        if (deviceStatus.getOnlineState() != null) {
            this.deviceStatus.setOnlineState(deviceStatus.getOnlineState());
        } else {
            deviceStatus.setOnlineState(this.deviceStatus.getOnlineState());
        }

        if (deviceStatus.getIPC_Close() != null) {
            this.deviceStatus.setIPC_Close(deviceStatus.getIPC_Close());
        } else {
            deviceStatus.setIPC_Close(this.deviceStatus.getIPC_Close());
        }

        if (deviceStatus.getVideo_Quality() != null) {
            this.deviceStatus.setVideo_Quality(deviceStatus.getVideo_Quality());
        } else {
            deviceStatus.setVideo_Quality(this.deviceStatus.getVideo_Quality());
        }

        if (deviceStatus.getError_Code() != null) {
            this.deviceStatus.setError_Code(deviceStatus.getError_Code());
        } else {
            deviceStatus.setError_Code(this.deviceStatus.getError_Code());
        }

        if (deviceStatus.getFirmware_Revision() != null) {
            this.deviceStatus.setFirmware_Revision(deviceStatus.getFirmware_Revision());
        } else {
            deviceStatus.setFirmware_Revision(this.deviceStatus.getFirmware_Revision());
        }

        if (deviceStatus.getOnOff_MotionDetect() != null) {
            this.deviceStatus.setOnOff_MotionDetect(deviceStatus.getOnOff_MotionDetect());
        } else {
            deviceStatus.setOnOff_MotionDetect(this.deviceStatus.getOnOff_MotionDetect());
        }

        if (deviceStatus.getPic_Revert() != null) {
            this.deviceStatus.setPic_Revert(deviceStatus.getPic_Revert());
        } else {
            deviceStatus.setPic_Revert(this.deviceStatus.getPic_Revert());
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the held object itself, so changes the caller makes to it change the shared state.
     */
    public IPCDeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
