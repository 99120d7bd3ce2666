/*
 * Collects match rules keyed DID, SSID, SN or ALL and keeps the broadcast devices that match any
 * of them. addRules stores distinct values per rule. filterResults tests each device against every
 * rule and adds it once on its first match, so rules combine as OR. An ALL rule keeps every
 * device, while a filter with no rules returns an empty list.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BroadcastFilter {
    private HashMap<String, List<String>> rules = new HashMap<>();        //rule -> values

    public void addRules(String rule, String value) {

        // Any other key throws InvalidParameterException, so rules only ever holds these four
        // keys.
        if (!rule.equals("DID") && !rule.equals("SSID")
                && !rule.equals("ALL") && !rule.equals("SN")) {
            LogUtil3.error("BroadcastFilter", "action is invalid");
            throw new InvalidParameterException("addRules failed : rules or value is invalid");
        }

        LogUtil3.debug("BroadcastFilter", "put rules : rules = " + rule + "  value = " + value);

        // ALL ignores its value and stores an empty list, because only the presence of the key
        // matters.
        if (rule.equals("ALL")) {
            if (!rules.containsKey(rule)) {
                rules.put(rule, new ArrayList<String>());
            }
            return;
        }

        // A repeated value for the same rule is ignored.
        if (rules.containsKey(rule)) {
            if (!rules.get(rule).contains(value)) {
                rules.get(rule).add(value);
            }
        } else {
            List<String> list = new ArrayList<>();
            list.add(value);
            rules.put(rule, list);
        }

    }

    public List<BroadcastDevice> filterResults(List<BroadcastDevice> broadcastDeviceList) {
        if (broadcastDeviceList == null) {
            // A null list gives null, and an empty list gives an empty result.
            return null;
        }
        LogUtil3.debug("BroadcastFilter", "start filter");
        List<BroadcastDevice> finalResults = new ArrayList<>();
        for (BroadcastDevice result : broadcastDeviceList) {
            // A device is kept when any value of any rule equals its matching field. For example,
            // rules SSID=[a] and SN=[x] keep both a device with SSID a and one with SN x. The
            // contains checks stop a device matching several rules from being added twice.
            for (String rule : rules.keySet()) {
                if (rule.equals("DID")) {
                    List<String> list = rules.get(rule);
                    for (String s : list) {
                        if (s.equals(result.mDeviceId) && !finalResults.contains(result)) {
                            LogUtil3.debug("BroadcastFilter", "find result equals to DID=" + result.mDeviceId);
                            finalResults.add(result);
                        }
                    }
                    continue;
                }
                if (rule.equals("SSID")) {
                    List<String> list = rules.get(rule);
                    for (String s : list) {
                        if (s.equals(result.mSSID) && !finalResults.contains(result)) {
                            LogUtil3.debug("BroadcastFilter", "find result equals to SSID=" + result.mSSID);
                            finalResults.add(result);
                        }
                    }
                    continue;
                }
                if (rule.equals("SN")) {
                    List<String> list = rules.get(rule);
                    for (String s : list) {
                        if (s.equals(result.mSN) && !finalResults.contains(result)) {
                            LogUtil3.debug("BroadcastFilter", "find result equals to mSN=" + result.mSN);
                            finalResults.add(result);
                        }
                    }
                    continue;
                }
                // Only the ALL key reaches this point, so its presence adds every device.
                if (!finalResults.contains(result)) {
                    finalResults.add(result);
                }
            }
        }
        return finalResults;
    }

}
