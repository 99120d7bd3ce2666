/*
 * Process-wide static state for home address data. MapUtils clears or recreates the two lists, and
 * HomeSaveResultTask updates an entry in homeList.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.data.HomeDetail;

import java.util.ArrayList;
import java.util.List;

public class HomeCache {
    public static String address = "";
    public static volatile boolean updating = false;

    public static volatile List<BaseAreaDetail> roundAddrList = new ArrayList<BaseAreaDetail>();
    public static volatile List<HomeDetail> homeList = new ArrayList<HomeDetail>();

}
