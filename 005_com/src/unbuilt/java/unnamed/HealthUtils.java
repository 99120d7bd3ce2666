/*
 * Static helpers for the health pages. convertSpec fills a HealthSpec from its configuration: name
 * and unit, levels sorted by level, the value range, and each level's color and share of the
 * range. setSpecMultiCircleView turns those shares into ring segments. The rest build BMI levels,
 * compute BMI, basal calories from sex, age and weight, and a running figure, pick a service-rate
 * text, and format numbers with up to two decimals.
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
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HealthUtils {

    /**
     * Four BMI bands in which each end equals the next start; makeBMIConfigure turns them into
     * levels 0 to 3.
     */
    public final static float[][] bmiRanges = new float[][]{
            {0, 18.5f},
            {18.5f, 24f},
            {24f, 28f},
            {28f, 80f},
    };

    public static void convertSpec(ConfigManager configManager,HealthSpec spec){
        if (null==spec){
            return;
        }
        HConfigure hConfigure = configManager.findConfig(spec.key);
        // Without a matching configuration the spec is left untouched.
        if (null==hConfigure) return;

        spec.name = hConfigure.name;
        spec.unit = hConfigure.unit;

        // Name and unit are set even when there are no levels to lay out.
        if (null==spec.configList||spec.configList.size()==0){
            return;
        }

        List<HealthSpec.LevelConfig> configList = spec.configList;

        Collections.sort(configList, new Comparator<HealthSpec.LevelConfig>() {
            @Override
            public int compare(HealthSpec.LevelConfig lhs, HealthSpec.LevelConfig rhs) {
                // Sorts levels in ascending order of level before positions are used as indexes.
                return (int)(lhs.level-rhs.level);
            }
        });

        int size = configList.size();

        // For Body_Water_Percent the levels run from high values to low, so the minimum comes from
        // the last level's start and the maximum from the first level's end.
        if ("Body_Water_Percent".equals(spec.key)){
            spec.minValue = configList.get(size-1).start;
            spec.maxValue = configList.get(0).end;
        }else {
            spec.minValue = configList.get(0).start;
            spec.maxValue = configList.get(size-1).end;
        }

        List<HPanelColor> hPanelColors = hConfigure.colorList;
        for (int i=0; i<size; i++){
            HealthSpec.LevelConfig levelConfig = configList.get(i);
            // The color list is indexed by level position, so it needs at least as many entries as
            // there are levels; each entry must be a string Color.parseColor accepts.
            levelConfig.color = Color.parseColor(hPanelColors.get(i).color);

            if ("Body_Water_Percent".equals(spec.key)){
                //特殊处理
                if (i==size-1){
                    // Levels with ends 100, 60 and 40, a minimum of 20 and a maximum of 100 get
                    // shares of 0.5, 0.25 and 0.25 from this and the next branch.
                    levelConfig.percent = (float)(levelConfig.end - spec.minValue) / (spec.maxValue - spec.minValue);
                }else {
                    levelConfig.percent = (float)(levelConfig.end - configList.get(i+1).end)/ (spec.maxValue - spec.minValue);
                }

            }else {
                //从小值往大值
                if (i==0){
                    // With the BMI bands (range 0 to 80) the shares are 18.5/80 = 0.23125, 5.5/80
                    // = 0.06875, 4/80 = 0.05 and 52/80 = 0.65, which add up to 1.
                    levelConfig.percent = (float)(levelConfig.end - spec.minValue) / (spec.maxValue - spec.minValue);
                }else {
                    levelConfig.percent = (float)(levelConfig.end - configList.get(i-1).end)/ (spec.maxValue - spec.minValue);
                }
            }

        }
    }

    public static String getHealthServiceRateDescribe(Context context, float rate) {
        Resources resources = context.getResources();
        // Bands are [0, 0.5), [0.5, 1) and 1 or above; negative rates and NaN fall to the default
        // text.
        if (rate >= 0 && rate < 0.5) {
            return resources.getString(R.string.health_hint_service_goal_describe_50);
        } else if (rate >= 0.5f && rate < 1.0f) {
            return resources.getString(R.string.health_hint_service_goal_describe_50_100);
        } else if (rate >= 1.0f) {
            return resources.getString(R.string.health_hint_service_goal_describe_100);
        } else {
            return resources.getString(R.string.health_hint_service_goal_describe_default);
        }
    }

    public static void setSpecMultiCircleView(MultiCircleView multiCircleView, HealthSpec healthSpec){
        // A spec without levels clears the view's progress list; healthSpec itself must not be
        // null.
        if (null==healthSpec.configList){
            multiCircleView.setProgressList(null);
            return;
        }

        List<MultiCircleView.ProgressItem> items = new ArrayList<>();
        for (HealthSpec.LevelConfig levelConfig : healthSpec.configList){
            // ProgressItem is an inner class, so each item is created through the view instance.
            items.add(multiCircleView.new ProgressItem(levelConfig.percent,levelConfig.color));
        }

        multiCircleView.setProgressList(items);
    }

    @Deprecated
    public static List<MultiCircleView.ProgressItem> makeMultiArcItem(MultiCircleView multiCircleView, HConfigure hConfigure) {
        List<MultiCircleView.ProgressItem> list = null;
        // Every color gets an equal share, 1/n: four colors give 0.25 each. Sorting a copy leaves
        // hConfigure.colorList in its own order.
        if (hConfigure.colorList != null && hConfigure.colorList.size() != 0) {
            List<HPanelColor> hPanelColors = new ArrayList<>();
            hPanelColors.addAll(hConfigure.colorList);
            Collections.sort(hPanelColors, (HPanelColor lhs, HPanelColor rhs)->{
                return (int)(lhs.level - rhs.level);
            });
            float dv =1f/hPanelColors.size();
            list = new ArrayList<>();
            for (HPanelColor hPanelColor : hPanelColors){
                int color = findcolor(hPanelColor.color);
                MultiCircleView.ProgressItem pi = multiCircleView.new ProgressItem(dv,color);
                list.add(pi);
            }
        }
        return list;
    }

    public static int findcolor(String color) {
        // Names match case-insensitively; an unknown name or null gives dark gray.
        int iclolor = Color.DKGRAY;
        if ("blue".equalsIgnoreCase(color))
            iclolor = 0xFF0DB8CC;
        else if ("green".equalsIgnoreCase(color))
            iclolor = 0xFF00C346;
        else if ("yellow".equalsIgnoreCase(color))
            iclolor = 0xFFFAA700;
        else if ("red".equalsIgnoreCase(color))
            iclolor = 0xFFF93530;
        return iclolor;
    }

    public static CharSequence makeStringWithUnit(String digit, String unit,int sz) {
        String vunit = digit + unit;
        Spannable spBuilder = new SpannableString(vunit);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sz, true);
        // Only the unit part gets the size, in dp; for "72" and "kg" the span covers indexes 2 to
        // 4.
        spBuilder.setSpan(sizeSpan, digit.length(), vunit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuilder;
    }

    //基础代谢=卡路里系数*体重 卡路里系数：男 18~29岁 :24 30~49岁 :22.3 其他 :21.5 女：18~29岁 :23.6 30~49岁 :21.7 其他 :20.7
    public static String getDailyBaseCalories(Person person) {
        String calories ="0";
        try {
            // A sex value of 0 counts as male; any other value counts as female.
            boolean isMan = person.getSex()==0?true:false;
            float factor = 21.5F;
            int age = getAge(person);
            if (age>=18&&age<=29){
                factor = isMan?24f:23.6f;
            }else if (age>=30&&age<=49){
                factor = isMan?22.3f:21.7f;
            }else if (age>=50&&age<=69){
                // Ages 50 to 69 use the same factors as every other age outside 18 to 49.
                factor = isMan?21.5f:20.7f;
            }else {
                factor = isMan?21.5f:20.7f;
            }
            // A 25-year-old man weighing 70 gives 24 × 70 = 1680, formatted "1680"; any exception,
            // such as a birthday that cannot be parsed, leaves "0".
            calories = decimalFormat(factor * person.getWeight());
        } catch (Exception e) {
        }
        return calories;
    }

    public static int getAge(Person person) throws ParseException {
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH)+1;
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf;
        sdf= new SimpleDateFormat("yyyy-MM-dd");
        // The birthday must be "yyyy-MM-dd"; any other form throws ParseException to the caller.
        Date birthDay = sdf.parse(person.getBirthday());
        nowCal.setTime(birthDay);
        int oldYear = nowCal.get(Calendar.YEAR);
        int oldMonth = nowCal.get(Calendar.MONTH)+1;
        int oldDay = nowCal.get(Calendar.DAY_OF_MONTH);

        int age = nowYear-oldYear;
        // The age is one less than the year difference until the birthday is reached: born in
        // month 5, day 20, with today in month 5, day 10, it drops by one.
        if (nowMonth<=oldMonth){
            if (nowMonth==oldMonth){
                if (nowDay<oldDay){
                    age --;
                }
            }else {
                age --;
            }
        }
        return age;
    }

    //7700*时间/体重/(1.036*距离)
    public static String getRunningKmsPerKg(float distance, float time, int weight) {
        // Time 30, weight 60 and distance 5 give 7700 × 30 / 60 / 5.18 ≈ 743.24.
        float calori = 7700*time/((float)weight)/(1.036f*distance);
        return decimalFormat(calori);
    }

    public static void makeBMIConfigure(HealthSpec healthSpec){
        // Only the key and the four levels are set; names, colors and shares are left as they
        // were.
        healthSpec.key ="Body_Bmi";
        List<HealthSpec.LevelConfig> configList = new ArrayList<>();
        for (int i=0; i<4; i++){
            float[] range = bmiRanges[i];
            HealthSpec.LevelConfig levelConfig = healthSpec.new LevelConfig();
            levelConfig.level = i;
            levelConfig.start = range[0];
            levelConfig.end = range[1];
            configList.add(levelConfig);
        }
        healthSpec.configList = configList;
    }


    public static float getBmi(float height, float weight){
        // Height 1.75 and weight 70 give 70 / 3.0625 ≈ 22.86, which falls in the 18.5 to 24 band.
        return weight /(height * height);
    }

    public static String decimalFormat(float value) {
        // "#.##" keeps at most two decimals and drops trailing zeros: 1680.0 becomes "1680" and
        // 22.857 becomes "22.86".
        return decimalFormat("#.##", value);
    }

    public static String decimalFormat(String format, float value) {
        // A new DecimalFormat is built on each call, and its decimal separator follows the default
        // locale.
        DecimalFormat fnum = new DecimalFormat(format);
        return fnum.format(value);
    }
}
