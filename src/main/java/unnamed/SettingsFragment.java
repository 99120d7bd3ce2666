package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.home.InjectTableBar;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;

/**
 * The older home's settings tab: one entry that opens the app's settings page through the router.
 */
@InjectTableBar(anchor = InjectTableBar.Anchor.Settings)
@APageConfigure(pageType = APageConfigure.PageType.Normal, launchMode = APageConfigure.LaunchMode.SingleTask)
public class SettingsFragment extends AFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView entry = new TextView(inflater.getContext());
        entry.setText("设置");
        entry.setPadding(48, 48, 48, 48);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.navigate(v.getContext(), "alink://local/home3/settings.html");
            }
        });
        return entry;
    }
}
