/*
 * Converts JSON server responses into SDK beans: a list of per-app scan verdicts and a
 * configuration object with a feature flag, URL lists and a scan interval. Both static methods
 * return null for null input. Otherwise each creates its result object first and fills it inside a
 * try block. On any exception they log it and return whatever was filled in so far, so callers can
 * get partial data rather than null.
 */
package unnamed;

import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.Const;
import com.ali.money.shield.mssdk.bean.KgbConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanResultParser {

    public static List<AppVirusScanInfo> parseAppScanResults(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        List<AppVirusScanInfo> results = null;

        try {
            results = new ArrayList<AppVirusScanInfo>();
            SdkLogger.log("MS-SDK", "========parse app scan result data======");
            String gid = jsonObj.getString("gid");
            SdkLogger.log("MS-SDK", "gid:" + gid + ",can be used for check log.");
            // A gid is required: if it is missing, getString throws and the still-empty list is
            // returned. An absent or empty appResults array also yields an empty list, not null.
            if ((jsonObj.opt("appResults") == null) || jsonObj.getJSONArray("appResults").length() == 0) {
                return results;
            }

            JSONArray jsonArray = jsonObj.getJSONArray("appResults");

            for (int i = 0; i < jsonArray.length(); i++) {
                AppVirusScanInfo appInfo = new AppVirusScanInfo();
                JSONObject appJson = jsonArray.getJSONObject(i);
                if (appJson != null) {

                    if (!appJson.isNull("id")) {
                        appInfo.pkgName = appJson.getString("id");
                    }

                    // resultCode may arrive as a number or a string, so it is turned into text
                    // before lookup. Only UNSAFE sets isVirus to true. Without the key, isVirus
                    // keeps its default.
                    if (!appJson.isNull("resultCode")) {
                        Object o = appJson.get("resultCode");
                        Const.ScanResultCode resultCode = Const.ScanResultCode.getScanResultCode(o.toString().toString());
                        if (resultCode == Const.ScanResultCode.UNSAFE) {
                            appInfo.isVirus = true;
                        } else {
                            appInfo.isVirus = false;
                        }
                    }

                    // Once virusInfo is present, type, level, name and desc are all read with
                    // throwing getters. If one is missing, the whole loop ends, and this app and
                    // all later ones are left out of the list.
                    if (!appJson.isNull("virusInfo")) {
                        JSONObject virusObj = appJson.getJSONObject("virusInfo");
                        Object o = virusObj.get("type");
                        appInfo.virusType = Const.VirusType.fromString(o.toString());

                        o = virusObj.get("level");
                        appInfo.virusLevel = Const.RiskLevel.fromString(o.toString());

                        String value = virusObj.getString("name");
                        appInfo.virusName = value;
                        value = virusObj.getString("desc");
                        appInfo.virusDesc = value;
                    }

                    if (!appJson.isNull("extraInfos")) {
                        JSONObject extraObj = appJson.getJSONObject("extraInfos");
                        if (!extraObj.isNull("ctu")) {
                            // ctu is sent as a string: "1" gives true and any other integer gives
                            // false. Text that is not a number throws NumberFormatException, which
                            // ends parsing the same way.
                            int value = Integer.valueOf(extraObj.getString("ctu"));
                            if (value == 1) {
                                appInfo.isCtu = true;
                            } else {
                                appInfo.isCtu = false;
                            }
                        }

                        if (!extraObj.isNull("official")) {
                            // comma-separated entry; the second part is the genuine package name
                            String value = extraObj.getString("official").split(",")[1];
                            appInfo.genuinePkgName = value;
                        }

                    }
                    // An app is appended only after all its fields parse without error.
                    results.add(appInfo);
                }
            }

            SdkLogger.log("MS-SDK", "==========parse app scan result finished==========");

        } catch (Exception e) {
            SdkLogger.logException(e);
        }

        return results;
    }

    /**
     * feature, phishingTargets and urlWhiteList are required in that order. A missing key throws,
     * and the fields after it keep their defaults.
     */
    public static KgbConfiguration parseKgbConfiguration(JSONObject json) {
        if (json == null) {
            return null;
        }

        KgbConfiguration config = null;

        try {
            config = new KgbConfiguration();
            config.feature = json.getInt("feature");
            JSONArray phishingTargetsJson = json.getJSONArray("phishingTargets");
            // An empty array leaves the field untouched instead of setting an empty list.
            if (phishingTargetsJson.length() > 0) {
                List<String> urls = new ArrayList<String>();
                for (int i = 0; i < phishingTargetsJson.length(); i++) {
                    urls.add(phishingTargetsJson.getString(i));
                }
                config.phishingTargets = urls;
            }

            JSONArray whitelistJson = json.getJSONArray("urlWhiteList");
            if (whitelistJson.length() > 0) {
                List<String> whitelist = new ArrayList<String>();
                for (int i = 0; i < whitelistJson.length(); i++) {
                    whitelist.add(whitelistJson.getString(i));
                }
                config.urlWhiteList = whitelist;
            }

            // The fallback is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week. It is used when
            // the key is absent or not convertible to a long.
            long fullScanInterval = json.optLong("fullScanInterval", 7 * 24 * 60 * 60 * 1000L);
            config.fullScanInterval = fullScanInterval;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }

        return config;
    }

}
