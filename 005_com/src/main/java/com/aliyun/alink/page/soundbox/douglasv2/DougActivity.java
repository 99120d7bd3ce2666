/*
 * Hosts the speaker pages in one fragment container above a play bar, opened by a URI whose uuid
 * and entry parameters pick the speaker and the first page. Device status arrives from a request
 * on each resume, from downstream commands passed to onCommand, and from play-detail events; the
 * applied ones go through applyDeviceStatus, which updates DeviceState, feeds the play bar and
 * alarm dialog, and posts a DeviceStatusChangedEvent. Volume keys step the speaker volume by 10
 * and show a ten-dot popup that hides 5 seconds after the last press. Fragment events and the back
 * key drive FragmentNavigator2.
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
import com.aliyun.alink.business.alink.ALinkResponse;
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
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.events.QueryPlayDetailEvent;
import com.aliyun.alink.page.soundbox.thomas.home.requests.GetDeviceStatusRequest;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.Map;

import unnamed.ButtonDialog;
import unnamed.DialogDismissListener3;
import unnamed.DeviceHolder;
import unnamed.DeviceStatusCallback;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.AlinkRequestRouter;
import unnamed.FragmentNavigator2;
import unnamed.NetworkStatusMonitor;
import unnamed.ResourceIds;
import unnamed.TomasAudioClient;

/**
 * Each listener pairs an event class posted on the Self channel with a handler method named by
 * string below, so renaming a handler means changing its string here too.
 */
@InjectAEvent(
        {
                @InjectAEvent.Listener(
                        channel = InjectAEvent.Channel.Self,
                        eventClass = PopFragmentEvent.class,
                        method = "onAEventPopFragment"
                ),
                @InjectAEvent.Listener(
                        channel = InjectAEvent.Channel.Self,
                        eventClass = BackMenuPressedEvent.class,
                        method = "onAEventBackMenuPressed"
                ),
                @InjectAEvent.Listener(
                        channel = InjectAEvent.Channel.Self,
                        eventClass = PushFragmentEvent.class,
                        method = "onAEventPushFragment"
                ),
                @InjectAEvent.Listener(
                        channel = InjectAEvent.Channel.Self,
                        eventClass = com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent.class,
                        method = "onAEventDouglasPushFragment"
                ),
        }
)
public class DougActivity extends AActivity
        implements IWSFNetDownstreamCommandListener {

    protected FrameLayout container;
    protected PlayBar playBar;
    protected String tag = "DouglasActivity";
    protected Animator animator;
    protected Dialog dialog;
    public Dialog alarmDialog;
    private DeviceBusiness deviceBusiness;
    private PopupWindow volumePopup;
    // One slot per dot in the volume popup, filled when the popup is built and cleared when it is
    // dismissed.
    private View[] volumePoints = new View[10];
    // Kept between key presses so its pending post can be removed and posted again.
    private HidePopupTask hidePopupTask;

    private FragmentNavigator2 fragmentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_doug_v2);
        super.onCreate(savedInstanceState);
        initViews();
        attachListeners();
        setupLayout();

        // Created in onCreate because onPostCreate, which runs later, pushes the first page
        // through it.
        fragmentNavigator = new FragmentNavigator2(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Created here; onResume, which runs after onPostCreate, starts the watch on it and
        // onDestroy releases it.
        deviceBusiness = new DeviceBusiness();
        deviceBusiness.setDownstreamListener(this, true);

        String uuid = null;
        String entry = null;
        if (getIntent() != null && getIntent().getData() != null) {
            // 获取传入的uuid
            Uri uri = getIntent().getData();
            uuid = uri.getQueryParameter("uuid");
            entry = uri.getQueryParameter("entry");
        }

        // Both parameters are required; the uuid is stored in the shared DeviceState and
        // DeviceHolder, where later requests in this activity read it.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(entry)) {
            DeviceState.uuid = uuid;
            DeviceHolder.getInstance().setUuid(uuid);
            // the play bar's requests name the speaker, as the play page hands it its uuid
            playBar.setUUID(uuid);
            // watches the device the intent names, so its status changes reach onCommand
            deviceBusiness.watch(uuid);
            // the pages read their arguments: an intent with no extras gives them an empty bundle
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

            // Entry names are matched ignoring case, and each first page is pushed under the tag
            // home; any other entry leaves the container without a first page.
            if ("search".equalsIgnoreCase(entry)) {
                fragmentNavigator.pushFragment(ResourceIds.id.framelayout_doug_container, SearchFragment.class.getName(), args, "home");
            } else if ("account".equalsIgnoreCase(entry)) {
                fragmentNavigator.pushFragment(ResourceIds.id.framelayout_doug_container, SyncFragment.class.getName(), args, "home");
            } else if ("rss".equalsIgnoreCase(entry)) {
                fragmentNavigator.pushFragment(ResourceIds.id.framelayout_doug_container, MyProgramFragment.class.getName(), args, "home");
            }
        } else {
            // A missing uuid or entry closes the activity.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is fetched again on each resume, and the watch runs only between onResume and
        // onPause.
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
        // Removes the listeners attached in attachListeners.
        AlinkApplication.detachListener(this, this);
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();

        // Unwatches by the uuid kept in DeviceState, which onPostCreate set from the intent.
        deviceBusiness.unwatch(DeviceState.uuid);
        deviceBusiness.destroy();
        deviceBusiness = null;

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // A fresh task is enough because it only checks the shared popup field; it dismisses a
        // volume popup still showing.
        new HidePopupTask().run();

        if (alarmDialog != null) {
            alarmDialog.dismiss();
        }
    }

    private void initViews() {
        container = (FrameLayout) findViewById(ResourceIds.id.framelayout_doug_container);
        playBar = (PlayBar) findViewById(ResourceIds.id.playbar_douglas);
    }

    private void attachListeners() {
        // 监听网络状态
        AlinkApplication.attachBroadcastListener(this, "onAEventNetWorkStatus", NetWorkStatusEvent.class);
        // 查询播放信息成功
        AlinkApplication.attachListener(this, this, "onAEventPlayDetail", QueryPlayDetailEvent.class);
        AlinkApplication.attachListener(this, this, "onAEventPlayingItemLoved", PlayingItemLovedEvent.class);
    }

    private void setupLayout() {
        // 监听全局布局变化，更新播放条的显示
        playBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        // Hides the play bar from the start when offline; LayoutListener and network events keep
        // it in step afterwards.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            playBar.setVisibility(View.GONE);
        }
    }

    private void updateNetworkView() {
        if (NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            playBar.setVisibility(View.VISIBLE);
        } else {
            playBar.setVisibility(View.GONE);
        }
    }

    public void onAEventNetWorkStatus(NetWorkStatusEvent event) {
        // Only events whose map holds a status key trigger an update, and the visibility is then
        // read from NetworkStatusMonitor rather than from the event.
        if (event.mNetWorkStatus.containsKey("status")) {
            updateNetworkView();
        }
    }

    public void onAEventPlayDetail(QueryPlayDetailEvent event) {
        if (event.isQuerySuccess()) {
            applyDeviceStatus(event.getDeviceStatus());
        }
    }

    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event) {
        // Only the item cached in DeviceState is changed, and only when the event names its id.
        if (DeviceState.deviceStatus.getItemId() == event.itemId) {
            DeviceState.deviceStatus.getItem().setLoved(event.loved);
        }
    }

    @Override
    public void onCommand(String payload) {
        try {
            // The params are cast to a map, written back to JSON and parsed as a DeviceStatus so
            // fastjson binds the fields; a malformed payload or failed cast is printed and the
            // command dropped.
            ALinkRequest request = ALinkRequest.parse(payload);
            Map dataMap = (Map) request.getParams();
            DeviceStatus deviceStatus = JSON.parseObject(JSON.toJSONString(dataMap), DeviceStatus.class);
            handleDeviceStatus(deviceStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String method) {
        // Accepts only the deviceStatusChange method, compared ignoring case.
        return "deviceStatusChange".equalsIgnoreCase(method);
    }

    public void handleDeviceStatus(DeviceStatus deviceStatus) {
        // A status without an item is handled by its love notice and its online state; one with
        // neither changes nothing.
        if (deviceStatus.getItem() == null) {
            if (deviceStatus.getLoveNotify() != null) {
                try {
                    // Marks the currently cached item as loved; any exception from reading the
                    // cached status or posting is printed and swallowed.
                    AlinkApplication.postEvent(this, PlayingItemLovedEvent.build(DeviceState.deviceStatus.getItemId(),
                            true, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (deviceStatus.getOnlineState() != null) {
                applyDeviceStatus(deviceStatus);
            }
        } else {
            // 类型为6的条目不查询详情，直接显示
            if (6 == deviceStatus.getItem().getItemType()) {
                applyDeviceStatus(deviceStatus);
            } else {
                // Other item types go with the uuid to queryPlayItemDetail instead of being
                // applied here.
                TomasAudioClient.getInstance(getChannelID()).queryPlayItemDetail(DeviceState.uuid, deviceStatus);
            }
        }
    }

    protected void applyDeviceStatus(DeviceStatus deviceStatus) {
        // DeviceState is updated before the dialog check and the event post, so handlers of
        // DeviceStatusChangedEvent run after the update.
        DeviceState.updateDeviceStatus(deviceStatus);
        showAlarmDialog(deviceStatus);
        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(deviceStatus));
    }

    protected void showAlarmDialog(DeviceStatus status) {
        playBar.setDeviceStatus(status);
        // A new alarm dialog needs no other dialog open, channel 9, play status value 0 and no
        // alarm dialog already held. Example: a status on channel 9 with value 0 shows it once; a
        // later status with value 1 or on another channel dismisses it.
        if (dialog == null
                && 9L == status.getChannelID()
                && status.getPlayStatusValue() == 0
                && alarmDialog == null) {

            final ButtonDialog buttonDialog = new ButtonDialog(this);
            buttonDialog.setMessage("闹钟歌曲");
            buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, "关闭", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Sends a pause for the speaker whose uuid is in DeviceState.
                    PlayControlRequest request = PlayControlRequest.buildPauseRequest();
                    request.setUuid(DeviceState.uuid);
                    request.buildParams();
                    new AlinkRequestRouter().request(request);
                }
            });
            buttonDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "播放音乐电台", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            buttonDialog.setOnDismissListener(new DialogDismissListener3(this));
            buttonDialog.show();
            alarmDialog = buttonDialog;
        } else if (9L != status.getChannelID() || status.getPlayStatusValue() != 0) {
            if (alarmDialog != null) {
                alarmDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Both volume keys are consumed by returning true, so they never reach the default
        // handling; up adds 10 and down subtracts 10.
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                adjustVolume(KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void adjustVolume(int volume) {
        // The popup is shown before the request is sent, and its dots are drawn from the cached
        // volume when it is built, not from the new value.
        showVolumePopup();

        int newVolume = DeviceState.getVolume() + volume;
        // Clamped to 0 to 100: at 95, up gives 105 and sends 100; at 5, down gives -5 and sends 0.
        newVolume = newVolume <= 0 ? 0 : (newVolume > 100 ? 100 : newVolume);
        TomasAudioClient.getInstance(getChannelID()).setDeviceVolume(DeviceState.uuid, "" + newVolume);
    }

    private void showVolumePopup() {
        if (volumePopup == null) {
            View view = LayoutInflater.from(this).inflate(ResourceIds.layout.soundbox_popupwindow_volume, null);
            // Dots are looked up by resource name, view_soundbox_volume_point_0 to
            // view_soundbox_volume_point_9, so the layout must define all ten ids.
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = view.findViewById(getResources().getIdentifier("view_soundbox_volume_point_" + i,
                        "id", getApplication().getPackageName()));
            }
            // 180 by 90 dp, centred on the window.
            volumePopup = new PopupWindow(view, (int) DisplayUtils.convertDp2Px(this, 180),
                    (int) DisplayUtils.convertDp2Px(this, 90));
            updateVolumeView(DeviceState.getVolume());
            volumePopup.setOnDismissListener(new DismissListener());
            volumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        // Each call removes the pending hide and posts it again, so the popup closes 5 seconds
        // after the last volume key press.
        if (hidePopupTask == null) {
            hidePopupTask = new HidePopupTask();
        } else {
            playBar.getHandler().removeCallbacks(hidePopupTask);
        }
        playBar.postDelayed(hidePopupTask, 5 * 1000);
    }

    private void updateVolumeView(int volume) {
        if (volumePopup != null) {
            // Integer division: volume 47 gives 4 and selects dots 0 to 3; 100 selects all ten and
            // 9 selects none.
            int points = volume / 10;
            for (int i = 0; i < 10; i++) {
                volumePoints[i].setSelected(points > i);
            }
        }
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Clearing these lets the next showVolumePopup build a new popup and look the dots up
            // again.
            volumePopup = null;
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }
    }

    class HidePopupTask implements Runnable {
        @Override
        public void run() {
            if (volumePopup != null && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }

    private void requestDeviceStatus() {
        GetDeviceStatusRequest request = new GetDeviceStatusRequest().setUUID(DeviceState.uuid);
        // The request is passed as its own context.
        request.setContext(request);
        new AlinkRequestRouter(requestListener).request(request);
    }

    // Initialised with the field, before onCreate, so it is ready for the first
    // requestDeviceStatus in onResume.
    private ALinkBusiness.IListener requestListener = new DeviceStatusCallback(this);

    public void onAEventPushFragment(PushFragmentEvent event) {
        // isAdd chooses addFragment over pushFragment; both target the same container.
        if (event.isAdd()) {
            fragmentNavigator.addFragment(ResourceIds.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        } else {
            fragmentNavigator.pushFragment(ResourceIds.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        }
    }

    public void onAEventDouglasPushFragment(com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent event) {
        // Same handling as onAEventPushFragment, for the push event from the douglas package.
        if (event.isAdd()) {
            fragmentNavigator.addFragment(ResourceIds.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        } else {
            fragmentNavigator.pushFragment(ResourceIds.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        }
    }

    public void onAEventBackMenuPressed(BackMenuPressedEvent event) {
        fragmentNavigator.popFragment();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back always goes to popFragment; what happens on the last page
        // is up to FragmentNavigator2.
        fragmentNavigator.popFragment();
    }

    public void onAEventPopFragment(PopFragmentEvent event) {
        fragmentNavigator.popFragment();
    }


    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs on every global layout of the play bar's tree, re-checking the network so the
            // bar shows only while connected.
            updateNetworkView();
        }

    }
}
