/*
 * Handles the reply to a control-device-info query made for a DlnaTrackInfoListener. On success it
 * stores the decoded "Status" value in the device item of that listener's provider. On failure it
 * only sets that item's VersionUpdate flag to "0".
 */
package unnamed;

import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

class DlnaDeviceStatusListener implements IDlnaQueryListener {
    final DlnaTrackInfoListener parent;

    DlnaDeviceStatusListener(DlnaTrackInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Map result) {
        if (result.containsKey("Status")) {
            DeviceProperty property = DeviceProperty.withJsonConvert(result.get("Status").toString());
            DlnaServiceProvider.getDeviceItemOf(parent.provider).devStatus = property;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        DlnaServiceProvider.getDeviceItemOf(parent.provider).devStatus.VersionUpdate = "0";
    }

}
