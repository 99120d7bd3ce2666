/*
 * Static helpers for the health pages. convertSpec fills a HealthSpec from its ConfigManager
 * entry: it sorts the level ranges, derives the min and max bounds, and gives each range a colour
 * and a share of the whole span. setSpecMultiCircleView then turns those ranges into arcs of a
 * MultiCircleView. BMI_RANGES feeds makeBMIConfigure, which builds four bare ranges that
 * convertSpec can later colour and size. The other helpers map a service rate to a string
 * resource, build number-plus-unit text, compute age, calorie, running and BMI figures, and format
 * floats.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.aliyun.alink.page.health.main.configures.HConfigure;
import com.aliyun.alink.page.health.main.configures.HPanelColor;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.circles.MultiCircleView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 健康 工具类
 */
public class HealthUtils2 {

    /**
     * 用配置补全指标的名称、单位、取值区间、颜色和各区间占比
     */
    public static void convertSpec(ConfigManager configManager, HealthSpec spec) {
        // A null spec, or a key with no config, leaves the spec untouched. With no ranges, only
        // the name and unit are copied, and bounds, colours and shares stay unset.
        if (spec == null) {
            return;
        }
        HConfigure info = configManager.findConfig(spec.key);
        if (info == null) {
            return;
        }
        spec.name = info.name;
        spec.unit = info.unit;
        List<HealthSpec.LevelConfig> cfgs = spec.configList;
        if (cfgs == null || cfgs.size() == 0) {
            return;
        }

        // The ranges are sorted by level first, so index i lines up with colour i and with its
        // neighbours in the share formula. The sort reorders spec.configList in place.
        Collections.sort(cfgs, new LevelConfigComparator());
        int cfgsSize = cfgs.size();
        // For this key the levels run from high values to low, so the bounds are read from the
        // opposite ends of the sorted list.
        if ("Body_Water_Percent".equals(spec.key)) {
            //区间逆序：最后一个区间的start为最小值，第一个区间的end为最大值
            spec.minValue = cfgs.get(cfgsSize - 1).start;
            spec.maxValue = cfgs.get(0).end;
        } else {
            //N个数据区间，相对应有N+1个点
            spec.minValue = cfgs.get(0).start;
            // For example, the BMI ranges 0–18.5, 18.5–24, 24–28 and 28–80 give min 0 and max 80.
            spec.maxValue = cfgs.get(cfgsSize - 1).end;
        }

        List<HPanelColor> colors = info.colorList;
        //设置颜色，匹配cfgs, cfgs和colors size相同
        for (int i = 0; i < cfgsSize; i++) {
            HealthSpec.LevelConfig cfg = cfgs.get(i);
            // Colours are matched to ranges by index, so colorList needs at least as many entries
            // as there are ranges. Color.parseColor throws IllegalArgumentException on a string it
            // cannot parse.
            cfg.color = Color.parseColor(colors.get(i).color);

            if ("Body_Water_Percent".equals(spec.key)) {
                //占比 = (自己end数值 - 后一个end数值) / 总范围；最后一个减去min
                if (i == cfgsSize - 1) {
                    // In reversed order each share spans from the next range's end up to this
                    // range's end. The last range is measured from the minimum instead.
                    cfg.percent = (cfgs.get(i).end - spec.minValue) / (spec.maxValue - spec.minValue);
                } else {
                    cfg.percent = (cfgs.get(i).end - cfgs.get(i + 1).end) / (spec.maxValue - spec.minValue);
                }
            } else {
                //占比 = (自己end数值 - 前一个end数值) / 总范围；第一个减去min
                if (i == 0) {
                    // With the BMI ranges and a span of 80, the shares are 18.5/80 ≈ 0.231, 5.5/80
                    // ≈ 0.069, 4/80 = 0.05 and 52/80 = 0.65. Contiguous ranges sum to 1.
                    cfg.percent = (cfgs.get(i).end - spec.minValue) / (spec.maxValue - spec.minValue);
                } else {
                    cfg.percent = (cfgs.get(i).end - cfgs.get(i - 1).end) / (spec.maxValue - spec.minValue);
                }
            }
        }
    }


    /**
     * 获取健康服务级别描述
     * @param serverRate x >= 1.0;
     *                   1.0 > x >= 0.5;
     *                   0.5 > x >= 0;
     *                   其他
     * @return 描述
     */
    public static String getHealthServiceRateDescribe(Context context, float serverRate) {
        // The bands are [0, 0.5) low, [0.5, 1) medium and 1 or more high. Negative values and NaN
        // fail every comparison and fall through to invalid.
        Resources rs = context.getResources();
        if (serverRate >= 0f && serverRate < 0.5) {
            return rs.getString(unnamed.R.string.health_rate_low);
        } else if (serverRate >= 0.5 && serverRate < 1f) {
            return rs.getString(unnamed.R.string.health_rate_medium);
        } else if (serverRate >= 1f) {
            return rs.getString(unnamed.R.string.health_rate_high);
        } else {
            return rs.getString(unnamed.R.string.health_rate_invalid);
        }
    }

    /**
     * set multicircleview
     */
    public static void setSpecMultiCircleView(MultiCircleView multiCircleView, HealthSpec spec) {
        // Builds one ProgressItem per range, in list order, carrying the share and colour that
        // convertSpec set. A null list clears the view, and an empty list passes an empty list.
        List<HealthSpec.LevelConfig> configs = spec.configList;
        if (configs == null) {
            multiCircleView.setProgressList(null);
        } else {
            List<MultiCircleView.ProgressItem> list = new ArrayList<MultiCircleView.ProgressItem>();
            for (HealthSpec.LevelConfig config : configs) {
                list.add(multiCircleView.new ProgressItem(config.percent, config.color));
            }
            multiCircleView.setProgressList(list);
        }
    }

    /**
     * @param info color Info
     * @return MultiArcItem
     * @deprecated
     * 多环形，每条环的占比，颜色问题，此方法不处理
     */
    @Deprecated
    public static List<MultiCircleView.ProgressItem> makeMultiArcItem(MultiCircleView multiArcView, HConfigure info) {
        // Returns null when there are no colours. The colours are copied before sorting, so the
        // order of info.colorList is not changed.
        List<MultiCircleView.ProgressItem> list = null;
        List<HPanelColor> colorList = info.colorList;
        if (colorList == null || colorList.size() == 0) {
            return list;
        }

        List<HPanelColor> tmpList = new ArrayList<HPanelColor>();
        tmpList.addAll(colorList);
        Collections.sort(tmpList, new PanelColorComparator());

        // Each arc gets an equal share of 1 / size.
        float percent = 1f / tmpList.size();
        list = new ArrayList<MultiCircleView.ProgressItem>();
        for (HPanelColor color : tmpList) {
            int colorValue = findcolor(color.color);
            list.add(multiArcView.new ProgressItem(percent, colorValue));
        }
        return list;

    }

    /**
     * @param colorString 颜色信息 String
     * @return 返回colorInt
     */
    public static int findcolor(String colorString) {
        // Matching ignores case. Null or unknown names keep the dark grey default.
        int colorValue = Color.DKGRAY;
        if ("blue".equalsIgnoreCase(colorString)) {
            colorValue = 0xFF0DB8CC;
        } else if ("green".equalsIgnoreCase(colorString)) {
            colorValue = 0xFF00C346;
        } else if ("yellow".equalsIgnoreCase(colorString)) {
            colorValue = 0xFFFAA700;
        } else if ("red".equalsIgnoreCase(colorString)) {
            colorValue = 0xFFF93530;
        }
        return colorValue;

    }


    /**
     * number文字要大一点，unit文字要小一点
     */
    public static CharSequence makeStringWithUnit(String num, String unit, int textSizePx) {
        String all = num + unit;
        SpannableString spannableString = new SpannableString(all);
        // The size span covers only the unit, from num.length() to the end. The true flag makes
        // AbsoluteSizeSpan read textSizePx as density-independent pixels. For "72" + "kg" the span
        // covers indices 2 to 4.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSizePx, true);
        spannableString.setSpan(span, num.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /*运动模块工具类，添加于此*/
    public static final float[][] BMI_RANGES = {
            {0, 18.5f}, {18.5f, 24f}, {24f, 28f}, {28f, 80f}
    };

    /**
     * 实际每日基础代谢
     */
    public static String getDailyBaseCalories(Person per) {
        // The result stays "0" if anything throws, such as an unparseable birthday in getAge. A
        // factor is chosen by age band and sex (sex 0 picks the first of each pair) and then
        // multiplied by weight. For age 25, sex 0 and weight 60: 60 × 24.0 = 1440, formatted as
        // "1440". Ages outside 18–69 use the 50–69 factors.
        String result = "0";
        try {
            int sex = per.getSex();
            boolean man = sex == 0;
            int age = getAge(per);
            float value;//千卡
            if (age >= 18 && age <= 29) {//18-29
                value = man ? 24.0f : 23.6f;
            } else if (age >= 30 && age <= 49) {//30-49
                value = man ? 22.3f : 21.7f;
            } else if (age >= 50 && age <= 69) {//50-69
                value = man ? 21.5f : 20.7f;
            } else {//其他年龄
                value = man ? 21.5f : 20.7f;
            }
            value = per.getWeight() * value;
            result = decimalFormat(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 返回具体年龄
     */
    public static int getAge(Person per) throws ParseException {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1. The same Calendar is reused for the birth
        // date only after today's fields have been read.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The birthday must be in yyyy-MM-dd form. Otherwise parse throws ParseException to the
        // caller.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(df.parse(per.getBirthday()));
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;

        // One year is subtracted while this year's birthday is still ahead. With today in month 3,
        // day 10: a birth on month 3, day 15 or in month 5 decrements, while a birth in month 2
        // does not.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 计算跑步：公里/千克
     *
     * @param weight  体重：千克
     */
    public static String getRunningKmsPerKg(float weight, float sdistnc, int scores) {
        // This is float arithmetic, so a zero scores or weight yields Infinity or NaN rather than
        // an exception. For example, sdistnc 1, scores 7700 and weight 50 give 1 / 51.8 ≈ 0.0193,
        // formatted as "0.02".
        float value = (sdistnc * 7700) / scores / (weight * 1.036f);
        return decimalFormat(value);
    }

    /**
     * Overwrites the key and configList with four ranges from BMI_RANGES, at levels 0 to 3. Colour
     * and percent stay unset until convertSpec runs.
     */
    public static void makeBMIConfigure(HealthSpec spec) {
        spec.key = "Body_Bmi";

        List<HealthSpec.LevelConfig> configs = new ArrayList<HealthSpec.LevelConfig>();
        for (int i = 0; i < 4; i++) {
            float[] values = BMI_RANGES[i];
            HealthSpec.LevelConfig config = spec.new LevelConfig();
            config.level = i;
            config.start = values[0];
            config.end = values[1];
            configs.add(config);
        }
        spec.configList = configs;
    }

    /**
     * BMI=体重（kg)÷身高^2（m）
     *
     * @param h 身高(米)
     * @param w 体重(kg)
     */
    public static float getBmi(float h, float w) {
        // For example, h 1.75 and w 70 give 70 / 3.0625 ≈ 22.86.
        float bmi = w / (h * h);
        return bmi;
    }

    public static String decimalFormat(float f) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1440.0 becomes "1440" and
        // 22.857 becomes "22.86".
        return decimalFormat("#.##", f);
    }

    /**
     * 按给定格式格式化数字
     */
    public static String decimalFormat(String format, float f) {
        // A new DecimalFormat is built on each call. It uses the default locale's symbols, so the
        // decimal separator can differ by locale.
        DecimalFormat fnum = new DecimalFormat(format);
        return fnum.format(f);
    }
}
