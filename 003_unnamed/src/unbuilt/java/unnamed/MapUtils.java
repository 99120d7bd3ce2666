/*
 * Static helpers for the home address map screens: reading trimmed text from an EditText,
 * resetting the shared HomeCache lists, turning map search POIs into BaseAreaDetail entries, and
 * checking list indexes and coordinates. The clear methods create a list first when it is null, so
 * after they run the HomeCache lists are non-null and empty. Coordinates are kept as strings
 * throughout, which is why the comparison and validity checks either work on the text or parse it.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.aliyun.alink.page.guide.data.BaseAreaDetail;
import com.aliyun.alink.page.guide.data.HomeDetail;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    public static String checkEditText(EditText editText) {
        // A null field, null text and whitespace-only text all give the same empty string.
        if ((editText != null) && (editText.getText() != null)) {
            String str = editText.getText().toString().trim();
            if (!str.equals("")) {
                return str;
            }
        }
        return "";
    }

    public static void clearHomeList() {
        if (HomeCache.homeList == null) {
            HomeCache.homeList = new ArrayList<HomeDetail>();
        }
        HomeCache.homeList.clear();
    }

    public static void clearRoundAddrList() {
        if (HomeCache.roundAddrList == null) {
            HomeCache.roundAddrList = new ArrayList<BaseAreaDetail>();
        }
        HomeCache.roundAddrList.clear();
    }

    public static List<BaseAreaDetail> getRoundAddrFromPOI(List<PoiItem> poiItemList) {
        List<BaseAreaDetail> list = new ArrayList<BaseAreaDetail>();
        // poiItemList must be non-null. Each POI maps to one detail, in order: latitude and
        // longitude become decimal strings, the snippet becomes the address and the title becomes
        // the road.
        for (int i = 0; i < poiItemList.size(); i++) {
            BaseAreaDetail detail = new BaseAreaDetail();
            detail.setCity(poiItemList.get(i).getCityName());
            detail.setCityCode(poiItemList.get(i).getCityCode());
            detail.setProvince(poiItemList.get(i).getProvinceName());
            detail.setLatitude("" + poiItemList.get(i).getLatLonPoint().getLatitude());
            detail.setLongitude("" + poiItemList.get(i).getLatLonPoint().getLongitude());
            detail.setAddress(poiItemList.get(i).getSnippet());
            detail.setRoad(poiItemList.get(i).getTitle());

            list.add(detail);
        }
        log("get round addr from poilist:" + poiItemList.size());
        return list;
    }

    private static void log(String msg) {
        ALog.i("MapUtil", msg);
    }

    /**
     * 判断list的index是否合法
     */
    public static <E> boolean isListIndexAvaliable(List<E> list, int index) {
        // Example: a list of size 3 accepts indexes 0 to 2, while -1 and 3 give false.
        if ((list == null)||(list.size() == 0)) {
            return false;
        }
        return (index >= 0)&&(index < list.size());
    }

    public static boolean isTheSamePlace(BaseAreaDetail detail1, BaseAreaDetail detail2) {
        // Compares the stored strings exactly, so "30.5" and "30.50" count as different places.
        return detail1.getLatitude().equals(detail2.getLatitude())
            && detail1.getLongitude().equals(detail2.getLongitude());
    }

    public static boolean checkLatlonAvailable(BaseAreaDetail detail) {
        boolean ret = false;
        if (detail != null) {
            String latStr = detail.getLatitude();
            String lonStr = detail.getLongitude();
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
                try {
                    double latDouble = Double.parseDouble(latStr);
                    double lonDouble = Double.parseDouble(lonStr);
                    // Only a pair where both values parse to 0 is rejected here, besides empty or
                    // unparseable strings; for example, "0" with "120.1" passes.
                    if (latDouble != 0 || lonDouble != 0) {
                        ret = true;
                    }
                } catch (Exception e) {
                    // ignored.
                }
            }
        }
        return ret;
    }
}
