/*
 * Runs the screen that adds one device, either by pushing Wi-Fi settings to it or by registering a
 * device that was already found, and shows the progress as a list of steps. initData reads the
 * page arguments, works out the network mode, and asks DeviceConfigProcessPresenter to build the
 * step list and start the right flow. The presenter reports back through the
 * IDeviceConfigProcessFragment methods: refreshStepStatus swaps in a new step list, and
 * toNextPage, toSuccPage and toFailPage move to the next page. If a page change arrives while the
 * fragment is not resumed, it is parked in pendingPage, uuid and devRspModel, and onResume carries
 * it out. The failure dialogs let the user retry registration, binding or a QR scan, or leave the
 * flow through the activity's page manager.
 */
package com.aliyun.alink.page.adddevice.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigProcessFragment;
import com.aliyun.alink.page.adddevice.models.DeviceConfigProcessItemModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.TbsTracker;
import unnamed.AppConfig;
import unnamed.DeviceConfigProcessPresenter;
import unnamed.ScanDispatcher;

/**
 * Marks the page for tracking under the key "DeviceConfigProcess".
 */
@InjectTBS(pageKey = "DeviceConfigProcess", pageName = "DeviceConfigProcess")
public class DeviceConfigProcessFragment extends BaseFragment implements View.OnClickListener, IDeviceConfigProcessFragment {
    /**
     * Leaves the flow through onClick, which stops provisioning before going back.
     */
    @InjectView("button_deviceconfigprocess_back")
    Button backButton;
    /**
     * Shows the steps. StepAdatper draws each row from its status.
     */
    @InjectView("listview_deviceconfigprocess_steplist")
    ListView stepListView;
    @InjectView("imageview_deviceconfigprocess_bg")
    ImageView backgroundImage;

    /**
     * Created in onCreate, so it exists before onViewCreated calls initData, which uses it at
     * once.
     */
    private DeviceConfigProcessPresenter deviceConfigPresenter;

    private String model;
    private String connectMode;
    private String ssid;
    private String pwd;
    private String deviceName;
    private String mac;
    private String sn;
    /**
     * Read from the arguments and only passed on to the failure page.
     */
    private boolean isSupportEnabled;
    private boolean isDiscovery;
    private String maintCall;
    /**
     * Starts as the "mode" argument and is overwritten by initData when connectMode picks one.
     * toFailPage sends the resolved value on.
     */
    private String mode;

    /**
     * Keeps the last deviceManagerAuth arguments so that onScanCancel can run the same request
     * again.
     */
    private String deviceManagerAuthFirst;
    private String deviceManagerAuthSecond;

    /**
     * Replaced, not changed in place, each time refreshStepStatus gets a list from the presenter.
     */
    private List<DeviceConfigProcessItemModel> stepItems;

    private StepAdatper stepAdapter;

    public DeviceConfigProcessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here and not in initData, because it has to exist before the view is created.
        deviceConfigPresenter = new DeviceConfigProcessPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time the view is created. Any page change that a presenter callback requests
        // during this call is deferred, because the fragment is not resumed yet. The first
        // onResume then carries it out.
        this.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceconfigprocess, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carries out a navigation that came in while the fragment was not resumed. Value 1 opens
        // the success path using the saved uuid; value 2 opens the failure page; value 3 opens the
        // remark page using the saved uuid and response model.
        int page = this.pendingPage;
        this.pendingPage = 0;
        if (page == 1) {
            toSuccPage(this.uuid);
        } else if (page == 2) {
            toFailPage();
        } else if (page == 3) {
            toNextPage(this.uuid, this.devRspModel);
        }
    }

    /**
     * Tag used by the ALog.d calls in the dialog and auth handlers.
     */
    private final String logTag = "DeviceConfigProcessFragment";
    /**
     * Request code given to ScanDispatcher when the user rescans after an invalid QR code.
     */
    private final int scanRequestCode = 101;


    /**
     * Reads every setting from the fragment arguments and then starts the flow. getArguments()
     * must not be null here.
     */
    private void initData() {
        this.backButton.setOnClickListener(this);
        this.model = this.getArguments().getString("model");
        String rspModel = this.getArguments().getString("modelX");
        String alinkVersion = this.getArguments().getString("alinkVersion");
        this.connectMode = this.getArguments().getString("connectMode");
        this.ssid = this.getArguments().getString("ssid");
        this.pwd = this.getArguments().getString("pwd");
        this.deviceName = this.getArguments().getString("name");
        this.mac = this.getArguments().getString("mac");
        this.sn = this.getArguments().getString("sn");
        // Discovery is on only when the "isDiscovery" string is exactly "1". A missing key counts
        // as "0".
        this.isDiscovery = this.getArguments().getString("isDiscovery", "0").equals("1");
        this.isSupportEnabled = this.getArguments().getBoolean("isSupportEnabled", false);
        this.maintCall = this.getArguments().getString("maintCall");
        this.mode = getArguments().getString("mode");
        String ssidPrefix = this.getArguments().getString("ssidPrefix");
        DCAliMode aliMode = null;

        // SoftAP wins if either connectMode is "alibaba_softap" or the incoming mode is already
        // "SoftAP". For any connectMode not listed in these branches, aliMode stays null and mode
        // keeps the argument value.
        if (connectMode != null && connectMode.equals("alibaba_softap") || (this.mode != null && this.mode.equals("SoftAP"))) {
            mode = "SoftAP";
            aliMode = DCAliMode.SoftAP;
        } else if (connectMode != null && (connectMode.equals("alibaba") || connectMode.equals("alibaba_smartconfig") || connectMode.equals("alibaba_smartconfig_v2") || connectMode.equals("alibaba_smartconfig_v2_softap"))) {
            // The other alibaba modes use Router only when both AppConfig flags are on. For
            // example, connectMode "alibaba" with cloudEnabled off gives mode "Broadcast" and
            // DCAliMode.Broadcast.
            if (AppConfig.verboseLogging && AppConfig.cloudEnabled) {
                mode = "Router";
                aliMode = DCAliMode.Router;
            } else {
                mode = "Broadcast";
                aliMode = DCAliMode.Broadcast;
            }
        }

        // Starts with an empty list, so the ListView has an adapter before the presenter sends any
        // steps.
        this.stepItems = new ArrayList<DeviceConfigProcessItemModel>();
        this.stepAdapter = new StepAdatper(this.getActivity(), this.stepItems);
        this.stepListView.setAdapter(this.stepAdapter);

        // Builds the step list from discovery and the resolved mode before any work starts, so
        // later status updates have rows to show.
        this.deviceConfigPresenter.setupStepList(this.isDiscovery, mode, this.connectMode);
        // Clears any page change left over from an earlier run before the new flow can ask for
        // one.
        this.pendingPage = 0;

        if (this.isDiscovery) {
            this.backgroundImage.setBackgroundResource(ResourceIds.Drawable2.adddevice_configprocess_discovery_bg);
            // In discovery only two versions start work: "1.0" registers the device with its
            // model, mac and sn, and "1.1" asks for device authorization. Any other version shows
            // the step list and starts nothing.
            if ("1.0".equals(alinkVersion)) {
                // Saved here as well, because a deferred toNextPage is carried out with this
                // field.
                this.devRspModel = rspModel;
                this.deviceConfigPresenter.setDeviceRspModel(rspModel);
                this.deviceConfigPresenter.registerDeviceByUser(this.model, this.mac, this.sn);
            } else if ("1.1".equals(alinkVersion)) {
                this.deviceConfigPresenter.authDevice(this.mac, this.model);
            }
        } else {
            this.backgroundImage.setBackgroundResource(ResourceIds.Drawable2.view_adddevice_configprocess_bg);
            // Without discovery, Wi-Fi provisioning starts with the SSID, password and the aliMode
            // worked out above. aliMode may still be null.
            this.deviceConfigPresenter.startProvision(AlinkApplication.getInstance(), this.connectMode, this.ssid, this.pwd, aliMode, this.model, rspModel, ssidPrefix);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here. The order of steps matches onBackPressed: record
        // the cancel, stop provisioning, then go back one page.
        if (v.getId() == ResourceIds.ViewIds.button_deviceconfigprocess_back) {
            TbsTracker.TBSEnd("cancel", null);
            TbsTracker.TBSEvent("wificonfig_sdk", "cancel");

            this.deviceConfigPresenter.stopProvision(this.getActivity());
            ((AddDevicesActivity) this.getActivity()).getPageManager().back();
        }
    }

    /**
     * Passes every result on to the activity, including the scan started from invalidQRCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((AddDevicesActivity) this.getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Records the cancel and stops provisioning before going back, so the presenter's work
        // does not go on after the page is left. Returning true tells the caller the key was
        // handled here.
        TbsTracker.TBSEnd("cancel", null);
        TbsTracker.TBSEvent("wificonfig_sdk", "cancel");

        this.deviceConfigPresenter.stopProvision(this.getActivity());
        ((AddDevicesActivity) this.getActivity()).getPageManager().back();
        return true;
    }

    /**
     * Swaps in a new adapter rather than changing the old list. The posted notifyDataSetChanged
     * redraws once more after the ListView has taken the new adapter, so rows showing DOING start
     * their loading animation.
     */
    @Override
    public void refreshStepStatus(List<DeviceConfigProcessItemModel> stepItems) {
        this.stepItems = stepItems;
        this.stepAdapter = new StepAdatper(this.getActivity(), this.stepItems);
        this.stepListView.setAdapter(this.stepAdapter);
        this.stepListView.post(new Runnable() {
            @Override
            public void run() {
                DeviceConfigProcessFragment.this.stepAdapter.notifyDataSetChanged();
            }
        });
    }

    // Page to open once resumed: 0 none, 1 success page, 2 failure page, 3 remark page
    private int pendingPage = 0;
    /**
     * Saved by toNextPage or toSuccPage when they are deferred, and read back by onResume.
     */
    private String uuid;
    /**
     * Response model that goes with uuid in a deferred toNextPage.
     */
    private String devRspModel;

    /**
     * If the fragment is not resumed, it only records page 3 with its values. Otherwise it shows
     * the success toast and moves on to DeviceRemarkFragment with the uuid, the model argument and
     * the response model.
     */
    @Override
    public void toNextPage(String uuid, String rspModel) {
        if (!this.isResumed()) {
            this.pendingPage = 3;
            this.uuid = uuid;
            this.devRspModel = rspModel;
        } else {
            AddDevicesActivity.getToast().toast(this.getActivity(), this.getResources().getString(ResourceIds.StringIds.adddevice_toast_addsucc), Toast.LENGTH_LONG);

            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            bundle.putString("selectedModel", this.model);
            bundle.putString("devRspModel", rspModel);

            ((AddDevicesActivity) this.getActivity()).getPageManager().forward(DeviceRemarkFragment.class, bundle, false);
        }
    }

    /**
     * When resumed, it hands the uuid to the activity's provisionSucc with no second value.
     * Otherwise onResume does this later.
     */
    @Override
    public void toSuccPage(String uuid) {
        if (!this.isResumed()) {
            this.pendingPage = 1;
            this.uuid = uuid;
        } else {
            ((AddDevicesActivity) this.getActivity()).provisionSucc(uuid, null);
        }
    }

    /**
     * No values are needed when it is deferred, because everything the failure page gets is
     * already held in fields.
     */
    @Override
    public void toFailPage() {
        if (!this.isResumed()) {
            this.pendingPage = 2;
        } else {
            AddDevicesActivity.getToast().toast(this.getActivity(), this.getResources().getString(ResourceIds.StringIds.adddevice_toast_addfail), Toast.LENGTH_LONG);

            // Sends the device name, model, connection settings, the resolved mode and the support
            // fields to DeviceConfigFailedFragment.
            Bundle bundle = new Bundle();
            bundle.putString("name", this.deviceName);
            bundle.putString("model", this.model);
            bundle.putString("connectMode", this.connectMode);
            bundle.putString("mode", mode);
            bundle.putString("maintCall", this.maintCall);
            bundle.putBoolean("isSupportEnabled", this.isSupportEnabled);

            ((AddDevicesActivity) this.getActivity()).getPageManager().forward(DeviceConfigFailedFragment.class, bundle, false);
        }
    }

    /**
     * Read-only list adapter. Rows are drawn only from each model's note and status.
     */
    class StepAdatper extends BaseAdapter {
        private List<DeviceConfigProcessItemModel> list;
        LayoutInflater inflater;

        public StepAdatper(Context context, List<DeviceConfigProcessItemModel> list) {
            // The context must be an Activity, because the inflater is taken from it.
            this.inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        /**
         * Returning false for every row makes the steps impossible to click or select.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when there is one. Each status case below sets visibility,
            // text and color again, so nothing is kept from the earlier row.
            View view = convertView;
            if (view == null) {
                view = this.inflater.inflate(ResourceIds.Layout.listitem_adddevice_configprocess_steplist, parent, false);
            }

            ImageView statusIV = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_configprocess_steplist_status);
            TextView noteTV = (TextView) view.findViewById(ResourceIds.ViewIds.textview_configprocess_steplist_note);

            String note = this.list.get(position).getStepNote();
            switch (this.list.get(position).getStepStatus()) {
                case TODO:
                    statusIV.setVisibility(View.GONE);
                    noteTV.setText(note);
                    noteTV.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
                    break;
                case DOING:
                    statusIV.setVisibility(View.VISIBLE);
                    statusIV.setImageDrawable(getResources().getDrawable(ResourceIds.Drawable2.adddevice_loading));
                    // The loading resource is animated only if it loads as an AnimationDrawable.
                    // Otherwise it stays a still image.
                    if (statusIV.getDrawable() != null && statusIV.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) statusIV.getDrawable()).start();
                    }
                    noteTV.setText(note + "...");
                    noteTV.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
                    break;
                case SUCC:
                    statusIV.setVisibility(View.VISIBLE);
                    statusIV.setImageResource(ResourceIds.Drawable2.icon_adddevice_process_succ);
                    noteTV.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
                    noteTV.setText(note + getResources().getString(ResourceIds.StringIds.adddevice_textview_succ));
                    break;
                case FAILED:
                    statusIV.setVisibility(View.VISIBLE);
                    statusIV.setImageResource(ResourceIds.Drawable2.icon_adddevice_process_failed);
                    noteTV.setText(note + getResources().getString(ResourceIds.StringIds.adddevice_textview_fail));
                    noteTV.setTextColor(getResources().getColor(ResourceIds.Color2.color_FF6151));
                    break;
                default:
            }

            return view;
        }

    }

    /**
     * Blocking notice with one button that goes back one page. A failure while going back is only
     * logged.
     */
    @Override
    public void showUpdateDialog() {
        ButtonDialog alc1 = new ButtonDialog(this.getActivity());
        alc1.setMessage(this.getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_update));
        alc1.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(ResourceIds.StringIds.adddevice_iknow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                        } catch (Exception e) {
                            ALog.d(DeviceConfigProcessFragment.this.logTag, "showUpdateDialog(),onclick error" + e);
                            e.printStackTrace();
                        }
                    }
                });
        alc1.setCanceledOnTouchOutside(false);
        alc1.show();
    }

    /**
     * Offers a retry of registration with the values it was given, or leaving the flow. In
     * discovery, leaving pops one page. Otherwise it pops two. If that fails, the whole activity
     * is finished.
     */
    @Override
    public void registerFail(String msg, final String model, final String mac, final String sn) {
        ButtonDialog alc1 = new ButtonDialog(this.getActivity());
        alc1.setTitle(this.getResources().getString(ResourceIds.StringIds.adddevice_dialog_title_regfail));
        // The "zoro" token in the resource text is replaced with the error message from the
        // presenter.
        alc1.setMessage(this.getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_regfail).replace("zoro", msg));
        alc1.setButton(DialogInterface.BUTTON_POSITIVE, this.isDiscovery ? this.getString(ResourceIds.StringIds.adddevice_button_title_cancel) : this.getString(ResourceIds.StringIds.adddevice_button_reprovision),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (DeviceConfigProcessFragment.this.isDiscovery) {
                                ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                            } else {
                                ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                                ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                            }
                        } catch (Exception e) {
                            ALog.d(DeviceConfigProcessFragment.this.logTag, "refisterFail, cancel exc = " + e);
                            ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).finish();
                        }
                    }
                });
        // Retry keeps the dialog's values, so the same model, mac and sn are registered again.
        alc1.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(ResourceIds.StringIds.adddevice_refresh),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceConfigProcessFragment.this.deviceConfigPresenter.registerDeviceByUser(model, mac, sn);
                    }
                });
        alc1.setCanceledOnTouchOutside(false);
        alc1.show();
    }

    /**
     * Same layout as registerFail, but retry calls bindDeviceByUser with the same mac. Going back
     * here is not wrapped in a try.
     */
    @Override
    public void bindFail(String msg, final String mac) {
        ButtonDialog alc1 = new ButtonDialog(this.getActivity());
        alc1.setTitle(this.getResources().getString(ResourceIds.StringIds.adddevice_dialog_title_bindfail));
        alc1.setMessage(this.getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_bindfail).replace("zoro", msg));
        alc1.setButton(DialogInterface.BUTTON_POSITIVE, this.isDiscovery ? this.getString(ResourceIds.StringIds.adddevice_button_title_cancel) : this.getString(ResourceIds.StringIds.adddevice_button_reprovision),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DeviceConfigProcessFragment.this.isDiscovery) {
                            ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                        } else {
                            ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                            ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                        }
                    }
                });

        alc1.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(ResourceIds.StringIds.adddevice_refresh),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceConfigProcessFragment.this.deviceConfigPresenter.bindDeviceByUser(mac);
                    }
                });

        alc1.setCanceledOnTouchOutside(false);
        alc1.show();
    }

    /**
     * Shows the presenter's message and offers either a new scan under scanRequestCode or one step
     * back.
     */
    @Override
    public void invalidQRCode(String msg) {
        ButtonDialog alc1 = new ButtonDialog(this.getActivity());
        alc1.setMessage(msg);
        alc1.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(ResourceIds.StringIds.adddevice_button_scanqr),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScanDispatcher.getInstance().startScanForResult(DeviceConfigProcessFragment.this.getActivity(),
                                DeviceConfigProcessFragment.this.scanRequestCode);
                    }
                });
        alc1.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(ResourceIds.StringIds.adddevice_back),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                    }
                });
        alc1.setCanceledOnTouchOutside(false);
        alc1.show();
    }

    /**
     * Tips are shown by the activity, not by this fragment.
     */
    @Override
    public void showDialogTips(String msg) {
        ((AddDevicesActivity) this.getActivity()).showTipsDialog(msg);
    }

    /**
     * Hands the mac and sn to the activity's auth handling. The callbacks tie its outcomes back
     * here: cancel goes back one page, success goes down the toSuccPage path, and failure shows
     * the invalid-QR dialog.
     */
    @Override
    public void deviceManagerAuth(String macStr, String sn) {
        this.deviceManagerAuthFirst = macStr;
        this.deviceManagerAuthSecond = sn;

        ((AddDevicesActivity) this.getActivity()).handleDeviceManagerAuth(macStr, sn, new AddDevicesActivity.IDevMrgQRCallback() {
            @Override
            public void onCancel() {
                try {
                    ((AddDevicesActivity) DeviceConfigProcessFragment.this.getActivity()).getPageManager().back();
                } catch (Exception e) {
                    ALog.d(DeviceConfigProcessFragment.this.logTag, "deviceManagerAuth(),error," + e);
                    e.printStackTrace();
                }
            }

            // Cancelling the scan starts the same auth again with the saved values, so the user
            // returns to the auth prompt instead of leaving.
            @Override
            public void onScanCancel() {
                DeviceConfigProcessFragment.this.deviceManagerAuth(DeviceConfigProcessFragment.this.deviceManagerAuthFirst, DeviceConfigProcessFragment.this.deviceManagerAuthSecond);
            }

            @Override
            public void onSuccess(String uuid) {
                DeviceConfigProcessFragment.this.toSuccPage(uuid);
            }

            @Override
            public void onFail(String msg) {
                DeviceConfigProcessFragment.this.invalidQRCode(msg);
            }
        });
    }
}
