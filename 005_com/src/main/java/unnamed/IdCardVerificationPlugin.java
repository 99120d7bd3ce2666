/*
 * Recognizes scanned codes of one share-link form and opens an ID-card verification page for the
 * code's sharecode. executePlugin accepts a non-empty code that starts with either of two fixed
 * prefixes, which differ only in the http or https scheme. dealCode then routes the sharecode
 * through ARouter from the Activity given to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scan.IScanPlugin;

public class IdCardVerificationPlugin implements IScanPlugin{
    private Activity activity;
    public IdCardVerificationPlugin(Activity activity){
        this.activity = activity;
    }
    @Override
    public boolean executePlugin(Context context, String code) {
        //判断二维码内容是否符合规范
        if (!TextUtils.isEmpty(code) && (code.startsWith("https://smart.aliyun.com/download.htm?sharecode=jfdl_")||code.startsWith("http://smart.aliyun.com/download.htm?sharecode=jfdl_"))) {
            return true;
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String code) {
        // A missing or empty sharecode parameter means no navigation happens. The request code
        // 0x7D1 is 2001 in decimal.
        String qrcode = Uri.parse(code).getQueryParameter("sharecode");
        if (!TextUtils.isEmpty(qrcode)) {
            String uri = "alink://p.aliplus.com/IDCardVerification?model=IDCardVerification&sharecode=" + qrcode;
            ARouter.navigateForResult(activity, uri, 0x7D1);
        }
    }
}
