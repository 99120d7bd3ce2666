/*
 * Screen for automatic data attribution. It lists devices vertically, shows a horizontal
 * single-choice member strip, and offers a belong panel that passes the chosen device and member
 * UUID to the presenter's belong2Member. Listener classes declared elsewhere reach this activity's
 * private selection state and adapters through its static accessors. They store the tapped device
 * with its list position and the picked member UUID. Results return through the
 * IDataAttributionView callbacks, and a broadcast MemberChangedEvent reloads the members.
 */
package com.aliyun.alink.page.health.services.dataattribution;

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
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.DeviceListAdapter;
import com.aliyun.alink.page.health.adapter.SingleMemberSelectAdapter;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.services.iviews.IDataAttributionView;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DataAttributionPresenter;
import unnamed.AttributionDeviceClickListener;
import unnamed.DialogCloseListener;
import unnamed.LoadRetryListener;
import unnamed.AttributionMemberClickListener;
import unnamed.R;

/**
 * 数据归属activity
 *
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener"))
public class DataAttributionActivity extends AAHActivity<DataAttributionPresenter> implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IDataAttributionView {
    @InjectView("data_attribution_atopbar")
    private ATopBar atopBar;
    @InjectView("recyclerView_health_data_attribution")
    RecyclerView devicesRecyclerView;
    @InjectView("recyclerView_health_belong2member")
    RecyclerView membersRecyclerView;
    @InjectView("button_cancel")
    TextView cancelButton;
    @InjectView("button_belong")
    TextView belongButton;
    @InjectView("textview_health_belong_device_text")
    TextView belongDeviceText;
    @InjectView("panel_belong")
    public LinearLayout panelBelong;
    @InjectView("health_data_belong_loadview")
    private ALoadView mLoadView;

    private DeviceListAdapter devicesAdapter;
    private SingleMemberSelectAdapter memsAdapter;
    /**
     * Member UUID picked in the strip, set through setSelectUUID and cleared to null once a device
     * has been assigned.
     */
    private String selectUUID;
    private Device selDevice;
    /**
     * Adapter position of selDevice; renderingSingleDevice refreshes just this row.
     */
    private int selDevicePosition;
    /**
     * Cached phone UUID, filled lazily by getPhoneUUID.
     */
    private String phoneUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout goes in before super.onCreate, ahead of any use of the injected view fields
        // below.
        setContentView(R.layout.activity_data_attribution);
        super.onCreate(savedInstanceState);
        // A presenter is built here only when the base class has not supplied one. It is then
        // attached to this view and given a context before any request is sent.
        if(mPresenter == null){
            mPresenter = new DataAttributionPresenter();
        }
        mPresenter.attach(this);
        mPresenter.setContext(this);
        atopBar.setOnTopBarClickedListener(this);
        atopBar.setTitle("自动归属设置");
        atopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        // devices list
        devicesAdapter = new DeviceListAdapter(mContext);
        devicesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        devicesRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        devicesRecyclerView.setAdapter(devicesAdapter);
        devicesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty anonymous subclass adds no behaviour; taps are decided by
        // AttributionDeviceClickListener, which holds this activity.
        devicesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), devicesRecyclerView,
                new AttributionDeviceClickListener(this)){});
        // members list
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membersRecyclerView.setLayoutManager(mLayoutManager);
        memsAdapter = new SingleMemberSelectAdapter(this);
        membersRecyclerView.setAdapter(memsAdapter);
        membersRecyclerView.setItemAnimator(null);
        membersRecyclerView.setHasFixedSize(true);
        membersRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), membersRecyclerView,
                new AttributionMemberClickListener(this)){});
        cancelButton.setOnClickListener(this);
        belongButton.setOnClickListener(this);
        // Both lists are requested while the loading view covers the screen. In this class only
        // renderingDeviceListPanel hides it, and retries go through LoadRetryListener.
        mPresenter.requestDeviceList();
        mPresenter.requestFimalyMemberList(false);
        mLoadView.setOnRetryListener(new LoadRetryListener(this));
        mLoadView.showLoading(R.drawable.loadingImage, 0);
    }

    /**
     * Wraps text in a font tag for Html.fromHtml. For example, addColor("Scale", "#4BD6C8") gives
     * <font color='#4BD6C8'>Scale</font>.
     */
    public String addColor(String text, String redA) {
        StringBuilder builder = new StringBuilder();
        builder.append("<font color='").append(redA).append("'>").append(text).append("</font>");
        return builder.toString();
    }

    /**
     * The window's size is set to match-parent after show(), so the dialog fills the screen.
     * Tapping outside or pressing back dismisses it.
     */
    private void showBelongDialog() {
        final Dialog dialog = new Dialog(this, R.style.BelongDialogTheme);
        dialog.setContentView(R.layout.dialog_belong_device);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().findViewById(R.id.closeButton).setOnClickListener(new DialogCloseListener(this, dialog));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String layout) {
        // Only Back closes the screen, and false is returned for every menu type.
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Cancel only hides the panel and keeps the stored selection. Belong sends selDevice and
        // selectUUID, each of which is null until set through the static selectors.
        int id = v.getId();
        if (id == R.id.button_cancel) {
            panelBelong.setVisibility(View.GONE);
        } else if (id == R.id.button_belong) {
            mPresenter.belong2Member(selDevice, selectUUID);
        }
    }

    /**
     * 获取手机UUID
     */
    public String getPhoneUUID() {
        // The UUID is looked up once through AppUtils and then reused. An empty result is looked
        // up again on the next call.
        if (TextUtils.isEmpty(phoneUUID)) {
            phoneUUID = AppUtils.getMyUUID(this);
        }
        return phoneUUID;
    }

    public void renderingDeviceListPanel(List<Device> data) {
        mLoadView.hide();
        devicesAdapter.setDatas(data);
    }

    @Override
    public void renderingMemberPanel(List<Person> data) {
        // Member items are always replaced. The selection, header and hint change only when a
        // device has been selected.
        memsAdapter.setItems(data);
        if (selDevice != null) {
            boolean isOwn = false;
            // A device whose UUID equals this phone's, ignoring case, counts as the phone itself.
            // For it, the header is hidden and a fixed hint is shown. Any other device keeps the
            // header and shows the hint with its name coloured.
            if (!TextUtils.isEmpty(selDevice.deviceUUID) && selDevice.deviceUUID.equalsIgnoreCase(getPhoneUUID())) {
                isOwn = true;
            }
            // Highlights the member that the presenter reports for the selected device's auid.
            memsAdapter.setCurrentSelect(mPresenter.getSelect(selDevice.auid));
            memsAdapter.hasHeader(!isOwn);
            if (isOwn) {
                belongDeviceText.setText(R.string.belongDeviceHint);
            } else {
                String colorDeviceName = addColor(selDevice.name, "#4BD6C8");
                String text = getString(R.string.belongToSelfFormat, colorDeviceName);
                belongDeviceText.setText(Html.fromHtml(text));
            }
        }
    }

    @Override
    public void renderingSingleDevice(Device data) {
        // Hides the panel, redraws only the selected row, and clears the member choice so the next
        // device starts with no member picked.
        panelBelong.setVisibility(View.GONE);
        devicesAdapter.notifyItemChanged(selDevicePosition);
        selectUUID = null;
    }

    @Override
    public void showErrorLayout() {
        mLoadView.showError(R.drawable.errorImage, R.string.errorMessage, true);
    }

    public void onMemberChangedListener(MemberChangedEvent event) {
        // Runs for the broadcast MemberChangedEvent registered in the class annotation, and
        // reloads the member strip.
        mPresenter.requestFimalyMemberList(false);
    }

    // 供外部监听器访问
    public static DeviceListAdapter getDevicesAdapter(DataAttributionActivity activity) {
        return activity.devicesAdapter;
    }

    public static SingleMemberSelectAdapter getMembersAdapter(DataAttributionActivity activity) {
        return activity.memsAdapter;
    }

    public static DataAttributionPresenter getPresenter(DataAttributionActivity activity) {
        return activity.mPresenter;
    }

    public static Device getSelDevice(DataAttributionActivity activity) {
        return activity.selDevice;
    }

    /**
     * Device and position are stored together; renderingSingleDevice relies on the position to
     * redraw the matching row.
     */
    public static void selectDevice(DataAttributionActivity activity, Device device, int position) {
        activity.selDevice = device;
        activity.selDevicePosition = position;
    }

    public static void setSelectUUID(DataAttributionActivity activity, String uuid) {
        activity.selectUUID = uuid;
    }

    public static void showBelongDialog(DataAttributionActivity activity) {
        activity.showBelongDialog();
    }

    public static ALoadView getLoadView(DataAttributionActivity activity) {
        return activity.mLoadView;
    }

    @Override
    protected Class<? extends DataAttributionPresenter> generatePresenterClass() {
        return DataAttributionPresenter.class;
    }
}
