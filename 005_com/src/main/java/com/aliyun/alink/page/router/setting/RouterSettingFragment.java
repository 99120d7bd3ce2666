/*
 * Builds the router settings page as a list with five action rows and one spacer row. The order of
 * the ItemType enum drives everything: the row count, the row view type, the labels the binder
 * sets and the click dispatch all index ItemType.values() by list position. The Wi-Fi, admin and
 * upgrade rows open their own activities. The reboot and restore rows open a confirm dialog whose
 * positive button sends a remote-service request with "reboot" or "factoryReset" and shows a
 * loading view. The MTOP and ALink result callbacks hide the loading view and show a toast, and on
 * success they also finish the host activity.
 */
package com.aliyun.alink.page.router.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;
import com.aliyun.alink.page.router.setting.detail.UpgradeSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.DisplayUtils;
import com.aliyun.alink.business.alink.ALinkBusiness;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask, pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Setting)
public class RouterSettingFragment extends RouterBaseFragment {


    @InjectView(value = "router_setting_list")
    private ListView settingList;

    @InjectView(value = "router_setting_topbar")
    private RouterTopbar topbar;


    private SettingAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The superclass result is not used; the page view comes only from inflating
        // fragment_router_setting.
        return inflater.inflate(ResourceIds.layout.fragment_router_setting, container, false);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        // settingList and topbar are used right after this call, so the superclass must fill the
        // injected fields by the time it returns.
        super.onViewCreated(contentView, savedInstanceState);

        adapter = new SettingAdapter();
        settingList.setAdapter(adapter);
        settingList.setOnItemClickListener(new SettingItemListener());

        topbar.setTitle(getResources().getString(ResourceIds.string.router_settings_pagetitle));
        topbar.setWhiteStyle();

        // The back arrow stays only when the arguments carry needBack=true, as
        // RouterSettingActivity passes; with no arguments or a false value it is hidden.
        if (getArguments() == null || !getArguments().getBoolean("needBack")) {
            topbar.hideBack();
        }
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
    }

    private void showRebootDialog() {
        // Arguments run title, message, cancel label with no listener, then confirm label with
        // listener; only the confirm button sends the request.
        showDialog(ResourceIds.string.router_tip, ResourceIds.string.router_settings_reboot_tip, ResourceIds.string
               .router_cancel, null, ResourceIds.string.router_settings_reboot, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RouterMtopApi.requestRouterServiceMtop(getMtopBusiness2(), "reboot");
                // Loading is shown after the request is sent and stays up until a remote-service
                // success or failure callback hides it.
                showLoading(ResourceIds.string.router_setting_doing);
            }
        });
    }

    private void showRestoreDialog() {
        showDialog(ResourceIds.string.router_tip, ResourceIds.string.router_settings_restore_tip, ResourceIds.string
                .router_cancel, null, ResourceIds.string.router_settings_restore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same flow as reboot, but with the "factoryReset" service name and the restore
                // prompt.
                RouterMtopApi.requestRouterServiceMtop(getMtopBusiness2(), "factoryReset");
                showLoading(ResourceIds.string.router_setting_doing);
            }
        });
    }

    /**
     * Declaration order is the on-screen row order, because each row's position equals its
     * ordinal. Reordering or adding a constant moves rows, changes which one is the spacer and
     * changes what each click does.
     */
    public enum ItemType {
        WifiSetting,
        AdminSetting,
        UpdateSetting,
        Space,
        RebootSetting,
        RestoreSetting,
    }

    class SettingAdapter extends BaseAdapter {
        private SettingAdapter() {
        }

        @Override
        public int getCount() {
            // Six constants give six rows, and the spacer counts as one of them.
            return ItemType.values().length;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is the spacer and type 1 is a CommonListItem, so the list only recycles a
            // view into a row of the same type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: position 3 equals Space.ordinal() 3 and gives 0; position 4, RebootSetting,
            // gives 1.
            return ItemType.Space.ordinal() == position ? 0 : 1;
        }

        @Override
        public Object getItem(int position) {
            return ItemType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    // A recycled spacer is reused as is. A new one is a plain View, 12 dp tall
                    // after conversion to pixels, with the f4f4f4 color background.
                    convertView = new View(getActivity());
                    convertView.setBackgroundResource(ResourceIds.color.color_f4f4f4);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F)));
                }
            } else {
                CommonListItem item = null;
                // A recycled CommonListItem is rebound in place; anything else is replaced by a
                // new item.
                if (convertView instanceof CommonListItem) {
                    item = (CommonListItem) convertView;
                } else {
                    item = new CommonListItem(getActivity(), true);
                    convertView = item;
                }
                // A new binder is made for each bind, and the row position is passed as the index
                // the binder uses to look up its ItemType.
                item.bind(new SettingItemBinder(), position);
            }
            return convertView;
        }

    }

    class SettingItemBinder implements CommonListItem.ItemBinder {
        private SettingItemBinder() {
        }

        @Override
        public void onCheckedChange(int index, boolean isCheck) {

            final ItemType itemType = ItemType.values()[index];

            // The only case is default, so check changes on any row have no effect.
            switch (itemType) {

                default:
                    break;
            }
        }

        @Override
        public void bindView(int index, CommonListItem item) {
            final ItemType itemType = ItemType.values()[index];
            // Space needs no case, because its row is a plain View and is never bound here.
            switch (itemType) {
                case WifiSetting:
                    item.setItem(ResourceIds.string.router_iconfont_wifi, ResourceIds.string.router_settings_wifisettings, -1, -1, false, true);
                    break;
                case AdminSetting:
                    item.setItem(ResourceIds.string.router_iconfont_admin, ResourceIds.string.router_settings_adminpwdsettings, -1, -1, false, true);
                    break;
                case UpdateSetting:
                    item.setItem(ResourceIds.string.router_iconfont_update, ResourceIds.string.router_settings_upgradesettings, -1, -1, false, true);
                    break;
                case RebootSetting:
                    item.setItem(ResourceIds.string.router_iconfont_reboot, ResourceIds.string.router_settings_restartrouter, -1, -1, false, true);
                    break;
                case RestoreSetting:
                    item.setItem(ResourceIds.string.router_iconfont_restore, ResourceIds.string.router_settings_resetasfactorysettings, -1, -1, false, true);
                    break;
                default:
                    break;
            }
        }
    }


    class SettingItemListener implements AdapterView.OnItemClickListener {
        private SettingItemListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A click on the spacer row resolves to Space and falls to default, doing nothing.
            final ItemType itemType = ItemType.values()[position];
            switch (itemType) {

                case WifiSetting:
                    RouterUtils.track("clickWifiSetItem");
                    // Each navigating row logs its tracking event first and then opens its
                    // activity with no extras.
                    startActivity(new Intent(getActivity(), WifiSettingActivity.class));
                    break;

                case AdminSetting:
                    RouterUtils.track("clickAdminPwdSetItem");
                    startActivity(new Intent(getActivity(), AdminSettingActivity.class));
                    break;

                case UpdateSetting:
                    RouterUtils.track("clickUpgradeSetItem");
                    startActivity(new Intent(getActivity(), UpgradeSettingActivity.class));
                    break;

                case RebootSetting:
                    RouterUtils.track("clickRebootBtn");
                    showRebootDialog();
                    break;

                case RestoreSetting:
                    RouterUtils.track("clickResetBtn");
                    showRestoreDialog();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        // Comparing from the constant side means a null API name simply fails the match.
        if ("mtop.alink.app.core.device.requestremoteservice".equals(response.getApi())) {
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();
            // Success closes the whole host activity, not just this page.
            getActivity().finish();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        if ("mtop.alink.app.core.device.requestremoteservice".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The ALink path matches on the method name "requestRemoteService" and, unlike the MTOP
        // path, does not call super.
        if (request.getMethod().equals("requestRemoteService")) {
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();
            getActivity().finish();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("requestRemoteService")) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }


    /* accessors that 008's reboot and reset dialog listeners (unnamed.RebootConfirmListener, ResetConfirmListener) call */
    public static ALinkBusiness getRebootListener(RouterSettingFragment fragment) {
        // Both getters return the same getBusiness2() object, and the two loading helpers below
        // likewise just forward textId to showLoading.
        return fragment.getBusiness2();
    }

    public static ALinkBusiness getResetListener(RouterSettingFragment fragment) {
        return fragment.getBusiness2();
    }

    public static void showRebootLoading(RouterSettingFragment fragment, int textId) {
        fragment.showLoading(textId);
    }

    public static void showResetLoading(RouterSettingFragment fragment, int textId) {
        fragment.showLoading(textId);
    }
}
