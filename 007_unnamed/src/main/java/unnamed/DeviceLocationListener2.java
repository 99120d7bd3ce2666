/*
 * Handles the location reply for one sub-device. When the device appears in the reply and is also
 * in the presenter's sceneDevices, its room and name data are copied onto it and it is filed under
 * its room name in the presenter's subList map. Every successful reply ends with
 * presenter.refreshList, whether or not the device was filed, so the list is redrawn once per
 * location reply.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

public class DeviceLocationListener2 implements MTopBusiness.IListener {
    private static final String TAG = "SecSubDeviceListPresenter";

    final SecSubDeviceListPresenter presenter;
    final SecSubDevice device;

    public DeviceLocationListener2(SecSubDeviceListPresenter securityStatusFragment, SecSubDevice device) {
        this.presenter = securityStatusFragment;
        this.device = device;
    }
    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse aLinkResponse) {
        ALog.d(TAG, "mtop.alink.home.location.get success");
        ALog.d(TAG, "request:" + JSON.toJSONString(iMTopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));

        // The reply data is parsed into a GetLocationByUuidDTO, whose device list is scanned for
        // the entry whose devUuid equals this device's uuid.
        GetLocationByUuidDTO dto = JSON.parseObject(aLinkResponse.data.data.toString(), GetLocationByUuidDTO.class);
        for (int index = 0; index < dto.getDeviceList().size(); index++) {

            // Both conditions must hold: a uuid that appears in the reply but is not in
            // sceneDevices is skipped, so only devices listed there get a room.
            if (device.getUuid().equals(dto.getDeviceList().get(index).getDevUuid())
                    && presenter.sceneDevices.contains(device.getUuid())) {
                device.setDevUuid(dto.getDeviceList().get(index).getDevUuid());
                device.setRoomName(dto.getDeviceList().get(index).getRoomName());
                device.setRoomId(dto.getDeviceList().get(index).getRoomId());
                device.setDevName(dto.getDeviceList().get(index).getDevName());
                // The room's list is created on first use. For example, when two devices have the
                // same room name, they share one list, and the second is appended after the first.
                if (!presenter.subList.containsKey(device.getRoomName())) {
                    ArrayList<SecSubDevice> subDeviceList = new ArrayList<SecSubDevice>();
                    presenter.subList.put(device.getRoomName(), subDeviceList);
                }
                presenter.subList.get(device.getRoomName()).add(device);
                // Stopping at the first match means the device is added at most once per reply.
                break;
            }
        }

        presenter.refreshList();
    }

    @Override
    public void onFailed(IMTopRequest aMtopRequest, MTopResponse aLinkResponse) {
        // On failure the reply is only logged: no room is set and refreshList is not called.
        ALog.d(TAG, "mtop.alink.home.location.get fail");
        ALog.d(TAG, "request:" + JSON.toJSONString(aMtopRequest));
        ALog.d(TAG, "request:" + JSON.toJSONString(aLinkResponse.data));
    }
}
