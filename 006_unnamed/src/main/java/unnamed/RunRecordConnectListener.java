/*
 * Turns a network response shaped like a bracketed list of colon-separated number pairs into Float
 * pairs, and hands them to the record activity's speed chart. The failure and bad-network
 * callbacks do nothing, so the chart is rendered only on success.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.aliyun.alink.page.health.run.RunRecordActivity;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

public class RunRecordConnectListener implements IConnectListener {

    final RunRecordActivity runRecordActivity;

    public RunRecordConnectListener (RunRecordActivity runRecordActivity) {
        this.runRecordActivity = runRecordActivity;
    }

    @Override
    public void onSuccess (ARequest aRequest, AResponse aResponse) {
        if (aResponse != null && aResponse.data != null) {
            // Every bracket is stripped before splitting, so "[1:2,3.5:4]" gives the entries "1:2"
            // and "3.5:4" and the pairs (1,2) and (3.5,4).
            String string = aResponse.data.toString();
            string = string.replace("[", "");
            string = string.replace("]", "");
            // An emptied string still splits into one empty entry, so "[]" yields a single (0,0)
            // pair rather than an empty array.
            String[] split = string.split(",");
            // The array keeps one slot per entry, in the server's order.
            Pair<Float, Float>[] pairs = new Pair[split.length];
            for (int i=0; i<pairs.length; i++) {
                String temp = split[i];
                String[] split1 = null;
                if (!TextUtils.isEmpty(temp)) {
                    split1 = temp.split(":");
                }
                // An empty entry writes a zero pair to its own slot.
                if (split1 == null) {
                    pairs[i] = new Pair<Float, Float>(0f, 0f);
                } else {
                    // An empty side of a pair reads as 0; an entry with no colon has no second
                    // part, which also reads as 0.
                    pairs[i] = new Pair<Float, Float>(TextUtils.isEmpty(split1[0])?0:Float.parseFloat(split1[0]), (split1.length < 2 || TextUtils.isEmpty(split1[1]))?0:Float.parseFloat(split1[1]));
                }
            }

            runRecordActivity.renderingSpeedChart(pairs);
        }
    }

    @Override
    public void onFailed (ARequest aRequest, String s) {
    }

    @Override
    public void onBadNetwork (ARequest aRequest) {
    }

    @Override
    public boolean needUISafety () {
        return true;
    }
}
