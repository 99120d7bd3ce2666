/*
 * Runs a remote-assistance session from start to end: a start dialog gathers model and feedback
 * details, two MTop requests fetch a cloud group id and create a feedback record, and once both
 * answers arrive the session connects through RemoteAssistanceManager. Dialog activities and the
 * SDK's status and controlled callbacks all update one set of shared flags (connectSuccess,
 * desktopShared, providerBusy and the pending flags), and they open further dialogs through
 * DialogNavigator by numeric type. When the connection succeeds, the event injectors are
 * registered and a floating view with voice, share and stop buttons is attached. Calls must run in
 * this order: tryConnectCChelper, positive on dialog 1, obtainGroupIdAndServiceId, both onSuccess
 * calls, startConnect, then onConnectSuccess. The teardown paths end with releaseCChelper followed
 * by resetState.
 */
package com.aliyun.alink.page.cchelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.events.LifeCycleChangedEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;
import com.zalnolio.smartsdk.ControlledCallbacks;
import com.zalnolio.smartsdk.StatusControlledCallbacks;

import java.util.HashMap;

import cyvolor.mtop.alink.app.cchelper.MtopAlinkAppSupportFeedbackCreateRequest;
import cyvolor.mtop.alink.app.cchelper.MtopAlinkAppSupportRemoteassistancecloudidGetRequest;

import unnamed.ResourceIds;
import unnamed.AnnotationInjector;
import unnamed.DialogNavigator;
import unnamed.MiuiPermissionChecker;
import unnamed.RemoteAssistanceManager;

/**
 * Single session controller. It receives lifecycle broadcasts through the injected listener and
 * receives call-state, dialog, MTop and SDK callbacks through the interfaces it implements, so all
 * of these paths read and write the same fields.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = LifeCycleChangedEvent.class, method = "onLifeCycleChangedEvent"))
public class CChelperBusiness implements MTopBusiness.IListener, CChelperCallReceiver.OnCallStateListener, CChelperConnActivity.OnActivityOperateListener, CChelperDialogActivity.OnClickDialogListener, CChelperDialogActivity.OnDialogActivityOperateListener, CChelperDialogActivity.OnGenerateMessageViewListener, CChelperDialogActivity.OnGetCChelperInfoListener, IChannel {
    private static final String logTag = CChelperBusiness.class.getCanonicalName();
    /**
     * Created eagerly, so getInstance never returns null. Every caller shares this one session
     * state.
     */
    private static CChelperBusiness instance = new CChelperBusiness();

    /**
     * Given to the SDK in initCChelper each time a connection starts.
     */
    private final String appKey = "YOUR_CCHELPER_APP_KEY";
    /**
     * Set by initInjector and set back to 0 by destroyInjector. getChannelID returns it, and
     * blockChannel and cancelChannel use it on the bus.
     */
    private int channelId = 0;
    /**
     * Overwritten with the string from onConnectSuccess. resetState leaves it unchanged.
     */
    private String customerId = "007";
    private boolean appVisible = false;
    /**
     * Inflated once per session by attachToWindow. resetState sets it to null, so the next
     * connected session inflates a new view.
     */
    private FloatView floatView = null;
    private ImageTextView shareButton = null;
    private ImageTextView voiceButton = null;

    //surface control state
    private boolean desktopSharePaused = true;
    /**
     * The local view of the SDK voice state, kept in step by toggleVoiceView and changeVoiceState.
     */
    private boolean voiceOn = true;
    /**
     * Becomes true only when onDesktopSharedResult reports 1. Until then the share button does
     * nothing.
     */
    private boolean desktopShared = false;
    /**
     * Set when the desktop share result is 2 or 3. While it is set, answers to desktop requests
     * (dialog 4) are not sent to the SDK.
     */
    private boolean providerBusy = false;

    /**
     * Set only in onConnectSuccess and cleared by resetState. Most SDK responses and the
     * call-state handlers check it first.
     */
    private boolean connectSuccess = false;
    /**
     * Keeps a second stop dialog from opening while one is showing. It is cleared when dialog 8 is
     * dismissed, backed out of, or confirmed (which resets the state).
     */
    private boolean stopDialogPending = false;
    /**
     * Keeps a second desktop request dialog from opening until dialog 4 is answered or backed out
     * of.
     */
    private boolean desktopRequestPending = false;

    /**
     * Kept so that releaseCChelper can unregister the same instances that initCChelper registered.
     */
    private ControlledCallbackListener controlledCallbacks;
    private StatusCallbackListener statusCallbacks;

    /**
     * Filled from the response with request context "1". groupId and serviceId are both needed
     * before startConnect runs.
     */
    private String groupId = null;
    /**
     * Filled from the response with request context "2", which is the id of the created feedback
     * record.
     */
    private String serviceId = null;
    private String model = null;
    private String uuid = null;

    /**
     * Retries left for each request. A budget of 3 gives up to four attempts per request before
     * the error dialog (10 or 11) is shown.
     */
    private int remoteAssistanceRetries = 3;
    private int feedbackRetries = 3;
    /**
     * Non-null only while the two MTop requests are in flight. Setting it to null makes onSuccess
     * and onFailed ignore any later callbacks.
     */
    private MTopBusiness mtopBusiness = null;

    /**
     * Stays null until the first resetState. createFeedback falls back to APP_ISSUE when it is
     * null.
     */
    private DeviceType deviceType = null;

    /**
     * Optional. createFeedback leaves the panel type out of the request when this is null.
     */
    private AppPanelType appPanelType = null;

    /**
     * Receives the numeric outcome codes described on OnGetConnectStatusListener.
     */
    private OnGetConnectStatusListener connectStatusListener;

    private CChelperBusiness() {
    }

    public static CChelperBusiness getInstance() {
        return instance;
    }

    /**
     * Returns false only when the primary ABI equals "x86", ignoring case. For example, "x86_64"
     * or "arm64-v8a" return true, and so does an empty ABI or an exception during the lookup.
     */
    public static boolean isCPUArchSupport() {
        String cpu = null;
        try {
            // Before Lollipop, CPU_ABI gives the primary ABI. On later versions the first entry of
            // SUPPORTED_ABIS is the primary one, and the loop only logs the rest.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cpu = Build.CPU_ABI;
                ALog.d(logTag, "cpu=" + Build.CPU_ABI + " cpu_abi2=" + Build.CPU_ABI2);
            } else {
                cpu = Build.SUPPORTED_ABIS[0];
                for (String abi : Build.SUPPORTED_ABIS) {
                    ALog.d(logTag, "abi=" + abi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cpu) && cpu.equalsIgnoreCase("x86")) {
            return false;
        }
        return true;
    }

    /**
     * Puts the session fields back to their pre-session defaults. It does not touch channelId,
     * customerId, mtopBusiness, the callbacks or the listener, so callers pair it with
     * releaseCChelper and, once connected, with detachFromWindow and destroyInjector.
     */
    private void resetState() {
        ALog.d(logTag, "restore()");
        floatView = null;
        shareButton = null;
        voiceButton = null;

        desktopSharePaused = true;
        voiceOn = true;
        desktopShared = false;
        providerBusy = false;

        connectSuccess = false;
        stopDialogPending = false;
        desktopRequestPending = false;

        groupId = null;
        serviceId = null;

        remoteAssistanceRetries = 3;
        feedbackRetries = 3;

        model = null;
        uuid = null;
        // Unlike the initial null, the reset state has an explicit default type.
        // onPositiveButtonClick case 1 then overwrites it from the dialog result.
        deviceType = DeviceType.APP_ISSUE;

        appPanelType = null;
    }

    /**
     * The channel id is taken before the injectors run. getChannelID returns that id until
     * destroyInjector sets it back to 0.
     */
    private void initInjector() {
        ALog.d(logTag, "initInjector()");
        channelId = AlinkApplication.getInstance().generateChannelID();
        AnnotationInjector.initAllInjector(this);
    }

    private void destroyInjector() {
        ALog.d(logTag, "destroyInjector()");
        AnnotationInjector.destroyAllInjector(this);
        channelId = 0;
    }

    /**
     * Creates new callback objects on every call. startConnect calls this before each connection
     * attempt, so the callbacks are registered before the SDK can report anything.
     */
    private void initCChelper() {
        ALog.d(logTag, "initCChelper()");
        controlledCallbacks = new ControlledCallbackListener();
        statusCallbacks = new StatusCallbackListener();
        RemoteAssistanceManager.getInstance().init(AlinkApplication.getInstance());
        RemoteAssistanceManager.getInstance().setAppKey(appKey);
        RemoteAssistanceManager.getInstance().registerControlledCallbacks(controlledCallbacks);
        RemoteAssistanceManager.getInstance().registerStatusControlledCallbacks(statusCallbacks);
        RemoteAssistanceManager.getInstance().setDebugMode(true);
        RemoteAssistanceManager.getInstance().setCustomMode(true);
    }

    /**
     * Unregisters exactly the instances stored by initCChelper, then releases the SDK. It does not
     * stop a running connection, so disconnectCChelper is called first where a connection may be
     * active.
     */
    private void releaseCChelper() {
        ALog.d(logTag, "releaseCChelper()");
        RemoteAssistanceManager.getInstance().unregisterControlledCallbacks(controlledCallbacks);
        RemoteAssistanceManager.getInstance().unregisterStatusControlledCallbacks(statusCallbacks);
        controlledCallbacks = null;
        statusCallbacks = null;
        RemoteAssistanceManager.getInstance().release();
    }

    /**
     * Shows the float view when the app appears and hides it when the app disappears. A null event
     * changes nothing, and the visibility flag is recorded even when no float view exists.
     */
    public void onLifeCycleChangedEvent(LifeCycleChangedEvent event) {
        if (event != null) {
            ALog.i(logTag, "onLifeCycleChangedEvent() event.isAppear = " + event.isAppear);
            if (event.isAppear && floatView != null) {
                floatView.setVisibility(View.VISIBLE);
            } else if (!event.isAppear && floatView != null) {
                floatView.setVisibility(View.GONE);
            }

            appVisible = event.isAppear;
        }
    }

    /**
     * Does nothing while a float view already exists, so one session gets one view. The argument
     * only fills the customer id text.
     */
    private void attachToWindow(String customerId) {
        ALog.d(logTag, "attachToWindow() customerId = " + customerId + ", mFloatView = " + floatView);
        if (floatView == null) {
            floatView = (FloatView) LayoutInflater.from(AlinkApplication.getInstance()).inflate(ResourceIds.Layout.cchelper_float_view, null, false);

            shareButton = (ImageTextView) floatView.findViewById(ResourceIds.ViewIds.itv_cchelper_share);
            voiceButton = (ImageTextView) floatView.findViewById(ResourceIds.ViewIds.itv_cchelper_voice);
            floatView.attachToWindow();

            TextView customerTextView = (TextView) floatView.findViewById(ResourceIds.ViewIds.tv_cchelper_customer_id);
            customerTextView.setText(customerId);

            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ALog.d(logTag, "onItemClick : R.id.itv_cchelper_voice mIsVoice = " + voiceOn);
                    toggleVoiceView(view);
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ALog.d(logTag, "onItemClick : R.id.itv_cchelper_share mIsPauseDesktopShare = " + desktopSharePaused);
                    toggleDesktopShare(view);
                }
            });

            View stopView = floatView.findViewById(ResourceIds.ViewIds.itv_cchelper_stop);
            stopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ALog.d(logTag, "onItemClick : R.id.itv_cchelper_stop");
                    showStopDialog();
                }
            });
        }
    }

    /**
     * Removes the view from the window but keeps the reference. Callers follow with resetState,
     * which sets the field to null.
     */
    private void detachFromWindow() {
        ALog.d(logTag, "detachFromWindow() mFloatView = " + floatView);
        if (floatView != null) {
            floatView.detachFromWindow();
        }
    }

    /**
     * Flips voiceOn on every click and pushes the new value to the SDK, with the icon matching it.
     */
    private void toggleVoiceView(View view) {
        voiceOn = !voiceOn;
        if (voiceOn) {
            ((ImageTextView) view).setImage(ResourceIds.Drawable2.cchelper_voice_on);
            RemoteAssistanceManager.getInstance().toggleVoice(true);
        } else {
            ((ImageTextView) view).setImage(ResourceIds.Drawable2.cchelper_voice_off);
            RemoteAssistanceManager.getInstance().toggleVoice(false);
        }
    }

    /**
     * Acts only when the requested state differs from the current one. For example, with voice on,
     * a ring turns it off, a second ring does nothing, and idle turns it back on. It uses the
     * voiceButton field, which exists only after attachToWindow has run; the call-state callers
     * check connectSuccess, which is set after that.
     */
    private void changeVoiceState(boolean state) {
        ALog.d(logTag, "changeVoiceState() open = " + state);
        if (state != voiceOn) {
            voiceOn = !voiceOn;
            if (voiceOn) {
                voiceButton.setImage(ResourceIds.Drawable2.cchelper_voice_on);
                RemoteAssistanceManager.getInstance().toggleVoice(true);
            } else {
                voiceButton.setImage(ResourceIds.Drawable2.cchelper_voice_off);
                RemoteAssistanceManager.getInstance().toggleVoice(false);
            }
        }
    }

    /**
     * Ignored until sharing is active. Each click flips desktopSharePaused and passes the new
     * paused value to toggleDesktopShared, with the share_off icon when paused and the share_on
     * icon when not.
     */
    private void toggleDesktopShare(View view) {
        if (desktopShared) {
            desktopSharePaused = !desktopSharePaused;
            if (desktopSharePaused) {
                ((ImageTextView) view).setImage(ResourceIds.Drawable2.cchelper_share_off);
                RemoteAssistanceManager.getInstance().toggleDesktopShared(true);
            } else {
                ((ImageTextView) view).setImage(ResourceIds.Drawable2.cchelper_share_on);
                RemoteAssistanceManager.getInstance().toggleDesktopShared(false);
            }
        }
    }

    /**
     * Dialog 8 is the one the stop button opens. Its positive button tears the whole session down.
     */
    private void showStopDialog() {
        if (!stopDialogPending) {
            stopDialogPending = true;
            DialogNavigator.showDialogActivity(8);
        }
    }

    @Override
    public int getChannelID() {
        return channelId;
    }

    @Override
    public void blockChannel(boolean isBlock) {
        AlinkApplication.getInstance().getBus().blockChannel(getChannelID(), isBlock);
    }

    @Override
    public void cancelChannel() {
        AlinkApplication.getInstance().getBus().cancelChannel(getChannelID());
    }

    /**
     * Public entry point, ignored while a session is connected. The model stored here is replaced
     * after resetState when dialog 1 is confirmed in onPositiveButtonClick.
     */
    public void tryConnectCChelper(String model) {
        ALog.d(logTag, "tryConnectCChelper() model = " + model);
        if (!connectSuccess) {
            this.model = model;
            DialogNavigator.showDialogActivity(1);
        }
    }

    /**
     * The activity is started from the application context, which Android requires to carry
     * FLAG_ACTIVITY_NEW_TASK. If the float-window permission check passes, both requests are sent
     * together on a new MTopBusiness; otherwise dialog 12 is shown and no request is made.
     */
    private void obtainGroupIdAndServiceId() {
        ALog.d(logTag, "tryObtainGroupIDAndServiceId(), mModel = "+model);
        Intent intent = new Intent(AlinkApplication.getInstance(), CChelperConnActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AlinkApplication.getInstance().startActivity(intent);

        if (MiuiPermissionChecker.isMiuiFloatWindowOpAllowed(AlinkApplication.getInstance())) {
            mtopBusiness = new MTopBusiness(this);

            requestCloudId();
            createFeedback();
        } else {
            DialogNavigator.showDialogActivity(12);
        }
    }

    /**
     * Sent again by onFailed while retries remain, so it builds a fresh request each time from the
     * current model.
     */
    private void requestCloudId() {
        MtopAlinkAppSupportRemoteassistancecloudidGetRequest request =
                new MtopAlinkAppSupportRemoteassistancecloudidGetRequest();
        request.setModel(model);
        request.setProcessMethod("app.support.getremoteassistancecloudid");

        // request context "1": remote assistance cloud id
        mtopBusiness.request(request, "1");
    }

    /**
     * Built entirely from the session fields, so a retry resends the same data. If the package
     * lookup fails, the app version is left unset.
     */
    private void createFeedback() {
        MtopAlinkAppSupportFeedbackCreateRequest request =
                new MtopAlinkAppSupportFeedbackCreateRequest();
        request.setModel(model);
        if (uuid != null) {
            request.setUuid(uuid);
        }
        request.setAccount(LoginBusiness.getNick());
        request.setAccountID(LoginBusiness.getUserId());
        if (deviceType != null) {
            request.setType(deviceType.toString());
        } else {
            request.setType(DeviceType.APP_ISSUE.toString());
        }

        if (appPanelType != null) {
            request.setFromAppPanelType(appPanelType.toString());
        }

        request.setOs(Build.VERSION.RELEASE);
        try {
            request.setAppVersion(AlinkApplication.getInstance().getPackageManager().getPackageInfo(AlinkApplication
                    .getInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ALog.d(logTag, "NameNotFoundException e = " + e.getMessage());
        }
        // Written as width x height in pixels, for example "1080x1920".
        request.setResolution(AlinkApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                + "x" + AlinkApplication.getInstance().getResources().getDisplayMetrics().heightPixels);
        request.setPhone(Build.MODEL);
        request.setRemoteAssistanceFlg(true);

        // request context "2": feedback creation
        mtopBusiness.request(request, "2");
    }

    /**
     * initCChelper runs right before startConnect so the callbacks are in place for the connection
     * result. The extra map is empty and the second argument is an empty string.
     */
    private void startConnect() {
        String nick = LoginBusiness.getNick();
        ALog.d(logTag, "startConnectCChelper() , mGroupID = " + groupId + ", mServiceID = " + serviceId
                + ", userID = " + nick);
        HashMap<String, String> ext = new HashMap<String, String>();
        initCChelper();
        RemoteAssistanceManager.getInstance().startConnect(nick, "", ext, groupId, serviceId);
    }

    /**
     * Only stops the connection. releaseCChelper still has to run to unregister the callbacks.
     */
    private void disconnectCChelper() {
        ALog.d(logTag, "disconnectCChelper()");
        RemoteAssistanceManager.getInstance().stop();
    }

    /**
     * Responses are tagged by context, so they may arrive in either order. For example, if "2"
     * arrives first, serviceId is set and groupId is still null, so nothing happens; when "1"
     * arrives, both are set and the connection starts.
     */
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (mtopBusiness == null) {
            return;
        }
        // A response without a payload is only logged. Neither id is set and no retry is made.
        if (response != null && response.data != null && response.data.data != null) {
            String context = (String) response.reqContext;
            ALog.d(logTag, "onSuccess() requestContext = " + context);
            if ("1".equals(context)) {
                groupId = ((JSONObject) response.data.data).getString("remoteAssistanceCloudId");
            } else if ("2".equals(context)) {
                serviceId = ((JSONObject) response.data.data).getString("id");
            }
            if (groupId != null && serviceId != null) {
                // Set to null before connecting, so any late MTop callback returns early at the
                // guard above.
                mtopBusiness = null;
                startConnect();
            }
        } else {
            ALog.d(logTag, "onSuccess get response error");
        }
    }

    /**
     * Retries only the request that failed. For example, with the context "1" budget at 3,
     * failures resend at 3, 2 and 1, and the fourth failure shows dialog 10. A response with an
     * unknown context is ignored.
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (mtopBusiness == null) {
            return;
        }
        if (response != null) {
            String requestContext = (String) response.reqContext;
            ALog.d(logTag, "onFailed() requestContext = " + requestContext);
            if ("1".equals(requestContext)) {
                if (remoteAssistanceRetries > 0) {
                    --remoteAssistanceRetries;
                    requestCloudId();
                } else {
                    DialogNavigator.showDialogActivity(10);
                }
            } else if ("2".equals(requestContext)) {
                if (feedbackRetries > 0) {
                    --feedbackRetries;
                    createFeedback();
                } else {
                    DialogNavigator.showDialogActivity(11);
                }
            }
        } else {
            ALog.d(logTag, "onFailed get response error");
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    public boolean isStart() {
        return RemoteAssistanceManager.getInstance().isStart();
    }

    /**
     * Routes the positive button by dialog type. Types 2, 10 and 11 report their status code, then
     * release and reset without stopping a connection, since those dialogs come up while
     * connecting.
     */
    @Override
    public void onPositiveButtonClick(int type, HashMap<String, Object> result) {
        ALog.i(logTag, "onPositiveButtonClick dialogType = " + type + ", result = " + result);
        switch (type) {
            case 1: {
                // Resetting first clears whatever an earlier session left behind before this
                // session's result fields are loaded.
                resetState();
                model = (String) result.get("model");
                uuid = (String) result.get("uuid");
                // conversionToSelf returns null for an unknown string. createFeedback copes with
                // both nulls, but a missing key would fail inside conversionToSelf.
                deviceType = DeviceType.conversionToSelf((String) result.get("type"));
                appPanelType = AppPanelType.conversionToSelf((String) result.get("fromAppPanelType"));
                obtainGroupIdAndServiceId();
                break;
            }
            case 2: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(2);
                }
                releaseCChelper();
                resetState();
                break;
            }
            // Answers the busy prompt with true. No local state changes.
            case 3: {
                RemoteAssistanceManager.getInstance().respondProviderBusy(true);
                break;
            }
            case 4: {
                // The pending flag is cleared first so a later desktop request can open the dialog
                // again, even when the answer below is not sent.
                desktopRequestPending = false;
                if (connectSuccess && !providerBusy) {
                    RemoteAssistanceManager.getInstance().respondRemoteDesktopRequest(true);
                    shareButton.setImage(ResourceIds.Drawable2.cchelper_share_on);
                    shareButton.setTextColor(AlinkApplication.getInstance().getResources().getColor(ResourceIds.Color2.float_view_btn_enable));
                }
                break;
            }
            // Accepts the camera. If desktop sharing is paused, it also calls
            // toggleDesktopShared(true).
            case 5: {
                if (connectSuccess) {
                    RemoteAssistanceManager.getInstance().respondCameraRequest(true);
                    if (desktopSharePaused) {
                        RemoteAssistanceManager.getInstance().toggleDesktopShared(true);
                    }
                }
                break;
            }
            case 6: {
                if (connectSuccess) {
                    // The score entry must hold an Integer, since casting Object to int unboxes
                    // it.
                    RemoteAssistanceManager.getInstance().respondSatisfactionRequest((int) result.get("score"));
                }
                break;
            }
            // Full teardown in order: remove the view, drop the injectors, stop the connection,
            // unregister and release the SDK, then reset the flags.
            case 8: {
                detachFromWindow();
                destroyInjector();
                disconnectCChelper();
                releaseCChelper();
                resetState();
                break;
            }
            case 10: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(3);
                }
                releaseCChelper();
                resetState();
                break;
            }
            case 11: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(4);
                }
                releaseCChelper();
                resetState();
                break;
            }
            // Reports code 5 only. Nothing was started, so there is nothing to release.
            case 12: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(5);
                }
                break;
            }
        }
    }

    @Override
    public void onNeutralButtonClick(int type) {

    }

    /**
     * Negative buttons mostly decline. Dismissing dialog 8 only re-enables the stop button.
     */
    @Override
    public void onNegativeButtonClick(int type) {
        ALog.i(logTag, "onNegativeButtonClick dialogType = " + type);
        switch (type) {
            case 8: {
                stopDialogPending = false;
                break;
            }
            // Declining dialog 3 reports code 1 and fully ends a connection that may already be
            // running.
            case 3: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(1);
                }
                disconnectCChelper();
                releaseCChelper();
                resetState();
                break;
            }
            case 4: {
                desktopRequestPending = false;
                // Declines the desktop request only when it can be answered. In other cases the
                // dialog is just closed.
                if (connectSuccess && !providerBusy) {
                    RemoteAssistanceManager.getInstance().respondRemoteDesktopRequest(false);
                }
                break;
            }
            case 5: {
                if (connectSuccess) {
                    RemoteAssistanceManager.getInstance().respondCameraRequest(false);
                }
                break;
            }
            case 6: {
                if (!connectSuccess) {
                }
                break;
            }
        }
    }

    /**
     * Only the satisfaction dialog (6) gets a custom message view. Every other type gets null.
     */
    @Override
    public View onGenerateMessageView(int dialogType) {
        ALog.i(logTag, "onGenerateMessageView dialogType = " + dialogType);
        SatisfactionView view = null;
        switch (dialogType) {
            case 6: {
                view = new SatisfactionView(AlinkApplication.getInstance());
                break;
            }
        }
        return view;
    }

    /**
     * Back on dialogs 3, 4, 5 and 8 acts like their negative button. Back on 2, 10, 11 and 12 acts
     * like their positive button, because those dialogs offer only an acknowledgement.
     */
    @Override
    public void onDialogActivityBackPressed(int dialogType) {
        ALog.i(logTag, "onDialogActivityBackPressed dialogType = " + dialogType);
        switch (dialogType) {
            case 2: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(2);
                }
                releaseCChelper();
                resetState();
                break;
            }
            case 3: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(1);
                }
                disconnectCChelper();
                releaseCChelper();
                resetState();
                break;
            }
            case 4: {
                desktopRequestPending = false;
                if (connectSuccess && !providerBusy) {
                    RemoteAssistanceManager.getInstance().respondRemoteDesktopRequest(false);
                }
                break;
            }
            case 5: {
                if (connectSuccess) {
                    RemoteAssistanceManager.getInstance().respondCameraRequest(false);
                }
                break;
            }
            case 6: {
                if (!connectSuccess) {
                }
                break;
            }
            case 8: {
                stopDialogPending = false;
                break;
            }
            case 11: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(4);
                }
                releaseCChelper();
                resetState();
                break;
            }
            case 10: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(3);
                }
                releaseCChelper();
                resetState();
                break;
            }
            case 12: {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetConnectStatus(5);
                }
                break;
            }
        }
    }

    /**
     * Backing out of the connecting screen cancels the attempt only before a connection exists.
     * Setting mtopBusiness to null drops any MTop responses still in flight; after the connection
     * succeeds, a back press here changes nothing.
     */
    @Override
    public void onActivityBackPressed() {
        ALog.d(logTag, "onActivityBackPressed() mIsConnectSuccess = " + connectSuccess);
        if (!connectSuccess) {
            mtopBusiness = null;
            disconnectCChelper();
            releaseCChelper();
            resetState();
        }
    }

    /**
     * Mutes the session while the phone rings. onCallStateIDLE turns voice back on, and off-hook
     * leaves it muted.
     */
    @Override
    public void onCallStateRing() {
        if (connectSuccess) {
            changeVoiceState(false);
        }
    }

    @Override
    public void onCallStateOffhook() {
    }

    @Override
    public void onCallStateIDLE() {
        if (connectSuccess) {
            changeVoiceState(true);
        }
    }

    @Override
    public boolean onGetConnectStatus() {
        return connectSuccess;
    }

    /**
     * Codes sent: 0 on connect success, 1 when dialog 3 is declined, 2 for dialog 2, 3 for dialog
     * 10, 4 for dialog 11 and 5 for dialog 12.
     */
    public interface OnGetConnectStatusListener {
        public void onGetConnectStatus(int status);
    }

    public void setOnGetConnectStatusListener(OnGetConnectStatusListener listener) {
        connectStatusListener = listener;
    }

    /**
     * SDK status callbacks. As an inner class it updates the outer session fields directly.
     */
    class StatusCallbackListener implements StatusControlledCallbacks {

        private StatusCallbackListener() {
        }

        /**
         * The injectors and float view are set up before connectSuccess turns true. The call-state
         * handlers need that order, because they use voiceButton once the flag is set.
         */
        @Override
        public void onConnectSuccess(String s) {
            ALog.d(logTag, "onConnectSuccess(),s=" + s);
            if (connectStatusListener != null) {
                connectStatusListener.onGetConnectStatus(0);
            }
            initInjector();
            attachToWindow(s);
            customerId = s;
            connectSuccess = true;
        }

        @Override
        public void onProviderBusy() {
            ALog.d(logTag, "onProviderBusy()");
        }

        /**
         * A new desktop request clears providerBusy so it can be answered. The pending flag stops
         * a duplicate dialog 4.
         */
        @Override
        public void onRequestDesktopShared() {
            ALog.d(logTag, "onRequestDesktopShared()");
            providerBusy = false;
            if (!desktopRequestPending) {
                desktopRequestPending = true;
                DialogNavigator.showDialogActivity(4);
            }
        }

        /**
         * 1 means sharing is active and not paused. 0 means sharing ended. 2 or 3 means sharing
         * ended and the provider is marked busy. Other values change nothing.
         */
        @Override
        public void onDesktopSharedResult(int result) {
            ALog.d(logTag, "onDesktopSharedResult(),var1 = " + result);
            if (result == 1) {
                desktopSharePaused = false;
                desktopShared = true;
                providerBusy = false;
            } else if (result == 0) {
                desktopSharePaused = true;
                desktopShared = false;
            } else if (result == 2 || result == 3) {
                desktopSharePaused = true;
                desktopShared = false;
                providerBusy = true;
            }
        }

        @Override
        public void onSwitchProvider() {
            ALog.d(logTag, "onSwitchProvider()");
        }

        /**
         * Shows the camera dialog whatever the argument is. The argument is only logged.
         */
        @Override
        public void onRequestOpenCamera(int i) {
            ALog.d(logTag, "onRequestOpenCamera(),i=" + i);
            DialogNavigator.showDialogActivity(5);
        }

        /**
         * Dialog 9 is shown only when the flag is false. The integer is only logged.
         */
        @Override
        public void onCameraStatus(int i, boolean b) {
            ALog.d(logTag, "onCameraStatus(),i=" + i + ",b=" + b);
            if (!b) {
                DialogNavigator.showDialogActivity(9);
            }
        }

        /**
         * Dialog 6 takes its content from onGenerateMessageView, and its positive button sends the
         * score.
         */
        @Override
        public void onRequestSatisfaction() {
            ALog.d(logTag, "onRequestSatisfaction()");
            DialogNavigator.showDialogActivity(6);
        }
    }

    /**
     * SDK controlled-side callbacks. Only server errors and login responses cause any action.
     */
    class ControlledCallbackListener implements ControlledCallbacks {

        private ControlledCallbackListener() {
        }

        @Override
        public void onBrokerError(int i) {
            ALog.d(logTag, "onBrokerError(),i=" + i);
        }

        /**
         * Errors 7 and 2 tear down the session the same way, without calling stop(), and differ
         * only in the dialog shown (7 or 13). Other codes are only logged.
         */
        @Override
        public void onServerError(int i) {
            ALog.d(logTag, "onServerError()i=" + i);
            if (i == 7) {
                detachFromWindow();
                destroyInjector();
                releaseCChelper();
                resetState();
                DialogNavigator.showDialogActivity(7);
            } else if (i == 2) {
                detachFromWindow();
                destroyInjector();
                releaseCChelper();
                resetState();
                DialogNavigator.showDialogActivity(13);
            }
        }

        /**
         * Login response 3 opens dialog 3 and response 4 opens dialog 2. Any other value is only
         * logged.
         */
        @Override
        public void onLoginRespond(int i) {
            ALog.d(logTag, "onLoginRespond()i=" + i);
            switch (i) {
                case 3: {
                    DialogNavigator.showDialogActivity(3);
                    break;
                }
                case 4: {
                    DialogNavigator.showDialogActivity(2);
                    break;
                }
            }
        }

        @Override
        public void onStopConnect() {
            ALog.d(logTag, "onStopConnect()");
        }

        @Override
        public void onSDKUpdateTips(String s, String s1) {
            ALog.d(logTag, "onSDKUpdateTips(),s=" + s + ",s1=" + s1);
        }
    }

    /**
     * Panel types whose string form equals the constant name. The string is what createFeedback
     * sends.
     */
    public enum AppPanelType {
        NETCFG_APP_PANEL("NETCFG_APP_PANEL"), SETTING_APP_PANEL("SETTING_APP_PANEL");

        private String mAppPanelType = null;

        private AppPanelType(String type) {
            mAppPanelType = type;
        }

        public String getValue() {
            return mAppPanelType;
        }

        /**
         * Exact, case-sensitive match that returns null for unknown values. The argument must not
         * be null, since equals is called on it.
         */
        public static AppPanelType conversionToSelf(String type) {
            if (type.equals("NETCFG_APP_PANEL")) {
                return NETCFG_APP_PANEL;
            } else if (type.equals("SETTING_APP_PANEL")) {
                return SETTING_APP_PANEL;
            } else {
                return null;
            }
        }

        public String toString() {
            return mAppPanelType;
        }
    }

    /**
     * Feedback types, sent by their string form. Unlike the panel type, createFeedback always
     * sends one, defaulting to APP_ISSUE.
     */
    public enum DeviceType {
        APP_ISSUE("APP_ISSUE"), NETCFG_EXCEPTION("NETCFG_EXCEPTION");

        private String mDeviceType = null;

        private DeviceType(String type) {
            mDeviceType = type;
        }

        public String getValue() {
            return mDeviceType;
        }

        /**
         * Case-sensitive lookup that returns null for unknown strings, and it needs a non-null
         * argument.
         */
        public static DeviceType conversionToSelf(String type) {
            if (type.equals("APP_ISSUE")) {
                return APP_ISSUE;
            } else if (type.equals("NETCFG_EXCEPTION")) {
                return NETCFG_EXCEPTION;
            } else {
                return null;
            }
        }

        public String toString() {
            return mDeviceType;
        }
    }
}
