/*
 * Runs on the UI thread after a device property update and applies the outcome to the local
 * Device. On success it looks up the chosen member's nick, using an empty nick if none is found.
 * It then renames the row if it is this phone, records the owner and auid, and passes the device
 * on. On failure it reports a fixed error.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;

class DevicePropertyResultTask implements Runnable {
    final DevicePropertyCallBack parent;
    final boolean success;

    DevicePropertyResultTask(DevicePropertyCallBack propertyCallBack, boolean success) {
        this.parent = propertyCallBack;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            Person person = FamilyGroup.getPerson(this.parent.uuid);
            String myName;
            if (person != null) {
                myName = person.getNick();
            } else {
                myName = "";
            }

            // Only the device whose UUID matches this phone's UUID has its name rebuilt from the
            // nick.
            boolean isPhone = (this.parent.device != null)
                    && (!TextUtils.isEmpty(this.parent.device.deviceUUID))
                    && (TextUtils.equals(this.parent.device.deviceUUID, this.parent.model.getMyUuid()));
            if (isPhone) {
                this.parent.device.name = (myName + this.parent.model.mContext.getString(AppResources.ResourceConstants.phone_name_suffix));
            }
            this.parent.device.belongWho = myName;
            // The Device object handed to setDeviceProperty is updated in place before the
            // callback receives it.
            this.parent.device.auid = this.parent.uuid;
            this.parent.back.onSuccess(this.parent.device);
        } else {
            this.parent.back.onFailure("0", "Please try again");
        }
    }
}
