/*
 * Receives input-tip results from the AMap search SDK on behalf of the recommend screen's
 * SearchTextWatcher, and reaches the activity through the watcher's activity field. Successful
 * tips are handed to deliverTipResults.
 */
package unnamed;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

public class RecommendAddrInputtipsListener implements Inputtips.InputtipsListener{

    final GuideRecommendAddrActivity.SearchTextWatcher owner;

    public RecommendAddrInputtipsListener (GuideRecommendAddrActivity.SearchTextWatcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The search SDK's success code. Any other code ends with the empty-view message set.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            GuideRecommendAddrActivity.logMessage(owner.activity, "rcode is 0,reset round add data");
            GuideRecommendAddrActivity.deliverTipResults(owner.activity, tipList);
        }
        else {
            // Code 21 gets a data-error toast, and 22 or 23 gets a network-error toast. Any other
            // failure code shows no toast, but every failure still sets the empty-view text below.
            if (rCode == 21) {
                new ToastHelper3().toast(owner.activity, "数据操作异常，请稍后再试");
            } else if (rCode == 22 || rCode == 23) {
                new ToastHelper3().toast(owner.activity, "网络连接异常，请稍后再试");
            }
            GuideRecommendAddrActivity.getEmptyView(owner.activity).setText("搜索相关地点失败");
        }
    }
}
