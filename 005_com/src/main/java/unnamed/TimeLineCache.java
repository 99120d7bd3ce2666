/*
 * Caches, for each user id, the timelines of conversations: lists of time ranges in which the code
 * treats startTime as the later bound and endTime as the earlier one, kept in descending start
 * order. loadTimeLine fills the cache lazily from a database table that stores each conversation's
 * list as JSON text, and saveTimeLine and the static batch method write lists back. insertDuration
 * and mergeDurations fold ranges together using a half-index binary search. getFirstGap and
 * getGapAt report the uncovered span after a range, with -1 as the end when no older range
 * follows.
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

//消息时间戳缓存
public class TimeLineCache {
	/**
	 * Timelines keyed by conversation id, null until loadTimeLine or saveTimeLine creates the map.
	 * Lists handed out are these same objects, so insertDuration or mergeDurations on a returned
	 * list changes the cached one.
	 */
	private Map<String, List<CloudSyncRequestTimeDuration>> timeLines;
	/**
	 * One instance per user id, created on first request and never removed.
	 */
	private static Map<String, TimeLineCache> instances = new HashMap<String, TimeLineCache>();

	private TimeLineCache() {
	};

	public static synchronized TimeLineCache getInstance(String userid) {
		TimeLineCache instance = instances.get(userid);
		if (instance == null) {
			instance = new TimeLineCache();
			instances.put(userid, instance);
		}
		return instance;
	}

	/**
	 * 合并一系列的timeline
	 * 
	 * @param durations
	 */
	synchronized void mergeDurations(
			List<CloudSyncRequestTimeDuration> durations) {
		// Scratch holder for the swap below; the sort exchanges start and end values between
		// elements instead of moving objects, so the element objects themselves are mutated.
		CloudSyncRequestTimeDuration temDuration = new CloudSyncRequestTimeDuration();
		if (durations == null || durations.size() == 0)
			return;
		// 排序
		for (int i = 0; i < durations.size() - 1; i++) {
			for (int j = 0; j < durations.size() - i - 1; j++) {
				if (durations.get(j).getStartTime() < durations.get(j + 1)
						.getStartTime()) {
					temDuration.setStartTime(durations.get(j).getStartTime());
					temDuration.setEndTime(durations.get(j).getEndTime());
					durations.get(j).setStartTime(
							durations.get(j + 1).getStartTime());
					durations.get(j).setEndTime(
							durations.get(j + 1).getEndTime());
					durations.get(j + 1).setStartTime(
							temDuration.getStartTime());
					durations.get(j + 1).setEndTime(temDuration.getEndTime());
				}
			}
		}
		// 合并
		for (int i = 0; i < durations.size() - 1; i++) {
			// Neighbours overlap or touch when this range's end is at or below the next range's
			// start. If this range also reaches at least as low as the next one's end, the next
			// lies inside it and is dropped; otherwise both become one, e.g. (100,50) and (60,20)
			// merge into (100,20). The i-- makes the loop test the same index again against its
			// new neighbour.
			if (durations.get(i).getEndTime() <= durations.get(i + 1)
					.getStartTime()) {
				if (durations.get(i).getEndTime() <= durations.get(i + 1)
						.getEndTime()) {
					durations.remove(i + 1);
					i--;
				} else {
					temDuration = new CloudSyncRequestTimeDuration();
					temDuration.setStartTime(durations.get(i).getStartTime());
					temDuration.setEndTime(durations.get(i + 1).getEndTime());
					durations.remove(i + 1);
					durations.remove(i);
					durations.add(i, temDuration);
					i--;
				}
			}
		}
	}

	/**
	 * 通过二分查找，插入timeline中的duration
	 * 
	 * @param durations
	 * @param startTime
	 * @param endTime
	 */
	synchronized void insertDuration(
			List<CloudSyncRequestTimeDuration> durations, long startTime,
			long endTime) {
		if (durations == null)
			return;
		CloudSyncRequestTimeDuration assignDuration = new CloudSyncRequestTimeDuration();
		CloudSyncRequestTimeDuration newDuration = new CloudSyncRequestTimeDuration(
				startTime, endTime);
		if (durations.size() == 0) {
			durations.add(newDuration);
			return;
		}
		// 查找duration所在的position，如果不存在则几点之间的序号例如：0.5
		double startNum = findPosition(durations, newDuration.getStartTime());
		// 查找duration所在的position，如果不存在则几点之间的序号例如：0.5
		double endNum = findEndPosition(durations, newDuration.getEndTime());

		// Casting truncates toward zero, so 0.5 gives index 0 with fraction 0.5, while -0.5 also
		// gives index 0 but fraction -0.5; the fraction's sign tells whether the time fell after
		// an item, before all items, or inside one.
		int sIndex = (int) startNum;
		int eIndex = (int) endNum;
		double startComparable = startNum - sIndex;
		double endComparable = endNum - eIndex;

		// Start in the gap after item sIndex keeps the new start and replacement begins at the
		// next item; start inside item sIndex widens to that item's start so the item is absorbed.
		if (startComparable > 0) {
			assignDuration.setStartTime(newDuration.getStartTime());
			sIndex++;
		} else if (startComparable < 0) {
			// add to 0
			sIndex = 0;
			assignDuration.setStartTime(newDuration.getStartTime());
		} else {
			assignDuration.setStartTime(durations.get(sIndex).getStartTime());
		}
		// End in the gap after item eIndex stops removal at eIndex; end later than every item's
		// start (-0.5) sets eIndex to -1 so nothing is removed; end inside item eIndex widens to
		// its end and removes it too.
		if (endComparable > 0) {
			assignDuration.setEndTime(newDuration.getEndTime());
		} else if (endComparable < 0) {
			// add to last
			eIndex = -1;
			assignDuration.setEndTime(newDuration.getEndTime());
		} else {
			assignDuration.setEndTime(durations.get(eIndex).getEndTime());
		}
		// Removing from the highest index down keeps lower indices valid. With (100,80),(50,30),
		// inserting (90,40) removes both and puts (100,30) at 0; inserting (60,55) gives sIndex 1
		// and eIndex 0, removes nothing and inserts at 1.
		for (int i = eIndex; i >= sIndex; i--) {
			durations.remove(i);
		}
		durations.add(sIndex, assignDuration);
	}

	/**
	 * 取第一个duration
	 * 
	 * @param durations
	 */
	CloudSyncRequestTimeDuration getFirstDuration(
			List<CloudSyncRequestTimeDuration> durations) {
		if (durations == null || durations.isEmpty())
			return null;
		// In descending order, item 0 is the range with the latest start.
		return durations.get(0);
	}

	/**
	 * 得到第一个坑
	 * 
	 * @param durations
	 * @return
	 */
	synchronized CloudSyncRequestTimeDuration getFirstGap(
			List<CloudSyncRequestTimeDuration> durations) {
		if (durations == null)
			return null;
		CloudSyncRequestTimeDuration gapDuration = new CloudSyncRequestTimeDuration();
		if (durations.size() == 0)
			return gapDuration;
		int index = 0;
		// The first gap runs from the first range's end down to the second range's start.
		gapDuration.setStartTime(durations.get(index).getEndTime());
		if (durations.size() == 1) {
			gapDuration.setEndTime(-1);
		} else {
			gapDuration.setEndTime(durations.get(index + 1).getStartTime());
		}
		return gapDuration;
	}

	/**
	 * 当前时间戳，所在gap的位置
	 * 
	 * @param durations
	 * @param currentTimeStamp
	 * @return
	 */
	synchronized CloudSyncRequestTimeDuration getGapAt(
			List<CloudSyncRequestTimeDuration> durations,
			long currentTimeStamp, boolean isNext) {
		if (durations == null)
			return null;
		CloudSyncRequestTimeDuration gapDuration = new CloudSyncRequestTimeDuration();
		// As in getFirstGap, an empty list gives a fresh duration with default values.
		if (durations.size() == 0)
			return gapDuration;
		// findPosition can return -0.5 when the timestamp is before every item. The cast then
		// gives 0 with a negative fraction, which takes the else branch, so the gap is measured
		// after item 0.
		double time = findPosition(durations, currentTimeStamp);
		// With (100,80),(50,30),(20,10) and time 60 (position 0.5), isNext false returns the gap
		// after item 0, (80,50); isNext true moves one item on and returns (30,20).
		int sIndex = (int) time;
		double startComparable = time - sIndex;
		// 不在duration内且isNext时取下一个
		if (startComparable > 0 && isNext) {
			sIndex += 1;
			// Only when the time is older than the last range, position size-1 plus 0.5; the gap
			// then starts at that range's end and stays open.
			if (sIndex == durations.size()) {
				gapDuration.setStartTime(durations.get(sIndex - 1).getEndTime());
				gapDuration.setEndTime(-1);
			} else {
				gapDuration.setStartTime(durations.get(sIndex).getEndTime());
				if (sIndex == durations.size() - 1) {
					// 已经是最后一个坑
					gapDuration.setEndTime(-1);
				} else {
					// 要获取下个坑的start
					gapDuration
							.setEndTime(durations.get(sIndex + 1).getStartTime());
				}
			}
		}else {
			// Also taken when the time lies inside an item (zero fraction), giving the gap that
			// follows that item.
			gapDuration.setStartTime(durations.get(sIndex).getEndTime());
			if (sIndex == durations.size() - 1) {
				// 已经是最后一个坑
				gapDuration.setEndTime(-1);
			} else {
				// 要获取下个坑的start
				gapDuration
						.setEndTime(durations.get(sIndex + 1).getStartTime());
			}
		}
		return gapDuration;
	}

	/**
	 * 用于查找当前时间戳在timeline中的位置<br/>
	 * 落在某个duration内时返回其下标，否则返回最后比较的下标加或减0.5
	 * 
	 * @param durations
	 * @param currentTimeStamp
	 * @return
	 */
	private double findPosition(List<CloudSyncRequestTimeDuration> durations,
			long currentTimeStamp) {
		int low = 0;//duration list 下标为0
		int hight = durations.size() - 1;//duration list 最大下标
		int mid = 0;//中间下表
		boolean large = false;
		double position = 0;
		// Binary search over ranges in descending start order, each treated as end to start. With
		// (100,80),(50,30): time 60 passes below item 0 (large true), then lies above item 1
		// (large false), ending at mid 1 with result 0.5; time 120 gives -0.5 and time 10 gives
		// 1.5.
		while (low <= hight) {
			mid = (low + hight) / 2;
			// in duration mid
			if (currentTimeStamp <= durations.get(mid).getStartTime()&& currentTimeStamp >= durations.get(mid).getEndTime()) {
				position = mid;
				return position;
			}
			else if (currentTimeStamp > durations.get(mid).getStartTime()) {
				hight = mid - 1;
				large = false;
			}
			if (currentTimeStamp < durations.get(mid).getEndTime()) {
				low = mid + 1;
				large = true;
			}
		}
		// The half step records which side of the last compared item the time lies on: plus 0.5
		// after it (older), minus 0.5 before it (newer).
		if (large) {
			position = mid + 0.5;
		} else {
			position = mid - 0.5;
		}
		return position;
	}

	/**
	 * 用于查找结束时间戳在timeline中的位置<br/>
	 * 落在某个duration内时返回其下标，否则返回最后比较的下标加或减0.5
	 * 
	 * @param durations
	 * @param endTimeStamp
	 * @return
	 */
	private double findEndPosition(
			List<CloudSyncRequestTimeDuration> durations, long endTimeStamp) {
		int low = 0;//duration list 下标为0
		int hight = durations.size() - 1;//duration list 最大下标
		int mid = 0;//中间下表
		boolean large = false;
		double position = 0;
		// Same search as findPosition, applied to the end of a range being inserted.
		while (low <= hight) {
			mid = (low + hight) / 2;
			// in duration mid
			if (endTimeStamp <= durations.get(mid).getStartTime()&& endTimeStamp >= durations.get(mid).getEndTime()) {
				position = mid;
				return position;
			}
			else if (endTimeStamp > durations.get(mid).getStartTime()) {
				hight = mid - 1;
				large = false;
			}
			if (endTimeStamp < durations.get(mid).getEndTime()) {
				low = mid + 1;
				large = true;
			}
		}
		if (large) {
			position = mid + 0.5;
		} else {
			position = mid - 0.5;
		}
		return position;
	}

	/**
	 * 返回conversation的时间轴的切片信息
	 * 
	 * @param id
	 * @return
	 */
	synchronized List<CloudSyncRequestTimeDuration> loadTimeLine(String id,
			String accountId, Context context) {
		// The first call on this instance loads up to 40 rows for the account, highest _id first,
		// one list per conversation id.
		if (null == timeLines) {
			// load timeline from the database
			timeLines = new HashMap<String, List<CloudSyncRequestTimeDuration>>();
			Cursor cursor = null;
			try {
				cursor = DataBaseUtils.doContentResolverQueryWrapper(context,
						ContactsConstract.a.a, accountId, null, null, null,
						" _id desc limit 40");
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String conversationId = cursor.getString(cursor.getColumnIndex("conversationid"));
						String messageTimeLineStr = cursor.getString(cursor.getColumnIndex("messageTimeLine"));
						JSONObject timeLineObj;
						// Each row holds JSON with a "timeline" array of starttime and endtime
						// pairs; a row whose text fails to parse or lacks the array is skipped by
						// the empty catch.
						try {
							timeLineObj = new JSONObject(messageTimeLineStr);
							if (timeLineObj != null) {
								JSONArray timeLineJsonArray = timeLineObj.getJSONArray("timeline");
								List<CloudSyncRequestTimeDuration> items = new ArrayList<CloudSyncRequestTimeDuration>();
								if (timeLineJsonArray != null) {
									for (int i = 0; i < timeLineJsonArray.length(); i++) {
										JSONObject jsonObject = timeLineJsonArray.getJSONObject(i);
										items.add(new CloudSyncRequestTimeDuration(jsonObject.getLong("starttime"), jsonObject.getLong("endtime")));
									}
								}
								timeLines.put(conversationId, items);
							}
						} catch (JSONException e1) {
						}
						cursor.moveToNext();
					}
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}

		// A conversation outside the first 40 rows is queried on its own.
		if (timeLines.containsKey(id)) {
			return timeLines.get(id);
		} else {
			// 从数据库获取
			Cursor cursor = null;
			try {
				String selection = "conversationid = ?";
				cursor = DataBaseUtils.doContentResolverQueryWrapper(context, ContactsConstract.a.a, accountId, null, selection, new String[] { id }, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String conversationId = cursor.getString(cursor.getColumnIndex("conversationid"));
						String messageTimeLineStr = cursor.getString(cursor.getColumnIndex("messageTimeLine"));
						JSONObject timeLineObj;
						try {
							timeLineObj = new JSONObject(messageTimeLineStr);
							if (timeLineObj != null) {
								JSONArray timeLineJsonArray = timeLineObj.getJSONArray("timeline");
								List<CloudSyncRequestTimeDuration> items = new ArrayList<CloudSyncRequestTimeDuration>();
								if (timeLineJsonArray != null) {
									for (int i = 0; i < timeLineJsonArray.length(); i++) {
										JSONObject jsonObject = timeLineJsonArray.getJSONObject(i);
										items.add(new CloudSyncRequestTimeDuration(jsonObject.getLong("starttime"), jsonObject.getLong("endtime")));
									}
								}
								timeLines.put(conversationId, items);
							}
						} catch (JSONException e1) {
						}
						cursor.moveToNext();
					}
				} else {
					// No row yet: an empty list is cached and a row with an empty timeline array
					// is inserted, giving later updates by conversation id a row to match.
					List<CloudSyncRequestTimeDuration>  timeLine = new ArrayList<CloudSyncRequestTimeDuration>();
					timeLines.put(id, timeLine);
					JSONObject timeLineObj = new JSONObject();
					JSONArray timeLineJsonArray = new JSONArray();
					timeLineObj.put("timeline", timeLineJsonArray);
					ContentValues values = new ContentValues();
					values.put("conversationid", id);
					values.put("messageTimeLine", timeLineObj.toString());
					DataBaseUtils.insertValue(context, ContactsConstract.a.a, accountId, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		// If the conversation's row exists but its JSON could not be parsed, nothing was put and
		// this returns null.
		return timeLines.get(id);
	}

	/**
	 * Static synchronized locks the class, not an instance, so it does not exclude the instance
	 * methods. Each entry is serialized as in saveTimeLine and written by its own updateValue
	 * call; the in-memory map is untouched, and one exception ends the loop, leaving later entries
	 * unwritten.
	 */
	public synchronized static void insertBatchTimeLineWithOneTransaction(Map<String, List<CloudSyncRequestTimeDuration>> timelines, String accountId, Context context) {
		try {
			if (timelines == null || timelines.isEmpty())
				return;
			for (Map.Entry<String, List<CloudSyncRequestTimeDuration>> entry : timelines
					.entrySet()) {
				JSONObject timeLineObj = new JSONObject();
				JSONArray timeLineJsonArray = new JSONArray();
				for (int i = 0; i < entry.getValue().size(); i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("starttime", entry.getValue().get(i)
							.getStartTime());
					jsonObject.put("endtime", entry.getValue().get(i)
							.getEndTime());
					timeLineJsonArray.put(i, jsonObject);
				}
				timeLineObj.put("timeline", timeLineJsonArray);
				ContentValues cv = new ContentValues();
				cv.put("conversationid", entry.getKey());
				cv.put("messageTimeLine", timeLineObj.toString());
				DataBaseUtils.updateValue(context, ContactsConstract.a.a,
										  accountId,
										  "conversationid=?",
										  new String[] { entry.getKey() },
										  cv);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将conversation的最新的时间轴的切片信息进行保存
	 */
	synchronized List<CloudSyncRequestTimeDuration> saveTimeLine(
			String key, List<CloudSyncRequestTimeDuration> l,
			String accountId, Context context) {
		// The cache holds l before the write, so it keeps l even when the database write fails.
		if (timeLines == null) {
			timeLines = new HashMap<String, List<CloudSyncRequestTimeDuration>>();
		}
		timeLines.put(key, l);
		// 更新更改时间轴的conversationd信息
		try {
			JSONObject timeLineObj = new JSONObject();
			JSONArray timeLineJsonArray = new JSONArray();
			for (int i = 0; i < l.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("starttime", l.get(i).getStartTime());
				jsonObject.put("endtime", l.get(i).getEndTime());
				timeLineJsonArray.put(i, jsonObject);
			}
			timeLineObj.put("timeline", timeLineJsonArray);
			LogHelper
					.d("im@roaming",
							"[Roaming-writeTimeLine]FilewriteTimeLineFile timeline="
									+ timeLineJsonArray);

			ContentValues values = new ContentValues();
			values.put("conversationid", key);
			values.put("messageTimeLine", timeLineObj.toString());
			// Only an update by conversation id happens here; loadTimeLine is what inserts a row
			// for a conversation that had none.
			String selection = "conversationid=?";
			DataBaseUtils.updateValue(context, ContactsConstract.a.a, accountId,
									  selection, new String[] { key }, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeLines.get(key);
	}

	/**
	 * 是否存在startTime不小于startTime且endTime不大于endTime的duration
	 * 
	 * @param r
	 * @param startTime
	 * @param endTime
	 * @return true-存在 false-不存在
	 */
	synchronized boolean isCovered(List<CloudSyncRequestTimeDuration> r,
			long startTime, long endTime) {
		// Example: item (100,30) against 90 to 40 gives 100 >= 90 and 30 <= 40, so an item
		// reaching at least as high and as low as the range counts. A null or empty list gives
		// false.
		if (r != null) {
			for (CloudSyncRequestTimeDuration item : r) {
				if (item.getStartTime() >= startTime
						&& item.getEndTime() <= endTime)
					return true;
			}
		}
		return false;
	}

}
