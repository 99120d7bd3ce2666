/*
 * Caches, per user id, one timeline per conversation: a list of CloudSyncRequestTimeDuration spans
 * stored in the database as JSON. loadTimeLines fills the cache and returns the live list,
 * addTimeSpan and mergeOverlaps edit that list in place, getGapAfterFirst and getGapAfter read the
 * holes between spans, and saveTimeLine or the static batch method write lists back. A span covers
 * times from endTime up to startTime, and the index searches expect a list ordered by descending
 * startTime with no overlaps. Instance methods lock the instance while static methods lock the
 * class, so a static call does not wait for an instance call.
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

/**
 * 用来管理漫游信息
 */
public class RoamingTimeLineCache {
    /**
     * Conversation id to its span list; null until loadTimeLines or saveTimeLine first runs, and
     * the lists handed out are these same objects, so edits by callers change the cache directly.
     */
    private Map<String/* conversationId */, List<CloudSyncRequestTimeDuration>> timeLines;
     /**
      * One cache per user id, created on first request and never removed here; getInstance reads
      * and fills it under the class lock.
      */
     private static Map<String, RoamingTimeLineCache> instances = new HashMap<String, RoamingTimeLineCache>();

    private RoamingTimeLineCache() {
    }

    public static synchronized RoamingTimeLineCache getInstance(String userId) {
        RoamingTimeLineCache roamingManager = instances.get(userId);
        if (roamingManager == null) {
            roamingManager = new RoamingTimeLineCache();
            instances.put(userId, roamingManager);
        }
        return roamingManager;
    }

    /**
     * 合并重叠的时间
     */
    synchronized void mergeOverlaps(List<CloudSyncRequestTimeDuration> timeLine) {
        CloudSyncRequestTimeDuration temp = new CloudSyncRequestTimeDuration();
        if (timeLine == null || timeLine.size() == 0) {
            return;
        }
        // 从大到小排序
        for (int i = 0; i < timeLine.size() - 1; i++) {
            // Bubble sort that swaps start and end values between the two span objects rather than
            // the objects themselves, so span objects held elsewhere take on new values.
            for (int j = 0; j < timeLine.size() - i - 1; j++) {
                if (timeLine.get(j).getStartTime() < timeLine.get(j + 1).getStartTime()) {
                    temp.setStartTime(timeLine.get(j).getStartTime());
                    temp.setEndTime(timeLine.get(j).getEndTime());
                    timeLine.get(j).setStartTime(timeLine.get(j + 1).getStartTime());
                    timeLine.get(j).setEndTime(timeLine.get(j + 1).getEndTime());
                    timeLine.get(j + 1).setStartTime(temp.getStartTime());
                    timeLine.get(j + 1).setEndTime(temp.getEndTime());
                }
            }
        }
        // 两两比较是否有重叠，有则进行合并
        for (int i = 0; i < timeLine.size() - 1; i++) {
            // Neighbours overlap when the newer span's endTime reaches down to or below the older
            // span's startTime; e.g. (100,50) and (60,20) overlap, while (100,50) and (40,10) do
            // not.
            if (timeLine.get(i).getEndTime() <= timeLine.get(i + 1).getStartTime()) {
                // The older span lies wholly inside the newer one, e.g. (80,60) inside (100,50),
                // so it is dropped.
                if(timeLine.get(i).getEndTime() <= timeLine.get(i + 1).getEndTime()){
                    timeLine.remove(i+1);
                    // Stepping back rechecks the same index against its new neighbour; from 0 it
                    // drops to -1 and the loop increment restores 0.
                    i--;
                }else{
                    // Partial overlap: the pair becomes one new span from the newer startTime to
                    // the older endTime, e.g. (100,50) and (60,20) give (100,20).
                    CloudSyncRequestTimeDuration timeSpan = new CloudSyncRequestTimeDuration();
                    timeSpan.setStartTime(timeLine.get(i).getStartTime());
                    timeSpan.setEndTime(timeLine.get(i + 1).getEndTime());
                    timeLine.remove(i + 1);
                    timeLine.remove(i);
                    timeLine.add(i, timeSpan);
                    i--;
                }
                
            }
        }
    }

    /**
     * 添加一段时间，并合并重叠的时间区间
     */
    synchronized void addTimeSpan(List<CloudSyncRequestTimeDuration> timeLine, long startTime, long endTime) {
        // Unlike mergeOverlaps this does not sort, so the list must already be ordered and free of
        // overlaps for the index lookups to hold.
        if (timeLine == null) {
            return;
        }
        CloudSyncRequestTimeDuration timeSpan = new CloudSyncRequestTimeDuration();
        CloudSyncRequestTimeDuration newTimeSpan = new CloudSyncRequestTimeDuration(startTime, endTime);
        if (timeLine.size() == 0) {
            timeLine.add(newTimeSpan);
            return;
        }

        // Each lookup returns the index of the span containing the time, or a value ending in .5
        // between spans: 0.5 lies between spans 0 and 1, -0.5 above the first, size - 0.5 below
        // the last.
        double first = findStartIndex(timeLine, newTimeSpan.getStartTime());
        double last = findEndIndex(timeLine, newTimeSpan.getEndTime());
        // Casting truncates toward zero, so -0.5 becomes 0 and 1.5 becomes 1; the sign of the
        // remaining fraction picks the case below.
        int i = (int) first;
        int j = (int) last;
        double firstDec = first - (int) first;
        double lastDec = last - (int) last;
        // Start falls in the gap below span i, so the new startTime is kept and span i stays;
        // removal begins at i + 1.
        if (firstDec > 0) {
            timeSpan.setStartTime(newTimeSpan.getStartTime());
            i++;
        } else if (firstDec < 0) {
            timeSpan.setStartTime(newTimeSpan.getStartTime());
            i = 0;
        } else {
            // Start falls inside span i, so the merged span widens to that span's startTime.
            timeSpan.setStartTime(timeLine.get(i).getStartTime());
        }
        if (lastDec > 0) {
            // End falls in the gap below span j, so span j is the last one removed.
            timeSpan.setEndTime(newTimeSpan.getEndTime());
        } else if (lastDec < 0) {
            // End is newer than every span, so the new span sits wholly above the list; j = -1
            // removes nothing and it is inserted at 0.
            timeSpan.setEndTime(newTimeSpan.getEndTime());
            j = -1;
        } else {
            // End falls inside span j, so the merged span reaches down to that span's endTime.
            timeSpan.setEndTime(timeLine.get(j).getEndTime());
        }
        // Removing from the highest index down keeps lower indexes valid. E.g. adding (70,30) to
        // [(100,80),(60,40),(20,10)]: start gives 0.5 so i = 1, end gives 1.5 so j = 1, (60,40) is
        // removed and (70,30) inserted at 1; adding (90,50) instead replaces spans 0 and 1 with
        // (100,40).
        for (int k = j; k >= i; k--) {
            timeLine.remove(k);
        }
        timeLine.add(i, timeSpan);
    }

    /**
     * 获取第一段时间泡
     */
    CloudSyncRequestTimeDuration getFirst(List<CloudSyncRequestTimeDuration> timeLine) {
        // Returns the list's own first span, the newest once sorted, not a copy; null for a null
        // or empty list.
        if (timeLine == null || timeLine.isEmpty()) {
            return null;
        }
        return timeLine.get(0);
    }

    /**
     * 得到第一段时间后面间断的时间
     */
    synchronized CloudSyncRequestTimeDuration getGapAfterFirst(List<CloudSyncRequestTimeDuration> timeLine) {
        if (timeLine == null) {
            return null;
        }
        CloudSyncRequestTimeDuration timeSpan = new CloudSyncRequestTimeDuration();
    	if(timeLine.size() == 0){
    		return timeSpan;
    	}
    	// The gap runs from the first span's endTime down to the second span's startTime; e.g.
    	// [(100,80),(60,40)] gives (80,60).
    	timeSpan.setStartTime(timeLine.get(0).getEndTime());
    	if(timeLine.size() == 1){
    		// -1 marks a gap with no lower bound: a single span (100,80) gives (80,-1).
    		timeSpan.setEndTime(-1);
    	}else{
    		timeSpan.setEndTime(timeLine.get(1).getStartTime());
    	}
        return timeSpan;
    }
    
    /**
     * 获取时间区间指定的时间泡后面紧跟得间隔时间
     * @param time 指定时间
     * @param isSmall 是否在timeLine小的区间申请
     */
    synchronized CloudSyncRequestTimeDuration getGapAfter(List<CloudSyncRequestTimeDuration> timeLine, long time,
            boolean isSmall) {
        if (timeLine == null) {
            return null;
        }
        CloudSyncRequestTimeDuration timeSpan = new CloudSyncRequestTimeDuration();
        if (timeLine.size() == 0) {
            return timeSpan;
        }
        double first = findStartIndex(timeLine, time);// 从timeLine返回的是sorted过的时间线
        int i = (int) first;
        double firstDec = first - (int) first;
        // Only a time between spans with isSmall set moves on to the next span, giving the gap
        // below the span after the time. E.g. with [(100,80),(60,40),(20,10)] and time 70, isSmall
        // gives (40,20) while isSmall false gives (80,60).
        if(firstDec > 0 && isSmall){
        	i = i + 1;
        	// Time below the last span: e.g. time 5 on that list gives 2.5, i becomes 3, equal to
        	// the size, and the gap is (10,-1).
        	if(i == timeLine.size()){
        		// 说明此消息记录在timeLine的最下方
        		timeSpan.setStartTime(timeLine.get(i - 1).getEndTime());
        		timeSpan.setEndTime(-1);
        		return timeSpan;
        	}else{
        		// 说明此消息记录在timeLine的中间,那么需要的申请的时间区间是smaller是自己所在的timeLine
        		timeSpan.setStartTime(timeLine.get(i).getEndTime());
        		if (i == timeLine.size() - 1) {
        			timeSpan.setEndTime(-1);
                } else {
                	timeSpan.setEndTime(timeLine.get(i + 1).getStartTime());
                }
        	}
        	
        }else{
        	// A time inside span i, above the first span (i = 0 from -0.5), or between spans
        	// without isSmall, gives the gap below span i, so a time in a gap gets that very gap;
        	// -1 ends it when span i is the last.
        	timeSpan.setStartTime(timeLine.get(i).getEndTime());
            if (i == timeLine.size() - 1) {
            	timeSpan.setEndTime(-1);
            } else {
            	timeSpan.setEndTime(timeLine.get(i + 1).getStartTime());
            }
        }
        
        return timeSpan;
    }

    /**
     * 查找时间为time所在时间段起始时间的下标
     * 以小数表示两个时间段之间的大小下标
     */
    private double findStartIndex(List<CloudSyncRequestTimeDuration> timeLine, long time) {
        // Binary search over a list ordered by descending startTime; a span contains time when
        // endTime <= time <= startTime. On a miss it returns the last probed index plus 0.5 when
        // time is older than that span and minus 0.5 when newer, naming the gap around the time;
        // an empty list gives -0.5.
        int low = 0;
        int high = timeLine.size() - 1;
        int index = 0;
        double realIndex = 0;
        boolean after = false;
        while (low <= high) {
            index = (low + high) / 2;
            if (time <= timeLine.get(index).getStartTime() && time >= timeLine.get(index).getEndTime()) {
                return index;
            } else if (time > timeLine.get(index).getStartTime()) {
                high = index - 1;
                after = false;
            }
            if (time < timeLine.get(index).getEndTime()) {
                after = true;
                low = index + 1;
            }
        }

        if (after) {
            realIndex = index + 0.5;
        } else {
            realIndex = index - 0.5;
        }
        return realIndex;
    }

    /**
     * 查找时间time在timeline上的下标
     */
    private double findEndIndex(List<CloudSyncRequestTimeDuration> timeLine, long time) {
        // Same body as findStartIndex, used for the end bound in addTimeSpan; both return the same
        // value for the same time.
        int low = 0;
        int high = timeLine.size() - 1;
        int index = 0;
        double realIndex = 0;
        boolean after = false;
        while (low <= high) {
            index = (low + high) / 2;
            if (time <= timeLine.get(index).getStartTime() && time >= timeLine.get(index).getEndTime()) {
                return index;
            } else if (time > timeLine.get(index).getStartTime()) {
                high = index - 1;
                after = false;
            }
            if (time < timeLine.get(index).getEndTime()) {
                after = true;
                low = index + 1;
            }
        }

        if (after) {
            realIndex = index + 0.5;
        } else {
            realIndex = index - 0.5;
        }
        return realIndex;
    }

    /**
     * 加载云消息timeline
     */
    synchronized List<CloudSyncRequestTimeDuration> loadTimeLines(String targetId, String userId, Context context) {
        // timeLines is set before the query, so the preload of the 40 rows with the highest _id
        // runs once per instance even if the query throws; a prior saveTimeLine also creates the
        // map and so skips it.
        if (timeLines == null) {
            timeLines = new HashMap<String, List<CloudSyncRequestTimeDuration>>();
            Cursor cursor = null;
            try {
                cursor = DataBaseUtils.doContentResolverQueryWrapper(context, ContactsConstract.a.a, userId, null,
                        null, null, " _id desc limit 40");
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String conversationId = cursor
                                .getString(cursor.getColumnIndex("conversationid"));
                        String timeLine = cursor.getString(cursor
                                .getColumnIndex("messageTimeLine"));
                        // A row whose JSON does not parse is left out of the cache, so its
                        // conversation falls to the single-row lookup below.
                        try {
                            JSONObject timelines = new JSONObject(timeLine);
                            if (timelines != null) {
                                JSONArray array = timelines
                                        .getJSONArray("timeline");
                                List<CloudSyncRequestTimeDuration> timeSpans = new ArrayList<CloudSyncRequestTimeDuration>();
                                if (array != null) {
                                    JSONObject timeSpanObject = null;
                                    for (int i = 0; i < array.length(); i++) {
                                        timeSpanObject = array.getJSONObject(i);
                                        timeSpans.add(new CloudSyncRequestTimeDuration(timeSpanObject
                                                .getLong("starttime"),
                                                timeSpanObject
                                                        .getLong("endtime")));
                                    }
                                }
                                timeLines.put(conversationId, timeSpans);
                            }
                        } catch (JSONException e) {
                            // 解析异常
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (timeLines.containsKey(targetId)) {
            return timeLines.get(targetId);
        }

        Cursor cursor = null;
        try {
            // 判断数据库是否存在该会话的timeline信息，有则读取，没有则建立
            String sql = "conversationid = ?";

            // Looks up only the requested conversation; a found row is parsed the same way as in
            // the preload.
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, ContactsConstract.a.a, userId, null, sql,
                    new String[] { targetId }, null);
            if (cursor != null && cursor.getCount() > 0) {
                // 数据库存在该记录
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String conversationId = cursor
                            .getString(cursor.getColumnIndex("conversationid"));
                    String timeLine = cursor.getString(cursor
                            .getColumnIndex("messageTimeLine"));
                    try {
                        JSONObject timelines = new JSONObject(timeLine);
                        if (timelines != null) {
                            JSONArray array = timelines
                                    .getJSONArray("timeline");
                            List<CloudSyncRequestTimeDuration> timeSpans = new ArrayList<CloudSyncRequestTimeDuration>();
                            if (array != null) {
                                JSONObject timeSpanObject = null;
                                for (int i = 0; i < array.length(); i++) {
                                    timeSpanObject = array.getJSONObject(i);
                                    timeSpans
                                            .add(new CloudSyncRequestTimeDuration(
                                                    timeSpanObject
                                                            .getLong("starttime"),
                                                    timeSpanObject
                                                            .getLong("endtime")));
                                }
                            }
                            timeLines.put(conversationId, timeSpans);
                        }
                    } catch (JSONException e) {
                        // 解析异常
                    }
                    cursor.moveToNext();
                }
            } else {
                // 数据库不存在该记录
                timeLines.put(targetId, new ArrayList<CloudSyncRequestTimeDuration>());
                JSONObject timelines = new JSONObject();
                JSONArray array = new JSONArray();
                timelines.put("timeline", array);
                ContentValues values = new ContentValues();
                values.put("conversationid", targetId);
                values.put("messageTimeLine", timelines.toString());
                DataBaseUtils.insertValue(context, ContactsConstract.a.a, userId, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null when the row exists but its JSON fails to parse, or when the query throws before
        // anything is cached for targetId.
        return timeLines.get(targetId);
    }
    
    /**
     * 批量存储timeline
     */
    public static synchronized void insertBatchTimeLineWithOneTransaction(Map<String, List<CloudSyncRequestTimeDuration>> timeLinesToSave, String userId, Context context) {
      try {
    	// Static, so it touches no instance's cache; only the database rows change.
    	if(timeLinesToSave == null || timeLinesToSave.isEmpty()){
    		return;
    	}
          // Each conversation is serialized and written with its own updateValue call; an
          // exception stops the remaining entries.
          for(Map.Entry<String, List<CloudSyncRequestTimeDuration>> item : timeLinesToSave.entrySet()){
              // 每个会话单独生成timeline
              JSONObject timelines=new JSONObject();
              JSONArray array=new JSONArray();
              for(int i = 0;i < item.getValue().size();i++){
                  JSONObject timeSpanObject=new JSONObject();
                  timeSpanObject.put("starttime", item.getValue().get(i).getStartTime());
                  timeSpanObject.put("endtime", item.getValue().get(i).getEndTime());
                  array.put(i, timeSpanObject);
              }
              timelines.put("timeline", array);
              ContentValues values = new ContentValues();
              values.put("conversationid", item.getKey());
              values.put("messageTimeLine", timelines.toString());

              DataBaseUtils.updateValue(context, ContactsConstract.a.a, userId,
                      "conversationid=?", new String[] { item.getKey() },
                      values);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
    }
    /**
     * 存储timeline
     */
    synchronized List<CloudSyncRequestTimeDuration> saveTimeLine(String targetId, List<CloudSyncRequestTimeDuration> timeLine,
            String userId, Context context) {
        // Creating the map here means a later loadTimeLines skips its 40-row preload and queries
        // per conversation.
        if (timeLines == null) {
            timeLines = new HashMap<String, List<CloudSyncRequestTimeDuration>>();
        }
        // The cache takes the given list itself before the database write, so it changes even if
        // the write fails.
        timeLines.put(targetId, timeLine);
        try {
            JSONObject timelines = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < timeLine.size(); i++) {
                JSONObject timeSpanObject = new JSONObject();
                timeSpanObject.put("starttime", timeLine.get(i)
                        .getStartTime());
                timeSpanObject.put("endtime", timeLine.get(i)
                        .getEndTime());
                array.put(i, timeSpanObject);
            }
            timelines.put("timeline", array);

             LogHelper.d("im@roaming", "[Roaming-writeTimeLine]FilewriteTimeLineFile timeline="+ array);

            ContentValues values = new ContentValues();
            values.put("conversationid", targetId);
            values.put("messageTimeLine", timelines.toString());

            // Updates only a row matched by conversationid; such rows are created by
            // loadTimeLines.
            DataBaseUtils.updateValue(context, ContactsConstract.a.a, userId,
                    "conversationid=?", new String[] { targetId }, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeLines.get(targetId);
    }

    /**
     * 判断时间泡集合中是否包含指定时间泡
     */
    synchronized boolean containsSpan(List<CloudSyncRequestTimeDuration> timelineStart, long startTime,
            long endTime) {
        if (timelineStart != null) {
            for (CloudSyncRequestTimeDuration timeDuration : timelineStart) {
                // True when some span encloses the given range, e.g. span (100,40) encloses
                // (90,50); a null list gives false.
                if (timeDuration.getStartTime() >= startTime && timeDuration.getEndTime() <= endTime) {
                    return true;
                }
            }
        }
        return false;

    }
}
