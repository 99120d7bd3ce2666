/*
 * Holds one run record read from a JSON object and turns its raw fields into display strings for a
 * list that mixes group headers with run rows. parserJSON fills the public fields and marks the
 * item as a record (type 2). The getters then derive kilometres, calories, elapsed time, date and
 * a year-month group label from those fields. Time, date and group name are computed from
 * startTime and endTime on first use and cached, so later changes to those times are not
 * reflected.
 */
package com.aliyun.alink.page.health.run.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.health.models.BaseItem;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.HealthUtils;

public class RunRecordBean extends BaseItem implements IRunRecordBean, Serializable {

	public static final String TAG = "RunRecordBean";

	public static final String DATA_SOURCE_PHONE = "1";
	public static final String DATA_SOURCE_TREADMIL = "2";


	/**
	 * 总步数
	 */
	public float steps;

	/**
	 * 开始时间
	 */
	public String startTime = "0";
	/**
	 * 结束时间
	 */
	public String endTime = "0";

	/**
	 * 总里程 单位米
	 */
	public float distance;

	/**
	 * 总热量
	 */
	public float calorie;

	public String trackUrl;

	public float avgPace;

	public float avgSpeed;

	public String periodSpeedURL;

	/**
	 * 数据来源
	 */
	public String dataSource;

	/**
	 * listItem的类型：分组标题型或跑步记录bean型
	 */
	public int type = 1;

	/**
	 * getTime parses both startTime and endTime with this pattern; a value not in this form makes
	 * parsing throw and leaves the time empty.
	 */
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Cache for getTime; it stays empty while parsing fails, so the parse is retried on each call.
	 */
	private String time = "";
	private String runDate;
	public String groupName = "";


	@Override
	public String getDistance() {
		// distance is stored in metres, e.g. 50 m becomes 0.05 km and is raised to the 0.1 floor,
		// so short or zero runs never show less than 0.1.
		float distance = this.distance / 1000f;
		if (distance < 0.1) {
			distance = 0.1f;
		}
		return HealthUtils.formatDouble(distance) + "公里";
	}

	@Override
	public String getTime() {

		if (TextUtils.isEmpty(time)) {

			try {
				Long runtime = 0l;
				Long s = 0l;
				SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
				Date date = sdf.parse(startTime);
				s = date.getTime();
				Date date1 = sdf.parse(endTime);
				runtime = date1.getTime();
				// Example: 08:00:00 to 09:05:07 on the same day gives 3907 s, which splits into 1
				// h, 5 min and 7 s and is shown as "01:05:07".
				Long duration = (runtime - s) / 1000;
				//算出小时数
				Long hour = duration / 3600;
				//算出分钟数
				Long minute = (duration - hour * 60 * 60) / 60;
				//算出秒
				Long second = (duration - hour * 60 * 60) % 60;

				time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + Math.abs(second) : second);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return time;
	}

	@Override
	public String getDate() {

		if (TextUtils.isEmpty(runDate) && !TextUtils.isEmpty(startTime)) {
			try {
				String[] items = startTime.split(":");
				if (items.length == 3) {
					// A value in FORMAT splits into three parts with the seconds last, so the
					// trailing ":ss" is cut and the date keeps hours and minutes.
					runDate = startTime.substring(0, startTime.length() - items[2].length() - 1);
				} else {
					runDate = startTime;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return runDate;
	}

	@Override
	public String getHeat() {
		float heat = this.calorie / 1000f;
		// Values between 0 and 1 after dividing by 1000 are shown as 1; zero stays zero.
		if (0 < heat && heat < 1) {
			heat = 1;
		}
		return HealthUtils.formatDouble(heat, "0") + "大卡";
	}

	@Override
	public String groupName() {

		if (TextUtils.isEmpty(groupName)) {
			try {
				// Year and month are the first two '-' separated parts of startTime; a startTime
				// without '-', or a null one, throws, is caught and leaves groupName empty.
				String[] items = startTime.split("-");
				groupName = items[0] + "年" + items[1] + "月";
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return groupName;
	}

	@Override
	public String groupKey() {
		// Returns the field only, so it stays empty until groupName() has run once.
		return groupName;
	}

	@Override
	public boolean isGroup() {
		return type == 1;
	}

	public static RunRecordBean parserJSON(JSONObject result) {

		RunRecordBean recordBean = null;
		// Returns null for a null or empty JSON object; missing numeric keys read as 0, and type 2
		// makes isGroup false.
		if (result != null && !TextUtils.isEmpty(result.toJSONString())) {
			recordBean = new RunRecordBean();
			recordBean.steps = result.getFloatValue("steps");
			recordBean.startTime = result.getString("startTime");
			recordBean.endTime = result.getString("endTime");
			recordBean.distance = result.getFloatValue("distance");
			recordBean.calorie = result.getFloatValue("calorie");
			recordBean.trackUrl = result.getString("trackUrl");
			recordBean.avgPace = result.getFloatValue("avgPace");
			recordBean.avgSpeed = result.getFloatValue("avgSpeed");
			recordBean.periodSpeedURL = result.getString("periodSpeedURL");
			recordBean.dataSource = result.getString("dataSource");
			recordBean.type = 2;
		}

		return recordBean;
	}

	@Override
	public boolean isOutdoor() {
		// Only the treadmill source counts as indoor; any other value, including null, is treated
		// as outdoor.
		return !TextUtils.equals(dataSource, DATA_SOURCE_TREADMIL);
	}
}
