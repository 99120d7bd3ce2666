/*
 * Static helpers for the map screens: trimming input text, resetting the nearby-address and home
 * lists held in HomeCache, turning map POI results into BaseAreaDetail records, and checking list
 * indexes and coordinates. Coordinates are kept as strings, so comparing two places and validating
 * a point both work on that text form.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * 获取editText输入框里面的值
     */
    public static String checkEditText(EditText editText) {
        // Trimmed text is returned, e.g. "  ab " gives "ab"; a null field or whitespace-only text
        // gives "".
        if (null != editText && editText.getText() != null && !editText.getText().toString().trim().equals(""))
            return editText.getText().toString().trim();
        else
            return "";
    }

    /**
     * 将附近的位置清空
     */
    public static void clearRoundAddrList() {
        // A null list is replaced first, so after this call callers can rely on an empty, non-null
        // list.
        if (HomeCache.roundAddrList == null) {
            HomeCache.roundAddrList = new ArrayList<BaseAreaDetail>();
        }
        HomeCache.roundAddrList.clear();
    }

    /**
     * 将家居list清空
     */
    public static void clearHomeList() {
        if (HomeCache.homeList == null) {
            HomeCache.homeList = new ArrayList<>();
        }
        HomeCache.homeList.clear();
    }

    /**
     * 将附近搜索到的poi列表转换为address list
     */
    public static List<BaseAreaDetail> getRoundAddrFromPOI(List<PoiItem> poiItemList) {
        // poiItemList must not be null, and each item needs a LatLonPoint, since no null checks
        // are made.
        List<BaseAreaDetail> addrList = new ArrayList<BaseAreaDetail>();
        for (int i = 0; i < poiItemList.size(); i++) {
            BaseAreaDetail addrDetail = new BaseAreaDetail();
            addrDetail.setCity(poiItemList.get(i).getCityName());
            addrDetail.setCityCode(poiItemList.get(i).getCityCode());
            addrDetail.setProvince(poiItemList.get(i).getProvinceName());
            // Appending "" stores the double's string form, e.g. 30.5 becomes "30.5";
            // isTheSamePlace later compares this text.
            addrDetail.setLatitude(poiItemList.get(i).getLatLonPoint().getLatitude() + "");
            addrDetail.setLongitude(poiItemList.get(i).getLatLonPoint().getLongitude() + "");
            addrDetail.setAddress(poiItemList.get(i).getSnippet());
            // The POI title fills the road field and the snippet fills the address.
            addrDetail.setRoad(poiItemList.get(i).getTitle());
            addrList.add(addrDetail);
        }
        log("get round addr from poilist:" + poiItemList.size());
        return addrList;
    }


    private static void log(String msg) {
        ALog.i("MapUtil", msg);
    }

    /**
     * 判断一个list的index index是否可用
     *
     * @param list:检查的list
     * @param index：检查的index
     */
    public static <E> boolean isListIndexAvaliable(List<E> list, int index) {
        if (list == null || list.size() == 0) {
            return false;
        }
        // Valid indexes run from 0 to size-1: for a list of 3, index 2 passes and index 3 fails.
        if (index < 0 || index >= list.size()) {
            return false;
        }
        return true;
    }

    public static boolean isTheSamePlace(BaseAreaDetail place1, BaseAreaDetail place2) {
        String latitude1 = place1.getLatitude();
        String longitude1 = place1.getLongitude();
        String latitude2 = place2.getLatitude();
        String longitude2 = place2.getLongitude();

        // The match is exact on text, so "30.0" and "30" count as different places; place1's
        // coordinates must be non-null.
        return latitude1.equals(latitude2) && longitude1.equals(longitude2);
    }

    public static boolean checkLatlonAvailable(BaseAreaDetail peripheryItem) {
        if (peripheryItem != null) {
            String lat = peripheryItem.getLatitude();
            String lon = peripheryItem.getLongitude();

            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                return false;
            }
            try {
                double latit = Double.parseDouble(lat);
                double longt = Double.parseDouble(lon);

                // The point (0, 0) is treated as unset; "0" with "120.5" still passes because only
                // one value is zero.
                if (latit == 0 && longt == 0) {
                    return false;
                }
            } catch (Exception e) {
                // Text that does not parse as a number, such as "abc", makes the point invalid.
                return false;
            }
            return true;
        }
        return false;
    }
}
