/*
 * Scan plugin that claims codes whose url host is qr.example and whose path contains an rl
 * element, then opens a QR login page with the whole scanned code as its shortURL parameter. The
 * login host depends on the MTop environment: daily, pre-release, or the online host for any other
 * setting.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

public class TaoLoginQrScanPlugin implements IScanPlugin {
    private final String host = "qr.example";
    private final String path = "rl";

    private final String dailyLoginUrl = "http://login-daily.example/qrcodeLogin.htm?shortURL=";
    private final String preReleaseLoginUrl = "http://login-pre.example/qrcodeLogin.htm?shortURL=";
    private final String onlineLoginUrl = "https://login.example/qrcodeLogin.htm?shortURL=";

    @Override
    public boolean executePlugin(Context context, String code) {
        ALog.d("TaoLoginQRScanPlugin", "executePlugin: call, code=" + code);
        try {
            URL qrUrl = new URL(code);
            // The path check uses List.contains, so rl must equal a whole path element, at any
            // position. A code that is not a url fails to parse and is rejected.
            if (qrUrl != null && qrUrl.getHost().equals(host)) {
                List<String> elementList = qrUrl.getPathElements();
                if (elementList.contains(path)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ALog.d("TaoLoginQRScanPlugin", "executePlugin: error,e=" + e);
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String code) {
        // dealCode checks the code again, so it does nothing when given a code that executePlugin
        // would reject.
        if (executePlugin(context, code)) {
            String authUrl = null;
            if (AConfigure.getMTopEnv() == AConfigure.MTopEnv.Daily) {
                // The scanned code is URL-encoded before being appended as the shortURL value.
                authUrl = dailyLoginUrl + Uri.encode(code);
            } else if (AConfigure.getMTopEnv() == AConfigure.MTopEnv.PreRelease) {
                authUrl = preReleaseLoginUrl + Uri.encode(code);
            } else {
                authUrl = onlineLoginUrl + Uri.encode(code);
            }
            ALog.d("TaoLoginQRScanPlugin", "dealCode: auth url =" + authUrl);
            // The appended alink_navcfg parameter carries a JSON navigation config with title and
            // type fields.
            ARouter.navigate(context, authUrl + "&alink_navcfg=%7B\"title\":\"扫码登录\",\"type\":\"solid\"%7D");
        }
    }
}
