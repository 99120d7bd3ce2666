/*
 * Accepts scanned strings on the fixed download page whose sharecode starts with "jfdl_", over
 * http or https, and opens the ID card verification page for that code through ARouter, expecting
 * a result back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scan.IScanPlugin;

public class IdCardVerifyPlugin implements IScanPlugin {

    private Activity activity;

    public IdCardVerifyPlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean executePlugin(Context context, String strQrcode) {
        if (!TextUtils.isEmpty(strQrcode)) {
            if (strQrcode.startsWith("https://smart.aliyun.com/download.htm?sharecode=jfdl_")
                || strQrcode.startsWith("http://smart.aliyun.com/download.htm?sharecode=jfdl_")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String strQrcode) {
        // The share code comes from the sharecode query parameter; an empty value opens no page.
        Uri uri = Uri.parse(strQrcode);
        String shneCode = uri.getQueryParameter("sharecode");
        if (!TextUtils.isEmpty(shneCode)) {
            // 2001 is the request code the Activity receives with the result.
            ARouter.navigateForResult(activity,"alink://p.aliplus.com/IDCardVerification"
                + "?model=IDCardVerification&sharecode=" + shneCode, 2001);
        }
    }
}
