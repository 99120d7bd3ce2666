/*
 * Handles a DLNA track and transport info reply. It first forwards the reply to an optional caller
 * listener, then copies the update flag, track source, URI, position, duration, channel and
 * battery fields into the provider's device item. When the reply signals an update and no usable
 * new version is known yet, it sends a control-device-info query; DlnaDeviceStatusListener stores
 * that reply back into the same device item.
 */
package unnamed;

import com.galsaza.model.DeviceInfoExt;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

public class DlnaTrackInfoListener implements IDlnaQueryListener {
    final UpnpDevice device;
    final DlnaServiceProvider provider;
    final IDlnaQueryListener listener;

    public DlnaTrackInfoListener(DlnaServiceProvider dlnaServiceProvider, IDlnaQueryListener iDlnaQueryListener, UpnpDevice upnpDevice) {
        this.provider = dlnaServiceProvider;
        this.listener = iDlnaQueryListener;
        this.device = upnpDevice;
    }

    @Override
    public void onSuccess(Map result) {
        // The caller listener gets the raw reply before any parsing, so it is notified even if the
        // parsing below throws.
        if (listener != null) {
            listener.onSuccess(result);
        }
        try {
            // Each of these keys is required: a missing one makes get return null and toString
            // throw. The catch below then abandons the whole update, leaving the device item
            // unchanged.
            String currentTransportState = result.get("CurrentTransportState").toString();
            String trackDuration = result.get("TrackDuration").toString();
            String trackMetaData = result.get("TrackMetaData").toString();
            String trackURI = result.get("TrackURI").toString();
            String relTime = result.get("RelTime").toString();
            String loopMode = result.get("LoopMode").toString();
            String currentVolume = result.get("CurrentVolume").toString();
            String currentChannel = result.get("CurrentChannel").toString();
            String slaveList = result.get("SlaveList").toString();
            String trackSource = result.get("TrackSource").toString();
            if (result.containsKey("PlayMedium")) {
                result.get("PlayMedium").toString();
            }
            // Optional keys fall back to defaults: internet access "1", battery flag and percent
            // "0", and update flag "0".
            String internetAccess = result.containsKey("InternetAccess") ? result.get("InternetAccess").toString() : "1";
            String batteryFlag = result.containsKey("BatteryFlag") ? result.get("BatteryFlag").toString() : "0";
            String batteryPercent = result.containsKey("BatteryPercent") ? result.get("BatteryPercent").toString() : "0";
            String versionUpdate = "0";
            if (result.containsKey("VerUpdateFlag")) {
                versionUpdate = result.get("VerUpdateFlag").toString();
            }
            if (DlnaServiceProvider.getDeviceItemOf(provider) != null) {
                DlnaServiceProvider.getDeviceItemOf(provider).devStatus.VersionUpdate = versionUpdate;
                // NewVer counts as unknown when it is empty or starts with "0", such as "0.0";
                // only then is the device status fetched again.
                if (versionUpdate.equals("1") && (StringUtils3.isEmpty(DlnaServiceProvider.getDeviceItemOf(provider).devStatus.NewVer) || DlnaServiceProvider.getDeviceItemOf(provider).devStatus.NewVer.startsWith("0"))) {
                    DlnaServiceProvider.makeDlnaGetControlDeviceInfo(device, new DlnaDeviceStatusListener(this));
                }
                DeviceInfoExt infoExt = DlnaServiceProvider.getDeviceItemOf(provider).devInfoExt;
                // parseInt throws NumberFormatException on non-numeric text, and none of the
                // setters after it run. VersionUpdate above has already been written by then.
                int iac = Integer.parseInt(internetAccess);
                infoExt.setDlnaTrackSource(trackSource);
                infoExt.setDlnaTrackURI(trackURI);
                infoExt.setDlnaTickTime(TimeConverter.fromTimeString(relTime));
                infoExt.setDlnaTotalTime(TimeConverter.fromTimeString(trackDuration));
                infoExt.setDlnaChannel(Integer.parseInt(currentChannel));
                infoExt.setBatteryPercent(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure is only forwarded; the device item is left as it is.
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}
