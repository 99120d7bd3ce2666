/*
 * Writes a signed login cookie into the WebView cookie store for a fixed list of domains, and can
 * repeat this on a schedule. run() injects once and then re-posts itself on the given Handler.
 * injectLoginCookie wraps synCookies in a task passed to CoordinatorWrapper.execute and swallows
 * its errors. synCookies reads the current user, looks up the stored history account and advances
 * the shared inject counter in Login.session. It then signs a string built from the appkey,
 * counter, sid, user id and time, and sets the result as the cookie named by INSERT_KEY on each
 * domain chosen by the environment type.
 */
package com.taobao.login4android.cookie;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.login.data.AlibabaSecurityTokenService;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.alibaba.wireless.security.open.SecException;
import com.taobao.login4android.Login;

import java.util.Random;

import unnamed.ClassRefAnchor;

public class CookieRunnable implements Runnable {
    private static final String TAG = "login.CookieRunnable";
    /**
     * Handler used to schedule the next run; it must be non-null before run() is called.
     */
    private Handler mHandler;
    /**
     * Repeat interval in milliseconds: 15 * 60 * 1000 = 900000, which is 15 minutes.
     */
    private static final int TIME = 15 * 60 * 1000;

    public CookieRunnable(Handler handler) {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.mHandler = handler;
    }

    @Override
    public void run() {
        injectLoginCookie();
        // Re-posting this same instance keeps the cycle going until the caller removes its
        // callbacks from the handler; each pass starts a new injection.
        mHandler.postDelayed(this, TIME);
    }

    /**
     * 注入登录cookie
     */
    public static void injectLoginCookie() {
        CoordinatorWrapper.execute(new Runnable() {
            @Override
            public void run() {
                // Any failure, including SecException from signing and NumberFormatException from
                // a non-numeric user id, is printed and dropped, so one bad pass does not stop the
                // later ones.
                try {
                    synCookies();
                } catch (SecException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 同步cookie到对应的域名
     */
    static void synCookies() throws SecException {
        // createInstance must come before CookieSyncManager.getInstance() in the final sync, which
        // throws if no instance exists.
        CookieSyncManager.createInstance(DataProviderFactory
            .getApplicationContext());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String appkey = DataProviderFactory.getDataProvider().getAppkey();
        // Nothing is written when no user id is set, when no history account matches it, or when
        // signing yields an empty value.
        if (!TextUtils.isEmpty(Login.getUserId())) {
            final HistoryAccount account = SecurityGuardManagerWraper
                .findHistoryAccount(Long.parseLong(Login.getUserId()));
            if (null != account) {
                String tk_key = account.tokenKey;
                // The counter lives in Login.session, so it carries over between passes; 0 means
                // it has never been set.
                int count = Login.session.getInjectCookieCount();
                if (count == 0) {
                    // The first pass seeds it with a random value in 1..10000 through
                    // nextInt(10000) + 1; later passes add one, so a stored 437 becomes 438.
                    count = new Random().nextInt(10000) + 1;
                } else {
                    count++;
                }
                Login.session.setInjectCookieCount(count);
                long time = System.currentTimeMillis();
                // The fields are joined without separators, so appkey "A", count 438, sid "S",
                // user id "7" and time 1000 give "A438S71000", which is signed with the account's
                // token key.
                String vst = AlibabaSecurityTokenService.sign(tk_key, appkey + count + Login.getSid() + Login.getUserId() + time);
                if (!TextUtils.isEmpty(vst)) {
                    // Count and time are appended after the signature, giving
                    // "<signature>&438&1000" for the example above.
                    vst += "&"+count+"&"+time;
                    StringBuilder sb = new StringBuilder();
                    // Builds a single cookie string, "vst=<value>;" with the current INSERT_KEY,
                    // which is reused for every domain.
                    sb.append(INSERT_KEY).append("=")
                        .append(vst).append(";");
                    String[] array1 = insertUrlsDaily;
                    // Only env types 2 and 3 use insertUrls; 0, 1, 4 and any other value use
                    // insertUrlsDaily, so the starting assignment is just the fallback.
                    switch (DataProviderFactory.getDataProvider().getEnvType()) {
                        case 0:
                            array1 = insertUrlsDaily;
                            break;

                        case 1:
                            array1 = insertUrlsDaily;
                            break;

                        case 2:
                            array1 = insertUrls;
                            break;

                        case 3:
                            array1 = insertUrls;
                            break;

                        case 4:
                            array1 = insertUrlsDaily;
                            break;
                        default:
                            array1 = insertUrlsDaily;
                            break;
                    }
                    int size = array1.length;
                    for (int i = 0; i < size; i++) {
                        cookieManager.setCookie(array1[i], sb.toString());
                    }
                    // Flushes the cookies set above to persistent storage.
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

   /**
    * Domains used for env types 2 and 3; the array is public and mutable, so any change affects
    * the next pass.
    */
   public static String[] insertUrls = {
        ".alijk.com",
        ".jiyoujia.com",
        ".cainiao.com",
        ".pailitao.com",
        ".alitrip.hk",
        ".autonavi.com",
        ".alitrip.com",
        ".5xpin.com",
        ".xiami.com",
        ".juhuasuan.com",
        ".cnzz.com",
        ".yao.95095.com",
        ".aliqin.cn",
        ".aliyun.com",
        ".aliloan.com",
        ".umeng.com",
        ".alibado.com",
        ".alibaba.com.cn",
        ".tmall.hk",
        ".yunos.com",
        ".alimama.com",
        ".laiwang.com",
        ".im.alisoft.com",
        ".aliloan.com",
        ".tao123.com",
        ".hitao.com",
        ".taohua.com",
        ".koubei.com",
        ".alibaba.com",
        ".1688.com",
        ".tmall.com",
        ".taobao.com",
        ".wmlp.com",
        ".cyrarex.com",
        ".tanx.com",
    };
   /**
    * Holds the same entries in the same order as insertUrls plus one more at the end; it is used
    * for every other env type.
    */
   public static String[] insertUrlsDaily = {
       ".alijk.com",
       ".jiyoujia.com",
       ".cainiao.com",
       ".pailitao.com",
       ".alitrip.hk",
       ".autonavi.com",
       ".alitrip.com",
       ".5xpin.com",
       ".xiami.com",
       ".juhuasuan.com",
       ".cnzz.com",
       ".yao.95095.com",
       ".aliqin.cn",
       ".aliyun.com",
       ".aliloan.com",
       ".umeng.com",
       ".alibado.com",
       ".alibaba.com.cn",
       ".tmall.hk",
       ".yunos.com",
       ".alimama.com",
       ".laiwang.com",
       ".im.alisoft.com",
       ".aliloan.com",
       ".tao123.com",
       ".hitao.com",
       ".taohua.com",
       ".koubei.com",
       ".alibaba.com",
       ".1688.com",
       ".tmall.com",
       ".taobao.com",
       ".wmlp.com",
       ".cyrarex.com",
       ".tanx.com",
       ".daily.taobao.net",
   };

   /**
    * Cookie name; it is public and non-final, so reassigning it changes the name used on the next
    * pass.
    */
   public static String INSERT_KEY = "vst";

}
