/*
 * Recognises login QR codes whose host equals loginHost and whose path contains the pathSegment
 * element. For those it builds a login page address chosen by the configured MTop environment and
 * opens it through ARouter. dealCode repeats the executePlugin check, so it does nothing for a
 * code the plugin would not accept.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.pnf.dex2jar4;

public class TaoLoginScanPlugin implements IScanPlugin {

    private final String loginHost = "ma.taobao.com";
    private final String pathSegment = "rl";
    private final String waptestLoginUrl = "http://login.waptest.taobao.com/qrcodeLogin.htm?shortURL=";
    private final String wapaLoginUrl = "http://login.wapa.taobao.com/qrcodeLogin.htm?shortURL=";
    private final String onlineLoginUrl = "https://login.m.taobao.com/qrcodeLogin.htm?shortURL=";

    public TaoLoginScanPlugin() {

    }

    @Override
    public boolean executePlugin(Context context, String qrcode) {
        dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
        ALog.d("TaoLoginQRScanPlugin", "executePlugin: call, code=" + qrcode);
        try {
            // Text that cannot be parsed as a URL throws here, and the error is logged and yields
            // false, so the plugin simply declines such codes.
            URL url = new URL(qrcode);
            if (url != null) {
                if (url.getHost().equals(loginHost) && url.getPathElements().contains(pathSegment)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ALog.d("TaoLoginQRScanPlugin", "executePlugin: error,e=" + e);
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String qrcode) {
        dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
        if (executePlugin(context, qrcode)) {
            String authUrl = "";
            AConfigure.MTopEnv mTopEnv = AConfigure.getMTopEnv();
            // Daily and PreRelease use the two test login addresses; every other environment gets
            // the online address. The whole scanned code is URL-encoded into the shortURL
            // parameter.
            if (mTopEnv == AConfigure.MTopEnv.Daily) {
                authUrl = waptestLoginUrl + Uri.encode(qrcode);
            } else if (mTopEnv == AConfigure.MTopEnv.PreRelease) {
                authUrl = wapaLoginUrl + Uri.encode(qrcode);
            } else {
                authUrl = onlineLoginUrl + Uri.encode(qrcode);
            }
            ALog.d("TaoLoginQRScanPlugin", "dealCode: auth url =" + authUrl);
            // An encoded JSON navigation config holding a page title and a type is appended as an
            // extra query parameter.
            ARouter.navigate(context, authUrl + "&alink_navcfg=%7B\"title\":\"扫码登录\",\"type\":\"solid\"%7D");
        }
    }
}
