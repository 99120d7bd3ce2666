package unnamed;

import android.text.TextUtils;

/**
 * The answer of one payment, parsed from "resultStatus={..};memo={..};result={..}". A part that is
 * missing stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
