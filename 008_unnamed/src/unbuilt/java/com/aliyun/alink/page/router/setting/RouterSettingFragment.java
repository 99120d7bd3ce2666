/*
 * Root settings page listing the ItemType entries. The Wi-Fi, admin and upgrade rows open their
 * own activities, a blank spacer follows them, and the reboot and restore rows open confirmation
 * dialogs. The adapter, binder and click listener all turn a list position into an ItemType by
 * ordinal, so the enum order is the row order. Replies to "requestRemoteService" hide the loading
 * view and show a toast, and a success also finishes the host activity.
 */
package com.aliyun.alink.page.router.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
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
import unnamed.R;
import unnamed.RebootConfirmListener;
import unnamed.ResetConfirmListener;
import unnamed.RouterUtils;

@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask, pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Setting)
public class RouterSettingFragment extends RouterBaseFragment {

    /**
     * Declaration order is the on-screen order, and Space's ordinal is what getItemViewType tests
     * for the spacer row. Reordering or adding constants moves rows, and every switch on position
     * must stay in step.
     */
    public static enum ItemType {
        WifiSetting,
        AdminSetting,
        UpdateSetting,
        Space,
        RebootSetting,
        RestoreSetting
    }

    @InjectView("router_setting_list")
    private ListView settingList;

    @InjectView("router_setting_topbar")
    private RouterTopbar topbar;

    private SettingAdapter adapter = null;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.router_setting_container, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds no data; it derives every row from ItemType.
        adapter = new SettingAdapter();
        settingList.setAdapter(adapter);
        settingList.setOnItemClickListener(new SettingItemListener());

        topbar.setTitle(getResources().getString(R.string.router_setting_title));
        topbar.setWhiteStyle();
        // The back arrow is hidden when there are no arguments or needBack is false or absent;
        // RouterSettingActivity always passes true.
        if (getArguments() == null || !getArguments().getBoolean("needBack")) {
            topbar.hideBack();
        }
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }

    public void onResumeView() {
        super.onResumeView();
    }

    public void onPauseView() {
        super.onPauseView();
    }

    class SettingAdapter extends BaseAdapter {
        public int getCount() {return ItemType.values().length;}
        public int getViewTypeCount() {return 2;}
        /**
         * Only the Space position, ordinal 3, is type 0. The other five are type 1, and getCount
         * is 6 for the six constants.
         */
        public int getItemViewType(int position) {return ItemType.Space.ordinal() == position ? 0 : 1;}
        public Object getItem(int position) {return ItemType.values()[position];}
        public long getItemId(int position) {return position;}
        public View getView(int position, View convertView, ViewGroup parent) {
            // The spacer is a plain transparent 12dp View, and a recycled one is returned
            // unchanged.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = new View(getActivity());
                    convertView.setBackgroundResource(R.color.transparent);
                    convertView.setLayoutParams(
                            new ListView.LayoutParams(
                            ListView.LayoutParams.MATCH_PARENT,
                            (int) DisplayUtils.convertDp2Px(getActivity(), 12)));
                }
            } else {
                // A recycled view is reused only if it is already a CommonListItem. A new binder
                // fills it for this position on every call.
                CommonListItem item = convertView instanceof CommonListItem ?
                        (CommonListItem) convertView : new CommonListItem(getActivity(), true);
                item.bind(new SettingBinder(), position);
                convertView = item;
            }

            return convertView;
        }
    }

    class SettingBinder implements CommonListItem.ItemBinder {
        public void bindView(int position, CommonListItem item) {
            // Space needs no case, because getView never binds the spacer position.
            ItemType type = ItemType.values()[position];
            switch (type) {
            case WifiSetting:
                item.setItem(R.string.btn_wifi, R.string.router_setting_wifi_detail, -1, -1, false, true);
                break;
            case AdminSetting:
                item.setItem(R.string.btn_admin, R.string.router_setting_admin_desc, -1, -1, false, true);
                break;
            case UpdateSetting:
                item.setItem(R.string.btn_update, R.string.router_setting_update_detail, -1, -1, false, true);
                break;
            case RebootSetting:
                item.setItem(R.string.btn_reboot, R.string.router_setting_reboot_desc, -1, -1, false, true);
                break;
            case RestoreSetting:
                item.setItem(R.string.btn_reset, R.string.router_setting_reset_desc, -1, -1, false, true);
                break;
            default: break;
            }
        }
        /**
         * No item handles check changes; every type falls to the default branch.
         */
        public void onCheckedChange(int position, boolean isChecked) {
            ItemType type = ItemType.values()[position];
            switch (type) {
            default: break;
            }
        }
    }

    class SettingItemListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each row logs a tracking event before acting. Tapping the Space row matches no case
            // and does nothing.
            ItemType type = ItemType.values()[position];
            switch (type) {
            case WifiSetting:
                RouterUtils.track("clickWifiSetItem");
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
                showResetDialog();
                break;
            default: break;
            }
        }
    }

    private void showRebootDialog() {
        // Differs from showResetDialog only in the message, the confirm label and the listener,
        // which is given this fragment.
        showDialog(R.string.common_reboot_set, R.string.common_reboot_reboot,
                R.string.common_reboot_cancel, null, R.string.common_reboot_confirm,
                new RebootConfirmListener(this));
    }

    private void showResetDialog() {
        showDialog(R.string.common_reboot_set, R.string.common_reboot_reset,
                R.string.common_reboot_cancel, null, R.string.common_reboot_restore,
                new ResetConfirmListener(this));
    }

    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Only replies to "requestRemoteService" are handled. On success the toast shows, the
        // loading view hides and the host activity finishes, closing the page.
        if (request.getMethod().equals("requestRemoteService")) {
            Toast.makeText(getActivity(), R.string.common_reboot_confirm_sucess, Toast.LENGTH_SHORT).show();
            hideLoading();
            getActivity().finish();
        }
    }

    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // On failure the loading view hides and the page stays open.
        if (request.getMethod().equals("requestRemoteService")) {
            hideLoading();
            Toast.makeText(getActivity(), R.string.common_reboot_confirm_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * obtainBusiness and fetchBusiness both return the fragment's business object. handleStatus
     * and updateStatus both pass the state to showLoading. Code outside this class can reach these
     * calls through a fragment reference.
     */
    public static ALinkBusiness obtainBusiness(RouterSettingFragment fragment) {
        return fragment.getBusiness();
    }
    public static void handleStatus(RouterSettingFragment fragment, int state) {
        fragment.showLoading(state);
    }
    public static ALinkBusiness fetchBusiness(RouterSettingFragment fragment) {
        return fragment.getBusiness();
    }
    public static void updateStatus(RouterSettingFragment fragment, int state) {
        fragment.showLoading(state);
    }
}
