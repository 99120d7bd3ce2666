/*
 * Wraps a JSON command object parsed from a string and reads its fields as strings, returning an
 * empty string when a key is missing or its value is not a string. makeFromJson never throws:
 * unparsable input yields an empty object, so every getter then returns its default. get128UUID
 * expands the lowercased uuid field through BleUtils.to128UUID and returns null if that step or
 * UUID parsing fails.
 */
package unnamed;

import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

public class CommandModel {

    public JSONObject json = null;
    public CommandModel() {
    }

    public static CommandModel makeFromJson(String content) {
        CommandModel model = new CommandModel();
        try {
            model.json = new JSONObject(content);
        } catch (Exception e) {
            model.json = new JSONObject();
        }
        return model;
    }

    public static CommandModel makelFromMethod(String method) {

        // org.json accepts single-quoted strings; method is inserted unescaped, so "scan" gives
        // {'method':'scan'}, while a value containing a quote fails to parse and yields an empty
        // model.
        String blePluginCommandJsonTemplate = "{'method':'%s'}";
        String json = String.format(blePluginCommandJsonTemplate, method);
        return CommandModel.makeFromJson(json);
    }

    public String getModel() {
        String ret = "";
        try {
            // A non-string value, such as a number, throws ClassCastException here and the getter
            // returns "".
            ret = (String) json.get("model");
        } catch (Exception e) {
        }

        return ret;
    }

    public String getMac() {
        String ret = "";
        try {
            ret = (String) json.get("mac");
        } catch (Exception e) {
        }

        return ret;
    }
    public String getScriptUrl() {
        String ret = "";
        try {
            ret = (String) json.get("scriptUrl");
        } catch (Exception e) {
        }

        return ret;
    }
    public String getMethod() {
        String ret = "";
        try {
            ret = (String) json.get("method");
        } catch (Exception e) {
        }

        return ret;
    }

    public String getUUIDString() {
        String ret = "";
        try {
            ret = (String) json.get("uuid");
            // Lowercasing lets callers compare UUIDs regardless of how the command spelled them.
            ret = ret.toLowerCase();
        } catch (Exception e) {
        }

        return ret;
    }

    public String getData() {
        String ret = "";
        try {
            ret = (String) json.get("data");
        } catch (Exception e) {
        }
        return ret;
    }


    public UUID get128UUID() {
        UUID ret = null;

        try {
            String to128UUID = BleUtils.to128UUID(getUUIDString());
            ret = UUID.fromString(to128UUID);
        } catch (Exception e) {
            Log.d("CmdModel", "exception at get128UUID :" + e.toString());
        }

        return ret;
    }

    @Override
    public String toString() {
        return json.toString();
    }


}
