// Stand-in for the scanner's code-search service (part of LocalCloud): what a code read stands for.
package mtopsdk.mtop.intf;

import org.json.JSONObject;

/**
 * The "mtop.etao.kaka.*.search" calls, which send the code read as "content": the answer is the
 * record kept under that code in the resource (the API's name without ".search", e.g. the products
 * of "mtop.etao.kaka.barcode4tb"); a code it does not know answers success with the code alone (no
 * keyword, no price). The scan configurations ("mtop.alink.app.product.blescan.list" of a type) map
 * each mark that other makers' codes hold to its model. "mtop.alink.app.qrcode.query" answers the
 * record kept under the code asked for (the address it stands for); a code it does not know is refused.
 */
public final class LocalCodes {
    private static final String PREFIX = "mtop.etao.kaka.";
    private static final String SEARCH = ".search";
    private static final String CONFIGS = "mtop.alink.app.product.blescan.list";
    private static final String QRCODES = "mtop.alink.app.qrcode";

    private LocalCodes() {
    }

    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (name.equals(CONFIGS) && p.has("type")) {
            // the codes that other makers print on their devices: each code's mark and the model it stands for
            JSONObject models = new JSONObject();
            for (JSONObject code : cloud.records(user, CONFIGS.substring(0, CONFIGS.length() - 5)).values()) {
                if (p.getString("type").equals(code.optString("type"))) {
                    models.put(code.getString("mark"), code.getString("model"));
                }
            }
            return models;
        }
        if (name.equals(QRCODES + ".query") && p.has("code")) {
            // a code printed by the app's own makers: the address it stands for
            JSONObject known = cloud.records(user, QRCODES).get(p.getString("code"));
            if (known == null) {
                throw new IllegalArgumentException("不是已登记的二维码");
            }
            return new JSONObject(known.toString());
        }
        if (!name.startsWith(PREFIX) || !name.endsWith(SEARCH) || !p.has("content")) {
            return null;
        }
        String code = p.getString("content");
        JSONObject known = cloud.records(user, name.substring(0, name.length() - SEARCH.length())).get(code);
        return known != null ? new JSONObject(known.toString())
                : new JSONObject().put("resultCode", "0").put("barcode", code);
    }
}
