/*
 * Handles the reply to a home-list query. On success it rebuilds the shared HomeCache.homeList
 * from result.data, one HomeDetail per entry with location id, address fields and tags. When
 * openMapOnSuccess is true, it then navigates instead of posting an event. It goes to the
 * address-list page if the cache holds at least one home, or to the map page otherwise, and both
 * carry the device uuid. When openMapOnSuccess is false, it posts a GuideHomeLocationListEvent
 * with a success flag. onFailed makes the same navigate-or-post choice without parsing and always
 * picks the map page.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.data.HomeDetail;
import com.aliyun.alink.page.guide.event.GuideHomeLocationListEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.List;

public class HomeListListener extends BaseListener {

    private boolean openMapOnSuccess = false;//查询结束后是否跳转到地址选择或地图页面，否则只发送事件
    /**
     * Appended as the "uuid" query parameter to either page URL.
     */
    private String deviceUuid = "";

    public HomeListListener(int eventType, boolean openMapIfFailed, String deviceUuid) {
        super(eventType);
        this.openMapOnSuccess = openMapIfFailed;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);

        GuideHomeLocationListEvent event = new GuideHomeLocationListEvent();
        if (this.success) {
            log("homelist:" + aLinkResponse.getResult().data.toString());
            try {
                // The whole response JSON is parsed, not just the data, which is why parseHomeList
                // walks result then data.
                parseHomeList(ALinkResponse.getJSONString(aLinkResponse));
                event.setHomeLocationListFlag(true);
            } catch (Exception e) {
                log("parse homelist json error:" + e.toString());
                event.setHomeLocationListFlag(false);
            }
        } else {
            log("get user home list error");
            event.setHomeLocationListFlag(false);
        }
        // 有引导地址时，引导用户前往选择自己的引导地址；否则引导其使用地图选点返回自己的引导地址；
        if(openMapOnSuccess && HomeCache.homeList != null && HomeCache.homeList.size() > 0){
            log("navigete to home list select activtiy");
            URL linkUrl = URL.get("https://portal.example/guide/select_addr_list.php");
            linkUrl.addParameter("uuid", this.deviceUuid);
            ARouter.navigate(AlinkApplication.getInstance(), linkUrl.toString());
        }else {
            if (openMapOnSuccess) {
                log("navigete to map activtiy");
                URL linkUrl = URL.get("https://portal.example/guide/map.php");
                linkUrl.addParameter("uuid", this.deviceUuid);
                ARouter.navigate(AlinkApplication.getInstance(), linkUrl.toString());
            } else {
                //发送查询结果事件
                log("post get home location list event");
                AlinkApplication.postEvent(eventType, event);
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        GuideHomeLocationListEvent event;
        log("get home location list faild");
        event = new GuideHomeLocationListEvent(this.errorMessage);
        event.setHomeLocationListFlag(false);
        // On transport failure the map page is opened whatever the cache holds.
        if (openMapOnSuccess) {
            log("navigete to map activtiy");
            URL linkUrl = URL.get("https://portal.example/guide/map.php");
            linkUrl.addParameter("uuid", this.deviceUuid);
            ARouter.navigate(AlinkApplication.getInstance(), linkUrl.toString());
        } else {
            AlinkApplication.postEvent(eventType, event);

        }
    }

    private void parseHomeList(String json) {
        JSONObject homeListJsonTemp = JSON.parseObject(json);
        // A missing "result" object throws here, and onSuccess catches it and reports a false
        // flag.
        JSONArray jsonArray = homeListJsonTemp.getJSONObject("result").getJSONArray("data");
        // Homes are appended after this call, so a throw partway through the loop leaves in the
        // cache the homes appended before it.
        MapUtils.clearHomeList();

        if (jsonArray != null && jsonArray.size() != 0) {
            JSONObject json1;
            for (int i = 0; i < jsonArray.size(); i++) {

                json1 = (JSONObject) jsonArray.get(i);
                HomeDetail homeDetailTemp = new HomeDetail();
                homeDetailTemp.setLocationID(json1.getString("id"));
                //基本地址
                BaseAreaDetail BaseAreaDetailTemp = new BaseAreaDetail();
                BaseAreaDetailTemp.setAddress(json1.getString("address"));
                BaseAreaDetailTemp.setLatitude(json1.getString("latitude"));
                BaseAreaDetailTemp.setLongitude(json1.getString("longitude"));
                BaseAreaDetailTemp.setProvince(json1.getString("province"));
                BaseAreaDetailTemp.setCity(json1.getString("city"));
                BaseAreaDetailTemp.setDistrict(json1.getString("district"));
                homeDetailTemp.setDetail(BaseAreaDetailTemp);

                // Tags come as JSON text inside the entry, and each element is stored through its
                // toString form. Entries without "tags" keep the HomeDetail default.
                if (json1.containsKey("tags")) {
                    JSONArray jsonArrayForTag = JSON.parseArray(json1.getString("tags"));
                    List<String> tagsList = new ArrayList<>();
                    for(int j = 0;j<jsonArrayForTag.size();j++){
                        tagsList.add(jsonArrayForTag.get(j).toString());
                    }
                    homeDetailTemp.setHomeTag(tagsList);
                }

                log("pase index:" + i + "   " + homeDetailTemp.toString());
                HomeCache.homeList.add(homeDetailTemp);
            }
        } else {
            log("user have no home");
        }
    }
}
