/*
 * Hosts the home screen: a fragment container driven by AFragmentManager plus a bottom bar of four
 * tabs. Tab clicks forward to the matching fragment, and each page change arrives as an
 * APageChangedEvent whose page class's InjectTableBar anchor decides whether the bar shows and
 * which tab is highlighted. onCreate opens the device list, switches to messages when the
 * launching intent carries the MSG flag, and may offer a version-update dialog built from cached
 * launch data.
 */
package com.aliyun.alink.page.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home.InjectTableBar.Anchor;
import com.aliyun.alink.page.home.device.DeviceListFragment;
import com.aliyun.alink.page.home.goods.GoodsFragment;
import com.aliyun.alink.page.home.message.MessageFragment;
import com.aliyun.alink.page.home.view.HomeBarItemView;
import com.aliyun.alink.page.main.business.CurrentVersionData;
import com.aliyun.alink.page.main.business.LaunchBusiness;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.utils.ALog;

import unnamed.ActivityUtils;
import unnamed.DialogUtils;
import unnamed.PageInfo;
import unnamed.SettingsFragment;
import unnamed.ViewId;

/**
 * The handler is referenced by its name string, so onAPageChangedEvent must keep this name and its
 * single APageChangedEvent parameter.
 */
@InjectAEvent(
        value = {
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = APageChangedEvent.class, method = "onAPageChangedEvent")
        }
)
@PageInfo(pageKey = "HomeActivity", pageName = "HomeActivity")
public class HomeActivity extends AActivity {

    @ViewId(R.id.lyt_home_bottombar)
    private View bottomBar;

    @ViewId(R.id.item_device_list)
    private HomeBarItemView deviceItem;

    @ViewId(R.id.item_message)
    private HomeBarItemView messageItem;

    @ViewId(R.id.item_goods)
    private HomeBarItemView goodsItem;

    @ViewId(R.id.item_settings)
    private HomeBarItemView settingsItem;

    private AFragmentManager pageManager = null;

    private TabClickListener tabListener = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @ViewId fields are first used only
        // after that call.
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);

        tabListener = new TabClickListener();
        deviceItem.setOnClickListener(tabListener);
        goodsItem.setOnClickListener(tabListener);
        settingsItem.setOnClickListener(tabListener);
        messageItem.setOnClickListener(tabListener);

        // page manager init
        pageManager = new AFragmentManager(this, R.id.lyt_frame);

        // The device list is the first page, opened with false where tab clicks pass true.
        pageManager.forward(DeviceListFragment.class, null, false);

        // 启动action如果是msg，需要切换到消息列表
        Intent intent = getIntent();
        // A launch intent with the boolean extra MSG set to true switches to the message tab by
        // simulating its click, which goes through TabClickListener.
        if (intent != null && intent.getBooleanExtra("MSG", false)) {
            messageItem.performClick();
        }

        showUpdateGuide();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("MSG", false)) {
            messageItem.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the manager, listener and tab click handlers so no tab click reaches this
        // activity after it is destroyed.
        this.pageManager = null;
        this.tabListener = null;
        deviceItem.setOnClickListener(null);
        goodsItem.setOnClickListener(null);
        settingsItem.setOnClickListener(null);
        messageItem.setOnClickListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When pageManager.back() returns false the activity finishes; otherwise the manager
        // handled the press.
        if (!pageManager.back()) {
            finish();
        }
    }

    public AFragmentManager getPageManager() {
        return pageManager;
    }


    // region - AEvent Callback
    public void onAPageChangedEvent(APageChangedEvent e) {
        if (e != null && e.currentPageClass != null) {
            ALog.d("HomeActivity", "onAPageChangedEvent(): page name: " + e.currentPageClass.getSimpleName());

            ALog.d("HomeActivity", "onAPageChangedEvent(): is back: " + e.isBack);

            // try to set bottom bar form page's InjectTableBar Annotation Class
            if (e.currentPageClass.isAnnotationPresent(InjectTableBar.class)) {
                InjectTableBar tableBar = e.currentPageClass.getAnnotation(InjectTableBar.class);
                if (tableBar != null) {
                    Anchor anchor = tableBar.anchor();
                    // Anchor.None hides the bar; every other anchor shows it and selects at most
                    // one tab, e.g. Anchor.Health shows the bar with no tab selected since no tab
                    // matches it. Each tab also swaps to its selected or plain icon.
                    bottomBar.setVisibility(Anchor.None == anchor ? View.GONE : View.VISIBLE);
                    deviceItem.setSelected(Anchor.Device == anchor);
                    deviceItem.setIconfont(Anchor.Device == anchor ? R.string.iconfont_home_device_selected : R.string.iconfont_home_device);
                    messageItem.setSelected(Anchor.Notification == anchor);
                    messageItem.setIconfont(Anchor.Notification == anchor ? R.string.iconfont_home_message_selected : R.string.iconfont_home_message);
                    goodsItem.setSelected(Anchor.Goods == anchor);
                    goodsItem.setIconfont(Anchor.Goods == anchor ? R.string.iconfont_home_goods_selected : R.string.iconfont_home_goods);
                    settingsItem.setSelected(Anchor.Settings == anchor);
                    settingsItem.setIconfont(Anchor.Settings == anchor ? R.string.iconfont_home_settings_selected : R.string.iconfont_home_settings);
                    // Returning here skips the fallback below that hides the bar.
                    return;
                }
            }

            // A page class without InjectTableBar hides the bar; a null event or page class leaves
            // it unchanged.
            bottomBar.setVisibility(View.GONE);
        }
    }
    // endregion - AEvent Callback


    // region - UI Callback
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v != null) {
                // Each tab forwards to its page with true; the goods tab also passes a shop
                // address under ARGS_KEY_URL.
                switch (v.getId()) {
                    case R.id.item_device_list:
                        pageManager.forward(DeviceListFragment.class, null, true);
                        break;
                    case R.id.item_message:
                        pageManager.forward(MessageFragment.class, null, true);
                        break;
                    case R.id.item_goods:
                        Bundle args = new Bundle();
                        args.putString("ARGS_KEY_URL", "http://shop.example/market/home-m.php");
                        pageManager.forward(GoodsFragment.class, args, true);
                        break;
                    case R.id.item_settings:
                        pageManager.forward(SettingsFragment.class, null, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    // endregion - UI Callback

    public static void startHomeActivity(Activity activity) {
        // The intent is built on the application context but started from the given activity, so
        // no new-task flag is needed.
        activity.startActivity(new Intent(AlinkApplication.getInstance(), HomeActivity.class));
    }


    // Shows an update dialog only when cached launch data is valid and its versionCode is positive
    // and above the installed one, e.g. cached 25 against installed 24 shows it, 24 does not. If
    // the package lookup fails the installed code stays 0, so any positive cached code shows the
    // dialog.
    private void showUpdateGuide() {
        CurrentVersionData data = LaunchBusiness.getCachedLastVersionData();
        if (CurrentVersionData.valid(data)) {
            int localVersionCode = 0;
            try {
                localVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                ALog.e("HomeActivity", "showGuide()", e);
            }

            if (data.versionCode <= 0 || data.versionCode <= localVersionCode) {
                return;
            }

            // The dialog is three quarters of the screen width, e.g. 810 px on a 1080 px screen.
            int widthPixel = (int) (ActivityUtils.getScreenWidthInPixel(this) * 0.75);

            // change format
            try {
                StringBuffer sb = new StringBuffer("");

                // Each | in the change log becomes a paragraph break, e.g. "a|b" turns into
                // "<P>a</P><P>b</P>", and the result overwrites data.changeLog shown in the
                // dialog.
                String oneItem = data.changeLog.replace("|", "</P><P>");
                sb.append("<P>").append(oneItem).append("</P>");
                data.changeLog = sb.toString();
            } catch (Exception e) {
                ALog.e("HomeActivity", "showGuide()", e);
            }
            data.changeLog = data.changeLog.replace("|", "</br>");

            DialogUtils.generateDialog_title_2button(this,
                    ASlideDialog.Gravity.Center,
                    widthPixel,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    data.versionName,
                    data.changeLog,
                    getString(R.string.home_version_update_next),
                    getString(R.string.home_version_update_rightnow),
                    new UpdateClickListener(data)).show();
        }
    }

    // Holds the version data so the button with id button2 can open its url; clicks on any other
    // id do nothing here.
    static class UpdateClickListener implements View.OnClickListener {
        private CurrentVersionData versionData = null;

        public UpdateClickListener(CurrentVersionData data) {
            versionData = data;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button2: {
                    Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(versionData.url));
                    // Starting an activity from the application context rather than an activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AlinkApplication.getInstance().startActivity(action);
                }
                break;
            }
        }
    }
}
