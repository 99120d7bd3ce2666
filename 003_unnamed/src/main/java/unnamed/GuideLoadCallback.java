/*
 * Decides which guide page to open after a guide-load request succeeds. onSuccess parses the
 * response into a GuideInfo, and computePageIndex picks a step from the attribute values.
 * navigateToPage then routes to home selection, opens one of the page URLs, or does nothing.
 * parseGuideInfo also stores locationId in homeId, which navigateToPage adds to the URL, so
 * parsing must run before navigation. A response without success only logs.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.GuideRoomActivity;
import com.aliyun.alink.page.guide.GuideSetRoomActivity;
import com.aliyun.alink.page.guide.GuideTagActivity;
import com.aliyun.alink.page.guide.data.AttributeDetail;
import com.aliyun.alink.page.guide.data.GuideInfo;
import com.aliyun.alink.page.guide.gaodemap.GuideMapActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

import java.util.Map;

public class GuideLoadCallback extends BaseListener{
	
	/**
	 * Set only in parseGuideInfo, and only when the response contains locationId; otherwise it
	 * keeps its earlier value, possibly null, and is still added as GUIDE_HOME_ID.
	 */
	private String homeId;
	
	private String uuid;
	
	public GuideLoadCallback(int eventType, String uuid) {
		super(eventType);
		this.uuid = uuid;
	}
	
	/**
	 * 请求返回结果处理
	 * @param aRequest
	 * @param aResponse
	 */
	public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onSuccess(aRequest, aResponse);

		if(success){
			GuideInfo guideInfo = parseGuideInfo(
					aResponse.getResult().data.toString());
			
			int index = computePageIndex(guideInfo);
			navigateToPage(index, guideInfo);
			
		}else{
			// 获取状态失败
			log("load guide have not get response");
		}
	}

	/**
	 * 跳转page
	 * @param index 下标
	 * @param guideInfo 采集info
	 */
	private void navigateToPage(int index, GuideInfo guideInfo){
		String[] NECESSARY_NAME = {"room_area", "tags", "longitude", "latitude"};
		
		Class<?>[] pageCls = new Class[]{
				GuideMapActivity.class, GuideTagActivity.class, GuideRoomActivity.class, GuideSetRoomActivity.class};
		// Indexed by the result of computePageIndex. Entry 0 is never read, because index 0 routes
		// to home selection instead.
		String[] pageUrl = new String[]{
				"https://act.smarthome.example/guide/map.php",
				"https://act.smarthome.example/guide/tag.php",
				"https://act.smarthome.example/guide/room_size.php",
				"https://act.smarthome.example/guide/set_room.php"};
		
		log("index:" + index);
		if(index == -1){
			log("index is -1,do not need call page");
		}else if(index == 0){
			// 区域page
			GuideRouter.rooterForSelectHome(uuid);
		}else{
			URL url = URL.get(pageUrl[index]);
			// For the room-name page, a non-null default room_name from the response is passed on
			// as GUIDE_ROOM_NAME.
			if(index == 3){
				if(guideInfo.getInfo().containsKey("room_name") && guideInfo.getInfo().get("room_name").getDefaultValue() != null){
					String name = guideInfo.getInfo().get("room_name").getDefaultValue().toString();
					log("get default room_name:" + name);
					url.addParameter(
							"GUIDE_ROOM_NAME", 
							name);
				}
				

			}
			url.addParameter("uuid", uuid);
			url.addParameter("GUIDE_HOME_ID", homeId);
			ARouter.navigate(AlinkApplication.getInstance(), url.toString());
		}
	}

	/**
	 * 返回跳到哪一页的索引
	 * @param guideInfo 采集信息
	 * @return -1不用采集 0 区域采集 1 标签采集 2 房间信息采集 3 房间名采集
	 */
	private int computePageIndex(GuideInfo guideInfo){
		// Stays -1 unless the guide info is marked necessary, and -1 opens no page.
		int index = -1;

		if(guideInfo.isNecessary() && guideInfo.isNecessary()){
			// 区域检查
			Map<String, AttributeDetail> info = guideInfo.getInfo();
			// Checks run in order and the first match wins. A missing or not-necessary room_area
			// gives 3, and a non-null room_area value gives 2. Tags that are absent or non-empty
			// also give 2. Otherwise, longitude and latitude both present and null or 0 give 0,
			// else 1. Example: room_area necessary with a null value, tags "[]", longitude "0",
			// latitude null gives 0; with longitude "120.1" it gives 1.
			if(info.get("room_area") == null || !info.get("room_area").isNecessary()){
				index = 3;
			}else if(info.get("room_area").getValue() != null){
				index = 2;
			}else if(!((info.get("tags") != null && info.get("tags").getValue() == null)  
					|| (info.get("tags") != null && info.get("tags").getValue().toString().equals("[]")))){
				index = 2; 
			}else if(info.get("longitude") != null
					&& (info.get("longitude").getValue() == null
						|| Double.parseDouble(info.get("longitude").getValue().toString()) == 0)
					&& (info.get("latitude") != null && (info.get("latitude").getValue() == null
						|| Double.parseDouble(info.get("latitude").getValue().toString()) == 0))){
				index = 0;
			}else{
				index = 1;
			}
		}

		return index;
	}
	
	
	/**
	 * 解析采集数据
	 * @param data json数据
	 * @return 采集数据
	 */
	private GuideInfo parseGuideInfo(String data) {
		GuideInfo guideInfo = new GuideInfo();
		
		try{
			// Any exception here is caught below, and the partly filled GuideInfo is still
			// returned. So computePageIndex can see attributes missing.
			JSONObject guideInfoJson = JSON.parseObject(data);
			
			// 是否为必须获取数据
			guideInfo.setIsNecessary(guideInfoJson.getBoolean("necessary"));
			// 解析家庭id
			if(guideInfoJson.containsKey("locationId")){
				homeId = guideInfoJson.getLong("locationId") + "";
			}

			// 获取信息
			String[] keys = guideInfoJson.getString("value")
					.split(",");
			
			JSONObject infoJson = guideInfoJson.getJSONObject("valueInfo");
			// "value" holds comma-separated attribute names, each looked up in valueInfo. For
			// example, "room_area,tags" adds two attributes in that order.
			for(int i = 0;i < keys.length; i++){
				AttributeDetail attributeInfo = parseAttributeDetail(infoJson,keys[i]);
				guideInfo.add(keys[i], attributeInfo);
			}

		}catch(Exception e){
			log("parse guide info json error:" + e.toString());
		}
		
		return guideInfo;
	}
	
	/**
	 * 解析采集信息
	 * @param infoJson json数据
	 * @param attributeName 属性名
	 * @return 采集信息属性
	 */
	private AttributeDetail parseAttributeDetail(JSONObject infoJson, String attributeName){
		AttributeDetail info = new AttributeDetail();
	
		// An absent key makes json null, so the next line throws. parseGuideInfo catches this and
		// stops adding the remaining attributes.
		JSONObject json = infoJson.getJSONObject(attributeName);
		info.setNecessary(json.getBoolean("necessary"));
		info.setName(attributeName);
		info.setDefaultValue(json.getString("default"));
		info.setValue(json.getString("value"));
		
		return info;
	}
}
