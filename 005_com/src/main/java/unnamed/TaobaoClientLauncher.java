/*
 * Opens pages in a client app with a hard-coded package name, trying explicit targets first and
 * falling back step by step. The URL route resolves a VIEW intent limited to that package. The
 * search route builds a search URL and tries the URL route, then a named search activity, then a
 * browser page through DeviceInfo7. Each boolean result reports whether an activity was started,
 * not whether the page loaded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class TaobaoClientLauncher {


    
    // 用淘宝客户端打开url
    public static boolean goTaobaoClientByUrl(Context context, String code) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.taobao.taobao");
        intent.setData(Uri.parse(code));
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents; an empty list
        // means the package is absent or cannot handle the URL, and false is returned.
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null)
            return false;
        if (list.size() > 0) {
            try {
                String packageName = intent.getPackage();
                // The first match is pinned as the explicit target, and any failure to start it
                // returns false.
                String className = list.get(0).activityInfo.name;
                intent.setClassName(packageName, className);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean goTaobaoClientSearchListActivity(Context context,
            String search) {
        // A null query becomes empty, which produces a bare search URL ending in q=.
        if(search==null){
            search="";
        }
        StringBuilder urlb=new StringBuilder();
        urlb.append("http://s.taobao.com/search");
        // Uri.encode percent-escapes the query, so red shoe is sent as red%20shoe.
        urlb.append("?q=").append(Uri.encode(search));
        String url=urlb.toString();

        // 调用Url，使用客户端优先
        boolean goTaobaoClientByUrl = goTaobaoClientByUrl(context, url);
        if (goTaobaoClientByUrl) {
            return true;
        } else {
            boolean startActivity = false;
            Intent intent = new Intent();
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.SearchListActivity");
            // This extra carries the raw, unencoded query.
            if (search != null)
                intent.putExtra("search", search);
            try {
                context.startActivity(intent);
                startActivity = true;
            } catch (Exception e) {
                HuoYanLog
                        .Loge("TAG", "打开淘宝com.taobao.tao.SearchListActivity页面失败"+e.getLocalizedMessage());
            }
            boolean back = startActivity;
            // The browser page is tried only after both client routes fail, and its result becomes
            // the return value.
            if (!startActivity) {
                back = DeviceInfo7
                        .openAnUrlByBrowser(context,
                                "http://m.taobao.com/channel/act/sale/tbdlhuoyan.html");
            }
            return back;
        }
    }

    public static boolean goTaobaoClientItemDetailActivity(Context context,
            String qr) {
        // Returns true only if startActivity did not throw; the code is passed as the extra code
        // with format QR_CODE and is also written to the debug log.
        boolean startActivity = false;
        Intent intent = new Intent();
        try {
            intent.putExtra("code", qr);
            HuoYanLog.Logd("CODE", "传给主客的QR结果" + qr);
            intent.putExtra("result_format", "QR_CODE");
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.ScanResultActivity");
            context.startActivity(intent);
            startActivity = true;
        } catch (Exception e) {
            HuoYanLog
                    .Loge("TAG", "打开淘宝com.taobao.tao.ScanResultActivity页面失败"+e.getLocalizedMessage());
        }
        return startActivity;
    }

   
    
}
