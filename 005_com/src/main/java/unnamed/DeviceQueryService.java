/*
 * Turns a speech instruction JSON into device requests on the ALink service and reports each
 * outcome as a QueryDeviceListEvent code posted to the stored event target. queryDeviceList parses
 * the instruction, saves it in SpeechConfig.controlData and asks for all devices of the parsed
 * type. DeviceListListener caches the returned list and posts code 1. operatingDevice then sends
 * the saved instruction pairs to one device uuid, and DeviceOperateListener posts 3 on success or
 * 5, 6 or 7 on failure. SpeechConfig.queryInProgress and operateInProgress let only one query and
 * one operation run at a time, and the listeners clear them once a response is handled.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.page.speech.event.QueryDeviceListEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import cyvolor.mtop.alink.app.speech.MtopAlinkAppCoreDevicesIndexQueryRequest;

public class DeviceQueryService {
	/**
	 * One shared instance; because getInstance overwrites eventTarget on every call and the
	 * listeners read the field when they post, replies to requests already in flight go to the
	 * most recent target.
	 */
	private static DeviceQueryService instance;

	private DeviceQueryService(int target) {
		eventTarget = target;
	}

	private int eventTarget = 0;

	public static DeviceQueryService getInstance(int target) {
		if (instance == null) {
			instance = new DeviceQueryService(target);
		}
		instance.eventTarget = target;
		return instance;
	}

	/**
	 * Returns without sending anything when parsing fails, the device type is empty, or an earlier
	 * query has not finished.
	 */
	public void queryDeviceList(String json) {
		ControlData data = SpeechControlUtil.parseInstructions(json);
		if (data == null || TextUtils.isEmpty(data.getmDevicesType())) {
			logMessage("指令数据集有误,devices type not be null" + (data == null ? " null " : data.toString()));
			return;
		}
		if (SpeechConfig.queryInProgress) {
			logMessage("query devices list not finish");
			return;
		}
		SpeechConfig.controlData = null;
		// A fresh copy of the parsed data replaces the shared control data, so a later
		// operatingDevice call sends these instructions.
		SpeechConfig.controlData = new ControlData(data.mUUid, data.getmDevicesType(), data.getInstrction());
		// Set before the request goes out, so a second call made before the reply arrives is
		// rejected; only DeviceListListener clears it.
		SpeechConfig.queryInProgress = true;
		DeviceListListener listener = new DeviceListListener();
		ALinkBusiness business = new ALinkBusiness();
		business.setListener(listener);
		ALinkRequest request = new ALinkRequest("app.queryDevicesByType");
		Map<String, String> params = new HashMap<>();
		params.put("deviceType", data.getmDevicesType());
		logMessage("start query devices list");
		request.setParams(params);
		business.request(request);

	}

	/**
	 * Needs controlData from an earlier queryDeviceList; without it nothing is sent and the flag
	 * is left untouched.
	 */
	public void operatingDevice(DeviceData deviceData) {
		if (SpeechConfig.operateInProgress) {
			logMessage("operating device not finish");
			return;
		}
		if (SpeechConfig.controlData == null) {
			logMessage("control data is null can not operator device");
			return;
		}
		SpeechConfig.operateInProgress = true;
		DeviceOperateListener listener = new DeviceOperateListener();
		ALinkBusiness business = new ALinkBusiness();
		business.setListener(listener);
		ALinkRequest request = new ALinkRequest("app.executeInstruction");
		Map<String, String> params = new HashMap<>();
		params.put("uuid", deviceData.getUuid());

		JSONArray array = new JSONArray();
		List<Map<String, String>> collections = new ArrayList<>();

		// Each instruction pair becomes one object, e.g. {power=on} is sent as
		// [{"instruction":"power","value":"on"}].
		Set<Entry<String, Object>> set = SpeechConfig.controlData.getInstrction().entrySet();
		for (Entry<String, Object> entry : set) {
			Map<String, String> maps = new HashMap<>();
			maps.put("instruction", entry.getKey());
			maps.put("value", entry.getValue().toString());
			collections.add(maps);
		}
		array.addAll(collections);
		String str = array.toJSONString();
		logMessage("op:" + str);
		params.put("instructions", str);
		request.setParams(params);
		logMessage("start operator device");
		business.request(request);
	}

	/**
	 * The target given here goes only to DeviceLayoutListener and does not change eventTarget.
	 */
	public void queryDeviceLayoutId(String uuid, int target) {
		if (TextUtils.isEmpty(uuid)) {
			logMessage("queryDeviceLayoutId(): uuid is empty");
			return;
		}
		MTopBusiness mTopBusiness = new MTopBusiness();
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add(uuid);
		MtopAlinkAppCoreDevicesIndexQueryRequest mtopAlinkAppCoreDevicesIndexQueryRequest =
				new MtopAlinkAppCoreDevicesIndexQueryRequest();

		try {
			// The single uuid is sent as a JSON array string, e.g. abc becomes ["abc"].
			mtopAlinkAppCoreDevicesIndexQueryRequest.setUuids(JSONArray.toJSONString(arrayList));
		} catch (Exception e) {
			logMessage("Parse List to Json Error");
			return;
		}

		mTopBusiness.setListener(new DeviceLayoutListener(target));
		mTopBusiness.request(mtopAlinkAppCoreDevicesIndexQueryRequest, null);
	}

	class DeviceOperateListener implements ALinkBusiness.IListener {

		private DeviceOperateListener() {
		}

		@Override
		public boolean needUISafety() {
			return false;
		}

		@Override
		public void onFailed(ALinkRequest request, ALinkResponse response) {
			// Default code 6 also covers a missing result or code, since the resulting exception
			// is caught; "3084" gives 5, "10999" gives 7 and the network error keeps 6.
			int error_code = 6;
			try {
				String code = response.getResult().code;
				if (code.equals("3084")) {
					error_code = 5;
					ALog.e("SpeechQueryServerUtil", "get token failed , need to login ");
				} else if (code.equals("QUERY_MSG_NET_ERROR")) {
					// 网络错误时沿用默认错误码
				} else if (code.equals("10999")) {
					error_code = 7;
				}
			} catch (Exception e) {
				ALog.e("SpeechQueryServerUtil", "parse response json failed" + e.toString());
			}
			AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(error_code));
			// 操作失败也要设置为false, 否则操作就只能执行一次了
			SpeechConfig.operateInProgress = false;
		}

		@Override
		public void onSuccess(ALinkRequest request, ALinkResponse response) {
			ALog.d("SpeechQueryServerUtil",
					"onSuccess(): request: " + (request != null ? request.getContext() : null));
			ALog.d("SpeechQueryServerUtil", "onSuccess(): response: " + ALinkResponse.getJSONString(response));

			// Any non-null result counts as success (code 3), and both branches clear the flag so
			// the next operation can start.
			ALinkResponse.Result result = response.getResult();
			if (result != null) {
				AlinkApplication
						.postEvent(eventTarget, new QueryDeviceListEvent(3));
				SpeechConfig.operateInProgress = false;
			} else {
				ALog.e("SpeechQueryServerUtil", "get response error");
				AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(6));
				SpeechConfig.operateInProgress = false;
			}

		}

	}

	class DeviceListListener implements ALinkBusiness.IListener {

		private DeviceListListener() {
		}

		@Override
		public boolean needUISafety() {
			return false;
		}

		@Override
		public void onSuccess(ALinkRequest request, ALinkResponse response) {
			ALog.d("SpeechQueryServerUtil",
					"onSuccess(): request: " + (request != null ? request.getContext() : null));
			ALog.d("SpeechQueryServerUtil", "onSuccess(): response: " + ALinkResponse.getJSONString(response));

			ALinkResponse.Result result = response.getResult();
			// The data is turned back into JSON and parsed again as a list of DeviceData.
			if (result != null && result.data != null) {
				Object data = result.data;
				try {
					String jsoncontext = JSONObject.toJSONString(data);
					if (!TextUtils.isEmpty(jsoncontext)) {
						List<DeviceData> mobject = JSONObject.parseArray(jsoncontext, DeviceData.class);
						logMessage("devicelist size:" + (mobject == null ? "null" : mobject.size()));
						// The cache is replaced even by an empty list, but only a non-empty list
						// posts event 1, so an empty reply posts no event at all.
						SpeechControlUtil.addDeviceDataListToCache(mobject);
						if (mobject == null || mobject.size() == 0) {
							logMessage("devicedata list is empty something must be wrong");
						} else {
							logMessage("post event");
							AlinkApplication.postEvent(eventTarget,
									new QueryDeviceListEvent(1));
						}
					}
				} catch (Exception e) {
					AlinkApplication.postEvent(eventTarget,
							new QueryDeviceListEvent(0));
					logMessage("parse devicelist json string error:" + e.toString());
				} finally {
					// Runs on every path through the try, including parse errors, which post code
					// 0 first.
					SpeechConfig.queryInProgress = false;
				}
			} else {
				ALog.e("SpeechQueryServerUtil", "get response error");
				SpeechConfig.queryInProgress = false;
			}
		}

		@Override
		public void onFailed(ALinkRequest request, ALinkResponse response) {
			// Default code 0; "3084" gives 5 and the network error gives 2. The flag is cleared
			// before posting, so a new query started in response to the event is not rejected as
			// still in progress.
			int error_code = 0;
			try {
				String code = response.getResult().code;
				if (code.equals("3084")) {
					error_code = 5;
					ALog.e("SpeechQueryServerUtil", "get token failed , need to login ");
				} else if (code.equals("QUERY_MSG_NET_ERROR")) {
					error_code = 2;
				}
			} catch (Exception e) {
				ALog.e("SpeechQueryServerUtil", "parse response json failed" + e.toString());
			}
			SpeechConfig.queryInProgress = false;
			AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(error_code));
			ALog.d("SpeechQueryServerUtil",
					"onFailed(): request: " + (request != null ? request.getContext() : null));
			ALog.d("SpeechQueryServerUtil", "onFailed(): response: " + ALinkResponse.getJSONString(response));
		}

	}

	private void logMessage(String msg) {
		ALog.i("SpeechQueryServerUtil", msg);
	}

}
