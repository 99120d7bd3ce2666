/*
 * Shows a quick-control panel for one device, built from device JSON passed in the launching
 * intent. onCreate parses that data, finds the views, fills the info texts and the command
 * buttons, and then registers a downstream listener. Pushed status changes are queued on the
 * handler and applied through update, which reruns the same two fill steps on the new snapshot. A
 * click on a command button or the switch posts an event that reaches onDeviceCmdViewClickedEvent.
 * That method sends the command as an asynchronous GET request, and any error text comes back
 * through the handler as a toast.
 */
package com.aliyun.alink.page.home3.device.cmd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopFinishListenerWrapper;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.view.CMDButtonView2;
import com.aliyun.alink.page.home3.device.view.CMDSwitchButtonView;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import unnamed.MtopRequestHolder;
import unnamed.ResourceIds;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;
import unnamed.ToastHelper;
import unnamed.DownstreamListenerRegistry;
import unnamed.EventPostClickListener;
import unnamed.HtmlUtils;

/**
 * Routes DeviceCmdViewClickedEvent on this activity's own channel to onDeviceCmdViewClickedEvent,
 * which is the only path from a button click to a command request.
 */
@InjectAEvent(
        {
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceCmdViewClickedEvent.class, method = "onDeviceCmdViewClickedEvent")
        })
@InjectTBS(pageKey = "page-fastOperation", pageName = "page-fastOperation")
public class FastOperationActivity extends AActivity {

    // Created only when the intent carries device data; otherwise it stays null, yet onDestroy
    // still hands it to unregister.
    private CommandListener commandListener;
    // Snapshot the panel currently shows; update replaces it wholesale when a push for the same
    // uuid arrives.
    private DeviceViewData deviceData = null;
    private RelativeLayout switchButtonLayout;
    private CMDSwitchButtonView switchButtonView;
    private SwitchButton powerSwitch;

    private TextView deviceInfoP5;
    private TextView deviceInfoP6;
    private TextView deviceInfoP7;
    private TextView deviceInfoP8;

    private View onlineCmdLayout;
    private CMDButtonView2 row1Cmd1Button;
    private CMDButtonView2 row1Cmd2Button;
    private CMDButtonView2 row1Cmd3Button;
    private CMDButtonView2 row1Cmd4Button;
    private CMDButtonView2 row1Cmd5Button;
    private CMDButtonView2 row1Cmd6Button;
    private View rowDivider;
    private CMDButtonView2 row2Cmd1Button;
    private CMDButtonView2 row2Cmd2Button;
    private CMDButtonView2 row2Cmd3Button;
    private CMDButtonView2 row2Cmd4Button;
    private CMDButtonView2 row2Cmd5Button;
    private CMDButtonView2 row2Cmd6Button;
    private View backView;

    // A no-argument Handler uses the looper of the thread that builds the activity. It serves two
    // message kinds: 1000 carries a DeviceViewData snapshot to apply, and 0x3001 carries an error
    // string to toast.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after the activity has started finishing are dropped, so a
            // closing screen is never redrawn or toasted over.
            if (isFinishing()) {
                return;
            }

            if (null == msg) {
                return;
            }

            if (msg.what == 1000) {
                // Only the newest pending status update matters; older queued ones are dropped
                // when a newer one is posted.

                DeviceViewData data = null;

                // An obj of any other type leaves data null, which update rejects with a log line.
                if (null != msg.obj && msg.obj instanceof DeviceViewData) {
                    data = (DeviceViewData) msg.obj;
                }

                update(data);
            } else if (msg.what == 0x3001) {
                // Only string payloads are shown; they come from failed command requests.
                if (null != msg.obj && msg.obj instanceof String) {
                    String msgStr = (String) msg.obj;
                    new ToastHelper().toast(FastOperationActivity.this, msgStr, Toast.LENGTH_SHORT);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(Layout.homepage_cmd_layout);
        super.onCreate(savedInstanceState);

        String strdeviceData = "";

        if (null != getIntent()) {
            strdeviceData = getIntent().getStringExtra("deviceData");
        }

        // Without device data the views are never bound and no listener is registered, so the
        // screen keeps the layout as inflated.
        if (!TextUtils.isEmpty(strdeviceData)) {
            // A parse failure leaves deviceData null. The steps below still run, so the panel
            // shows empty texts, assumes the device is online and binds no buttons.
            try {
                deviceData = JSONObject.parseObject(strdeviceData, DeviceViewData.class);
            } catch (Exception e) {
                ALog.e("FastOperationActivity", "onCreate()_getdeviceData", e);
            }

            commandListener = new CommandListener();

            // Views must be looked up before the two fill steps, because both write straight into
            // these fields.
            bindViews();
            updateInfoPanel();
            bindCommandButtons();
            DownstreamListenerRegistry.getInstance().registerDownstreamCommandListener(
                    commandListener, false);
        }
    }

    private void bindViews() {
        deviceInfoP5 = (TextView) findViewById(ViewIds.homepage_cmd_deviceinfo_p5);
        deviceInfoP6 = (TextView) findViewById(ViewIds.homepage_cmd_deviceinfo_p6);
        deviceInfoP7 = (TextView) findViewById(ViewIds.homepage_cmd_deviceinfo_p7);
        deviceInfoP8 = (TextView) findViewById(ViewIds.homepage_cmd_deviceinfo_p8);

        onlineCmdLayout = findViewById(ViewIds.homepage_device_online_cmd_layout);
        row1Cmd1Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd1);
        row1Cmd2Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd2);
        row1Cmd3Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd3);
        row1Cmd4Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd4);
        row1Cmd5Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd5);
        row1Cmd6Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row1_cmd6);
        rowDivider = findViewById(ViewIds.homepage_cmd_row_divider);
        row2Cmd1Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd1);
        row2Cmd2Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd2);
        row2Cmd3Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd3);
        row2Cmd4Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd4);
        row2Cmd5Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd5);
        row2Cmd6Button = (CMDButtonView2) findViewById(ViewIds.homepage_device_cmd_row2_cmd6);

        switchButtonLayout = (RelativeLayout) findViewById(ViewIds.homepage_cmd_switchbutton_layout);
        switchButtonView = (CMDSwitchButtonView) findViewById(ViewIds.homepage_device_cmd_switchbtn);
        powerSwitch = (SwitchButton) findViewById(ViewIds.homepage_cmd_switchbutton_power);

        // back
        backView = findViewById(ViewIds.cmd_back_view);
        // The back view simply closes this screen.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FastOperationActivity.this.finish();
            }
        });
    }

    // Fills the four info texts from panel keys p5 to p8 and dims them when the device counts as
    // offline. A missing key leaves its text built from null.
    protected void updateInfoPanel() {
        // -- default state --
        String p5 = null;
        String p6 = null;
        String p7 = null;
        String p8 = null;

        //设备在线状态
        boolean isOnline = true;

        if (null != deviceData) {
            // -- panel --
            if (null != deviceData.data && null != deviceData.data.panel) {
                p5 = deviceData.data.panel.containsKey("p5") ? deviceData.data.panel.get("p5").vContent : null;
                p6 = deviceData.data.panel.containsKey("p6") ? deviceData.data.panel.get("p6").vContent : null;
                p7 = deviceData.data.panel.containsKey("p7") ? deviceData.data.panel.get("p7").vContent : null;
                p8 = deviceData.data.panel.containsKey("p8") ? deviceData.data.panel.get("p8").vContent : null;
            }

            if (null != deviceData.onlineState) {
                // The device counts as offline only when the state value is not "on" and netType
                // is "wifi", ignoring case. For example, value "off" with netType "gprs" still
                // counts as online, while value "off" with netType "WIFI" counts as offline. A
                // null onlineState keeps the online default.
                isOnline = "on".equalsIgnoreCase(deviceData.onlineState.value) || !"wifi".equalsIgnoreCase(deviceData.netType);
            }
        }

        //-- onlineState --
        final float ALPHA_ONLINE = 1.0f;
        final float ALPHA_OFFLINE = 0.5f;

        float alpha = isOnline ? ALPHA_ONLINE : ALPHA_OFFLINE;

        deviceInfoP5.setText(HtmlUtils.fromHtml(FastOperationActivity.this, p5));
        deviceInfoP5.setAlpha(alpha);

        deviceInfoP6.setText(HtmlUtils.fromHtml(FastOperationActivity.this, p6));
        deviceInfoP6.setAlpha(alpha);

        deviceInfoP7.setText(HtmlUtils.fromHtml(FastOperationActivity.this, p7));
        deviceInfoP7.setAlpha(alpha);

        deviceInfoP8.setText(HtmlUtils.fromHtml(FastOperationActivity.this, p8));
        deviceInfoP8.setAlpha(alpha);

        // When offline, the whole command area is hidden, so only the dimmed info remains.
        if (isOnline) {
            onlineCmdLayout.setVisibility(View.VISIBLE);
        } else {
            onlineCmdLayout.setVisibility(View.GONE);
        }
    }

    // Splits the command list by vRow into row 1, row 2 and everything else. It then fills the two
    // fixed rows of six buttons and sets up the switch from the rest. It returns early, leaving
    // the buttons as they were, when there is no data or no command list.
    protected void bindCommandButtons() {
        if (deviceData == null
                || deviceData.data == null
                || deviceData.data.cmd == null) {
            return;
        }
        int cmdCount = deviceData.data.cmd.size();

        if (0 < cmdCount) {
            List<DeviceViewData.CmdData> row1List = new ArrayList<DeviceViewData.CmdData>();
            List<DeviceViewData.CmdData> row2List = new ArrayList<DeviceViewData.CmdData>();
            List<DeviceViewData.CmdData> row3List = new ArrayList<DeviceViewData.CmdData>();

            for (int i = 0; i < cmdCount; i++) {
                // Only the exact strings "1" and "2" select a row; null, empty or any other vRow
                // value sends the command to the third list.
                if (!TextUtils.isEmpty(deviceData.data.cmd.get(i).vRow)
                        && deviceData.data.cmd.get(i).vRow.equals("1")) {
                    row1List.add(deviceData.data.cmd.get(i));
                } else if (!TextUtils.isEmpty(deviceData.data.cmd.get(i).vRow)
                        && deviceData.data.cmd.get(i).vRow.equals("2")) {
                    row2List.add(deviceData.data.cmd.get(i));
                } else {
                    row3List.add(deviceData.data.cmd.get(i));
                }
            }

            int rowCmd1Count = row1List.size();
            int rowCmd2Count = row2List.size();
            int rowCmd3Count = row3List.size();

            // All six slots are always visited, so slots past the row's count receive a null
            // command and are hidden. Commands past the sixth are not shown: with eight row-1
            // commands, the last two are dropped.
            for (int i = 0; i < 6; i++) {
                DeviceViewData.CmdData cmdData = null;
                String vStatus = null;
                if (i < rowCmd1Count) {
                    cmdData = row1List.get(i);
                    vStatus = cmdData.vStatus;
                }

                // A button is enabled only when vStatus equals "enable", ignoring case; an empty
                // slot has a null status and so comes out disabled.
                boolean isEnable = "enable".equalsIgnoreCase(vStatus);
                bindCommandButton(1, i + 1, isEnable, cmdData);
            }

            // The divider appears only when both rows have at least one command.
            if (rowCmd2Count > 0 && rowCmd1Count > 0) {
                rowDivider.setVisibility(View.VISIBLE);
            } else {
                rowDivider.setVisibility(View.GONE);
            }

            for (int i = 0; i < 6; i++) {
                DeviceViewData.CmdData cmdData = null;
                String vStatus = null;
                if (i < rowCmd2Count) {
                    cmdData = row2List.get(i);
                    vStatus = cmdData.vStatus;
                }
                boolean isEnable = "enable".equalsIgnoreCase(vStatus);
                bindCommandButton(2, i + 1, isEnable, cmdData);
            }

            //switchButton
            switchButtonLayout.setVisibility(View.GONE);

            // The switch layout was just hidden and reappears only if some third-list command has
            // vType "HorizontalSwitch". With several such commands, the last one decides the
            // checked state and the click target.
            if (rowCmd3Count > 0) {
                for (int i = 0; i < rowCmd3Count; i ++) {
                    DeviceViewData.CmdData cmdData = row3List.get(i);
                    if ("HorizontalSwitch".equals(cmdData.vType)) {
                        switchButtonLayout.setVisibility(View.VISIBLE);
                        // The match on "on" is exact and case-sensitive, so "ON" leaves the switch
                        // unchecked.
                        if (!TextUtils.isEmpty(cmdData.vSwitch) && cmdData.vSwitch.equals("on")) {
                            powerSwitch.setChecked(true);
                            switchButtonView.setSwitch(true);
                        } else {
                            powerSwitch.setChecked(false);
                            switchButtonView.setSwitch(false);
                        }
                        bindSwitchCommand(cmdData);
                    }
                }
            }
        }
    }

    // Shows the switch view, makes it clickable and attaches a listener that posts a click event
    // carrying this command on the activity's channel.
    protected void bindSwitchCommand(final DeviceViewData.CmdData cmdData) {
        if (null != switchButtonView && null != cmdData) {
            switchButtonView.setVisibility(View.VISIBLE);
            switchButtonView.setEnabled(true);
            switchButtonView.setClickable(true);
            switchButtonView
                    .setOnClickListener(null == cmdData ? null : new EventPostClickListener(
                            getChannelID(), new DeviceCmdViewClickedEvent(cmdData)));
            switchButtonView.setRippleble(true);
        } else {
            switchButtonView.setVisibility(View.GONE);
        }
    }

    // Maps row 1 or 2 and index 1 to 6 onto a button field; any other row or index selects no
    // button. A present command gets its title, icon, enabled state and click event; a null
    // command hides the button.
    protected void bindCommandButton(int row, int index, boolean isEnable, final DeviceViewData.CmdData cmdData) {
        CMDButtonView2 buttonView = null;
        if (row == 1) {
            switch (index) {
                case 1:
                    buttonView = row1Cmd1Button;
                    break;
                case 2:
                    buttonView = row1Cmd2Button;
                    break;
                case 3:
                    buttonView = row1Cmd3Button;
                    break;
                case 4:
                    buttonView = row1Cmd4Button;
                    break;
                case 5:
                    buttonView = row1Cmd5Button;
                    break;
                case 6:
                    buttonView = row1Cmd6Button;
                    break;
                default:
                    break;
            }
        }

        if (row == 2) {
            switch (index) {
                case 1:
                    buttonView = row2Cmd1Button;
                    break;
                case 2:
                    buttonView = row2Cmd2Button;
                    break;
                case 3:
                    buttonView = row2Cmd3Button;
                    break;
                case 4:
                    buttonView = row2Cmd4Button;
                    break;
                case 5:
                    buttonView = row2Cmd5Button;
                    break;
                case 6:
                    buttonView = row2Cmd6Button;
                    break;
                default:
                    break;
            }
        }

        // A disabled button still gets a click listener, but it is marked not clickable and loses
        // its ripple.
        if (null != buttonView && null != cmdData) {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setTitle(cmdData.vTitle);
            buttonView.setIcon(getChannelID(), cmdData);
            buttonView.setEnabled(isEnable);
            buttonView.setClickable(isEnable);
            buttonView
                    .setOnClickListener(null == cmdData ? null : new EventPostClickListener(
                            getChannelID(), new DeviceCmdViewClickedEvent(cmdData)));
            buttonView.setRippleble(isEnable);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }

    // Applies a pushed snapshot only when it has the same uuid as the one shown. The new snapshot
    // replaces deviceData entirely, and then both fill steps rerun.
    public void update(DeviceViewData viewData) {

        // A snapshot for another device, a null snapshot, or a panel that never received data is
        // ignored with a log line.
        if (null == deviceData || null == viewData || !deviceData.uuid.equals(viewData.uuid)) {
            ALog.i("FastOperationActivity", "cmd panel null");
            return;
        }

        if (isFinishing()) {
            return;
        }

        ALog.i("FastOperationActivity", "cmd panel daownstream uuid=" + viewData.uuid);
        ALog.i("FastOperationActivity", "cmd panel data uuid=" + deviceData.uuid);
        deviceData = viewData;
        updateInfoPanel();
        bindCommandButtons();
    }

    @Override
    protected void onDestroy() {
        // After unregistering, pushed status changes no longer reach this screen.
        super.onDestroy();
        DownstreamListenerRegistry.getInstance().unregisterDownstreamCommandListener(
                commandListener);
    }

    // Ignores events that lack command data or a command name, so the request builder below never
    // receives them.
    public void onDeviceCmdViewClickedEvent(final DeviceCmdViewClickedEvent event) {
        if (null == event) {
            return;
        }
        if (null == event.data) {
            return;
        }
        if (null == event.data.vCmd) {
            return;
        }

        DeviceViewData.CmdData cmdData = event.data;

        {
            ALog.d("FastOperationActivity", "onDeviceCmdViewClickedEvent(): vTitle: " + cmdData.vTitle);
            ALog.d("FastOperationActivity", "onDeviceCmdViewClickedEvent(): vContent: " + cmdData.vContent);
            ALog.d("FastOperationActivity", "onDeviceCmdViewClickedEvent(): vCmd: " + cmdData.vCmd);
            ALog.d("FastOperationActivity", "onDeviceCmdViewClickedEvent(): vCmdParams: " + JSONObject.toJSONString(cmdData.vCmdParams));
        }

        requestExecuteDeviceCmd(event.data);
    }

    // Builds a request whose API name is vCmd. Its data JSON holds a generated requestContext plus
    // every entry of vCmdParams as a string value, minus three control keys that become request
    // settings instead. The request is sent asynchronously, and only failures produce visible
    // output.
    public void requestExecuteDeviceCmd(final DeviceViewData.CmdData cmdData) {
        if (null == cmdData) {
            ALog.d("FastOperationActivity", "requestExecuteDeviceCmd(): (null == cmdData)");
            return;
        }
        if (null == cmdData.vCmd) {
            ALog.d("FastOperationActivity", "requestExecuteDeviceCmd(): (null == cmdData.vCmd)");
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // -- build --
        params.put("requestContext", MTopBusiness.generateALinkRequestContent());

        // Without a params object no request is sent at all, even though requestContext was
        // already generated.
        JSONObject cmdParams = (JSONObject) cmdData.vCmdParams;

        if (null == cmdParams) {
            ALog.d("FastOperationActivity", "requestExecuteDeviceCmd(): (null == cmdParams)");
            return;
        }

        {
            Set<Map.Entry<String, Object>> entries = cmdParams.entrySet();

            for (Map.Entry<String, Object> entry : entries) {
                // Each value is turned into text with String.valueOf, so a null value becomes
                // "null" and a nested object becomes its string form. A params key named
                // requestContext replaces the generated one.
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        MtopRequest request = new MtopRequest();

        request.setApiName(cmdData.vCmd);

        String cmdVersion = null;
        {
            // The defaults are version "1.0", needSession true and needEcode true. For example,
            // {"version":"2.0","on":1} gives version 2.0 and the data {"requestContext":...,
            // "on":"1"}.
            cmdVersion = cmdParams.containsKey("version") ? cmdParams.getString("version") : "1.0";
            request.setVersion(cmdVersion);
        }
        {
            boolean needSession = cmdParams.containsKey("needSession") ? cmdParams.getBoolean("needSession") : true;
            request.setNeedSession(needSession);
        }
        {
            boolean needEcode = cmdParams.containsKey("needEcode") ? cmdParams.getBoolean("needEcode") : true;
            request.setNeedEcode(needEcode);
        }

        // These keys were copied into the map with every other entry, so they are taken out again
        // to keep them out of the data payload.
        params.remove("version");
        params.remove("needSession");
        params.remove("needEcode");

        String dataJson = JSON.toJSONString(params);
        request.setData(dataJson);

        // The holder carries the clicked command as the request context set on the builder below.
        MtopRequestHolder mtopRequestHolder = new MtopRequestHolder();
        mtopRequestHolder.params = cmdData;

        MtopBuilder mtopBuilder = Mtop.instance(null).build(request, AConfigure.getTTID());

        mtopBuilder.addListener(new MTopFinishListenerWrapper(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                handleResponse(request, response);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                handleResponse(request, response);
            }

            @Override
            public boolean needUISafety() {
                return false;
            }

            // Success and failure both come here; only failures produce a message. An API-level
            // failure uses a bad-network string, or else the server's message, or else a generic
            // string. Otherwise the failure uses response.data's description, or the generic
            // string, with the code appended: a null description and code "E1" give the generic
            // text followed by "(E1)". A null response.data leaves errMsg null, so nothing is
            // shown.
            private void handleResponse(IMTopRequest request, MTopResponse response) {
                if (null == response) {
                    return;
                }
                // A response that arrives after the screen starts closing is ignored.
                if (isFinishing()) {
                    return;
                }

                DeviceViewData.CmdData reqContext = (DeviceViewData.CmdData) response.reqContext;

                // The request context must come back as a CmdData; otherwise the response is
                // ignored without a message.
                if (null == reqContext) {
                    return;
                }

                String errMsg = null;

                if (response.isSuccess()) {
                    ALog.d("FastOperationActivity", "run API success: " + reqContext.vCmd);
                } else if (null != response.originalMtopResponse
                        && !response.originalMtopResponse.isApiSuccess()) {
                    if (response.originalMtopResponse.isNetworkError()) {
                        errMsg = AlinkApplication.getInstance().getString(
                                ResourceIds.Strings.home3_device_error_badnetwork);
                    } else {
                        errMsg = response.originalMtopResponse.getRetMsg();
                    }

                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = AlinkApplication.getInstance().getString(
                                ResourceIds.Strings.home3_device_error_device_execute_cmd);
                    }
                } else {
                    if (null != response.data) {
                        if (null != response.data.description) {
                            errMsg = response.data.description;
                        } else {
                            errMsg = AlinkApplication.getInstance().getString(
                                    ResourceIds.Strings.home3_device_error_device_execute_cmd);
                        }
                        if (null != response.data.code) {
                            errMsg = errMsg + "(" + response.data.code + ")";
                        }
                    }
                }

                // The error goes through the handler rather than straight to a toast, so it is
                // shown on the handler's thread and is dropped if the activity is finishing by
                // then.
                if (null != errMsg) {
                    Message msg = handler.obtainMessage(0x3001);
                    msg.obj = errMsg;
                    handler.sendMessageDelayed(msg, 50L);
                }
            }
        }));

        // The request context and GET method are set on the builder before asyncRequest starts the
        // call.
        mtopBuilder.reqMethod(MethodEnum.GET);
        mtopBuilder.reqContext(mtopRequestHolder);
        mtopBuilder.asyncRequest();
    }


    // Receives downstream pushes: filter selects which command strings are wanted, and onCommand
    // parses them into a snapshot that it queues for the handler.
    public class CommandListener implements IDownstreamCommandListener {

        @Override
        public void onCommand(String cmd) {

            ALog.d("FastOperationActivity", "onCommand(): cmd: " + cmd);

            // Empty commands and pushes that arrive while the screen is closing are skipped; any
            // parse error is caught and logged below.
            if (!TextUtils.isEmpty(cmd) && !FastOperationActivity.this.isFinishing()) {
                try {
                    JSONObject cmdObj = JSON.parseObject(cmd);

                    String method = null != cmdObj && cmdObj.containsKey("method") ? cmdObj.getString("method") : null;

                    if (!TextUtils.isEmpty(method)) {
                        JSONObject params = null != cmdObj && cmdObj.containsKey("params") ? cmdObj.getJSONObject("params") : null;

                        // Only pushes with a non-empty method and a params object containing
                        // "data" are used; the whole params object is parsed as the snapshot.
                        if (null != params && params.containsKey("data")) {
                            DeviceViewData data = JSONObject.parseObject(params.toJSONString(), DeviceViewData.class);

                            if (data != null) {
                                // When the top-level parse gives no onlineState, onlineState and
                                // netType are read from inside params.data instead. In that branch
                                // netType is overwritten, and becomes null if data has no netType.
                                if (data.onlineState == null) {
                                    JSONObject dataObj = params.getJSONObject("data");
                                    if (dataObj != null) {
                                        if (dataObj.containsKey("onlineState")) {
                                            data.onlineState = JSONObject.parseObject(dataObj.getString("onlineState"), DeviceViewData.OnlineState.class);
                                        }
                                        data.netType = dataObj.getString("netType");
                                    }
                                }
                            }

                            if (null != data) {
                                // A newer push for this panel's device replaces its pending one; a
                                // push for another device leaves it queued.
                                if (null != deviceData && TextUtils.equals(deviceData.uuid, data.uuid)) {
                                    handler.removeMessages(1000);
                                }
                                // The snapshot is applied after 50 ms on the handler, not on the
                                // thread that delivered the push.
                                Message msg = handler.obtainMessage(1000);
                                msg.obj = data;
                                handler.sendMessageDelayed(msg, 50L);
                            }
                        }
                    }

                } catch (Exception e) {
                    ALog.e("FastOperationActivity", "onCommand()", e);
                }
            }
        }

        /**
         * Accepts only the device status-change command name, ignoring case and surrounding
         * whitespace; a null or empty command always returns false.
         */
        @Override
        public boolean filter(String cmd) {
            cmd = !TextUtils.isEmpty(cmd) ? cmd.trim() : null;

            return "app.callback.home.deviceStatusChange_17".equalsIgnoreCase(cmd);
        }
    }
}
