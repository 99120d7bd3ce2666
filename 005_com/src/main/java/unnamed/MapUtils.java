/*
 * Static helpers for the map and address screens: they read trimmed text input, empty the shared
 * HomeCache lists, convert AMap POI search results into BaseAreaDetail entries, and check list
 * indexes and coordinates. The helpers are independent of each other. The two clear methods share
 * state only through HomeCache's static lists.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * 检查编辑框输入内容
     */
    public static String checkEditText(EditText editText) {
        // Returns the trimmed text, so "  park " yields "park"; a null view, null text or
        // whitespace-only text yields "".
        if (editText != null && editText.getText() != null && !editText.getText().toString().trim().equals("")) {
            return editText.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Leaves HomeCache.homeList as a non-null, empty list, creating it on the first call.
     */
    public static void clearHomeList() {
        if (HomeCache.homeList == null) {
            HomeCache.homeList = new ArrayList<>();
        }
        HomeCache.homeList.clear();
    }

    public static void clearRoundAddrList() {
        if (HomeCache.roundAddrList == null) {
            HomeCache.roundAddrList = new ArrayList<>();
        }
        HomeCache.roundAddrList.clear();
    }

    /**
     * Copies each POI in order. Latitude and longitude become strings by concatenation with "",
     * the POI title fills the road field, and its snippet fills the address.
     */
    public static List<BaseAreaDetail> getRoundAddrFromPOI(List<PoiItem> poiItems) {
        List<BaseAreaDetail> roundAddr = new ArrayList<>();
        for (int i = 0; i < poiItems.size(); i++) {
            BaseAreaDetail areaDetail = new BaseAreaDetail();
            areaDetail.setCity(poiItems.get(i).getCityName());
            areaDetail.setCityCode(poiItems.get(i).getCityCode());
            areaDetail.setProvince(poiItems.get(i).getProvinceName());
            areaDetail.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude() + "");
            areaDetail.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude() + "");
            areaDetail.setAddress(poiItems.get(i).getSnippet());
            areaDetail.setRoad(poiItems.get(i).getTitle());
            roundAddr.add(areaDetail);
        }
        logMapEvent("get round addr from poilist:" + poiItems.size());
        return roundAddr;
    }

    ///////////////////////////////////////////////////////////////////////////
    // log debug enhance
    ///////////////////////////////////////////////////////////////////////////
    private static void logMapEvent(String s) {
        ALog.i("MapUtil", s);
    }

    /**
     * 列表索引校验工具
     */
    public static <E> boolean isListIndexAvaliable(List<E> e, int index) {
        boolean isAvailable = false;
        // For a list of size 3, indexes 0 to 2 pass while 3 or -1 fail; a null or empty list fails
        // for every index.
        if (e != null && e.size() != 0) {
            if (index >= 0 && index < e.size()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * 判断Bean是否相同
     */
    public static boolean isTheSamePlace(BaseAreaDetail oldBD, BaseAreaDetail newBD) {
        // Compares the coordinate strings literally, so "30.5" and "30.50" count as different
        // places.
        return (oldBD.getLatitude().equals(newBD.getLatitude()) && oldBD.getLongitude().equals(newBD.getLongitude()));
    }


    /**
     * 检测经纬度是否有效
     */
    public static boolean checkLatlonAvailable(BaseAreaDetail area) {
        boolean vlid = false;

        if (area != null) {
            String latitude = area.getLatitude();
            String longitude = area.getLongitude();

            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                try {
                    double lat = Double.parseDouble(latitude);
                    double lon = Double.parseDouble(longitude);
                    // Rejects only the exact point 0,0: "0","0" gives false while "0","121.4"
                    // gives true. Unparseable text is caught and also gives false.
                    if (lat != 0 || lon != 0) {
                        vlid = true;
                    }
                } catch (Exception e) {
                }
            }
        }

        return vlid;
    }

}
