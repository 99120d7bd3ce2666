package unnamed;

import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * Shows input tips when the search succeeds, and error text otherwise.
 */
public class RecommendAddrInputtipsListener implements Inputtips.InputtipsListener{

    final GuideRecommendAddrActivity.SearchTextWatcher owner;

    public RecommendAddrInputtipsListener (GuideRecommendAddrActivity.SearchTextWatcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 0 is the success code. Any other code ends with the empty-view message set.
        if (rCode == 0) {
            owner.activity.log("rcode is 0,reset round add data");
            owner.activity.showTipResults(tipList);
        }
        else {
            if (rCode == 21) {
                // 21, 22 and 23 also show a toast before that message. Other non-zero codes show
                // only the message.
                new ToastHelper3().toast(owner.activity, "数据操作异常，请稍后再试");
            } else if (rCode == 22 || rCode == 23) {
                new ToastHelper3().toast(owner.activity, "网络连接异常，请稍后再试");
            }
            owner.activity.getEmptyView().setText("搜索相关地点失败");
        }
    }
}
