/*
 * Lists the device models of one category, or of a sub-device type, and sends a tapped model to
 * the next add-device page. init reads the arguments, binds the adapter to a list that
 * refreshListData later refills, and starts either a category load or a sub-device load. Only the
 * category load gets scroll paging. A tap either opens the row's route string or asks the
 * presenter to select the model. itemClickResult then receives the chosen model and picks a page
 * or a dialog from its connect mode.
 */
package com.aliyun.alink.page.adddevice.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceCategoryDetailFragment;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CategoryDetailPresenter;
import unnamed.DeviceCredentials;
import unnamed.DeviceInfo2;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.LocalDeviceManager;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "DeviceCategoryDetail", pageName = "DeviceCategoryDetail")
public class DeviceCategoryDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, ATopBar.OnTopBarClickedListener, IDeviceCategoryDetailFragment {
    /**
     * Log tag passed to ALog.d in itemClickResult.
     */
    private final String TAG = "DeviceSameCategoryFragment";
    private final int QRSCAN = 0x66;
    /**
     * "normal" means browsing by catKey. Any other value is passed to loadSubDevicesModelList, and
     * it also lets an "unknown" connect mode through in itemClickResult.
     */
    private String type = "normal";
    /**
     * Read from the arguments in init and reused by the retry listener for loadCateData.
     */
    private String catKey = null;
    private String uuid = null;
    private String sceneId = null;
    @InjectView("topbar_devicecategorydetail_topbar")
    private ATopBar aTopBar;
    @InjectView("listview_devicecategorydetail_list")
    private ListView listView;
    @InjectView("aloadview_devicecategorydetail_loading")
    private ALoadView loadingView;
    private DevModelsAdatper adapter;
    /**
     * The adapter holds this same list instance, so refreshListData refills it in place instead of
     * replacing it.
     */
    private List<DeviceCredentials> devicsListData;
    /**
     * Created in onCreate, which runs before onViewCreated calls init, so init and its listeners
     * always find it set.
     */
    private CategoryDetailPresenter presenter;

    /**
     * Set only for the "normal" type, so sub-device lists never trigger next-page loads.
     */
    private ListViewOnScrollListener scrollListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CategoryDetailPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init touches the top bar, list and loading view, so it runs only once the view exists.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_devicecategorydetail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        aTopBar.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_tobar_title_devicecategorydetail));
        aTopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        aTopBar.setOnTopBarClickedListener(this);

        // Retry repeats the same branch as init on the current type. It does not reinstall the
        // scroll listener, because that listener is already set.
        loadingView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(0, 0);
                if (!type.equals("normal")) {
                    presenter.loadSubDevicesModelList(type);
                } else {
                    presenter.loadCateData(catKey);
                }
            }
        });

        // The arguments must be present, because getArguments() is dereferenced here with no null
        // check.
        String catName = getArguments().getString("catName");
        catKey = getArguments().getString("catKey");
        // An empty or absent catName keeps the default title set above.
        if (!TextUtils.isEmpty(catName)) {
            aTopBar.setTitle(catName);
        }

        // A missing "type" argument falls back to "normal", the category path.
        type = getArguments().getString("type", "normal");
        uuid = getArguments().getString("uuid");
        sceneId = getArguments().getString("sceneId");

        devicsListData = new ArrayList<>();
        // The adapter inflates through an Activity cast, so getActivity() must be non-null here.
        adapter = new DevModelsAdatper(getActivity(), devicsListData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The spinner stays up until refreshListData or loadBadNet hides it.
        loadingView.showLoading(0, 0);
        if (!type.equals("normal")) {
            presenter.loadSubDevicesModelList(type);
        } else {
            presenter.loadCateData(catKey);
            scrollListener = new ListViewOnScrollListener();
            listView.setOnScrollListener(scrollListener);
        }
    }

    @Override
    public void refreshListData(List<DeviceCredentials> data) {
        // A null or empty result shows the error view with a reload button. The rows already
        // listed are left untouched.
        loadingView.hide();
        if (data == null || data.size() == 0) {
            loadingView.showError(ResourceIds.Drawable2.ic_adddevice_loading_1, ResourceIds.StringIds.cookbook_loadfail,
                    true, ResourceIds.StringIds.cookbook_reload, ResourceIds.Drawable2.adddevice_normalbutton_background, getResources().getColor(ResourceIds.Color2.color_00c7b2));
        } else {
            devicsListData.clear();
            devicsListData.addAll(data);
            // hasMore is copied from the presenter on each refresh, and the footer row reads it to
            // show a spinner or the end text.
            adapter.setHasMore(presenter.hasMore);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a login, a tap only opens the login prompt and selects nothing.
        if (!LoginBusiness.isLogin()) {
            LoginBusiness.showLogin();
            return;
        }

        if (!AppConfig.analyticsEnabled) {
            LoginBusiness.showLogin();
            return;
        }

        try {
            // The footer row sits at index list.size(), so tapping it makes get throw. The catch
            // below absorbs that, and nothing happens.
            DeviceCredentials tmp = devicsListData.get(position);
            // A non-empty extra is treated as a route and opened directly with ARouter, which
            // skips the presenter and itemClickResult.
            if (!TextUtils.isEmpty(tmp.extra)) {
                ARouter.navigate(getActivity(), tmp.extra);
            } else {
                // The spinner shown here is hidden by itemClickResult or loadBadNet.
                loadingView.showLoading(0, 0);
                presenter.selectDevice(tmp, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadBadNet() {
        // The host must be AddDevicesActivity, because the dialog is reached through a cast.
        loadingView.hide();
        ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_badnet));
    }

    @Override
    public void itemClickResult(DeviceModel deviceModel, int position) {
        // A result can arrive after the fragment is detached. Returning early avoids calling
        // getResources and getActivity on a detached fragment.
        if (!isAdded()) {
            return;
        }

        loadingView.hide();
        // A null model gives a null mode, so it falls into the load-failure dialog below.
        String connectMode = deviceModel == null ? null : deviceModel.getConnectMode();

        // The checks run in this order: the empty check first, so the equals calls after it never
        // see null. "unknown" is refused only for the "normal" type. For example, type "gateway"
        // with mode "unknown" falls through to the last else branch.
        if (TextUtils.isEmpty(connectMode)) {
            ALog.d(TAG, "itemClickResult(), mode is empty");
            ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_loadfail));
        } else if (type.equals("normal") && connectMode.equals("unknown")) {
            ALog.d(TAG, "itemClickResult(), mode is unknow");
            ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_notsupport));
        } else if (connectMode.equals("media")) {
            ALog.d(TAG, "itemClickResult(), mode is media");
            ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_mediascan));
        } else if (connectMode.equals("qrcode-bind-device")) {
            ((AddDevicesActivity) getActivity()).handleGRPSBind(new AddDevicesActivity.IGPRSBindCallback() {
                @Override
                public void onSuccess(String filterName) {
                    toRemarkPage(filterName);
                }

                @Override
                public void onFail(String msg) {
                    ((AddDevicesActivity) getActivity()).showTipsDialog(msg);
                }

                // This uuid parameter shadows the fragment's uuid field inside the callback.
                @Override
                public void onDevMgr(String uuid, String dm) {
                    ((AddDevicesActivity) getActivity()).handleDeviceManagerAuth(uuid, dm, new AddDevicesActivity.IDevMrgQRCallback() {
                        @Override
                        public void onSuccess(String filterName) {
                            toRemarkPage(filterName);
                        }

                        @Override
                        public void onFail(String msg) {
                            ((AddDevicesActivity) getActivity()).showTipsDialog(msg);
                        }

                        // Cancelling the authorization or its scan leaves the page as it is, with
                        // no dialog.
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onScanCancel() {
                        }
                    });
                }
            });
        } else if ((connectMode.equals("bluetooth") || connectMode.equals("bluetooth_xz"))
                && (deviceModel.getSteps() == null || deviceModel.getSteps().size() == 0)) {
            // BLE devices without configuration steps go to the BLE scan page
            ALog.d(TAG, "itemClickResult(), BLE");
            // BLE support is checked on the whole device before the scan page is opened. Without
            // it, the user gets a dialog instead.
            PackageManager pManager = AlinkApplication.getInstance().getPackageManager();
            if (!pManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_blenotsupport));
            } else {
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceBleScanFragment.class, null, true);
            }
        } else if (connectMode.equals("alibaba_smartconfig_v3")) {
            // The smartconfig v3 mode skips the local-device lookup and goes straight to Wi-Fi
            // configuration.
            toDeviceWifiConfigPage(deviceModel);
        } else {
            // deviceModel is non-null here because an empty mode was handled first. Its modelX is
            // used to find a locally discovered device of the same model.
            String model = deviceModel == null ? null : deviceModel.getModelX();
            DeviceInfo2 deviceInfo2 = LocalDeviceManager.getInstance().getLocalDeviceWithModel(model);

            // If no local device matches, or its MAC is already bound, the operation page opens.
            // Otherwise the unbound discovered device is provisioned directly.
            if (deviceInfo2 == null || AddDeviceCommonRequest.isBindedWithMac(deviceInfo2.mac)) {
                toDeviceOperationPage(deviceModel, position);
            } else {
                toDeviceConfigProcessPage(deviceModel);
            }
        }
    }

    /**
     * Provisioning is finished by the activity's provisionSucc, which gets the device name and a
     * null second argument.
     */
    private void toRemarkPage(String devName) {
        ((AddDevicesActivity) getActivity()).provisionSucc(devName, null);
    }

    private void toDeviceOperationPage(DeviceModel deviceModel, int position) {
        // The page's own arguments (catName, catKey, type, uuid, sceneId) are copied and the model
        // fields added. shortModel comes from the list row at the tapped position.
        Bundle mBundle = new Bundle(getArguments());
        mBundle.putString("model", deviceModel.getDeviceModel());
        mBundle.putString("deviceId", deviceModel.getDeviceId());
        mBundle.putString("shortModel", devicsListData.get(position).shortModel);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceOperationFragment.class, mBundle, true);
    }

    private void toDeviceWifiConfigPage(DeviceModel deviceModel) {
        Bundle mBundle = new Bundle();
        mBundle.putString("connectMode", deviceModel.getConnectMode());
        mBundle.putString("model", deviceModel.getDeviceModel());
        mBundle.putString("modelX", deviceModel.getModelX());
        mBundle.putString("name", deviceModel.getDeviceName());
        mBundle.putString("maintCall", deviceModel.getMaintCall());
        mBundle.putBoolean("isSupportEnabled", deviceModel.isSupportEnabled());
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceWifiConfigFragment.class, mBundle, true);
    }

    private void toDeviceConfigProcessPage(DeviceModel deviceModel) {
        // The lookup is repeated here. The only caller reaches this method only when the same
        // lookup returned non-null, so deviceInfo2 is used without a check.
        DeviceInfo2 deviceInfo2 = LocalDeviceManager.getInstance().getLocalDeviceWithModel(deviceModel.getModelX());

        Bundle mBundle = new Bundle();
        mBundle.putString("model", deviceModel.getDeviceModel());
        mBundle.putString("modelX", deviceModel.getModelX());
        mBundle.putString("mac", deviceInfo2.mac);
        mBundle.putString("sn", deviceInfo2.deviceId);
        // Passed as the string "1", not a boolean.
        mBundle.putString("isDiscovery", "1");
        mBundle.putString("alinkVersion", deviceInfo2.version);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigProcessFragment.class, mBundle, true);
    }

    /**
     * Paging trigger: asks the presenter for the next category page when scrolling stops at the
     * end.
     */
    class ListViewOnScrollListener implements AbsListView.OnScrollListener {
        public ListViewOnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // getCount includes the footer. For example, with 10 models the count is 11,
                    // and the next page loads when row 10 (the footer) is the last visible row.
                    // Each stop at the end calls the presenter again.
                    boolean isPageEnd = (view.getLastVisiblePosition() == view.getCount() - 1);
                    if (isPageEnd) {
                        presenter.loadCateDataNextPage();
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * Adapter for the model rows plus one trailing footer that shows either a loading spinner or
     * an end-of-list text.
     */
    class DevModelsAdatper extends BaseAdapter {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        LayoutInflater inflater;
        private List<DeviceCredentials> list;
        /**
         * Starts false and is updated by refreshListData through setHasMore.
         */
        private boolean hasMore = false;

        public DevModelsAdatper(Context context, List<DeviceCredentials> list) {
            inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // The footer adds one row only when there is data. For example, 3 models give 4 rows
            // with the footer at index 3, and an empty list shows no rows at all, not a lone
            // footer.
            return list == null || list.size() == 0 ? 0 : list.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // The footer position has no backing item, so it returns null.
            return position == list.size() ? null : list.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With two view types declared, ListView only recycles a convertView of the same type,
            // so the reused view matches the layout for this position.
            int type = getItemViewType(position);
            View rootView = null;
            if (convertView == null) {
                switch (type) {
                    case TYPE_ITEM:
                        rootView = inflater.inflate(ResourceIds.Layout.listitem_adddevice_catedetaillist, parent, false);
                        break;
                    case TYPE_FOOTER:
                        rootView = inflater.inflate(ResourceIds.Layout.listitem_adddevice_catedetail_footer, parent, false);
                        break;
                }
            } else {
                rootView = convertView;
            }

            if (type == TYPE_FOOTER) {
                ImageView progressIcon = (ImageView) rootView.findViewById(ResourceIds.ViewIds.imageview_catedetail_item_footer_img);
                TextView statusText = (TextView) rootView.findViewById(ResourceIds.ViewIds.textview_catedetail_item_footer_text);
                // INVISIBLE keeps both footer views in the layout, so the footer height stays the
                // same when hasMore changes.
                if (hasMore) {
                    progressIcon.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                } else {
                    progressIcon.setVisibility(View.INVISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView itemImage = (ImageView) rootView.findViewById(ResourceIds.ViewIds.imageview_devcatedetail_devlist_img);
                TextView itemName = (TextView) rootView.findViewById(ResourceIds.ViewIds.textview_devcatedetail_devlist_name);

                // The image comes from the model's icon and the label is its name. An empty icon
                // falls back to a placeholder drawable. Load failures are caught so that one bad
                // row cannot break the list.
                if (list != null && list.get(position) != null) {
                    String url = list.get(position).icon;
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            int width = ImageUrlUtils.getValidImageSize(140, true);
                            ImageLoader3.instance().with(getActivity()).load(ImageUrlUtils.picUrlProcessWithQX(url, width, "100")).into(itemImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        itemImage.setImageResource(ResourceIds.Drawable2.ic_adddevice_loading);
                    }

                    itemName.setText(list.get(position).deviceName);
                }
            }
            return rootView;
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String label) {
        // Back pops the page stack. When back() reports there is nothing to pop, the whole
        // activity finishes. Returning true marks the click as handled.
        switch (type) {
            case Back:
                if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                    getActivity().finish();
                }
                break;
        }
        return true;
    }

}
