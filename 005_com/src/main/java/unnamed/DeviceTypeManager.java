/*
 * Maps a one-byte device type to a display name using a device list embedded as a JSON string. The
 * constructor parses that string once into a list of DeviceTypeInfo entries and fixes the display
 * language from the context. getTypeName converts the byte to a string with Utils.getDeviceType
 * and returns the first matching entry's Chinese or English type name. release does nothing, and
 * reset only logs and reports success. Neither of them rebuilds or clears the parsed list.
 */
package unnamed;

import android.content.Context;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ITypeManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DeviceTypeManager implements ITypeManager {

    /**
     * Each object under result.list needs all six string keys that the constructor reads. The
     * "0x10" code appears twice, under mngCode "0x03" and "0x04", and only the earlier entry is
     * ever returned. The "0xB5" entry has an empty typeNameEn.
     */
    private static String deviceListJson = "{\"errorCode\":\"0\",\"result\":{\"list\":[{\"type\":\"0xAC\",\"typeNameZh\":\"\u7a7a\u8c03\",\"typeNameEn\":\"AC\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xFA\",\"typeNameZh\":\"\u98ce\u6247\",\"typeNameEn\":\"Fan\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xFC\",\"typeNameZh\":\"\u51c0\u5316\u5668\",\"typeNameEn\":\"Purifier\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xA1\",\"typeNameZh\":\"\u9664\u6e7f\u673a\",\"typeNameEn\":\"dehumidifier\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xFD\",\"typeNameZh\":\"\u52a0\u6e7f\u5668\",\"typeNameEn\":\"Humidifier\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xFB\",\"typeNameZh\":\"\u53d6\u6696\u5668\",\"typeNameEn\":\"Heater\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xFE\",\"typeNameZh\":\"\u7a7a\u8c03\u6247\",\"typeNameEn\":\"Air Conditioner Fan\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xCC\",\"typeNameZh\":\"\u4e2d\u592e\u7a7a\u8c03\",\"typeNameEn\":\"CAC\",\"mngCode\":\"0x01\",\"mngNameZh\":\"\u7a7a\u6c14\u7ba1\u5bb6\",\"mngNameEn\":\"Air Assistant\"},{\"type\":\"0xB0\",\"typeNameZh\":\"\u5fae\u6ce2\u7089\",\"typeNameEn\":\"Microwave Oven\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB1\",\"typeNameZh\":\"\u5927\u70e4\u7bb1\",\"typeNameEn\":\"Oven\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB3\",\"typeNameZh\":\"\u6d88\u6bd2\u67dc\",\"typeNameEn\":\"Disinfection Cabinet\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB4\",\"typeNameZh\":\"\u5c0f\u70e4\u7bb1\",\"typeNameEn\":\"Small Toaster\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB6\",\"typeNameZh\":\"\u62bd\u6cb9\u70df\u673a\",\"typeNameEn\":\"Hood\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB9\",\"typeNameZh\":\"\u591a\u5934\u7089\",\"typeNameEn\":\"Induction\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xCA\",\"typeNameZh\":\"\u51b0\u7bb1\",\"typeNameEn\":\"Refrigerator\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xE1\",\"typeNameZh\":\"\u6d17\u7897\u673a\",\"typeNameEn\":\"Dishwasher\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xEA\",\"typeNameZh\":\"\u7535\u996d\u7172\",\"typeNameEn\":\"Rice Cooker\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xEB\",\"typeNameZh\":\"\u7535\u78c1\u7089\",\"typeNameEn\":\"Electromagnetic Oven\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xEC\",\"typeNameZh\":\"\u538b\u529b\u9505\",\"typeNameEn\":\"Electric Pressure Cooker\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xEF\",\"typeNameZh\":\"\u8c46\u6d46\u673a\",\"typeNameEn\":\"Soymilk Maker\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB2\",\"typeNameZh\":\"\u84b8\u6c7d\u7089\",\"typeNameEn\":\"Steamer Oven\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB7\",\"typeNameZh\":\"\u71c3\u6c14\u7089\",\"typeNameEn\":\"Hob\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB8\",\"typeNameZh\":\"\u5438\u5c18\u5668\",\"typeNameEn\":\"Vacuum Cleaner\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xBA\",\"typeNameZh\":\"\u667a\u80fd\u6a71\u67dc\",\"typeNameEn\":\"Intelligent Cupboard\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xB5\",\"typeNameZh\":\"\u5fae\u6ce2\u84b8\u6c7d\u70e4\u7bb1\",\"typeNameEn\":\"\",\"mngCode\":\"0x02\",\"mngNameZh\":\"\u8425\u517b\u7ba1\u5bb6\",\"mngNameEn\":\"Nutrition Assistant\"},{\"type\":\"0xDB\",\"typeNameZh\":\"\u6eda\u7b52\u6d17\u8863\u673a\",\"typeNameEn\":\"Front-loading washing machine\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0xE2\",\"typeNameZh\":\"\u7535\u70ed\u6c34\u5668\",\"typeNameEn\":\"Electrical water heater\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0xE3\",\"typeNameZh\":\"\u71c3\u70ed\u6c34\u5668\",\"typeNameEn\":\"Gas water heater\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0xED\",\"typeNameZh\":\"\u51c0\u6c34\u673a\",\"typeNameEn\":\"Purifying Machine\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0xCD\",\"typeNameZh\":\"\u7a7a\u6c14\u80fd\u70ed\u6c34\u5668\",\"typeNameEn\":\"Heating water pump heater system\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0x10\",\"typeNameZh\":\"\u667a\u80fd\u63d2\u5ea7\",\"typeNameEn\":\"Smart Plug\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0xDA\",\"typeNameZh\":\"\u6ce2\u8f6e\u6d17\u8863\u673a\",\"typeNameEn\":\"Top-loading washing machine\",\"mngCode\":\"0x03\",\"mngNameZh\":\"\u6c34\u7ba1\u5bb6\",\"mngNameEn\":\"Water Assistant\"},{\"type\":\"0x11\",\"typeNameZh\":\"\u667a\u80fd\u9065\u63a7\",\"typeNameEn\":\"Smart Remote\",\"mngCode\":\"0x04\",\"mngNameZh\":\"\u5b89\u5168\u7ba1\u5bb6\",\"mngNameEn\":\"Energy&Security Assistant\"},{\"type\":\"0x13\",\"typeNameZh\":\"\u667a\u80fd\u706f\u5177\",\"typeNameEn\":\"Smart Lighting\",\"mngCode\":\"0x04\",\"mngNameZh\":\"\u5b89\u5168\u7ba1\u5bb6\",\"mngNameEn\":\"Energy&Security Assistant\"},{\"type\":\"0x14\",\"typeNameZh\":\"\u667a\u80fd\u7a97\u5e18\",\"typeNameEn\":\"Smart Curtain\",\"mngCode\":\"0x04\",\"mngNameZh\":\"\u5b89\u5168\u7ba1\u5bb6\",\"mngNameEn\":\"Energy&Security Assistant\"},{\"type\":\"0x10\",\"typeNameZh\":\"\u667a\u80fd\u63d2\u5ea7\",\"typeNameEn\":\"Smart Plug\",\"mngCode\":\"0x04\",\"mngNameZh\":\"\u5b89\u5168\u7ba1\u5bb6\",\"mngNameEn\":\"Energy&Security Assistant\"},{\"type\":\"\",\"typeNameZh\":\"\",\"typeNameEn\":\"\",\"mngCode\":\"0x05\",\"mngNameZh\":\"\u80fd\u6e90\u7ba1\u5bb6\",\"mngNameEn\":\"Energy Assistant\"}]}}";

    /**
     * Filled only in the constructor, in the same order as the JSON list; lookups scan it in that
     * order.
     */
    private ArrayList<DeviceTypeInfo> deviceTypes;
    /**
     * Read once at construction, so a later change of the device language does not change which
     * names are returned.
     */
    private boolean useChinese;


    public DeviceTypeManager(Context context) {
        this.useChinese = Utils.checkChineseLanguage(context);

        // The list is created before parsing, so it is never null, even when parsing fails.
        deviceTypes = new ArrayList<DeviceTypeInfo>();

        try {

            JSONTokener jsonParser = new JSONTokener(deviceListJson);
            // The cast assumes the top-level JSON value is an object. A ClassCastException here
            // would not be caught by the JSONException handler.
            JSONObject deviceListData = (JSONObject) jsonParser.nextValue();
            // getJSONObject and getJSONArray throw JSONException if "result" or "list" is missing
            // or has the wrong type, and the list then stays empty.
            JSONArray listArray = deviceListData.getJSONObject("result").getJSONArray("list");
            int length = listArray.length();
            for (int i = 0; i < length; i++) {
                // getString throws if any of the six keys is missing. The loop then stops, and the
                // entries already added stay in the list.
                JSONObject listObject = listArray.getJSONObject(i);
                String type = listObject.getString("type");
                String typeNameZh = listObject.getString("typeNameZh");
                String typeNameEn = listObject.getString("typeNameEn");
                String mngCode = listObject.getString("mngCode");
                String mngNameZh = listObject.getString("mngNameZh");
                String mngNameEn = listObject.getString("mngNameEn");
                deviceTypes.add(new DeviceTypeInfo(type, typeNameZh, typeNameEn, mngCode, mngNameZh, mngNameEn));
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The manager still builds, and getTypeName returns ""
            // for every type that did not get an entry.
            e.printStackTrace();
        }
    }

    @Override
    public String getTypeName(byte deviceType) {
        // The match below ignores case, so this string only has to equal a list code such as
        // "0xAC" up to letter case.
        String type = Utils.getDeviceType(deviceType);
        // This is a linear scan returning the first hit, so for duplicate codes such as "0x10" the
        // earlier entry decides the name.
        for (DeviceTypeInfo info : this.deviceTypes) {
            if (info.type.equalsIgnoreCase(type)) {
                // The name is chosen by the flag set at construction. For example, byte 0xB5
                // matches its entry but returns "" when useChinese is false, because that entry's
                // typeNameEn is empty.
                return this.useChinese ? info.typeNameZh : info.typeNameEn;
            }
        }
        // An unknown type gives "", not null. Callers cannot tell it apart from an entry whose
        // name in the chosen language is empty.
        return "";
    }

    @Override
    public void release() {
    }

    @Override
    public void reset(BindCallBack<Void> callBack) {
        // Nothing is reloaded here; the parsed list stays as the constructor built it.
        LogUtil3.debug("TypeManager", "start reset");
        if (callBack != null) {
            // A null callback is allowed and simply skipped. Otherwise success is reported at
            // once, on the calling thread, with a null result.
            callBack.onSuccess(null);
        }
    }


}
