/*
 * Fetches weather for one device location over MTOP and reshapes the reply for a web page. Calls
 * go parseParams then doRequest: parseParams stores the location uuid, and otherwise the empty
 * default is sent. doRequest answers the WVCallBackContext from an MTopBusiness listener: a data
 * code of 1000 yields the rebuilt result, while other codes and failures send the MTOP data as an
 * error. buildWeatherResult flattens the weather, air quality and location parts into a fixed
 * nested layout under id and result.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.container.web.wvplugin.plugins.sdk.request.MtopAlinkAppHomeDevlocationWeatherGetRequest;

public class WeatherRequest
{

	/**
	 * Empty until parseParams finds a location object; it becomes null if that object has no uuid.
	 */
	private String uuid = "";

	//
	// ----------------------------------------------------------------------------
	// public APIs
	// ----------------------------------------------------------------------------
	//
	public void parseParams(JSONObject params) {
		// Only params.location.uuid is read; other params keys are ignored.
		JSONObject location = params.getJSONObject("location");
		if (location != null) {
			this.uuid = location.getString("uuid");
		}
	}

	/**
	 * send request to MTOP.
	 * @param wvCallback
	 */
	public void doRequest(final WVCallBackContext wvCallback) {
		MTopBusiness business = new MTopBusiness();

		MTopBusiness.IListener listener = new MTopBusiness.IListener()
		{
			@Override
			public void onSuccess(IMTopRequest request, MTopResponse response) {
				// Only a response that is non-null and has data leads to a reply here.
				if (response != null && response.data != null) {
					MTopResponseData data = response.data;
					// Business data that is not a JSONObject becomes null, and buildWeatherResult
					// then fills every field with its default.
					if ("1000".equals(data.code)) {
						// 拿到天气数据，构造返回结构体.
						Object bizData = data.data;
						JSONObject jsonData = null;
						if (bizData instanceof JSONObject){
							jsonData = (JSONObject) bizData;
						}

						JSONObject weatherResult = buildWeatherResult(uuid, jsonData);
						wvCallback.success(JSON.toJSONString(weatherResult));
					}
					else {
						// For any other code the whole MTOP data object is serialized and sent as
						// the error.
						String errorMessage = JSON.toJSONString(data);
						wvCallback.error(errorMessage);
					}
				}
			}

			@Override
			public void onFailed(IMTopRequest request, MTopResponse response) {
				// A failure with null response or data reports an empty error object.
				if (response != null && response.data != null) {
					String errorMessage = JSON.toJSONString(response.data);
					wvCallback.error(errorMessage);
				}
				else {
					wvCallback.error("{}");
				}
			}

			@Override
			public boolean needUISafety() {
				return false;
			}
		};

		business.setListener(listener);

		// build mtop request.
		MtopAlinkAppHomeDevlocationWeatherGetRequest request = new MtopAlinkAppHomeDevlocationWeatherGetRequest();
		// The uuid stored by parseParams is sent, and the listener echoes it back in the built
		// result.
		request.setUuid(uuid);

		// do request.
		business.request(request, null);
	}


	//
	// ----------------------------------------------------------------------------
	// inner functions.
	// ----------------------------------------------------------------------------
	//

	/**
	 * 构造前端可理解的天气数据模型.
	 * @param deviceId
	 * @param data
	 * @return
	 */
	static JSONObject buildWeatherResult(String deviceId, JSONObject data) {
		// Defaults used when data is null: numbers are zero, quality and the weather district are
		// "--", and the other strings are empty.
		float temperature = 0f;
		long timePoint = 0;
		String quality = "--";
		String weatherDistrict = "--";
		int pm25 = 0;
		float humidity = 0f;
		String weather = "";
		int aqi = 0;
		String address = "";
		double longitude = 0f;
		String city = "";
		String district = "";
		double latitude = 0f;
		String province = "";

		// With data present, every field is copied from the weather, airQuality and location
		// sub-objects.
		if (data != null) {
			// parse weather item.
			JSONObject weatherData = data.getJSONObject("weather");
			temperature = weatherData.getFloat("temperature");
			timePoint = weatherData.getLong("time_point");
			weatherDistrict = weatherData.getString("district");
			humidity = weatherData.getFloat("humidity");
			weather = weatherData.getString("weather");
			// parse airQuality item.
			JSONObject airQualityData = data.getJSONObject("airQuality");
			quality = airQualityData.getString("quality");
			pm25 = airQualityData.getInteger("pm25");
			aqi = airQualityData.getInteger("aqi");
			// parse location item.
			JSONObject locationData = data.getJSONObject("location");
			address = locationData.getString("address");
			longitude = locationData.getDouble("longitude");
			city = locationData.getString("city");
			district = locationData.getString("district");
			latitude = locationData.getDouble("latitude");
			province = locationData.getString("province");
		}

		// the final data model.
		JSONObject result = new JSONObject(2);
		// The envelope is fixed whatever the input: id "0", result.code "1000", result.msg
		// "success".
		result.put("id", "0");

		JSONObject subResult = new JSONObject(3);
		subResult.put("code", "1000");
		subResult.put("msg", "success");

		JSONObject sub2Result = new JSONObject(2);

		// items
		JSONObject items = new JSONObject(8);
		// Each weather item is wrapped as {"value": x}; e.g. a temperature of 21.5 becomes
		// items.temperature {"value":21.5}, and with no data it holds the zero default.
		JSONObject temp = new JSONObject(1);
		temp.put("value", temperature);
		items.put("temperature", temp);
		temp = new JSONObject(1);
		temp.put("value", timePoint);
		items.put("time_point", temp);
		temp = new JSONObject(1);
		temp.put("value", quality);
		items.put("quality", temp);
		temp = new JSONObject(1);
		temp.put("value", weatherDistrict);
		// This district comes from weather.district and is separate from location.district below.
		items.put("district", temp);
		temp = new JSONObject(1);
		temp.put("value", pm25);
		items.put("pm25", temp);
		temp = new JSONObject(1);
		temp.put("value", humidity);
		items.put("humidity", temp);
		temp = new JSONObject(1);
		temp.put("value", weather);
		items.put("weather", temp);
		temp = new JSONObject(1);
		temp.put("value", aqi);
		items.put("aqi", temp);

		sub2Result.put("items", items);

		// location
		JSONObject location = new JSONObject(7);
		location.put("address", address);
		location.put("longitude", longitude);
		location.put("city", city);
		// uuid is the deviceId argument, which is the uuid stored by parseParams and not a field
		// of the response.
		location.put("uuid", deviceId);
		location.put("district", district);
		location.put("latitude", latitude);
		location.put("province", province);

		sub2Result.put("location", location);

		subResult.put("data", sub2Result);
		result.put("result", subResult);

		return result;
	}
}
