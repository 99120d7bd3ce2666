/*
 * Holds the current camera's uuid, model, title and a merged status object, reached through one
 * instance created on the first getInstance call. updateDeviceStatus merges the incoming status
 * with the stored one in both directions. Each non-null field of the incoming status overwrites
 * the stored value, and each null field is filled from the stored value. Both objects therefore
 * leave the call with the same field values.
 */
package unnamed;

import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.IPCSingleValue;

public class DeviceInfoHolder {
    private static DeviceInfoHolder instance;
    private String uuid;
    private String model;
    private String title;
    private IPCDeviceStatus deviceStatus = new IPCDeviceStatus();

    public static DeviceInfoHolder getInstance(){
        if(instance == null){
            instance = new DeviceInfoHolder();
        }
        return instance;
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

    public void updateVideoQuality(String videoQuality){
        // The plain string is wrapped in a new IPCSingleValue, replacing the stored quality
        // without touching other fields.
        deviceStatus.setVideo_Quality(new IPCSingleValue(videoQuality));
    }

    public void updatePicRevert(String picRevert){
        deviceStatus.setPic_Revert(new IPCSingleValue(picRevert));
    }

    /**
     * status must not be null. For example, if the stored quality is q and the incoming quality is
     * null, the caller's object receives q. If the incoming online state is s, the stored state
     * becomes s.
     */
    public void updateDeviceStatus(IPCDeviceStatus status){
        if(status.getOnlineState() != null){
            deviceStatus.setOnlineState(status.getOnlineState());
        }else{
            status.setOnlineState(deviceStatus.getOnlineState());
        }

        if(status.getIPC_Close() != null){
            deviceStatus.setIPC_Close(status.getIPC_Close());
        }else {
            status.setIPC_Close(deviceStatus.getIPC_Close());
        }

        if(status.getVideo_Quality() != null){
            deviceStatus.setVideo_Quality(status.getVideo_Quality());
        }else {
            status.setVideo_Quality(deviceStatus.getVideo_Quality());
        }

        if(status.getError_Code() != null){
            deviceStatus.setError_Code(status.getError_Code());
        }else {
            status.setError_Code(deviceStatus.getError_Code());
        }

        if(status.getFirmware_Revision() != null){
            deviceStatus.setFirmware_Revision(status.getFirmware_Revision());
        }else {
            status.setFirmware_Revision(deviceStatus.getFirmware_Revision());
        }

        if(status.getOnOff_MotionDetect() != null){
            deviceStatus.setOnOff_MotionDetect(status.getOnOff_MotionDetect());
        }else {
            status.setOnOff_MotionDetect(deviceStatus.getOnOff_MotionDetect());
        }

        if(status.getPic_Revert() != null){
            deviceStatus.setPic_Revert(status.getPic_Revert());
        }else {
            status.setPic_Revert(deviceStatus.getPic_Revert());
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
     * Returns the live stored object, which later updates keep changing.
     */
    public IPCDeviceStatus getDeviceStatus(){
        return deviceStatus;
    }
}
