/*
 * Static helpers used across the health screens: time and number formatting, rough calorie and
 * step estimates, chart axis scaling, JPEG compression and file writes, GPS checks, greeting text,
 * and small JSON and URL tweaks. Most methods stand alone. The distance-based calorie estimate
 * chains milesToSteps into calculateCalorieForSteps, compressImageAndSave feeds
 * compressImageAndSaveToFile, which ends in saveToFile, and getTopDataGreeting builds on
 * getGreeting. The three health-kit methods share one boolean preference key whose stored value is
 * the inverse of availability. getAge is the only instance method.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.view.GradientChartView;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AppUtils {
    /**
     * Appends content to a file relative to the external storage root, or to default.txt when
     * filePath is null. The file is opened in append mode with the platform default charset, and
     * any failure is printed rather than thrown.
     */
    public static void appendContent(String filePath, String content) {
        File baseFile = Environment.getExternalStorageDirectory();
        File f = new File(baseFile, "default.txt");
        if (filePath != null) {
            f = new File(baseFile, filePath);
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the handle even when write fails; closing the
            // BufferedWriter also flushes its buffered text.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return String
     * @Description: 格式化 浮点数
     */
    public static String formatFloat(float content, int bweishu) {
        if (content <= 0) {
            return "0";
        }
        String format;
        if (bweishu <= 0) {
            format = "##0";
        } else {
            format = "##0.";
            for (int i = 0; i < bweishu; i++) {
                format += "0";
            }
        }

        DecimalFormat df = new DecimalFormat(format);
        return df.format(content);
    }

    /**
     * Parses "ss", "mm:ss" or "hh:mm:ss" into seconds, e.g. "05:25:15" is 5*3600 + 25*60 + 15 =
     * 19515. Null input or more than three parts yields 0, and a non-numeric part makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int textConvertSecond(String timeStr) {
        int second = 0;
        //05:25:15
        if (timeStr != null) {
            String[] arr = timeStr.split(":");
            int length = arr.length;
            if (length == 1) {
                second = Integer.parseInt(timeStr.trim());
            } else if (length == 2) {
                second = Integer.parseInt(arr[0].trim()) * 60 + Integer.parseInt(arr[1].trim());
            } else if (length == 3) {
                second = Integer.parseInt(arr[0].trim()) * 60 * 60
                        + Integer.parseInt(arr[1].trim()) * 60
                        + Integer.parseInt(arr[2].trim());
            }
        }
        return second;
    }

    /**
     * Inverse of textConvertSecond with two-digit fields: 45 gives "00:45", 75 gives "01:15" and
     * 3725 gives "01:02:05". The hour field appears only from 3600 up.
     */
    public static String secondConvertText(int second) {
        String textValue = null;
        if (second < 60) {
            textValue = "00:" + formatToTime(second);
        } else if (second >= 60 && second < 3600) {
            textValue = formatToTime((second / 60)) + ":" + formatToTime((second % 60));
        } else if (second >= 3600) {
            textValue = formatToTime((second / 60 / 60)) + ":" + formatToTime((second / 60 % 60)) + ":" + formatToTime((second % 60));
        }
        return textValue;
    }

    public static String formatToTime(int time) {
        return String.format("%02d", time);
    }

    /**
     * 消耗的卡路里（kcal） = 体重（kg）* 距离（km）* 1.036
     */
    public static float calculateCalorie(float kg, float juli_km) {
        return kg * juli_km * 1.036f;
    }

    /**
     * 按步数估算消耗的卡路里（kcal）
     */
    public static float calculateCalorie(float kg, float heightcm, float distance) {
        // Converts distance and height to a step count first, then prices the steps by weight.
        // E.g. height 170 and distance 1 give about 1163 steps, which at 60 kg is about 82 kcal.
        float bushu = milesToSteps(heightcm, kg, distance);

        return calculateCalorieForSteps(bushu, kg);
    }

    public static float milesToSteps(float heightnow, float weightnow, float miles) {
        // Steps are distance * 1000 * 17000 / (86 * height), computed in double; a height of 0
        // yields Infinity.
        return (float) (miles * 1000 * 17000.0 / (86 * heightnow));
    }

    public static float calculateCalorieForSteps(float bushu, float hhhh) {
        // Calories are steps in thousands times 2.25 * 0.525 times the second argument, which
        // calculateCalorie passes as the weight in kg.
        return bushu / 1000 * 2.25f * 0.525f * hhhh;
    }

    /**
     * * gps是否已开启 *
     */
    public static boolean isGpsEnable(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Reads only the GPS provider's state; network-based location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void enableGps(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without a location-settings screen falls back to the general settings
            // screen; a second failure is only printed.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static ArrayList stringsToList(String[] items) {
        // Returns null, not an empty list, for a null or empty array, so callers must check for
        // null.
        if (items == null || items.length <= 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            list.add(items[i]);
        }
        return list;
    }

    /**
     * 千卡 转换成 千焦
     */
    public static double kcalToKJ(float kcal) {
        // The product is computed in float and then widened to double, e.g. 100 kcal gives about
        // 418.4 kJ.
        return 4.184f * kcal;
    }

    public int getAge(String age) {
        int result = 0;
        // Subtracts the year before the first '-' from the current year and ignores month and day,
        // so "1990-05-01" gives current year minus 1990. Input that DateFormatHelper rejects
        // yields 0.
        if (DateFormatHelper.isDateFormat(age)) {
            int nl = Integer.parseInt(age.subSequence(0, age.indexOf("-")).toString());

            Calendar calendar = Calendar.getInstance();
            result = calendar.get(Calendar.YEAR) - nl;
        }
        return result;
    }

    public static String getGreeting(Context context) {
        String mGreeting = "";

        Calendar cal = Calendar.getInstance();
        int curMin = cal.get(Calendar.MINUTE);
        int curHour = cal.get(Calendar.HOUR_OF_DAY);
        // Counts minutes since midnight, 0 to 1439. 00:00–05:29 and 18:30–23:59 get the evening
        // string, 05:30–08:29 and 08:30–11:29 the two morning strings, and 11:30–13:29 and
        // 13:30–18:29 the two afternoon strings, so every minute maps to exactly one branch.
        int curTime = curHour * 60 + curMin;

        if ((curTime >= 0 && curTime <= 329)
                || (1109 < curTime && curTime <= 1439)) {
            mGreeting = context.getString(ResourceIds.stringIds.home3_device_greeting_goodevening);
        } else if (329 < curTime && curTime <= 509) {
            mGreeting = context.getString(ResourceIds.stringIds.home3_device_greeting_goodmoring);
        } else if (509 < curTime && curTime <= 689) {
            mGreeting = context.getString(ResourceIds.stringIds.home3_device_greeting_goodmoring2);
        } else if (689 < curTime && curTime <= 809) {
            mGreeting = context.getString(ResourceIds.stringIds.home3_device_greeting_goodeafternoon);
        } else if (809 < curTime && curTime <= 1109) {
            mGreeting = context.getString(ResourceIds.stringIds.home3_device_greeting_goodeafternoon2);
        }

        return mGreeting;
    }

    /**
     * @return String
     * @Description: 首部问候语+昵称
     */
    public static String getTopDataGreeting(Context context) {
        // A logged-in user gets their nick and anyone else a needs-login string. A non-empty
        // greeting is joined in front with a full-width comma, as in "<greeting>，<nick>", and an
        // empty nick leaves only the greeting.
        String mGreeting = getGreeting(context);
        String mNickName;
        if (LoginBusiness.isLogin()) {
            mNickName = LoginBusiness.getNick();
        } else {
            mNickName = context.getString(ResourceIds.stringIds.home3_settings_needlogin);
        }

        if (!TextUtils.isEmpty(mGreeting)) {
            if (TextUtils.isEmpty(mNickName)) {
                mNickName = mGreeting;
            } else {
                mNickName = mGreeting + "，" + mNickName;
            }
        }

        return mNickName;
    }

    /**
     * @return JSONArray
     * @Description: 转义 Server格式
     */
    public static JSONArray convertJSONArrayForServer(String data) {
        // Wraps the value for the server as a one-element array [{"value": data}];
        // convertJSONObjectForServer below builds the same object without the array.
        JSONArray mData = new JSONArray();
        JSONObject mObject = new JSONObject();
        mObject.put("value", data);
        mData.add(mObject);
        return mData;
    }

    /**
     * @return JSONObject
     * @Description: 转义 Server格式
     */
    public static JSONObject convertJSONObjectForServer(Object data) {
        JSONObject mObject = new JSONObject();
        mObject.put("value", data);
        return mObject;
    }

    /**
     * @return String
     * @Description: 格式化 浮点数
     */
    public static String formatFloatValue(float content, int bweishu) {
        // Unlike formatFloat, this keeps zero and negative values. bweishu 0 uses "##", a negative
        // bweishu returns the float's plain string form unformatted, and a positive one uses
        // exactly that many fraction digits.
        String xx = "";
        String format;
        if (bweishu == 0) {
            format = "##";
        } else if (bweishu <= 0) {
            return xx + content;
        } else {
            format = xx + "##.";
            for (int i = 0; i < bweishu; i++) {
                format += "0";
            }
        }

        DecimalFormat df = new DecimalFormat(format);
        String tag = df.format(content);
        // A "##." pattern has no required integer digit, so 0.5 with two decimals formats as
        // ".50"; the prefix turns that into "0.50".
        if (tag.indexOf(".") == 0) {
            tag = "0" + tag;
        }

        return tag;
    }

    /**
     * Stored inversely: true means the health kit is not available. An unset key reads as true, so
     * the kit stays unavailable until setOpenHealthTravel writes false.
     */
    private static final String MY_HEALTHKIT_CACHE = "firstHealthTravel";

    public static void setOpenHealthTravel(Context context) {
        SharedPreferencesUtils2.setBoolean(context, MY_HEALTHKIT_CACHE, false);
    }

    public static void clearHealthCache(Context context) {
        SharedPreferencesUtils2.setBoolean(context, MY_HEALTHKIT_CACHE, true);
    }

    public static boolean isAvailableHealthKit(Context context) {
        return !SharedPreferencesUtils2.getBoolean(context, MY_HEALTHKIT_CACHE, true);
    }

    public static String getMyUUID(Context context) {
        return SharedPreferencesUtils2.getString(context, HealthDeviceInfo.uuidKey);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so a second call on the same bitmap does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 压缩图片存储到文件
     */
    public static void compressImageAndSave(Bitmap bitmpa, String filePath) {
        // Targets at most 150 KB (1024 * 150 bytes), as far as lowering the quality can reach it.
        compressImageAndSaveToFile(bitmpa, 1024 * 150, filePath);
    }

    // 要把图片处理成小于多少K的图片进行存储并上传服务器
    public static void compressImageAndSaveToFile(Bitmap bitmap, int filesize, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 以质量100压缩原图放进baos
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 获得现在图片的存储大小
        int currentSize = baos.size();
        // 计算压缩比例
        int quality = 100;
        // The starting quality is the size ratio as a percentage, raised by 10 when it falls below
        // 30. E.g. a 600 KB image against a 150 KB limit gives 25, then 35.
        if (currentSize > filesize) {
            quality = (int) (filesize * 100.0f / currentSize);
            // 压缩比例低于30时提高10
            if (quality < 30) {
                quality += 10;
            }
        }
        // 不停循环压缩
        while ((currentSize > filesize) && (quality > 0)) {
            // Each pass recompresses the original bitmap and steps quality down by 5 until the
            // output fits or quality reaches 0. From a start of 35 it tries 35, 30 and so on down
            // to 5, and the last output is saved even if it is still over the limit. An image
            // already within the limit skips the loop and is saved at quality 100.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
            currentSize = baos.size();
        }
        saveToFile(fileName, baos.toByteArray());
        baos.reset();
    }

    /**
     * 保存图片到sdcard
     */
    public static void saveBitmapToSDCard(String fileName, Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG to fileName as given. Unlike appendContent, the
        // name is not joined to the external storage root.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        saveToFile(fileName, baos.toByteArray());
    }

    /**
     * 存储数据到文件
     */
    public static void saveToFile(String filepath, byte[] data) {

        FileOutputStream os = null;

        try {
            // The inner finally closes the stream whether the write succeeds or not. The outer
            // catch prints any failure from opening, writing or closing. An existing file is
            // overwritten, not appended to.
            try {
                os = new FileOutputStream(new File(filepath));
                os.write(data);
                os.flush();
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return String
     * @Description: 格式化 double
     */
    public static String formatDouble(double douVal, String... format) {
        // Only the first vararg is used as the DecimalFormat pattern; none, null or empty falls
        // back to "0.0". E.g. (1234.56) gives "1234.6" and (1234.56, "0") gives "1235".
        String patterStr = null;
        if (format != null && format.length > 0) {
            patterStr = format[0];
        }
        if (TextUtils.isEmpty(patterStr)) {
            patterStr = "0.0";
        }
        DecimalFormat df = new DecimalFormat(patterStr);
        return df.format(douVal);
    }

    /**
     * Rounds bv up to a multiple of 1000, or rounds sv up instead when sv is larger, then adds
     * another 1000 of headroom. E.g. (8000, 9500) gives 10000 + 1000 = 11000, and (8000, 3000)
     * gives 9000.
     */
    public static int formatMaxValue(final int bv, final int sv) {
        int baseMaxValue = 0;
        int step = 1000;

        int num = bv / step;
        int yv = bv - step * num;
        baseMaxValue = (num * step) + ((yv == 0) ? 0 : step);

        // current max step > 基础最大值(baseMaxValue)
        if (bv < sv) {
            int num2 = sv / step;
            int yv2 = sv - step * num2;
            baseMaxValue = (num2 * step) + ((yv2 > 0) ? step : 0);
        }

        // y max label = baseMaxValue + step
        baseMaxValue += step;

        return baseMaxValue;
    }

    /**
     * 菜谱图片地址：该域名的 https 地址转为 http
     */
    public static String filterDiaryUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        try {
            Uri uriPath = Uri.parse(path);
            String httpProtocol = uriPath.getScheme();
            if (TextUtils.isEmpty(httpProtocol)) {
                return path;
            }

            if (!httpProtocol.equalsIgnoreCase("https")) {
                return path;
            }

            String realDomain = uriPath.getHost();
            if (TextUtils.isEmpty(realDomain)) {
                return path;
            }

            if (!realDomain.equalsIgnoreCase("img.daily.cdn.example")) {
                return path;
            }

            StringBuilder strBuilder = new StringBuilder(path);
            strBuilder.delete(4, 5);

            return strBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    public static String generateParams(Member member) {
        // Builds the query string "?friendid=<id>", or an empty string for a null member.
        if (member == null) return "";

        return "?friendid=" + member.getId();
    }

    /**
     * Builds axis points every 5 minutes for a value in seconds: m is the minutes rounded up, and
     * n is the number of 5-minute steps needed to cover m. E.g. 1000 gives m = 17 and n = 4, so
     * points fall at 0, 5, 10, 15 and 20. Because m exceeds 15, only the middle (10) and the last
     * point are labelled, the last as "20分钟".
     */
    public static ArrayList<GradientChartView.DataPoint> calculateScale(float maxValue) {
        ArrayList<GradientChartView.DataPoint> items = new ArrayList<>();

        int m = (int) Math.ceil(maxValue / 60);
        int n = m / 5;
        if (n * 5 < m) {
            n++;
        }

        boolean showAllText = m <= 15;
        int mid = n / 2;
        for (int i = 0; i <= n; i++) {
            String text = (showAllText || i == mid || i == n) ? String.valueOf(i * 5) : "";
            text += (i == n ? "分钟" : "");
            items.add(new GradientChartView.DataPoint(text, i*5, 0));
        }
        return items;
    }
}
