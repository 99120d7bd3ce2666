/*
 * Persists ad display records in one private SharedPreferences file and decides whether an ad may
 * be shown. getAdCache reads the stored main ad string and parses it. updateAdver records each
 * display as "date:count" under a key built from the ad id. isCanShow reads that same record
 * through hasShownToday and getShowCount, so it only sees displays that updateAdver has already
 * recorded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.alink.page.home3.device.viewdata.AdverData;

import java.util.Calendar;

public class AdverCache {

    /**
     * Both the cached main ad and every per-id display record are stored in this one file.
     */
    private SharedPreferences prefs;

    public AdverCache(Context context) {
        this.prefs = context.getSharedPreferences("pageMain_cacheName_advertisement",
                Context.MODE_PRIVATE);
    }

    /**
     * 获取缓存的广告信息
     *
     * @return
     */
    public AdverData getAdCache() {
        AdverData data = null;
        do {
            // Returns null when nothing is stored, because parsing runs only for a non-empty
            // string.
            String str = prefs.getString("pageMain_cacheKey_advertisement_" + "main", null);

            if (!TextUtils.isEmpty(str)) {
                data = AdverData.parse(str);
            }
        } while (false);
        return data;
    }

    /**
     * 判断广告今日是否已经显示过了，如果已经显示过了，不再显示
     *
     * @param data 广告
     * @return 今日是否已经显示过了
     */
    private boolean hasShownToday(AdverData data) {
        boolean alreadShown = false;
        do {

            // The record has the form "date:count", so values[0] is the date of the last recorded
            // display.
            String advertisementCacheValue = prefs.getString("pageMain_cacheKey_advertisement_" + "id_" + data.getId(), null);
            if (!TextUtils.isEmpty(advertisementCacheValue)) {
                String[] values = advertisementCacheValue.split(":");
                Calendar calendar = Calendar.getInstance();

                // Month and day are not zero-padded, so month 3, day 5 gives "Y-3-5". This must
                // match the format written in updateAdver, because the test is a plain string
                // equality.
                String nowDate = String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                alreadShown = nowDate.equals(values[0]);
            }

        } while (false);
        return alreadShown;
    }

    /**
     * 更新广告显示信息
     *
     * @param data 广告
     */
    public void updateAdver(AdverData data) {
        SharedPreferences.Editor editor = prefs.edit();

        if (editor != null) {
            String applicationCacheValue = prefs.getString("pageMain_cacheKey_advertisement_" + "id_" + data.getId(), null);

            int showCount = 0;
            if (!TextUtils.isEmpty(applicationCacheValue)) {
                // The count is cumulative and is never reset when the date changes. A stored "D:2"
                // becomes "today:3".
                showCount = Integer.valueOf(applicationCacheValue.split(":")[1]);
            }

            showCount++;
            Calendar calendar = Calendar.getInstance();
            String nowDate = String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            String value = String.format("%s:%d", nowDate, showCount);
            editor.putString("pageMain_cacheKey_advertisement_" + "id_" + data.getId(), value);
            // apply writes asynchronously, but later reads through this same prefs object already
            // see the new value.
            editor.apply();
        }

    }

    /**
     * 获取广告显示次数，注意这里是累积次数，不是当天次数
     *
     * @param data 广告
     * @return 广告显示次数
     */
    private int getShowCount(AdverData data) {
        int showCount = 0;
        String advertisementCacheValue = prefs.getString("pageMain_cacheKey_advertisement_" + "id_" + data.getId(), null);
        do {
            if (TextUtils.isEmpty(advertisementCacheValue)) {
                break;
            }

            showCount = Integer.valueOf(advertisementCacheValue.split(":")[1]);

        } while (false);
        return showCount;
    }

    /**
     * 广告是否能显示,如果显示次数超过限定则不显示
     *
     * @param data 广告
     * @return 是否能显示广告
     */
    public boolean isCanShow(AdverData data) {
        if (null == data) {
            return false;
        }

        // 广告是否可用
        if (!data.isAvailable()) {
            return false;
        }

        // 今日是否已经显示过
        if (hasShownToday(data)) {
            return false;
        }

        // 没有显示策略则不显示
        if (TextUtils.isEmpty(data.getScheme())) {
            return false;
        }

        // 按次数限制时，判断是否还有剩余次数
        if ("number".equalsIgnoreCase(data.getScheme())) {
            // Showing is allowed while the count is below the limit. With schemeParams 3, a count
            // of 2 returns true and a count of 3 returns false.
            return data.getSchemeParams() > getShowCount(data);
        }

        // Any other non-empty scheme is limited only by the once-per-day check above.
        return true;
    }

}
