/*
 * Controls one sound box device: a fragment stack that starts at HomeFragment, a bottom panel with
 * play, previous, next and volume controls, and the current track's cover and titles. Device state
 * arrives in two ways. Downstream "deviceStatusChange" commands come in through onCommand. A
 * GetDeviceStatusRequest is sent on every onResume, and its reply is handled in onSuccess when the
 * request context is DeviceStatus.class. Both paths parse a DeviceStatus and pass it to
 * handleDeviceStatus. That method stores the status in the shared DeviceHolder, updates the views
 * and posts DeviceStatusChangedEvent. parseIntent fills DeviceHolder with uuid, model and title,
 * and the click handlers read play state and volume back from it.
 */
package com.aliyun.alink.page.soundbox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.home.request.GetDeviceStatusRequest;
import com.aliyun.alink.page.soundbox.home.request.PlayControlRequest;
import com.aliyun.alink.page.soundbox.home.request.SetVolumeRequest;
import com.taobao.statistic.TBS;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.Properties;

import unnamed.DeviceHolder;
import unnamed.FragmentStackNavigator;
import com.aliyun.alink.page.soundbox.douglas.home.HomeFragment;
import unnamed.ImageLoader2;
import unnamed.NetworkStatusMonitor;
import unnamed.ALinkDispatcher;
import unnamed.DisplayUtils;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "douglas", pageName = "douglas")  //标识页面的PageKey
public class DougActivity extends AActivity implements IWSFNetDownstreamCommandListener,
        View.OnClickListener, ALinkBusiness.IListener {

    @InjectView("fragment_container")
    private View fragmentContainer;
    @InjectView("view_soundbox_volume")
    private View volumePanel;
    @InjectView("view_soundbox_home")
    private View homeView;
    @InjectView("view_soundbox_backto_primary")
    private View backView;
    @InjectView("view_soundbox_vol_up")
    private TextView volumeUpView;
    @InjectView("view_soundbox_vol_down")
    private TextView volumeDownView;
    @InjectView("view_soundbox_previous")
    private TextView previousView;
    @InjectView("view_soundbox_next")
    private TextView nextView;
    @InjectView("view_soundbox_play")
    private TextView playButton;
    @InjectView("view_soundbox_title")
    private TextView titleText;
    @InjectView("view_soundbox_sub_title")
    private TextView subtitleText;
    @InjectView("view_soundbox_cover")
    private ImageView coverImage;

    /**
     * Comes from the launch Intent. When it is empty, onCreate returns before any dispatcher,
     * watcher or listener is created.
     */
    private String uuid;
    private String model;
    private String displayName;
    private DeviceBusiness deviceWatcher;
    private ALinkDispatcher requestHelper;
    private FragmentStackNavigator fragmentStack;
    private Animator rotateAnimator;
    private PopupWindow volumePopup;
    private Dialog nonNetworkDialog;
    /**
     * A single Runnable, reused for the activity's lifetime, so its pending post can be removed
     * and posted again.
     */
    private HideVolumePopupTask hideTask;

    /**
     * The ten dot views of the volume popup. They are filled when the popup is built and cleared
     * when it is dismissed, so they are valid only while volumePopup is non-null.
     */
    private View[] volumePoints = new View[10];
    private static ToastHelper toast;

    /**
     * Created on first use and then shared by every instance, because the field is static.
     */
    public static ToastHelper getToast() {
        if (null == toast) {
            toast = new ToastHelper();
        }
        return toast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在 super.onCreate 之前调用
        setContentView(R.layout.activity_soundbox_douglas);

        super.onCreate(savedInstanceState);

        // parseIntent calls finish when uuid is empty. This return then skips all setup, which is
        // why onDestroy null-checks deviceWatcher, the dialog and the animator.
        parseIntent();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        requestHelper = new ALinkDispatcher(this);
        fragmentStack = new FragmentStackNavigator(this);
        // On recreation the FragmentManager restores the back stack itself, so HomeFragment is
        // pushed only on a fresh start to avoid a second home entry.
        if (null == savedInstanceState) {
            fragmentStack.pushFragment(R.id.fragment_container, HomeFragment.class.getName(), getIntent().getExtras(), "home");
        }

        deviceWatcher = new DeviceBusiness();
        deviceWatcher.setDownstreamListener(this, true);
        deviceWatcher.watch(uuid);
        deviceWatcher.startWatching(1);

        volumeUpView.setOnClickListener(this);
        volumeDownView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previousView.setOnClickListener(this);
        backView.setOnClickListener(this);

        // The panel's visibility is re-evaluated on every layout pass, because it depends on where
        // the fragment container ends.
        volumePanel.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        fragmentStack.addOnBackStackChangedListener(new BackStackListener());

        //订阅事件
        AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent", BackMenuPressedEvent.class);
        AlinkApplication.attachListener(this, this, "onPushFragmentEvent", PushFragmentEvent.class);
        //订阅网络状态改变广播
        AlinkApplication.attachBroadcastListener(this, "onNetWorkStatusEvent", NetWorkStatusEvent.class);

        // This covers the offline case at startup; later network changes reach the panel through
        // onNetWorkStatusEvent.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            volumePanel.setVisibility(View.GONE);
        }
    }

    public void onNetWorkStatusEvent(NetWorkStatusEvent event) {
        // Only events whose map carries a "status" key trigger the check.
        if (event.mNetWorkStatus.containsKey("status")) {
            updateBottomPanelVisibility();
        }
    }

    private void parseIntent() {
        // A data URI takes priority over Intent extras. In both cases "title" is used when
        // "displayName" is absent; for example, ?uuid=u1&title=Kitchen gives displayName
        // "Kitchen".
        if (null != getIntent().getData()) {
            Uri uri = getIntent().getData();
            uuid = uri.getQueryParameter("uuid");
            displayName = uri.getQueryParameter("displayName");
            model = uri.getQueryParameter("model");
            if (displayName == null) {
                displayName = uri.getQueryParameter("title");
            }
        } else {
            uuid = getIntent().getStringExtra("uuid");
            model = getIntent().getStringExtra("model");
            displayName = getIntent().getStringExtra("displayName");
            if (displayName == null) {
                displayName = getIntent().getStringExtra("title");
            }
        }

        // With an empty uuid the page finishes and returns before the session is set or the event
        // sent.
        if (TextUtils.isEmpty(uuid)) {
            this.getToast().toast(this, "UUID is empty, Activity will finish", Toast.LENGTH_LONG);
            this.finish();
            return;
        }
        // hold session
        DeviceHolder.getInstance().setUuid(uuid);
        DeviceHolder.getInstance().setModel(model);
        DeviceHolder.getInstance().setTitle(displayName);

        Properties properties = new Properties();
        // Properties is a Hashtable, which throws on null values, so only non-null fields are set.
        if (model != null) {
            properties.setProperty("model", model);
        }
        if (uuid != null) {
            properties.setProperty("uuid", uuid);
        }
        TBS.Ext.commitEvent("douglas_uv", properties);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is requested on every resume, so the view catches up with changes made while the
        // page was in the background.
        requestDeviceStatus();
    }

    private void requestDeviceStatus() {
        GetDeviceStatusRequest request = new GetDeviceStatusRequest().setUUID(uuid);
        ALinkDispatcher sender = new ALinkDispatcher(this);
        sender.request(request);
    }

    //订阅事件
    public void onBackMenuPressedEvent(BackMenuPressedEvent event) {
        fragmentStack.popFragmentAtFront();
    }

    public void onPushFragmentEvent(PushFragmentEvent event) {
        if (event.isAdd()) {
            fragmentStack.addFragment(R.id.fragment_container, event.fragmentName, event.args, event.tag);
        } else {
            fragmentStack.pushFragment(R.id.fragment_container, event.fragmentName, event.args, event.tag);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Both volume keys are consumed, so the phone's own stream volume does not change. Each
        // key moves the device volume by 10 instead.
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

    @Override
    protected void onDestroy() {
        // 取消事件订阅
        AlinkApplication.detachListener(this, this);
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();
        if (null != deviceWatcher) {
            deviceWatcher.stopWatching(0);
            deviceWatcher = null;
        }
        if (null != nonNetworkDialog) {
            nonNetworkDialog.dismiss();
            nonNetworkDialog = null;
        }
        // Clears the session that parseIntent stored in the shared DeviceHolder.
        DeviceHolder.getInstance().onDestroy();
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // Runs the dismissal at once, so a volume popup still showing does not outlive the
        // activity's window.
        new HideVolumePopupTask().run();
    }

    /**
     * 下行数据过滤
     */
    @Override
    public boolean filter(String method) {
        // Only "deviceStatusChange" commands are passed on to onCommand.
        return TextUtils.equals("deviceStatusChange", method);
    }

    /**
     * 下行数据处理
     */
    @Override
    public void onCommand(String s) {
        try {
            // The command's params are serialized back to JSON and parsed into DeviceStatus. Any
            // exception here, including one thrown while the views update, is printed and the
            // status is dropped.
            DeviceStatus status = JSON.parseObject(JSON.toJSONString(ALinkRequest.parse(s).getParams()), DeviceStatus.class);
            handleDeviceStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleDeviceStatus(DeviceStatus status) {
        // The holder is updated before the views and the event, so subscribers and click handlers
        // read the new state. It stays updated even if applyDeviceStatus then throws.
        DeviceHolder.getInstance().updateDeviceStatus(status);
        applyDeviceStatus(status);

        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(status));
    }

    private void applyDeviceStatus(DeviceStatus status) {
        if (null != status.getPlayStatus()) {
            // A play status of 0 is treated as playing: the cover spins and a click sends a pause
            // request. The button text is R.string.ui_play for 0 and ui_pause otherwise.
            if (Integer.valueOf(status.getPlayStatus().getValue()) == 0) {
                playButton.setText(R.string.ui_play);
            } else {
                playButton.setText(R.string.ui_pause);
            }
            // The cover spins only while backView is visible, meaning the stack is away from its
            // root. The null check keeps a second animator from starting.
            if (backView.getVisibility() == View.VISIBLE) {
                // 暂停状态下不旋转
                if (Integer.valueOf(status.getPlayStatus().getValue()) == 0 && null == rotateAnimator) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
                    // One full turn takes 8000 ms at constant speed, and the repeat count of
                    // Integer.MAX_VALUE keeps it turning until cancelled.
                    animator.setDuration(8000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(Integer.MAX_VALUE);
                    rotateAnimator = animator;

                    animator.start();
                } else if (Integer.valueOf(status.getPlayStatus().getValue()) != 0 && null != rotateAnimator) {
                    // Cancelling leaves the rotation wherever it stopped, so the cover is reset to
                    // upright explicitly.
                    coverImage.setRotation(0f);
                    rotateAnimator.cancel();
                    rotateAnimator = null;
                }
            }
        }

        if (null != status.getSoundVolume()) {
            setVolumePoints(Integer.valueOf(status.getSoundVolume().getValue()));
        }

        if (null != status.getItem()) {
            Item item = status.getItem();
            // The subtitle is the provider, plus "-artist" when an artist is present; provider "P"
            // with artist "A" shows "P-A".
            new ImageLoader2().loadSmallImage(coverImage, item.getLogo());
            titleText.setText(item.getName());
            subtitleText.setText(item.getProvider());
            if (!TextUtils.isEmpty(item.getArtist())) {
                subtitleText.append("-" + item.getArtist());
            }
        }

        if (null != status.getOnlineState() && null != status.getOnlineState().getValue()) {
            // Only one dialog is shown while the state is "off", and any other non-null value
            // dismisses it.
            if (TextUtils.equals("off", status.getOnlineState().getValue()) && null == nonNetworkDialog) {
                Dialog dialog = SoundBoxFullScreenDialog.buildNonNetworkDialog(this, new DialogBackListener());
                dialog.show();
                nonNetworkDialog = dialog;
            } else if (!TextUtils.equals("off", status.getOnlineState().getValue()) && null != nonNetworkDialog) {
                nonNetworkDialog.dismiss();
                nonNetworkDialog = null;
            }
        }

        // Previous is disabled only when the current channel id equals the music broadcast
        // channel's id. With no broadcast channel, it stays enabled.
        if (null == DeviceHolder.getInstance().getMusicBroadcastChannel() || status.getChannelID() != DeviceHolder.getInstance().getMusicBroadcastChannel().getId()) {
            previousView.setEnabled(true);
        } else {
            previousView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        PlayControlRequest request;
        if (id == R.id.view_soundbox_vol_up) {
            adjustVolume(10);
        } else if (id == R.id.view_soundbox_vol_down) {
            adjustVolume(-10);
        } else if (id == R.id.view_soundbox_play) {
            // The label changes at once, before any reply; the next status update corrects it if
            // the device disagrees.
            if (DeviceHolder.getInstance().getPlayStatus() == 0) {
                request = PlayControlRequest.buildPauseRequest();
                playButton.setText(R.string.ui_pause);
            } else {
                request = PlayControlRequest.buildPlayRequest();
                playButton.setText(R.string.ui_play);
            }
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            requestHelper.request(request);
        } else if (id == R.id.view_soundbox_previous) {
            request = PlayControlRequest.buildPreRequest();
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            requestHelper.request(request);
        } else if (id == R.id.view_soundbox_next) {
            request = PlayControlRequest.buildNextRequest();
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            requestHelper.request(request);
        } else if (id == R.id.view_soundbox_backto_primary) {
            // Pops repeatedly until the navigator reports the root fragment, and each pop reaches
            // BackStackListener.
            while (!fragmentStack.isRootFragment()) {
                fragmentStack.popFragmentAtFront();
            }
        }
    }

    private void updateBottomPanelVisibility() {
        // The panel shows only when the container's bottom lies within 200 dp of the screen bottom
        // and the network is up. For example, on a 1920 px screen where 200 dp is 600 px, the
        // bottom must exceed 1320 px.
        if (fragmentContainer.getBottom() > DisplayUtils.getScreenHeight(this) - DisplayUtils.convertDp2Px(this, 200) && NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            volumePanel.setVisibility(View.VISIBLE);
        } else {
            volumePanel.setVisibility(View.GONE);
        }
    }

    private void adjustVolume(int tune) {
        showVolumePopup();

        // The target is clamped to 0..100; 95 + 10 becomes 100, and 5 - 10 becomes 0.
        int targetVolume = DeviceHolder.getInstance().getVolume() + tune;
        if (targetVolume < 0) {
            targetVolume = 0;
        } else if (targetVolume > 100) {
            targetVolume = 100;
        }
        SetVolumeRequest request = new SetVolumeRequest();
        request.setVolume(targetVolume);
        request.setUuid(uuid);
        request.buildParams();
        requestHelper.request(request);
    }

    /**
     * 上行数据回调
     */
    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        Object context = request.getContext();
        // Replies whose context is not DeviceStatus.class are ignored here.
        if (DeviceStatus.class == context) {
            try {
                DeviceStatus status = JSON.parseObject(JSON.toJSONString(response.getResult().data), DeviceStatus.class);
                handleDeviceStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        Toast.makeText(DougActivity.this, response.getResult().description, Toast.LENGTH_LONG).show();
    }

    /**
     * 使用UI安全处理
     */
    @Override
    public boolean needUISafety() {
        return true;
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            updateBottomPanelVisibility();
        }
    }

    private void setVolumePoints(int volume) {
        if (null != volumePopup) {
            // Each full 10 of volume lights one dot: 45 lights four dots, and 100 lights all ten.
            // Nothing happens when there is no popup, since the dot views are then null.
            int points = volume / 10;
            for (int i = 0; i < 10; i++) {
                volumePoints[i].setSelected(points > i);
            }
        }
    }

    private void showVolumePopup() {
        // The popup is built only when none exists. Its dots are looked up by the ids
        // view_soundbox_volume_point_0 to _9, and it is shown centred at 180 by 90 dp.
        if (null == volumePopup) {
            View volumeView = LayoutInflater.from(this).inflate(R.layout.pop_soundbox_volume, null);
            for (int i = 0; i < 10; i++) {
                int viewId = getResources().getIdentifier("view_soundbox_volume_point_" + i, "id", getApplication().getPackageName());
                View pointView = volumeView.findViewById(viewId);
                volumePoints[i] = pointView;
            }
            volumePopup = new PopupWindow(volumeView, (int) DisplayUtils.convertDp2Px(this, 180), (int) DisplayUtils.convertDp2Px(this, 90));
            setVolumePoints(DeviceHolder.getInstance().getVolume());
            volumePopup.setOnDismissListener(new VolumePopupDismissListener());
            volumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        if (null == hideTask) {
            hideTask = new HideVolumePopupTask();
        } else {
            // Removing the pending hide before posting again means the popup closes 5000 ms after
            // the last volume change, not the first.
            homeView.getHandler().removeCallbacks(hideTask);
        }
        homeView.postDelayed(hideTask, 5000);
    }

    class HideVolumePopupTask implements Runnable {

        @Override
        public void run() {
            if (null != volumePopup && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }

    class VolumePopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Clearing the reference lets the next volume change build a fresh popup.
            volumePopup = null;
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }
    }

    class BackStackListener implements FragmentManager.OnBackStackChangedListener {

        @Override
        public void onBackStackChanged() {
            // At the root, the home view returns and spinning stops. Deeper in the stack, the back
            // button shows and the cover spins if play status is 0.
            if (fragmentStack.isRootFragment()) {
                homeView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
                if (null != rotateAnimator) {
                    coverImage.setRotation(0f);
                    rotateAnimator.cancel();
                    rotateAnimator = null;
                }
            } else {
                homeView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                if (Integer.valueOf(DeviceHolder.getInstance().getPlayStatus()) == 0 && null == rotateAnimator) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
                    animator.setDuration(8000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(Integer.MAX_VALUE);
                    rotateAnimator = animator;

                    animator.start();
                }
            }
        }
    }

    class DialogBackListener implements SoundBoxFullScreenDialog.OnBackPressedListener {

        @Override
        public void onBackPressed(DialogInterface dialog) {
            // Pressing back on the no-network dialog closes the whole page, not just the dialog.
            DougActivity.this.finish();
        }
    }
}
