/*
 * Sends the guide and home-management requests for one event channel. Each public method builds a
 * fresh ALinkBusiness, MTopBusiness or HTTP client and attaches a callback object. It fills a
 * parameter map and fires the request without waiting. Results reach callers only through those
 * callbacks, never through return values. The shared instance from getInstance is reused, and
 * every getInstance call overwrites its channelId, so callbacks created afterwards report to the
 * channel passed most recently.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.mtoprequest.MtopAlinkAppCoreDeviceGetdetailRequest;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.support.MtopAlinkAppSupportIsenabledRequest;

public class GuideBusiness {
	/**
	 * Created lazily and never synchronized, so two threads calling getInstance at the same moment
	 * can each build an instance.
	 */
	public static GuideBusiness instance = null;

	public static String TAG = "GuideBusiness";
	/**
	 * Channel id handed to the callback built by each request method; it is replaced on every
	 * getInstance call.
	 */
	int channelId = 0;

	GuideBusiness(int channelid) {
		this.channelId = channelid;
	}

	/**
	 * Example: getInstance(3) followed by getInstance(5) returns the same object with channelId 5.
	 * A request issued after the second call reports on channel 5, while one already in flight
	 * keeps the callback built with 3.
	 */
	public static GuideBusiness getInstance(int channelid) {
		if (instance == null) {
			instance = new GuideBusiness(channelid);
		}
		instance.channelId = channelid;
		return instance;
	}

	public void getGuideInfoFromServer(String uuid) {
		// Only the process named com.aliyun.alink loads guide data; any other process returns
		// without sending a request.
		String processName = ThreadUtils.getProcessName(AlinkApplication.getInstance(), android.os.Process.myPid());
		if (!"com.aliyun.alink".equals(processName)) {
			log("push process don't need check guide");
			return;
		}
		log("getGuideInfoFromServer:" + uuid);
		// A null or empty uuid is only logged, and no request is sent.
		if (TextUtils.isEmpty(uuid)) {
			log("uuid not empty");
		} else {
			ALinkBusiness business = new ALinkBusiness();
			GuideLoadCallback listener = new GuideLoadCallback(this.channelId, uuid);
			business.setListener(listener);
			ALinkRequest request = new ALinkRequest("app.home.loadGuide");
			Map params = new HashMap();
			params.put("devUuid", uuid);
			request.setParams(params);
			business.request(request);
		}
	}

	/**
	 * id and uuid are sent only when non-empty, the address fields only when addr is non-null, and
	 * tags only when non-null. Missing values are left out of the map instead of being sent as
	 * null.
	 */
	public void saveHomeLoacationAndTagInfo(String id, BaseAreaDetail addr, List<String> tags, String uuid) {
		log("saveHomeLoacationAndTagInfo:id :" + id + "UUDI:" + uuid);
		if (addr == null)
			log("家庭地址没有设置!");
		else {
			log("addr:" + addr.toString());
		}
		if (tags == null)
			log("tag list is empty");
		else {
			log("tag:" + tags.toString());
		}
		ALinkBusiness business = new ALinkBusiness();
		SaveHomeLocationListener listener = new SaveHomeLocationListener(this.channelId);

		ALinkRequest request = new ALinkRequest("app.home.saveLocation");
		business.setListener(listener);
		Map params = new HashMap();
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		if (addr != null) {
			params.put("address", addr.getAddress());
			params.put("province", addr.getProvince());
			params.put("city", addr.getCity());
			params.put("district", addr.getDistrict());
			params.put("longitude", addr.getLongitude());
			params.put("latitude", addr.getLatitude());

			// The address text is also sent as the location name.
			params.put("name", addr.getAddress());
		}
		if (tags != null) {
			// Tags are sent as a JSON array string, so tags a and b become ["a","b"]. If the
			// conversion throws, the tags key is left out and the request still goes out.
			try {
				JSONArray jsonarray = new JSONArray();
				jsonarray.addAll(tags);
				params.put("tags", jsonarray.toJSONString());
			} catch (Exception e) {
				log("convert taglist to jsonarray error");
			}
		}
		if (!TextUtils.isEmpty(uuid))
			params.put("devUuid", uuid);
		request.setParams(params);
		business.request(request);
	}

	/**
	 * Only roomid and uuid are optional; locationId, area and name are always put in the map, even
	 * when null.
	 */
	public void saveRoomInfo(String roomid, String homeid, String name, String area, String uuid) {
		log("saveRoomInfo id:" + roomid + " locationid:" + homeid + "name:" + name + " area:" + area + "uuid:" + uuid);

		ALinkBusiness business = new ALinkBusiness();
		SaveRoomListener listener = new SaveRoomListener(this.channelId);

		ALinkRequest request = new ALinkRequest("app.home.saveRoom");
		business.setListener(listener);
		Map params = new HashMap();
		if (!TextUtils.isEmpty(roomid)) {
			params.put("id", roomid);
		}
		params.put("locationId", homeid);
		params.put("area", area);
		params.put("name", name);
		if (!TextUtils.isEmpty(uuid))
			params.put("devUuid", uuid);
		request.setParams(params);
		business.request(request);
	}

	/**
	 * Sends no parameters; the uuid and the flag go only to HomeListListener, which uses them when
	 * the list arrives.
	 */
	public void getUserHomeInfoList(String uuid, boolean isforbindDevice) {
		log("getUserHomeInfoList ： uuid:" + uuid + "  navigate:" + isforbindDevice);
		ALinkBusiness business = new ALinkBusiness();
		HomeListListener listener = new HomeListListener(this.channelId, isforbindDevice, uuid);

		ALinkRequest request = new ALinkRequest("app.home.queryLocationList");
		business.setListener(listener);
		business.request(request);
	}

	public void getUserHomeDetailInfo(String homeid) {
		log("get home - detail : locationid:" + homeid);
		ALinkBusiness business = new ALinkBusiness();
		RoomDetailListener listener = new RoomDetailListener(this.channelId);

		ALinkRequest request = new ALinkRequest("app.home.getLocation");
		business.setListener(listener);
		Map params = new HashMap();
		params.put("id", homeid);
		params.put("contains", "room,device");
		request.setParams(params);
		business.request(request);
	}

	/**
	 * Uses the getDeviceDetailInfo ALink call; getDeviceDetailInfo further down sends an MTop
	 * detail request for a uuid instead.
	 */
	@Deprecated
	public void getDeviceInfoByUuid(String uuid) {
		log("get device info by uuid:" + uuid);
		ALinkBusiness business = new ALinkBusiness();
		// This local named instance hides the static field of the same name, but only inside this
		// method.
		DeviceInfoCallback instance = new DeviceInfoCallback(this.channelId);

		ALinkRequest request = new ALinkRequest("getDeviceDetailInfo");
		business.setListener(instance);
		Map params = new HashMap();
		params.put("uuid", uuid);
		request.setParams(params);
		business.request(request);
	}

	public void unBindDeviceByUuid(String uuid) {
		log("unBindDeviceByUuid:" + uuid);
		ALinkBusiness business = new ALinkBusiness();
		UnbindDeviceListener instance = new UnbindDeviceListener(this.channelId);

		ALinkRequest request = new ALinkRequest("unbindDeviceByUser");
		business.setListener(instance);
		Map params = new HashMap();
		params.put("uuid", uuid);
		request.setParams(params);
		business.request(request);
	}

	public void getCurrentDeviceLocation(String uuid) {
		log("getCurrentDeviceLocation:" + uuid);
		ALinkBusiness business = new ALinkBusiness();
		DeviceLocationListener callback = new DeviceLocationListener(this.channelId);

		ALinkRequest request = new ALinkRequest("app.home.getLocationByUuid");
		business.setListener(callback);
		Map params = new HashMap();
		params.put("devUuid", uuid);

		params.put("contains", "room,device");

		request.setParams(params);
		business.request(request);
	}

	public void getLayoutIdByUuid(String uuid) {
		log("getLayoutIdByUuid:" + uuid);
		ALinkBusiness business = new ALinkBusiness();
		HomeDeviceCallback callback = new HomeDeviceCallback(this.channelId);

		ALinkRequest request = new ALinkRequest("app.getHomeDevice");
		business.setListener(callback);
		Map params = new HashMap();
		params.put("uuid", uuid);
		request.setParams(params);
		business.request(request);
	}

	public void removeHomeInfoByLocationID(String locationId) {
		log("removeHomeInfoByLocationID :" + locationId);
		ALinkBusiness business = new ALinkBusiness();
		RemoveHomeListener callback = new RemoveHomeListener(this.channelId);

		ALinkRequest request = new ALinkRequest("app.home.removeLocation");
		business.setListener(callback);
		Map params = new HashMap();
		params.put("locationId", locationId);
		request.setParams(params);
		business.request(request);
	}

	public void getCustomerPhone(String model) {
		log("getCustomerPhone :" + model);
		ALinkBusiness business = new ALinkBusiness();
		CustomerPhoneCallback callback = new CustomerPhoneCallback(this.channelId);
		ALinkRequest request = new ALinkRequest("app.support.getMaintCall");
		business.setListener(callback);
		Map params = new HashMap();
		params.put("model", model);
		request.setParams(params);
		business.request(request);
	}

	/**
	 * Unlike the ALink methods, this passes the whole object to the listener, which reads
	 * channelId only when the reply arrives. A getInstance call made in between therefore changes
	 * the channel the event is posted to.
	 */
	public void getSupportFeedBack(String model) {
		log("getSupportFeedBack :" + model);
		MTopBusiness mTopBusiness = new MTopBusiness(new GuideFeedBackListener(this));
		MtopAlinkAppSupportIsenabledRequest request = new MtopAlinkAppSupportIsenabledRequest();
		request.setModel(model);
		mTopBusiness.request(request, null);
	}

	public void getDeviceFirmwareUpdate(String uuid) {
		log("getDeviceFirmwareUpdate :" + uuid);
		ALinkBusiness business = new ALinkBusiness();
		DeviceUpdateInfoCallback callback = new DeviceUpdateInfoCallback(this.channelId);
		ALinkRequest request = new ALinkRequest("ota/getDeviceUpgradeInfo");
		business.setListener(callback);
		Map params = new HashMap();
		params.put("uuid", uuid);
		params.put("extend", "1");
		request.setParams(params);
		business.request(request);
	}

	/**
	 * The model is appended to the query string unencoded, so model X1 gives a query ending in
	 * &model=X1.
	 */
	public void getDeviceBrandAndCagegory(String model) {
		log("getDeviceBrandAndCagegory");
		GuideBrandCallback callback = new GuideBrandCallback(this.channelId);
		HttpRequestClient httpClient = new HttpRequestClient(AlinkApplication.getInstance(), callback);
		ARequest request = new ARequest();
		request.data = "https://smart.vendor.example/api/info/model/query.do?&callback=callback";
		request.data = (request.data + "&model=" + model);
		log("request.data:" + request.data);
		// The same callback is given to both the client constructor and the request call.
		httpClient.request(request, callback);
	}

	public void getDeviceDetailInfo(String uuid) {
		// Here the listener is attached with setListener after construction, not passed to the
		// constructor as in getSupportFeedBack.
		MTopBusiness mTopBusiness = new MTopBusiness();
		MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
		request.setUuid(uuid);
		DeviceInfoMtopListener listener = new DeviceInfoMtopListener(this.channelId);
		mTopBusiness.setListener(listener);
		mTopBusiness.request(request, null);
	}

	/**
	 * Package-private so that GuideFeedBackListener can log under the same TAG.
	 */
	final void log(String msg) {
		ALog.i(TAG, msg);
	}
}
