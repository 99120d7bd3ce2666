/*
 * Converts scene timers between TimingAppointmentData and Quartz-style cron strings, sets scene
 * icons from bundled drawables or remote images, and keeps a per-account set of scene ids in
 * shared preferences. The timer helpers use a day numbering where 7 means a one-time run;
 * getQuartzStringFromTimeData and parseQuartzString apply opposite shifts, so a weekly list
 * survives a round trip. The icon overloads all funnel into the five-argument setSceneIcon, and
 * addSceneId builds on getInValidSceneIdSet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.scene.data.timing.TimingAppointmentData;
import com.aliyun.alink.scene.data.timing.TimingAppointmentTimeDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SceneUtils {


    /**
     * Builds "0 minute hour ? * days *" for weekly timers. Each day d other than 7 becomes
     * (d+1)%7, the list is sorted, and getWeekIndexStringFromList adds 1: for [0, 6], 0 becomes 1
     * and 6 becomes 0, sorted [0, 1], giving days "1,2". A list that is exactly [7] gives "8" and
     * switches to a one-time date string; an empty list gives "?"; null data or detail gives the
     * empty string.
     */
    public static String getQuartzStringFromTimeData(TimingAppointmentData timeData){

        String result = "";
        if(timeData != null && timeData.timeDetail != null){

            List<Integer> tempTimeList = new ArrayList<>();
            for(int i = 0; i < timeData.timeDetail.getWeekList().size(); i++){
                tempTimeList.add(timeData.timeDetail.getWeekList().get(i));
            }
            //转换星期表示方式
            for(int i = 0; i < tempTimeList.size(); i++){
                if(tempTimeList.get(i)!= 7) {
                    tempTimeList.set(i,((tempTimeList.get(i)+1) % 7));
                }
            }
            Collections.sort(tempTimeList);
            String tempWeek = getWeekIndexStringFromList(tempTimeList,1);
            if(TextUtils.isEmpty(tempWeek)){
                tempWeek = "?";
            }
            //星期为8时按具体日期生成
            if("8".equals(tempWeek)){
                // Only a list that is exactly [7] reaches this branch; 7 mixed with other days
                // yields a list containing 8 and stays weekly.
                Calendar calendar = Calendar.getInstance();
                int tempMinute = calendar.get(Calendar.MINUTE);
                // If the set time has already passed today the date moves to tomorrow; at 09:15 a
                // 09:10 timer runs tomorrow, while a 09:15 timer stays today because equal minutes
                // do not count as past.
                if(isPastTime(calendar.get(Calendar.HOUR_OF_DAY),tempMinute,timeData.timeDetail.getIntFormatHour(),timeData.timeDetail.getIntFormatMinute())){
                    calendar.add(Calendar.DATE,1);
                }
                // Fields are second, minute, hour, day of month, month, ?, year; Calendar months
                // start at 0, hence the +1.
                result = String.format(Locale.getDefault(),"0 %d %d %s %s ? %s",timeData.timeDetail.getIntFormatMinute(),
                        timeData.timeDetail.getIntFormatHour(),calendar.get(Calendar.DATE),calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.YEAR));
            }else {
                result = String.format(Locale.getDefault(), "0 %d %d ? * %s *",timeData.timeDetail.getIntFormatMinute(),
                        timeData.timeDetail.getIntFormatHour(), tempWeek);
            }
        }
        return result;
    }

    //设定时间早于当前时间返回true,否则false
    private static boolean isPastTime(int nowHour,int nowMInute,int setHour,int setMinute){
        // Strictly later-than: equal hour and minute leave this false.
        boolean result = false;
        //当前小时大于设定小时
        if(nowHour > setHour) {
            result = true;
        //小时相等时比较分钟
        }else if(nowHour == setHour){
           if(nowMInute > setMinute){
               result = true;
           }
        //其余情况为false
        }
        return result;
    }

    /**
     * Reads minute from field 1, hour from field 2 and days from field 5 of a space-separated
     * string, so it expects at least six fields and a numeric comma list or ? in the day field,
     * otherwise indexing or parseInt throws. Returns null for a null or empty string.
     */
    public static TimingAppointmentTimeDetail parseQuartzString(String quartzString){
        TimingAppointmentTimeDetail detail = null;
        if(!TextUtils.isEmpty(quartzString)){
            String[] tempList = quartzString.split(" ");
            String hour = tempList[2];
            String minute = tempList[1];
            String weekStr = tempList[5];
            if("?".equals(weekStr)){
                weekStr = "8";
            }
            // Undoes the forward shift: the bias -1 reverses the +1, then each day other than 7
            // drops by one more, with -1 wrapping to 6. "1,2" gives [0, 1], then [6, 0], sorted
            // [0, 6]; "8" gives [7], which is kept.
            List<Integer> tempWeekList = getWeekListFromListString(weekStr,-1);
            if(tempWeekList != null && tempWeekList.size() > 0) {
                for (int i = 0; i < tempWeekList.size(); i++) {
                    if ((tempWeekList.get(i) != 7)) {
                        int tempWeekItem = tempWeekList.get(i) - 1;
                        //返回的星期数可能为负数
                        if(tempWeekItem < 0){
                            tempWeekItem = 6;
                        }
                        tempWeekList.set(i,tempWeekItem);
                    }
                }
            }
            Collections.sort(tempWeekList);
            detail = new TimingAppointmentTimeDetail(hour,minute,tempWeekList);
        }
        return detail;
    }

    /**
     * Returns null for a null or empty string, otherwise each comma-separated number plus bias;
     * "2,5" with bias -1 gives [1, 4].
     */
    public static List<Integer> getWeekListFromListString(String stringWeekList,int bias){
        List<Integer> weekList = null;
        if(!TextUtils.isEmpty(stringWeekList)) {
            String[] tempWeekList = stringWeekList.split(",");
            weekList = new ArrayList<>();
            for (int i = 0; i < tempWeekList.length; i++) {
                weekList.add(Integer.parseInt(tempWeekList[i]) + bias);
            }
        }
        return weekList;
    }

    /**
     * Joins the values plus bias with commas and no trailing comma; [0, 1] with bias 1 gives
     * "1,2", and null or empty input gives the empty string.
     */
    public static String getWeekIndexStringFromList(List<Integer> intList,int bias){
        String result = "";
        if(intList != null && intList.size() != 0){
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < intList.size(); i++) {
               if(i == intList.size() -1) {
                   builder.append(""+(intList.get(i)+ bias));
               }else {
                   // The + operators run left to right, so the Integer and bias are added
                   // numerically before the comma is appended.
                   builder.append(intList.get(i) + bias + ",");
               }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * 设置场景图标，集成设置默认图片
     *
     * @param imageView
     * @param iconName
     * @param status
     */
    public static void setSceneIcon(ImageView imageView, String iconName, String status) {

        setSceneIcon(imageView, iconName, status, ResourceIds.Drawable2.ic_scene_0008_1);
    }


    public static void setSceneIcon(ImageView imageView, String iconName, String status, int defaultIcon) {

        setSceneIcon(imageView, iconName, status, defaultIcon, defaultIcon);
    }


    /**
     * An empty iconName shows defaultIcon, or the fallback drawable when defaultIcon is 0.
     * Otherwise a bundled drawable named ic_scene_ plus iconName plus _1 for status normal, or _0
     * for any other status, is used if it exists; if not, iconName is loaded as a remote image
     * with failIcon, or a fallback when it is 0, as placeholder and error image.
     */
    public static void setSceneIcon(ImageView imageView, String iconName, String status, int defaultIcon, int failIcon) {

        if (imageView != null) {
            if (TextUtils.isEmpty(iconName)) {
                if (defaultIcon != 0) {
                    imageView.setImageResource(defaultIcon);
                } else {
                    imageView.setImageResource(ResourceIds.Drawable2.ic_scene_0008_1);
                }

            } else {

                String statusStr = "_0";
                if ("normal".equals(status)) {
                    statusStr = "_1";
                }
                // getIdentifier returns 0 when no drawable of that name exists in this package,
                // which selects the remote path below.
                int resourceId = imageView.getResources().getIdentifier("ic_scene_" + iconName + statusStr, "drawable", imageView.getContext().getPackageName());


                //在本地找到了
                if (resourceId != 0) {

                    imageView.setImageResource(resourceId);

                    //在本地没找到
                } else {
                    String url = "";
                    if (!TextUtils.isEmpty(iconName)) {
                        Object tag = imageView.getTag();

                        // The ticket from an earlier load on this view is cancelled before a new
                        // load starts.
                        if (tag != null && tag instanceof ImageTicket) {
                            ((ImageTicket) tag).cancel();
                        }
                        int size = ImageUrlUtils.getValidImageSize(140, true);
                        url = ImageUrlUtils.picUrlProcessWithQX(iconName, size, "100");


                        tag = ImageLoader3.instance().with(AlinkApplication.getInstance()).load(url).placeholder(failIcon == 0 ? ResourceIds.Drawable2.ic_scene_0000_1 : failIcon).error(failIcon == 0 ? ResourceIds.Drawable2.ic_scene_0000_1 : failIcon).into(imageView);

                        // The new ticket is kept in the view's tag so the next call on the same
                        // view can cancel it.
                        imageView.setTag(tag);

                        //如果有默认图片
                    } else {
                        if (defaultIcon != 0) {
                            imageView.setImageResource(defaultIcon);
                        } else {
                            imageView.setImageResource(ResourceIds.Drawable2.ic_scene_0008_1);
                        }

                    }
                }
            }
        }
    }

    /**
     * Adding an id already in the set changes nothing, and an empty id is ignored; apply writes
     * the preference asynchronously.
     */
    public static void addSceneId(String sceneId){

        HashSet<String> idSet = getInValidSceneIdSet();

        if(idSet != null && !TextUtils.isEmpty(sceneId)) {

            idSet.add(sceneId);
            SharedPreferences sp = AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Context.MODE_PRIVATE);
            // While logged in the key is prefixed with the auid, so each account keeps its own list.
            // getInValidSceneIdSet uses the same rule, so the two must be kept in sync.
            String key = (LoginBusiness.isLogin()?LoginBusiness.getAuid():"") + "KEY_SCENE_ID_LIST";
            sp.edit().putStringSet(key, idSet).apply();
        }
    }

    /**
     * Gives an empty set when nothing is stored under the current account's key.
     */
    public static HashSet<String> getInValidSceneIdSet(){
        SharedPreferences sp = AlinkApplication.getInstance().getSharedPreferences("APP_DATA_FILE", Context.MODE_PRIVATE);
        String key = (LoginBusiness.isLogin()?LoginBusiness.getAuid():"") + "KEY_SCENE_ID_LIST";
        // A copy of the stored set is returned, so addSceneId can edit it and store it again.
        HashSet<String> idSet = new HashSet<String>(sp.getStringSet(key, new HashSet<String>()));
        return idSet;
    }

}
