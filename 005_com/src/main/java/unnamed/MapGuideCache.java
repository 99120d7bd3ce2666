/*
 * Static, process-wide holders for a loaded flag, the nearby addresses and the home list; volatile
 * makes reassigned references visible across threads.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.map.mapguide.data.HomeDetail;

import java.util.ArrayList;
import java.util.List;

public class MapGuideCache {
    public volatile static boolean loaded = false;
    public volatile static List<BaseAreaDetail> roundAddrList = new ArrayList<BaseAreaDetail>(); //存储附近的位置
    public volatile static List<HomeDetail> homeList = new ArrayList<HomeDetail>(); //存储家居列表
}
