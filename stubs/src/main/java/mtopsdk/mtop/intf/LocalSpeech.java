// Stand-in for the speech service's understanding of a recognised phrase and the cloud's two speech-control APIs (part of LocalCloud).
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A phrase is a command word (打开/开启/开 switch on, 关闭/关掉/关 switch off) and the rest, its
 * object ("的", spaces and punctuation dropped). The user's devices (LocalHome's device records)
 * that the object names are those whose nickname, display name or product name holds it, whose
 * nickname it holds, or whose category it is; "app.queryDevicesByType" answers them (deviceType
 * is the object) in the shape the speech page lists. "app.executeInstruction" sets each
 * instruction {instruction, value} on the device's status record as {"value"}.
 *
 * <p>The service answers a phrase with the page's context and the alink code: 3026 without a
 * command word, 8023 when no device is named, 1000 when one is (the service has the cloud switch
 * it and answers its uuid and model), 8022 when several are (the page lists them and has the one
 * picked switched).
 */
public final class LocalSpeech {
    private static final String[][] COMMANDS = {{"打开", "1"}, {"开启", "1"}, {"关闭", "0"}, {"关掉", "0"}, {"开", "1"}, {"关", "0"}};

    private LocalSpeech() {
    }

    /** The data answer of a speech-control API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("app.queryDevicesByType".equals(name)) {
            String object = p.optString("deviceType");
            JSONArray named = new JSONArray();
            for (JSONObject d : cloud.records(user, LocalHome.DEVICES).values()) {
                String nick = d.optString("nickname");
                if (!object.isEmpty() && (nick.contains(object) || d.optString("displayName").contains(object)
                        || d.optString("name").contains(object) || !nick.isEmpty() && object.contains(nick)
                        || object.equalsIgnoreCase(d.optString("category")))) {
                    named.put(new JSONObject().put("uuid", d.optString("uuid")).put("model", d.optString("model"))
                            .put("name", d.optString("name")).put("nickName", nick)
                            .put("displayName", d.optString("displayName")).put("image", d.optString("icon")));
                }
            }
            return named;
        }
        if ("app.executeInstruction".equals(name)) {
            JSONObject status = cloud.record(user, LocalHome.STATUS, p.getString("uuid"), true);
            status.put("uuid", p.getString("uuid"));
            JSONArray instructions = new JSONArray(p.getString("instructions"));
            for (int i = 0; i < instructions.length(); i++) {
                JSONObject one = instructions.getJSONObject(i);
                status.put(one.getString("instruction"), new JSONObject().put("value", one.getString("value")));
            }
            return new JSONObject(status.toString());
        }
        return null;
    }

    /** The service's answer to a phrase heard with the page's context: {context, result} as JSON texts. */
    public static String[] understand(String text, String contextStr) throws Exception {
        JSONObject context;
        try {
            context = new JSONObject(contextStr);
        } catch (Exception e) {
            context = new JSONObject(); // a context that is no JSON object carries nothing
        }
        String phrase = text.replaceAll("[的。，,.!！?？\\s]", "");
        String[] command = null;
        for (String[] c : COMMANDS) {
            if (command == null && phrase.contains(c[0])) {
                command = c;
            }
        }
        if (command == null) {
            return answer(context.put("alink", 3026), new JSONObject().put("success", "false"));
        }
        String object = phrase.replace(command[0], "");
        JSONObject data = new JSONObject().put("appliance", object).put("Switch", command[1]);
        JSONObject result = new JSONObject().put("success", "true").put("data", data);
        LocalCloud cloud = LocalCloud.get();
        String user = Mtop.instance(null).getUserId();
        JSONArray named = (JSONArray) cloud.call("app.queryDevicesByType", new JSONObject().put("deviceType", object), user);
        context.put("appliance", object);
        if (named.length() != 1) {
            return answer(context.put("alink", named.length() == 0 ? 8023 : 8022).put("uuid", ""), result);
        }
        JSONObject device = named.getJSONObject(0);
        JSONArray instructions = new JSONArray().put(new JSONObject().put("instruction", "switch").put("value", command[1]));
        cloud.call("app.executeInstruction", new JSONObject().put("uuid", device.getString("uuid"))
                .put("instructions", instructions.toString()), user);
        return answer(context.put("alink", 1000).put("uuid", device.getString("uuid")).put("model", device.getString("model"))
                .put("action", command[0] + device.optString("displayName", device.optString("name"))), result);
    }

    private static String[] answer(JSONObject context, JSONObject result) {
        return new String[] {context.toString(), result.toString()};
    }
}
