package unnamed;

import com.aliyun.alink.page.home.device.data.BannerData;
import com.aliyun.alink.page.home.device.data.GoodsData;
import com.aliyun.alink.page.home.device.viewdata.AbsViewData;
import com.aliyun.alink.page.home.device.viewdata.BannerViewData;
import com.aliyun.alink.page.home.device.viewdata.BestsellerViewData;
import com.aliyun.alink.page.home.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home.device.viewdata.Goods1ItemViewData;
import com.aliyun.alink.page.home.device.viewdata.Goods2ItemViewData;
import com.aliyun.alink.page.home.device.viewdata.TopBarViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older home's device list shows: the top bar, the account's devices, and the cloud's
 * marketing (bestseller, banners, goods). generateViewData lays them out as the list's rows.
 */
public class HomePageData {
    public TopBarViewData topBar = null;
    public BestsellerViewData bestseller = null;
    public List<BannerData> banners = null;
    public List<GoodsData> goods = null;
    public List<DeviceViewData> devices = null;

    /**
     * Rows in order: top bar, devices, bestseller, banners, then goods: a goods whose layout is
     * "goods1" fills a row alone, the others go two to a row.
     */
    public List<AbsViewData> generateViewData() {
        List<AbsViewData> rows = new ArrayList<AbsViewData>();
        if (topBar != null) {
            rows.add(topBar);
        }
        if (devices != null) {
            rows.addAll(devices);
        }
        if (bestseller != null) {
            rows.add(bestseller);
        }
        if (banners != null && !banners.isEmpty()) {
            BannerViewData banner = new BannerViewData();
            banner.items = banners;
            rows.add(banner);
        }
        Goods2ItemViewData pair = null;
        for (int i = 0; goods != null && i < goods.size(); i++) {
            GoodsData item = goods.get(i);
            if ("goods1".equalsIgnoreCase(item.layout)) {
                Goods1ItemViewData one = new Goods1ItemViewData();
                one.goods = item;
                rows.add(one);
            } else if (pair == null) {
                pair = new Goods2ItemViewData();
                pair.goods1 = item;
                rows.add(pair);
            } else {
                pair.goods2 = item;
                pair = null;
            }
        }
        return rows;
    }

    /**
     * Puts a device's new state (name, online state, panel data) on the listed device with its
     * uuid, or adds it when asked to; true when the list changed.
     */
    public boolean updateDeviceInfo(DeviceViewData device, boolean addIfAbsent) {
        for (int i = 0; devices != null && i < devices.size(); i++) {
            DeviceViewData listed = devices.get(i);
            if (device.uuid.equals(listed.uuid)) {
                if (device.nickname != null) listed.nickname = device.nickname;
                if (device.displayName != null) listed.displayName = device.displayName;
                if (device.onlineState != null) listed.onlineState = device.onlineState;
                if (device.data != null) listed.data = device.data;
                return true;
            }
        }
        if (!addIfAbsent) {
            return false;
        }
        if (devices == null) {
            devices = new ArrayList<DeviceViewData>();
        }
        devices.add(device);
        return true;
    }
}
