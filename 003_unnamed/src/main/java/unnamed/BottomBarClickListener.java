/*
 * Routes taps on the bottom navigation bar to the page for that tab. A tap on a HomeBarItemView
 * that is already selected is ignored. Otherwise the view id picks a URL, and navigateTo hands it
 * to ARouter; when navigation succeeds, the current activity is finished unless it is a
 * DeviceActivity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.page.pageroutor.ARouter;

public class BottomBarClickListener implements View.OnClickListener {
    private final Activity activity;

    public BottomBarClickListener(Activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        if (v == null) {return;}
        if (v instanceof HomeBarItemView) {
            HomeBarItemView barItemView = (HomeBarItemView) v;
            boolean selected = barItemView.getSelected();
            if (selected) {
                // when selected == true, this view is the current view.
                return;
            }
        }

        int id = v.getId();
        // Ids that match none of the four tabs fall through and trigger no navigation.
        if (id == ResourceIds3.id.homeBarHome) {
            String url = "https://h5.m.taobao.com/app/alinkcenter/app.html";
            navigateTo(url);
        } else if (id == ResourceIds3.id.homeBarFun) {
            String url = "alink://local/home3/fun.html";
            navigateTo(url);
        } else if (id == ResourceIds3.id.homeBarMsg) {
            String url = "alink://local/home3/msg.html";
            navigateTo(url);
        } else if (id == ResourceIds3.id.homeBarMarket) {
            String url = "alink://local/home3/market.html";
            navigateTo(url);
        }
    }

    private void navigateTo(String url) {
        if ((this.activity == null)||(TextUtils.isEmpty(url))) {return;}
        boolean ret = ARouter.navigate(this.activity, url);

        // Finishing only after a successful navigate keeps the current screen when routing fails,
        // while a DeviceActivity stays open beneath the new page.
        if (ret) {
            if (!(activity instanceof DeviceActivity)) {
                this.activity.finish();
            }
        }

    }
}
