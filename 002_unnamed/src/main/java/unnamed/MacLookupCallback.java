package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares the MAC the device reports with deviceKey and sets the three verified flags, either at
 * once or after writes.
 */
class MacLookupCallback extends BaseResponseHandler {

    final MacLookupTask task;

    MacLookupCallback(MacLookupTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        // The reply comes hex-encoded and is decoded before matching.
        String ret = HexUtils.convertHex2GBK(result);

        DebugLog2.i("get_ra0_mac.get_ra0_mac = " + ret);

        String p = "[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}";
        Pattern regP = Pattern.compile(p);
        Matcher matcher = regP.matcher(ret);
        String mac = "";
        // Takes the first colon-separated six-octet match; with no match mac stays empty and
        // the callback returns, leaving the flags unset.
        if (matcher.find()) {
            mac = matcher.group();
        }
        // Normalised to the key format, e.g. "AA:BB:CC:11:22:33" becomes "aa-bb-cc-11-22-33".
        mac = mac.replaceAll(":", "-").toLowerCase();
        if (mac.isEmpty()) return;
        // compare the first three octets of the reported MAC with the expected one
        String subString1 = mac.substring(0, 8);
        // The first 8 characters cover three octets plus their two dashes, e.g. "aa-bb-cc".
        String subString2 = task.owner.deviceKey.substring(0, 8);

        if (subString1.equals(subString2)) {

            task.owner.part0Verified = true;
            task.owner.part1Verified = true;
            task.owner.part2Verified = true;
        } else {

            task.owner.eepromMac0 = NetworkUtils5.getRemoteA(task.item.IP,
                    "697770726976207261302065327020314130").toLowerCase();
            task.owner.eepromMac1 = NetworkUtils5.getRemoteA(task.item.IP,
                    "697770726976207261302065327020314132").toLowerCase();
            task.owner.eepromMac2 = NetworkUtils5.getRemoteA(task.item.IP,
                    "697770726976207261302065327020314134").toLowerCase();

            // deviceKey must hold six dash-separated octets or the indexing below throws.
            String[] allbits = task.owner.deviceKey.split("-");

            // Each part pairs two octets in swapped order, e.g. "aa-bb-…" gives "bbaa" for the
            // first part.
            boolean success1 = task.owner.eepromMac0.equals(allbits[1] + allbits[0]);

            boolean success2 = task.owner.eepromMac1.equals(allbits[3] + allbits[2]);

            boolean success3 = task.owner.eepromMac2.equals(allbits[5] + allbits[4]);

            if (success1 && success2 && success3) {
                task.owner.part0Verified = true;
                task.owner.part1Verified = true;
                task.owner.part2Verified = true;
            } else {
                // Each write carries the same swapped octet pair used in the comparison above.
                String mac0 = "iwpriv ra0 e2p 1A0=" + allbits[1] + allbits[0];
                String mac1 = "iwpriv ra0 e2p 1A2=" + allbits[3] + allbits[2];
                String mac2 = "iwpriv ra0 e2p 1A4=" + allbits[5] + allbits[4];

                mac0 = HexUtils.bytesToHexString(mac0.getBytes());
                mac1 = HexUtils.bytesToHexString(mac1.getBytes());
                mac2 = HexUtils.bytesToHexString(mac2.getBytes());

                // The three writes are sent independently; each sets its own flag only on success.
                NetworkUtils5.send(task.item.IP, mac0, new FirstWriteCallback(this));
                NetworkUtils5.send(task.item.IP, mac1, new SecondWriteCallback(this));
                NetworkUtils5.send(task.item.IP, mac2, new ThirdWriteCallback(this));

            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        DebugLog2.i(error.toString());

    }
}
