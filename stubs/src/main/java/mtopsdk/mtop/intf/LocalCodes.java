// Stand-in for the scanner's code-search service (part of LocalCloud): what a code read stands for.
package mtopsdk.mtop.intf;

import org.json.JSONObject;

/**
 * The "mtop.etao.kaka.*.search" calls, which send the code read as "content": the answer is the
 * record kept under that code in the resource (the API's name without ".search", e.g. the products
 * of "mtop.etao.kaka.barcode4tb"); a code it does not know answers success with the code alone (no
 * keyword, no price).
 */
public final class LocalCodes {
    private static final String PREFIX = "mtop.etao.kaka.";
    private static final String SEARCH = ".search";

    private LocalCodes() {
    }

    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (!name.startsWith(PREFIX) || !name.endsWith(SEARCH) || !p.has("content")) {
            return null;
        }
        String code = p.getString("content");
        JSONObject known = cloud.records(user, name.substring(0, name.length() - SEARCH.length())).get(code);
        return known != null ? new JSONObject(known.toString())
                : new JSONObject().put("resultCode", "0").put("barcode", code);
    }
}
