/*
 * Runs the main page's startup network work: fetching the advertisement config and preloading and
 * saving its image, fetching an upgrade config at most once per day, and asking a remote API
 * whether the user's home data changed. Requests go out through the shared ConfigFetcher2 client
 * or an MTopBusiness, and each has a nested listener that writes its result into
 * SharedPreferences. The static getCached and getAdvertisementImage methods read those entries
 * back on later launches. Advertisement and upgrade results share one preferences file, and the
 * upgrade day stamp (year*1000 + day-of-year) is written by UpdateListener and compared by
 * requestLastVersionData and getCachedLastVersionData.
 */
package com.aliyun.alink.page.main.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.io.FileOutputStream;
import java.util.Calendar;

import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkUcHomeUpdateCheckRequest;

import unnamed.ConfigFetcher2;
import unnamed.DisplayUtils;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.ImageUrlUtils;

/**
 * 启动相关业务
 */
public class LaunchBusiness {

    /*******************************************************************************************************
     * <p><b>Description</b>: 请求广告回调 </p>
    *******************************************************************************************************/
    public interface IRequestAdvertisementCompletedListener {
        /**
         * Called with the parsed data on success, which is null when the body does not parse, and
         * with null on failure or bad network.
         */
        void onCompleted(AdvertisementData data);
    }
    /*请求连接*/
    private ConfigFetcher2 requestClient;

    /**
     * The client is handed only the application context, so passing an Activity here does not tie
     * the client to that Activity.
     */
    public LaunchBusiness(Context context) {
        this.requestClient = new ConfigFetcher2(context.getApplicationContext());
    }

    /**
     * 请求广告数据
     */
    public void requestAdvertisementData(IRequestAdvertisementCompletedListener callback) {
        // The request's data field carries the address to fetch. Debug builds use a test path with
        // the current millis appended as a query, so each request address differs. Release builds
        // use a fixed address.
        ARequest request = new ARequest();

        if (AConfigure.debugble()) {
            request.data = "https://gaic.alicdn.com/tms/alinkapp/android/test/launchActivites.json?"
                    + System.currentTimeMillis();
        } else {
            request.data = "https://gaic.alicdn.com/tms/alinkapp/android/launchActivites.json";
        }

        // The listener caches the result and starts the image preload before it calls back.
        // callback may be null.
        requestClient.request(request, new AdvertisementRequestListener(callback));
    }

    /**
     * 获取缓存的广告数据
     */
    public static AdvertisementData getCachedAdvertisementData(Context context) {
        // Reads what AdvertisementRequestListener.onSuccess wrote. Returns null when nothing is
        // cached or the text does not parse. The result is not passed through isAvailable here.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "pageMain_cacheName_advertisement",
                Context.MODE_PRIVATE);

        String cachedData = sharedPreferences.getString(
                "pageMain_cacheKey_advertisement",
                null);
        ALog.d("LaunchBusiness", "getCachedAdvertisementData(): cached data: " + cachedData);

        return AdvertisementData.parse(cachedData);
    }

    /**
     * 获取广告图片最终访问url
     */
    public static String getAdvertisementUrl(String originalUrl) {
        // A null or empty URL is returned unchanged. Otherwise the screen width is mapped to an
        // image size and passed with "100" to picUrlProcessWithQX, which builds the address that
        // is actually loaded and whose string names the saved file.
        String url = originalUrl;
        if (!TextUtils.isEmpty(originalUrl)) {
            int scrW = (int) DisplayUtils.getScreenWidth(AlinkApplication.getInstance());
            url = ImageUrlUtils.picUrlProcessWithQX(originalUrl, ImageUrlUtils.getValidImageSize(scrW, true), "100");
        }

        ALog.d("LaunchBusiness", "getAdvertisementUrl: " + url);
        return url;
    }

    /**
     * 检查用户首页是否更新
     */
    public void checkUserHomeUpgrade() {
        // UserHomeUpgradeListener stores the returned isUpdated flag for each user. Failures are
        // ignored.
        MtopAlinkUcHomeUpdateCheckRequest alinkUcHomeUpdateCheckRequest = new MtopAlinkUcHomeUpdateCheckRequest();
        MTopBusiness tLogBusiness = new MTopBusiness(new UserHomeUpgradeListener());
        tLogBusiness.request(alinkUcHomeUpdateCheckRequest, "person_device");
    }

    /**
     * 获取广告图片
     */
    public static Bitmap getAdvertisementImage(String url) {
        // Reads the file saved for the same URL string. Returns null for an empty URL, a missing
        // or undecodable file, or any exception. ARGB_8888 uses four bytes per pixel, so a
        // 1080x1920 image takes 8,294,400 bytes.
        Bitmap bm = null;
        String filePath = getAdvertisementImagePath2(url);
        if (!TextUtils.isEmpty(filePath)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig  = Bitmap.Config.ARGB_8888;
                bm = BitmapFactory.decodeFile(filePath, options);
            } catch (Exception e) {
                ALog.e("LaunchBusiness", "getAdvertisementImage()", e);
            }
        }

        return bm;
    }

    /**
     * 请求服务器最新版数据
     */
    public void requestLastVersionData() {
        try {
            // A day stamp: day 45 of year Y gives Y*1000 + 45, so stamps order by date within a
            // year and across years.
            long today = Calendar.getInstance().get(Calendar.YEAR) * 1000  + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);//yyyy*1000 + dayOfYear
            long lastUpdateInfoTime = AlinkApplication.getInstance().getSharedPreferences("pageMain_cacheName_advertisement", Context.MODE_PRIVATE)
                    .getLong("pageMain_cacheKey_update_time", 0);
            // Requests when nothing has been recorded (0), the stored stamp is from an earlier day,
            // or it is later than today, e.g. after the clock was set back; a stamp from today
            // sends no request.
            if (lastUpdateInfoTime != today) {
                // Once UpdateListener has written today's stamp, no further request goes out
                // today. A bad-network result writes no stamp, so the next call requests again.
                ARequest requestV = new ARequest();
                requestV.data = "https://gaic.alicdn.com/tms/alinkapp/android/upgradeconf.json";
                requestClient.request(requestV, new UpdateListener());
            }
        } catch (Exception e) {
            ALog.e("LaunchBusiness", "requestLastVersionData()", e);
        }
    }

    /**
     * 获取服务器最新版缓存数据
     */
    public static CurrentVersionData getCachedLastVersionData() {
        CurrentVersionData data = null;
        try {
            long today = Calendar.getInstance().get(Calendar.YEAR) * 1000  + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);//yyyy*1000 + dayOfYear
            SharedPreferences sp = AlinkApplication.getInstance().getSharedPreferences("pageMain_cacheName_advertisement", Context.MODE_PRIVATE);
            long lastUpdateInfoTime = sp.getLong("pageMain_cacheKey_update_time", 0);
            // Returns cached data only when the stamp is from an earlier day (0 < stamp < today).
            // With no stamp, a stamp from today, or a later stamp, it returns null, so a response
            // fetched today is first returned on a later day. The stamp is written even for
            // failures, but the response only for valid results, so the string read here may be an
            // older response or null.
            if (0 < lastUpdateInfoTime && lastUpdateInfoTime < today) {
                String cache = sp.getString("pageMain_cacheKey_update_response", null);
                data = CurrentVersionData.parse(cache);
                return data;
            }
        } catch (Exception e) {
            ALog.e("LaunchBusiness", "getCachedLastVersionData()", e);
        }
        return data;
    }

    /**
     * 保存广告图片
     *
     * @param url 图片的访问url
     * @param bm  图片
     */
    private static void saveAdvertisementImage2(String url, Bitmap bm) {
        // A null bitmap writes nothing. The image is written as PNG, which is lossless and ignores
        // the quality argument, and any existing file at the path is overwritten.
        if (bm != null) {
            String filePath = getAdvertisementImagePath2(url);
            if (!TextUtils.isEmpty(filePath)) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePath);

                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    ALog.e("LaunchBusiness", "saveAdvertisementImage()", e);
                } finally {
                    // Closing in finally releases the stream even when compress throws. An error
                    // from close is only logged.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            ALog.e("LaunchBusiness", "saveAdvertisementImage()", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取广告图片存放路径
     *
     * @param url 图片的访问url
     * @return 返回图片的缓存路径
     */
    private static String getAdvertisementImagePath2(String url) {
        // Maps the URL to a file directly under the app's private data directory by replacing
        // every '/', ':', '?' and '.' with '_', so "a.b/c?d" becomes "a_b_c_d". Returns null for
        // an empty URL or when the package lookup throws.
        String filePath = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                AlinkApplication app = AlinkApplication.getInstance();
                String packageName = app.getPackageName();
                PackageInfo packageInfo = app.getPackageManager().getPackageInfo(packageName, 0);
                String designatedDir = packageInfo.applicationInfo.dataDir;
                if (!TextUtils.isEmpty(designatedDir)) {
                    filePath = designatedDir + "/" + url.replace("/", "_")
                            .replace(":", "_")
                            .replace("?", "_")
                            .replace(".", "_");
                }
            } catch (Exception e) {
                ALog.e("LaunchBusiness", "getAdvertisementImagePath()", e);
            }
        }

        return filePath;
    }

    /*******************************************************************************************************
     * <p><b>Description</b>: 请求广告结果收听 </p>
    *******************************************************************************************************/
    static class AdvertisementRequestListener implements IConnectListener {
        private IRequestAdvertisementCompletedListener listener = null;

        AdvertisementRequestListener(IRequestAdvertisementCompletedListener callback) {
            listener = callback;
        }

        @Override
        public void onSuccess(ARequest aRequest, AResponse aResponse) {
            ALog.d("LaunchBusiness", "onSuccess(): request: " + (aRequest != null ? aRequest.data : null));
            ALog.d("LaunchBusiness", "onSuccess(): response: " + (aResponse != null ? aResponse.data : null));

            String resultJson = (String)(aResponse != null ? aResponse.data : null);
            AdvertisementData data = AdvertisementData.parse(resultJson);
            //增加主页广告配置信息缓存
            try {
                // The body is parsed twice: once as a whole into AdvertisementData, and once
                // generically so its homeActivity sub-object can be stored under a separate key. A
                // null body or a missing homeActivity throws before apply, so neither key is
                // written.
                JSONObject object = JSON.parseObject(resultJson);
                SharedPreferences.Editor editor = AlinkApplication.getInstance().getSharedPreferences("pageMain_cacheName_advertisement", Context.MODE_PRIVATE).edit();
                if (null != editor) {
                    editor.putString("pageMain_cacheKey_advertisement", JSONObject.toJSONString(data));
                    editor.putString("pageMain_cacheKey_advertisement_main", object.getJSONObject("homeActivity").toJSONString());
                    editor.apply();
                }
            } catch (Exception e) {
                ALog.e("LaunchBusiness", "onGetActivitiesCompleted", e);
            }

            // The image is saved later by ImageSaveListener, so the file may not exist yet when
            // onCompleted runs.
            preloadImage(data);

            if (listener != null) {
                listener.onCompleted(data);
            }
        }

        @Override
        public void onFailed(ARequest aRequest, String s) {
            ALog.d("LaunchBusiness", "onFailed(): request: " + (aRequest != null ? aRequest.data : null));
            ALog.d("LaunchBusiness", "onFailed(): error: " + s);

            // preloadImage(null) does nothing, but the caller is still answered with null on
            // failure and on bad network.
            preloadImage(null);

            if (listener != null) {
                listener.onCompleted(null);
            }
        }

        @Override
        public void onBadNetwork(ARequest aRequest) {
            ALog.d("LaunchBusiness", "onBadNetwork(): request: " + (aRequest != null ? aRequest.data : null));

            preloadImage(null);

            if (listener != null) {
                listener.onCompleted(null);
            }
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        /**
         * Loads the processed URL rather than the raw imageUrl through Phenix, and
         * ImageSaveListener writes the bitmap to disk on success. Null data or an empty URL skips
         * the load.
         */
        private void preloadImage(AdvertisementData data) {
            if (data != null) {
                String loadUrl = getAdvertisementUrl(data.imageUrl);
                if (!TextUtils.isEmpty(loadUrl)) {
                    try {
                        Phenix.instance()
                                .with(AlinkApplication.getInstance())
                                .load(loadUrl)
                                .succListener(new ImageSaveListener())
                                .fetch();
                    } catch (Exception e) {
                        ALog.e("LaunchBusiness", "onGetActivitiesCompleted", e);
                    }
                }
            }
        }
    }

    /*******************************************************************************************************
     * <p><b>Description</b>: 获取升级时间的收听器 </p>
    *******************************************************************************************************/
    static class UpdateListener implements IConnectListener {

        @Override
        public void onSuccess(ARequest aRequest, AResponse aResponse) {
            ALog.d("LaunchBusiness_UpdateListener", "onSuccess(): request: " + (aRequest != null ? aRequest.data : null));
            ALog.d("LaunchBusiness_UpdateListener", "onSuccess(): response: " + (aResponse != null ? aResponse.data : null));
            String resultJson = (String)(aResponse != null ? aResponse.data : null);
            CurrentVersionData convertResult = CurrentVersionData.parse(resultJson);
            // The day stamp is recorded even when the response yields nothing valid, so an
            // unusable success also stops requests until the next day.
            saveUpdateRecord(convertResult);
        }

        @Override
        public void onFailed(ARequest aRequest, String s) {
            ALog.d("LaunchBusiness_UpdateListener", "onFailed(): request: " + (aRequest != null ? aRequest.data : null));
            ALog.d("LaunchBusiness_UpdateListener", "onFailed(): error: " + s);
            // A failure also records today's stamp and blocks retries for the rest of the day.
            saveUpdateRecord(null);
        }

        @Override
        public void onBadNetwork(ARequest aRequest) {
            // No record is written, so the next requestLastVersionData call retries.
            ALog.d("LaunchBusiness_UpdateListener", "onBadNetwork(): request: " + (aRequest != null ? aRequest.data : null));
        }

        @Override
        public boolean needUISafety() {
            return false;
        }

        /**
         * The stamp and, for valid results only, the serialized response go out in one apply, so
         * the previous good response stays cached when the new one is invalid.
         */
        private void saveUpdateRecord(CurrentVersionData result) {
            try {
                SharedPreferences.Editor editor = AlinkApplication.getInstance().getSharedPreferences("pageMain_cacheName_advertisement", Context.MODE_PRIVATE).edit();
                //记录时间,用于过滤
                editor.putLong("pageMain_cacheKey_update_time", Calendar.getInstance().get(Calendar.YEAR) * 1000  + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));//yyyy*1000 + dayOfYear
                //记录数据
                if (CurrentVersionData.valid(result)) {
                    //仅成功情况下记录
                    editor.putString("pageMain_cacheKey_update_response", JSONObject.toJSONString(result));
                }
                editor.apply();
            } catch (Exception e) {
                ALog.e("LaunchBusiness_UpdateListener", "recode", e);
            }
        }
    }

    /*******************************************************************************************************
     * <p><b>Description</b>: 用户home更新收听 </p>
    *******************************************************************************************************/
    static class UserHomeUpgradeListener implements MTopBusiness.IListener {

        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse data) {
            // Acts only on a successful response while a user is logged in.
            if (data != null && data.isSuccess() && LoginBusiness.isLogin()) {

                if (data.data.data != null) {
                    JSONObject dataObj = null;
                    // The payload may arrive as a parsed JSONObject or as another object whose
                    // toString is JSON text. A parse failure leaves dataObj null and ends
                    // processing.
                    if (data.data.data instanceof JSONObject) {
                        dataObj = (JSONObject) data.data.data;
                    }

                    if (dataObj == null) {
                        String inputStr = data.data.data.toString();
                        try {
                            dataObj = JSON.parseObject(inputStr);
                        } catch (Exception e) {
                            ALog.e("LaunchBusiness", "onSuccess(): parseFailed ", e);
                        }
                    }

                    if (dataObj != null) {
                        // isUpdated is stored as text under a key suffixed with the user id, so
                        // each account keeps its own flag. An empty value or an empty user id
                        // stores nothing.
                        String updateStatus = dataObj.getString("isUpdated");

                        if (!TextUtils.isEmpty(updateStatus)) {
                            String userId = LoginBusiness.getUserId();
                            SharedPreferences sp = null;
                            try {
                                sp = AlinkApplication.getInstance().getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
                            } catch (Exception e) {
                                ALog.e("LaunchBusiness", "onSuccess: ", e);
                            }

                            if (sp != null && !TextUtils.isEmpty(userId)) {
                                try {
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("KEY_DATA_UPDATE_" + userId, updateStatus);
                                    editor.apply();
                                } catch (Exception e) {
                                    ALog.e("LaunchBusiness", "onSuccess() : saveKeyFailed ", e);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse data) {
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    }

    /*******************************************************************************************************
     * <p><b>Description</b>: Image save listener </p>
    *******************************************************************************************************/
    static class ImageSaveListener implements IPhenixListener<SuccPhenixEvent> {

        @Override
        public boolean onHappen(SuccPhenixEvent imageSuccessEvent) {
            // Saves only when the event carries a ticket. A missing drawable passes a null bitmap,
            // which saveAdvertisementImage2 ignores. The event's own URL names the file, so it
            // must match the string later given to getAdvertisementImage.
            if ((imageSuccessEvent != null ? imageSuccessEvent.getTicket() : null) != null) {
                Bitmap bm = null;
                if (imageSuccessEvent.getDrawable() != null) {
                    bm = imageSuccessEvent.getDrawable().getBitmap();
                }
                saveAdvertisementImage2(imageSuccessEvent.getUrl(), bm);
            }
            return true;
        }
    }
}
