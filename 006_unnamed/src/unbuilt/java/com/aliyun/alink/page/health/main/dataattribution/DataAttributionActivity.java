/*
 * A screen that sets which family member each health device's data belongs to: it lists devices
 * and members, shows a belong panel and sends the assignment to DataAttributionPresenter. onCreate
 * configures both lists, shows a loading view, then asks the presenter for devices and members.
 * Results come back through the rendering callbacks, which hide the loader or show an error with a
 * retry. A broadcast MemberChangedEvent reloads the member list.
 */
package com.aliyun.alink.page.health.main.dataattribution;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.DeviceListAdapter;
import com.aliyun.alink.page.health.adapter.SingleMemberSelectAdapter;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.DataBindDeviceCustomDivider;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.R;
import unnamed.DataAttributionPresenter;
import unnamed.DataItemClickListener;
import unnamed.DialogCloseClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.HealthUtils;
import unnamed.MemberItemClickListener2;
import unnamed.RefreshClickListener;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Broadcast,
                eventClass = MemberChangedEvent.class,
                method = "onMemberChangedListener")
)
public class DataAttributionActivity
        extends AAHActivity<DataAttributionPresenter>
        implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IDataAttributionView {

    @InjectView("recyclerView_health_data_attribution")
    RecyclerView dataAttributionList;
    @InjectView("recyclerView_health_belong2member")
    RecyclerView memberList;
    @InjectView("panel_belong")
    public LinearLayout belongPanel;
    @InjectView("button_cancel")
    TextView cancelButton;
    @InjectView("button_belong")
    TextView belongButton;
    @InjectView("data_attribution_atopbar")
    private ATopBar topBar;
    @InjectView("textview_health_belong_device_text")
    TextView belongDeviceText;
    @InjectView("health_data_belong_loadview")
    private ALoadView loadView;

    /*当前操作的Device*/
    private Device selectedDevice;
    /*当前Device的位置*/
    private int selectedIndex;

    private DeviceListAdapter deviceAdapter;
    private SingleMemberSelectAdapter memberAdapter;
    private String pendingDeviceUuid;
    private String phoneUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place when the base class runs.
        setContentView(R.layout.activity_data_attribution);
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = new DataAttributionPresenter();
        }
        ((DataAttributionPresenter) mPresenter).attach(this);
        mPresenter.setContext(this);

        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle("自动归属设置");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        deviceAdapter = new DeviceListAdapter(mContext);
        dataAttributionList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataAttributionList.addItemDecoration(new DataBindDeviceCustomDivider(mContext, DividerItemDecoration.VERTICAL));
        dataAttributionList.setAdapter(deviceAdapter);
        dataAttributionList.setItemAnimator(new DefaultItemAnimator());
        // Device rows report taps to DataItemClickListener, which is given this activity.
        dataAttributionList.addOnItemTouchListener(new DeviceListTouchListener(
                this,
                getApplicationContext(),
                dataAttributionList,
                new DataItemClickListener(this)
        ));

        // 设置成员列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberList.setLayoutManager(layoutManager);
        memberAdapter = new SingleMemberSelectAdapter(this);
        memberList.setAdapter(memberAdapter);
        // No item animator on the member strip, so selection changes redraw without animation.
        memberList.setItemAnimator(null);
        memberList.setHasFixedSize(true);
        memberList.addOnItemTouchListener(new MemberListTouchListener(
                this,
                getApplicationContext(),
                memberList,
                new MemberItemClickListener2(this)
        ));


        cancelButton.setOnClickListener(this);
        belongButton.setOnClickListener(this);

        mPresenter.requestDeviceList();
        mPresenter.requestFimalyMemberList(false);

        loadView.setOnRetryListener(new RefreshClickListener(this));
        // Stays on loading until renderingDeviceListPanel hides it or showErrorLayout replaces it;
        // retry runs RefreshClickListener.
        loadView.showLoading(R.drawable.aui_loadview_refresh,0);

    }


    /**
     * Wraps text in an HTML font tag for Html.fromHtml; addColor("Scale", "#4BD6C8") gives "<font
     * color='#4BD6C8'>Scale</font>".
     */
    public String addColor(String text, String hexColor) {
        StringBuilder sp = new StringBuilder();
        sp.append("<font color='").append(hexColor).append("'>").append(text).append("</font>");
        return sp.toString();
    }

    /**
     * Cancel and close share one DialogCloseClickListener, while the belong button gets a
     * DialogDismissClickListener. The window is widened to fill the screen after the dialog is
     * shown.
     */
    private void showBelongDialog() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_health_belong);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        DialogCloseClickListener dialogClick = new DialogCloseClickListener(this, dialog);
        dialog.getWindow().findViewById(R.id.dialog_cancel).setOnClickListener(dialogClick);
        dialog.getWindow().findViewById(R.id.dialog_close).setOnClickListener(dialogClick);
        dialog.getWindow().findViewById(R.id.dialog_belong).setOnClickListener(new DialogDismissClickListener(this, dialog));

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 设置高度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置宽度
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置显示位置
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        // Only the back menu finishes the screen; the method always returns false.
        if (type == ATopBar.Type.Back) this.finish();
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_cancel) {
            belongPanel.setVisibility(View.GONE);
        } else if (id == R.id.button_belong) {
            // Sends the selected device and pending UUID to the presenter; renderingSingleDevice,
            // below, hides the panel and clears the pending UUID afterwards.
            mPresenter.belong2Member(selectedDevice, pendingDeviceUuid);
        }
    }

    /**
     * Caches the phone's UUID lazily; if the lookup gives an empty value, it is asked for again on
     * the next call.
     */
    public String getPhoneUUID() {
        if (TextUtils.isEmpty(phoneUuid)) {
            phoneUuid = HealthUtils.getMyUUID(this);
        }
        return phoneUuid;
    }

    /**
     * 修改页面状态为展示数据
     */
    @Override
    public void renderingDeviceListPanel(List<Device> deviceList) {
        loadView.hide();
        deviceAdapter.setDatas(deviceList);
    }

    @Override
    public void renderingMemberPanel(List<Person> list) {
        memberAdapter.setItems(list);
        // Without a selected device only the member list updates. Otherwise the device counts as
        // the phone's own when its UUID matches the phone's, ignoring case. An own device hides
        // the member header and uses the fixed dialog text; any other device has its name coloured
        // in the text.
        if (selectedDevice != null) {
            boolean isOwn = !TextUtils.isEmpty(selectedDevice.deviceUUID) && selectedDevice.deviceUUID.equalsIgnoreCase(getPhoneUUID());
            memberAdapter.setCurrentSelect(mPresenter.getSelect(selectedDevice.auid));
            memberAdapter.hasHeader(!isOwn);
            if (isOwn) {
                belongDeviceText.setText(R.string.health_belong_opendialog);
            } else {
                String content = getString(R.string.health_belong_dialog_content, addColor(selectedDevice.name, "#4BD6C8"));
                belongDeviceText.setText(Html.fromHtml(content));
            }
        }
    }

    @Override
    public void renderingSingleDevice(Device targetDevice) {
        belongPanel.setVisibility(View.GONE);
        // Redraws only the row at selectedIndex rather than the whole list.
        deviceAdapter.notifyItemChanged(selectedIndex);
        pendingDeviceUuid = null;
    }

    /**
     * 显示Error页面
     */
    @Override
    public void showErrorLayout() {
        loadView.showError(R.drawable.aui_loadview_error, R.string.health_load_fail, true);
    }

    public void onMemberChangedListener(MemberChangedEvent event) {
        mPresenter.requestFimalyMemberList(false);
    }

    @Override
    protected Class<? extends DataAttributionPresenter> generatePresenterClass() {
        return DataAttributionPresenter.class;
    }
}
