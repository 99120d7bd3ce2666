/*
 * Keeps, per account, a cache of conversation time lines. Each time line is a list of durations
 * whose start is treated as the later time and whose end as the earlier one, ordered with the
 * latest start first. Each one is stored in a database row as JSON under "timeline". loadTimeLine
 * fills the cache from the database and creates an empty row for an unknown conversation. The list
 * helpers sort, merge, insert, search and find gaps between neighbouring durations, and
 * writeTimeLine or the static batch method write lists back. Instance methods lock on the
 * per-account instance, while the batch write locks on the class.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.mobileim.channel.cloud.itf.CloudSyncRequestTimeDuration;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.wxlib.log.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//时间线维护类
//维护当前可用的时间线信息，并进行本地持久化
public class TimeLineStore {

    /**
     * One store per account key, created on first request and never removed; access is guarded by
     * the static synchronized getInstance.
     */
    private static Map<String, TimeLineStore> instances = new HashMap<>();

    /**
     * Stays null until loadTimeLine or writeTimeLine first runs. Lists returned by loadTimeLine
     * and stored by writeTimeLine are the very objects held here, so callers changing them change
     * the cache.
     */
    private Map<String, List<CloudSyncRequestTimeDuration>> timeLines;//时间线列表,<conversationId,List<CloudSyncRequestTimeDuration>>

    private TimeLineStore() {

    }

    /**
     * Creates and registers the store on the first call for an account; a null account works as an
     * ordinary HashMap key.
     */
    public static synchronized TimeLineStore getInstance(String account) {
        TimeLineStore instance = instances.get(account);
        if (instance == null) {
            instance = new TimeLineStore();
            instances.put(account, instance);
        }
        return instance;
    }

    /**
     * 对Duration列表按照startTime从大到小排序，并组装有交集的区间
     */
    void mergeDurations(List<CloudSyncRequestTimeDuration> durations) {
        synchronized (this) {

            // temp carries values during a swap: elements exchange their start and end values
            // rather than their positions, so each list slot keeps its object while its contents
            // move.
            CloudSyncRequestTimeDuration temp = new CloudSyncRequestTimeDuration();
            if (durations == null || durations.size() == 0) {
                return;
            }

            //按startTime排序,从大到小
            for (int i = 0; i < durations.size() - 1; i++) {
                // Bubble sort by start time, latest first; after pass i, the last i+1 slots hold
                // the earliest starts.
                for (int j = 0; j < durations.size() - i - 1; j++) {
                    if (durations.get(j).getStartTime() < durations.get(j + 1).getStartTime()) {
                        temp.setStartTime(durations.get(j).getStartTime());
                        temp.setEndTime(durations.get(j).getEndTime());

                        durations.get(j).setStartTime(durations.get(j + 1).getStartTime());
                        durations.get(j).setEndTime(durations.get(j + 1).getEndTime());

                        durations.get(j + 1).setStartTime(temp.getStartTime());
                        durations.get(j + 1).setEndTime(temp.getEndTime());
                    }
                }
            }

            //合并
            for (int i = 0; i < durations.size() - 1; i++) {
                // After sorting, element i starts no earlier than i+1, so an end of i at or below
                // the start of i+1 means the two touch or overlap. Example: [100,80] and [90,50]
                // give 80<=90, so they are joined.
                if (durations.get(i).getEndTime() <= durations.get(i + 1).getStartTime()) {
                    if (durations.get(i).getEndTime() <= durations.get(i + 1).getEndTime()) {
                        // Here i+1 ends no earlier than i does, so it lies wholly inside i and is
                        // dropped; i-- makes the loop compare the same i with its new neighbour.
                        durations.remove(i + 1);

                        i--;
                    } else {
                        // Example: [100,80] and [90,50] become one [100,50] at slot i, which is
                        // checked again so that further neighbours can extend it.
                        CloudSyncRequestTimeDuration tempDuration = new CloudSyncRequestTimeDuration();
                        tempDuration.setStartTime(durations.get(i).getStartTime());
                        tempDuration.setEndTime(durations.get(i + 1).getEndTime());

                        durations.remove(i + 1);
                        durations.remove(i);

                        durations.add(i, tempDuration);

                        i--;
                    }
                }
            }
        }
    }

    //插入一段区间，startTime大的在前面
    synchronized void insertDuration(List<CloudSyncRequestTimeDuration> list, long startTime, long endTime) {
        // A null list is ignored; no list is created for the caller.
        if (list == null) {
            return;
        }
        //删除[startTime,endTime]的时间片段后插入

        CloudSyncRequestTimeDuration temp = new CloudSyncRequestTimeDuration();
        CloudSyncRequestTimeDuration duration = new CloudSyncRequestTimeDuration(startTime, endTime);
        //如果list里没有内容，直接添加duration
        if (list.size() == 0) {
            list.add(duration);
            return;
        }

        // Both searches return a whole index when the time lies inside an element and a half index
        // when it lies between elements: -0.5 is above the first element, k+0.5 is between k and
        // k+1.
        double startPos = searchStartIndex(list, duration.getStartTime());
        double endPos = searchEndIndex(list, duration.getEndTime());

        // The cast truncates toward zero, so -0.5 becomes 0 with a negative fraction and 1.5
        // becomes 1 with fraction 0.5; the sign of the fraction separates the three cases below.
        int startPos1 = (int) startPos;
        int endPos1 = (int) endPos;

        double diff1 = startPos - startPos1;
        double diff2 = endPos - endPos1;

        if (diff1 > 0) {//starttime在list里没找到，位于startPos1之后
            temp.setStartTime(duration.getStartTime());
            // The new start lies below element startPos1, so that element is kept and the
            // replacement goes right after it.
            startPos1 = startPos1 + 1;
        } else if (diff1 < 0) {//starttime在list里没找到，位于startPos1之前
            temp.setStartTime(duration.getStartTime());
            startPos1 = 0;
        } else {//starttime在list里找到了
            temp.setStartTime(list.get(startPos1).getStartTime());//用老的时间段把新的加进来,延长之前的时间段，确保可以获得多一些的消息
        }

        if (diff2 > 0) {//endtime在list里没找到，位于endPos1之后
            temp.setEndTime(duration.getEndTime());
        } else if (diff2 < 0) {//endtime在list里没找到，位于endPos1之前
            temp.setEndTime(duration.getEndTime());
            // The new end is above every element, so -1 makes the removal loop below run zero
            // times.
            endPos1 = -1;
        } else {//endtime在list里找到了
            temp.setEndTime(list.get(endPos1).getEndTime());//保留老的时间段
        }

        // Removal runs from the highest index down so the lower indexes still to be removed stay
        // valid.
        for (int i = endPos1; i >= startPos1; i--) {//startPos1～endPos1是要删除的元素
            list.remove(i);
        }
        // Example: list [[100,80],[60,40]] and insert (70,50). Start 70 gives 0.5, so startPos1 is
        // 1 and the start stays 70. End 50 lies inside element 1, so the end becomes 40. Element 1
        // is removed and [70,40] is put at 1, giving [[100,80],[70,40]].
        list.add(startPos1, temp);//从startPos1位置插入
    }

    /**
     * Returns the duration with the latest start, or null when there is none.
     */
    CloudSyncRequestTimeDuration getFirstDuration(List<CloudSyncRequestTimeDuration> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    CloudSyncRequestTimeDuration getFirstGap(List<CloudSyncRequestTimeDuration> list) {
        synchronized (this) {
            if (list == null) {
                return null;
            }

            CloudSyncRequestTimeDuration temp = new CloudSyncRequestTimeDuration();
            if (list.size() == 0) {
                // For an empty list, the result is whatever the no-argument constructor sets.
                return temp;
            }

            // The gap runs down from the first duration's end to the second's start, and -1 as the
            // end marks that nothing older is stored. Example: [[100,80],[60,40]] gives [80,60].
            temp.setStartTime(list.get(0).getEndTime());
            if (list.size() == 1) {
                temp.setEndTime(-1);
            } else {
                temp.setEndTime(list.get(1).getStartTime());
            }
            return temp;
        }
    }

    /**
     * 获取大于before的下一个缺口时间段
     *
     * @param before
     * @param containsBefore 是否包含before对应的消息
     */
    synchronized
    CloudSyncRequestTimeDuration getGapAfter(List<CloudSyncRequestTimeDuration> list, long before, boolean containsBefore) {
        if (list == null) {
            return null;
        }

        CloudSyncRequestTimeDuration temp = new CloudSyncRequestTimeDuration();

        if (list.isEmpty()) {
            return temp;
        }

        // Same half-index convention as in insertDuration; -0.5 truncates to 0, so a time above
        // every element is handled by the else branch as the gap below element 0.
        double pos = (searchStartIndex(list, before));

        int pos1 = (int) pos;
        double diff = pos - pos1;

        // Example: list [[100,80],[60,40],[20,10]] with before 70 gives pos 0.5. With
        // containsBefore, the gap holding 70 is skipped and [40,20] is returned; without it,
        // [80,60] is returned.
        if (diff > 0 && containsBefore) {//before在list里没找到,可以拉到before的消息
            // Here before is older than every element, so only the open-ended gap below the last
            // one remains.
            if (pos1 + 1 == list.size()) {
                temp.setStartTime(list.get(pos1).getEndTime());
                temp.setEndTime(-1);
            } else {
                temp.setStartTime(list.get(pos1 + 1).getEndTime());
                if (pos1 + 1 == list.size() - 1) {
                    temp.setEndTime(-1);
                } else {
                    temp.setEndTime(list.get(pos1 + 1 + 1).getStartTime());
                }
            }
        } else {//下一个gap是pos1的endtime以后
            // before lies inside element pos1, above all elements, or containsBefore is false; the
            // gap directly below element pos1 is returned.
            temp.setStartTime(list.get(pos1).getEndTime());
            if (pos1 == list.size() - 1) {
                temp.setEndTime(-1);
            } else {
                temp.setEndTime(list.get(pos1 + 1).getStartTime());
            }
        }
        return temp;
    }

    /**
     * 二分查找返回在这个区间节点的序号
     *
     * @param time
     * @return 节点序号；未落在任何区间内时返回带0.5偏移的位置
     */
    private double searchStartIndex(List<CloudSyncRequestTimeDuration> list, long time) {
        // The halving is only valid when the list is ordered latest start first with no overlaps,
        // as mergeDurations and insertDuration leave it.
        int leftPos = 0;
        int rightPos = list.size() - 1;
        boolean contains = false;
        int retPos = 0;
        while (leftPos <= rightPos) {
            // Example for [[100,80],[60,40]]: 70 steps right at 0 and then left at 1, ending with
            // retPos 1 and no contains, giving 0.5. 120 gives -0.5, and 30 gives 1.5.
            retPos = (leftPos + rightPos) / 2;
            //如果第retPos个元素的starttime和endtime之间有time这个值
            if (time <= list.get(retPos).getStartTime() && time >= list.get(retPos).getEndTime()) {
                return retPos;
            }
            // Since time is not inside the element, exactly one of these two branches runs on each
            // pass, so the range always shrinks and the loop ends.
            if (time > list.get(retPos).getStartTime()) {
                rightPos = retPos - 1;
                contains = false;
            }
            if (time < list.get(retPos).getEndTime()) {
                contains = true;
                leftPos = retPos + 1;
            }
        }
        double returnPos;
        // contains records only the direction of the last step: right means the time is below
        // retPos, left means it is above.
        if (contains) {//在右边请求右侧的增量
            returnPos = retPos + 0.5;//返回一个真实的位置
        } else {
            returnPos = retPos - 0.5;//返回一个真实的位置，尽量返回位置在靠前
        }
        return returnPos;
    }

    /**
     * Same search and return convention as searchStartIndex; insertDuration uses it for the end
     * time.
     */
    private double searchEndIndex(List<CloudSyncRequestTimeDuration> list, long time) {
        int leftPos = 0;
        int rightPos = list.size() - 1;
        boolean contains = false;
        int retPos = 0;
        while (leftPos <= rightPos) {
            retPos = (leftPos + rightPos) / 2;
            //如果第retPos个元素的starttime和endtime之间有time这个值
            if (time <= list.get(retPos).getStartTime() && time >= list.get(retPos).getEndTime()) {
                return retPos;
            }
            if (time > list.get(retPos).getStartTime()) {
                rightPos = retPos - 1;
                contains = false;
            }
            if (time < list.get(retPos).getEndTime()) {
                contains = true;
                leftPos = retPos + 1;
            }
        }
        double returnPos;
        if (contains) {//在右边请求右侧的增量
            returnPos = retPos + 0.5;//返回一个真实的位置
        } else {
            returnPos = retPos - 0.5;//返回一个真实的位置，尽量返回位置在靠前
        }
        return returnPos;
    }

    /**
     * 加载当前时间线
     */
    List<CloudSyncRequestTimeDuration> loadTimeLine(String conversationId, String userId, Context context) {
        synchronized (this) {
            // Only on the first call: the cache is filled from at most 40 rows with the highest
            // _id, the limit being appended to the sort order text. Later calls never reload those
            // rows.
            if (timeLines == null) {
                timeLines = new HashMap<>();
                Cursor c = null;
                try {
                    c = DataBaseUtils.doContentResolverQueryWrapper(context, ContactsConstract.a.a, userId, null, null,
                            null, " _id desc limit 40");

                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            String conversationid = c.getString(c.getColumnIndex("conversationid"));
                            String conver_timeline = c.getString(c.getColumnIndex("messageTimeLine"));
                            // A row whose text is not JSON, or lacks the timeline key
                            // (getJSONArray throws then), gets no cache entry.
                            try {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(conver_timeline);
                                if (jsonObject != null) {
                                    JSONArray timeline = jsonObject.getJSONArray("timeline");
                                    List<CloudSyncRequestTimeDuration> timelineList = new ArrayList<CloudSyncRequestTimeDuration>();
                                    if (timeline != null) {
                                        for (int j = 0; j < timeline.length(); j++) {
                                            JSONObject obj = timeline.getJSONObject(j);
                                            CloudSyncRequestTimeDuration time = new CloudSyncRequestTimeDuration(obj.getLong("starttime"), obj.getLong("endtime"));
                                            timelineList.add(time);
                                        }
                                    }
                                    timeLines.put(conversationid, timelineList);
                                }


                            } catch (JSONException e) {
                                //格式错误的时间线直接跳过
                            }
                            c.moveToNext();
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }


            }

            if (timeLines.containsKey(conversationId)) {
                return timeLines.get(conversationId);
            }else{
                // 内存中没有该会话的时间线，从数据库查询
                Cursor c = null;
                try {
                    c = DataBaseUtils.doContentResolverQueryWrapper(context, ContactsConstract.a.a, userId, null, "conversationid = ?",
                            new String[] { conversationId}, null);
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            String conversationid = c.getString(c.getColumnIndex("conversationid"));
                            String conver_timeline = c.getString(c.getColumnIndex("messageTimeLine"));
                            try {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(conver_timeline);
                                if (jsonObject != null) {
                                    JSONArray timeline = jsonObject.getJSONArray("timeline");
                                    List<CloudSyncRequestTimeDuration> timelineList = new ArrayList<CloudSyncRequestTimeDuration>();
                                    if (timeline != null) {
                                        for (int j = 0; j < timeline.length(); j++) {
                                            JSONObject obj = timeline.getJSONObject(j);
                                            CloudSyncRequestTimeDuration time = new CloudSyncRequestTimeDuration(obj.getLong("starttime"), obj.getLong("endtime"));
                                            timelineList.add(time);
                                        }
                                    }
                                    timeLines.put(conversationid, timelineList);
                                }


                            } catch (JSONException e) {
                                //格式错误的时间线直接跳过
                            }
                            c.moveToNext();
                        }
                    }
                    else{
                        // With no row stored, an empty list is cached and a row holding an empty
                        // timeline array is inserted, so writeTimeLine later finds a row under
                        // this conversation id.
                        timeLines.put(conversationId, new ArrayList<CloudSyncRequestTimeDuration>());
                        JSONObject jsonObject = new JSONObject();
                        JSONArray array = new JSONArray();
                        jsonObject.put("timeline", array);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("conversationid", conversationId);
                        contentValues.put("messageTimeLine", jsonObject.toString());
                        DataBaseUtils.insertValue(context, ContactsConstract.a.a, userId, contentValues);
                    }
                }catch (Exception e){
                    // Any failure here, including the insert, is printed and then ignored.
                    e.printStackTrace();
                }
                finally {
                    if (c != null) {
                        c.close();
                    }
                }

            }
            // The result can be null when a row exists but could not be parsed, since nothing was
            // cached for it.
            return timeLines.get(conversationId);
        }
    }

    /**
     * Locks the class rather than an instance, so it does not exclude the instance methods, and it
     * leaves every cache untouched.
     */
    public static synchronized void insertBatchTimeLineWithOneTransaction(Map<String, List<CloudSyncRequestTimeDuration>>   timeLineMap, String userId,
                                                                          Context context) {
        try {
            if (timeLineMap == null || timeLineMap.isEmpty()) {
                return;
            }
            for(Map.Entry<String, List<CloudSyncRequestTimeDuration> > entry: timeLineMap.entrySet()) {
                JSONObject jsonObject = new JSONObject();
                JSONArray array = new JSONArray();
                for (int i = 0; i < entry.getValue().size(); i++) {
                    JSONObject jsonContent = new JSONObject();
                    jsonContent.put("starttime", entry.getValue().get(i).getStartTime());
                    jsonContent.put("endtime", entry.getValue().get(i).getEndTime());
                    array.put(i, jsonContent);
                }
                jsonObject.put("timeline", array);
                ContentValues contentValues = new ContentValues();
                contentValues.put("conversationid", entry.getKey());
                contentValues.put("messageTimeLine", jsonObject.toString());
                // One update per conversation; an exception on one entry ends the loop, while
                // entries updated before it stay written.
                DataBaseUtils.updateValue(context, ContactsConstract.a.a, userId, "conversationid=?", new String[]{entry.getKey()}, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 将时间线写入本地存储
     */
    List<CloudSyncRequestTimeDuration> writeTimeLine(String conversationId, List<CloudSyncRequestTimeDuration> timeLine, String userId, Context context) {
        synchronized (this) {

            if (timeLines == null) {
                timeLines = new HashMap<>();
            }

            // The cache is set before the database write, so if the write fails the cache still
            // holds the new list.
            timeLines.put(conversationId, timeLine);

            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray array = new JSONArray();
                for (int i = 0; i < timeLine.size(); i++) {
                    JSONObject jsonContent = new JSONObject();
                    jsonContent.put("starttime", timeLine.get(i).getStartTime());
                    jsonContent.put("endtime", timeLine.get(i).getEndTime());
                    array.put(i, jsonContent);
                }
                jsonObject.put("timeline", array);

                LogHelper.d("im@roaming", "[Roaming-writeTimeLine]FilewriteTimeLineFile timeline=" + array);

                ContentValues contentValues = new ContentValues();
                contentValues.put("conversationid", conversationId);
                contentValues.put("messageTimeLine", jsonObject.toString());
                // Rows are matched by conversation id, the same key loadTimeLine inserts under.
                DataBaseUtils.updateValue(context, ContactsConstract.a.a, userId, "conversationid=?", new String[]{conversationId}, contentValues);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns the list that was passed in, now held by the cache.
            return timeLines.get(conversationId);
        }
    }

    /**
     * 时间段包含
     */
    synchronized boolean containsRange(List<CloudSyncRequestTimeDuration> list, long startTime, long endTime) {
        if (list == null) {
            return false;
        }

        for (CloudSyncRequestTimeDuration duration : list) {
            // True only when a single stored duration spans the whole range, with startTime as the
            // later bound; a range covered only by several adjacent durations gives false.
            // Example: [[100,40]] with (90,50) gives 100>=90 and 40<=50, so true.
            if (duration.getStartTime() >= startTime && duration.getEndTime() <= endTime) {
                return true;
            }
        }
        return false;
    }
}
