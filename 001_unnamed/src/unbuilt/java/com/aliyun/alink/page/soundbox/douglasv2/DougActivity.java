/*
 * Hosts the soundbox pages: a fragment container above a play bar. The intent URI must carry uuid
 * and entry; the uuid becomes the watched device and entry picks the first fragment. Device status
 * arrives in two ways: downstream pushes through onCommand, and a request sent on every resume.
 * Status goes through handleDeviceStatus to onDeviceStatusUpdated, which updates DeviceHolder, the
 * play bar and the alarm dialog, then reposts the status as an event. Volume keys change the
 * device volume in steps of 10 and show a ten-dot popup that closes 5 s after the last press.
 */
package com.aliyun.alink.page.soundbox.douglasv2;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglasv2.program.MyProgramFragment;
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.SearchFragment;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments.SyncFragment;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.events.QueryPlayDetailEvent;
import com.aliyun.alink.page.soundbox.thomas.home.requests.GetDeviceStatusRequest;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.AppManager;
import unnamed.DensityUtils;
import unnamed.DeviceControlManager;
import unnamed.DeviceHolder;
import unnamed.DeviceStatusCallback;
import unnamed.DialogDismissListener3;
import unnamed.EmptyDialogClickListener2;
import unnamed.FragmentStackManager;
import unnamed.NetworkMonitor;
import unnamed.PauseClickListener2;
import unnamed.PlayControlRequester;
import unnamed.RecordDeleteDialog;
import unnamed.ResourceIds2;

/**
 * Routes four Self-channel events to the handler methods named here by string. Renaming a handler
 * below needs the matching entry changed too. Both PushFragmentEvent classes are handled the same
 * way.
 */
@InjectAEvent (
        {
                @InjectAEvent.Listener (
                        channel = InjectAEvent.Channel.Self,
                        eventClass = PopFragmentEvent.class,
                        method = "onAEventPopFragment"
                ),
                @InjectAEvent.Listener (
                        channel = InjectAEvent.Channel.Self,
                        eventClass = BackMenuPressedEvent.class,
                        method = "onAEventBackMenuPressed"
                ),
                @InjectAEvent.Listener (
                        channel = InjectAEvent.Channel.Self,
                        eventClass = PushFragmentEvent.class,
                        method = "onAEventPushFragment"
                ),
                @InjectAEvent.Listener (
                        channel = InjectAEvent.Channel.Self,
                        eventClass = com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent.class,
                        method = "onAEventDouglasPushFragment"
                )
        }
)
public class DougActivity extends AActivity implements IWSFNetDownstreamCommandListener {

    protected PlayBar playBar;

    protected FrameLayout frameLayout;

    protected Animator animator;

    protected Dialog dialog;

    // The alarm dialog opened by updateDeviceStatusUi. While it is set, no second one is opened.
    public Dialog alertDialog;

    // Null when no popup exists; DismissListener clears it, so the next key press builds a new
    // one.
    private PopupWindow volumePopup;

    private DismissVolumeTask dismissVolumeTask;

    private DeviceBusiness deviceBusiness;

    // One dot for each 10 units of volume, filled in by showVolumePopup and cleared on dismiss.
    private View[] volumePoints = new View[10];

    // Receives the result of the status request sent in onResume.
    private ALinkBusiness.IListener statusListener = new DeviceStatusCallback(this);

    protected String logTag = "DouglasActivity";

    private FragmentStackManager fragmentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so initViews finds the frame layout and the
        // play bar.
        setContentView(ResourceIds2.LayoutIds.dougActivity);
        super.onCreate(savedInstanceState);
        initViews();
        attachEventListeners();
        setupPlayBar();

        // Must exist before onPostCreate, which pushes the first fragment through it.
        fragmentNavigator = new FragmentStackManager(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Created before the uuid check, so onDestroy can use it even when the activity finishes
        // early.
        deviceBusiness = new DeviceBusiness();
        deviceBusiness.setDownstreamListener(this, true);

        String uuid = null;
        String entry = null;
        if (null != getIntent() && null != getIntent().getData()) {
            Uri uri = getIntent().getData();
            uuid = uri.getQueryParameter("uuid");
            entry = uri.getQueryParameter("entry");
        }

        // Both query parameters are required. For example, ?uuid=abc with no entry closes the
        // activity.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(entry)) {
            finish();
            return;
        }

        // The uuid is stored in DeviceHolder; status requests, volume commands and unwatch all
        // read it from there.
        DeviceHolder.deviceUuid = uuid;
        AppManager.getInstance().setUuid(uuid);
        // Watches the device the intent names, so its status pushes reach onCommand.
        deviceBusiness.watch(uuid);

        // Entry is matched ignoring case and every start fragment gets the tag "home". Any other
        // entry opens no fragment.
        if ("search".equalsIgnoreCase(entry)) {
            fragmentNavigator.pushFragment(ResourceIds2.ViewIds.frameLayout, SearchFragment.class.getName(),
                    getIntent().getExtras(), "home");
        } else if ("account".equalsIgnoreCase(entry)) {
            fragmentNavigator.pushFragment(ResourceIds2.ViewIds.frameLayout, SyncFragment.class.getName(),
                    getIntent().getExtras(), "home");
        } else if ("rss".equalsIgnoreCase(entry)) {
            fragmentNavigator.pushFragment(ResourceIds2.ViewIds.frameLayout, MyProgramFragment.class.getName(),
                    getIntent().getExtras(), "home");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is fetched again on every resume and watching restarts; onPause stops
        // watching.
        requestDeviceStatus();
        deviceBusiness.startWatching(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        deviceBusiness.stopWatching(0);
    }

    @Override
    protected void onDestroy() {
        // Event listeners are detached before the device watch is torn down.
        AlinkApplication.detachListener(this, this);
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();

        deviceBusiness.unwatch(DeviceHolder.deviceUuid);
        deviceBusiness.destroy();
        deviceBusiness = null;

        if (null != animator) {
            animator.cancel();
            animator = null;
        }

        // Does nothing if there is no popup, so it can run unconditionally; otherwise the popup is
        // closed with the activity.
        new DismissVolumeTask().run();
    }

    private void initViews() {
        frameLayout = (FrameLayout) findViewById(ResourceIds2.ViewIds.frameLayout);
        playBar = (PlayBar) findViewById(ResourceIds2.ViewIds.playBar);
    }

    private void attachEventListeners() {
        AlinkApplication.attachBroadcastListener(this, "onAEventNetWorkStatus", NetWorkStatusEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPlayDetail", QueryPlayDetailEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPlayingItemLoved", PlayingItemLovedEvent.class);
    }

    private void setupPlayBar() {
        playBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        // Sets the starting visibility. LayoutListener then re-checks the network on every layout
        // pass.
        if (!NetworkMonitor.getInstnce().isNetWorkConnect()) {
            playBar.setVisibility(View.GONE);
        }
    }

    private void updatePlayBarVisibility() {
        if (NetworkMonitor.getInstnce().isNetWorkConnect()) {
            playBar.setVisibility(View.VISIBLE);
        } else {
            playBar.setVisibility(View.GONE);
        }
    }

    public void onAEventNetWorkStatus(NetWorkStatusEvent event) {
        // Only events with a "status" key trigger a check. The value is not read; connectivity is
        // asked of NetworkMonitor again.
        if (event.mNetWorkStatus.containsKey("status")) {
            updatePlayBarVisibility();
        }
    }

    public void onAEventPlayDetail(QueryPlayDetailEvent event) {
        // A failed detail query leaves the shown status unchanged.
        if (event.isQuerySuccess()) {
            onDeviceStatusUpdated(event.getDeviceStatus());
        }
    }

    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event) {
        // The loved flag changes only when the event is for the item currently held in
        // DeviceHolder.
        if (DeviceHolder.deviceStatus.getItemId() == event.itemId) {
            DeviceHolder.deviceStatus.getItem().setLoved(event.loved);
        }
    }

    public void onCommand(String cmd) {
        // A push is parsed as an ALink request, and its params are serialized back to JSON and
        // bound to DeviceStatus. Any failure is printed and the push is dropped.
        try {
            ALinkRequest request = ALinkRequest.parse(cmd);
            String status = JSON.toJSONString(request.getParams());
            DeviceStatus deviceStatus = JSON.parseObject(status, DeviceStatus.class);
            handleDeviceStatus(deviceStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean filter(String str) {
        // Accepts only the deviceStatusChange command, compared ignoring case.
        return "deviceStatusChange".equalsIgnoreCase(str);
    }

    public void handleDeviceStatus(DeviceStatus deviceStatus) {
        // A status without an item can carry a love notice, an online state or both, and each is
        // handled on its own. A status with an item is applied directly for item type 6; other
        // item types go to queryPlayItemDetail instead.
        if (null == deviceStatus.getItem()) {
            if (null != deviceStatus.getLoveNotify()) {
                try {
                    AlinkApplication.postEvent(this, PlayingItemLovedEvent.build(DeviceHolder.deviceStatus.getItemId(), true, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != deviceStatus.getOnlineState()) {
                onDeviceStatusUpdated(deviceStatus);
            }
        } else {
            if (6 == deviceStatus.getItem().getItemType()) {
                onDeviceStatusUpdated(deviceStatus);
            } else {
                DeviceControlManager.getInstance(getChannelID()).queryPlayItemDetail(
                        DeviceHolder.deviceUuid, deviceStatus);
            }
        }
    }

    protected void onDeviceStatusUpdated(DeviceStatus deviceStatus) {
        // DeviceHolder is updated first, so the UI and anyone receiving the event read the new
        // status.
        DeviceHolder.updateDeviceStatus(deviceStatus);
        updateDeviceStatusUi(deviceStatus);

        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(deviceStatus));
    }

    protected void updateDeviceStatusUi(DeviceStatus deviceStatus) {
        playBar.setDeviceStatus(deviceStatus);

        // The alarm dialog opens only when no dialog is set, the channel is 9, the play status is
        // 0 and no alert is open. Once alertDialog is set, every later update takes the else
        // branch and dismisses it.
        if (null == dialog && 9 == deviceStatus.getChannelID()
                && 0 == deviceStatus.getPlayStatusValue() && null == alertDialog) {
            RecordDeleteDialog recordDeleteDialog = new RecordDeleteDialog(this);
            recordDeleteDialog.setMessage("闹钟歌曲");
            recordDeleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "关闭", new PauseClickListener2(
                    this));
            recordDeleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "播放音乐电台", new EmptyDialogClickListener2(this));

            recordDeleteDialog.setOnDismissListener(new DialogDismissListener3(this));
            recordDeleteDialog.show();
            alertDialog = recordDeleteDialog;
        } else if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // Both volume keys are always consumed, so the default key handling never sees them. Only
        // ACTION_DOWN changes the volume, by plus or minus 10.
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (KeyEvent.ACTION_DOWN == event.getAction()) {
                adjustVolume(KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10);
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    // Changes the device volume by delta, clamped to 0..100
    private void adjustVolume(int delta) {
        // The popup's dots are drawn from the holder's volume before this change.
        showVolumePopup();

        // For example, 95 + 10 gives 105, clamped to 100, and 5 - 10 gives -5, clamped to 0. The
        // result is sent as a decimal string.
        int volume = DeviceHolder.getVolume() + delta;
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }

        String volumeStr = "" + volume;
        DeviceControlManager.getInstance(getChannelID())
                .setDeviceVolume(DeviceHolder.deviceUuid, volumeStr);
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private LayoutListener() {}

        @Override
        public void onGlobalLayout() {
            updatePlayBarVisibility();
        }
    }

    class DismissVolumeTask implements Runnable {

        private DismissVolumeTask() {}

        @Override
        public void run() {
            // Does nothing when the popup is missing or already hidden.
            if (null != volumePopup && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }

    class DismissListener implements PopupWindow.OnDismissListener {

        private DismissListener() {}

        @Override
        public void onDismiss() {
            // Clearing the popup and its dot views makes the next showVolumePopup inflate a fresh
            // layout.
            volumePopup = null;
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }
    }

    private void showVolumePopup() {
        if (null == volumePopup) {
            View root = LayoutInflater.from(this).inflate(
                    ResourceIds2.LayoutIds.volumePopupLayout, null);
            for (int i = 0; i < 10; i++) {
                // The dots are found by the resource names view_soundbox_volume_point_0 to
                // view_soundbox_volume_point_9.
                volumePoints[i] = root.findViewById(
                        getResources().getIdentifier("view_soundbox_volume_point_" + i, "id",
                                getApplication().getPackageName()));
            }

            // The popup is 180 by 90 dp, converted to pixels, and centred on the window.
            volumePopup = new PopupWindow(root, (int) DensityUtils.convertDp2Px(this, 180.0f),
                    (int) DensityUtils.convertDp2Px(this, 90.0f));

            updateVolumePoints(DeviceHolder.getVolume());

            volumePopup.setOnDismissListener(new DismissListener());
            volumePopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.CENTER,
                    0, 0);
        }

        // One task is reused. Each press removes the pending dismissal and posts it again, so the
        // popup closes 5000 ms after the last press.
        if (null == dismissVolumeTask) {
            dismissVolumeTask = new DismissVolumeTask();
        } else {
            playBar.getHandler().removeCallbacks(dismissVolumeTask);
        }

        playBar.postDelayed(dismissVolumeTask, 5000);
    }

    private void updateVolumePoints(int volume) {
        if (null != volumePopup) {
            // Dot i is selected when volume / 10 is greater than i. For example, 35 gives 3, so
            // dots 0 to 2 light; 100 lights all ten.
            int p = volume / 10;

            for (int i = 0; i < 10; i++) {
                volumePoints[i].setSelected(p > i);
            }
        }
    }

    private void requestDeviceStatus() {
        // Asks for the status of the device held in DeviceHolder; statusListener receives the
        // result.
        GetDeviceStatusRequest request = new GetDeviceStatusRequest().setUUID(DeviceHolder.deviceUuid);
        request.setContext(request);
        new PlayControlRequester(statusListener).request(request);
    }

    public void onAEventPushFragment(PushFragmentEvent event) {
        // isAdd selects addFragment instead of pushFragment; both place the fragment in the same
        // frame layout.
        if (event.isAdd()) {
            fragmentNavigator.addFragment(ResourceIds2.ViewIds.frameLayout, event.fragmentName, event.args, event.tag);
        } else {
            fragmentNavigator.pushFragment(ResourceIds2.ViewIds.frameLayout, event.fragmentName, event.args, event.tag);
        }
    }

    public void onAEventDouglasPushFragment(com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent event) {
        if (event.isAdd()) {
            fragmentNavigator.addFragment(ResourceIds2.ViewIds.frameLayout, event.fragmentName, event.args, event.tag);
        } else {
            fragmentNavigator.pushFragment(ResourceIds2.ViewIds.frameLayout, event.fragmentName, event.args, event.tag);
        }
    }

    public void onAEventBackMenuPressed(BackMenuPressedEvent event) {
        fragmentNavigator.popFragment();
    }

    // Back never reaches super.onBackPressed; it pops the fragment stack, just as
    // BackMenuPressedEvent and PopFragmentEvent do.
    @Override
    public void onBackPressed() {
        fragmentNavigator.popFragment();
    }

    public void onAEventPopFragment(PopFragmentEvent event) {
        fragmentNavigator.popFragment();
    }

}
