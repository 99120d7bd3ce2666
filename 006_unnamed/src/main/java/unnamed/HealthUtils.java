/*
 * Static helpers for health features: number and time formatting, calorie and step estimates,
 * greetings, GPS settings, fastjson wrapping, preference flags, JPEG compression with file writes,
 * URL and query building, and chart ticks. The three-argument calculateCalorie chains milesToSteps
 * into calculateCalorieForSteps, and the image methods all end in saveToFile. Three methods share
 * one preference key whose default of true means the flag was never written. The file writers
 * catch and print their exceptions, so callers get no failure signal. Only getAge is an instance
 * method.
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

public class HealthUtils {

    /**
     * A null path writes to default.txt under the external storage root, and any other path is
     * resolved against that root. The file is opened in append mode, and the text is encoded with
     * the platform default charset.
     */
    public static void appendContent(String sdcardPath, String textToAppend) {

        File root = Environment.getExternalStorageDirectory();
        //可以选择创建default.txt或者其他xxxx.txt文件
        File file = new File(root, "default.txt");
        if (sdcardPath != null) {
            file = new File(root, sdcardPath);
        }

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(
                    new OutputStreamWriter(
                            new FileOutputStream(file, true)));
            bw.write(textToAppend);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //一定要在finally中清理资源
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
     * Values of zero or less return "0". Otherwise the pattern is "##0." plus max zeros, so max 2
     * turns 3.14159 into "3.14". Max 0 gives "##0", which rounds half-even, so 2.5 becomes "2".
     */
    public static String formatFloat(float f, int max) {
        String result = null;
        if (f <= 0) {
            result = "0";
        } else {
            String suffix = "##";
            if (max > 0) {
                suffix += "0.";
                for (int i = 0; i < max; i++) {
                    suffix += "0";
                }
            } else {
                suffix += "0";
            }
            DecimalFormat df = new DecimalFormat(suffix);
            result = df.format(f);
        }
        return result;
    }

    /**
     * "00:04" gives 4 and "01:02:03" gives 3723. Null input or more than three parts give 0, and
     * an empty or non-numeric part throws NumberFormatException.
     */
    public static int textConvertSecond(String text) {
        int result = 0;
        if (text != null) {
            //00:04
            String splitCode = ":";
            String[] texts = text.split(splitCode);
            int length = texts.length;
            if (length == 1) {
                result = Integer.parseInt(text.trim());
            } else if (length == 2) {
                result = Integer.parseInt(texts[0].trim()) * 60 + Integer.parseInt(texts[1]);
            } else if (length == 3) {
                result = Integer.parseInt(texts[0].trim()) * 60 * 60 + Integer.parseInt(texts[1].trim()) * 60 + Integer
                        .parseInt(texts[2].trim());
            }
        }
        return result;
    }

    /**
     * Below 60 gives "00:ss", below an hour gives "mm:ss" (125 gives "02:05"), and otherwise
     * "hh:mm:ss" (3725 gives "01:02:05").
     */
    public static String secondConvertText(int time) {
        String result = null;
        if (time < 60) {
            result = "00:" + formatToTime(time);
        } else if (time >= 60 && time < 60 * 60) {
            result = formatToTime(time / 60) + ":" + formatToTime(time % 60);
        } else if (time >= 60 * 60) {
            result = formatToTime(time / 60 / 60) + ":"
                    + formatToTime(time / 60 % 60) + ":"
                    + formatToTime(time % 60);
        }
        return result;
    }

    /**
     * Pads to at least two digits: 5 gives "05", while 123 stays "123".
     */
    public static String formatToTime(int time) {
        return String.format("%02d", time);
    }

    /**
     * Weight 60 and distance 5 give 60 × 5 × 1.036 = 310.8.
     */
    public static float calculateCalorie(float weight, float distance) {
        float calorie = weight * distance * 1.036f;
        return calorie;
    }

    /**
     * Callers pass (weight, height cm, distance km), as AppUtils.calculateCalorie names them:
     * height goes to milesToSteps' first argument and distance to its third.
     */
    public static float calculateCalorie(float weight, float timeMillis, float speed) {
        // With weight 60, 170 and 5, milesToSteps(170, 60, 5) gives about 5813.95 steps, and
        // calculateCalorieForSteps turns that into about 412.06.
        float steps = milesToSteps(timeMillis, weight, speed);
        return calculateCalorieForSteps(steps, weight);
    }

    /**
     * Computes 1000 × third × 17000 / (86 × first) in double, so (170, 60, 5) gives 85,000,000 /
     * 14,620 ≈ 5813.95. A first argument of 0 gives Infinity, or NaN if the third is also 0.
     */
    public static float milesToSteps(float sixMinDistanceKm, float weight, float timeMillis) {
        float steps = (float) (1000.0f * timeMillis * 17000.0 / (86.0f * sixMinDistanceKm));
        return steps;
    }

    /**
     * Linear in steps and weight, with float division: 10000 steps at weight 60 give 10 × 2.25 ×
     * 0.525 × 60 = 708.75.
     */
    public static float calculateCalorieForSteps(float step, float weight) {
        float calorie = step / 1000 * 2.25f * 0.525f * weight;
        return calorie;
    }

    /**
     * Checks only the GPS provider; having network location switched on does not count.
     */
    public static boolean isGpsEnable(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void enableGps(Context context) {
        Intent gpsIntent = new Intent();
        gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // the application context.
        gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(gpsIntent); //打开系统设置界面
        } catch (ActivityNotFoundException  e) {
            // No location settings activity: fall back to the general settings.
            gpsIntent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(gpsIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * A null or empty array yields null, not an empty list, so callers must null-check the result.
     */
    public static ArrayList stringsToList(String[] strings) {
        ArrayList list = null;
        if (strings != null && strings.length > 0) {
            list = new ArrayList();
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        return list;
    }

    /**
     * Multiplies in float before widening to double, so 100 gives about 418.4, with float rounding
     * in the low digits.
     */
    public static double kcalToKJ(float cals) {
        return cals * 4.184f;
    }

    /**
     * Takes only the text before the first '-' as the birth year and subtracts it from the current
     * year, so month and day are ignored. Strings that DateFormatUtils.isDateFormat rejects give
     * 0.
     */
    public int getAge(String birthday) {
        int age = 0;
        if (DateFormatUtils.isDateFormat(birthday)) {
            int year = Integer.parseInt(birthday.subSequence(0, birthday.indexOf("-")).toString());
            age = Calendar.getInstance().get(Calendar.YEAR) - year;
        }
        return age;
    }

    public static String getGreeting(Context context) {
        String greeting = "";
        Calendar time = Calendar.getInstance();
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);

        // Minutes since midnight decide the greeting: night is 0–329 and 1110–1439, morning
        // 330–509, forenoon 510–689, noon 690–809 and afternoon 810–1109. So 18:29 (1109) is
        // afternoon and 18:30 (1110) is night.
        int intTime = minute + hour * 60;
        if ((intTime >= 0 && intTime <= 5 * 60 + 29) || (18 * 60 + 29 < intTime && intTime <= 24 * 60 - 1)) {
            greeting = context.getString(unnamed.R.string.greetingNight);
        } else if (5 * 60 + 29 < intTime && intTime <= 8 * 60 + 29) {
            greeting = context.getString(unnamed.R.string.greetingMorning);
        } else if (8 * 60 + 29 < intTime && intTime <= 11 * 60 + 29) {
            greeting = context.getString(unnamed.R.string.greetingForenoon);
        } else if (11 * 60 + 29 < intTime && intTime <= 13 * 60 + 29) {
            greeting = context.getString(unnamed.R.string.greetingNoon);
        } else if (13 * 60 + 29 < intTime && intTime <= 18 * 60 + 29) {
            greeting = context.getString(unnamed.R.string.greetingAfternoon);
        }
        return greeting;
    }

    /**
     * The guest nick string is used when not logged in. An empty greeting returns the nick alone,
     * an empty nick returns the greeting alone, and otherwise the two are joined with a full-width
     * comma.
     */
    public static String getTopDataGreeting(Context context) {
        String greeting = getGreeting(context);
        String nickName;

        if (LoginBusiness.isLogin()) {
            nickName = LoginBusiness.getNick();
        } else {
            nickName = context.getString(unnamed.R.string.guestNick);
        }
        if (!TextUtils.isEmpty(greeting)) {
            if (TextUtils.isEmpty(nickName)) {
                nickName = greeting;
            } else {
                nickName = greeting + "，" + nickName;
            }
        }
        return nickName;
    }

    /**
     * Produces [{"value": value}]; convertJSONObjectForServer builds the same object without the
     * array.
     */
    public static JSONArray convertJSONArrayForServer(String value) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("value", value);
        array.add(object);
        return array;
    }

    public static JSONObject convertJSONObjectForServer(Object value) {
        JSONObject object = new JSONObject();
        object.put("value", value);
        return object;
    }

    /**
     * dot > 0 builds "##." plus dot zeros, dot 0 builds "##", and dot < 0 returns the raw float
     * text. With no minimum integer digit, 0.5 at dot 2 formats as ".50", which the check below
     * turns into "0.50".
     */
    public static String formatFloatValue(float value, int dot) {
        String pattern = "##";
        if (dot > 0) {
            pattern = "##.";
            for (int i = 0; i < dot; i++) {
                pattern += "0";
            }
        } else if (dot < 0) {
            return "" + value;
        }
        DecimalFormat df = new DecimalFormat(pattern);
        String eS = df.format(value);
        if (eS.indexOf(".") == 0) {
            eS = "0" + eS;
        }
        return eS;
    }

    /**
     * Shares the "firstHealthTravel" flag with clearHealthCache and isAvailableHealthKit. The flag
     * reads true until it is written, so isAvailableHealthKit returns true only while the flag
     * holds the false that this method writes and clearHealthCache undoes.
     */
    public static void setOpenHealthTravel(Context context) {
        PreferenceUtils.setBoolean(context, "firstHealthTravel", false);
    }

    public static void clearHealthCache(Context context) {
        PreferenceUtils.setBoolean(context, "firstHealthTravel", true);
    }

    public static boolean isAvailableHealthKit(Context context) {
        return !PreferenceUtils.getBoolean(context, "firstHealthTravel", true);
    }

    /**
     * Only reads the value stored under DeviceInfoUtils.uuidKey; nothing here creates or saves it.
     */
    public static String getMyUUID(Context context){
        return PreferenceUtils.getString(context, DeviceInfoUtils.uuidKey);
    }

    /**
     * Skips null and already-recycled bitmaps, so it may be called more than once on the same
     * bitmap.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 压缩150k和写入sd卡
     *
     * @param image    Bitmap 图片
     * @param fileName String 存储文件路径，带文件名
     */
    public static void compressImageAndSave(Bitmap image, String fileName) {
        // The size limit passed on is 150 × 1024 = 153,600 bytes.
        compressImageAndSaveToFile(image, 150 * 1024, fileName);
    }

    /**
     * 压缩成指定大小并写入到指定文件
     *
     * @param image    Bitmap 图片
     * @param bitMaxSize    int 最大体积
     * @param fileName String  文件名，带路径
     */
    public static void compressImageAndSaveToFile(Bitmap image, int bitMaxSize, String fileName) {

        // Starts with a quality-100 JPEG, and searches for a lower quality only when that exceeds
        // bitMaxSize. For example, a limit of 153,600 and a 614,400-byte first encoding give rate
        // 25, which is raised to 35. The loop then tries 35, 30, 25 and so on until the output
        // fits or quality reaches 0. The last encoding is saved even if it is still over the
        // limit.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options;
        int currImgSize = baos.size();
        if (currImgSize > bitMaxSize) {
            //计算比例，采取线性函数的关系计算，，rate等于比例，现在的体积乘以这个rate就是指定大小的体积
            float rate = bitMaxSize * 100.0f / currImgSize;
            options = (int) rate;
            //如果计算出来的质量在30以下，加10
            if (options < 30) {
                options += 10;
            }

            while (currImgSize > bitMaxSize && options > 0) {
                baos.reset();  //重置，避免超出size
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
                currImgSize = baos.size();
                options -= 5;  //每次减少5
            }
        }

        saveToFile(fileName, baos.toByteArray());
        baos.reset();
    }


    /**
     * 把一个图片存储到sd卡
     *
     * @param path   String    保存路径
     * @param bitmap Bitmap    图片内容
     */
    public static void saveBitmapToSDCard(String path, Bitmap bitmap) {

        // Writes a full-quality JPEG with no size limit; saveToFile replaces any existing file at
        // path.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        saveToFile(path, baos.toByteArray());

    }


    /**
     * 把一段数据写入到一个文件中
     *
     * @param path   String  文件路径
     * @param buffer byte[]  文件内容
     */
    public static void saveToFile(String path, byte[] buffer) {
        // Creates or truncates the file and writes the whole buffer. Failures such as a missing
        // parent directory are printed and swallowed, and the stream is closed in finally either
        // way.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path));
            fos.write(buffer);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first vararg is used. None, null or empty falls back to "0.0", so 3.14159 gives
     * "3.1", or "3.14" with "0.00".
     */
    public static String formatDouble(double d, String... formats) {
        String partFormat = null;
        if (formats != null && formats.length > 0)
            partFormat = formats[0];
        if (TextUtils.isEmpty(partFormat)) partFormat = "0.0";
        DecimalFormat df = new DecimalFormat(partFormat);
        return df.format(d);
    }

    /**
     * Rounds the larger of max and average up to a multiple of 1000, then adds 1000. Max 2300 with
     * average 1800 gives 4000, max 2000 gives 3000, and max 1500 with average 2100 gives 4000.
     */
    public static int formatMaxValue(int max, int average) {
        int result;
        int realMax = max / 1000 * 1000 + (max - max / 1000 * 1000 == 0 ? 0 : 1000); //取最大值处理
        result = realMax;
        if (max < average) {
            int averageMax = average / 1000 * 1000 + (average - average / 1000 * 1000 > 0 ? 1000 : 0); //取平均值处理
            result = averageMax;
        }
        result += 1000;
        return result;
    }

    public static String filterDiaryUrl(String url) {
        //指定图片服务器的https地址改为http
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("https")) {
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host) && host.equalsIgnoreCase("img.cdn.example")) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        stringBuilder.delete(4, 5);
                        url = stringBuilder.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Nick and avatar URL are URL-encoded so they cannot change the query; null fields appear as
     * "null".
     */
    public static String generateParams(Member member) {
        // A null member gives "" with no '?'. The id, gender, birthday, height and weight are
        // appended without encoding.
        if (member == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?friendid=");
        stringBuilder.append(member.getId());
        stringBuilder.append("&nick=").append(Uri.encode(member.getName()));
        stringBuilder.append("&gender=").append(member.getSex());
        stringBuilder.append("&birthday=").append(member.getBirthday());
        stringBuilder.append("&height=").append(member.getHeight());
        stringBuilder.append("&weight=").append(member.getWeight());
        stringBuilder.append("&avatarURL=").append(Uri.encode(member.getAvatarURL()));
        return stringBuilder.toString();
    }

    /**
     * Rounds seconds up to whole minutes, then up to a multiple of five, with one tick per five
     * minutes. For example, 1230 s is 21 min, giving scale 5 and ticks 0 to 25; past 15 minutes
     * only the centre tick (index 2, "10") and the last ("25分钟") get labels. 600 s labels every
     * tick ("0", "5", "10分钟"), and 0 s gives a single tick, "0分钟".
     */
    public static ArrayList<GradientChartView.DataPoint> calculateScale(float seconds) {
        ArrayList<GradientChartView.DataPoint> result = new ArrayList<GradientChartView.DataPoint>();
        int actualMin = (int) Math.ceil(seconds / 60);
        int scale = actualMin / 5;
        if (scale * 5 < actualMin) {
            scale += 1;
        }

        boolean allScale = actualMin <= 15; //是否显示全部刻度
        int center = scale / 2;
        for (int i = 0; i <= scale; i++) {
            GradientChartView.DataPoint dataPoint = new GradientChartView.DataPoint("" + (allScale || i == center || i == scale ? String.valueOf(5 * i) : "") + (i == scale ? "分钟": ""), 5 * i, 0);
            result.add(dataPoint);
        }
        return result;
    }
}
