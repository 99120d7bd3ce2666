package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.interceptor.TimingUrlInterceptor;
import com.aliyun.alink.page.router.common.data.AdjustSpeedData;
import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.utils.url.URL;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * State of the router being managed (filled by RouterActivity / ChildRouterActivity from their
 * intent or the device info answer, read by every router page) and the helpers those pages share:
 * speed and time formatting, iconfont glyphs, the router's H5 pages, bitmaps.
 */
public class RouterUtils {
    /** The H5 page of the router tools, opened by subdir. */
    public static final String TOOL_URL = "tools";
    private static final String TIMING_URL = "alink://local/timing.html";
    private static final String H5_URL = "https://open.router.example/common/router";
    /** Router firmware from which the child UI mode can be switched. */
    private static final String MODE_SWITCH_VERSION = "2.0.0";

    public static String uuid = "";
    public static String model = "";
    public static String deviceMac = "";
    public static String extra = "";
    public static String version = "";
    public static String deviceName = "";
    public static String remark = "";
    public static String alias = "";
    public static String region = "";
    public static String env = "";
    /** "1" when the router shows its child UI. */
    public static String childUiFlag = "0";
    /** "1" when the router can tell apps apart (speed limits, app usage, child plans). */
    public static String dpiFeature = "";

    public static void init() {
        uuid = model = deviceMac = extra = version = deviceName = remark = alias = region = env = "";
        childUiFlag = "0";
        dpiFeature = "";
    }

    public static void track(String event) {
        TBS.Page.ctrlClicked(CT.Button, event);
    }

    /** The name the user knows the router by: its display name, else nickname, else name. */
    public static String getName() {
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return !TextUtils.isEmpty(remark) ? remark : deviceName;
    }

    public static boolean isChildUiModel() {
        return "1".equals(childUiFlag);
    }

    public static boolean isSupportDPIFeature() {
        return "1".equals(dpiFeature);
    }

    public static boolean isRouterVersionSupportModelSwitch() {
        return compareVersion(version, MODE_SWITCH_VERSION) >= 0;
    }

    /** Dotted numeric versions compared part by part; a missing or non-numeric part counts 0. */
    static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? toInt(pa[i]) : 0;
            int y = i < pb.length ? toInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- H5 pages of the router ----

    public static String prepareUrl(String subdir) {
        URL url = URL.get(H5_URL);
        url.addParameter("subdir", subdir);
        url.addParameter("model", model);
        url.addParameter("uuid", uuid);
        url.addParameter("env", env);
        return url.toString();
    }

    public static void gotoH5(Context context, String subdir) {
        ARouter.navigate(context, prepareUrl(subdir));
    }

    /** The timing page listing the timed cases of a device ({@code deviceInfo}: the device and its on/off actions). */
    public static void executeShowTimePickerCaseList(String deviceInfo) {
        Bundle bundle = new Bundle();
        new TimingUrlInterceptor().showCaseList(deviceInfo, bundle);
        ARouter.putExtras(bundle).navigate(AlinkApplication.getInstance(), TIMING_URL);
    }

    /** The timing page editing one case ({@code idJson}: its caseId and creator). */
    public static void executeShowTimePickerEditCase(String idJson) {
        Bundle bundle = new Bundle();
        new TimingUrlInterceptor().showEditCase(idJson, bundle);
        ARouter.putExtras(bundle).navigate(AlinkApplication.getInstance(), TIMING_URL);
    }

    /** The Wi-Fi MAC of this phone, "" when unknown. */
    public static String getLocalMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    // ---- iconfont glyphs ----

    public static void setIconfont(TextView view) {
        setIconfont(view, view.getText().toString());
    }

    public static void setIconfont(TextView view, int glyphRes) {
        setIconfont(view, view.getContext().getString(glyphRes));
    }

    public static void setIconfont(TextView view, String glyph) {
        view.setText(HtmlUtils.fromHtml(view.getContext(), "<iconfont face='alink_iconfont'>" + glyph + "</iconfont>"));
    }

    // ---- speeds (bytes per second) and times (milliseconds) ----

    private static double toNumber(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bigger(String a, String b) {
        return toNumber(a) > toNumber(b);
    }

    /** 512 -> "512" "B/s", 1536 -> "1.5" "KB/s", 3 MB -> "3.0" "MB/s". */
    public static AdjustSpeedData adjustSpeedData(String bytesPerSecond) {
        AdjustSpeedData data = new AdjustSpeedData();
        double value = toNumber(bytesPerSecond);
        String[] units = {"B/s", "KB/s", "MB/s", "GB/s"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        data.speed = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        data.unit = units[unit];
        return data;
    }

    public static String adjustSpeed(String bytesPerSecond) {
        return adjustSpeedData(bytesPerSecond).dump();
    }

    /** 90000 -> "1" "分钟" "30" "秒"; 2 h 5 min -> "2" "小时" "5" "分钟"; 3 days 4 h -> "3" "天" "4" "小时". */
    public static AdjustTimeData adjustTimeData(long millis) {
        AdjustTimeData data = new AdjustTimeData();
        long seconds = Math.max(0, millis) / 1000;
        long[] sizes = {86400, 3600, 60, 1};
        String[] units = {"天", "小时", "分钟", "秒"};
        int i = 0;
        while (i < sizes.length - 1 && seconds < sizes[i]) {
            i++;
        }
        data.time1 = String.valueOf(seconds / sizes[i]);
        data.unit1 = units[i];
        if (i < sizes.length - 1 && seconds % sizes[i] / sizes[i + 1] > 0) {
            data.time2 = String.valueOf(seconds % sizes[i] / sizes[i + 1]);
            data.unit2 = units[i + 1];
        }
        return data;
    }

    public static String adjustTime(long millis) {
        return adjustTimeData(millis).dump();
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** "今天", "昨天", else the date. */
    public static String getRelativeDay(Date date) {
        long days = (dayStart(System.currentTimeMillis()) - dayStart(date.getTime())) / 86400000L;
        if (days == 0) {
            return "今天";
        }
        return days == 1 ? "昨天" : new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /** "刚刚", "N分钟前", "N小时前" within the day, else the day and time. */
    public static String getRelativeTime(Date date) {
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < 60000L) {
            return "刚刚";
        }
        if (ago < 3600000L) {
            return ago / 60000L + "分钟前";
        }
        if (date.getTime() >= dayStart(System.currentTimeMillis())) {
            return ago / 3600000L + "小时前";
        }
        return getAbsoluteTime(date, true);
    }

    /** "HH:mm", or with the day before it. */
    public static String getAbsoluteTime(Date date, boolean withDay) {
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        return withDay ? getRelativeDay(date) + " " + time : time;
    }

    // ---- bitmaps ----

    public static Bitmap toGray(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    public static Bitmap toRoundCorner(Bitmap src, int radius) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        return out;
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toRound(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        return toRoundCorner(square, size / 2);
    }
}
