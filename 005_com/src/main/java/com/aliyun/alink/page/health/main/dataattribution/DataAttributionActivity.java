/*
 * Lists the user's devices and lets the user choose which family member each device's data is
 * attributed to. onCreate wires the device and member lists and asks the presenter for both, and
 * the presenter answers through the rendering callbacks and showErrorLayout. Tapping a device
 * stores it in selectedDevice, selectedDevicePosition and selectedAuid, reloads the members and
 * opens the belong panel. Tapping a member changes selectedAuid, and the belong button sends the
 * stored pair to the presenter. A member-changed broadcast reloads the member list.
 */
package com.aliyun.alink.page.health.main.dataattribution;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.DeviceListAdapter;
import com.aliyun.alink.page.health.adapter.SingleMemberSelectAdapter;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DataAttributionPresenter;
import unnamed.ResourceIds;

/**
 * Screen for setting which family member the data of each device is attributed to.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener"))
public class DataAttributionActivity extends AAHActivity<DataAttributionPresenter> implements ATopBar.OnTopBarClickedListener, View.OnClickListener,
    IDataAttributionView {
    @InjectView("data_attribution_atopbar")
    private ATopBar topBar;

    @InjectView("recyclerView_health_data_attribution")
    RecyclerView deviceListView;
    @InjectView("recyclerView_health_belong2member")
    RecyclerView memberListView;
    @InjectView("panel_belong")
    LinearLayout belongPanel;
    @InjectView("health_data_belong_loadview")
    private ALoadView2 loadView;
    @InjectView("linearlayout_health_data_attribution_contianer")
    private LinearLayout contentContainer;
    @InjectView("button_cancel")
    TextView cancelButton;
    @InjectView("button_belong")
    TextView belongButton;
    @InjectView("textview_health_belong_device_text")
    TextView belongDeviceText;
    private DeviceListAdapter deviceListAdapter;
    private SingleMemberSelectAdapter memberAdapter;

    /**
     * The device last tapped in the list. It stays null until the first tap, and
     * renderingMemberPanel only sets the header and title once it is set.
     */
    private Device selectedDevice;
    /**
     * The member id to attribute to. A device tap seeds it with that device's auid and a member
     * tap replaces it. The header entry and a finished attribution set it to null.
     */
    private String selectedAuid;
    /**
     * The row that renderingSingleDevice refreshes after an attribution completes.
     */
    private int selectedDevicePosition;
    /**
     * Filled lazily by getPhoneUUID and compared case-insensitively against device UUIDs.
     */
    private String phoneUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views are used only after that
        // call.
        setContentView(ResourceIds.Layout.activity_health_data_attribution);
        super.onCreate(savedInstanceState);
        // A presenter is built here only if the base class did not already supply one.
        if (mPresenter == null) {
            mPresenter = new DataAttributionPresenter();
        }
        mPresenter.attach(this);
        mPresenter.setContext(this);

        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle("自动归属设置");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        deviceListAdapter = new DeviceListAdapter(mContext);

        deviceListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceListView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        deviceListView.setAdapter(deviceListAdapter);
        deviceListView.setItemAnimator(new DefaultItemAnimator());
        deviceListView.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), deviceListView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Device device = deviceListAdapter.getItem(position);
                // Rows of type 0 cannot be selected. A type-0 row at the last position opens the
                // attribution dialog, and any other type-0 row ignores the tap.
                if (device.type == 0) {
                    if (position == deviceListAdapter.getItemCount() - 1) {
                        showAttributionDialog();
                    }
                } else {
                    selectedDevice = device;
                    selectedDevicePosition = position;
                    selectedAuid = device.auid;
                    // The flag is false only when the device's UUID equals this phone's UUID,
                    // ignoring case. For example, a device "ab12" on a phone "AB12" gives false,
                    // and an empty device UUID keeps it true.
                    boolean not2OwnDevice = true;
                    if (!TextUtils.isEmpty(device.deviceUUID) && device.deviceUUID.equalsIgnoreCase(getPhoneUUID())) {
                        not2OwnDevice = false;
                    }
                    mPresenter.requestFimalyMemberList(not2OwnDevice);
                    // The panel is shown at once, before the requested member list arrives.
                    belongPanel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }) {});

        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberListView.setLayoutManager(ll);
        memberAdapter = new SingleMemberSelectAdapter(this);
        memberListView.setAdapter(memberAdapter);
        memberListView.setItemAnimator(null);
        memberListView.setHasFixedSize(true);
        memberListView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), memberListView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A first item with an empty member id is the header entry. Tapping it attributes
                // the device to "" straight away, without waiting for the belong button.
                if (position == 0 && TextUtils.isEmpty(memberAdapter.getItemData(position).getMemberID())) {
                    selectedAuid = null;
                    mPresenter.belong2Member(selectedDevice, "");
                } else {
                    if (memberAdapter == null || memberAdapter.getItemCount() <= position) {
                        return;
                    }
                    // The last item opens member editing, and any earlier item only records the
                    // member id. For example, with 4 items, positions 0 to 2 select a member and
                    // position 3 opens the editor. Nothing is sent until the belong button is
                    // pressed.
                    if (position < memberAdapter.getItemCount() - 1) {
                        Person person = memberAdapter.getItemData(position);
                        if (person != null) {
                            selectedAuid = person.getMemberID();
                        }
                    } else {
                        toActivity(MemberEditActivity.class);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }) {});

        cancelButton.setOnClickListener(this);
        belongButton.setOnClickListener(this);

        // Both lists are requested at start. Until renderingDeviceListPanel runs, the content
        // stays hidden behind the loading view.
        mPresenter.requestDeviceList();
        mPresenter.requestFimalyMemberList(false);

        //show progressbar
        contentContainer.setVisibility(View.GONE);
        loadView.showLoading();
    }

    /**
     * Wraps the text in an HTML font tag with the colour in single quotes. For example, ("Scale",
     * "#4BD6C8") gives <font color='#4BD6C8'>Scale</font>, which renderingMemberPanel passes
     * through Html.fromHtml.
     */
    public String addColor(String str, String color) {
        String digestJson;
        StringBuilder sb = new StringBuilder();
        sb.append("<font");
        sb.append(" color=");
        sb.append("'" + color + "'");
        sb.append(">");
        sb.append(str);
        sb.append("</font>");
        digestJson = sb.toString();
        return digestJson;
    }

    private void showAttributionDialog() {
        // The dialog closes on a back press, on a tap outside, on the close icon, or on a tap on
        // the outer frame.
        final Dialog materialDialog = new Dialog(this, ResourceIds.Style.alink_dialog);
        materialDialog.setContentView(ResourceIds.Layout.dialog_health_data_attribution);
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.setCancelable(true);
        materialDialog.show();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == ResourceIds.ViewIds.framelayout_container) {
                    materialDialog.dismiss();
                }
            }
        };
        materialDialog.getWindow().findViewById(ResourceIds.ViewIds.framelayout_container).setOnClickListener(clickListener);
        // The content container shares the same listener, but its id fails the check, so taps on
        // it do not dismiss the dialog.
        materialDialog.getWindow().findViewById(ResourceIds.ViewIds.linearlayout_content_container).setOnClickListener(clickListener);
        materialDialog.getWindow().findViewById(ResourceIds.ViewIds.imageview_health_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
            }
        });

        // The window attributes are changed after show(), making the dialog fill the screen and
        // centring it.
        WindowManager.LayoutParams layoutParams = materialDialog.getWindow().getAttributes();
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        materialDialog.getWindow().setAttributes(layoutParams);

    }

    @Override
    protected Class<? extends DataAttributionPresenter> generatePresenterClass() {
        return DataAttributionPresenter.class;
    }

    @Override
    protected void onDestroy() {
        // The load view is hidden before the base teardown runs.
        if (loadView != null) {
            loadView.hide();
        }
        super.onDestroy();
    }

    /**
     * @see com.aliyun.alink.auikit.atopbar.ATopBar.OnTopBarClickedListener#onMenuClicked(com.aliyun.alink.auikit.atopbar.ATopBar.Type, String)
     */
    @Override
    public boolean onMenuClicked(ATopBar.Type type, final String text) {
        if (type == ATopBar.Type.Back) {
            this.finish();
        }
        // Always returns false, whichever menu item was clicked.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ViewIds.button_cancel) {
            // Cancel only hides the panel. The selected device and member id are kept for the next
            // tap.
            belongPanel.setVisibility(View.GONE);
        } else if (id == ResourceIds.ViewIds.button_belong) {
            mPresenter.belong2Member(selectedDevice, selectedAuid);
        }
    }

    public String getPhoneUUID() {
        // A non-empty result is cached. An empty one is fetched again on the next call.
        if (TextUtils.isEmpty(phoneUUID)) {
            phoneUUID = AppUtils.getMyUUID(this);
        }
        return phoneUUID;
    }

    @Override
    public void renderingDeviceListPanel(List<Device> datas) {
        // The first device list to arrive replaces the loading view with the content.
        loadView.hide();
        contentContainer.setVisibility(View.VISIBLE);
        deviceListAdapter.setDatas(datas);
    }

    @Override
    public void renderingMemberPanel(List<Person> datas) {
        // The items are replaced on every call. The header, the selection and the title are
        // updated only once a device has been tapped, so the load at startup only fills the items.
        memberAdapter.setItems(datas);
        if (selectedDevice != null) {
            boolean hasHeader = true;
            // The phone's own device gets no header entry and a generic title. Any other device
            // gets the header and a message with its name coloured through addColor.
            if (!TextUtils.isEmpty(selectedDevice.deviceUUID) && selectedDevice.deviceUUID.equalsIgnoreCase(getPhoneUUID())) {
                hasHeader = false;
            }
            // The presenter maps the device's current auid to the item to show as selected.
            memberAdapter.setCurrentSelect(mPresenter.getSelect(selectedDevice.auid));
            memberAdapter.hasHeader(hasHeader);
            if (hasHeader) {
                String message = getString(ResourceIds.StringIds.health_device_belong_msg, addColor(selectedDevice.name, "#4BD6C8"));
                belongDeviceText.setText(Html.fromHtml(message));
            } else {
                belongDeviceText.setText(ResourceIds.StringIds.health_data_belong_title);
            }
        }
    }

    @Override
    public void renderingSingleDevice(Device device) {
        belongPanel.setVisibility(View.GONE);
        // Only the row of the attributed device is redrawn, and the member choice is cleared for
        // the next device.
        deviceListAdapter.notifyItemChanged(selectedDevicePosition);
        selectedAuid = null;
    }

    @Override
    public void showErrorLayout() {
        // Retrying re-requests only the device list, not the members.
        loadView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestDeviceList();
            }
        });
    }

    /**
     * Called for the MemberChangedEvent broadcast declared on the class. It reloads the members
     * with the flag false, whichever device is selected.
     */
    public void onMemberChangedListener(MemberChangedEvent event) {
        mPresenter.requestFimalyMemberList(false);
    }
}
