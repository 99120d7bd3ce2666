/*
 * Reads a device's reply to the apcli0 MAC query, takes the first colon-separated MAC address in
 * it, and registers the fetcher's device item under that address.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MacAddressHandler extends BaseResponseHandler {
    final UpnpDeviceListener.DeviceInfoFetcher fetchThread;

    MacAddressHandler(UpnpDeviceListener.DeviceInfoFetcher thread) {
        this.fetchThread = thread;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        String text = HexUtils.convertHex2GBK(response);
        DebugLog2.i("get_apcli0_mac.get_apcli0_mac = " + text);
        Matcher matcher = Pattern.compile("[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}").matcher(text);
        // For example, "AA:bb:01:02:03:04" becomes "AA-bb-01-02-03-04" and is stored as
        // "aa-bb-01-02-03-04". No match gives an empty string, and then nothing is registered.
        String mac = (matcher.find() ? matcher.group() : "").replaceAll(":", "-");
        if (!StringUtils3.isEmpty(mac)) {
            FirmwareUpdateManager.addDeviceItemByMac(mac.toLowerCase(), this.fetchThread.deviceItem);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        DebugLog2.i(error.toString());
    }

}
